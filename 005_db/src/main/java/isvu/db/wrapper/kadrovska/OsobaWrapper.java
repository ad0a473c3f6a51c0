/*
 * Wraps one row of osoba and joins up to six parent rows, each built only when continueExpand
 * accepts its alias. Two of them, osobaIzmjena and osobaMatOrgJed, are separate aliases over the
 * organisational-unit wrapper, each bound to a different foreign key. The class also keeps one
 * static database-model string, shared by every instance and subclass, which the application sets
 * through setDbModel and reads through getDbModel.
 */
package isvu.db.wrapper.kadrovska;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OsobaTable;
import isvu.db.wrapper.basic.AkStupWrapper;
import isvu.db.wrapper.basic.DrzavaWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.StrSpremaWrapper;
import isvu.db.wrapper.basic.StrucniNazivWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>osoba</b>.
 */
public class OsobaWrapper extends RowWrapper {

	public CharField oznOsoba;
	public CharField JMBAG;
	public CharField imeOsoba;
	public CharField prezOsoba;
	public CharField spol;
	public CharField jmbg;
	public CharField oib;
	public CharField MBZ;
	public CharField IDstranac;
	public CharField oznDrzavaID;
	public SmallintField sifAkStup;
	public SmallintField sifStrSprema;
	public IntegerField sifStrucniNaziv;
	public IntegerField sifMatUstanova;
	public IntegerField sifIzmjenaUstanova;
	public CharField login_name;
	public StrSpremaWrapper strSprema;
	public AkStupWrapper akStup;
	public DrzavaWrapper drzava;
	public OrgJedWrapper osobaIzmjena;
	public OrgJedWrapper osobaMatOrgJed;
	public StrucniNazivWrapper strucniNaziv;

	/**
	 * These are the named values for dbModel; this class uses only STUDENTSKA, as the starting
	 * value, and never compares against the others.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	/**
	 * Parents are attached before the QBE manager is created and before setReferences and
	 * setDefaultOrderBy run, so those three steps come after the full set of joined wrappers is in
	 * place.
	 */
	public OsobaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OsobaTable());
		if (continueExpand("strSprema", constraint)) {
			strSprema = new StrSpremaWrapper("strSprema", this, toolkit, connection, constraint);
			addParentWrapper(strSprema, "fkOsobaStrSprema");
		}
		if (continueExpand("akStup", constraint)) {
			akStup = new AkStupWrapper("akStup", this, toolkit, connection, constraint);
			addParentWrapper(akStup, "fkOsobaAkStup");
		}
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkOsobaDrzava");
		}
		// osobaIzmjena and osobaMatOrgJed are both OrgJedWrapper instances; only their aliases and
		// foreign-key names tell the two joins apart.
		if (continueExpand("osobaIzmjena", constraint)) {
			osobaIzmjena = new OrgJedWrapper("osobaIzmjena", this, toolkit, connection, constraint);
			addParentWrapper(osobaIzmjena, "fkOsobaIzmjenaOrgJed");
		}
		if (continueExpand("osobaMatOrgJed", constraint)) {
			osobaMatOrgJed = new OrgJedWrapper("osobaMatOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(osobaMatOrgJed, "fkOsobaMatOrgJed");
		}
		if (continueExpand("strucniNaziv", constraint)) {
			strucniNaziv = new StrucniNazivWrapper("strucniNaziv", this, toolkit, connection, constraint);
			addParentWrapper(strucniNaziv, "fkOsobaStrucniNaziv");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Makes a root wrapper under the alias "osoba", with no child, toolkit or connection.
	 */
	public OsobaWrapper(RowWrapperExpandConstraint constraint) {
		this("osoba", null, null, null, constraint);
	}

	/**
	 * Stores the string as given, without checking it against the three constants. Because the
	 * value is static, a change applies at once to every OsobaWrapper and subclass, including
	 * instances already built.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	public static String getDbModel() {
		return dbModel;
	}
}
