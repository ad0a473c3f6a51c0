/*
 * Wraps a row of nazDuznost, which holds separate male and female forms of a duty name per
 * language. The full constructor binds connection, child and table, then the QBEManager,
 * references and default order, expanding no parents.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazDuznostTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazDuznost</b>.
 */
public class NazDuznostWrapper extends RowWrapper {

	public SmallintField sifDuznost;
	public CharField oznJezik;
	public CharField nazDuznostM;
	public CharField nazDuznostZ;

	public NazDuznostWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazDuznostTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "nazDuznost" and null child, toolkit and connection, passing only the
	 * expansion constraint on.
	 */
	public NazDuznostWrapper(RowWrapperExpandConstraint constraint) {
		this("nazDuznost", null, null, null, constraint);
	}
}
