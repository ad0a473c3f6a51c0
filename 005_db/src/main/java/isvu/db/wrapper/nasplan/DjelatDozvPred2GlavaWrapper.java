/*
 * Wraps a row of djelatDozvPred2Glava, keyed by institution and course. It can join the course
 * through PredWrapper and the organisational unit through OrgJedWrapper. Both parents are built
 * with this wrapper as their child and the same constraint before the QBE manager is created.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasplan.DjelatDozvPred2GlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>djelatDozvPred2Glava</b> (predmet visokog učilišta kao glava dozvola
 * djelatnicima).
 */
public class DjelatDozvPred2GlavaWrapper extends RowWrapper {

	/**
	 * sifVU and sifPred form the key columns that the two parent joins relate to.
	 */
	public IntegerField sifVU;
	public IntegerField sifPred;
	public PredWrapper pred;
	public OrgJedWrapper orgJed;

	public DjelatDozvPred2GlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DjelatDozvPred2GlavaTable());
		// The course parent is built before the unit parent; each is optional and leaves its field
		// null when skipped.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkDjelatDozvPred2GlavaPred");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkDjelatDozvPred2GlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias djelatDozvPred2Glava; the null toolkit and connection also go to
	 * the parents.
	 */
	public DjelatDozvPred2GlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("djelatDozvPred2Glava", null, null, null, constraint);
	}
}
