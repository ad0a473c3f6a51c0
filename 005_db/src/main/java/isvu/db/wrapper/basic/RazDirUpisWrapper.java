/*
 * Maps one row of razDirUpis onto a description and a smallint key, with no parent wrappers;
 * RezultatRazredWrapper builds it as its razDirUpis parent. The constructor binds toolkit,
 * connection, child link and table, then creates the QBE manager and sets references and default
 * order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.RazDirUpisTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>razDirUpis</b>.
 */
public class RazDirUpisWrapper extends RowWrapper {

	public CharField opisRazDirUpis;
	public SmallintField sifRazDirUpis;

	public RazDirUpisWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RazDirUpisTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
