/*
 * Wraps a row of zahtjevPonUpPred (sifVU, akGodina, JMBAG, sifPred, rbrIzvedba, datumZahtjev) and
 * can attach two parent wrappers, studVU and pred, each decided separately by the expand
 * constraint. Parents are attached before the QBE manager, references and default ordering are
 * set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ZahtjevPonUpPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zahtjevPonUpPred</b>.
 */
public class ZahtjevPonUpPredWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public CharField JMBAG;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public DateField datumZahtjev;
	public StudVUWrapper studVU;
	public PredWrapper pred;

	public ZahtjevPonUpPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZahtjevPonUpPredTable());
		// Each parent is optional: a constraint may allow one, both or neither, and a field that
		// is not built stays null.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkZahtjevPonUpPredStudVU");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkZahtjevPonUpPredPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper under alias zahtjevPonUpPred with null toolkit, connection and child.
	 */
	public ZahtjevPonUpPredWrapper(RowWrapperExpandConstraint constraint) {
		this("zahtjevPonUpPred", null, null, null, constraint);
	}
}
