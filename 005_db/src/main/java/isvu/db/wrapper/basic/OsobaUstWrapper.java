/*
 * Wraps a person's affiliation with an institution, holding contact, AAI and address fields, and
 * links up to five parent wrappers: person, institution, organisational unit, place and title. The
 * static dbModel picks the backing table each time an instance is built. The three non-admin
 * models read VOsobaUstPubTable, ISVUADMIN uses OsobaUstTable, and any other string aborts
 * construction with IllegalArgumentException. Parents are created only when continueExpand
 * permits, each with this wrapper as child and the same constraint, and the QBE manager,
 * references and default order follow them. Short constructors supply the label "osobaUst" and
 * nulls.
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

import isvu.db.table.basic.OsobaUstTable;
import isvu.db.table.basic.VOsobaUstPubTable;

import java.sql.Connection;

public class OsobaUstWrapper extends RowWrapper {

  public CharField oznOsoba;
  public IntegerField sifUstanova;
  public IntegerField sifOrgJed;
  public CharField statOsobaUst;
  public CharField aktivna;
  public DateField datVrijediDo;
  public SmallintField sifZvanje;
  public CharField oznOsobaUstKadr;
  public CharField oznOsobaUstStud;
  public CharField telOsobaUst;
  public CharField emailOsobaUst;
  public CharField emailOsoba;
  public CharField urlOsobaUst;
  public CharField sviPredmeti;
  public CharField sviMentori;
  public CharField sviPredmetiPDS;
  public CharField AAIkorisnickaOznaka;
  public CharField AAIuid;
  public CharField oznDrzava;
  public CharField postOzn;
  public CharField ulicaBr;
  public CharField virtualIDstatus;

  public OsobaWrapper osoba;
  public OrgJedWrapper orgJed;
  /**
   * orgJed and ustanova are separate OrgJedWrapper instances with their own labels and foreign
   * keys, fkOsobaUstOrgJed2 and fkOsobaUstOrgJed1, so the same wrapper type is joined twice.
   */
  public OrgJedWrapper ustanova;
  public MjestoWrapper mjesto;
  public ZvanjeWrapper zvanje;


  public static final String STUDENTSKA = "studentska";
  public static final String ZAVODSKA = "zavodska";
  public static final String ISVUADMIN = "isvuadmin";
  public static final String ISVUADMINKOORDINATOR = "isvukoord";

  public OsobaUstWrapper(String aLabel, RowWrapper aParentWrapper, DatabaseToolkit
          aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint
          aRowWrapperExpandConstraint) {
    super(aLabel);
    setDatabaseToolkitAndConnection(aDatabaseToolkit, aConnection);
    setChildWrapper(aParentWrapper);

    // The comparisons use equals, so the string must match exactly. For example, "isvukoord"
    // selects VOsobaUstPubTable while "isvuadmin" selects OsobaUstTable. A null dbModel throws
    // NullPointerException on this first comparison.
    if (dbModel.equals(STUDENTSKA)) {
      setTable(new VOsobaUstPubTable());
    } else if (dbModel.equals(ZAVODSKA)) {
      setTable(new VOsobaUstPubTable());
    } else if (dbModel.equals(ISVUADMINKOORDINATOR)) {
      setTable(new VOsobaUstPubTable());
    } else if (dbModel.equals(ISVUADMIN)) {
      setTable(new OsobaUstTable());
    }
    else
      throw new IllegalArgumentException("OsobaUstWrapper: dbModel mora biti ili STUDENTSKA ili ZAVODSKA");

    // OsobaWrapper chooses its table from its own static dbModel, which does not accept
    // "isvukoord". When osoba is expanded, that class must be set separately to one of its three
    // values, or its constructor throws.
    if (continueExpand("osoba", aRowWrapperExpandConstraint)) {
      osoba = new OsobaWrapper("osoba", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(osoba, "fkOsobaUstOsoba");
    }


    if (continueExpand("ustanova", aRowWrapperExpandConstraint)) {
      ustanova = new OrgJedWrapper("ustanova", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(ustanova, "fkOsobaUstOrgJed1");
    }

    if (continueExpand("orgJed", aRowWrapperExpandConstraint)) {
      orgJed = new OrgJedWrapper("orgJed", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(orgJed, "fkOsobaUstOrgJed2");
    }

    if (continueExpand("mjesto", aRowWrapperExpandConstraint)) {
      mjesto = new MjestoWrapper("mjesto", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(mjesto, "fkOsobaUstMjesto");
    }


    if (continueExpand("zvanje", aRowWrapperExpandConstraint)) {
      zvanje = new ZvanjeWrapper("zvanje", this, aDatabaseToolkit, aConnection,
              aRowWrapperExpandConstraint);
      addParentWrapper(zvanje, "fkOsobaUstZvanje");
    }


    // This comes after the table and every expanded parent exist.
    setQBEManager(new QBEManager(this));
    setReferences();

    setDefaultOrderBy();
  }

  public OsobaUstWrapper(String aLabel) {
    this(aLabel, null, null, null, null);
  }

  public OsobaUstWrapper(RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("osobaUst", null, null, null, aRowWrapperExpandConstraint);
  }

  public OsobaUstWrapper() {
    this("osobaUst", null, null, null, null);
  }

  public OsobaUstWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection) {
    this("osobaUst", null, aDatabaseToolkit, aConnection, null);
  }

  public OsobaUstWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection,
          RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
    this("osobaUst", null, aDatabaseToolkit, aConnection,
            aRowWrapperExpandConstraint);
  }

  /**
   * Separate from the dbModel fields of OsobaWrapper and LiteratWrapper, so setting one class's
   * model leaves the others unchanged. It is read only during construction, so it must be set
   * before instances are built.
   */
  protected static String dbModel = STUDENTSKA;

  public static void setDbModel(String aDbModel) {
    dbModel = aDbModel;
  }

  public static String getDbModel() {
    return dbModel;
  }


}
