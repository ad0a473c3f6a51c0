/*
 * Wraps a row of rokGlava, a term head keyed by course and date. It can join the course through
 * PredWrapper. Rok2Wrapper creates it as a parent, and its short constructor also allows it to be
 * used as a top-level wrapper.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasplan.RokGlavaTable;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rokGlava</b>.
 */
public class RokGlavaWrapper extends RowWrapper {

	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznZakljuc;
	public PredWrapper pred;

	public RokGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RokGlavaTable());
		// Skipping pred leaves the field null and ends the parent chain at this wrapper.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkRokGlavaPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias rokGlava; the null toolkit and connection are passed on to the
	 * course parent.
	 */
	public RokGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("rokGlava", null, null, null, constraint);
	}
}
