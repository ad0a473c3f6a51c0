/*
 * Wraps one row of tipSmjer, a smallint code and a name. It extends RowWrapperML, unlike the
 * RowWrapper subclasses around it. No parent is expanded. Four constructors all funnel into the
 * five-argument one, which installs the table, then the QBEManager, references and default
 * ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.TipSmjerTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>tipSmjer</b>.
 */
public class TipSmjerWrapper extends RowWrapperML {

	public SmallintField sifTipSmjer;
	public CharField nazTipSmjer;

	public TipSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TipSmjerTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Lets the caller choose the alias while the child, toolkit, connection and constraint stay
	 * null.
	 */
	public TipSmjerWrapper(String alias) {
		this(alias, null, null, null, null);
	}

	/**
	 * Keeps the default alias tipSmjer but passes a constraint, which nothing in this constructor
	 * chain consults.
	 */
	public TipSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("tipSmjer", null, null, null, constraint);
	}

	/**
	 * Default alias tipSmjer with every other argument null.
	 */
	public TipSmjerWrapper() {
		this("tipSmjer", null, null, null, null);
	}
}
