/*
 * Represents one row of the studVUPDS table with JMBAG, sifVU and nacinStudiranja. No parents are
 * expanded; the constructor wires the toolkit, connection, child wrapper and StudVUPDSTable before
 * the QBEManager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudVUPDSTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studVUPDS</b>.
 */
public class StudVUPDSWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField nacinStudiranja;

	public StudVUPDSWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudVUPDSTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias studVUPDS and null for every other argument.
	 */
	public StudVUPDSWrapper() {
		this("studVUPDS", null, null, null, null);
	}
}
