/*
 * Describes one row of the vrDokum table, holding one smallint and one text column and no parent
 * wrappers; construction sets database access, child link and table, then the QBEManager,
 * references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrDokumTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrDokum</b>.
 */
public class VrDokumWrapper extends RowWrapper {

	public SmallintField sifVrDokum;
	public CharField nazVrDokum;

	/**
	 * Only this full constructor exists, so callers pass every argument themselves.
	 */
	public VrDokumWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrDokumTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
