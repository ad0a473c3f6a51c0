/*
 * Wraps a row of diplStudIzborGlava and adds one computed field, prosjek, which is filled by a
 * correlated SQL subquery rather than by a table column. When the constraint allows, it attaches
 * the referenced smjer and stud rows. The computed field is registered before the parents. All of
 * this happens before the query-by-example manager, the references and the default order are
 * created.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplStudIzborGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStudIzborGlava</b>.
 */
public class DiplStudIzborGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmjerWrapper smjer;
	public StudWrapper stud;
	/**
	 * Computed value; it is not part of the table definition set by setTable.
	 */
	public DecimalField prosjek;

	public DiplStudIzborGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudIzborGlavaTable());
		// The pattern ####0.00 shows two decimal places, so an average of 4.5 is shown as 4.50.
		prosjek = new DecimalField(this, "prosjek", "", "", "####0.00", 8, 2, true, true);
		// The subquery averages the grade codes sifOcjenaUsmeni of studOdslPred rows that have the
		// same JMBAG and sifVU, and counts only codes whose ocjena row has oznProlaz = 'D'. For
		// example, codes 5 and 4 that pass plus one that does not give (5+4)/2 = 4.5. With no
		// passing rows, SQL AVG yields NULL.
		prosjek.setSqlExpressionSubquery("(SELECT AVG(studOdslPred.sifOcjenaUsmeni) FROM studOdslPred, ocjena WHERE " +
				"studOdslPred.JMBAG = --table--.JMBAG AND studOdslPred.sifVU = --table--.sifVU AND " +
				"ocjena.sifOcjena = studOdslPred.sifOcjenaUsmeni AND ocjena.oznProlaz = 'D')");
		// This registers the field with the wrapper; it runs before the query-by-example manager
		// is created.
		addWrapperField(prosjek);
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkDiplStudIzborGlavaSmjer");
		}
		if (continueExpand("stud", constraint)) {
			stud = new StudWrapper("stud", this, toolkit, connection, constraint);
			addParentWrapper(stud, "fkDiplStudIzborGlavaStud");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public DiplStudIzborGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStudIzborGlava", null, null, null, constraint);
	}
}
