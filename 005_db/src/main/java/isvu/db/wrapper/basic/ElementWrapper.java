/*
 * Wraps a row of the element table, whose table definition comes from the anketa package rather
 * than basic. Three of its text fields are long-varchar, and no parent wrappers are expanded, so
 * construction goes straight from setTable to the query-by-example manager, references and default
 * order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.anketa.ElementTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>element</b>.
 */
public class ElementWrapper extends RowWrapper {

	public IntegerField sifElement;
	public LongvarcharField nazElement;
	public LongvarcharField opisElementPoslije;
	public LongvarcharField opisElementPrije;
	public SmallintField sifObjektProcjena;
	public SmallintField tipElement;
	public IntegerField sifOrgJed;

	public ElementWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ElementTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias element, with no child wrapper, toolkit or connection.
	 */
	public ElementWrapper(RowWrapperExpandConstraint constraint) {
		this("element", null, null, null, constraint);
	}
}
