/*
 * Wraps a row of zanimanje, a description and an integer code, using the shared setup order with
 * no parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ZanimanjeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zanimanje</b>.
 */
public class ZanimanjeWrapper extends RowWrapper {

	public CharField opisZanimanje;
	public IntegerField sifZanimanje;

	public ZanimanjeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		// The alias is whatever the caller chose; parents built by other wrappers here get their
		// field name, such as studVU, as alias.
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZanimanjeTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
