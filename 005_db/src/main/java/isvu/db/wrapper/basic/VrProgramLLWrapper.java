/*
 * Describes one row of the vrProgramLL table, a smallint and a text column with no parent
 * wrappers; VrProgramLLMLWrapper uses it as a parent. The constructor sets database access, child
 * link and table, then the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrProgramLLTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrProgramLL</b>.
 */
public class VrProgramLLWrapper extends RowWrapper {

	public SmallintField sifVrProgramLL;
	public CharField nazVrProgramLL;

	public VrProgramLLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrProgramLLTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as alias and null for all other arguments.
	 */
	public VrProgramLLWrapper() {
		this("vrProgramLL", null, null, null, null);
	}
}
