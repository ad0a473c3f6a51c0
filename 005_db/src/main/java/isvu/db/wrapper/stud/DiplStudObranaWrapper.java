/*
 * Wraps a diplStudObrana row and can expand to a DiplStudWrapper parent and a DvoranaWrapper
 * parent. Each is gated separately by continueExpand with the same constraint and attached under
 * its own foreign-key name. The QBEManager, references and default ordering are set up only after
 * both expansion checks have run.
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

import isvu.db.table.stud.DiplStudObranaTable;
import isvu.db.wrapper.basic.DvoranaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStudObrana</b>.
 */
public class DiplStudObranaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public DateField datumObrana;
	public CharField kratOcjenaDiplObranaUkZaVU;
	public IntegerField sifOcjenaDiplObranaUk;
	public SmallintField sifSmjer;
	public CharField JMBAG;
	public DateField datumDiplRok;
	public SmallintField rbrObrana;
	public CharField opisMjestoObrana;
	public CharField satObranaOd;
	public SmallintField brZapisnik;
	public CharField napomenaDiplObrana;
	public CharField ocjenaDiplObranaUk;
	public IntegerField sifDvoranaObrana;
	public DiplStudWrapper diplStud;
	public DvoranaWrapper dvorana;

	public DiplStudObranaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudObranaTable());
		if (continueExpand("diplStud", constraint)) {
			// Since no DiplStudWrapper is imported, this is isvu.db.wrapper.stud.DiplStudWrapper
			// from this package. That subclass adds osobaUst, osobaUst2 and jezik parents on top
			// of the base class.
			diplStud = new DiplStudWrapper("diplStud", this, toolkit, connection, constraint);
			addParentWrapper(diplStud, "fkDiplStudObranaDiplStud");
		}
		if (continueExpand("dvorana", constraint)) {
			// dvorana is linked through fkDiplStudObranaDvorana and stays null when continueExpand
			// rejects its alias.
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkDiplStudObranaDvorana");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias diplStudObrana and no child, toolkit or connection.
	 */
	public DiplStudObranaWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStudObrana", null, null, null, constraint);
	}
}
