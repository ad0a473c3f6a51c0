/*
 * Wraps a row of nazRazStudij, holding the name of a study level per language and case. The full
 * constructor binds toolkit, connection, child and table, then sets the QBEManager, references and
 * default order, expanding nothing.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazRazStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazRazStudij</b>.
 */
public class NazRazStudijWrapper extends RowWrapper {

	public SmallintField sifRazStudij;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazRazStudij;

	public NazRazStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazRazStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a stand-alone wrapper aliased "nazRazStudij", with no child wrapper and null toolkit
	 * and connection.
	 */
	public NazRazStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("nazRazStudij", null, null, null, constraint);
	}
}
