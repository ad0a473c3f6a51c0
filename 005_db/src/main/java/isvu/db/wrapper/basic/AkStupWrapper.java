/*
 * Wraps one row of the akStup table with no parent wrappers; AllOsobaPubWrapper attaches it as a
 * parent through fkAllOsobaAkStup when its constraint allows. The constructor only wires toolkit,
 * connection, child link and table, then the query manager, references and ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AkStupTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>akStup</b>.
 */
public class AkStupWrapper extends RowWrapper {

	public SmallintField sifAkStup;
	public CharField kratAkStup;
	public CharField nazAkStup;

	public AkStupWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AkStupTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
