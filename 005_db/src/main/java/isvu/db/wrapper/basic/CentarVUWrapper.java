/*
 * Wraps a row of centarVU, which has a name, a code and a VU code and no referenced rows. Only the
 * full constructor exists.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.CentarVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>centarVU</b>.
 */
public class CentarVUWrapper extends RowWrapper {

	public CharField nazCentarVU;
	public CharField oznCentarVU;
	public IntegerField sifVU;

	/**
	 * Sets the toolkit, child and table, then creates the query-by-example manager, the references
	 * and the default order. No parents are added.
	 */
	public CentarVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new CentarVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
