/*
 * Maps one row of progIzobrazbe onto a description, a smallint duration and an integer key, with
 * no parent wrappers. The constructor binds toolkit, connection, child link and table in that
 * order. It then creates the QBE manager over this wrapper and sets references and default
 * ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ProgIzobrazbeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>progIzobrazbe</b>.
 */
public class ProgIzobrazbeWrapper extends RowWrapper {

	public CharField opisProgIzobrazbe;
	public SmallintField trajanjeIzobrazbe;
	public IntegerField sifProgIzobrazbe;

	public ProgIzobrazbeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgIzobrazbeTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
