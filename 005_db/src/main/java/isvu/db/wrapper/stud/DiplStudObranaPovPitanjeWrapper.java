/*
 * Wraps a diplStudObranaPovPitanje row and can expand to DiplStudObranaPovWrapper. That wrapper
 * expands on to DiplStudObranaWrapper, which in turn reaches DiplStudWrapper and DvoranaWrapper.
 * Each step is gated by continueExpand with the same constraint object, so one constraint bounds
 * how deep this chain goes.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.DiplStudObranaPovPitanjeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStudObranaPovPitanje</b>.
 */
public class DiplStudObranaPovPitanjeWrapper extends RowWrapper {

	public SmallintField rbrPitanje;
	public CharField JMBAG;
	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public DateField datumDiplRok;
	public SmallintField rbrObrana;
	public CharField oznOsoba;
	public CharField tekstPitanje;

	public DiplStudObranaPovWrapper diplStudObranaPov;
	public DiplStudObranaPovPitanjeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudObranaPovPitanjeTable());
		// The parent is linked through fkDiplStudObranaPovPitanjeDiplStudObranaPov with this
		// wrapper as its child; if continueExpand rejects the alias, diplStudObranaPov stays null.
		if (continueExpand("diplStudObranaPov", constraint)) {
			diplStudObranaPov = new DiplStudObranaPovWrapper("diplStudObranaPov", this, toolkit, connection, constraint);
			addParentWrapper(diplStudObranaPov, "fkDiplStudObranaPovPitanjeDiplStudObranaPov");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias diplStudObranaPovPitanje and no child, toolkit or connection.
	 */
	public DiplStudObranaPovPitanjeWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStudObranaPovPitanje", null, null, null, constraint);
	}
}
