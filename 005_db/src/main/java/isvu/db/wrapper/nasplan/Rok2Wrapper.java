/*
 * Wraps a row of rok2, an exam term for a course on a date, and can join its term head through
 * RokGlavaWrapper. It also holds a static string naming the database model. That string is shared
 * by every Rok2Wrapper and subclass, and can be replaced at any time through setDbModel.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.nasplan.Rok2Table;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rok2</b>.
 */
public class Rok2Wrapper extends RowWrapper {

	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public CharField oznPismeni;
	public TimestampField vrijemePrijavaDo;
	public TimestampField vrijemeOdjavaDo;
	public CharField oznZakljuc;
	public CharField objavRezultatPismeni;
	public CharField opisRok;

	/**
	 * Three accepted model names; dbModel starts as STUDENTSKA until setDbModel is called.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	/**
	 * Expanding rokGlava can expand further to the course, so a single Rok2Wrapper may create two
	 * levels of parents.
	 */
	public RokGlavaWrapper rokGlava;
	public Rok2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new Rok2Table());
		// The alias is rokGlava, and the key name fkRokRokGlava does not contain the 2 of the
		// class name.
		if (continueExpand("rokGlava", constraint)) {
			rokGlava = new RokGlavaWrapper("rokGlava", this, toolkit, connection, constraint);
			addParentWrapper(rokGlava, "fkRokRokGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Overwrites the model for all instances at once, and accepts any string, including one
	 * outside the three constants.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	/**
	 * Returns whatever was last set, or STUDENTSKA if setDbModel was never called.
	 */
	public static String getDbModel() {
		return dbModel;
	}
}
