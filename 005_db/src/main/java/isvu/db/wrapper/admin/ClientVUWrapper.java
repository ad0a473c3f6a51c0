/*
 * Wraps one row of the clientVU table with up to two parent wrappers, a ClientWrapper and an
 * OrgJedWrapper, each attached through its own foreign key when continueExpand allows it. The two
 * checks run independently, so a constraint can expand either parent, both or neither.
 */
package isvu.db.wrapper.admin;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.admin.ClientVUTable;
import isvu.db.wrapper.basic.ClientWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>clientVU</b>.
 */
public class ClientVUWrapper extends RowWrapper {

	public CharField IP;
	public CharField opis;
	public IntegerField sifVU;
	public CharField status;
	public ClientWrapper client;
	public OrgJedWrapper orgJed;

	public ClientVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ClientVUTable());
		if (continueExpand("client", constraint)) {
			client = new ClientWrapper("client", this, toolkit, connection, constraint);
			addParentWrapper(client, "fkClientVUClient");
		}
		// Parents are added client first, then orgJed, and both before setQBEManager, so both are
		// registered when the manager is built from this wrapper.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkClientVUOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public ClientVUWrapper(RowWrapperExpandConstraint constraint) {
		this("clientVU", null, null, null, constraint);
	}
}
