/*
 * Wraps a row of the skola table as typed fields and, when the constraint allows, one parent
 * MjestoWrapper joined through fkSkolaMjesto. The parent receives this wrapper as its child and
 * the same toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.SkolaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>skola</b>.
 */
public class SkolaWrapper extends RowWrapper {

	public CharField nazSkola;
	public CharField oznDrzava;
	public CharField postOzn;
	public IntegerField sifSkola;
	public MjestoWrapper mjesto;

	/**
	 * The only constructor, with no short form, so callers always supply alias, child, toolkit,
	 * connection and constraint themselves.
	 */
	public SkolaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SkolaTable());
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkSkolaMjesto");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
