/*
 * Wraps a row of nazVrNagradaVU, a per-institution, per-language description of an award type. The
 * full constructor binds toolkit, connection, child and table, then sets the QBEManager,
 * references and default order. No parents are nested.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazVrNagradaVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazVrNagradaVU</b>.
 */
public class NazVrNagradaVUWrapper extends RowWrapper {

	public SmallintField sifVrNagrada;
	public IntegerField sifVU;
	public CharField oznJezik;
	public CharField opisVrNagrada;

	public NazVrNagradaVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazVrNagradaVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a stand-alone wrapper aliased "nazVrNagradaVU", leaving child, toolkit and connection
	 * null.
	 */
	public NazVrNagradaVUWrapper(RowWrapperExpandConstraint constraint) {
		this("nazVrNagradaVU", null, null, null, constraint);
	}
}
