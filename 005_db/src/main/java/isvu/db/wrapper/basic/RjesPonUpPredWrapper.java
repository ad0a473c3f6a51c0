/*
 * Wraps a row of the rjesPonUpPred table as typed fields and up to two parent wrappers:
 * StudVUWrapper through fkRjesPonUpPredStudVU and PredWrapper through fkRjesPonUpPredPred. Each
 * parent is tested against the constraint on its own, so either, both or neither may be built. The
 * QBE manager, references and default order follow once the parents are in place.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RjesPonUpPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesPonUpPred</b>.
 */
public class RjesPonUpPredWrapper extends RowWrapper {

	public IntegerField genBrojRjesenje;
	public IntegerField sifVU;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField jmbag;
	public CharField komentar;
	public IntegerField sifPred;
	public IntegerField sifRjesPonUpPred;
	public StudVUWrapper studVU;
	/**
	 * pred and studVU are independent of each other; either may be null depending on the
	 * constraint.
	 */
	public PredWrapper pred;

	public RjesPonUpPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesPonUpPredTable());
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkRjesPonUpPredStudVU");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkRjesPonUpPredPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Supplies "rjesPonUpPred" as alias and nulls for child, toolkit and connection.
	 */
	public RjesPonUpPredWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesPonUpPred", null, null, null, constraint);
	}
}
