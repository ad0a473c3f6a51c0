/*
 * Wraps a row of the rok table as typed fields and, when the constraint allows, parent PredWrapper
 * and VrstaRokWrapper objects joined through fkRokPred and fkRokVrstaRok. It also keeps a
 * class-wide dbModel string, shared by every instance and set and read through static methods.
 * That value starts as STUDENTSKA.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.basic.RokTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rok</b>.
 */
public class RokWrapper extends RowWrapper {

	public DateField datumRok;
	public CharField oznPismeni;
	public CharField oznVrstaRok;
	public IntegerField sifPred;
	public CharField objavRezultatPismeni;
	public TimestampField vrijemeOdjavaDo;
	public TimestampField vrijemePrijavaDo;
	public CharField oznZakljuc;
	public PredWrapper pred;
	public VrstaRokWrapper vrstaRok;

	/**
	 * These three constants are the documented model names, but setDbModel stores any string it is
	 * given, null included, without checking it against them.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public RokWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RokTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkRokPred");
		}
		if (continueExpand("vrstaRok", constraint)) {
			vrstaRok = new VrstaRokWrapper("vrstaRok", this, toolkit, connection, constraint);
			addParentWrapper(vrstaRok, "fkRokVrstaRok");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RokWrapper(RowWrapperExpandConstraint constraint) {
		this("rok", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint as well as null child, toolkit and connection.
	 */
	public RokWrapper() {
		this("rok", null, null, null, null);
	}

	/**
	 * Replaces the single static value for all RokWrapper instances at once. It is separate from
	 * the dbModel kept by SkolarinaVUWrapper.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	public static String getDbModel() {
		return dbModel;
	}
}
