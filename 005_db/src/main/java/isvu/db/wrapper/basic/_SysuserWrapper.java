/*
 * Wraps a row of _sysuser holding the single login_name column, with the standard setup and no
 * parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic._sysuserTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_sysuser</b>.
 */
public class _SysuserWrapper extends RowWrapper {

	public CharField login_name;

	/**
	 * Only this full constructor is defined; there is no default-alias form as some other wrappers
	 * here provide.
	 */
	public _SysuserWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new _sysuserTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
