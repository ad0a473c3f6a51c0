/*
 * Represents one row of the studIspitPov table with an optional IspitWrapper parent, linked by
 * fkStudIspitPovIspit. The constructor sets the table, adds that parent when continueExpand
 * accepts ispit, and then creates the QBEManager, references and default order.
 * StudIspitPovStornoWrapper uses this class as one of its own parents.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudIspitPovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studIspitPov</b>.
 */
public class StudIspitPovWrapper extends RowWrapper {

	public CharField oznRazlog;
	public CharField JMBAG;
	public CharField brojRjesenje;
	public DateField datumRok;
	public IntegerField genBrojRjesenje;
	public IntegerField sifPred;
	public IntegerField sifTerminIspitPov;
	public IntegerField sifElemPraviloIspitPov;
	public CharField oznVrstaRok;
	public IntegerField sifVU;
	public IspitWrapper ispit;

	public StudIspitPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudIspitPovTable());
		// When expansion is skipped, ispit stays null.
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fkStudIspitPovIspit");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The top-level forms use alias studIspitPov; the no-argument one also passes a null
	 * constraint.
	 */
	public StudIspitPovWrapper(RowWrapperExpandConstraint constraint) {
		this("studIspitPov", null, null, null, constraint);
	}

	public StudIspitPovWrapper() {
		this("studIspitPov", null, null, null, null);
	}
}
