/*
 * Wraps one study grade-average row with two character and three decimal column fields and no
 * parent wrappers. Setup runs in a fixed order: toolkit and connection, child, table, QBE manager,
 * references, then default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.ProsjekOcjenaStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>prosjekOcjenaStudij</b>.
 */
public class ProsjekOcjenaStudijWrapper extends RowWrapper {

	public CharField tezinskiProsjekOcjena;
	public CharField ocjenaSkala;
	public DecimalField prosjekOcjena;
	public DecimalField sumaEctsBod;
	public DecimalField sumaEctsBodOcekivano;

	public ProsjekOcjenaStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		// The constraint parameter goes unused here, since no parent wrapper is ever built.
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProsjekOcjenaStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public ProsjekOcjenaStudijWrapper() {
		// The no-argument form uses the table name as alias and passes null for the child,
		// toolkit, connection and constraint.
		this("prosjekOcjenaStudij", null, null, null, null);
	}
}
