/*
 * Maps one row of pred and can attach two parents of the same type, OrgJedWrapper, under the
 * distinct aliases orgJed and orgJedIzv with the foreign keys fkPredOrgJed and fkPredOrgJedIzv.
 * Either parent is built only when continueExpand accepts its alias, and the constraint is passed
 * on unchanged to it. Setup ends with the QBE manager, references and default order, after both
 * optional parents are in place.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pred</b>.
 */
public class PredWrapper extends RowWrapper {

	public IntegerField sifPred;
	public CharField kratPred;
	public IntegerField sifVU;
	public IntegerField sifOrgJedIzv;
	public CharField ulaziProsjek;
	public CharField polazeSe;
	public CharField komentarPred;
	public CharField urlPred;
	public DecimalField ECTSBod;
	public IntegerField sifNajUzaOrgJed;
	public CharField iskljKontPracNast;
	public CharField nazPred;
	public OrgJedWrapper orgJed;
	public OrgJedWrapper orgJedIzv;

	public PredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPredOrgJed");
		}
		if (continueExpand("orgJedIzv", constraint)) {
			orgJedIzv = new OrgJedWrapper("orgJedIzv", this, toolkit, connection, constraint);
			addParentWrapper(orgJedIzv, "fkPredOrgJedIzv");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "pred" and a null toolkit, connection and constraint, so whether orgJed
	 * and orgJedIzv get built depends on how continueExpand handles a null constraint.
	 */
	public PredWrapper() {
		this("pred", null, null, null, null);
	}
}
