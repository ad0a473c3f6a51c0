/*
 * Wraps a row of dateZaglavlje (nazMjesec, rbrMjesec, datum, rbrDan, rbrGodina) with the standard
 * setup and no parent wrappers.
 */
package isvu.db.wrapper.common;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.common.DateZaglavljeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dateZaglavlje</b>.
 */
public class DateZaglavljeWrapper extends RowWrapper {

	public CharField nazMjesec;
	public IntegerField rbrMjesec;
	public DateField datum;
	public SmallintField rbrDan;
	public SmallintField rbrGodina;

	public DateZaglavljeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DateZaglavljeTable());
		// As elsewhere, the QBE manager is created once the table is known and before references
		// and default ordering.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper under alias dateZaglavlje; toolkit, connection, child and constraint are all
	 * null.
	 */
	public DateZaglavljeWrapper() {
		this("dateZaglavlje", null, null, null, null);
	}
}
