/*
 * Wraps a row of the temporary nastGodinaTemp table, which has the single column nastGodina. The
 * constructor binds toolkit, connection, child and table, then sets the QBEManager, references and
 * default order without expanding any parent wrapper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NastGodinaTempTable;

import java.sql.Connection;

/**
 * Omotač retka privremene tablice <b>nastGodinaTemp</b>.
 */
public class NastGodinaTempWrapper extends RowWrapper {

	public SmallintField nastGodina;

	public NastGodinaTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NastGodinaTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
