/*
 * Represents one row of the studPDS table, which exposes only JMBAG. It has no parents, so the
 * constructor only wires the toolkit, connection, child wrapper and StudPDSTable before the
 * QBEManager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudPDSTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studPDS</b>.
 */
public class StudPDSWrapper extends RowWrapper {

	public CharField JMBAG;

	public StudPDSWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudPDSTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias studPDS with every other argument null.
	 */
	public StudPDSWrapper() {
		this("studPDS", null, null, null, null);
	}
}
