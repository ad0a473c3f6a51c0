/*
 * Wraps one row of a decision that changes a student's main study, with old and new study and
 * direction values and the reason for the change. Its single optional parent, studVU, is built
 * only when continueExpand allows it. The parent is registered under its foreign key name before
 * the QBE manager, references and default order are set.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.RjesGlavniStudijTable;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesGlavniStudij</b>.
 */
public class RjesGlavniStudijWrapper extends RowWrapper {

	public IntegerField genBrojRjesenje;
	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField opisRazlogPromjene;
	public CharField paralelniStudij;
	public CharField paralelniStudijStari;
	public CharField razlogPromjene;
	public CharField nazSmjerNovi;
	public CharField nazSmjerStari;
	public CharField oznGlavniStudijNovi;
	public CharField oznGlavniStudijStari;
	public StudVUWrapper studVU;

	public RjesGlavniStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesGlavniStudijTable());
		// If continueExpand returns false, studVU stays null, and the row can be used without the
		// joined student record.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkRjesGlavniStudijStudVU");
		}
		// Placed after the optional parent so the QBE manager is built with it when it exists.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesGlavniStudijWrapper(RowWrapperExpandConstraint constraint) {
		// Leaves the toolkit and connection null and uses the table name as alias; only the
		// expansion constraint comes from the caller.
		this("rjesGlavniStudij", null, null, null, constraint);
	}
}
