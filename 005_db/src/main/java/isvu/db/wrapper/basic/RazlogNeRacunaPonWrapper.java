/*
 * Maps one row of razlogNeRacunaPon onto a description and an integer key, attaching no parent
 * wrappers. The constructor binds toolkit, connection, child link and table, then creates the QBE
 * manager over this wrapper and sets references and default ordering. It makes no continueExpand
 * call, so the constraint does not affect what gets built.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RazlogNeRacunaPonTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>razlogNeRacunaPon</b>.
 */
public class RazlogNeRacunaPonWrapper extends RowWrapper {

	public CharField opisRazlogNeRacuna;
	public IntegerField sifRazlogNeRacuna;

	public RazlogNeRacunaPonWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RazlogNeRacunaPonTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
