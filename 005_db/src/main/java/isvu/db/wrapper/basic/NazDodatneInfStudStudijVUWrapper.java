/*
 * Wraps a row of nazDodatneInfStudStudijVU, keyed by columns such as JMBAG, sifVU and oznJezik.
 * The full constructor binds toolkit, connection, child and table, then sets the QBEManager,
 * references and default order. It nests no parent wrapper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazDodatneInfStudStudijVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazDodatneInfStudStudijVU</b>.
 */
public class NazDodatneInfStudStudijVUWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public CharField oznJezik;
	public CharField dodatneInf;

	public NazDodatneInfStudStudijVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazDodatneInfStudStudijVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a top-level wrapper with the table name as alias. It has no child, toolkit or
	 * connection, so the constraint is the only input.
	 */
	public NazDodatneInfStudStudijVUWrapper(RowWrapperExpandConstraint constraint) {
		this("nazDodatneInfStudStudijVU", null, null, null, constraint);
	}
}
