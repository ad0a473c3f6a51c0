/*
 * Wraps a row of the rjesNeRacunaPon table as typed fields and, when allowed, one parent
 * RazlogNeRacunaPonWrapper joined through fkRjesNeRacunaPonRazlogNeRacunaPon. The parent is
 * created after the table is set and before the QBE manager, so the later setup steps run with the
 * parent already attached. It gets the same toolkit, connection and constraint as this wrapper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.RjesNeRacunaPonTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesNeRacunaPon</b>.
 */
public class RjesNeRacunaPonWrapper extends RowWrapper {

	public IntegerField sifRazlogNeRacuna;
	public IntegerField sifVU;
	public CharField JMBAG;
	public SmallintField akGodina;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public IntegerField genBrojRjesenje;
	/**
	 * Null unless continueExpand accepted "razlogNeRacunaPon" for the constraint.
	 */
	public RazlogNeRacunaPonWrapper razlogNeRacunaPon;

	public RjesNeRacunaPonWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesNeRacunaPonTable());
		if (continueExpand("razlogNeRacunaPon", constraint)) {
			razlogNeRacunaPon = new RazlogNeRacunaPonWrapper("razlogNeRacunaPon", this, toolkit, connection, constraint);
			addParentWrapper(razlogNeRacunaPon, "fkRjesNeRacunaPonRazlogNeRacunaPon");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as the alias and passes null child, toolkit and connection.
	 */
	public RjesNeRacunaPonWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesNeRacunaPon", null, null, null, constraint);
	}
}
