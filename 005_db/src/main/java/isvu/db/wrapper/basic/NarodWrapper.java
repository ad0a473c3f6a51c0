/*
 * Wraps a row of narod as a name and a smallint code and expands no parent wrappers. Its only
 * constructor needs every argument and runs the shared setup order, with the table first and then
 * the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NarodTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>narod</b>.
 */
public class NarodWrapper extends RowWrapper {

	public CharField nazNarod;
	public SmallintField sifNarod;

	public NarodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NarodTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
