/*
 * Shows one tuition-record header for a student at a higher-education institution in a free
 * layout: the institution, the student, the academic and teaching year, the parallel study, and
 * the tuition amounts (debits, credits and balances). The constructor builds the wrapper with its
 * joins and sort order, then binds form fields to its columns, then registers them with addToForm.
 * Before queries and inserts, the institution fields are prefilled from Globals.temUstanova, and
 * typing the year or the student fills derived fields. confirmInsert commits a new row and, unless
 * temp is set, starts an insert on the frame's "evidSkolarinaLista" form. Editing and deleting are
 * refused, and refreshSaldo reloads the four computed amounts from stored procedures.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.EvidSkolarinaGlavaWrapper;

import java.sql.SQLException;

public class EvidSkolarinaGlavaForm extends FreeForm {
  /**
   * Every method reads and writes this wrapper's fields directly, so setDefaultWrapper must assign
   * it before setDefaultFormFields binds anything to it.
   */
  protected EvidSkolarinaGlavaWrapper evidSkolarinaGlava;
  /**
   * When true, afterInsertPostCommit does not start an insert on the list form; it is false by
   * default and changed only through setTemp.
   */
  protected boolean temp=false;

  public EvidSkolarinaGlavaForm(FormFrame frame) {
    // Order matters: the wrapper must exist before fields are bound to its columns, and the fields
    // must exist before addToForm registers them.
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // Joins the student's institution together with its generic institution, and the student row,
    // so that names from those rows (institution, generic institution, first and last name) can be
    // bound to fields below.
    rwec.setAttachPattern("/evidSkolarinaGlava/studVU/orgJed/genOrgJed|/evidSkolarinaGlava/studVU/stud");
    evidSkolarinaGlava = new EvidSkolarinaGlavaWrapper(rwec);
    setWrapper(evidSkolarinaGlava);
    // Rows sort ascending by institution code, surname, first name and JMBAG, then descending by
    // academic and teaching year, so the newest year comes first. The two arrays are paired by
    // position and must keep the same length and order.
    wrapper.setOrderBy(
      new WrapperField[] {
        evidSkolarinaGlava.sifVU, evidSkolarinaGlava.studVU.stud.prezStud,
        evidSkolarinaGlava.studVU.stud.imeStud, evidSkolarinaGlava.JMBAG,
        evidSkolarinaGlava.akGodina, evidSkolarinaGlava.nastGodina
      },
      new String[] {
        "ASC", "ASC", "ASC", "ASC", "DESC", "DESC"
      }
    );
  }

  public void setDefaultFormFields() {
    // Fields are laid out row by row: simpleLayoutAddNewline starts a row and
    // simpleLayoutAddSpaces adds gaps, so moving a call shifts the layout. The "F." names are the
    // keys that getFormField, isFocusedField and moveFocus use elsewhere in this class.
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
    addFormField(sifVUFF, evidSkolarinaGlava.sifVU);
    sifVUFF.setDefaultToolTip("Šifra");
    FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 25, this);
    addFormField(nazOrgJedFF, evidSkolarinaGlava.studVU.orgJed.nazOrgJed);
    nazOrgJedFF.setDefaultToolTip("Naziv");
    nazOrgJedFF.setUserDefinedReportLongName("Naziv VU");
    FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 21, this);
    addFormField(orgJedNazGenOrgJedFF, evidSkolarinaGlava.studVU.orgJed.genOrgJed.nazOrgJed);
    orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
    orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
    simpleLayoutAddNewline();
    FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 8, this);
    addFormField(JMBAGFF, evidSkolarinaGlava.JMBAG);
    JMBAGFF.setDefaultToolTip("JMBAG");
    FormField imeStudFF = new TextFormField("F.imeStud", "", "", 19, this);
    addFormField(imeStudFF, evidSkolarinaGlava.studVU.stud.imeStud);
    imeStudFF.setDefaultToolTip("Ime");
    FormField prezStudFF = new TextFormField("F.prezStud", "", "", 25, this);
    addFormField(prezStudFF, evidSkolarinaGlava.studVU.stud.prezStud);
    prezStudFF.setDefaultToolTip("Prezime");
    simpleLayoutAddNewline();
    FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
    addFormField(akGodinaFF, evidSkolarinaGlava.akGodina);
    simpleLayoutAddSpaces(-1);
    // The second year of the academic year is written by afterFieldInput, not typed by the user,
    // which is why focus is turned off for this field.
    FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
    addFormField(akGodina2FF, evidSkolarinaGlava.akGodina2);
    akGodina2FF.setFocusEnabled(false);
    akGodina2FF.setUserDefinedReportLongName("");
    simpleLayoutAddSpaces(3);
    // The stored values and the shown labels are parallel arrays matched by index; "0" appears as
    // "Nepoznata" and is also the default value.
    String[] valuesNastGod = { "1", "2", "3", "4", "5", "6", "0" };
    String[] displayValuesNastGod = { "1", "2", "3", "4", "5", "6", "Nepoznata" };
    FormField nastGodinaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nastGodina", "Nastavna godina", "", 5,
        valuesNastGod, displayValuesNastGod, "0", false, this);
    addFormField(nastGodinaFF, evidSkolarinaGlava.nastGodina);
    simpleLayoutAddSpaces(3);
    // "N", shown as "Ne", is the default; "1" to "5" are the ordinal labels "Prvi" to "Peti",
    // matched by index.
    String[] values2 = { "N", "1", "2", "3", "4", "5" };
    String[] displayValues2 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
    FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
        "Paralelni studij", "", 4, values2, displayValues2, "N", false, this);
    addFormField(paralelniStudijFF, evidSkolarinaGlava.paralelniStudij);
    simpleLayoutAddNewline();
    addGraphicLine(4, 2, 78);
    simpleLayoutAddNewline();
    FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 7, this);
    addFormField(sifUpGodFF, evidSkolarinaGlava.sifUpGod, false);
    FormField iznosSkolarinaVUFF = new TextFormField("F.iznosSkolarinaVU", "Školarine definirane u Školarina na VU", "", 7,
        this);
    addFormField(iznosSkolarinaVUFF, evidSkolarinaGlava.iznosSkolarinaVU);
    iznosSkolarinaVUFF.setUserDefinedReportLongName("Školarine definirane u Školarina na VU");
    simpleLayoutAddSpaces(5);
    // Amount labels append the currency text from Globals.valuta, which is read once, while the
    // form is being built.
    FormField promjenaSkolarinaRjesGodStudijFF = new TextFormField("F.promjenaSkolarinaRjesGodStudij",
        "Promjena školarine po rješenjima za prikazane godine i studij ("+Globals.valuta.getString()+")", "", 7, this);
    addFormField(promjenaSkolarinaRjesGodStudijFF, evidSkolarinaGlava.promjenaSkolarinaRjesGodStudij);
    promjenaSkolarinaRjesGodStudijFF.setUserDefinedReportLongName("Promjena školarine po rješenjima za prikazane godine i studij");
    promjenaSkolarinaRjesGodStudijFF.setDefaultToolTip("Zbroj iznosa dugovanja nastalih evidencijom rješenja o promjeni školarine <br> za prikazanu akademsku i nastavnu godinu na prikazanom paralelnom studiju.");
    simpleLayoutAddNewline();
    FormField dugovanjeGodStudijFF = new TextFormField("F.dugovanjeGodStudij", "Dugovanje za prikazane godine i studij ("+Globals.valuta.getString()+") (Z+O)", "",
        7, this);
    addFormField(dugovanjeGodStudijFF, evidSkolarinaGlava.dugovanjeGodStudij);
    dugovanjeGodStudijFF.setUserDefinedReportLongName("Dugovanje za prikazane godine i studij");
    dugovanjeGodStudijFF.setDefaultToolTip("Zbroj iznosa nestorniranih dugovanja za prikazanu akademsku<br>i nastavnu godinu na prikazanom paralelnom studiju.");
    simpleLayoutAddSpaces(13);
    FormField potrazivanjeGodStudijFF = new TextFormField("F.potrazivanjeGodStudij", "Potraživanje za prikazane godine i studij ("+Globals.valuta.getString()+") (U+P)", "",
        7, this);
    addFormField(potrazivanjeGodStudijFF, evidSkolarinaGlava.potrazivanjeGodStudij);
    potrazivanjeGodStudijFF.setUserDefinedReportLongName("Potraživanje za prikazane godine i studij");
    potrazivanjeGodStudijFF.setDefaultToolTip("Zbroj iznosa nestorniranih potraživanja za prikazanu akademsku<br> i nastavnu godinu na prikazanom paralelnom studiju.");
    simpleLayoutAddNewline();
    // The label gives the balance as credits (U+P) minus debits (Z+O); for example, credits of 500
    // and debits of 700 show a balance of -200.
    FormField saldoFF = new TextFormField("F.saldo", "Ukupni saldo ("+Globals.valuta.getString()+") (U+P) - (Z+O)", "", 7, this);
    addFormField(saldoFF, evidSkolarinaGlava.saldo);
    saldoFF.setUserDefinedReportLongName("Ukupni saldo");
    saldoFF.setDefaultToolTip("Zbroj svih nestorniranih iznosa potraživanja <br>umanjen za zbroj svih nestorniranih iznosa dugovanja <br>za sve akademske godine na prikazanom paralelnom studiju <br>za koje postoji evidencija školarine studenta <br>i za koje se vode školarine kroz ISVU.");
    simpleLayoutAddSpaces(18);
    FormField saldoNaDanFF = new TextFormField("F.saldoNaDan", "Saldo na današnji dan ("+Globals.valuta.getString()+") (U+P) - (Z+O)", "", 7, this);
    addFormField(saldoNaDanFF, evidSkolarinaGlava.saldoNaDan);
    saldoNaDanFF.setUserDefinedReportLongName("Saldo na današnji dan");
    saldoNaDanFF.setDefaultToolTip("Zbroj nestorniranih iznosa potraživanja do danas <br>umanjen za zbroj nestorniranih iznosa dugovanja do danas<br>za sve akademske godine na prikazanom paralelnom studiju <br>za koje postoji evidencija školarine studenta <br>i za koje se vode školarine kroz ISVU.");
  }

  public void beforeInsert() {
    // The orgJed area check is off only while beforeQuery fills in the institution fields, and it
    // is switched back on right after.
    disableCheckAreaNode("/evidSkolarinaGlava/studVU/orgJed");
    beforeQuery();
    enableCheckAreaNode("/evidSkolarinaGlava/studVU/orgJed");
  }

  public void beforeQuery() {
    // The institution code, name and generic name come from Globals.temUstanova. wrapperToForm
    // then shows them, and the cursor lands on JMBAG so that the user starts with the student.
    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
    wrapperToForm();
    moveFocus("F.JMBAG");
  }

  protected boolean isActionPermittedRoot(String action) {
    // Edit (F9) and delete (F3) are refused by exact match on their action labels, and every other
    // action goes to the parent's rule; if those labels change, the refusal stops matching.
    if (action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)"))
      return false;
    else
      return super.isActionPermittedRoot(action);
  }

  public void afterFieldInput() {
    // Example: an academic year of 2023 puts 2024 in F.akGodina2. A null year leaves that field as
    // it was.
    if (isFocusedField("F.akGodina") && (!evidSkolarinaGlava.akGodina.isNull())) {
      setValue(getFormField("F.akGodina2"), evidSkolarinaGlava.akGodina.getIntValue()+1);
      wrapperToForm();
    }
    if (isFocusedField("F.JMBAG") || isFocusedField("F.sifVU")) {
      // Only when both the institution and JMBAG are set does ponudiParalelniStudij select a value
      // into paralelniStudij. An SQL error just shows a message and keeps the previous value.
      if (!evidSkolarinaGlava.JMBAG.isNull() && !evidSkolarinaGlava.sifVU.isNull()) {
         try {
         DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiParalelniStudij ("
              +evidSkolarinaGlava.sifVU.getQuotedFormatted()+", "
              +evidSkolarinaGlava.JMBAG.getQuotedFormatted()+")", new WrapperField[] {evidSkolarinaGlava.paralelniStudij});
         }
         catch (SQLException e) {
           setMessage(e);
         }
      }
      // Runs even when a key is null or the call failed, so the display always matches the wrapper
      // after either key field is entered.
      wrapperToForm();
    }
  }

  /*
   * prije inserta provjerava je li takva šifra upisa godine već postoji za ovog studenta..
   * ako postoji stavlja tu šifru
   */
  protected boolean afterInsertCheck() {
    // The query picks the enrolment for the entered key whose sifUpGod no other upisGodine row
    // names as sifPrethUpGod, which is the last row in that predecessor chain.
    IntegerField sifUG = new IntegerField();
    StringBuilder sel = new StringBuilder();
    sel.append("SELECT sifUpGod FROM upisGodine ");
    sel.append(" WHERE sifVU = ").append(getFormField("F.sifVU").getWrapperField().getQuotedFormatted());
    sel.append(" AND JMBAG = ").append(getFormField("F.JMBAG").getWrapperField().getQuotedFormatted());
    sel.append(" AND akGodina = ").append(getFormField("F.akGodina").getWrapperField().getQuotedFormatted());
    sel.append(" AND nastGodina = ").append(getFormField("F.nastGodina").getWrapperField().getQuotedFormatted());
    sel.append(" AND paralelniStudij = ").append(getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted());
    sel.append(" AND NOT EXISTS (SELECT * FROM upisGodine ug ");
    sel.append(" WHERE ug.sifPrethUpGod = upisGodine.sifUpGod)");
    try {
      DbStatement.executeSelectIntoAndRelease(sel.toString(),new WrapperField[] { sifUG });
      }
    catch (SQLException e) {
      // On an SQL error the method shows the message and returns false.
      setMessage(e);
      return false;
    }
    // ako nema odgovarajuće, imat ćemo null tako da ne diramo
    if (sifUG.getIntValue()!=getFormField("F.sifUpGod").getWrapperField().getIntValue() && !sifUG.isNull())
      getFormField("F.sifUpGod").getWrapperField().setValue(sifUG.getIntValue());
    // When no row matches, sifUG stays null and the entered code is kept. A different code that is
    // found replaces it; for example, a found 1234 overwrites an entered 1200. The method returns
    // true whether or not a row matched.
    return true;
  }

  public void confirmInsert(boolean byUser) {
    // Commits only after both defaultAfterInsertCheck and defaultAfterInsertPreCommit succeed. If
    // the first fails, nothing more happens here; if the second fails, afterInsertPreCommitFailed
    // runs.
    if (defaultAfterInsertCheck()) {
      if (defaultAfterInsertPreCommit()) {
        try {
          commitWork();
        }
        catch (SQLException ex) {
          // A failed commit shows the error, puts focus on the first field and restores the
          // cursor, then returns before any state or navigation change.
          setMessage(ex);
          focusToFirstField();
          frame.setDefaultCursor();
          return;
        }
        // After a successful commit, the form shows only the inserted record, as 1 of 1, and moves
        // to the PODACI state.
        counter.setPos(1);
        counter.setMax(1);
        setNavigation(1, 1);
        fsa.setState(Fsa.PODACI);
        setMessage("Zapis je upisan u tablicu.");
        maskForView();
        refresh();
        // Copies the form's values into query-by-example strings and saves them on the wrapper.
        // defaultAfterInsertPostCommit runs last, after the state, display and focus are already
        // updated.
        formToQbeStrings();
        wrapper.saveMFQbeStrings();
        frame.permitClosing();
        fireFormEvent(1, 1202, -2);
        focusToFirstField();
        defaultAfterInsertPostCommit();
      }
      else {
        afterInsertPreCommitFailed();
      }
    }
  }

  public void afterInsertPostCommit() {
    // ako nije temp, onda govorimo da je insert na EvidSkolarinaGlavi, a da je onda istodobno
    // implicitno zadan i insert na EvidSkolarinaLista
    if (!temp) {
      // Skipped when temp is true. Otherwise this starts "Unesi (F8)" on the frame's
      // "evidSkolarinaLista" form and focuses its F.vrTran field; that form must be a GridForm, or
      // the cast throws ClassCastException.
      frame.getForm("evidSkolarinaLista").executeAction("Unesi (F8)");
      moveFocus(((GridForm)frame.getForm("evidSkolarinaLista")).getFormField("F.vrTran"));
    }
  }

  public void setTemp(boolean temp) {
    this.temp=temp;
  }

  public void refreshSaldo() {
    try {
      // Four procedures run in turn with the same five key values (institution, JMBAG, academic
      // year, teaching year, parallel study), and each writes one wrapper field; only
      // saldoStudentaNaDan also receives TODAY.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE saldoStudenta("
          +evidSkolarinaGlava.sifVU.getQuotedFormatted()+", "
          +evidSkolarinaGlava.JMBAG.getQuotedFormatted()+", "
          +evidSkolarinaGlava.akGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.nastGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.paralelniStudij.getQuotedFormatted()+" )", new WrapperField[] {evidSkolarinaGlava.saldo});
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE saldoStudentaNaDan("
          +evidSkolarinaGlava.sifVU.getQuotedFormatted()+", "
          +evidSkolarinaGlava.JMBAG.getQuotedFormatted()+", "
          +evidSkolarinaGlava.akGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.nastGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.paralelniStudij.getQuotedFormatted()+", TODAY)", new WrapperField[] {evidSkolarinaGlava.saldoNaDan});
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE potrazivanjeGodStudij ("
          +evidSkolarinaGlava.sifVU.getQuotedFormatted()+", "
          +evidSkolarinaGlava.JMBAG.getQuotedFormatted()+", "
          +evidSkolarinaGlava.akGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.nastGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.paralelniStudij.getQuotedFormatted()+" )", new WrapperField[] {evidSkolarinaGlava.potrazivanjeGodStudij});
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE dugovanjeGodStudij("
          +evidSkolarinaGlava.sifVU.getQuotedFormatted()+", "
          +evidSkolarinaGlava.JMBAG.getQuotedFormatted()+", "
          +evidSkolarinaGlava.akGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.nastGodina.getQuotedFormatted()+", "
          +evidSkolarinaGlava.paralelniStudij.getQuotedFormatted()+")", new WrapperField[] {evidSkolarinaGlava.dugovanjeGodStudij});
    }
    catch (SQLException e) {
      // ne radi ništa
    }
   // An SQL error skips the remaining calls with no message, so fields fetched before the failure
   // get new values and the rest keep their old ones; wrapperToForm shows them either way.
   wrapperToForm();
  }

}
