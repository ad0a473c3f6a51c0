/*
 * Wraps a row of cumLaude, which has a Latin name, a name and a smallint code and no referenced
 * rows. Only the full constructor exists.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.CumLaudeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>cumLaude</b>.
 */
public class CumLaudeWrapper extends RowWrapper {

	public CharField latNazCumLaude;
	public CharField nazCumLaude;
	public SmallintField oznCumLaude;

	/**
	 * The same fixed setup order as the other wrappers: toolkit and connection, child, table,
	 * query-by-example manager, references, default order.
	 */
	public CumLaudeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new CumLaudeTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
