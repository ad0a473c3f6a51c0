/*
 * Wraps a row of nazVrStudij, naming a study kind per language and case. The full constructor
 * binds toolkit, connection, child and table before setting the QBEManager, references and default
 * order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazVrStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazVrStudij</b>.
 */
public class NazVrStudijWrapper extends RowWrapper {

	public CharField oznVrStudij;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazVrStudij;

	public NazVrStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazVrStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a top-level wrapper aliased "nazVrStudij" with null child, toolkit and connection.
	 */
	public NazVrStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("nazVrStudij", null, null, null, constraint);
	}
}
