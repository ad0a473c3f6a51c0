/*
 * Wraps a row of zupanijaDGU, an integer code and a name, with the standard setup and no parent
 * wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ZupanijaDGUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zupanijaDGU</b>.
 */
public class ZupanijaDGUWrapper extends RowWrapper {

	public IntegerField sifZupanijaDGU;
	public CharField nazZupanijaDGU;

	public ZupanijaDGUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZupanijaDGUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		// Default ordering is set last, after references, completing the same sequence every
		// wrapper shown here follows.
		setDefaultOrderBy();
	}
}
