/*
 * Wraps a row of the client table, which has an IP field and a useTunnel flag and no referenced
 * rows.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ClientTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>client</b>.
 */
public class ClientWrapper extends RowWrapper {

	public CharField IP;
	public CharField useTunnel;

	/**
	 * Only this full constructor exists. It sets the table and then creates the query-by-example
	 * manager, the references and the default order.
	 */
	public ClientWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ClientTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
