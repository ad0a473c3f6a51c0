/*
 * Represents one row of the statUpPred table, a description and a smallint code. The constructor
 * attaches toolkit, connection, child wrapper and a new StatUpPredTable before it creates the
 * QBEManager, so the manager is built over a wrapper whose table is already set; setReferences and
 * setDefaultOrderBy follow.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StatUpPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>statUpPred</b>.
 */
public class StatUpPredWrapper extends RowWrapper {

	public CharField opisStatUpPred;
	public SmallintField sifStatUpPred;

	public StatUpPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StatUpPredTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
