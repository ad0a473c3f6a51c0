/*
 * Wraps a row of the anketa table, which has one integer field and no referenced rows. The
 * constructor therefore only sets the toolkit, connection, child and table before creating the
 * query-by-example manager, the references and the default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.AnketaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>anketa</b>.
 */
public class AnketaWrapper extends RowWrapper {

	public IntegerField sifAnketa;

	public AnketaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AnketaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root form: the alias is the table name, and there is no child wrapper, toolkit or
	 * connection.
	 */
	public AnketaWrapper(RowWrapperExpandConstraint constraint) {
		this("anketa", null, null, null, constraint);
	}
}
