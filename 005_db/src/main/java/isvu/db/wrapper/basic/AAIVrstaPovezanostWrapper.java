/*
 * Wraps one row of the AAIVrstaPovezanost table with no parents; AAIParamVUVrPovezanostWrapper,
 * AAIPovezanostGlavaWrapper and AAIPovezanostWrapper build it as a parent with themselves as
 * child.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.AAIVrstaPovezanostTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>AAIVrstaPovezanost</b>.
 */
public class AAIVrstaPovezanostWrapper extends RowWrapper {

	public CharField nazivPovezanost;
	public IntegerField sifVrPovezanost;
	public CharField podrzanaUISVU;

	public AAIVrstaPovezanostWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		// Table first, then the query-by-example manager built on this wrapper.
		setTable(new AAIVrstaPovezanostTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
