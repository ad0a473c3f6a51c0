/*
 * Builds a three-level window for a student's obligations before a committee. The obligation form
 * sits on top, and below it the members with their grades sit above one member's questions. init
 * chains the levels: obligation to grades on five key fields, and grades to questions on those
 * five plus oznOsoba. Each question record therefore belongs to one member's grade row. The list
 * view and the lookups are then bound. Organisational unit, student, working body and hall belong
 * to the obligation form, and person belongs to the grade list. customizeOpening is left empty.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovOcjenaListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovPitanjeClanaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * MasterDetailFrame StudObvezaPovFrame.
 *
 */

@SuppressWarnings("serial")
public class StudObvezaPovMDFrame extends ClassicFormFrame {
  
  /**
   * Name, title and class string of this frame's list view, used by bindList.
   */
  public static final String STUDOBVEZAPOV_LISTA_NAME = "studObvezaPov_lista";
  public static final String STUDOBVEZAPOV_LISTA_TITLE = "Lista-Obveze studenta pred povjerenstvom";
  public static final String STUDOBVEZAPOV_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.StudObvezaPovListaFrame";
  
  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Organizacijska jedinica";
  public static final String ORGJED_MENU = "Organizacijska jedinica";
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
  
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
  
  /**
   * The student lookup opens a master-detail frame, not a plain form frame.
   */
  public static final String STUDPDS_NAME = "studPds";
  public static final String STUDPDS_TITLE = "Student poslijediplomskog studija";
  public static final String STUDPDS_MENU = "Student poslijediplomskog studija";
  public static final String STUDPDS_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSMDFrame";
  
  public static final String STUDPDS_LISTA_NAME = "studPds_lista";
  public static final String STUDPDS_LISTA_TITLE = "Lista-Student poslijediplomskog studija";
  public static final String STUDPDS_LISTA_MENU = "Lista-Student poslijediplomskog studija";
  public static final String STUDPDS_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSListaFrame";
  
  /**
   * The working-body lookup opens RadnoTijeloPdsMDFrame from this package, so that frame's study
   * filter applies there and not here.
   */
  public static final String RADNOTIJELO_NAME = "radnoTijelo";
  public static final String RADNOTIJELO_TITLE = "Radno tijelo za PDS";
  public static final String RADNOTIJELO_MENU = "Radno tijelo za PDS";
  public static final String RADNOTIJELO_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsMDFrame";
  
  public static final String RADNOTIJELO_LISTA_NAME = "radnoTijelo_lista";
  public static final String RADNOTIJELO_LISTA_TITLE = "Lista-Radno tijelo za PDS";
  public static final String RADNOTIJELO_LISTA_MENU = "Lista-Radno tijelo za PDS";
  public static final String RADNOTIJELO_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsListaFrame";
  
  /**
   * The hall lookup's free-form class and its list class come from different packages.
   */
  public static final String DVORANA_NAME = "dvorana";
  public static final String DVORANA_TITLE = "Dvorana";
  public static final String DVORANA_MENU = "Dvorana";
  public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.nasplan.DvoranaMDFrame";
  
  public static final String DVORANA_LISTA_NAME = "dvorana_lista";
  public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";
  public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
  public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
  
  public static final String OSOBA_NAME = "osobaPub";
  public static final String OSOBA_TITLE = "Osoba";
  public static final String OSOBA_MENU = "Osoba";
  public static final String OSOBA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
  
  public static final String OSOBA_LISTA_NAME = "osobaPub_lista";
  public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
  public static final String OSOBA_LISTA_MENU = "Lista - Osoba";
  public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";

  /**
   * Top-level obligation form whose five key fields drive the grade list.
   */
  protected StudObvezaPovForm studObvezaPovForm;
  /**
   * Middle level: committee members and grades, detail of the obligation and master of the
   * question form.
   */
  protected StudObvezaPovOcjenaListaForm studObvezaPovOcjenaListaForm;
  /**
   * Bottom level: questions of the member selected in the grade list.
   */
  protected StudObvezaPovPitanjeClanaForm studObvezaPovPitanjeClanaForm;

