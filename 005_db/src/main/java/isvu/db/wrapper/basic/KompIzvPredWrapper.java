/*
 * Wraps a row of kompIzvPred and can attach an IzvPredWrapper from the nasprog package as its
 * parent under the alias izvPred. Besides the full constructor there is a constraint-only form and
 * a toolkit-and-connection form, and the latter binds database access but passes no constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.KompIzvPredTable;
import isvu.db.wrapper.nasprog.IzvPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kompIzvPred</b>.
 */
public class KompIzvPredWrapper extends RowWrapper {

	public DecimalField ECTSBod;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	/**
	 * The type comes from isvu.db.wrapper.nasprog rather than this package, and the field is null
	 * unless continueExpand allowed izvPred.
	 */
	public IzvPredWrapper izvPred;

	public KompIzvPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KompIzvPredTable());
		if (continueExpand("izvPred", constraint)) {
			izvPred = new IzvPredWrapper("izvPred", this, toolkit, connection, constraint);
			addParentWrapper(izvPred, "fkKompIzvPredIzvPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public KompIzvPredWrapper(RowWrapperExpandConstraint constraint) {
		this("kompIzvPred", null, null, null, constraint);
	}

	/**
	 * Builds a top-level wrapper with the table name as alias, bound to the given toolkit and
	 * connection; the constraint is null, so whether izvPred is expanded depends on how
	 * continueExpand treats null.
	 */
	public KompIzvPredWrapper(DatabaseToolkit toolkit, Connection connection) {
		this("kompIzvPred", null, toolkit, connection, null);
	}
}
