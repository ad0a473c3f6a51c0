/*
 * Wraps a row of nazVrDodPodPrelazVU, keyed by institution, type code and language. The full
 * constructor binds toolkit, connection, child and table, then sets the QBEManager, references and
 * default order. It expands no parent wrapper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NazVrDodPodPrelazVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazVrDodPodPrelazVU</b>.
 */
public class NazVrDodPodPrelazVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifVrDodPodPrelazVU;
	public CharField oznJezik;
	public CharField nazVrDodPodPrelazVU;

	public NazVrDodPodPrelazVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazVrDodPodPrelazVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Forwards only the constraint, with alias "nazVrDodPodPrelazVU" and null child, toolkit and
	 * connection.
	 */
	public NazVrDodPodPrelazVUWrapper(RowWrapperExpandConstraint constraint) {
		this("nazVrDodPodPrelazVU", null, null, null, constraint);
	}
}