  @Override
  protected void init() {
    
    // The obligation form gets a value already wrapped in single quotes as its second argument;
    // the other two forms get caption texts.
    studObvezaPovForm = new StudObvezaPovForm(this, "'IPS'");
    studObvezaPovOcjenaListaForm = new StudObvezaPovOcjenaListaForm(this, "Članovi povjerenstva i ocjene");
    studObvezaPovPitanjeClanaForm = new StudObvezaPovPitanjeClanaForm(this, "Pitanja člana povjerenstva");    
    
    addForm(studObvezaPovForm);
    addForm(studObvezaPovOcjenaListaForm);
    addForm(studObvezaPovPitanjeClanaForm);
    
    // The inner split puts grades above questions. The outer split puts the obligation form above
    // that inner split, so the frame holds one component that contains all three forms.
    SplitFrameContainer sp1 = new SplitFrameContainer(1);
    sp1.addTopFrameComponent(studObvezaPovOcjenaListaForm);
    sp1.addBottomFrameComponent(studObvezaPovPitanjeClanaForm);
    SplitFrameContainer sp2 = new SplitFrameContainer();
    sp2.addTopFrameComponent(studObvezaPovForm);
    sp2.addBottomFrameComponent(sp1);
    addFrameComponent(sp2);
    
    // master-detail BindingForms
    Object[] bf1 = {"F.JMBAG", "F.sifOrgJed", "F.paralelniStudij", "F.sifKategorijaObveze", "F.datum"};
    // The same five fields key both sides, so a grade row matches its obligation by student, unit,
    // parallel study, obligation category and date.
    bindMDForms(studObvezaPovForm, studObvezaPovOcjenaListaForm, bf1, bf1);
    studObvezaPovOcjenaListaForm.setMultiFormQueryEnabled(true);
    studObvezaPovForm.addMultiformQbeConnection(studObvezaPovOcjenaListaForm, "studObvezaPov");
    
    // The second key repeats all five fields and adds oznOsoba, so questions are narrowed to one
    // committee member of one obligation.
    Object[] bf2 = {"F.JMBAG", "F.sifOrgJed", "F.paralelniStudij", 
        "F.sifKategorijaObveze", "F.datum", "F.oznOsoba"};
    bindMDForms(studObvezaPovOcjenaListaForm, studObvezaPovPitanjeClanaForm, bf2, bf2);
    studObvezaPovPitanjeClanaForm.setMultiFormQueryEnabled(true);
    // Each detail enables multi-form query and is connected to its own master under a distinct
    // name: studObvezaPov for grades, studObvezaPovOcjena for questions.
    studObvezaPovOcjenaListaForm.addMultiformQbeConnection(studObvezaPovPitanjeClanaForm, "studObvezaPovOcjena");
    
    bindList(STUDOBVEZAPOV_LISTA_NAME, STUDOBVEZAPOV_LISTA_TITLE, STUDOBVEZAPOV_LISTA_CLASS);
    
    // Every lookup below pairs a field with the same-named field on both sides.
    Object[] bfFkOrgJed = {"F.sifOrgJed"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    Object[] bfFkStudPds = {"F.JMBAG"};
    Object[] bfPkStudPds = {"F.JMBAG"};
    Object[] bfFkRadnoTijelo = {"F.sifRadnoTijelo"};
    Object[] bfPkRadnoTijelo = {"F.sifRadnoTijelo"};
    Object[] bfFkDvorana = {"F.sifDvorana"};
    Object[] bfPkDvorana = {"F.sifDvorana"};
    Object[] bfFkOsoba = {"F.oznOsoba"};
    Object[] bfPkOsoba = {"F.oznOsoba"};

    // Organisational-unit, student, working-body and hall lookups all attach to the obligation
    // form, each in a free and a grid variant.
    bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, 
        ORGJED_MENU, ORGJED_CLASS,
        studObvezaPovForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, 
        ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS,
        studObvezaPovForm, bfFkOrgJed, bfPkOrgJed);
    
    bindLookup("Lookup free", STUDPDS_TITLE, STUDPDS_NAME, 
        STUDPDS_MENU, STUDPDS_CLASS,
        studObvezaPovForm, bfFkStudPds, bfPkStudPds);
    bindLookup("Lookup grid", STUDPDS_LISTA_TITLE, STUDPDS_LISTA_NAME, 
        STUDPDS_LISTA_MENU, STUDPDS_LISTA_CLASS,
        studObvezaPovForm, bfFkStudPds, bfPkStudPds);
    
    bindLookup("Lookup free", RADNOTIJELO_TITLE, RADNOTIJELO_NAME, 
        RADNOTIJELO_MENU, RADNOTIJELO_CLASS,
        studObvezaPovForm, bfFkRadnoTijelo, bfPkRadnoTijelo);
    bindLookup("Lookup grid", RADNOTIJELO_LISTA_TITLE, RADNOTIJELO_LISTA_NAME, 
        RADNOTIJELO_LISTA_MENU, RADNOTIJELO_LISTA_CLASS,
        studObvezaPovForm, bfFkRadnoTijelo, bfPkRadnoTijelo);
    
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, 
        DVORANA_MENU, DVORANA_CLASS,
        studObvezaPovForm, bfFkDvorana, bfPkDvorana);
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, 
        DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS,
        studObvezaPovForm, bfFkDvorana, bfPkDvorana);
    
    // Only the free-form person lookup is bound, and only on the grade list, where oznOsoba
    // identifies the committee member.
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, 
        OSOBA_MENU, OSOBA_CLASS,
        studObvezaPovOcjenaListaForm, bfFkOsoba, bfPkOsoba);

  }
  
  /**
   * The override has an empty body and does not call the superclass version, so opening a child
   * frame runs nothing here.
   */
  @Override
  protected void customizeOpening() {
  }

  public void preview() {
    // Preview is delegated to the shared master-detail report preview, given the whole frame.
    IsvuMDFrameReportPreview.preview(this);
  }

}
