/*
 * Represents one row of the studVU table with optional parents stud, orgJed, razlprestprava and
 * mjesto, and holds a class-wide database model string. The constructor sets the table, then
 * expands each accepted parent with this as its child, under its foreign key. It then builds the
 * QBEManager, references and default order. setDbModel and getDbModel write and read a single
 * static field, so every instance and subclass sees the same value.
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

import isvu.db.table.basic.StudVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studVU</b>.
 */
public class StudVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField emailAktivan;
	public DateField datIspis;
	public CharField AAIkorisnickaOznaka;
	public CharField AAIuid;
	public CharField eMailStud;
	public CharField emailAktivKod;
	public CharField emailNaVU;
	public SmallintField brKopIndex;
	public DateField datPodDok;
	public DateField datUpis;
	public CharField komentar;
	public CharField mbrStudStari;
	public CharField oznDijaspora;
	public CharField potpunoUISVU;
	public SmallintField rbrMatKnj;
	public IntegerField sifRazlPrestPrava;
	public CharField virtualIDstatus;
	public CharField oznDrzava;
	public CharField postOzn;
	public CharField subvencioniranNaDrugomVU;
	public CharField ulicaBr;
	public StudWrapper stud;
	public OrgJedWrapper orgJed;
	public RazlprestpravaWrapper razlprestprava;
	public MjestoWrapper mjesto;

	/**
	 * The accepted model names; dbModel starts as STUDENTSKA.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public StudVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudVUTable());
		// Expanding stud builds a StudWrapper, which can add up to seven parents of its own. A
		// studVU wrapper can therefore hold a MjestoWrapper directly and another one under stud.
		if (continueExpand("stud", constraint)) {
			stud = new StudWrapper("stud", this, toolkit, connection, constraint);
			addParentWrapper(stud, "fkStudVUStud");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudVUOrgJed");
		}
		if (continueExpand("razlprestprava", constraint)) {
			razlprestprava = new RazlprestpravaWrapper("razlprestprava", this, toolkit, connection, constraint);
			addParentWrapper(razlprestprava, "fkStudVURazlprestprava");
		}
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkStudVUMjesto");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudVUWrapper(RowWrapperExpandConstraint constraint) {
		this("studVU", null, null, null, constraint);
	}

	public StudVUWrapper() {
		this("studVU", null, null, null, null);
	}

	/**
	 * Stores any string, null included, without checking it against the constants, and the change
	 * is visible through every StudVUWrapper. StudWrapper keeps its own separate dbModel, so it is
	 * not affected.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	/**
	 * Returns STUDENTSKA until setDbModel is first called.
	 */
	public static String getDbModel() {
		return dbModel;
	}
}
