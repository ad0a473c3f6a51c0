/*
 * Represents one row of the stud table with up to seven optional parent wrappers and its own
 * class-wide database model string. The constructor sets the table, then asks continueExpand about
 * mjesto, narod, opcina, progIzobrazbe, skola, struka and nivoPravaVlasnikP in that order. It
 * builds each accepted parent with this as its child, registers it under its fk key, and ends with
 * the QBEManager, references and default order. setDbModel and getDbModel work on a static field
 * separate from the one in StudVUWrapper.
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

import isvu.db.table.basic.StudTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>stud</b>.
 */
public class StudWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public DateField datPravaDo;
	public DateField datPravaOd;
	public CharField imeStud;
	public CharField prezStud;
	public SmallintField sifNivoaPrava;
	public IntegerField sifStud;
	public CharField slobodanStud;
	public CharField JMBG;
	public DateField datRodj;
	public CharField djevPrezime;
	public SmallintField godZavSkola;
	public CharField imeMajka;
	public CharField imeOtac;
	public CharField oznDrzavaRodj;
	public CharField postOznRodj;
	public SmallintField sifNarod;
	public IntegerField sifOpcinaRodj;
	public IntegerField sifProgIzobrazbe;
	public IntegerField sifSkola;
	public SmallintField sifStrukaZavSkola;
	public CharField spol;
	public CharField OIB;
	public DateField datPravaDoUmjetni;
	public DateField datPravaOdUmjetni;
	public MjestoWrapper mjesto;
	public NarodWrapper narod;
	public OpcinaWrapper opcina;
	public ProgIzobrazbeWrapper progIzobrazbe;
	public SkolaWrapper skola;
	public StrukaWrapper struka;
	public NivoPravaVlasnikPWrapper nivoPravaVlasnikP;

	/**
	 * The model names; dbModel defaults to STUDENTSKA.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public StudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudTable());
		// Key names are fkStud plus the capitalised alias, as in fkStudMjesto and
		// fkStudProgIzobrazbe.
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkStudMjesto");
		}
		if (continueExpand("narod", constraint)) {
			narod = new NarodWrapper("narod", this, toolkit, connection, constraint);
			addParentWrapper(narod, "fkStudNarod");
		}
		if (continueExpand("opcina", constraint)) {
			opcina = new OpcinaWrapper("opcina", this, toolkit, connection, constraint);
			addParentWrapper(opcina, "fkStudOpcina");
		}
		if (continueExpand("progIzobrazbe", constraint)) {
			progIzobrazbe = new ProgIzobrazbeWrapper("progIzobrazbe", this, toolkit, connection, constraint);
			addParentWrapper(progIzobrazbe, "fkStudProgIzobrazbe");
		}
		if (continueExpand("skola", constraint)) {
			skola = new SkolaWrapper("skola", this, toolkit, connection, constraint);
			addParentWrapper(skola, "fkStudSkola");
		}
		// StrukaWrapper has no parents of its own, so this branch adds one wrapper and stops.
		if (continueExpand("struka", constraint)) {
			struka = new StrukaWrapper("struka", this, toolkit, connection, constraint);
			addParentWrapper(struka, "fkStudStruka");
		}
		if (continueExpand("nivoPravaVlasnikP", constraint)) {
			nivoPravaVlasnikP = new NivoPravaVlasnikPWrapper("nivoPravaVlasnikP", this, toolkit, connection, constraint);
			addParentWrapper(nivoPravaVlasnikP, "fkStudNivoPravaVlasnikP");
		}
		// These three calls come after every parent block, so any new foreign-key block must be
		// added above them.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias stud. Unlike StudVUWrapper, there is no no-argument constructor
	 * here.
	 */
	public StudWrapper(RowWrapperExpandConstraint constraint) {
		this("stud", null, null, null, constraint);
	}

	/**
	 * Stores any string, null included, in this class's static field, which changes the value seen
	 * by every StudWrapper and subclass; StudVUWrapper's dbModel is left as it was.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	/**
	 * Returns STUDENTSKA until setDbModel has been called.
	 */
	public static String getDbModel() {
		return dbModel;
	}
}
