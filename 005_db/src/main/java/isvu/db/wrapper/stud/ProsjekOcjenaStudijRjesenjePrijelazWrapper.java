/*
 * Wraps one grade-average row that has three decimal columns and no parent wrappers. The
 * constructor binds the toolkit and connection, attaches the child wrapper and table, and creates
 * the QBE manager. It then runs setReferences and setDefaultOrderBy.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.ProsjekOcjenaStudijRjesenjePrijelazTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>prosjekOcjenaStudijRjesenjePrijelaz</b>.
 */
public class ProsjekOcjenaStudijRjesenjePrijelazWrapper extends RowWrapper {

	public DecimalField prosjekOcjena;
	public DecimalField sumaEctsBod;
	public DecimalField sumaEctsBodOcekivano;

	public ProsjekOcjenaStudijRjesenjePrijelazWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		// The constraint argument is accepted but never read, because this wrapper expands no
		// parents.
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProsjekOcjenaStudijRjesenjePrijelazTable());
		// The QBE manager is built before setReferences, so it already exists when reference setup
		// runs.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public ProsjekOcjenaStudijRjesenjePrijelazWrapper() {
		// The default alias is the table name, and the child, toolkit, connection and constraint
		// are all null.
		this("prosjekOcjenaStudijRjesenjePrijelaz", null, null, null, null);
	}
}
