/*
 * Describes one row of the vrLista table, with one text, one integer and one smallint column and
 * no parent wrappers. The constructor sets database access, child link and table, then builds the
 * QBEManager and applies references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrListaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrLista</b>.
 */
public class VrListaWrapper extends RowWrapper {

	public CharField nazVrLista;
	public IntegerField sifVU;
	public SmallintField sifVrLista;

	/**
	 * Callers must pass all five arguments; no shorter constructor exists.
	 */
	public VrListaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrListaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
