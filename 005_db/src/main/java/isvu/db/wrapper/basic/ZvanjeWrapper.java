/*
 * Wraps a row of zvanje (sifZvanje, nazZvanje, kratTitula, sifVrZvanje) and can attach the
 * vrZvanje row as a parent wrapper when the expand constraint allows it.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ZvanjeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zvanje</b>.
 */
public class ZvanjeWrapper extends RowWrapper {

	public SmallintField sifZvanje;
	public CharField nazZvanje;
	public CharField kratTitula;
	public SmallintField sifVrZvanje;
	public VrZvanjeWrapper vrZvanje;

	public ZvanjeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZvanjeTable());
		// Without expansion vrZvanje stays null; with it, the parent is linked through
		// fkZvanjeVrZvanje and, since it expands nothing itself, ends the chain.
		if (continueExpand("vrZvanje", constraint)) {
			vrZvanje = new VrZvanjeWrapper("vrZvanje", this, toolkit, connection, constraint);
			addParentWrapper(vrZvanje, "fkZvanjeVrZvanje");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
