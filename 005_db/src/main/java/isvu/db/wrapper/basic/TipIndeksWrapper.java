/*
 * Wraps one row of tipIndeks, two char columns and a smallint count column. No parent wrapper is
 * expanded; the constructor installs the table, then the QBEManager, references and default
 * ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.TipIndeksTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>tipIndeks</b>.
 */
public class TipIndeksWrapper extends RowWrapper {

	public CharField opisTipIndeks;
	public CharField oznTipIndeks;
	public SmallintField brojRubrikaUindeksu;

	/**
	 * The only constructor, so callers always give the alias, child, toolkit and connection
	 * explicitly.
	 */
	public TipIndeksWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TipIndeksTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
