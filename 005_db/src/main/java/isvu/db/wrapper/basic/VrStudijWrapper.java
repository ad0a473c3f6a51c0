/*
 * Wraps a row of vrStudij, code and name, on the multilingual RowWrapperML base; every convenience
 * constructor delegates to the full one.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VrStudijTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrStudij</b>.
 */
public class VrStudijWrapper extends RowWrapperML {

	public CharField oznVrStudij;
	public CharField nazVrStudij;

	public VrStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		// No language fields or language wrapper are set here, so the base's insert, update and
		// delete skip their language-table steps unless a caller sets them.
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Only the alias is chosen; toolkit, connection and constraint are null.
	 */
	public VrStudijWrapper(String alias) {
		this(alias, null, null, null, null);
	}

	public VrStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("vrStudij", null, null, null, constraint);
	}

	public VrStudijWrapper() {
		this("vrStudij", null, null, null, null);
	}
}
