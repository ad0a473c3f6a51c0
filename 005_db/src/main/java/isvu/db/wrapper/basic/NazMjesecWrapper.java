/*
 * Wraps a row of nazMjesec, which holds one name per ordinal, language and case marker. The full
 * constructor binds toolkit, connection, child and table before setting the QBEManager, references
 * and default order. No parent wrapper is nested.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazMjesecTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazMjesec</b>.
 */
public class NazMjesecWrapper extends RowWrapper {

	public IntegerField rbrMjesec;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazMjesec;

	public NazMjesecWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazMjesecTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Convenience constructor for a stand-alone wrapper: alias "nazMjesec", no child, and null
	 * toolkit and connection.
	 */
	public NazMjesecWrapper(RowWrapperExpandConstraint constraint) {
		this("nazMjesec", null, null, null, constraint);
	}
}
