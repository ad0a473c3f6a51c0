/*
 * Wraps one student card status row with a numeric code and a name. The constructor binds the
 * toolkit and connection, child wrapper and table. It then creates the QBE manager, sets
 * references and applies the default order. No parent is ever expanded.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.StatusKarticeStudTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>statusKarticeStud</b>.
 */
public class StatusKarticeStudWrapper extends RowWrapper {

	public IntegerField sifStatusKartice;
	public CharField nazStatusKartice;

	/**
	 * The only constructor, so callers always supply an alias, child, toolkit, connection and
	 * constraint. The constraint is never read.
	 */
	public StatusKarticeStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StatusKarticeStudTable());
		// Created before setReferences, so it exists when references are set.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
