/*
 * Maps one row of predZaDiplStud onto kratPred, nazPred and sifPred, with no parent wrappers. The
 * constructor sets toolkit and connection, child link and table, then creates the QBE manager for
 * this wrapper and finishes with references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PredZaDiplStudTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predZaDiplStud</b>.
 */
public class PredZaDiplStudWrapper extends RowWrapper {

	public CharField kratPred;
	public CharField nazPred;
	public IntegerField sifPred;

	public PredZaDiplStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredZaDiplStudTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
