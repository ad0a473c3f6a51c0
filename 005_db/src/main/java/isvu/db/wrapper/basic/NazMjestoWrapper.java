/*
 * Wraps a row of nazMjesto, a place name keyed by country mark, postal mark, language and case.
 * The full constructor binds toolkit, connection, child and table, then sets the QBEManager,
 * references and default order, with no parent expansion.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazMjestoTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazMjesto</b>.
 */
public class NazMjestoWrapper extends RowWrapper {

	public CharField oznDrzava;
	public CharField postOzn;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazMjesto;

	public NazMjestoWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazMjestoTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "nazMjesto", passing null for the child wrapper, toolkit and
	 * connection.
	 */
	public NazMjestoWrapper(RowWrapperExpandConstraint constraint) {
		this("nazMjesto", null, null, null, constraint);
	}
}
