/*
 * Wraps a row of labVrNastVU with one typed field, rbrLabVrNastVU, and expands no parents. Its
 * only constructor runs the shared setup of toolkit, connection, child link, table, QBE manager,
 * references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.LabVrNastVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>labVrNastVU</b>.
 */
public class LabVrNastVUWrapper extends RowWrapper {

	public SmallintField rbrLabVrNastVU;

	public LabVrNastVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new LabVrNastVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
