/*
 * Wraps a row of the duznost table, whose name fields come in M and Z pairs. It is built on
 * RowWrapperML rather than the plain RowWrapper, and it expands no parents.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DuznostTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>duznost</b>.
 */
public class DuznostWrapper extends RowWrapperML {

	public CharField kratNazDuznostM;
	public CharField nazDuznostM;
	public CharField kratNazDuznostZ;
	public CharField nazDuznostZ;
	public SmallintField sifDuznost;

	public DuznostWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DuznostTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Both short forms use alias duznost with a null child, toolkit and connection. This one keeps
	 * the caller's constraint, while the no-argument form passes null.
	 */
	public DuznostWrapper(RowWrapperExpandConstraint constraint) {
		this("duznost", null, null, null, constraint);
	}

	public DuznostWrapper() {
		this("duznost", null, null, null, null);
	}
}
