/*
 * Wraps a row of the elUstNast table (a count, a code and a name) with no parent wrappers. After
 * the table is set come the query-by-example manager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ElUstNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>elUstNast</b>.
 */
public class ElUstNastWrapper extends RowWrapper {

	public SmallintField brojElAkGod;
	public CharField oznElUstNast;
	public CharField nazElUstNast;

	/**
	 * Only a full constructor is provided, so callers pass the alias, child, toolkit, connection
	 * and constraint explicitly.
	 */
	public ElUstNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ElUstNastTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
