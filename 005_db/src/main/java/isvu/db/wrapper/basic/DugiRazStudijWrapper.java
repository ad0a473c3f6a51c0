/*
 * Wraps a row of the dugiRazStudij table, which holds a smallint code and a long name. With no
 * parents to expand, construction sets the toolkit, connection, child and table, then the
 * query-by-example manager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DugiRazStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dugiRazStudij</b>.
 */
public class DugiRazStudijWrapper extends RowWrapper {

	public SmallintField sifRazStudij;
	public CharField dugiNazivRazStudij;

	/**
	 * This constructor never reads the constraint argument, because there is no parent to expand.
	 */
	public DugiRazStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DugiRazStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
