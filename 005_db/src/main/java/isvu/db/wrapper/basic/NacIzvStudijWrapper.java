/*
 * Wraps a row of nacIzvStudij as a code and a name and expands no parents. The single constructor
 * binds the toolkit, connection, child link and table and then sets up the QBE manager, references
 * and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NacIzvStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nacIzvStudij</b>.
 */
public class NacIzvStudijWrapper extends RowWrapper {

	public CharField oznNacIzvStudij;
	public CharField nazNacIzvStudij;

	public NacIzvStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NacIzvStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
