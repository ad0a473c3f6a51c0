/*
 * Wraps one row of the posStat table as a leaf with no parent wrappers. The constructor binds the
 * table and then sets up query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.PosStatTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>posStat</b>.
 */
public class PosStatWrapper extends RowWrapper {

	public CharField nazPosStat;
	public SmallintField sifPosStat;

	public PosStatWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PosStatTable());
		// Follows setTable, so the manager is built over a wrapper whose table is already set.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
