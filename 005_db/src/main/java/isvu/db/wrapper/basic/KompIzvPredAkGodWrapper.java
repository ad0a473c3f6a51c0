/*
 * Wraps a row of kompIzvPredAkGod and, if allowed, attaches a KompIzvPredWrapper parent. That
 * parent can in turn attach its own izvPred parent under the same constraint, so a single
 * constraint controls how far up the chain expansion goes.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.KompIzvPredAkGodTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kompIzvPredAkGod</b>.
 */
public class KompIzvPredAkGodWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifPred;
	public CharField kompIzvPredUNP;
	/**
	 * The parent reached through fkKompIzvPredAkGodKompIzvPred has fields named rbrKompIzvPred,
	 * rbrIzvedba and sifPred, the same names as the fields on this row; this field is null when
	 * the parent is not expanded.
	 */
	public KompIzvPredWrapper kompIzvPred;

	public KompIzvPredAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KompIzvPredAkGodTable());
		if (continueExpand("kompIzvPred", constraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPred, "fkKompIzvPredAkGodKompIzvPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public KompIzvPredAkGodWrapper(RowWrapperExpandConstraint constraint) {
		this("kompIzvPredAkGod", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint to a wrapper that does have a parent to expand, so continueExpand
	 * decides what a null constraint means for kompIzvPred.
	 */
	public KompIzvPredAkGodWrapper() {
		this("kompIzvPredAkGod", null, null, null, null);
	}
}
