/*
 * Drives a Swing form for one upisGodine row. setDefaultWrapper builds the joined wrapper and its
 * sort order, and setDefaultFormFields binds every screen field to a member of that wrapper; the
 * framework hooks then run in turn for insert or query preparation, per-field reactions, checks,
 * pre-commit writes and post-commit follow-ups. While a row is being entered, afterFieldInsert
 * watches the key triple sifVU, JMBAG and paralelniStudij, and when it changes it calls stored
 * procedures that fill most remaining fields and show warning messages. The check and pre-commit
 * hooks refuse or confirm the save and keep studStudijVU, charges and the related list forms in
 * step with the row. State shared across hooks includes the wf_ key baseline, snapshots taken
 * before edits, copyWrapper with dataSaved for restoring input after a failed insert, the adminMod
 * flag, and a static per-sifVU cache of paramVU rows.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.ParamVUWrapper;
import isvu.db.wrapper.stud.UpisGodineWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Form class whose instance fields split into the bound wrapper upisGodine, per-insert
 * change-detection baselines, snapshots taken before an edit, and mode flags; only
 * skolarinaKrozIsvu is static, so it is shared by every instance of the form.
 */
public class UpisGodineForm extends FreeForm {
  /**
   * Created in setDefaultWrapper and handed to setWrapper, so the inherited wrapper and this field
   * refer to the same object; every form field, query string and procedure argument in this class
   * reads or writes its members.
   */
  protected UpisGodineWrapper upisGodine;

  /**
   * Baseline copies of the key values, set at the end of beforeInsert and again after each
   * key-field entry in afterFieldInsert; comparing against them is how afterFieldInsert decides
   * whether a key really changed and the offer procedures must run again.
   */
  private WrapperField wf_sifVU = new IntegerField(); 
  private WrapperField wf_JMBAG = new CharField();
  private WrapperField wf_paralelniStudij = new CharField();
  /**
   * Unlike the other three baselines, this one is set only in beforeInsert, so during one insert
   * every change of akGodina away from its starting value reruns ponudiDatPravaDo, even when the
   * same year is entered twice.
   */
  private WrapperField wf_akGodina = new SmallintField();

  /**
   * Set to true by afterInsertPreCommitFailed after saveData has copied the row; beforeInsert
   * consumes it once, restoring the copy through loadData and resetting the flag, instead of
   * offering a fresh oznTipIndeks.
   */
  boolean dataSaved=false;
 
  /**
   * Read through isAdminMod in afterUpdatePreCommit; when true, the commit also waits on
   * commitInconsitencies, and admin mode is switched off through the parent frame whatever that
   * check returns.
   */
  private boolean adminMod=false;

  /**
   * Built without an expand constraint and used only as the target of saveData and the source of
   * loadData, so it carries the user's input across a failed insert and the new insert that
   * follows.
   */
  protected UpisGodineWrapper copyWrapper;
  /**
   * Snapshot taken by beforeFieldUpdate so that afterFieldUpdate can tell whether sifPosStat
   * actually changed and skip the name lookup otherwise.
   */
  private SmallintField saveSifPosStat=new SmallintField();
  /**
   * These two snapshots are written only in beforeUpdate under Globals.isPDS; on the insert path,
   * which also runs afterUpdatePreCommit, they still hold whatever the last update left in them.
   */
  private SmallintField saveRbrElUstNastLjeto=new SmallintField();
  private SmallintField saveRbrElUstNastZima=new SmallintField();
  
  /**
   * Maps a sifVU Integer to its fetched ParamVUWrapper. It is filled lazily by isSkolarinaKrozISVU
   * and no code here removes entries, so a row fetched once is reused for the life of the class by
   * every form instance.
   */
  private static Map skolarinaKrozIsvu = new HashMap(10);
  
  /**
   * The constructor order matters: setDefaultWrapper must create upisGodine before
   * setDefaultFormFields binds fields to its members, and addToForm runs last, after all fields
   * exist.
   */
  public UpisGodineForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  // Sets default parts of wrapper common for all forms.
  //
  public void setDefaultWrapper() {
    // The attach pattern joins several paths with "|"; fields bound later to studVU.stud.imeStud,
    // studVU.orgJed.nazOrgJed, temeljFinStudij.opisTemeljFin, indUpis.opisIndUpis,
    // centarVU.nazCentarVU and studStudijVU members read through these paths, so removing a path
    // affects the fields that use it.
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

    rwec.setAttachPattern("/upisGodine/studVU"
      + "|/upisGodine/temeljFinStudij"
      + "|/upisGodine/centarVU"
      + "|/upisGodine/indUpis"
      + "|/upisGodine/studStudijVU"
      + "|/upisGodine/studStudijVU/tipIndeks"
      + "|/upisGodine/studVU/stud"
      + "|/upisGodine/studVU/stud/narod"
      + "|/upisGodine/studVU/orgJed/mjesto"
      + "|/upisGodine/studVU/orgJed/genOrgJed"
    );
    setWrapper(upisGodine = new UpisGodineWrapper(rwec));

    // The six fields pair with the six directions by position: institution, surname, first name
    // and JMBAG ascending, then akGodina and nastGodina descending, so within one student the
    // latest academic year and highest nastGodina are listed first.
    wrapper.setOrderBy(new WrapperField[]
      { upisGodine.sifVU, upisGodine.studVU.stud.prezStud, upisGodine.studVU.stud.imeStud
      , upisGodine.JMBAG, upisGodine.akGodina, upisGodine.nastGodina}
    , new String[] {"ASC", "ASC", "ASC", "ASC", "DESC", "DESC"});

    // The five child names collected here are passed to setCheckRefConstraintExcludeList, so the
    // wrapper's reference constraint check leaves out these relations.
    ArrayList excludeList = new ArrayList();
    excludeList.add("upGodSmjer"); // /upisGodine/upGodSmjer - 1:n relacija.
    excludeList.add("evidSkolarina"); // /upisGodine/evidSkolarina - 1:n relacija.
    excludeList.add("upisGodineRbrElUstNast"); // /upisGodine/upisGodineRbrElUstNast - 1:n relacija.
    excludeList.add("upisGodineRbrElUstNastPDS"); // /upisGodine/upisGodineRbrElUstNastPDS - 1:n relacija.
    excludeList.add("rjesParalelStudij"); // /upisGodine/rjesParalelStudij - 1:n relacija.
    upisGodine.setCheckRefConstraintExcludeList(excludeList);
    // Created once per form and reused by every saveData call, each of which overwrites the
    // previous copy.
    copyWrapper=new UpisGodineWrapper();
   }

  // Sets default formfields placement and attributes.
  //
  public void setDefaultFormFields() {
    FormField ff;

    //sifUpGod
    ff = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 4, this);
    addFormField(ff, upisGodine.sifUpGod, false);
    
