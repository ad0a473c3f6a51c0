/*
 * Wraps one row of the smjerKalendarAnketa table, linking no parent wrappers; the constructor
 * attaches toolkit, connection, child link and table, then builds the query-by-example manager,
 * references and default ordering in that order.
 */
package isvu.db.wrapper.anketa;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.anketa.SmjerKalendarAnketaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>smjerKalendarAnketa</b>.
 */
public class SmjerKalendarAnketaWrapper extends RowWrapper {

	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public IntegerField sifAnketa;
	public SmallintField akGodina;
	public CharField oznElUstNast;
	public SmallintField rbrElUstNast;
	public CharField addWrapperField;

	public SmjerKalendarAnketaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		// setTable comes before setQBEManager, which receives this wrapper once its table is
		// known.
		setTable(new SmjerKalendarAnketaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
