/*
 * Maps a person row with identity, education and login fields onto a RowWrapper whose table,
 * parents and extra fields depend on the class-wide dbModel. STUDENTSKA and ZAVODSKA use
 * VOsobaPubTable and can expand only akStup and strucniNaziv. ISVUADMIN uses OsobaTable, may also
 * expand strSprema, two OrgJedWrapper parents and _sysuser, and adds two date fields. Any other
 * string throws IllegalArgumentException before a parent is built. The QBE manager, references and
 * default order are set last, after the table, parents and extra fields exist.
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

import isvu.db.table.basic.OsobaTable;
import isvu.db.table.basic.VOsobaPubTable;

import java.sql.Connection;

public class OsobaWrapper extends RowWrapper {

  public CharField oznOsoba;
  public CharField JMBAG;
  public CharField imeOsoba;
  public CharField prezOsoba;
  public CharField spol;
  public CharField jmbg;
  public CharField oib;
  public SmallintField sifAkStup;
  public SmallintField sifStrSprema;
  public IntegerField sifStrucniNaziv;
  public IntegerField sifMatUstanova;
  public IntegerField sifIzmjenaUstanova;
  public CharField login_name;

  /**
   * Declared for every model but created only under ISVUADMIN; in the other models both this field
   * and datumZadnjeFunkcije stay null.
   */
  public DateField datumLoginName;

  public DateField datumZadnjeFunkcije;

  public AkStupWrapper akStup;
  public StrSpremaWrapper strSprema;
  public StrucniNazivWrapper strucniNaziv;
  /**
   * Two OrgJedWrapper instances with different labels and foreign keys, fkOsobaMatOrgJed and
   * fkOsobaIzmjenaOrgJed, and both are expanded only under ISVUADMIN.
   */
  public OrgJedWrapper osobaMatOrgJed;
  public OrgJedWrapper osobaIzmjena;
  public _SysuserWrapper _sysuser;

  public static final String STUDENTSKA = "studentska";
  public static final String ZAVODSKA = "zavodska";
  public static final String ISVUADMIN = "isvuadmin";

  public OsobaWrapper(String aLabel, RowWrapper aParentWrapper,
                      DatabaseToolkit aDatabaseToolkit
                      , Connection aConnection, RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    super(aLabel);
    setDatabaseToolkitAndConnection(aDatabaseToolkit, aConnection);
    setChildWrapper(aParentWrapper);

    // This is an exact string match, and a null dbModel throws NullPointerException here. For
    // example, "isvukoord", which OsobaUstWrapper accepts, falls through every branch here and
    // throws IllegalArgumentException.
    if (dbModel.equals(STUDENTSKA)) {
      setTable(new VOsobaPubTable());
    } else if (dbModel.equals(ZAVODSKA)) {
      setTable(new VOsobaPubTable());
    } else if (dbModel.equals(ISVUADMIN)) {
      setTable(new OsobaTable());
    }
    else {
      throw new IllegalArgumentException("OsobaWrapper: dbModel mora biti: STUDENTSKA ili ZAVODSKA ili ISVUADMIN");
    }

    // akStup and strucniNaziv depend only on continueExpand, so they can be expanded in all three
    // models.
    if (continueExpand("akStup", aRowWrapperExpandConstraint)) {
      akStup = new AkStupWrapper("akStup", this, aDatabaseToolkit,
                                    aConnection, aRowWrapperExpandConstraint);
      addParentWrapper(akStup, "fkOsobaAkStup");
    }


    // continueExpand is evaluated before the model check, so it is consulted in every model, but
    // the wrapper is built only when both tests pass. Outside ISVUADMIN, strSprema stays null
    // whatever the constraint allows.
    if (continueExpand("strSprema", aRowWrapperExpandConstraint) && dbModel.equals(ISVUADMIN)) {
      strSprema = new StrSpremaWrapper("strSprema", this, aDatabaseToolkit,
                                       aConnection, aRowWrapperExpandConstraint);
      addParentWrapper(strSprema, "fkOsobaStrSprema");
    }


    if (continueExpand("strucniNaziv", aRowWrapperExpandConstraint)) {
      strucniNaziv = new StrucniNazivWrapper("strucniNaziv", this, aDatabaseToolkit,
                                       aConnection, aRowWrapperExpandConstraint);
      addParentWrapper(strucniNaziv, "fkOsobaStrucniNaziv");
    }

    if (continueExpand("osobaMatOrgJed", aRowWrapperExpandConstraint) && dbModel.equals(ISVUADMIN)) {
      osobaMatOrgJed = new OrgJedWrapper("osobaMatOrgJed", this, aDatabaseToolkit,
                                       aConnection, aRowWrapperExpandConstraint);
      addParentWrapper(osobaMatOrgJed, "fkOsobaMatOrgJed");
    }


    if (continueExpand("osobaIzmjena", aRowWrapperExpandConstraint) && dbModel.equals(ISVUADMIN)) {
      osobaIzmjena = new OrgJedWrapper("osobaIzmjena", this, aDatabaseToolkit,
                                       aConnection, aRowWrapperExpandConstraint);
      addParentWrapper(osobaIzmjena, "fkOsobaIzmjenaOrgJed");
    }

    if (continueExpand("_sysuser", aRowWrapperExpandConstraint) && dbModel.equals(ISVUADMIN)) {
      _sysuser = new _SysuserWrapper("_sysuser", this, aDatabaseToolkit,
                                       aConnection, aRowWrapperExpandConstraint);
      addParentWrapper(_sysuser, "fkOsobaSysUser");
    }


    // u ISVUADMIN DBModelu dodajemo polje datumLoginName
    if (dbModel.equals(ISVUADMIN)) {
      // The date uses the format dd.MM.yyyy, and the field is given the SQL expression TODAY
      // rather than being left to a plain column.
      datumLoginName = new DateField(this, "datumLoginName", "", "",
                                     "dd.MM.yyyy", false);
      datumLoginName.setSqlExpressionSubquery(" TODAY ");
      addWrapperField(datumLoginName);

      // u ISVUADMIN DBModelu dodajemo polje datumZadnjeFunkcije
      datumZadnjeFunkcije = new DateField(this, "datumZadnjeFunkcije", "", "",
                                     "dd.MM.yyyy", false);
      // It gets the same format and TODAY expression as datumLoginName and is registered through
      // addWrapperField before the QBE manager is created.
      datumZadnjeFunkcije.setSqlExpressionSubquery(" TODAY ");
      addWrapperField(datumZadnjeFunkcije);
    }

    setQBEManager(new QBEManager(this));
    setReferences();

    setDefaultOrderBy();

  }

  public OsobaWrapper(String aLabel) {
    this(aLabel, null, null, null, null);
  }

  public OsobaWrapper(RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("osoba", null, null, null, aRowWrapperExpandConstraint);
  }

  public OsobaWrapper() {
    this("osoba", null, null, null, null);
  }

  public OsobaWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection) {
    this("osoba", null, aDatabaseToolkit, aConnection, null);
  }

  public OsobaWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection,
                      RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("osoba", null, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
  }


  /**
   * Shared by all OsobaWrapper instances, including those built as parents inside OsobaUstWrapper,
   * and read only in the constructor, so it must be set before construction.
   */
  protected static String dbModel = STUDENTSKA;

  public static void setDbModel(String aDbModel) {
    dbModel = aDbModel;
  }

  public static String getDbModel() {
    return dbModel;
  }


}
