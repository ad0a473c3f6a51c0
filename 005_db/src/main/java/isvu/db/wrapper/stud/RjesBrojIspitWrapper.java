/*
 * Wraps one row recording an exam-count decision for a student and course. It has a computed
 * akGodina2 and two optional parents: the student-institution record and the course. akGodina2 is
 * registered first, then the parents are considered. The QBE manager, references and default order
 * follow. fillUnboundWrapperFields sets akGodina2 one above akGodina, or null when akGodina is
 * null.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.RjesBrojIspitTable;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>rjesBrojIspit</b>.
 */
public class RjesBrojIspitWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField brojIspit;
	public IntegerField sifVU;
	public CharField JMBAG;
	public DateField datumRjesenje;
	public IntegerField genBrojRjesenje;
	public IntegerField sifPred;
	public CharField brojRjesenje;
	public CharField oznRazlog;
	public SmallintField akGodina2;
	public StudVUWrapper studVU;
	public PredWrapper pred;

	public RjesBrojIspitWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesBrojIspitTable());
		// Added with addWrapperField before the parents, so the computed field exists whatever the
		// constraint allows.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// studVU and pred are decided separately. Either may stay null when continueExpand rejects
		// its alias.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkRjesBrojIspitStudVU");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkRjesBrojIspitPred");
		}
		// Set up only after both parents, so the QBE manager is built with whichever of them were
		// added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesBrojIspitWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesBrojIspit", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// For example, akGodina 2019 gives akGodina2 2020. When akGodina is null, akGodina2 is set
		// to null, so a stale value never carries over.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
