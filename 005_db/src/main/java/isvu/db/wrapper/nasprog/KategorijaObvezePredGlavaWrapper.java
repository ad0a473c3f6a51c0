/*
 * Wraps a row of kategorijaObvezePredGlava, keyed by sifPred, and attaches the subject as a
 * PredWrapper through fkKategorijaObvezePredGlavaPred when the constraint allows it. Three
 * constructors differ only in which arguments the caller supplies; all of them use the alias
 * kategorijaObvezePredGlava when none is given.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasprog.KategorijaObvezePredGlavaTable;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kategorijaObvezePredGlava</b>.
 */
public class KategorijaObvezePredGlavaWrapper extends RowWrapper {

	public IntegerField sifPred;
	public PredWrapper pred;

	public KategorijaObvezePredGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KategorijaObvezePredGlavaTable());
		// If this check fails, pred stays null. Callers must test pred before they read subject
		// data through it.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkKategorijaObvezePredGlavaPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Keeps the caller's constraint but leaves the toolkit, connection and child wrapper null.
	 */
	public KategorijaObvezePredGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("kategorijaObvezePredGlava", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint as well, so the decision to expand pred is left entirely to
	 * continueExpand with no constraint.
	 */
	public KategorijaObvezePredGlavaWrapper() {
		this("kategorijaObvezePredGlava", null, null, null, null);
	}
}
