/*
 * Edits a funding-decision row tied to a student's enrolment and lets the user record a new
 * funding basis for it. The constructor builds the wrapper first, then the fields bound to its
 * columns, then adds them to the form. On insert, defaults are filled, a generated decision number
 * is fetched by a stored procedure, and the number, date and new-basis fields stay unfocusable
 * until findJMBAG locates the student's latest enrolment. Field hooks then copy the enrolment's
 * basis and look up descriptions. The checks require a new basis, and after commit a procedure
 * decides whether to warn about tuition.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.RjesFinTrenutniWrapper;

import java.sql.SQLException;

public class RjesFinTrenutniForm extends FreeForm {

  /**
   * Typed handle to the same object given to setWrapper, so fields can bind to its columns; it is
   * set in setDefaultWrapper and read by every later method.
   */
  protected RjesFinTrenutniWrapper rjesFin;

  public RjesFinTrenutniForm(FormFrame frame) {
    super(frame);

    // inicijalizacija forme
    setDefaultWrapper();
    // Must follow setDefaultWrapper, because field creation dereferences rjesFin; addToForm runs
    // last, once every field exists.
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setDetachPattern(
      "/rjesFin/upisGodine/studVU/stud/*|"+
      "/rjesFin/upisGodine/studVU/orgJed/*|"+
      "/rjesFin/upisGodine/studVU/mjestoRada/*|"+
      "/rjesFin/upisGodine/studVU/smjer/*|"+
      "/rjesFin/upisGodine/centarVU/*|"+
      "/rjesFin/upisGodine/studStudijVU/*|"+
      "/rjesFin/upisGodine/upisGodinePreth/*");

    // The assignment inside the call makes rjesFin and the inherited wrapper one object, so
    // wrapper.checkRefInt below acts on the same row.
    setWrapper((rjesFin = new RjesFinTrenutniWrapper(rwec)));
    rjesFin.setDefaultOrderBy();
  }

  // Postavlja polja forme
  public void setDefaultFormFields() {
    FormField sifUpGodStariFF = new TextFormField("F.sifUpGodStari", "Šifra upisa godine", "", 4, this);
    // Holds the key of the enrolment that findJMBAG found; afterFieldInsert and afterInsertCheck
    // test it for null to learn whether the lookup has already succeeded.
    addFormField(sifUpGodStariFF, rjesFin.sifUpGodStari, false);

    FormField upisGodineSifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
    addFormField(upisGodineSifVUFF, rjesFin.upisGodine.sifVU);
    upisGodineSifVUFF.setEchoInputEnabled(true);
    upisGodineSifVUFF.setDefaultToolTip("Šifra");

    FormField upisGodineNazVUFF = new TextFormField("F.nazVU", "", "", 29, this);
    addFormField(upisGodineNazVUFF, rjesFin.upisGodine.studVU.orgJed.nazOrgJed);
    upisGodineNazVUFF.setDefaultToolTip("Naziv");
    upisGodineNazVUFF.setUserDefinedReportLongName("Naziv VU");

    simpleLayoutAddNewline();

    FormField upisGodineJMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
    addFormField(upisGodineJMBAGFF, rjesFin.upisGodine.JMBAG);
    upisGodineJMBAGFF.setDefaultToolTip("JMBAG");
    upisGodineJMBAGFF.setEchoInputEnabled(true);

    FormField upisGodineImeFF = new TextFormField("F.Ime", "", "", 11, this);
    addFormField(upisGodineImeFF, rjesFin.upisGodine.studVU.stud.imeStud);
    upisGodineImeFF.setDefaultToolTip("Ime");

    FormField upisGodinePrezimeFF = new TextFormField("F.Prez", "", "", 14, this);
    addFormField(upisGodinePrezimeFF, rjesFin.upisGodine.studVU.stud.prezStud);
    upisGodinePrezimeFF.setDefaultToolTip("Prezime");

    simpleLayoutAddNewline();

    FormField upisGodineAkGodinaFF = new TextFormField("F.upisGodineAkGodina", "Akademska godina", "", 4, this);
    addFormField(upisGodineAkGodinaFF, rjesFin.upisGodine.akGodina);

    FormField upisGodineNastGodinaFF = new TextFormField("F.upisGodineNastGodina", "Nastavna godina", "", 2, this);
    addFormField(upisGodineNastGodinaFF, rjesFin.upisGodine.nastGodina);

    // Values and labels pair by index, so "N" shows as "Ne" and "3" as "Treći"; "N" is also the
    // default that beforeQuery and beforeInsert set.
    String[] values = { "N", "1", "2", "3", "4", "5" };
    String[] displayValues = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
    FormField upisGodineParalelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.upisGodineParalelniStudij",
        "Paralelan studij", "", 2, values, displayValues, "N", false, this);
    addFormField(upisGodineParalelniStudijFF, rjesFin.upisGodine.paralelniStudij);
    upisGodineParalelniStudijFF.setEchoInputEnabled(true);

    simpleLayoutAddNewline();

    FormField upisGodineSifTemeljFinFF = new TextFormField("F.upisGodineSifTemeljFin", "Temelj financiranja studija u upisnom listu", "", 4, this);
    addFormField(upisGodineSifTemeljFinFF, rjesFin.upisGodine.sifTemeljFin);
    upisGodineSifTemeljFinFF.setDefaultToolTip("Šifra");

    FormField temeljFinOpisTemeljFinFF = new TextFormField("F.temeljFinOpisTemeljFin", "", "", 29, this);
    addFormField(temeljFinOpisTemeljFinFF, rjesFin.upisGodine.temeljFinStudij.opisTemeljFin);
    temeljFinOpisTemeljFinFF.setDefaultToolTip("Naziv");

    simpleLayoutAddNewline();

    FormField sifTemeljFinNovoFF = new TextFormField("F.sifTemeljFinNovo", "Stari temelj financiranja", "", 4, this);
    // The user cannot edit this field; afterFieldInsert fills it from the enrolment's basis when
    // it is empty.
    addFormField(sifTemeljFinNovoFF, rjesFin.sifTemeljFinNovo);
    sifTemeljFinNovoFF.setDefaultToolTip("Šifra");
    sifTemeljFinNovoFF.setInputEnabled(false);
    sifTemeljFinNovoFF.setUpdateEnabled(false);

    FormField temeljFinStudijOpisTemeljFinFF = new TextFormField("F.temeljFinStudijOpisTemeljFin", "", "", 29, this);
    addFormField(temeljFinStudijOpisTemeljFinFF, rjesFin.temeljFinStudij.opisTemeljFin);
    temeljFinStudijOpisTemeljFinFF.setDefaultToolTip("Naziv");

    simpleLayoutAddNewline();

    FormField sifTemeljFinUnboundFF = new TextFormField("F.sifTemeljFinUnbound", "Novi temelj financiranja", "", 4, this);
    // The basis the user enters; both save checks reject a null value, and afterFieldInsert looks
    // up its description into the read-only field below.
    addFormField(sifTemeljFinUnboundFF,  rjesFin.sifTemeljFinUnbound);
    sifTemeljFinUnboundFF.setDefaultToolTip("Šifra");
    sifTemeljFinUnboundFF.setInputEnabled(true);
    sifTemeljFinUnboundFF.setUpdateEnabled(true);
    sifTemeljFinUnboundFF.setUserDefinedReportLongName("Novi temelj financiranja");

    FormField opisTemeljFinUnboundFF = new TextFormField("F.opisTemeljFinUnbound", "", "", 29, this);
    addFormField(opisTemeljFinUnboundFF, rjesFin.opisTemeljFinUnbound);
    opisTemeljFinUnboundFF.setDefaultToolTip("Naziv");
    opisTemeljFinUnboundFF.setInputEnabled(false);
    opisTemeljFinUnboundFF.setUpdateEnabled(false);
    opisTemeljFinUnboundFF.setUserDefinedReportLongName("Opis temelja financiranja studija");

    simpleLayoutAddNewline();

    FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
    addFormField(brojRjesenjeFF, rjesFin.brojRjesenje);

    FormField genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 5, this);
    // Filled only by beforeInsert from the procedure result, never by the user.
    addFormField(genBrojRjesenjeFF, rjesFin.genBrojRjesenje);
    genBrojRjesenjeFF.setInputEnabled(false);
    genBrojRjesenjeFF.setUpdateEnabled(false);

    simpleLayoutAddNewline();

    FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
    addFormField(datumRjesenjeFF, rjesFin.datumRjesenje);

    FormField oznVrstaRjesFinFF = new TextFormField("F.oznVrstaRjesFin", "Vrsta rješenje o financiranju", "", 3, this);
    addFormField(oznVrstaRjesFinFF, rjesFin.oznVrstaRjesFin, false);

  }

  // Preddefinirane vrijednosti za pretragu
  @Override
  public void beforeQuery() {
    // Query defaults: the institution from Globals.temUstanova, a non-parallel study and type "T";
    // wrapperToForm then shows them.
    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.upisGodineParalelniStudij"), "N");

    setValue(getFormField("F.oznVrstaRjesFin"), "T");

    wrapperToForm();

    // Namjesti kursor na polje JMBAG
    moveFocus(getFormField("F.JMBAG"));
  }

  @Override
  public void beforeInsert() {
    // The orgJed check area is disabled while defaults are set and re-enabled on both the error
    // return and the normal end, so it never stays disabled after this method.
    disableCheckAreaNode("/rjesFin/upisGodine/studVU/orgJed");

    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.upisGodineParalelniStudij"), "N");

    setValue(getFormField("F.datumRjesenje"), DateField.getToday());
    setValue(getFormField("F.oznVrstaRjesFin"), "T");

    // These stay locked until findJMBAG succeeds and re-enables them, so the student identity is
    // entered first.
    setFocusEnabled("F.brojRjesenje", false);
    setFocusEnabled("F.datumRjesenje", false);
    setFocusEnabled("F.sifTemeljFinUnbound", false);

    try {
      WrapperField wf_genBrojRjesenje[] = new WrapperField[1];
      wf_genBrojRjesenje[0] = new IntegerField();
      // The quoted institution code is passed to the procedure, and its single result is read into
      // a one-element array.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesRjesFin("+
        rjesFin.upisGodine.sifVU.getQuotedFormatted()+
        ") ", wf_genBrojRjesenje);
      // Only a positive number is stored; zero or a negative result leaves genBrojRjesenje as it
      // was.
      if (wf_genBrojRjesenje[0].getIntValue() > 0)
        rjesFin.genBrojRjesenje.setValue(wf_genBrojRjesenje[0].getIntValue());
      
    } 
    catch (SQLException e) {
      // On failure the message is shown and the refresh and focus move below are skipped.
      setMessage(e);
      enableCheckAreaNode("/rjesFin/upisGodine/studVU/orgJed");
      return;
    }
    
    wrapperToForm();

    // Namjesti kursor na polje JMBAG
    moveFocus(getFormField("F.JMBAG"));

    enableCheckAreaNode("/rjesFin/upisGodine/studVU/orgJed");
  }

  // Traži posljednji upisni list studenta (onaj koji nema nasljednika)
  private boolean findJMBAG() {
    // Selects the enrolment for this institution, student and parallel flag that no other
    // enrolment names in sifPrethUpGod; with rows 10 and 11 where row 11 has sifPrethUpGod 10, row
    // 10 is excluded and 11 is returned. Field values are embedded via getQuotedFormatted.
    String upit =
        "SELECT upisGodine.sifUpGod "+
            "FROM upisGodine "+
            " WHERE"+ 
            " upisGodine.sifVU = "+
            getFormField("F.sifVU").getWrapperField().getQuotedFormatted()+ 
            " AND upisGodine.JMBAG = "+
            getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+
            " AND upisGodine.paralelniStudij = "+
            getFormField("F.upisGodineParalelniStudij").getWrapperField().getQuotedFormatted()+
            " AND NOT EXISTS (SELECT * FROM upisGodine upisGodineNaslj "+
            " WHERE upisGodineNaslj.sifVU = "+
            getFormField("F.sifVU").getWrapperField().getQuotedFormatted()+
            " AND upisGodineNaslj.JMBAG = "+
            getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+
            " AND upisGodineNaslj.paralelniStudij = "+
            getFormField("F.upisGodineParalelniStudij").getWrapperField().getQuotedFormatted()+
            " AND upisGodineNaslj.sifPrethUpGod = upisGodine.sifUpGod)";
    IntegerField sifra = new IntegerField();
    try {
      DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { sifra });
      // No matching row leaves sifra null, which gives an alert and false, so the caller knows no
      // enrolment was chosen.
      if (sifra.isNull()){
        setMessage("Ne postoji upisni list za studenta.", Message.ALERT);
        return false;
      }
      setValue(getFormField("F.sifUpGodStari"), sifra.getIntValue());

      setFocusEnabled("F.brojRjesenje", true);
      setFocusEnabled("F.datumRjesenje", true);
      setFocusEnabled("F.sifTemeljFinUnbound", true);

      // checkRefInt runs on the newly set key before wrapperToForm, so the form shows the
      // wrapper's state after the check.
      wrapper.checkRefInt(rjesFin.sifUpGodStari);
      wrapperToForm();
      // The identity fields are then locked, so the chosen enrolment cannot drift from what was
      // typed, and focus moves to the new basis.
      setFocusEnabled("F.sifVU", false);
      setFocusEnabled("F.JMBAG", false);
      setFocusEnabled("F.upisGodineParalelniStudij", false);
      moveFocus(getFormField("F.sifTemeljFinUnbound"));

      return true;
    }
    catch (SQLException e) {
      setMessage(e);
      return false;
    }
  }

  public void afterFieldInsert_BeforeCheckIntegrities() {
    // The lookup runs only while focus is on one of the three identity fields and all three hold
    // values.
    if( (isFocusedField("F.JMBAG") || isFocusedField("F.sifVU") || isFocusedField("F.upisGodineParalelniStudij"))
        && !getFormField("F.sifVU").getWrapperField().isNull() 
        && !getFormField("F.upisGodineParalelniStudij").getWrapperField().isNull()
        && !getFormField("F.JMBAG").getWrapperField().isNull())
        findJMBAG();
  }

  @Override
  public void afterFieldUpdate() {
    // Updates reuse the insert logic unchanged.
    afterFieldInsert();
  }

  @Override
  public void afterFieldInsert() {
    // Nothing happens until an enrolment has been found.
    if (!getFormField("F.sifUpGodStari").getWrapperField().isNull()) {
      // The basis is copied only while empty, so later field edits do not overwrite it; e.g. an
      // enrolment basis of 2 becomes 2 here once, then checkRefInt and wrapperToForm show its
      // data.
      if (getFormField("F.sifTemeljFinNovo").getWrapperField().isNull()) {
        setValue(getFormField("F.sifTemeljFinNovo"), getFormField("F.upisGodineSifTemeljFin").getWrapperField().getIntValue());
        try {
          wrapper.checkRefInt(rjesFin.sifTemeljFinNovo);
        }
        catch (SQLException e) {
          setMessage(e);
          // A failed check returns before the new-basis description lookup.
          return;
        }
        wrapperToForm();
      }

      // The description is queried on every pass while a new basis is set; if no row matches, opis
      // stays null and the previous description remains.
      if (!getFormField("F.sifTemeljFinUnbound").getWrapperField().isNull()) {
        String upit =
            "SELECT opisTemeljFin "+
                "FROM temeljFinStudij "+
                " WHERE sifTemeljFin = "+
                getFormField("F.sifTemeljFinUnbound").getWrapperField().getQuotedFormatted();
        CharField opis = new CharField();
        try {
          DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { opis });
          if (!opis.isNull())
            setValue(getFormField("F.opisTemeljFinUnbound"), opis.getFormatted());
        }
        catch (SQLException e) {
          setMessage(e);
        }
      }
    }
  }

  @Override
  public boolean afterInsertCheck() {
    // Starts true, so when sifUpGodStari is already set the check passes without querying again.
    boolean found = true;
    if (getFormField("F.sifTemeljFinUnbound").getWrapperField().isNull()) {
      setMessage("Potrebno je unijeti novi temelj financiranja.", Message.ALERT);
      return false;
    }
    // An insert saved before the field hook ran still gets its enrolment lookup here, but only if
    // all three identity fields are filled.
    if (getFormField("F.sifUpGodStari").getWrapperField().isNull()) {
      if (getFormField("F.sifVU").getWrapperField().isNull()
          || getFormField("F.upisGodineParalelniStudij").getWrapperField().isNull()
          || getFormField("F.JMBAG").getWrapperField().isNull()) {
        setMessage("Nisu upisane odgovarajuće vrijednosti za JMBAG,\nšifru visokog učilišta i paralelnost studija.", Message.ALERT);
        return false;
      }
      found = findJMBAG();
    }
    return found;
  }

  @Override
  public boolean afterUpdateCheck() {
    // Updates need only the new basis; the enrolment key is not rechecked.
    if (getFormField("F.sifTemeljFinUnbound").getWrapperField().isNull()) {
      setMessage("Potrebno je unijeti novi temelj financiranja.", Message.ALERT);
      return false;
    }
    return true;   
  }

  @Override
  public void afterInsertPostCommit() {
    // The procedure returns one count for the enrolment's institution and academic year; only the
    // value 1 triggers the tuition warning, and any other value stays silent.
    SmallintField cnt = new SmallintField();
    try {
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE skolarinaSeVodiKrozIsvu("+
          rjesFin.upisGodine.sifVU.getQuotedFormatted()+", "+
          rjesFin.upisGodine.akGodina.getQuotedFormatted()+")",
          new WrapperField[] { cnt });
    }
    catch (SQLException e) {
      // The commit has already happened, so an error here is only reported and skips the warning.
      setMessage(e);
      return;
    }

    if (cnt.getIntValue() == 1){
      MessageDialog.warning("Provjerite školarine."+
          "\nPromjenom temelja financiranja možda se mijenjaju i školarine."+
          "\nŠkolarine možete promijeniti evidencijom Rješenja o promjeni školarine.");
    }

  }

}
