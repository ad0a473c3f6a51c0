/*
 * Describes one row of the uzdrzavatelj table, with no parent wrappers; the constructor sets
 * database access, the child link and the table before creating the QBEManager and applying
 * references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.UzdrzavateljTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>uzdrzavatelj</b>.
 */
public class UzdrzavateljWrapper extends RowWrapper {

	public CharField opisUzdrzavatelj;
	public IntegerField sifUzdrzavatelj;

	/**
	 * Only this full constructor exists, so every caller supplies alias, child wrapper, toolkit,
	 * connection and constraint.
	 */
	public UzdrzavateljWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UzdrzavateljTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
