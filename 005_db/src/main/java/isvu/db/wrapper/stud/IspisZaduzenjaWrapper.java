/*
 * Wraps an ispisZaduzenja row as an amount and three text fields, with no parent wrappers or
 * computed fields. The constructor only sets the toolkit, connection, child, table, QBEManager,
 * references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.IspisZaduzenjaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispisZaduzenja</b>.
 */
public class IspisZaduzenjaWrapper extends RowWrapper {

	public DecimalField iznos;
	public CharField model;
	public CharField pozivNaBroj;
	public CharField ziroRacun;

	public IspisZaduzenjaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspisZaduzenjaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses alias ispisZaduzenja and passes null for the child, toolkit, connection and constraint.
	 */
	public IspisZaduzenjaWrapper() {
		this("ispisZaduzenja", null, null, null, null);
	}
}
