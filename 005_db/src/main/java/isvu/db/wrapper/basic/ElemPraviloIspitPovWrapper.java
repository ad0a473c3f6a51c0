/*
 * Wraps a row of the elemPraviloIspitPov table, which carries its own code, sifPraviloIspitPov,
 * sifPred and rbrIzlaz. When the constraint allows, it attaches the praviloIspitPov parent via
 * fkElemPraviloIspitPovPravilo and the pred parent via fkElemPraviloIspitPovPred. Each parent is
 * built with this wrapper as its child and the same toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ElemPraviloIspitPovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>elemPraviloIspitPov</b>.
 */
public class ElemPraviloIspitPovWrapper extends RowWrapper {

	public IntegerField sifElemPraviloIspitPov;
	public IntegerField sifPraviloIspitPov;
	public IntegerField sifPred;
	public SmallintField rbrIzlaz;
	public PraviloIspitPovWrapper praviloIspitPov;
	public PredWrapper pred;

	public ElemPraviloIspitPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ElemPraviloIspitPovTable());
		if (continueExpand("praviloIspitPov", constraint)) {
			praviloIspitPov = new PraviloIspitPovWrapper("praviloIspitPov", this, toolkit, connection, constraint);
			addParentWrapper(praviloIspitPov, "fkElemPraviloIspitPovPravilo");
		}
		// The pred check is made separately from the praviloIspitPov check, and a refused alias
		// leaves the matching field null.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkElemPraviloIspitPovPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias elemPraviloIspitPov and no child, toolkit or connection.
	 */
	public ElemPraviloIspitPovWrapper(RowWrapperExpandConstraint constraint) {
		this("elemPraviloIspitPov", null, null, null, constraint);
	}
}
