/*
 * Wraps a row of the rtOrgJed table as six typed fields, with no parent wrappers. The constructor
 * sets the toolkit, connection, child link and table, then the QBE manager, references and default
 * order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RtOrgJedTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rtOrgJed</b>.
 */
public class RtOrgJedWrapper extends RowWrapper {

	public CharField login_name;
	public IntegerField sifOrgJed;
	public CharField oznOsoba;
	public DateField datumLoginDo;
	public DateField datumLoginOd;
	public CharField defLogin_name;

	public RtOrgJedWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RtOrgJedTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Unlike the constraint-taking short constructors elsewhere, this one passes a null constraint
	 * along with null child, toolkit and connection.
	 */
	public RtOrgJedWrapper() {
		this("rtOrgJed", null, null, null, null);
	}
}
