/*
 * Describes one row of the uvjetPred table and can attach two PredWrapper parents, one per foreign
 * key, both built with the same toolkit, connection and expansion constraint. The constructor sets
 * database access, the child link and the table first, adds the parents next, and builds the
 * QBEManager only after them.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.UvjetPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>uvjetPred</b>.
 */
public class UvjetPredWrapper extends RowWrapper {

	public CharField oznUvjet;
	public IntegerField sifPredAkc;
	public IntegerField sifPredUvj;
	public CharField oznAkcija;
	public PredWrapper predAkc;
	public PredWrapper predUvj;

	public UvjetPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UvjetPredTable());
		// Each parent is checked and aliased under its own name, so the two PredWrapper instances
		// stay separate; a declined check leaves that field null.
		if (continueExpand("predAkc", constraint)) {
			predAkc = new PredWrapper("predAkc", this, toolkit, connection, constraint);
			addParentWrapper(predAkc, "fkUvjetPredPredAkc");
		}
		if (continueExpand("predUvj", constraint)) {
			predUvj = new PredWrapper("predUvj", this, toolkit, connection, constraint);
			addParentWrapper(predUvj, "fkUvjetPredPredUvj");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public UvjetPredWrapper(RowWrapperExpandConstraint constraint) {
		this("uvjetPred", null, null, null, constraint);
	}
}
