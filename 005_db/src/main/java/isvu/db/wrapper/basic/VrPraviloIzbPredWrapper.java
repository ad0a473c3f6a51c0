/*
 * Describes one row of the vrPraviloIzbPred table on top of RowWrapperML, with no parent wrappers.
 * All four constructors end in the full one, which sets database access, child link and table,
 * then the QBEManager, references and default ordering; the shorter ones pass null for child,
 * toolkit and connection.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrPraviloIzbPredTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrPraviloIzbPred</b>.
 */
public class VrPraviloIzbPredWrapper extends RowWrapperML {

	public CharField opisVrPravilo;
	public SmallintField sifVrPravilo;

	public VrPraviloIzbPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrPraviloIzbPredTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Lets the caller pick the alias; constraint, child, toolkit and connection are null.
	 */
	public VrPraviloIzbPredWrapper(String alias) {
		this(alias, null, null, null, null);
	}

	public VrPraviloIzbPredWrapper(RowWrapperExpandConstraint constraint) {
		this("vrPraviloIzbPred", null, null, null, constraint);
	}

	public VrPraviloIzbPredWrapper() {
		this("vrPraviloIzbPred", null, null, null, null);
	}
}
