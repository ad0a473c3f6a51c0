/*
 * Wraps one row of the cPRacunalo table and, if the constraint allows expanding _client, attaches
 * a _ClientWrapper parent over the fkCPRacunalo_client foreign key before the query manager,
 * references and ordering are set up.
 */
package isvu.db.wrapper.admin;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.admin.CPRacunaloTable;
import isvu.db.wrapper.basic._ClientWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>cPRacunalo</b>.
 */
public class CPRacunaloWrapper extends RowWrapper {

	public CharField IP;
	public CharField OS;
	public CharField vncPwd;
	public _ClientWrapper _client;

	public CPRacunaloWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new CPRacunaloTable());
		if (continueExpand("_client", constraint)) {
			_client = new _ClientWrapper("_client", this, toolkit, connection, constraint);
			addParentWrapper(_client, "fkCPRacunalo_client");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Alias is the table name and toolkit, connection and constraint are all null, so
	 * continueExpand receives a null constraint.
	 */
	public CPRacunaloWrapper() {
		this("cPRacunalo", null, null, null, null);
	}
}
