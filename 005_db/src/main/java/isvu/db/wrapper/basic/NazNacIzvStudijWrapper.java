/*
 * Wraps a row of nazNacIzvStudij, which names a study-mode code per language and case. The full
 * constructor binds toolkit, connection, child and table and then sets the QBEManager, references
 * and default order. It nests no parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazNacIzvStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazNacIzvStudij</b>.
 */
public class NazNacIzvStudijWrapper extends RowWrapper {

	public CharField oznNacIzvStudij;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazNacIzvStudij;

	public NazNacIzvStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazNacIzvStudijTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Creates a top-level wrapper with alias "nazNacIzvStudij" and no child, toolkit or
	 * connection; only the constraint is forwarded.
	 */
	public NazNacIzvStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("nazNacIzvStudij", null, null, null, constraint);
	}
}
