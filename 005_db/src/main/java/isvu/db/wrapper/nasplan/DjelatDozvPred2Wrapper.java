/*
 * Wraps one course permission row for a person in an institution, using DjelatDozvPred2Table. It
 * can join the course through PredWrapper and the person's public record through
 * AllOsobaUstPubWrapper. The two head tables named in the class comment are not joined here.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasplan.DjelatDozvPred2Table;
import isvu.db.wrapper.basic.AllOsobaUstPubWrapper;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>djelatDozvPred</b>: dozvola djelatniku za rad s predmetom. Glave
 * (djelatDozvPred2Glava, dozvDjelatPred2Glava) su predmet i osoba u ustanovi, pa se kao roditelji
 * spajaju samo predmet i osoba.
 */
public class DjelatDozvPred2Wrapper extends RowWrapper {

	public IntegerField sifPred;
	public IntegerField sifVU;
	/**
	 * oznOsoba identifies the person whose permission this row records; mozeMijenjati is a
	 * separate flag column on the same row.
	 */
	public CharField oznOsoba;
	public CharField mozeMijenjati;
	public PredWrapper pred;
	public AllOsobaUstPubWrapper allOsobaUstPub;

	public DjelatDozvPred2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DjelatDozvPred2Table());
		// The foreign-key names here begin with fkDjelatDozvPred, without the 2 that appears in
		// the class and table names.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkDjelatDozvPredPred");
		}
		// Each parent block runs only if the constraint accepts its alias; a rejected one leaves
		// that field null.
		if (continueExpand("allOsobaUstPub", constraint)) {
			allOsobaUstPub = new AllOsobaUstPubWrapper("allOsobaUstPub", this, toolkit, connection, constraint);
			addParentWrapper(allOsobaUstPub, "fkDjelatDozvPredAllOsobaUstPub");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias djelatDozvPred2, with no child and null toolkit and connection.
	 */
	public DjelatDozvPred2Wrapper(RowWrapperExpandConstraint constraint) {
		this("djelatDozvPred2", null, null, null, constraint);
	}
}
