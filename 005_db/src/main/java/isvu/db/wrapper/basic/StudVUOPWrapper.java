/*
 * Represents one row of the studVUOP table plus one extra field, sifPred, which the wrapper adds
 * itself. The constructor sets the table, creates sifPred and registers it with addWrapperField.
 * Only then does it build the QBEManager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudVUOPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studVUOP</b>.
 */
public class StudVUOPWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField mbrStudStari;
	public DateField datIspis;
	public CharField eMailStud;
	public CharField emailAktivan;
	/** Predmet čijim se ispitima ograničava odabir studenta (nije stupac tablice). */
	public IntegerField sifPred;

	public StudVUOPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudVUOPTable());
		// sifPred is created with this as its owner and registered right after, before the
		// QBEManager is built, so it is already in place next to the table's columns when that
		// manager is created.
		sifPred = new IntegerField(this, "sifPred", "", "", "#####0", 6, true, false);
		addWrapperField(sifPred);
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
