/*
 * Wraps a row of nazTipSmjer, naming a direction type per language and case. The full constructor
 * binds toolkit, connection, child and table before setting the QBEManager, references and default
 * order. The shorter constructors pass either only a constraint or only a toolkit and connection.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazTipSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazTipSmjer</b>.
 */
public class NazTipSmjerWrapper extends RowWrapper {

	public SmallintField sifTipSmjer;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazTipSmjer;

	public NazTipSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazTipSmjerTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public NazTipSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("nazTipSmjer", null, null, null, constraint);
	}

	/**
	 * Builds a top-level wrapper with a toolkit and connection but a null constraint, under alias
	 * "nazTipSmjer".
	 */
	public NazTipSmjerWrapper(DatabaseToolkit toolkit, Connection connection) {
		this("nazTipSmjer", null, toolkit, connection, null);
	}
}
