/*
 * Wraps a row of nazVrPraviloIzbP, a per-language description of a rule type. The full constructor
 * binds toolkit, connection, child and table and then sets the QBEManager, references and default
 * order, with no parent expansion.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazVrPraviloIzbPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazVrPraviloIzbP</b>.
 */
public class NazVrPraviloIzbPWrapper extends RowWrapper {

	public SmallintField sifVrPravilo;
	public CharField oznJezik;
	public CharField opisVrPravilo;

	public NazVrPraviloIzbPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazVrPraviloIzbPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Forwards only the constraint, under alias "nazVrPraviloIzbP", leaving child, toolkit and
	 * connection null.
	 */
	public NazVrPraviloIzbPWrapper(RowWrapperExpandConstraint constraint) {
		this("nazVrPraviloIzbP", null, null, null, constraint);
	}
}
