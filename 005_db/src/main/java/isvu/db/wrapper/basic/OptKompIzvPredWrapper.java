/*
 * Wraps one row of the optKompIzvPred table with four column fields. When the constraint permits,
 * the constructor attaches a single KompIzvPredWrapper parent under a foreign-key name. It then
 * sets up query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OptKompIzvPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>optKompIzvPred</b>.
 */
public class OptKompIzvPredWrapper extends RowWrapper {

	public CharField oznVrNast;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifPred;
	/**
	 * Null when "kompIzvPred" was not expanded, so code reading it must allow for null.
	 */
	public KompIzvPredWrapper kompIzvPred;

	public OptKompIzvPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OptKompIzvPredTable());
		// The parent receives the same constraint, so any further expansion below it is decided by
		// that constraint too.
		if (continueExpand("kompIzvPred", constraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPred, "fkOptKompIzvPredKompIzvPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
