/*
 * Wraps a row of the jezik table as four typed fields and expands no parents. IzdanaPotvrdaWrapper
 * uses this type as the parent it attaches under the alias jezik.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.JezikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>jezik</b>.
 */
public class JezikWrapper extends RowWrapper {

	public CharField defJezik;
	public CharField nazJezik;
	public CharField oznJezik;
	public SmallintField rbr;

	public JezikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new JezikTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The no-argument form passes null for the constraint as well as for child, toolkit and
	 * connection; since this wrapper calls continueExpand nowhere, the null constraint is never
	 * consulted.
	 */
	public JezikWrapper() {
		this("jezik", null, null, null, null);
	}
}
