/*
 * Wraps a row of _client with description, useTunnel and IP character columns, using the standard
 * setup and no parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic._clientTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_client</b>.
 */
public class _ClientWrapper extends RowWrapper {

	public CharField description;
	public CharField useTunnel;
	public CharField IP;

	/**
	 * Only this full constructor exists, so callers must pass an alias, child wrapper, toolkit,
	 * connection and constraint.
	 */
	public _ClientWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new _clientTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
