/*
 * Maps a row of studGrZaNastGl, adds the computed field akGodina2 and, as the expand constraint
 * permits, links OrgJedWrapper, PredWrapper and VrNastVUWrapper as parents through named foreign
 * keys. It builds on RowWrapper directly, so it sets toolkit, connection, child wrapper, table and
 * QBE manager itself before calling setReferences and setDefaultOrderBy. akGodina2 is filled only
 * when a caller invokes fillUnboundWrapperFields.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.StudGrZaNastGlTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.VrNastVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>studGrZaNastGl</b>.
 */
public class StudGrZaNastGlWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifPred;
	public IntegerField sifVU;
	public CharField opisRbrSemestar;
	public CharField oznVrNast;
	public SmallintField akGodina2;
	public OrgJedWrapper orgJed;
	public PredWrapper pred;
	public VrNastVUWrapper vrNastVU;

	public StudGrZaNastGlWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudGrZaNastGlTable());
		// akGodina2 is added right after setTable and before any parent wrapper, and only
		// fillUnboundWrapperFields in this class assigns it.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudGrZaNastGlOrgJed");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkStudGrZaNastGlPred");
		}
		if (continueExpand("vrNastVU", constraint)) {
			vrNastVU = new VrNastVUWrapper("vrNastVU", this, toolkit, connection, constraint);
			addParentWrapper(vrNastVU, "fkStudGrZaNastGlVrNastVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: the table name serves as alias, and toolkit, connection and child wrapper
	 * are left null.
	 */
	public StudGrZaNastGlWrapper(RowWrapperExpandConstraint constraint) {
		this("studGrZaNastGl", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Same rule as in StudAkGodWrapper: 2019 gives 2020, and a null akGodina gives a null
		// akGodina2.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
