/*
 * Wraps a row of vrstaRok, three character columns, with the standard constructor sequence and no
 * parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VrstaRokTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrstaRok</b>.
 */
public class VrstaRokWrapper extends RowWrapper {

	public CharField opisVrstaRok;
	public CharField oznVrstaRok;
	public CharField zaStudomat;

	public VrstaRokWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrstaRokTable());
		// As in the other wrappers shown here, the QBE manager comes after the table and any
		// parents, and before references and ordering.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
