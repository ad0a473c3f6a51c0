/*
 * Wraps a row of nazOrgJed, a name of an organisational unit per language and case. The full
 * constructor binds toolkit, connection, child and table. If "orgJed" may expand, it nests an
 * OrgJedWrapper under the key name fkNazOrgJedOrgJed. After that it sets the QBEManager,
 * references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazOrgJedTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazOrgJed</b>.
 */
public class NazOrgJedWrapper extends RowWrapper {

	public IntegerField sifOrgJed;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazOrgJed;
	/**
	 * Null whenever continueExpand rejects "orgJed". Otherwise this is a parent wrapper built with
	 * this object as its child.
	 */
	public OrgJedWrapper orgJed;

	public NazOrgJedWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazOrgJedTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkNazOrgJedOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "nazOrgJed" and null child, toolkit and connection. The constraint
	 * alone decides whether orgJed is nested.
	 */
	public NazOrgJedWrapper(RowWrapperExpandConstraint constraint) {
		this("nazOrgJed", null, null, null, constraint);
	}
}
