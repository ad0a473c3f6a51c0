/*
 * Describes one row of the vrPraviloPrijenos table, which has a single integer column and no
 * parent wrappers; the constructor sets database access, child link and table, then the
 * QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VrPraviloPrijenosTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrPraviloPrijenos</b>.
 */
public class VrPraviloPrijenosWrapper extends RowWrapper {

	public IntegerField sifVrPraviloPrijenos;

	/**
	 * Callers must pass all five arguments.
	 */
	public VrPraviloPrijenosWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrPraviloPrijenosTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
