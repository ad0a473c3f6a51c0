/*
 * Wraps one row of temeljFinStudij: three char columns and a smallint code. The constructor
 * attaches no parent wrapper; it installs the table, then the QBEManager, references and default
 * ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.TemeljFinStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>temeljFinStudij</b>.
 */
public class TemeljFinStudijWrapper extends RowWrapper {

	public CharField placanje;
	public CharField nacinIzvedbe;
	public CharField opisTemeljFin;
	public SmallintField sifTemeljFin;

	/**
	 * UpisGodineWrapper calls this form to attach this row as its temeljFinStudij parent, passing
	 * itself as the child.
	 */
	public TemeljFinStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TemeljFinStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with every argument null except the alias. The null constraint is never read,
	 * because this constructor has no parent to expand.
	 */
	public TemeljFinStudijWrapper() {
		this("temeljFinStudij", null, null, null, null);
	}
}
