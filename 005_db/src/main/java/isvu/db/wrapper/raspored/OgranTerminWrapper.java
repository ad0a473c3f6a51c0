/*
 * Wraps an ogranTermin row as four numeric fields, with no parent wrappers and no computed fields.
 * The constructor only sets the toolkit, connection, child, table, QBEManager, references and
 * default ordering, in that order.
 */
package isvu.db.wrapper.raspored;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.raspored.OgranTerminTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ogranTermin</b>.
 */
public class OgranTerminWrapper extends RowWrapper {

	public IntegerField sifPravilo;
	public SmallintField rbrDan;
	public SmallintField vrijemeOd;
	public SmallintField trajanje;

	public OgranTerminWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OgranTerminTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses alias ogranTermin and passes null for the child, toolkit, connection and constraint.
	 */
	public OgranTerminWrapper() {
		this("ogranTermin", null, null, null, null);
	}
}
