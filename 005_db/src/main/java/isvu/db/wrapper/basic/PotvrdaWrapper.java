/*
 * Maps one row of the potvrda table onto an integer key and two character columns, and attaches no
 * parent wrappers. The constructor runs the package's usual setup order: toolkit and connection,
 * child link, table, then the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PotvrdaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>potvrda</b>.
 */
public class PotvrdaWrapper extends RowWrapper {

	public IntegerField sifPotvrda;
	public CharField nazPotvrda;
	public CharField aktivna;

	public PotvrdaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PotvrdaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
