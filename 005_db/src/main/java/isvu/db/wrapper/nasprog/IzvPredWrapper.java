/*
 * Wraps a row of table izvPred in typed column fields and, when the expansion constraint allows
 * it, attaches a PredWrapper for the referenced subject through the fkIzvPredPred key. The
 * constructor runs its setup in a set order: toolkit and connection, child wrapper, table, the
 * optional parent wrapper, and then the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.IzvPredTable;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvPred</b>.
 */
public class IzvPredWrapper extends RowWrapper {

	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public CharField oznElUstNast;
	public DecimalField trajeElUstNast;
	public PredWrapper pred;

	public IzvPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvPredTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			// The parent is built with this wrapper as its child and with the same constraint, so
			// the constraint also governs any expansion below it.
			addParentWrapper(pred, "fkIzvPredPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
