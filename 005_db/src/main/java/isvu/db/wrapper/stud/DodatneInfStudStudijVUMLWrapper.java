/*
 * Wraps a dodatneInfStudStudijVU row, with an optional StudStudijVUWrapper parent and a dodatneInf
 * text that is available in several languages through RowWrapperML. The constructor sets the
 * table, expands the parent and creates the QBEManager. It then calls the overridden
 * setReferences, which registers the language source before the base reference setup runs.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.stud.DodatneInfStudStudijVUTable;
import isvu.db.wrapper.basic.NazDodatneInfStudStudijVUWrapper;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dodatneInfStudStudijVU</b>.
 */
public class DodatneInfStudStudijVUMLWrapper extends RowWrapperML {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public CharField dodatneInf;
	public StudStudijVUWrapper studStudijVU;

	public DodatneInfStudStudijVUMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DodatneInfStudStudijVUTable());
		// StudStudijVUWrapper resolves to the class in this package. It is linked through
		// fkDodatneInfStudStudijVUStudStudijVU and stays null when continueExpand rejects its
		// alias.
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkDodatneInfStudStudijVUStudStudijVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public DodatneInfStudStudijVUMLWrapper(RowWrapperExpandConstraint constraint) {
		this("dodatneInfStudStudijVU", null, null, null, constraint);
	}

	/** Dodatne informacije o studiju po jezicima; polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		// Skipped once mlFieldsAreSet is true, so a repeated setReferences call does not register
		// the language source and field twice.
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { dodatneInf });
			setLanguageWrapper(new NazDodatneInfStudStudijVUWrapper(getLanguageWrapperExpandConstraint()));
			// One field maps to one language column, dodatneInfML, together with the value 1000,
			// so all three arrays have length one. The join matches on all three columns (JMBAG,
			// sifVU and paralelniStudij), so each language row belongs to exactly one combination
			// of these values in this row.
			addLanguageFields("nazDodatneInfStudStudijVU", new String[] { "dodatneInf" }, new String[] { "dodatneInfML" },
					new int[] { 1000 }, "nazDodatneInfStudStudijVU.JMBAG = --table--.JMBAG"
					+ " AND nazDodatneInfStudStudijVU.sifVU = --table--.sifVU"
					+ " AND nazDodatneInfStudStudijVU.paralelniStudij = --table--.paralelniStudij", false);
		}
		super.setReferences();
	}
}
