/*
 * Wraps a row of the drzava table. It has no parent wrappers, so construction only sets the
 * toolkit, connection, child and table, then the query-by-example manager, references and default
 * ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.DrzavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>drzava</b>.
 */
public class DrzavaWrapper extends RowWrapper {

	public CharField nazDrzava;
	public CharField oznDrzava;
	public CharField clanEU;

	public DrzavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DrzavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias drzava and every other argument null, including the expand
	 * constraint.
	 */
	public DrzavaWrapper() {
		this("drzava", null, null, null, null);
	}
}