    //sifVU
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 7, this);
    addFormField(sifVUFF, upisGodine.sifVU);
    sifVUFF.setDefaultToolTip("Šifra");
    sifVUFF.setUpdateEnabled(false);
    //nazOrgJed
    FormField nazVUFF = new TextFormField("F.nazOrgJed", "", "", 39, this);
    addFormField(nazVUFF, upisGodine.studVU.orgJed.nazOrgJed);
    nazVUFF.setDefaultToolTip("Naziv");
    nazVUFF.setUserDefinedReportLongName("Naziv VU");
    //genOrgJed.nazOrgJed
    FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 19, this);
    addFormField(orgJedNazGenOrgJedFF, upisGodine.studVU.orgJed.genOrgJed.nazOrgJed);
    orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
    orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
    
    // next line
    simpleLayoutAddNewline();
    
    //JMBAG
    FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
    addFormField(JMBAGFF, upisGodine.JMBAG);
    JMBAGFF.setUpdateEnabled(false);
    JMBAGFF.setDefaultToolTip("JMBAG");
    
    //imeStud
    FormField imeStudFF = new TextFormField("F.imeStud", "", "", 24, this);
    addFormField(imeStudFF, upisGodine.studVU.stud.imeStud);
    imeStudFF.setDefaultToolTip("Ime");
    //prezStud
    FormField prezStudFF = new TextFormField("F.prezStud", "", "", 24, this);
    addFormField(prezStudFF, upisGodine.studVU.stud.prezStud);
    prezStudFF.setDefaultToolTip("Prezime");
    //mbrStudStari
    FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "", "", 9, this);
    addFormField(mbrStudStariFF, upisGodine.studVU.mbrStudStari);
    mbrStudStariFF.setDefaultToolTip("Lokalni mbr.");
    
        
    // next line
    simpleLayoutAddNewline();
    
    
    //paralelniStudij
    String[] values1 = { "N", "1", "2", "3", "4", "5"};
    String[] displayValues1 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};
    FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Studij  paralelni",
       "", 3, values1, displayValues1, "N", false, this);
    addFormField(paralelniStudijFF, upisGodine.paralelniStudij);
    paralelniStudijFF.setUpdateEnabled(false);
    
    simpleLayoutAddSpaces(1);
    
    //oznGlavniStudij
    String[] values2 = { "D", "N"};
    String[] displayValues2 = { "Da", "Ne"};
    
    
    
  
    // Both icons are loaded once and reused by every Da/Ne combo built below; with the value order
    // "D", "N", the first icon goes with "D" and the second with "N".
    ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
    // Every Da/Ne combo in this method is built in two ways: GUI version 1 uses the plain factory
    // call, and any other version passes the icon array and one extra boolean, with a width of 3.
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudij", "Glavni",
        "", 3, values2, displayValues2, "D", false, this);
      addFormField(oznGlavniStudijFF, upisGodine.studStudijVU.oznGlavniStudij);
      oznGlavniStudijFF.setDefaultToolTip("Glavni studij na VU");
    }
    else {
      FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudij", "Glavni",
        "", 3, values2, displayValues2, new Icon[] {yesIcon, noIcon}, "D", false, false, this);
      addFormField(oznGlavniStudijFF, upisGodine.studStudijVU.oznGlavniStudij);
      oznGlavniStudijFF.setDefaultToolTip("Glavni studij na VU");
    }
    
    
    simpleLayoutAddSpaces(1);
    // Razlog prestanka prava
    String[] valuesRPP = {"1", "2"};
    String[] displayValuesRPP = { "Završio studij", "Ispis sa VU"};
    // Bound to a member of the joined studStudijVU row, whose check area beforeInsert disables and
    // beforeUpdate enables; values "1" and "2" pair by index with their two display texts.
    FormField razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPrestanakPrava", "Zaključen",
      "", 6, valuesRPP, displayValuesRPP, " ", true, this);
    addFormField(razlogPrestanakPravaFF, upisGodine.studStudijVU.razlogPrestanakPrava);
    
    simpleLayoutAddSpaces(1);
    
    //oznTipIndeks
    FormField oznTipIndeksFF = new TextFormField("F.oznTipIndeks", "Tip indeksa", "", 2, this);
    // Editable in both insert and update; beforeInsert fills it through ponudiOznTipIndeks,
    // afterUpdateCheck refuses a null value, and afterUpdatePreCommit copies it to studStudijVU
    // when it differs there.
    addFormField(oznTipIndeksFF, upisGodine.oznTipIndeks);
    oznTipIndeksFF.setUpdateEnabled(true);
    oznTipIndeksFF.setInputEnabled(true);
    oznTipIndeksFF.setUserDefinedReportLongName("Tip indeksa");
      
    simpleLayoutAddSpaces(3);
    
    // Required by both afterInsertCheck and afterUpdateCheck. During insert it is filled by
    // afterFieldInsert and ponudiDatPravaDo, and it is cleared whenever one of the three key
    // values is null.
    FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Prava do", "", 7, this);
    addFormField(datPravaDoFF, upisGodine.datPravaDo);
    datPravaDoFF.setUpdateEnabled(true);
    datPravaDoFF.setInputEnabled(true);
    datPravaDoFF.setUserDefinedReportLongName("Prava do");
    
    
    // next line
    simpleLayoutAddNewline();
    FormField ff2;
    
    //akGodina
    FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 5, this);
    // akGodina itself is locked on update; entering it during insert makes afterFieldInsert fill
    // akGodina2 with the following year, for example 2023 gives 2024.
    addFormField(akGodinaFF, upisGodine.akGodina);
    akGodinaFF.setUpdateEnabled(false);

    
    simpleLayoutAddSpaces(-1);
    // aK Godina 2 ...
    FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 5, this);
    addFormField(akGodina2FF, upisGodine.akGodina2);
    akGodina2FF.setUserDefinedReportLongName("Ak.godina2");
    
    simpleLayoutAddSpaces(6);
    
    ff2 = new TextFormField("F.nastGodina", "Nastavna godina", "", 2, this);
    addFormField(ff2, upisGodine.nastGodina);
    ff2.setUpdateEnabled(false);
    
    simpleLayoutAddSpaces(3);
    // Values "0", "1" and "2" pair by index with their display texts; afterInsertCheck treats any
    // value above 0 as a branch change and then requires a predecessor row.
    String[] valuesPS = { "0", "1", "2"};
    String[] displayValuesPS = { "Ne", "Regularna", "Gubitak prava na prethodnom studiju"};
     
    FormField promjenaSmjeraFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.promjenaSmjera", "Promjena smjera",
      "", 18, valuesPS, displayValuesPS , "0",false, this);
    addFormField(promjenaSmjeraFF, upisGodine.promjenaSmjera);
    promjenaSmjeraFF.setInputEnabled(true);
    promjenaSmjeraFF.setUserDefinedReportLongName("Promjena smjera");  
  
  // next line
  simpleLayoutAddNewline();

  //sifTemeljFin
  FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Temelj financiranja studija", "", 2, this);
  addFormField(sifTemeljFinFF, upisGodine.sifTemeljFin);
  sifTemeljFinFF.setUpdateEnabled(false);
  

  //temeljFinStudij.opisTemeljFin
  FormField opisTemeljFinFF = new TextFormField("F.opisTemeljFin", "", "", 16, this);
  addFormField(opisTemeljFinFF, upisGodine.temeljFinStudij.opisTemeljFin);
  
  simpleLayoutAddSpaces(-1);

   //temeljFinStudij.placanje
  String[] values3 = { "D", "N"};
  String[] displayValues3 = { "Da", "Ne"};
  if (GUIApplicationContext.getGuiVersion() == 1) {
    FormField temeljFinStudijPlacanjeFF = ComboBoxFormFieldFactory.createComboBoxFormField
      ("F.temeljFinStudijPlacanje", "Plaćanje", "", 2, values3, displayValues3, "N", false, this);
    addFormField(temeljFinStudijPlacanjeFF, upisGodine.temeljFinStudij.placanje);
  }
  else {
    FormField temeljFinStudijPlacanjeFF = ComboBoxFormFieldFactory.createComboBoxFormField
      ("F.temeljFinStudijPlacanje", "Plaćanje", "", 3, values3, displayValues3,
        new Icon[] {yesIcon, noIcon}, "N", false, false, this);
    addFormField(temeljFinStudijPlacanjeFF, upisGodine.temeljFinStudij.placanje);
  }

  String[] valuesPosStat={"D","N"};
  String[] displayValuesPosStat={"koristi", "ne koristi"};
  // Built with a null default, unlike the Da/Ne combos above. koristiPosStat and sifPosStat are
  // both filled by ponudiUpisGodine during insert and copied to studStudijVU by
  // afterUpdatePreCommit when they differ there.
  FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat", "Pos. status",
     "", 4, valuesPosStat, displayValuesPosStat, null, true, this);
  addFormField(koristiPosStatFF, upisGodine.koristiPosStat);
  koristiPosStatFF.setUpdateEnabled(true);
  koristiPosStatFF.setInputEnabled(true);
  koristiPosStatFF.setDefaultToolTip("Student koristi pos. status");  
  koristiPosStatFF.setUserDefinedReportLongName("Pos. status");

  // Entering or changing this code refreshes nazPosStat through getNazPosStat, from
  // afterFieldInsert on insert and from afterFieldUpdate on update.
  FormField sifPosStatFF = new TextFormField("F.sifPosStat", "", "", 2, this);
  addFormField(sifPosStatFF, upisGodine.sifPosStat);
  sifPosStatFF.setUpdateEnabled(true);
  sifPosStatFF.setInputEnabled(true);
  sifPosStatFF.setDefaultToolTip("Šifra posebnog statusa");
  sifPosStatFF.setUserDefinedReportLongName("Šifra posebnog statusa");

  FormField posStatNazPosStatFF = new TextFormField("F.posStatNazPosStat", "", "", 15, this);
  addFormField(posStatNazPosStatFF, upisGodine.nazPosStat);
  posStatNazPosStatFF.setDefaultToolTip("Naziv posebnog statusa");
  posStatNazPosStatFF.setUserDefinedReportLongName("Naziv posebnog statusa");

 
  // next Line
  simpleLayoutAddNewline();
  
  //sifIndUpis
  FormField sifIndUpisFF = new TextFormField("F.sifIndUpis", "Indikator upisa", "", 2, this);
  // sifIndUpis, nastGodina and oznCentarVU are locked on update by default;
  // highlightLabelsForAdminMode unlocks all three and removeHighlightLabelsForAdminMode locks them
  // again.
  addFormField(sifIndUpisFF, upisGodine.sifIndUpis);
  sifIndUpisFF.setUpdateEnabled(false);
  
  // indUpis.opisIndUpis
  FormField opisIndUpisFF = new TextFormField("F.opisIndUpis", "", "", 13, this);
  addFormField(opisIndUpisFF, upisGodine.indUpis.opisIndUpis);
  
  simpleLayoutAddSpaces(1);
        //opisRazlogNeRacuna
        FormField opisRazlogNeRacunaFF = new TextFormField("F.opisRazlogNeRacuna", "Razlog neračunanja ponavljanja", "", 12, this);
        addFormField(opisRazlogNeRacunaFF, upisGodine.opisRazlogNeRacuna);
        opisRazlogNeRacunaFF.setUserDefinedReportLongName("Razlog neračunanja ponavljanja");

        simpleLayoutAddSpaces(3);

  //uPrekidu
  String[] valuesUPrekidu = { "D", "N"};
  String[] displayUPrekidu = { "Da", "Ne"};
  // Both branches disable update and input but keep query enabled, so uPrekidu can be used as a
  // search criterion but cannot be typed into when adding or editing a row.
  if (GUIApplicationContext.getGuiVersion() == 1) {
    ff2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.uPrekidu", "Studij u prekidu",
      "", 2, valuesUPrekidu, displayUPrekidu, "N", false, this);
    addFormField(ff2, upisGodine.uPrekidu);
    ff2.setUpdateEnabled(false);
    ff2.setInputEnabled(false);
    ff2.setQueryEnabled(true);
    ff2.setUserDefinedReportLongName("Studij u prekidu");
  }
  else {
    ff2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.uPrekidu", "Studij u prekidu",
      "", 3, valuesUPrekidu, displayUPrekidu, new Icon[] {yesIcon, noIcon},
      "N", false, false, this);
    addFormField(ff2, upisGodine.uPrekidu);
    ff2.setUpdateEnabled(false);
    ff2.setInputEnabled(false);
    ff2.setQueryEnabled(true);
    ff2.setUserDefinedReportLongName("Studij u prekidu");
  }

  // next line
  simpleLayoutAddNewline();
  
  //oznCentarVU
  FormField oznCentarVUFF = new TextFormField("F.oznCentarVU", "Centar visokog učilišta", "", 3, this);
  addFormField(oznCentarVUFF, upisGodine.oznCentarVU);
  oznCentarVUFF.setUpdateEnabled(false);
  
  //centarVU.nazCentarVU
  addFormField(new TextFormField("F.nazCentarVU", "", "", 10, this), upisGodine.centarVU.nazCentarVU);
  simpleLayoutAddSpaces(1);
  
  //datUpis
  addFormField(new TextFormField("F.datUpis", "Datum upisa", "", 7, this), upisGodine.datUpis);
  simpleLayoutAddSpaces(1);
  
  //nacinUpisa
  String[] values =     { "K", "S", "U"};
  String[] displayValues = { "Klasično", "Studomat", "Utočen"};
  // The "K" default and the disabled update and input leave nacinUpisa to be set from outside this
  // form; values pair by index with the three display texts.
  ff2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinUpisa", "Način", "", 4,
    values, displayValues, "K", true, this);
  addFormField(ff2, upisGodine.nacinUpisa, true);
  ff2.setUpdateEnabled(false);
  ff2.setInputEnabled(false);
  ff2.setDefaultToolTip("Način upisa");
  
  simpleLayoutAddSpaces(1);
  
  String[] values4 = { "D", "N"};
  String[] displayValues4 = { "Da", "Ne"};
  
  //obavioSve
  if (GUIApplicationContext.getGuiVersion() == 1) {
    ff2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.obavioSve", "Upis obavljen u cijelosti",
      "", 2, values4, displayValues4, "N", false, this);
    addFormField(ff2, upisGodine.obavioSve);
    ff2.setInputEnabled(false);
  }  
  else {
    ff2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.obavioSve", "Upis obavljen u cijelosti",
      "", 3, values4, displayValues4, new Icon[] {yesIcon, noIcon}, "N", false, false, this);
    addFormField(ff2, upisGodine.obavioSve);
    ff2.setInputEnabled(false);
  }
  
  // next line
  simpleLayoutAddNewline();
  
  //ECTSBodUkupno
  FormField ECTSBodUkupnoFF = new TextFormField("F.ECTSBodUkupno", "Osvojeno ECTS bodova ukupno", "", 4, this);
  // ECTSBodUkupno and ECTSBodUAkGodina are filled by the osvojioECTSUkupno and
  // osvojioECTSUAkGodina procedures in afterFieldInsert; the second is left untouched when
  // akGodina is null.
  addFormField(ECTSBodUkupnoFF, upisGodine.ECTSBodUkupno);
  ECTSBodUkupnoFF.setUserDefinedReportLongName("Osvojeno ECTS bodova ukupno");
  
  //ECTSBodUAkGodina
  FormField ECTSBodUAkGodinaFF = new TextFormField("F.ECTSBodUAkGodina", "u prikazanoj akademskoj godini", "", 4, this);
  addFormField(ECTSBodUAkGodinaFF, upisGodine.ECTSBodUAkGodina);
  ECTSBodUAkGodinaFF.setUserDefinedReportLongName("Osvojeno ECTS bodova u ak.god.");
  
  simpleLayoutAddSpaces(1);
  
  
  //studentGost
  if (GUIApplicationContext.getGuiVersion() == 1) {
    FormField studentGostFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.studentGost", "Gostujući student",
      "", 1, values3, displayValues3, "N", false, this);
    addFormField(studentGostFF, upisGodine.studentGost);
    studentGostFF.setUpdateEnabled(false);
    studentGostFF.setUserDefinedReportLongName("Gostujući student");
  }
  else {
    FormField studentGostFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.studentGost", "Gostujući student",
      "", 3, values3, displayValues3, new Icon[] {yesIcon, noIcon}, "N", false, false, this);
    addFormField(studentGostFF, upisGodine.studentGost);
    studentGostFF.setUpdateEnabled(false);
    studentGostFF.setUserDefinedReportLongName("Gostujući student");
  }
  
  simpleLayoutAddSpaces(1);

 //saldo 
 FormField saldoFF = new TextFormField("F.saldo", "Saldo/danas", "", 5, this);
 // saldo and saldoNaDan are filled only when akGodina and nastGodina are both known after
 // ponudiUpisGodine; saldoNaDan is the same calculation as of the database's TODAY.
 addFormField(saldoFF, upisGodine.saldo);
 saldoFF.setUserDefinedReportLongName("Saldo");

 simpleLayoutAddSpaces(-1);
 
 //saldo NaDan 
 FormField saldoNaDanFF = new TextFormField("F.saldoNaDan", "/", "", 5, this);
 addFormField(saldoNaDanFF, upisGodine.saldoNaDan);
 saldoNaDanFF.setUserDefinedReportLongName("Saldo danas");
 // The semester fields exist only under Globals.isPDS, and every other method that touches them,
 // including the getFormField calls in beforeUpdateCheck, runs under the same flag, so those
 // lookups are not made when the fields were never created.
 if(Globals.isPDS){
     
  addGraphicLine(9,2,35);
  simpleLayoutAddNewline();
  simpleLayoutAddSpaces(36);
    ///
      FormField rbrElUstNastZimaFF = new TextFormField("F.rbrElUstNastZima", "Upisani semestar   - zima","" , 3, this);
    addFormField(rbrElUstNastZimaFF, upisGodine.rbrElUstNastZima);
    rbrElUstNastZimaFF.setUpdateEnabled(true);
    rbrElUstNastZimaFF.setInputEnabled(true);
  ///
  FormField rbrElUstNastLjetoFF = new TextFormField("F.rbrElUstNastLjeto", "- ljeto","", 3, this);
  addFormField(rbrElUstNastLjetoFF, upisGodine.rbrElUstNastLjeto);
  rbrElUstNastLjetoFF.setUpdateEnabled(true);
  rbrElUstNastLjetoFF.setInputEnabled(true);
  ///
 }
  
   // next line
      simpleLayoutAddNewline(); 
   
    
      //sifPrethUpGod
    FormField upisGodinePrethSifPrethUpGodFF = new TextFormField("F.upisGodinePrethSifPrethUpGod", "Prethodnik", "", 4, this);
    // Filled by ponudiUpisGodine during entry and overwritten by getSifPrethUpGod in
    // afterInsertCheck just before saving; brojNasljednikaUpisnogLista counts the rows whose
    // sifPrethUpGod points at this row.
    addFormField(upisGodinePrethSifPrethUpGodFF, upisGodine.sifPrethUpGod, false);
    upisGodinePrethSifPrethUpGodFF.setUpdateEnabled(false);
    upisGodinePrethSifPrethUpGodFF.setInputEnabled(false);
  
  }

  // Checks should insertion be performed.
  // Return values:
  //  true  - Semantic content is ok and insert is allowed.
  //  false - Semantic content not ok, insert is prohibited.
  //
  @Override
  protected boolean beforeInsertCheck() {
    // Adds no rule of its own; the check is exactly the one inherited from FreeForm.
    return super.beforeInsertCheck();
  }
  
  // Sets form data before the beggining of add record.
  //
  @Override
  public void beforeInsert() {

    // Dont add entrys for the children the user might select ...
    //
    disableCheckAreaNode("/upisGodine/studStudijVU");
    // Both nodes are disabled while the defaults are placed; only orgJed is enabled again at the
    // end of this method, so studStudijVU stays disabled during insert until beforeUpdate enables
    // it.
    disableCheckAreaNode("/upisGodine/studVU/orgJed");
    
    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
    // After a failed insert the saved row is restored and the flag reset, so the restore happens
    // at most once per failure; otherwise oznTipIndeks is offered from paramVU for the institution
    // just set.
    if (dataSaved) {
      loadData();
      dataSaved=false;
    }
    else {
      // ponudiOznTipIndeks builds its query from upisGodine.sifVU, so it depends on the
      // institution value set above.
      ponudiOznTipIndeks();
    }
  
    
    wrapperToForm();
    // Taking the baseline after the defaults or restored values are in place means
    // afterFieldInsert reacts only to values the user changes; for example, re-entering a restored
    // JMBAG unchanged triggers no offer procedures.
    wf_sifVU.setValue(upisGodine.sifVU.getValue());
    wf_JMBAG.setValue(upisGodine.JMBAG.getValue());
    wf_paralelniStudij.setValue(upisGodine.paralelniStudij.getValue());
    wf_akGodina.setValue(upisGodine.akGodina.getValue());
    setValue(getFormField("F.oznTipIndeks"), upisGodine.oznTipIndeks.getValue());
    moveFocus(getFormField("F.JMBAG"));
    enableCheckAreaNode("/upisGodine/studVU/orgJed");
  }

  // Sets form data before the beggining of query on data.
  //
  @Override
  public void beforeQuery() {

    // Queries start with the current institution filled in, the same three values beforeInsert
    // sets, and with the focus on JMBAG.
    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
    wrapperToForm();

    moveFocus(getFormField("F.JMBAG"));
   }

  
  // Sets form data before modification of data (called before update to database).
  //
  @Override
  public void beforeUpdate() {

    // Now it is possible to change the studStudijVU's values ...
    //
    enableCheckAreaNode("/upisGodine/studStudijVU");
    
    // The semester values are taken before the user edits them so that afterUpdatePreCommit can
    // compare the number of filled semesters before and after, and which of the two changed
    // between null and set.
    if(Globals.isPDS){
         saveRbrElUstNastZima.setValue(upisGodine.rbrElUstNastZima.getValue());
         saveRbrElUstNastLjeto.setValue(upisGodine.rbrElUstNastLjeto.getValue());
          
    }
 }
  
    /**
     * Always returns true; its only effect, under Globals.isPDS, is to lock or unlock the two
     * semester fields. They stay editable only when no later row names this one as its predecessor
     * and obavioSve is "N"; for example, once a following year points here through sifPrethUpGod,
     * the count is 1 and both fields lock.
     */
    public boolean beforeUpdateCheck() 
    {  
        
        if(Globals.isPDS){
         if( (brojNasljednikaUpisnogLista() == 0) && ( upisGodine.obavioSve.getFormatted().equals("N"))  )   {
           getFormField("F.rbrElUstNastZima").setUpdateEnabled(true);
           getFormField("F.rbrElUstNastLjeto").setUpdateEnabled(true);      
        }
        else{
       
           getFormField("F.rbrElUstNastZima").setUpdateEnabled(false);
           getFormField("F.rbrElUstNastLjeto").setUpdateEnabled(false);        }    
        }
    
    return true;
}
   
  
  
      // Pozivanje procedure ponudiDatPravaDo za dohvat podatka
  public void ponudiDatPravaDo() {
          // Runs ponudiDatPravaDo with the four values sifVU, JMBAG, paralelniStudij and akGodina
          // and writes its result into upisGodine.datPravaDo; a database error is only shown as a
          // message. afterFieldInsert calls this after akGodina changes and again at the end of
          // the offer step.
          try {
          DbStatement.executeSelectIntoAndRelease
     ( "EXECUTE PROCEDURE ponudiDatPravaDo ("
      + upisGodine.sifVU.getQuotedFormatted() + ", "
      + upisGodine.JMBAG.getQuotedFormatted() + ", "
      + upisGodine.paralelniStudij.getQuotedFormatted() + ", "
      + upisGodine.akGodina.getQuotedFormatted() + ")"
     , new WrapperField[] {upisGodine.datPravaDo});
     } catch(SQLException e) {
         setMessage(e);
      }
    }
  
  //broj nasljednika ovog upisnog lista
   
  public int brojNasljednikaUpisnogLista()
    {
     // Counts rows of upisGodine whose sifPrethUpGod equals this row's sifUpGod. The field is set
     // to null first, and a database error is only shown, so the returned int is whatever
     // getIntValue gives for the field's state at that point.
     IntegerField brojNasljednika=new IntegerField();
     brojNasljednika.setNull();
     try
        {
         DbStatement.executeSelectIntoAndRelease
            ("SELECT COUNT(*) "
            +"FROM upisGodine "
            +"WHERE upisGodine.sifPrethUpGod = " + upisGodine.sifUpGod.getQuotedFormatted()
            , new WrapperField[]{brojNasljednika});

        }
        catch (SQLException e)
        {
            setMessage(e);
        } 
    return brojNasljednika.getIntValue();
  
  }
  
  
  //dohvat naziva posebnog statusa
  public void getNazPosStat() {
      // Fills nazPosStat from posStat by the current sifPosStat; every caller in this form checks
      // first that sifPosStat is not null.
      try {
            DbStatement.executeSelectIntoAndRelease
           ("SELECT nazPosStat "
           +"FROM posStat "
           +" WHERE posStat.sifPosStat = " +  upisGodine.sifPosStat.getQuotedFormatted()
           , new WrapperField[]{upisGodine.nazPosStat});
            }
            catch (SQLException e)
            {
                setMessage(e);
            } 
              
  }
  
  /**
   * Copies oznTipIndeks from the paramVU row of the current sifVU into the wrapper; called from
   * beforeInsert when no saved row is being restored.
   */
  public void ponudiOznTipIndeks() {
     try 
    {
        DbStatement.executeSelectIntoAndRelease
            ("SELECT paramVU.oznTipIndeks "
            + "FROM paramVU "
            + "WHERE paramVU.sifVU = " + upisGodine.sifVU.getQuotedFormatted()
            , new WrapperField[]{upisGodine.oznTipIndeks});
      } catch (SQLException e)
         {
            setMessage(e);
        }
   }
  
  // Sets form data after form data is changed (called after each move from one form field to another,
  // that was changed in any way - only after ENTERFIELD action). Computed fields are computed here.
  //
  @Override
  public void afterFieldInsert() {
     // Handles three cases by focused field: akGodina; any other field except the three keys,
     // where only sifTemeljFin and sifPosStat get extra handling; and the key fields JMBAG, sifVU
     // or paralelniStudij. Every case ends with wrapperToForm, which puts the values written into
     // the wrapper back on screen.
     if (isFocusedField("F.akGodina")) {
      if (!upisGodine.akGodina.isNull()) {
        setValue(getFormField("F.akGodina2"), upisGodine.akGodina.getIntValue() + 1);
       // datPravaDo depends on akGodina only when the year differs from the beginning-of-insert
       // baseline; with a key missing it is cleared, otherwise it is offered again by
       // ponudiDatPravaDo.
       if (!upisGodine.akGodina.getValue().equals(wf_akGodina.getValue())) {
          if (upisGodine.JMBAG.isNull() || upisGodine.sifVU.isNull() || upisGodine.paralelniStudij.isNull()) {
              setNullValue(getFormField("F.datPravaDo"));
         }
        else
         {   
          ponudiDatPravaDo();
         } 
        }
      }
      else {
        // Clearing akGodina also clears akGodina2, so the two year halves stay consistent.
        upisGodine.akGodina2.setNull();
      }
      
    }
 else if (!isFocusedField("F.JMBAG") && !isFocusedField("F.sifVU") && !isFocusedField("F.paralelniStudij")) {
   // Counts smjer rows of this institution whose nacinIzvedbe equals the joined
   // temeljFinStudij.nacinIzvedbe; a count of 0 raises an alert and moves the focus back, but the
   // entered code is kept.
   if (isFocusedField("F.sifTemeljFin") && !getFormField("F.sifTemeljFin").getWrapperField().isNull()) {
     // Temelj financiranja mora odgovarati nacinu izvodenja barem jednog smjera na VU.
     //
     SmallintField cnt = new SmallintField();
     try
     {
       DbStatement.executeSelectIntoAndRelease
       ("SELECT COUNT(*) "
        + "FROM smjer "
        + " WHERE smjer.sifVU = " + upisGodine.sifVU.getQuotedFormatted()
        + " AND smjer.nacinIzvedbe = " + upisGodine.temeljFinStudij.nacinIzvedbe.getQuotedFormatted()
        , new WrapperField[] {cnt});
       if (cnt.getIntValue() == 0)
       {
         setMessage("Navedeni temelj financiranja studija nije u skladu s načinom \nizvođenja bilo kojeg studija na visokom učilištu.",
           Message.ALERT);
         moveFocus("F.sifTemeljFin");
       }
     } catch (SQLException e)
       {
         setMessage(e);
       }
   }
   else if (isFocusedField("F.sifPosStat")) {
     // An empty sifPosStat clears the name; otherwise the name is looked up.
     if (!upisGodine.sifPosStat.isNull()) {
       getNazPosStat();
     }
     else {
       upisGodine.nazPosStat.setNull();
     }
   }
 }
 else {
    // Either JMBAG, sifVU or paralelniStudij is focused.
    //
    if (!upisGodine.sifVU.isNull()) {
    }

    // Ponude se posljednji upisani paralelni stud
    // for this JMBAG, sifVu, if one of them has changed.
    //
    if ((isFocusedField("F.JMBAG") || isFocusedField("F.sifVU"))
        && !upisGodine.JMBAG.isNull() && !upisGodine.sifVU.isNull()
        && (!upisGodine.JMBAG.getValue().equals(wf_JMBAG.getValue())
            || !upisGodine.sifVU.getValue().equals(wf_sifVU.getValue())))
    {
      try
      {
       DbStatement.executeSelectIntoAndRelease
       ( "EXECUTE PROCEDURE ponudiParalelniStudijZaUpGod ("
        + upisGodine.sifVU.getQuotedFormatted() + ", "
        + upisGodine.JMBAG.getQuotedFormatted() + ")"
        , new WrapperField[] {upisGodine.paralelniStudij});
      }catch (SQLException e)
        {
          setMessage(e);
        }
    }

  // If all three values are entered and any of them has changed, we automatically
  // execute a procedure for ponuda upisGodina (akGodina, nastGodina, sifTemeljFin etc.).
  //
  if (!upisGodine.JMBAG.isNull() && !upisGodine.sifVU.isNull() && !upisGodine.paralelniStudij.isNull())
 {
  // All three keys must be set and at least one must differ from the baseline; otherwise nothing
  // is offered again, so moving through the key fields without changing them costs no database
  // calls.
  if (!upisGodine.JMBAG.getValue().equals(wf_JMBAG.getValue())
                 || !upisGodine.paralelniStudij.getValue().equals(wf_paralelniStudij.getValue())
                 || !upisGodine.sifVU.getValue().equals(wf_sifVU.getValue())) 
        {
        // These three fields are the row buffer shared by all three cursors below; each fetchNext
        // overwrites them, so every row is appended to its message before the next fetch.
        IntegerField wf_sifPred   = new IntegerField();
        CharField wf_nazPred      = new CharField();
        DateField wf_datumRok     = new DateField();

        // The three list procedures take the same key triple; each statement is only opened when
        // the first-enrolment procedure below returns something other than 1.
        String stmt1 = "EXECUTE PROCEDURE listaUpPredUStatusu11SAkcijomIspis ("
                + upisGodine.sifVU.getQuotedFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted() + ")";
        String stmt2 = "EXECUTE PROCEDURE listaUpPredUStatusu11SAkcijomUpisPredPonovo ("
                + upisGodine.sifVU.getQuotedFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted() + ")";
        String stmt3 = "EXECUTE PROCEDURE listaUpPredUStatusu12 ("
                + upisGodine.sifVU.getQuotedFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted() + ")";
        DbCursor cursor1 = new DbCursor();
        DbCursor cursor2 = new DbCursor();
        DbCursor cursor3 = new DbCursor();

        String tekstPoruke1 = "";
        String tekstPoruke2 = "";
        String tekstPoruke3 = "";

        // Everything in this try shares one catch, so the first SQLException skips all later
        // procedures, reports the error and moves the focus to paralelniStudij; parentUpisGodine
        // and ponudiDatPravaDo still run after the catch.
        SmallintField jePrviUpisGodineNaVUModelPreduvjeti = new SmallintField();   

        try 
            {

         // ako nije prvi upisni list na VU (nije novi student), provjeri je li student
         // upisana sve sto treba i konzultiraj o uvjetima za upis godine 
                DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE prviUpisGodineNaVUModelPreduvjeti ("
                + upisGodine.sifVU.getFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ")"
                , new WrapperField[] {jePrviUpisGodineNaVUModelPreduvjeti});
                // A result of 1 skips all three lists; any other value, including whatever a null
                // result yields through getIntValue, checks them. sifVU is passed through
                // getFormatted without quotes, as in several other procedure calls in this file.
                if (jePrviUpisGodineNaVUModelPreduvjeti.getIntValue() != 1) {
                    int counter1 = 0;
                    cursor1.openAndRelease(stmt1, new WrapperField[] {wf_sifPred, wf_nazPred, wf_datumRok});
                    while (cursor1.fetchNext())
                        {
                        tekstPoruke1 += wf_sifPred.getFormatted() +  "  " +  wf_nazPred.getFormatted() + "  " 
                           + wf_datumRok.getFormatted() + "\n";
                        counter1++;
                    }
                    if (tekstPoruke1.length() > 0) {
                        // counter1 only chooses singular or plural wording, for example 1 row
                        // gives the singular text and 3 rows the plural. The dialog is shown at
                        // once and the focus goes back to JMBAG, but the method does not return,
                        // so the other lists and ponudiUpisGodine still run.
                        if (counter1 == 1) {
                        tekstPoruke1 = "Upis godine nije moguće obaviti jer je za navedeni predmet:\n"
                        + tekstPoruke1 + "\n"
                        + "na navedenom roku neizvjestan rezultat ispita pred povjerenstvom.\n"
                        + "U slučaju pada student NE MOŽE nastaviti studirati na tom istom studiju.\n"
                        + "Nakon što se evidentira rezultat ispita, moći će se evidentirati upisni list.\n";
                        }
                        else {
                        tekstPoruke1 = "Upis godine nije moguće obaviti jer je za navedene predmete:\n"
                        + tekstPoruke1 + "\n"
                        + "na navedenom roku neizvjestan rezultat ispita pred povjerenstvom.\n"
                        + "U slučaju pada student NE MOŽE nastaviti studirati na tom istom studiju.\n"
                        + "Nakon što se evidentira rezultat ispita, moći će se evidentirati upisni list.\n";
                        }
                        MessageDialog.information(tekstPoruke1);
                        moveFocus(getFormField("F.JMBAG"));
                    }
                    int counter2 = 0;
                    cursor2.openAndRelease(stmt2, new WrapperField[] {wf_sifPred, wf_nazPred, wf_datumRok});
                    while (cursor2.fetchNext()) 
                    {
                        tekstPoruke2 += wf_sifPred.getFormatted() + "  " +  wf_nazPred.getFormatted() 
                          + "  " +  wf_datumRok.getFormatted() + "\n";
                        counter2++;
                    }
                    // The second list's text is only built here; it is shown later, together with
                    // the third list's text if both have rows.
                    if (tekstPoruke2.length() > 0) 
                    {
                        if (counter2 == 1) 
                        {
                        tekstPoruke2 = "Za dolje navedeni predmet postoji ispit kojeg student treba polagati pred\n"
                          + "povjerenstvom, a nisu poznati rezultati:\n" + tekstPoruke2
                          + "Gore navedeni predmet neće se automatski upisati ponovo nego ga je,\n"
                          + "u slučaju pada na ispitu pred povjerenstvom, potrebno naknadno upisati.";
                        }
                        else 
                        {
                        tekstPoruke2 = "Za dolje navedene predmete postoje ispiti koje student treba polagati pred\n"
                          + "povjerenstvom, a nisu poznati rezultati:\n" + tekstPoruke2
                          + "Gore navedeni predmeti neće se automatski upisati ponovo nego ih je,\n"
                          + "u slučaju pada na ispitu pred povjerenstvom, potrebno naknadno upisati.";
                        }
                    }
                        int counter3 = 0;
                        cursor3.openAndRelease(stmt3, new WrapperField[] {wf_sifPred, wf_nazPred, wf_datumRok});

                        while (cursor3.fetchNext()) 
                          {
                          // Rows of the third list are separated by two spaces rather than
                          // newlines, so several entries appear on one line of the message.
                          tekstPoruke3 += wf_sifPred.getFormatted() +  "  " +  wf_nazPred.getFormatted() + "  " +  wf_datumRok.getFormatted() + "  ";
                          counter3++;
                        }
                        
                        if (tekstPoruke3.length() > 0) 
                    {
                        if (counter3 == 1) 
                        {
                        tekstPoruke3 = "Za sljedeći predmet prekoračen je dozvoljeni broj ispita pred povjerenstvom:\n" + tekstPoruke3;
                        }
                        else 
                        {
                        tekstPoruke3="Za sljedeće predmete prekoračen je dozvoljeni broj ispita pred povjerenstvom:\n" + tekstPoruke3;
                        }
                    }
                    
                    
                       // Shows at most one dialog for lists two and three: both texts joined by a
                       // blank line when both have rows, the second text alone when only it has
                       // rows, otherwise the third.
                       if (tekstPoruke2.length() > 0 || tekstPoruke3.length() > 0) 
                        {
                         if ( tekstPoruke2.length() > 0 &&  tekstPoruke3.length() > 0)
                         {
                            MessageDialog.information(tekstPoruke2 + "\n\n" + tekstPoruke3);
                         }
                         else
                         {
                            if ( tekstPoruke2.length() > 0 &&  tekstPoruke3.length() == 0)
                            {
                                MessageDialog.information(tekstPoruke2);
                            }
                             else
                            {
                                MessageDialog.information(tekstPoruke3);
                            }
                            }
                    }

                }
            // The ten wrapper fields receive the procedure's returned values by position, so the
            // array order must match the procedure's output order; this fills akGodina,
            // nastGodina, the financing, centre and indicator codes, guest flag, date, predecessor
            // and both special status values.
            DbStatement.executeSelectIntoAndRelease
            ("EXECUTE PROCEDURE ponudiUpisGodine ("
            + upisGodine.sifVU.getQuotedFormatted() + ", "
            + upisGodine.JMBAG.getQuotedFormatted() + ", "
            + upisGodine.paralelniStudij.getQuotedFormatted() + ")"
            , new WrapperField[] {upisGodine.akGodina, upisGodine.nastGodina , 
              upisGodine.sifTemeljFin, upisGodine.oznCentarVU, upisGodine.sifIndUpis, 
              upisGodine.studentGost, upisGodine.datUpis, upisGodine.sifPrethUpGod
              , upisGodine.sifPosStat,upisGodine.koristiPosStat});

            if (!upisGodine.akGodina.isNull())
            {
              DecimalField wf_osvojioECTS = new DecimalField();
              DecimalField wf_trebaOsvojitiECTS = new DecimalField();
              SmallintField wf_akGodinaPoc = new SmallintField();
              SmallintField wf_akGodinaKraj = new SmallintField();
              DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE getPodaciPraviloOsvojioECTS  ("
                + upisGodine.sifVU.getQuotedFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted() + ", "
                + upisGodine.akGodina.getQuotedFormatted() + ")"
               , new WrapperField[] {wf_osvojioECTS, wf_trebaOsvojitiECTS,wf_akGodinaPoc,wf_akGodinaKraj});

              if (!wf_trebaOsvojitiECTS.isNull())
              {
                // Both totals are cut to whole numbers with longValue before comparing: 59.5
                // earned against 60 required compares 59 with 60 and shows the message, while 60.4
                // against 60.9 compares 60 with 60 and shows nothing. The message only advises;
                // the insert is not stopped here.
                if (wf_osvojioECTS.getBigDecimal().longValue() < wf_trebaOsvojitiECTS.getBigDecimal().longValue())  
                {
                    // Each year is shown with its following year: with akGodinaPoc 2020 and
                    // akGodinaKraj 2022 the text reads from 2020/2021 to 2022/2023.
                    MessageDialog.information(this, "U razdoblju od "+ wf_akGodinaPoc.getIntValue() + "/" + (wf_akGodinaPoc.getIntValue() +1)+" do " + wf_akGodinaKraj.getIntValue() + "/" + (wf_akGodinaKraj.getIntValue() +1) + " akademske godine uključivo" 
                    + " od potrebnih " + wf_trebaOsvojitiECTS.getValue() 
                    + " ECTS bodova student(ica) je osvojio(la) " + wf_osvojioECTS.getValue() + " ETCS-a. \nAko NE želite nastaviti s upisom godine pritisnite gumb za prekid akcije.");
                }
              }
            }
            
            // The special status code may have just been set by ponudiUpisGodine, so its name is
            // fetched to match.
            if (!upisGodine.sifPosStat.isNull()){
                
                getNazPosStat();
            }
            // datPravaDo is first taken from the existing studStudijVU row of the key triple; when
            // that leaves it null and akGodina is known, getDatKrajAkGodina for that year fills it
            // instead.
            DbStatement.executeSelectIntoAndRelease
             ("SELECT datPravaDo "
             + "FROM studStudijVU "
             + "WHERE studStudijVU.JMBAG = " +  upisGodine.JMBAG.getQuotedFormatted()
             + " AND studStudijVU.sifVU = " + upisGodine.sifVU.getFormatted()
             + " AND studStudijVU.paralelniStudij = "
             + upisGodine.paralelniStudij.getQuotedFormatted(), 
               new WrapperField[] {upisGodine.datPravaDo});

            if (upisGodine.datPravaDo.isNull() && !upisGodine.akGodina.isNull()) 
                {
                DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE getDatKrajAkGodina ("
                 + upisGodine.akGodina.getQuotedFormatted() + ")", 
                   new WrapperField[] {upisGodine.datPravaDo});
                }

            DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE osvojioECTSUkupno(" 
                   + upisGodine.sifVU.getFormatted()              + ", " 
                   + upisGodine.JMBAG.getQuotedFormatted()        + ", " 
                   + upisGodine.paralelniStudij.getQuotedFormatted()+ ")",
                 new WrapperField[] {upisGodine.ECTSBodUkupno});

            // The ECTS total for the academic year needs akGodina, so it is skipped when the offer
            // procedure returned none.
            if (!upisGodine.akGodina.isNull())
            {
                DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE osvojioECTSUAkGodina(" 
                + upisGodine.sifVU.getFormatted()              + ", " 
                + upisGodine.JMBAG.getQuotedFormatted()        + ", " 
                + upisGodine.paralelniStudij.getQuotedFormatted()+ ", " 
                + upisGodine.akGodina.getQuotedFormatted()     + ")",
                   new WrapperField[] {upisGodine.ECTSBodUAkGodina});
            }

              // Both balance procedures need akGodina and nastGodina and receive the same five key
              // values; saldoNaDan adds TODAY, which the database evaluates, as its sixth
              // argument.
              if (!upisGodine.akGodina.isNull() && !upisGodine.nastGodina.isNull())
            {
              DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE saldoStudenta(" 
                + upisGodine.sifVU.getFormatted()         + ", " 
                + upisGodine.JMBAG.getQuotedFormatted()   + ", " 
                + upisGodine.akGodina.getQuotedFormatted()+ ", "
                + upisGodine.nastGodina.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted() + ")",
                 new WrapperField[] {upisGodine.saldo});
              
              DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE saldoStudentaNaDan(" 
                + upisGodine.sifVU.getFormatted()         + ", " 
                + upisGodine.JMBAG.getQuotedFormatted()   + ", " 
                + upisGodine.akGodina.getQuotedFormatted()+ ", "
                + upisGodine.nastGodina.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted()
                + ", TODAY)",
                 new WrapperField[] {upisGodine.saldoNaDan});
              
              
            }      
                        

            
       }

            catch (SQLException e) 
             {
            setMessage(e);
            moveFocus(getFormField("F.paralelniStudij"));
             }
            // Runs even after a database error in the block above; ponudiDatPravaDo then writes
            // datPravaDo again, after the studStudijVU and getDatKrajAkGodina reads above.
            parentUpisGodine();
            ponudiDatPravaDo();
            }
            }
            else {
            // There are null values in the values by which the
            // insertion is controlled thus datPravaDo is set to null.
            setNullValue(getFormField("F.datPravaDo")); 
   
         }

    // Remember the current key values so that later changes can be detected.
    //
    wf_sifVU.setValue(upisGodine.sifVU.getValue());
    // wf_akGodina is not updated here; it keeps the value taken in beforeInsert.
    wf_JMBAG.setValue(upisGodine.JMBAG.getValue());
    wf_paralelniStudij.setValue(upisGodine.paralelniStudij.getValue());
  } 
      
  // Runs for every branch above, so values that procedures wrote into the wrapper appear on
  // screen.
  wrapperToForm();
  
  } 
    
  /**
   * Declared final, so subclasses cannot replace the snapshot that afterFieldUpdate depends on.
   */
  protected final void beforeFieldUpdate() {
    saveSifPosStat.setValue(upisGodine.sifPosStat.getValue());
  }
  
  // Sets form data after form data is changed (called after each move from one form field to another,
  // that was changed in any way - ENTERFIELD action). Computed fields are computed here.
  //
  @Override
  public void afterFieldUpdate()
  {
    // During update only sifPosStat has extra handling: an empty code clears nazPosStat, and a
    // non-empty code different from the snapshot fetches the new name; for example, re-entering
    // the same code fetches nothing.
    if (isFocusedField("F.sifPosStat")) 
    {
        if (upisGodine.sifPosStat.isNull()) 
        {
        upisGodine.nazPosStat.setNull();
        }
        else 
        {
            if (!upisGodine.sifPosStat.getValue().equals(saveSifPosStat.getValue()))
            {
            getNazPosStat();
            }
        }
    }
    wrapperToForm();
  }
  
  // Parents upisGodine with values from code lists.
  //
  private void parentUpisGodine() {
    // All three reference checks share one try, so a failure in the first reports the error and
    // skips the other two.
    try {
    upisGodine.checkRefInt(upisGodine.sifTemeljFin);
    upisGodine.checkRefInt(upisGodine.indUpis.sifIndUpis);
    upisGodine.checkRefInt(upisGodine.centarVU.oznCentarVU);
  } catch (SQLException e) {
    setMessage(e);
   }
  }
  
  
 // Checks is the semantic content of form  ok (called before insert 
 // to database).
  // Return values:
  // true  - Semantic content is ok and insert is allowed.
  // false - Semantic content not ok, insert is prohibited.
  //
  @Override
  public boolean afterInsertCheck() 
  {
    // Steps run in order and the first refusal returns false: datPravaDo must be set; under
    // Globals.isPDS the semester values are checked by procedure and a confirmation may be asked;
    // the predecessor is looked up and a branch change is recorded; finally any recorded bans on
    // the student are listed for confirmation.
    if (upisGodine.datPravaDo.isNull()) 
    {
    setMessage("Datum do kada studentu vrijede studentska prava za određeni studij mora biti upisan!", 
      Message.ALERT);
    return false;
    }
    
    if(Globals.isPDS){ 
        try{
        // NULL is written as a literal for empty semester values because getQuotedFormatted is
        // used only for set ones; an error raised by the procedure arrives as an SQLException and
        // refuses the insert.
        DbStatement.executeUpdateAndRelease
            ("EXECUTE PROCEDURE chkRbrElustNastPDS (" 
             + (upisGodine.rbrElUstNastZima.isNull() ? "NULL" : upisGodine.rbrElUstNastZima.getQuotedFormatted())+ ", "  
             + (upisGodine.rbrElUstNastLjeto.isNull() ? "NULL" : upisGodine.rbrElUstNastLjeto.getQuotedFormatted()) + ", "
             + upisGodine.nastGodina.getQuotedFormatted() + ")");
            
        // The confirmation is asked only for nastGodina above 1 and only when
        // trebaRjesPocElUstNastPDS returns 1; declining it refuses the insert.
        if ( upisGodine.nastGodina.getIntValue() > 1 )  
         {   
            SmallintField trebaRjesPocElUstNast = new SmallintField();
            DbStatement.executeSelectIntoAndRelease
                ("EXECUTE PROCEDURE trebaRjesPocElUstNastPDS ("
                + (upisGodine.sifUpGod.isNull() ? "NULL" :upisGodine.sifUpGod.getQuotedFormatted()) + ", "
                + upisGodine.sifVU.getQuotedFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted() + ", "
                + (upisGodine.rbrElUstNastZima.isNull() ? "NULL" : upisGodine.rbrElUstNastZima.getQuotedFormatted()) + ", "
                + (upisGodine.rbrElUstNastLjeto.isNull() ? "NULL" : upisGodine.rbrElUstNastLjeto.getQuotedFormatted()) + ", "
                + upisGodine.nastGodina.getQuotedFormatted()     + ", "
                + upisGodine.studentGost.getQuotedFormatted()     + ")"             
                , new WrapperField [] {trebaRjesPocElUstNast});
            if ( trebaRjesPocElUstNast.getIntValue() == 1 )  
            {  
                if (!MessageDialog.askConfirm(this, "Želite li Rješenje o početnom semestru na studentovom studiju pridružiti ovom paralelnom studiju ?",
                        "Potvrda izmjene")) 
                return false;
            }
         }


            }
             catch (SQLException e) 
            {
            setMessage(e);
            return false;
            }
     }

       try 
       { 
       // The predecessor offered during entry is replaced here by the value getSifPrethUpGod
       // returns for the key triple, and the branch-change rule below uses this new value.
       DbStatement.executeSelectIntoAndRelease
        ("EXECUTE PROCEDURE getSifPrethUpGod ("
        + upisGodine.sifVU.getQuotedFormatted() 
        + ", " + upisGodine.JMBAG.getQuotedFormatted() + ", " 
        + upisGodine.paralelniStudij.getQuotedFormatted() + ")"
        , new WrapperField [] {upisGodine.sifPrethUpGod});
       // za promjene smjera unosi se u tablicu rjesPrelazSm 
        if (upisGodine.promjenaSmjera.getIntValue() > 0)
        {
            
            // ne smije se za prvi UpGod unijeti promjena smjera 
            if (upisGodine.sifPrethUpGod.isNull())
            {
                setMessage("Promjenu smjera nije moguće obaviti na prvom upisnom listu!", Message.ALERT);
                return false;
            }
                
            // The branch-change record is written during this check, before the row itself is
            // saved; genBrojRjesRPSm is placed inside the statement text, so the database
            // evaluates it with sifVU as its argument.
            DbStatement.executeUpdateAndRelease
            ("EXECUTE PROCEDURE insRjesPrelazSm ("
            + upisGodine.sifPrethUpGod.getQuotedFormatted()
            + ", NULL, "
            + upisGodine.datUpis.getQuotedFormatted()
            + ", NULL, "
            + " genBrojRjesRPSm("
            + upisGodine.sifVU.getFormatted()
            +")"
            + ", "
            + upisGodine.promjenaSmjera.getFormatted()
            + ")");
        }

       } catch (SQLException e) 
       {
         setMessage(e);
         return false;
       }
       
       CharField wf_nazVrZabranaVS = new CharField();
       String tekstPoruke1 = "";
       DbCursor   cursor1  = new DbCursor();
       
       // provjeriti da li je evidentiran student na nekoj zabrani upisa sljedeće godine - ako je, 
       // obavijestiti korisnika procedurom listaZabranaVSZaStudVU
              String stmt1 = "EXECUTE PROCEDURE listaZabranaVSZaStudVU ( "
                + upisGodine.sifVU.getFormatted()       + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ")";
                   
                
           try  
           {
               // Each ban name becomes one " - name" line; when no rows come back the method falls
               // through to return true without asking.
               cursor1.openAndRelease(stmt1, new WrapperField[] {wf_nazVrZabranaVS});
             
               while (cursor1.fetchNext()) 
               {
                tekstPoruke1 += " - " + wf_nazVrZabranaVS.getFormatted() + "\n";
               }
               
               if (tekstPoruke1.length() > 0) 
               {
                tekstPoruke1 = "Studentu je evidentirano slijedeće: \n" 
                        + tekstPoruke1 + "\n"
                        + " Želite li nastaviti s upisom?";

                // With at least one ban listed, the user's answer alone decides whether the insert
                // continues.
                if (MessageDialog.askConfirm(this, tekstPoruke1, "Želite li nastaviti s upisom?")) 
               {return true;} else {return false;}
               }
           }
           
           catch (SQLException e) 
           {
            setMessage(e);
            return false;
           }
    return true;
  }

  // Checks if the semantic content of form if ok (called before update 
  // to database).
  // 
  // Return values:
  // true  - Semantic content is ok and update is allowed.
  // false - Semantic content not ok, update is prohibited.
  //
  @Override
  public boolean afterUpdateCheck() {
    // Unlike afterInsertCheck, this requires oznTipIndeks as well as datPravaDo, and it runs no
    // database checks.
    if (upisGodine.datPravaDo.isNull()) {
    setMessage("Datum do kada studentu vrijede studentska prava za određeni studij mora biti upisan!",
    Message.ALERT);
    return false;
    }
    if (upisGodine.oznTipIndeks.isNull()) {
    setMessage("Tip indeksa mora biti upisan!", Message.ALERT);
    return false;
    }
    return true;
   }

 
    /**
     * Used for both update and insert, since afterInsertPreCommit delegates here. Under
     * Globals.isPDS it writes the semester values, recalculates charges when the number of filled
     * semesters changed, and refetches the list forms; then it copies changed values to
     * studStudijVU; in admin mode the inconsistency check finally decides whether the commit goes
     * ahead.
     */
    public boolean afterUpdatePreCommit() 
    { 
      if(Globals.isPDS)
      {
        try{
            DbStatement.executeUpdateAndRelease
            ("EXECUTE PROCEDURE srediUpisGodineRbrElustNastPDS ("
             + upisGodine.sifUpGod.getFormatted()+ ", " 
             + (upisGodine.rbrElUstNastZima.isNull() ? "NULL" : upisGodine.rbrElUstNastZima.getQuotedFormatted())    + ", "
             + (upisGodine.rbrElUstNastLjeto.isNull() ? "NULL" : upisGodine.rbrElUstNastLjeto.getQuotedFormatted())+ ")");
             
            // Both conditions below call getFsaState on this form, so a frame without a form named
            // "upGodSmjerLista" fails here.
            GridForm f = (GridForm) frame.getForm("upGodSmjerLista");
            // Compares how many of the two semester values are set: zima 1 with ljeto null before
            // (count 1) and both set after (count 2) differ, so charges may be recalculated;
            // moving a value from zima to ljeto keeps the count at 1 and skips this block.
            if ( ( ((saveRbrElUstNastZima.isNull()) ? 0 : 1) + ((saveRbrElUstNastLjeto.isNull()) ? 0 : 1)) != ( ((upisGodine.rbrElUstNastZima.isNull()) ? 0 : 1) + ((upisGodine.rbrElUstNastLjeto.isNull()) ? 0 : 1)) && f.getFsaState() != Fsa.PRAZNO )
            {
                // Charges are recalculated only when isSkolarinaKrozISVU holds for the institution
                // and year and the financing basis has placanje "D".
                if(isSkolarinaKrozISVU(upisGodine.sifVU.getInteger(), upisGodine.akGodina.getIntValue()) && upisGodine.temeljFinStudij.placanje.getFormatted().equals("D"))
            {
                    SmallintField brElUstNast = new SmallintField();
                    SmallintField brRata = new SmallintField();
                    SmallintField brojZaduzenjaPoUpisnomListu = new SmallintField();
                    DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) " 
                                                           +"FROM evidSkolarina " 
                                                           +"WHERE sifUpGod = "  + upisGodine.sifUpGod.getFormatted() + " "
                                                           +"AND vrTran = 'Z' AND oznStorno = 'N'" 
                                                           , new WrapperField []{brojZaduzenjaPoUpisnomListu});
                    // With existing charges, the new amount, semester count and maximum number of
                    // instalments come from getIznosSkolarinaUpisGodine and brRata is set to 0;
                    // without charges, the user must choose the instalments in the frame, and
                    // cancelling refuses the save.
                    if(brojZaduzenjaPoUpisnomListu.getIntValue() > 0)
                    {
                        SmallintField maxBrRata = new SmallintField();
                        DecimalField iznosSkolarina = new DecimalField();
                        CharField p_brOznElUstNast=new CharField();    
                        p_brOznElUstNast=dohvatiOznElUstNast(upisGodine.sifVU.getIntValue(),  upisGodine.akGodina.getIntValue());
                        // dohvatiOznElUstNast returns a null field unless exactly one value is
                        // valid for the institution and year, so more than one value, or none,
                        // also ends here.
                        if (p_brOznElUstNast.isNull()) {  
                          MessageDialog.error("Nije definiran način izvođenja studija!");
                          return false;
                        }     

                        DbStatement.executeSelectIntoAndRelease(
                                       "EXECUTE PROCEDURE getIznosSkolarinaUpisGodine("
                                         + upisGodine.sifVU.getQuotedFormatted()   
                                         + ", " + upisGodine.akGodina.getQuotedFormatted()
                                         + ", " + upisGodine.nastGodina.getQuotedFormatted()
                                         + ", " + upisGodine.sifTemeljFin.getQuotedFormatted()
                                         + ", " + upisGodine.oznCentarVU.getQuotedFormatted()
                                         + ", " + p_brOznElUstNast.getQuotedFormatted()
                                         + ", " + upisGodine.sifIndUpis.getQuotedFormatted()
                                         + ", " + upisGodine.JMBAG.getQuotedFormatted()
                                         + ", " + upisGodine.paralelniStudij.getQuotedFormatted()
                                         + ", "+ upisGodine.sifUpGod.getQuotedFormatted() + ")"
                                         , new WrapperField[] {iznosSkolarina, brElUstNast, maxBrRata});
                        // The pattern fixes two decimals, so the amount is shown like 1500.00 in
                        // the message.
                        iznosSkolarina.setFormat("#######0.00");

                        MessageDialog.information(
                                       "Zbog promjene broja upisanih semestara, iznos školarine je promijenjen.\nŠkolarina sada iznosi: " 
                                       + iznosSkolarina.getString() );                                     
                   
                        brRata.setValue(0);
                    }
                    else
                    {
                        if(!((UpisGodineMDFrame) frame).unesiBrojRata())
                        {
                            MessageDialog.error("Potrebno je odabrati broj rata!");
                            return false;
                        }
                        brElUstNast.setValue(((UpisGodineMDFrame) frame).getBrUstNast().getIntValue()); 
                        brRata.setValue(((UpisGodineMDFrame) frame).getBrRata().getIntValue());                           
                    }
                    
                // The semester count and instalment count come from the procedure in the first
                // case and from the frame in the second.
                DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE srediZaduzenja (" 
                                                   + upisGodine.sifUpGod.getFormatted() + ", "
                                                   + brElUstNast.getQuotedFormatted() + ", "
                                                   + brRata.getQuotedFormatted() + ")");
            }
                refetch();
            }
            // Checked per field, this catches any semester value that changed between null and
            // set, including the swap the count test above misses, and then refetches
            // "upPredAllLista".
            if( ( (saveRbrElUstNastZima.isNull() && (!upisGodine.rbrElUstNastZima.isNull())) || ((!saveRbrElUstNastZima.isNull()) && upisGodine.rbrElUstNastZima.isNull()) ||
                  (saveRbrElUstNastLjeto.isNull() && (!upisGodine.rbrElUstNastLjeto.isNull())) || ((!saveRbrElUstNastLjeto.isNull()) && upisGodine.rbrElUstNastLjeto.isNull())) && f.getFsaState() != Fsa.PRAZNO)
            {
                GridForm ff = (GridForm) frame.getForm("upPredAllLista");
                ff.refetch();
            }
         }
          catch (SQLException e) 
            {
            setMessage(e, true);
            return false;
            }
        }
          
       // Objects.equals treats two nulls as equal, so a field null in both places does not trigger
       // the update; any difference in the four fields rewrites all four in the studStudijVU row
       // of the key triple, writing NULL as a literal for empty special status values.
       if (!(java.util.Objects.equals(upisGodine.studStudijVU.datPravaDo.getValue(), upisGodine.datPravaDo.getValue())) ||
                     !(java.util.Objects.equals(upisGodine.studStudijVU.oznTipIndeks.getValue(), upisGodine.oznTipIndeks.getValue())) ||
                         !(java.util.Objects.equals(upisGodine.studStudijVU.sifPosStat.getValue(), upisGodine.sifPosStat.getValue())) ||
                           !(java.util.Objects.equals(upisGodine.studStudijVU.koristiPosStat.getValue(), upisGodine.koristiPosStat.getValue())) ) 
       {
         String stmt =
          "UPDATE studStudijVU "
         + "SET datPravaDo = "  + upisGodine.datPravaDo.getQuotedFormatted()
         + ", oznTipIndeks = " + upisGodine.oznTipIndeks.getQuotedFormatted()
         + ", sifPosStat = " + (upisGodine.sifPosStat.isNull() ? "NULL" : upisGodine.sifPosStat.getQuotedFormatted())
         + ", koristiPosStat = " + (upisGodine.koristiPosStat.isNull() ? "NULL" : upisGodine.koristiPosStat.getQuotedFormatted())
         + " WHERE JMBAG = " + upisGodine.JMBAG.getQuotedFormatted()
         + " AND sifVU = " + upisGodine.sifVU.getQuotedFormatted()
         + " AND paralelniStudij = " + upisGodine.paralelniStudij.getQuotedFormatted();
  
         try 
          {
           DbStatement.executeUpdateAndRelease(stmt);
           } catch (SQLException e) 
            {
             setMessage(e, true);
             return false;
            }
        }
       // Admin mode is switched off through the parent frame whether or not the user confirms, and
       // a refusal also cancels the update before returning false.
       if (isAdminMod())
       {
            boolean retvalue = commitInconsitencies();
            iskljuciAdminMod();
            if (!retvalue) cancelUpdate();
        
        return retvalue;
       }
        
       return true;
    }
    
    /**
     * Inserts go through the same pre-commit steps as updates, including the studStudijVU sync and
     * the admin-mode check.
     */
    @Override
    public boolean afterInsertPreCommit()
    {
        return afterUpdatePreCommit();
    }
  
   
   /**
    * After a save, an empty "upGodSmjerLista" form is started in insert mode through its "Unesi
    * (F8)" action; otherwise, when chkObavioSveNaDa returns 1, zaduzenjaOdgovaraju returns 1 and
    * the user agrees, obavioSve is set to 'D' in its own transaction.
    */
   @Override
   public void afterInsertPostCommit()
   {
    GridForm f = (GridForm) frame.getForm("upGodSmjerLista");

    
    if (f.getFsaState() == Fsa.PRAZNO) {
      frame.getForm("upGodSmjerLista").executeAction("Unesi (F8)");
    }
    else {
        try
        {
           SmallintField wf_chkObavioSveNaDa = new SmallintField();
           SmallintField wf_zaduzenjaOdgovaraju  = new SmallintField();
           
           DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE chkObavioSveNaDa(" + upisGodine.sifUpGod.getFormatted() + ")",
                                                   new WrapperField[] {wf_chkObavioSveNaDa});
           
           if (wf_chkObavioSveNaDa.getIntValue() == 1)
           {
                DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE zaduzenjaOdgovaraju ("
                                                        + upisGodine.JMBAG.getQuotedFormatted() + ", "
                                                        + upisGodine.sifVU.getQuotedFormatted() + ", "
                                                        + upisGodine.nastGodina.getQuotedFormatted() + ", "
                                                        + upisGodine.akGodina.getQuotedFormatted() + ", "
                                                        + upisGodine.paralelniStudij.getQuotedFormatted()  + ", "
                                                        + upisGodine.sifUpGod.getFormatted() + ")",
                                                        new WrapperField[] { wf_zaduzenjaOdgovaraju });
                if ( wf_zaduzenjaOdgovaraju.getIntValue() == 1 && 
                        MessageDialog.askConfirm( this, "Želite li postaviti vrijednost u polju 'Upis obavljen u cijelosti' na 'Da'?",
                        "Potvrda izmjene"))
                          {
                            try 
                            {
                             // The update runs in the separately named "OBAVIO_SVE" transaction;
                             // an error rolls it back, reports the rollback error if there is one,
                             // then the original error.
                             beginWork("OBAVIO_SVE");
                             DbStatement.executeUpdateAndRelease
                                       ("UPDATE "
                                       + upisGodine.getTable().getUpdateName()
                                       + " SET obavioSve = " +"'D'"
                                       +" WHERE sifUpGod = " + upisGodine.sifUpGod.getFormatted());
                             commitWork();
                            }
                            catch (SQLException commitEx)
                            {
                             try {
                                 rollbackWork();
                             }
                             catch (SQLException rollbackEx)
                             {
                                  setMessage(rollbackEx);
                             }
                            setMessage(commitEx);

                           }
                      
                            // Runs after both success and failure of the update, so the form shows
                            // the stored obavioSve value either way.
                            refetch();                   
                          }
            }
        }
            catch (SQLException e) 
            {
             setMessage(e);
            }
      
        }
       
    }
  
    
    
  // Checks is deletion allowed (called before delete from database).
  // Return values:
  //  true  - Deletion is allowed, it can be performed.
  //  false - Deletion is prohibited.

  @Override
  public boolean beforeDeleteCheck()
   {
    // Counts the rows of this key triple and picks one of two certificate lists. When that list
    // has rows, the user's answer is returned at once and the survey check and the
    // rjesPromSkolarina warning are not reached; only when the list is empty does the survey
    // result refuse the delete and the warning follow.
    SmallintField wf_akGodina = new SmallintField();
    SmallintField wf_ispunjena = new SmallintField();
    CharField wf_nazPotvrda = new CharField();
    CharField wf_nazSvrhaPotvrde = new CharField();
    DateField wf_datumIzdavanja = new DateField();
    TimestampField wf_trenutakIzdavanja = new TimestampField(3, 5);


    //obavijestiti korisnika proceduro listaIzdanihPotvrdaZaStudenta o potvrdama koje će biti obrisane
    //u slučaju brisanja upisnog lista koji je jedini na VU za tog studenta
    String stmt1 = "EXECUTE PROCEDURE listaIzdanihPotvrdaZaStudenta ("
                + upisGodine.sifVU.getQuotedFormatted()  + ", "
                + upisGodine.JMBAG.getQuotedFormatted()  + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted()               + ")";
        //obavijestiti korisnika proceduro listaIzdanihPotvrdaUAkGodina o potvrdama izdanim
    //u akademskoj godini u slučaju brisanja upisnog lista koji NIJE jedini na VU za tog studenta
    String stmt2 = "EXECUTE PROCEDURE listaIzdanihPotvrdaUAkGodina ("
                + upisGodine.sifVU.getQuotedFormatted()      + ", "
                + upisGodine.JMBAG.getQuotedFormatted()      + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted()   + ", "
                + upisGodine.akGodina.getQuotedFormatted()                     + ")";
    //procedura koja za navedenu akademsku godinu vraća 1 ako je anketa ispunjena, inače 0
    String stmt3 = "EXECUTE PROCEDURE jeLiIspunjenaAnketa ("
                + upisGodine.sifVU.getQuotedFormatted() + ", "
                + upisGodine.JMBAG.getQuotedFormatted() + ", "
                + upisGodine.paralelniStudij.getQuotedFormatted()  + ", "
                + upisGodine.akGodina.getQuotedFormatted()                + ")";
    
    
    DbCursor cursor1 = new DbCursor();
    DbCursor cursor2 = new DbCursor();

    String tekstPoruke1 = "";
    String tekstPoruke2 = "";

    try 
    {
        SmallintField wf_brojUpisnihListova = new SmallintField();
        DbStatement.executeSelectIntoAndRelease
            ("SELECT COUNT(*) "
            + "FROM upisGodine "
            + "WHERE upisGodine.JMBAG = " + upisGodine.JMBAG.getQuotedFormatted()
            + " AND upisGodine.sifVU = " + upisGodine.sifVU.getFormatted()
            + " AND upisGodine.paralelniStudij = " + upisGodine.paralelniStudij.getQuotedFormatted()
            , new WrapperField[] {wf_brojUpisnihListova});
        if (wf_brojUpisnihListova.getIntValue() == 1) 
        {
            cursor1.openAndRelease(stmt1,new WrapperField[] 
                {wf_akGodina, wf_nazPotvrda, wf_nazSvrhaPotvrde,wf_datumIzdavanja,wf_trenutakIzdavanja} );
            while (cursor1.fetchNext()) 
            {
                // Each year is shown with its successor, for example 2022 gives "2022./2023." at
                // the start of the line.
                tekstPoruke1+= wf_akGodina.getFormatted() +"./"+(wf_akGodina.getIntValue()+1 )+ ".    " 
                       + wf_datumIzdavanja.getFormatted() +"  " +wf_trenutakIzdavanja.getFormatted()+"     " 
                       +  wf_nazPotvrda.getFormatted() + "   " + wf_nazSvrhaPotvrde.getFormatted() + "\n";
            } 
            if (tekstPoruke1.length()> 0) 
            {
                if (MessageDialog.askConfirm(this, "Brisanjem upisnog lista pobrisat će  se i "
                + "dolje navedene studentu izdane potvrde:\n Ak.godina   datum i vrijeme izdavanja  vrsta i svrha potvrde\n" 
                + tekstPoruke1  , "Potvrda brisanja?")) 
                return true; 
                else    
                return false;
            }
        }
        else
        {
            cursor2.openAndRelease(stmt2,new WrapperField[] 
                {wf_nazPotvrda, wf_nazSvrhaPotvrde,wf_datumIzdavanja,wf_trenutakIzdavanja} );
            while (cursor2.fetchNext()) 
            {

                tekstPoruke2 += wf_datumIzdavanja.getFormatted() 
                        + "  " + wf_trenutakIzdavanja.getFormatted()+"       " 
                        + wf_nazPotvrda.getFormatted() + "   "
                        + wf_nazSvrhaPotvrde.getFormatted() + "\n ";
            }
            if (tekstPoruke2.length() > 0) 
            {
                if (MessageDialog.askConfirm(this,"Studentu su u navedenoj akademskoj godini izdane dole navedene potvrde.\nBrisanjem upisnog lista potvrde se NEĆE obrisati.\nDatum i vrijeme izdavanja  vrsta i svrha potvrde\n"
                 + tekstPoruke2,"Potvrda brisanja?")) 
                return true;
                else 
                return false;
            }
        }

        // stmt3 returns 1 when the survey is filled in and 0 otherwise; any nonzero value refuses
        // the delete.
        DbStatement.executeSelectIntoAndRelease(stmt3,new WrapperField[] {wf_ispunjena});

        if (wf_ispunjena.getIntValue() != 0 ) 
        {
            MessageDialog.error("Student je ispunio anketu o završetku studija.\n" 
            +  "Upisni list se ne može obrisati dok se ne obrišu izabrani mentori/predmeti/teme.", 
            "Brisanje nije dozvoljeno");
            return false;
        }
        
        SmallintField cnt = new SmallintField();
        // This count reads the key values through the form fields rather than through upisGodine
        // directly; a nonzero count only warns, and the delete still goes ahead.
        String upit = "SELECT COUNT(*) "
                    + "FROM rjesPromSkolarina "
                    + "WHERE sifVU = "+ getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
                    + " AND JMBAG = " + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()
                    + " AND akGodina = " + getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
                    + " AND nastGodina = "+ getFormField("F.nastGodina").getWrapperField().getQuotedFormatted()
                    + " AND paralelniStudij = " + getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted();
        
        DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {cnt});    
        if (cnt.getIntValue() != 0)
        {
            MessageDialog.warning("Obrisati će se rješenja o promjeni školarine."); 
        }
    }
    catch (SQLException e) 
    {
        setMessage(e);
        return false;
    }
    return true;
  }

  public boolean afterDeletePreCommit() 
  {
    try 
    {
        DateField wf_datPravaDo = new DateField();
        // Reads the studStudijVU date for the key triple, the same value this form shows as
        // datPravaDo, and asks the user to accept it as the date the row will fall back to.
        DbStatement.executeSelectIntoAndRelease
        ("SELECT datPravaDo "
        + "FROM studStudijVU "
        + "WHERE studStudijVU.JMBAG = " +  upisGodine.JMBAG.getQuotedFormatted()
        + " AND studStudijVU.sifVU = " + upisGodine.sifVU.getFormatted()
        + " AND studStudijVU.paralelniStudij = "
        + upisGodine.paralelniStudij.getQuotedFormatted()
        , new WrapperField[] {wf_datPravaDo});
        // A null date or the formatted value 31.12.1899 is accepted without asking. Declining
        // the question stops the delete.
        if (wf_datPravaDo.isNull() || wf_datPravaDo.getFormatted().equals("31.12.1899")) return true;
        if (!MessageDialog.askConfirm(this, "Datum do kada student ima studentska prava na ovom studiju "
        +"postavit će se na vrijednost " + wf_datPravaDo.getFormatted(), "Potvrda brisanja")) return false;
        } 
    catch (SQLException e) 
    {
        setMessage(e);
        return false;
    }
    return true;
  }

  
  // Actions performed after afterInsertPreCommit method fails.
  //
  @Override
  protected void afterInsertPreCommitFailed() {

    // The copy is taken before super runs and before initInsert starts a new insert, so
    // beforeInsert next finds dataSaved true and puts the user's values back.
    saveData();
    dataSaved=true;
    super.afterInsertPreCommitFailed();
    initInsert();
  }
  
  /**
   * saveData and loadData call copyValues in opposite directions between the form wrapper and
   * copyWrapper.
   */
  private void saveData() {
    wrapper.copyValues(copyWrapper);
  }
  
  private void loadData() {

    // wrapperToForm is needed because the restored values are written to the wrapper, not to the
    // screen fields.
    copyWrapper.copyValues(wrapper);
    wrapperToForm();
  }

  /**
   * Changes the field states first and then stores the flag, so isAdminMod and the field states
   * match after each call.
   */
  public void setAdminMode(boolean adminMod) {
    if (adminMod)
        {
            highlightLabelsForAdminMode();
        } else 
        {
            removeHighlightLabelsForAdminMode();
        } 
    this.adminMod = adminMod;
  }

  public boolean isAdminMod() {
    return adminMod;
  }

  public void highlightLabelsForAdminMode() {
    // Admin mode recolours the labels of nastGodina, sifIndUpis and oznCentarVU and unlocks them
    // for update; any change to these two codes then triggers commitInconsitencies in
    // afterUpdatePreCommit.
    getFormField("F.nastGodina").getPreLabel().setForeground(Globals.adminColor);
    getFormField("F.sifIndUpis").getPreLabel().setForeground(Globals.adminColor);
    getFormField("F.oznCentarVU").getPreLabel().setForeground(Globals.adminColor);

    getFormField("F.nastGodina").setUpdateEnabled(true);
    getFormField("F.sifIndUpis").setUpdateEnabled(true);
    getFormField("F.oznCentarVU").setUpdateEnabled(true);
  }

  public void removeHighlightLabelsForAdminMode() {
    // Labels get the colour from the "FormField.labelForeground" UIManager key, and the three
    // fields are locked for update again.
    getFormField("F.nastGodina").getPreLabel().setForeground(
      UIManager.getColor("FormField.labelForeground"));
    getFormField("F.sifIndUpis").getPreLabel().setForeground(
      UIManager.getColor("FormField.labelForeground"));
    getFormField("F.oznCentarVU").getPreLabel().setForeground(
      UIManager.getColor("FormField.labelForeground"));

    getFormField("F.nastGodina").setUpdateEnabled(false);
    getFormField("F.sifIndUpis").setUpdateEnabled(false);
    getFormField("F.oznCentarVU").setUpdateEnabled(false);
  }

  private void iskljuciAdminMod() {
    // Switches admin mode off by running the Globals.ADMINISTRATORSKI_MOD_UKLJUCEN custom action
    // on the parent frame rather than by calling setAdminMode directly.
    getParentFrame().executeCustomAction(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
  }

  /**
   * Returns the user's choice from the inconsistency dialog, true when no findings were logged
   * or there was nothing to check, and false on a database error.
   */
  private boolean commitInconsitencies() {
    IntegerField pocetniZapisLoga = new IntegerField();
    IntegerField zavrsniZapisLoga = new IntegerField();

    SmallintField brojNekonzistentnosti = new SmallintField();

    CharField zapisLoga = new CharField();

    DbCursor dbc = new DbCursor();

    String poruka = "";

    // The check runs only when nastGodina or sifIndUpis was changed while modifications were being
    // recorded. Otherwise there is nothing to check and this returns true.
    if (getFormField("F.nastGodina").getWrapperField().isValueModDuringModRecording() ||
        getFormField("F.sifIndUpis").getWrapperField().isValueModDuringModRecording())
        {
                 try {
            // The procedure receives NULL followed by JMBAG, sifVU and paralelniStudij, and
            // returns the inconsistency count together with the first and last log keys of this
            // run.
            DbStatement.executeSelectIntoAndRelease
            ("EXECUTE PROCEDURE provjeriNastavnuGodinuIIndikatorUpisa ( NULL, "
             + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()
             + ", "
             + getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
             + ", "
             + getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted()             
             + ")",
             new WrapperField[]
            {brojNekonzistentnosti, pocetniZapisLoga, zavrsniZapisLoga});

            // The log rows between the two returned keys are read in key order.
            dbc.openAndRelease("SELECT opisLog FROM _provjeraKonzPodISVULog WHERE sifPKPILog BETWEEN " 
                               + pocetniZapisLoga.getQuotedFormatted() + " AND " 
                               + zavrsniZapisLoga.getQuotedFormatted() 
                               + " ORDER BY sifPKPILog"                             
                               , new WrapperField[] {zapisLoga});
            while (dbc.fetchNext())
            {
                // The first and the last row are left out of the message: with 5 rows, rows 2, 3
                // and 4 are joined, each followed by a blank line.
                if ((dbc.getCurrentPosition() != 1) && (dbc.getCurrentPosition() != dbc.getRowCount()))
                {
                    poruka += zapisLoga.getFormatted() + "\n" + "\n";  
                }
            }
            
            // With two rows or fewer nothing lies between the first and last, so there is nothing
            // to show and the commit proceeds.
            if(dbc.getRowCount() <= 2)
            {
                return true;
            }

            // Line-break markers stored in the log text are turned into newlines for the dialog.
            poruka=poruka.replace("<br/>", "\n");
            
            
            // The user's choice in this dialog is the return value, and afterUpdatePreCommit
            // cancels the update when it is false.
            return MessageDialog.userNotificationDialog
            (poruka
            ,true
            ,"Obavljene su provjere podataka za studenta i pronađene sljedeće nekonzistentnosti:"
            ,"<html><body style=\"background-color:#a7b9ca;\"><p>Ukoliko su pronađene nekonzistentnosti potrebno je uskladiti podatke tako da se nakon izmjena nekonzistentnosti ne pojavljuju.</p><p>Ako je potreno, zatražiti dozvolu od korisnika za dodatne izmjene podataka.</p><p>Želite li potvrditi izmjenu?</p></body></html>"
            ,new String[] {"Da (provedi izmjenu)", "Ne, odustani"}
            );
        }

            catch (SQLException e) 
            {
                // A database error here is reported and refuses the commit.
                setMessage(e);
                return false;
            }
        }
  return true;
  }

  /**
   * Static, so every form shares the cache. The first call for an institution fetches its paramVU
   * row through a QBE string and stores it; later calls reuse it. A null sifVU fails with a
   * NullPointerException at intValue, and a database error is thrown to the caller.
   */
  public static boolean isSkolarinaKrozISVU(Integer sifVU, int akGodina) throws SQLException {
    ParamVUWrapper paramVU;
    
    if (skolarinaKrozIsvu.get(sifVU) == null) {
     
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern("/paramVU");
        paramVU = new ParamVUWrapper(rwec);
        paramVU.sifVU.setValue(sifVU.intValue());
        paramVU.sifVU.setQbeString(sifVU.toString());
        paramVU.fetchRest();
        skolarinaKrozIsvu.put(sifVU, paramVU);
    }
    else {
        paramVU = (ParamVUWrapper) skolarinaKrozIsvu.get(sifVU);
    }
    System.out.println("paramvu skolarinakrozisvu UpisGodineForm" + paramVU.skolarinaKrozISVU.getFormatted());
    // True only when the flag is "D" and the year is at least skolarinaOd; for example, with
    // skolarinaOd 2020, year 2019 gives false and 2020 gives true.
    if (paramVU.skolarinaKrozISVU.getFormatted().equals("D")) {
        System.out.println("paramvu skolarinaod UpisGodineForm" + paramVU.skolarinaOd.getIntValue());
    	return akGodina >= paramVU.skolarinaOd.getIntValue();
    }
    return false;
  }
  
  
  //funkcija koja dohvaća jedinstveni način izvođenja zadanog upisnog lista
    public CharField dohvatiOznElUstNast(int p_sifVU, int p_akGodina) throws SQLException
    {
        // Counts the distinct oznElUstNast values valid in the given year (akGodinaOd not after it
        // and akGodinaDo null or not before it); only a count of exactly 1 fetches that value, so
        // zero or several values return a null field.
        SmallintField p_brOznElUstNast=new SmallintField();
        CharField p_oznElUstNast=new CharField();    
        p_oznElUstNast.setNull();
        DbStatement.executeSelectIntoAndRelease
         ("SELECT COUNT (DISTINCT oznElUstNast) "
         + "FROM elUstNastVU "
         + " WHERE sifVU = " + p_sifVU
         + " AND akGodinaOd <= " + p_akGodina
         + " AND (akGodinaDo IS NULL OR akGodinaDo >= " + p_akGodina + ")"
         , new WrapperField[] {p_brOznElUstNast});
        if(p_brOznElUstNast.getIntValue()==1)
         {
            DbStatement.executeSelectIntoAndRelease
               ("SELECT DISTINCT oznElUstNast "
                + "FROM elUstNastVU "
                + " WHERE sifVU = " + p_sifVU
                + " AND akGodinaOd <= " + p_akGodina
                + " AND (akGodinaDo IS NULL OR akGodinaDo >= "+ p_akGodina + ")",
                new WrapperField[] {p_oznElUstNast});
         }
        return p_oznElUstNast;
    }
    
    
     /**
      * Reads brojElAkGod from elUstNast for the given value, quoting it through a CharField; the
      * method returns a SmallintField through its IntegerField return type.
      */
     public IntegerField dohvatibrElUstNast(String p_oznElUstNast) throws SQLException
     {
        SmallintField p_brElUstNastField=new SmallintField();  
        CharField oznElUstNastField = new CharField();
        oznElUstNastField.setValue(p_oznElUstNast);
        DbStatement.executeSelectIntoAndRelease
                ( "SELECT brojElAkGod "
                + "FROM elUstNast "
                + " WHERE oznElUstNast = "+ oznElUstNastField.getQuotedFormatted(), 
                 new WrapperField[] {p_brElUstNastField});
    return p_brElUstNastField; 
   }   
  
}
