/*
 * Wraps a row of the grupaStudij table (a smallint code and a name) with no parent wrappers.
 * Construction sets the toolkit, connection, child and table, then query-by-example, references
 * and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.GrupaStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>grupaStudij</b>.
 */
public class GrupaStudijWrapper extends RowWrapper {

	public SmallintField sifGrupaStudij;
	public CharField nazGrupaStudij;

	/**
	 * This full constructor is the only one, and it never reads the constraint because nothing is
	 * expanded.
	 */
	public GrupaStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new GrupaStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
