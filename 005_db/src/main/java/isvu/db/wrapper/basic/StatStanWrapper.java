/*
 * Represents one row of the statStan table as a wrapper with a description and an integer code.
 * Its constructor attaches the toolkit and connection, the child wrapper and a new StatStanTable,
 * then creates the QBEManager and finishes with setReferences and setDefaultOrderBy; it adds no
 * parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StatStanTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>statStan</b>.
 */
public class StatStanWrapper extends RowWrapper {

	public CharField opisStatStan;
	public IntegerField sifStatStan;

	/**
	 * StudAkGodWrapper builds this with alias statStan and passes itself as childWrapper.
	 */
	public StatStanWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StatStanTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
