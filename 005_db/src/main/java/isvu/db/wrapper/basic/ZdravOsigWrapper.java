/*
 * Wraps a row of zdravOsig, a description and an integer code; the constructor runs the standard
 * setup and expands nothing.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ZdravOsigTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zdravOsig</b>.
 */
public class ZdravOsigWrapper extends RowWrapper {

	public CharField opisZdravOsig;
	public IntegerField sifZdravOsig;

	public ZdravOsigWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		// Toolkit and connection are set before the table and QBE manager, and may be null, as
		// other wrappers here pass them in their convenience constructors.
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZdravOsigTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
