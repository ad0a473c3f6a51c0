/*
 * Wraps a row of the dvorana table (a code, a label and a street field) with no parent wrappers.
 * The constructor sets the toolkit and connection, child and table, then query-by-example,
 * references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.DvoranaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dvorana</b>.
 */
public class DvoranaWrapper extends RowWrapper {

	public CharField oznDvorana;
	public IntegerField sifDvorana;
	public CharField ulicaBr;

	/**
	 * This full constructor is the only one, so callers must always supply the alias.
	 */
	public DvoranaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DvoranaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
