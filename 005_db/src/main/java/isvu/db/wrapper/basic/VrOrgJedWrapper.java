/*
 * Describes one row of the vrOrgJed table, with three text columns, one smallint column and no
 * parent wrappers. Construction runs database access, child link, table, QBEManager, references,
 * then default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrOrgJedTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrOrgJed</b>.
 */
public class VrOrgJedWrapper extends RowWrapper {

	public CharField nazVrOrgJed;
	public CharField oznVU;
	public SmallintField sifVrOrgJed;
	public CharField ispodVU;

	/**
	 * Only the full constructor exists; every caller supplies alias, child, toolkit, connection
	 * and constraint.
	 */
	public VrOrgJedWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrOrgJedTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
