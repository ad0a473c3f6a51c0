/*
 * Wraps one row of upPred and can attach four parents: KompIzvPredWrapper, IzbGrupaWrapper,
 * StatUpPredWrapper and UpGodSmjerWrapper. Each is tested with continueExpand, then built with
 * this wrapper as its child and the shared constraint, and registered under its foreign key name.
 * Because UpGodSmjerWrapper expands its own parents, one object can pull in several levels of
 * tables. The QBEManager, references and default ordering are set only after all four checks.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.UpPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upPred</b>.
 */
public class UpPredWrapper extends RowWrapper {

	public IntegerField sifPred;
	public SmallintField rbrElUstNastSlusa;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrIzvedba;
	public CharField nacUpPred;
	public SmallintField sifStatUpPred;
	public IntegerField sifIzbGrupa;
	public CharField oslPolaganja;
	public CharField zaPraviloPrijenos;
	public IntegerField sifUpGod;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public CharField nacinUnosa;
	public CharField zaStjecanjeKvalif;
	/**
	 * Null unless the kompIzvPred relation was expanded.
	 */
	public KompIzvPredWrapper kompIzvPred;
	/**
	 * Null unless the izbGrupa relation was expanded.
	 */
	public IzbGrupaWrapper izbGrupa;
	/**
	 * Null unless the statUpPred relation was expanded.
	 */
	public StatUpPredWrapper statUpPred;
	/**
	 * Null unless the upGodSmjer relation was expanded.
	 */
	public UpGodSmjerWrapper upGodSmjer;

	public UpPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpPredTable());
		if (continueExpand("kompIzvPred", constraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPred, "fkUpPredKompIzvPred");
		}
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fkUpPredIzbGrupa");
		}
		if (continueExpand("statUpPred", constraint)) {
			statUpPred = new StatUpPredWrapper("statUpPred", this, toolkit, connection, constraint);
			addParentWrapper(statUpPred, "fkUpPredStatUpPred");
		}
		// Expanding this relation builds an UpGodSmjerWrapper, which tests the same constraint for
		// smjer and upisGodine. A permissive constraint can therefore reach StudVUWrapper and the
		// other parents of UpisGodineWrapper from here.
		if (continueExpand("upGodSmjer", constraint)) {
			upGodSmjer = new UpGodSmjerWrapper("upGodSmjer", this, toolkit, connection, constraint);
			addParentWrapper(upGodSmjer, "fkUpPredUpGodSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias upPred and no child, toolkit or connection.
	 */
	public UpPredWrapper(RowWrapperExpandConstraint constraint) {
		this("upPred", null, null, null, constraint);
	}

	/**
	 * Top-level form whose constraint is null as well; that null is then passed to each
	 * continueExpand call above.
	 */
	public UpPredWrapper() {
		this("upPred", null, null, null, null);
	}
}
