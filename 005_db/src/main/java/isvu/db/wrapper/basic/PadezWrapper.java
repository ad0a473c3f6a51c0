/*
 * Wraps one row of the padez table as a leaf with no parent wrappers. The constructor binds the
 * table and then sets up query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PadezTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>padez</b>.
 */
public class PadezWrapper extends RowWrapper {

	public CharField nazPadez;
	public CharField oznPadez;

	public PadezWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PadezTable());
		// Comes after setTable, so the manager is created over a wrapper whose table is already
		// set.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
