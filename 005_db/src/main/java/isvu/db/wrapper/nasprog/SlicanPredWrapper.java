/*
 * Wraps one row of the slicanPred table, exposing its two integer keys and, when the expand
 * constraint allows, two PredWrapper parents: one for the subject and one for the similar subject.
 * The constructor first sets the toolkit, connection, child and table. It then builds the optional
 * parents, and only after that creates the QBEManager, sets references and applies the default
 * ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasprog.SlicanPredTable;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>slicanPred</b>; predmet i sličan predmet su roditelji pred i predSlican.
 */
public class SlicanPredWrapper extends RowWrapper {

	public IntegerField sifPred;
	public IntegerField sifSlicanPred;
	public PredWrapper pred;
	public PredWrapper predSlican;

	public SlicanPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SlicanPredTable());
		// Each parent is built only if continueExpand accepts its alias, so either one may stay
		// null. Both receive this wrapper as their child and the same constraint object. Because
		// they share the PredWrapper type, they are told apart only by alias and foreign-key name.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkSlicanPredPred");
		}
		if (continueExpand("predSlican", constraint)) {
			predSlican = new PredWrapper("predSlican", this, toolkit, connection, constraint);
			addParentWrapper(predSlican, "fkSlicanPredSlicanPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias slicanPred and no child, toolkit or connection; only the
	 * constraint is supplied.
	 */
	public SlicanPredWrapper(RowWrapperExpandConstraint constraint) {
		this("slicanPred", null, null, null, constraint);
	}
}
