/*
 * Wraps a row of the rjesUpisPredBezPreduvjet table as typed fields. When the constraint allows,
 * it also attaches a parent UvjetPredWrapper through fkRjesUpisPredBezPreduvjetUvjetPred and a
 * parent StudVUWrapper through fkRjesUpisPredBezPreduvjetStudVU. Each parent is checked and
 * created separately, in that order, before the QBE manager, references and default order are set.
 * Both parents share this wrapper's toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RjesUpisPredBezPreduvjetTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesUpisPredBezPreduvjet</b>.
 */
public class RjesUpisPredBezPreduvjetWrapper extends RowWrapper {

	public IntegerField genBrojRjesenje;
	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField rjesenjeIzdanoTemeljem;
	public IntegerField sifPred;
	public IntegerField sifPredUvjet;
	public IntegerField sifRjesUpisPredBezPreduvjet;
	public CharField oznAkcija;
	public CharField oznUvjet;
	public UvjetPredWrapper uvjetPred;
	/**
	 * uvjetPred and studVU are each null when continueExpand rejects their alias, so neither can
	 * be assumed present.
	 */
	public StudVUWrapper studVU;

	public RjesUpisPredBezPreduvjetWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesUpisPredBezPreduvjetTable());
		if (continueExpand("uvjetPred", constraint)) {
			uvjetPred = new UvjetPredWrapper("uvjetPred", this, toolkit, connection, constraint);
			addParentWrapper(uvjetPred, "fkRjesUpisPredBezPreduvjetUvjetPred");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkRjesUpisPredBezPreduvjetStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Supplies "rjesUpisPredBezPreduvjet" as the alias and nulls for child, toolkit and
	 * connection.
	 */
	public RjesUpisPredBezPreduvjetWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesUpisPredBezPreduvjet", null, null, null, constraint);
	}
}
