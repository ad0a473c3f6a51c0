/*
 * Wraps a row of nazSmjer, naming a programme direction per institution, language and case. The
 * full constructor binds toolkit, connection, child and table and then sets the QBEManager,
 * references and default order. The three shorter constructors differ only in which of constraint,
 * toolkit and connection they pass as non-null.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazSmjer</b>.
 */
public class NazSmjerWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazSmjer;

	public NazSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazSmjerTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public NazSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("nazSmjer", null, null, null, constraint);
	}

	/**
	 * Passes null for every argument except the alias "nazSmjer", including a null constraint.
	 */
	public NazSmjerWrapper() {
		this("nazSmjer", null, null, null, null);
	}

	/**
	 * Supplies a toolkit and connection but no constraint and no child, under the alias
	 * "nazSmjer".
	 */
	public NazSmjerWrapper(DatabaseToolkit toolkit, Connection connection) {
		this("nazSmjer", null, toolkit, connection, null);
	}
}
