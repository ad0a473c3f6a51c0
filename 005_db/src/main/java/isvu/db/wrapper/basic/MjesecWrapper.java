/*
 * Wraps a row of mjesec, a month number and a name, and expands no parents. It is the one wrapper
 * here built on RowWrapperML instead of extending RowWrapper directly.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.MjesecTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>mjesec</b>.
 */
public class MjesecWrapper extends RowWrapperML {

	public IntegerField rbrMjesec;
	public CharField nazMjesec;

	public MjesecWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		// Apart from the base class, the setup matches the plain wrappers: no parents, then the
		// QBE manager, references and default ordering.
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new MjesecTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public MjesecWrapper(RowWrapperExpandConstraint constraint) {
		this("mjesec", null, null, null, constraint);
	}
}
