/*
 * Shows person–institution employment records in a grid, each joined with the person, org unit,
 * institution, place and title rows, and binds one form field to each column of that wrapper. The
 * constructor builds the wrapper first and then the fields, because every field binds to a column
 * or joined row of the shared osobaUst wrapper. srediFokuse sets which fields can take focus; it
 * runs before an insert, after a committed update and on cancel. For institutions with AAI
 * enabled, beforeUpdateRow opens the electronic-identity fields based on the virtualIDstatus value
 * and the zatrazenVID flag, and fills in UID, user label, e-mail and address when an identity is
 * requested. afterFieldUpdate checks a typed AAIuid against AAIUIDList for the same institution.
 */
package isvu.app.standalone.gui.form.kadrovska;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OsobaUstWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OsobaUstListaForm extends GridForm {
  /**
   * Shared by every field binding and by the hook methods; it is set in setDefaultWrapper, so that
   * method must run before setDefaultFormFields, which reads osobaUst and its joined members.
   */
  protected OsobaUstWrapper osobaUst;

  /**
   * When true, the next beforeUpdateRow treats the edit as a request for an electronic identity;
   * afterUpdatePostCommit and cancelUpdate reset it to false.
   */
  private boolean zatrazenVID = false;
  
  public OsobaUstListaForm(FormFrame frame) {
    this(frame, null);
  }

  public OsobaUstListaForm(FormFrame frame, String title) {
    // The order matters: the wrapper must exist before the fields bind to it, and addToForm then
    // lays out the fields that were registered.
    super(frame, title);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setZatraziVID(boolean zvid) {
    zatrazenVID = zvid;
  }  
  
  public void setDefaultWrapper() {
    // Set on the class before the wrapper is constructed on the next lines.
    OsobaUstWrapper.setDbModel("isvuadmin");

    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // These five joined paths match the fetch list below and the members osobaUst.osoba, orgJed,
    // ustanova, mjesto and zvanje that the form fields read.
    rwec.setAttachPattern("/osobaUst/osoba|/osobaUst/orgJed|/osobaUst/ustanova" +
      "|/osobaUst/mjesto|/osobaUst/zvanje");
    setWrapper(osobaUst = new OsobaUstWrapper(rwec));

    osobaUst.setDefaultOrderBy();

    // The fetch list is the main row plus the five attached rows, so lookup names such as
    // ustanova.nazOrgJed are loaded with each record.
    setFetchFields(new Object[] {
      osobaUst,
      osobaUst.osoba,
      osobaUst.orgJed,
      osobaUst.ustanova,
      osobaUst.mjesto,
      osobaUst.zvanje
    });
 }

  /**
   * The "F.*" names given here are the keys used by getFormField and by the name checks in
   * beforeUpdateRow, afterFieldUpdate and srediFokuse, so renaming a field means changing those
   * string checks too.
   */
  public void setDefaultFormFields() {
    FormField sifUstanovaFF = new TextFormField(
      "F.sifUstanova",
      "Šifra ustanove",
      "",
      13,
      this
    );
    addFormField(sifUstanovaFF, osobaUst.sifUstanova);

    FormField nazUstanovaFF = new TextFormField(
      "F.nazUstanova",
      "Naziv ustanove",
      "",
      30,
      this
    );
    // Bound to the joined institution row, not to the employment row, so srediFokuse keeps it out
    // of focus.
    addFormField(nazUstanovaFF, osobaUst.ustanova.nazOrgJed);

    FormField oznOsobaFF = new TextFormField(
      "F.oznOsoba",
      "Oznaka osobe",
      "",
      14,
      this
    );
    addFormField(oznOsobaFF, osobaUst.oznOsoba);

    FormField osobaImeOsobaFF = new TextFormField(
      "F.osobaImeOsoba",
      "Ime",
      "",
      15,
      this
    );
    addFormField(osobaImeOsobaFF, osobaUst.osoba.imeOsoba);

    FormField osobaPrezOsobaFF = new TextFormField(
      "F.osobaPrezOsoba",
      "Prezime",
      "",
      15,
      this
    );
    addFormField(osobaPrezOsobaFF, osobaUst.osoba.prezOsoba);

    FormField sifOrgJedFF = new TextFormField(
      "F.sifOrgJed",
      "Šifra organizacijske jedinice",
      "",
      25,
      this
    );
    addFormField(sifOrgJedFF, osobaUst.sifOrgJed, true, false);

    FormField nazOrgJedFF = new TextFormField(
      "F.nazOrgJed",
      "Naziv organizacijske jedinice",
      "",
      30,
      this
    );
    addFormField(nazOrgJedFF, osobaUst.orgJed.nazOrgJed);

    // The stored and shown values are parallel arrays matched by index, for example "Z" shows as
    // the second label; beforeUpdateRow turns "R" into affiliation code "1" and any other status
    // into "4".
    String[] realValues1 = {"R", "Z", "N"};
    String[] displayValues1 = {
      "Radni odnos",
      "Vanjski suradnik - zaposlen u drugoj ustanovi",
      "Vanjski suradnik - umirovljenik/nezaposlen"};
    FormField statOsobaUstFF = ComboBoxFormFieldFactory.createComboBoxFormField(
      "F.statOsobaUst",
      "Status zaposlenja",
      "",
      38,
      realValues1,
      displayValues1,
      "R",
      false,
      this
    );
    addFormField(statOsobaUstFF, osobaUst.statOsobaUst, true, false);

    String[] realValues2 = {"D", "N"};
    String[] displayValues2 = {
      "Da",
      "Ne"};

    FormField aktivnaFF;

    // With GUI version 1 the field is a plain combo box; otherwise the same values get icons, and
    // the icon array follows realValues2 by index (yes for "D", no for "N").
    if (GUIApplicationContext.getGuiVersion() == 1) {
      aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.aktivna",
        "Aktivno zaposlenje",
        "",
        14,
        realValues2,
        displayValues2,
        "D",
        false,
        this
      );
    } else {
      ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
      ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

      aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.aktivna",
        "Aktivno zaposlenje",
        "",
        14,
        realValues2,
        displayValues2,
        new Icon[] {yesIcon, noIcon},
        "D",
        false,
        false,
        this
      );
    }

    addFormField(aktivnaFF, osobaUst.aktivna, true, false);

    FormField datVrijediDoFF = new TextFormField(
      "F.datVrijediDo",
      "Zaposlenje do",
      "",
      13,
      this
    );
    addFormField(datVrijediDoFF, osobaUst.datVrijediDo, true, false);

    FormField sifZvanjeFF = new TextFormField(
      "F.sifZvanje",
      "Zvanje",
      "",
      8,
      this
    );
    addFormField(sifZvanjeFF, osobaUst.sifZvanje);

    FormField zvanjeNazZvanjeFF = new TextFormField(
      "F.zvanjeNazZvanje",
      "Naziv zvanja",
      "",
      25,
      this
    );
    addFormField(zvanjeNazZvanjeFF, osobaUst.zvanje.nazZvanje);

    FormField oznOsobaUstKadrFF = new TextFormField(
      "F.oznOsobaUstKadr",
      "Šifra djelatnika u kadrovskoj službi",
      "",
      30,
      this
    );
    addFormField(oznOsobaUstKadrFF, osobaUst.oznOsobaUstKadr);

    FormField oznOsobaUstStudFF = new TextFormField(
      "F.oznOsobaUstStud",
      "Šifra osobe u studentskoj službi",
      "",
      28,
      this
    );
    addFormField(oznOsobaUstStudFF, osobaUst.oznOsobaUstStud);

    FormField telOsobaUstFF = new TextFormField(
      "F.telOsobaUst",
      "Telefon na poslu",
      "",
      15,
      this
    );
    addFormField(telOsobaUstFF, osobaUst.telOsobaUst);

    FormField emailOsobaFF = new TextFormField(
      "F.emailOsoba",
      "E-mail",
      "",
      20,
      this
    );
    addFormField(emailOsobaFF, osobaUst.emailOsoba);

    FormField urlOsobaUstFF = new TextFormField(
      "F.urlOsobaUst",
      "URL",
      "",
      20,
      this
    );
    addFormField(urlOsobaUstFF, osobaUst.urlOsobaUst);

    FormField oznDrzavaFF = new TextFormField(
      "F.oznDrzava",
      "Oznaka države",
      "",
      13,
      this
    );
    addFormField(oznDrzavaFF, osobaUst.oznDrzava);

    FormField postOznFF = new TextFormField(
      "F.postOzn",
      "Pošt. broj mjesta",
      "",
      16,
      this
    );
    addFormField(postOznFF, osobaUst.postOzn);

    FormField nazMjestoFF = new TextFormField(
      "F.nazMjesto",
      "Naziv mjesta",
      "",
      15,
      this
    );
    addFormField(nazMjestoFF, osobaUst.mjesto.nazMjesto);

    FormField ulicaBrFF = new TextFormField(
      "F.ulicaBr",
      "Adresa",
      "",
      30,
      this
    );
    addFormField(ulicaBrFF, osobaUst.ulicaBr);

    FormField AAIkorisnickaOznakaFF = new TextFormField(
      "F.AAIkorisnickaOznaka",
      "AAI oznaka",
      "",
      30,
      this
    );
    addFormField(AAIkorisnickaOznakaFF, osobaUst.AAIkorisnickaOznaka);

    FormField AAIuidFF = new TextFormField(
      "F.AAIuid",
      "AAIuid",
      "",
      15,
      this
    );
    addFormField(AAIuidFF, osobaUst.AAIuid);

    FormField emailOsobaUstFF = new TextFormField(
      "F.emailOsobaUst",
      "AAI e-mail",
      "",
      30,
      this
    );
    addFormField(emailOsobaUstFF, osobaUst.emailOsobaUst);

    // beforeUpdateRow tests only "N" and "B" and itself writes "Z"; the other codes fall into its
    // default branch.
    String[] realValues3 = {"N", "Z", "B", "K", "G", "H"};
    String[] displayValues3 = {
      "Nije kreiran",
      "Postavljen zahtjev za kreiranjem",
      "Postavljen zahtjev za brisanjem",
      "Kreiran",
      "Greška kod kreiranja",
      "Greška kod brisanja"};
    FormField virtualIDstatusFF = ComboBoxFormFieldFactory.createComboBoxFormField(
      "F.virtualIDstatus",
      "Status elektroničkog identiteta",
      "",
      23,
      realValues3,
      displayValues3,
      "N",
      false,
      this
    );
    addFormField(virtualIDstatusFF, osobaUst.virtualIDstatus);
    // The status cannot be typed, so the "Z" written in beforeUpdateRow is the only place in this
    // code that changes it.
    virtualIDstatusFF.setUpdateEnabled(false);
    virtualIDstatusFF.setInputEnabled(false);

    // Used for both the sviPredmeti and the sviPredmetiPDS combo boxes, each defaulting to "N".
    String[] realValues4 = {"I", "D", "N"};
    String[] displayValues4 = {
      "Izmjena",
      "Pregled",
      "Ne"};
    FormField sviPredmetiFF = ComboBoxFormFieldFactory.createComboBoxFormField(
      "F.sviPredmeti",
      "Pregled/izmjena svih predmeta",
      "",
      29,
      realValues4,
      displayValues4,
      "N",
      false,
      this
    );
    addFormField(sviPredmetiFF, osobaUst.sviPredmeti, false, true);

    FormField sviMentoriFF;
    if (GUIApplicationContext.getGuiVersion() == 1) {
      sviMentoriFF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.sviMentori",
        "Pregled podataka svih mentora",
        "",
        25,
        realValues2,
        displayValues2,
        "N",
        false,
        this
      );
    } else {
      ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
      ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

      sviMentoriFF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.sviMentori",
        "Pregled podataka svih mentora",
        "",
        25,
        realValues2,
        displayValues2,
        new Icon[] {yesIcon, noIcon},
        "N",
        false,
        false,
        this
      );
    }
    addFormField(sviMentoriFF, osobaUst.sviMentori, false, true);

    FormField sviPredmetiPDSFF = ComboBoxFormFieldFactory.createComboBoxFormField(
      "F.sviPredmetiPDS",
      "Pregled/izmjena svih predmeta PDS",
      "",
      29,
      realValues4,
      displayValues4,
      "N",
      false,
      this
    );
    addFormField(sviPredmetiPDSFF, osobaUst.sviPredmetiPDS, false, true);

  }





  /**
   * Fills in the current institution from Globals.temUstanova and checks it with checkRefInt; if
   * that throws an SQLException, a message is shown but the insert setup still continues, so
   * wrapperToForm, the focus reset and the move to the org unit field always happen.
   */
  protected void beforeInsertRow() {
    setValue(getFormField("F.sifUstanova"), Globals.temUstanova.sifOrgJed);

    try {
      wrapper.checkRefInt(osobaUst.sifUstanova);
    } catch (SQLException e) {
      setMessage(e);
    }

    wrapperToForm();

    srediFokuse();
    moveFocus(getFormField("F.sifOrgJed"));
  }

  @Override
  protected void afterUpdatePostCommit() {
    // Restores the select name "osoba" on the joined person wrapper after each committed update,
    // then resets focus and clears the identity request.
    osobaUst.osoba.setTableSelectName("osoba");

    srediFokuse();
    setZatraziVID(false);
  }

  @Override
  public void cancelUpdate(boolean byUser) {
    // Resets focus and the request flag before the base cancel runs, so a cancelled identity
    // request does not carry over to the next edit.
    srediFokuse();
    setZatraziVID(false);
    super.cancelUpdate(byUser);
  }

  /**
   * The six AAI fields (country, postal code, street, AAI e-mail, label, UID) are locked when the
   * institution is not AAI-enabled, when the status is "N" with no request, and when the status is
   * "B". If a request is pending, only five fields stay open and the missing data is generated.
   * With any other status (K, Z, G, H, or a request flag that is false), the address and AAI
   * e-mail can be edited but the label and UID cannot.
   */
  public void beforeUpdateRow() {
    if (Globals.isAAIEnabled(getFormField("F.sifUstanova").getWrapperField().getFormatted())) {
      // The first test fails either because the status is not "N" or because a request is pending;
      // in the second case the next branch runs whatever the status is.
      if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") && !zatrazenVID)
      {
        getFormField("F.oznDrzava").setFocusEnabled(false);
        getFormField("F.postOzn").setFocusEnabled(false);
        getFormField("F.ulicaBr").setFocusEnabled(false);
        getFormField("F.emailOsobaUst").setFocusEnabled(false);
        getFormField("F.AAIkorisnickaOznaka").setFocusEnabled(false);
        getFormField("F.AAIuid").setFocusEnabled(false);
      } else if (zatrazenVID) {
        // Kad se zatraži VID, uredjivati se mogu samo AAIuid, adresa i AAI e-mail.
        moveFocus(getFormField("F.oznDrzava"));
        // Loops over every field, so all fields other than the five named ones lose focus,
        // including fields that srediFokuse had enabled; srediFokuse restores them after a commit
        // or cancel.
        for (int i = 0; i < getFormFields().size(); i++) {
          if (getFormField(i).getName().equals("F.AAIuid") ||
              getFormField(i).getName().equals("F.oznDrzava") ||
              getFormField(i).getName().equals("F.postOzn") ||
              getFormField(i).getName().equals("F.ulicaBr") ||
              getFormField(i).getName().equals("F.emailOsobaUst"))
            getFormField(i).setFocusEnabled(true);
          else
            getFormField(i).setFocusEnabled(false);
        }

        // Generiranje podataka koji nedostaju.
        CharField korisnickaOznaka = new CharField();
        // Both CharFields are empty holders that getUIDForAffiliation fills as output parameters;
        // the generated values are copied to the form only after all calls succeed.
        CharField aaiUID = new CharField();
        try {
          Globals.getUIDForAffiliation(
            osobaUst.osoba.imeOsoba.getFormatted(),
            osobaUst.osoba.prezOsoba.getFormatted(),
            osobaUst.sifUstanova.getFormatted(),
            "",
            osobaUst.oznOsoba.getFormatted(),
            (osobaUst.statOsobaUst.getFormatted().equals("R")) ? "1" : "4",
            aaiUID,
            korisnickaOznaka
          );

          // AAI e-mail djelatnika
          if (getFormField("F.emailOsobaUst").getWrapperField().isNull()) {
            // An AAI e-mail is generated only if the field is empty, and it is written directly
            // into that field's wrapper CharField, so an e-mail typed earlier is kept.
            Globals.getEMailForAffiliation(
              osobaUst.osoba.imeOsoba.getFormatted(),
              osobaUst.osoba.prezOsoba.getFormatted(),
              osobaUst.sifUstanova.getFormatted(),
              "",
              osobaUst.oznOsoba.getFormatted(),
              (osobaUst.statOsobaUst.getFormatted().equals("R")) ? "1" : "4",
              aaiUID.getFormatted(),
              (CharField) getFormField("F.emailOsobaUst").getWrapperField()
            );
          }
        } catch (SQLException ex) {
          // If a lookup fails, the method returns before any generated value or the "Z" status is
          // set, so the record keeps its old identity data while the focus limits set above stay
          // in place.
          setMessage(ex);
          return;
        }

        setValue(getFormField("F.AAIkorisnickaOznaka"), korisnickaOznaka);
        setValue(getFormField("F.AAIuid"), aaiUID);
        // Marks the identity as requested; because the status is no longer "N", a later edit with
        // the flag cleared takes the default branch.
        setValue(getFormField("F.virtualIDstatus"), "Z");

        // Popunjenje adrese iz podataka ustanove.
        setValue(getFormField("F.oznDrzava"), osobaUst.ustanova.oznDrzava.getFormatted());
        setValue(getFormField("F.postOzn"), osobaUst.ustanova.postOzn.getFormatted());
        setValue(getFormField("F.ulicaBr"), osobaUst.ustanova.ulicaBr.getFormatted());
      } else if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B")) {
        getFormField("F.oznDrzava").setFocusEnabled(false);
        getFormField("F.postOzn").setFocusEnabled(false);
        getFormField("F.ulicaBr").setFocusEnabled(false);
        getFormField("F.emailOsobaUst").setFocusEnabled(false);
        getFormField("F.AAIkorisnickaOznaka").setFocusEnabled(false);
        getFormField("F.AAIuid").setFocusEnabled(false);
      } else {
        getFormField("F.oznDrzava").setFocusEnabled(true);
        getFormField("F.postOzn").setFocusEnabled(true);
        getFormField("F.ulicaBr").setFocusEnabled(true);
        getFormField("F.emailOsobaUst").setFocusEnabled(true);
        getFormField("F.AAIkorisnickaOznaka").setFocusEnabled(false);
        getFormField("F.AAIuid").setFocusEnabled(false);
      }
    } else {
      getFormField("F.oznDrzava").setFocusEnabled(false);
      getFormField("F.postOzn").setFocusEnabled(false);
      getFormField("F.ulicaBr").setFocusEnabled(false);
      getFormField("F.emailOsobaUst").setFocusEnabled(false);
      getFormField("F.AAIkorisnickaOznaka").setFocusEnabled(false);
      getFormField("F.AAIuid").setFocusEnabled(false);
    }
  }

  //  Provjerava da li šifra nije u upotrebi na tom visokom učilištu.
  @Override
  public void afterFieldUpdate() {
    // The check runs only while the UID field has focus and both the UID and the institution code
    // are non-null, so clearing the UID skips it.
    if (isFocusedField("F.AAIuid") &&
        !getFormField("F.AAIuid").getWrapperField().isNull() &&
        !getFormField("F.sifUstanova").getWrapperField().isNull()) {
      SmallintField cnt = new SmallintField();
      try {
        DbStatement.executeSelectIntoAndRelease(
          "SELECT COUNT(*) FROM AAIUIDList WHERE uid = " +
            getFormField("F.AAIuid").getWrapperField().getQuotedFormatted() +
            " AND sifVU =" +
            getFormField("F.sifUstanova").getWrapperField().getQuotedFormatted(),
          new WrapperField[] {cnt});
      } catch (SQLException ex) {
        setMessage(ex);
        return;
      }
      // A count above zero means the UID is already used at this institution; the user label is
      // left unchanged and focus goes back to the UID field.
      if (cnt.getIntValue() > 0) {
        setMessage("Na visokom učilištu već postoji korisnička oznaka.", Message.WARNING, false);
        moveFocus("F.AAIuid");
        return;
      } else {
        // An oznaka without a domain ("@...") is left as it is.
        String oznaka = getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted();
        // The domain is taken from the first "@" onward and added to the new UID, for example
        // label "ab1234@domena" with UID "cd5678" becomes "cd5678@domena".
        int at = oznaka.indexOf("@");
        if (at >= 0) {
          String sufiks = oznaka.substring(at);

          setValue(getFormField("F.AAIkorisnickaOznaka"),
            getFormField("F.AAIuid").getWrapperField().getFormatted() + sufiks);
        }
        // Copies the updated wrapper values back into the displayed fields, so the rebuilt label
        // shows at once.
        wrapperToForm();
      }
    }
  }

  /**
   * Locks eleven fields: the institution code, the names read from joined rows, the address, the
   * AAI fields and the identity status. Every other field can take focus. This undoes the
   * narrowing done by beforeUpdateRow, which is why the insert, commit and cancel hooks all call
   * it.
   */
  public void srediFokuse() {
    FormField ff;

    for (int i = 0; i < getFormFields().size(); i++) {
      ff = getFormField(i);

      if (ff.getName().equals("F.sifUstanova") ||
          ff.getName().equals("F.nazUstanova") ||
          ff.getName().equals("F.nazOrgJed") ||
          ff.getName().equals("F.nazMjesto") ||
          ff.getName().equals("F.oznDrzava") ||
          ff.getName().equals("F.postOzn") ||
          ff.getName().equals("F.ulicaBr") ||
          ff.getName().equals("F.emailOsobaUst") ||
          ff.getName().equals("F.AAIkorisnickaOznaka") ||
          ff.getName().equals("F.AAIuid") ||
          ff.getName().equals("F.virtualIDstatus")) {
        ff.setFocusEnabled(false);
        // Šifra ustanove se smije mijenjati samo u stanju 3 (unos).
        if (getGridFsa().getState() == Fsa.UNOS &&
            ff.getName().equals("F.sifUstanova"))
          ff.setFocusEnabled(true);
      } else {
        ff.setFocusEnabled(true);
      }
    }
  }
}
