/*
 * Wraps a row of nazVrNast, which holds a short and a full name of a teaching type per language.
 * The full constructor binds toolkit, connection, child and table, then sets the QBEManager,
 * references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazVrNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazVrNast</b>.
 */
public class NazVrNastWrapper extends RowWrapper {

	public CharField oznVrNast;
	public CharField oznJezik;
	public CharField kratVrNast;
	public CharField nazVrNast;

	public NazVrNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazVrNastTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "nazVrNast", passing null for child, toolkit and connection.
	 */
	public NazVrNastWrapper(RowWrapperExpandConstraint constraint) {
		this("nazVrNast", null, null, null, constraint);
	}
}
