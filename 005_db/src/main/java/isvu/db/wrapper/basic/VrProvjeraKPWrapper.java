/*
 * Describes one row of the vrProvjeraKP table, with a single integer column and no parent
 * wrappers; the constructor sets database access, child link and table, then the QBEManager,
 * references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VrProvjeraKPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrProvjeraKP</b>.
 */
public class VrProvjeraKPWrapper extends RowWrapper {

	public IntegerField sifVrProvjeraKP;

	/**
	 * Callers supply all five arguments.
	 */
	public VrProvjeraKPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrProvjeraKPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
