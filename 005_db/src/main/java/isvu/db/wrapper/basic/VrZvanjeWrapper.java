/*
 * Wraps a row of vrZvanje, holding oznNastavnik, a small code and a name, and expands no parents,
 * so expansion from ZvanjeWrapper ends here.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrZvanjeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrZvanje</b>.
 */
public class VrZvanjeWrapper extends RowWrapper {

	public CharField oznNastavnik;
	public SmallintField sifVrZvanje;
	public CharField nazVrZvanje;

	public VrZvanjeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		// ZvanjeWrapper passes itself here when it builds this wrapper as its vrZvanje parent.
		setChildWrapper(childWrapper);
		setTable(new VrZvanjeTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
