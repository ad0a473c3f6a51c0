/*
 * Wraps one row of the polUZan table as a leaf with no parent wrappers. The constructor binds the
 * table and then sets up query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PolUZanTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>polUZan</b>.
 */
public class PolUZanWrapper extends RowWrapper {

	public CharField opisPolUZanimanju;
	public IntegerField sifPolUZanimanju;

	public PolUZanWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PolUZanTable());
		// Created after the table is bound, which is the order every wrapper in this package
		// keeps.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
