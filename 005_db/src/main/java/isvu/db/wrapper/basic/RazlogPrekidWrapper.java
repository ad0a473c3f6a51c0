/*
 * Maps one row of razlogPrekid onto an integer key and a description, with no parent wrappers. The
 * constructor sets toolkit and connection, child link and table, then creates the QBE manager for
 * this wrapper and finishes with references and default order. It never calls continueExpand, so
 * the constraint argument changes nothing here.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RazlogPrekidTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>razlogPrekid</b>.
 */
public class RazlogPrekidWrapper extends RowWrapper {

	public IntegerField sifRazlogPrekid;
	public CharField opisRazlogPrekid;

	public RazlogPrekidWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RazlogPrekidTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
