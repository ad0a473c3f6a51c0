/*
 * Wraps a row of the skolskaGodinaP table as two typed fields, with no parent wrappers and only
 * the full constructor.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.SkolskaGodinaPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>skolskaGodinaP</b>.
 */
public class SkolskaGodinaPWrapper extends RowWrapper {

	public IntegerField sifSkolskaGodinaP;
	public CharField nazSkolskaGodinaP;

	/**
	 * The constraint is accepted but not consulted, since no parents are expanded.
	 */
	public SkolskaGodinaPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SkolskaGodinaPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
