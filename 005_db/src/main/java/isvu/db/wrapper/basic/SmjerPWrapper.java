/*
 * Wraps a row of the smjerP table as two typed fields, with no parent wrappers and only the full
 * constructor.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.SmjerPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>smjerP</b>.
 */
public class SmjerPWrapper extends RowWrapper {

	public IntegerField sifSmjerP;
	public CharField nazSmjerP;

	/**
	 * Sets the toolkit, connection, child link and table, then the QBE manager, references and
	 * default order.
	 */
	public SmjerPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SmjerPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
