/*
 * Wraps one row of the pocIzvPredAkGod table. The constructor may attach an IzvPredWrapper from
 * the nasprog package as its only parent, then sets up query-by-example, references and ordering.
 * Note that predAkGod here is a character column field, not a parent wrapper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.PocIzvPredAkGodTable;
import isvu.db.wrapper.nasprog.IzvPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pocIzvPredAkGod</b>.
 */
public class PocIzvPredAkGodWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField pocRbrElUstNast;
	public CharField predajeSE;
	public CharField predAkGod;
	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	/**
	 * Null unless "izvPred" was expanded.
	 */
	public IzvPredWrapper izvPred;

	public PocIzvPredAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PocIzvPredAkGodTable());
		if (continueExpand("izvPred", constraint)) {
			izvPred = new IzvPredWrapper("izvPred", this, toolkit, connection, constraint);
			addParentWrapper(izvPred, "fkPocIzvPredAkGodIzvPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "pocIzvPredAkGod"; toolkit and connection stay null.
	 */
	public PocIzvPredAkGodWrapper(RowWrapperExpandConstraint constraint) {
		this("pocIzvPredAkGod", null, null, null, constraint);
	}
}
