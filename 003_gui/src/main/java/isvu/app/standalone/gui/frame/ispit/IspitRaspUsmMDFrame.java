/*
 * Builds a master-detail window for scheduling oral exam sittings. An exam-group form drives four
 * dependent forms: subjects in the group, oral terms, students in a term, and the term for viewing
 * written papers. The dependent forms are linked to the group form by shared key fields and
 * multi-form query connections. init creates, lays out and wires the forms and registers their
 * lookups. customizeOpening then narrows each lookup's query with extra SQL built from the group's
 * current values and the forms' states. Custom actions print schedules or date reports, unpublish
 * a term or open the notice window, and isActionPermittedByFrame gates each one.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;

import isvu.app.standalone.gui.form.basic.TerminPokazPismeniForm;
import isvu.app.standalone.gui.form.ispit.IspitGrupaUsmeniForm;
import isvu.app.standalone.gui.form.ispit.PredIspitGrupaUsmeniListaForm;
import isvu.app.standalone.gui.form.ispit.StudRaspUsmeniListaForm;
import isvu.app.standalone.gui.form.ispit.TerminUsmeniListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.ispit.DatumDialog;
import isvu.app.standalone.gui.report.ispit.KolizijaRasporedReport;
import isvu.app.standalone.gui.report.ispit.KolizijaRasporedSumarnoReport;
import isvu.app.standalone.gui.report.ispit.RaspUsmeniIspitivacDialog;
import isvu.app.standalone.gui.report.ispit.RaspUsmeniOglasDialog;
import isvu.app.standalone.gui.report.ispit.RaspUsmeniReport;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.basic.TerminPokazPismeniWrapper;
import isvu.db.wrapper.ispit.TerminUsmeniWrapper;

import java.awt.Dimension;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The public NAME, TITLE, MENU and CLASS constants describe each child window this frame can open.
 * customizeOpening and canOpenLookup compare the opened child's name against the NAME constants to
 * pick the extra query condition to apply.
 */
public class IspitRaspUsmMDFrame extends ClassicFormFrame {
  /** naziv za lookup lista: "raspPIspitUsmeni_lista" */
  public static final String ISPITGRUPAUSMENI_LISTA_NAME = "raspPIspitUsmeni_lista";
  /** naslov za lookup lista: "Lista-Ispitna grupa" */
  public static final String ISPITGRUPAUSMENI_LISTA_TITLE = "Lista-Ispitna grupa";
  /** klasa za lookup lista: "isvu.app.standalone.gui.frame.ispit.IspitGrupaUsmeniListaFrame" */
  public static final String ISPITGRUPAUSMENI_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.IspitGrupaUsmeniListaFrame";
  /** naziv za lookup: "rok" */
  public static final String ROK_NAME = "rok";
  /** naslov za lookup: "Rok" */
  public static final String ROK_TITLE = "Rok";
  /** naslov za lookup na menij: "Rok" */
  public static final String ROK_MENU = "Rok";
  /** klasa lookup-a: "isvu.app.standalone.gui.frame.nasplan.RokMDFrame" */
  public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";
  /** naziv za lookup forme grida: "rok_lista" */
  public static final String ROK_LISTA_NAME = "rok_lista";
  /** naslov za lookup forme grida: "Lista-Rok" */
  public static final String ROK_LISTA_TITLE = "Lista-Rok";
  /** naslov na menij-u za lookup forme grida: "Lista-Rok" */
  public static final String ROK_LISTA_MENU = "Lista-Rok";
  /** klasa lookup-a forme grida: "isvu.app.standalone.gui.frame.basic.RokListaFrame" */
  public static final String ROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RokListaFrame";
  /** naziv za lookup: "pred" */
  public static final String PRED_NAME = "pred";
  /** naslov za lookup: "Predmet" */
  public static final String PRED_TITLE = "Predmet";
  /** naslov za lookup na menij: "Predmet" */
  public static final String PRED_MENU = "Predmet";
  /** klasa lookup-a: "isvu.app.standalone.gui.frame.nasprog.PredMLFrame" */
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  /** naziv za lookup forme grida: "pred_lista" */
  public static final String PRED_LISTA_NAME = "pred_lista";
  /** naslov za lookup forme grida: "Lista-Predmet" */
  public static final String PRED_LISTA_TITLE = "Lista-Predmet";
  /** naslov na menij-u za lookup forme grida: "Lista-Predmet" */
  public static final String PRED_LISTA_MENU = "Lista-Predmet";
  /** klasa lookup-a forme grida: "isvu.app.standalone.gui.frame.basic.PredListaFrame" */
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
  /** naziv za lookup: "dvorana" */
  public static final String DVORANA_NAME = "dvorana";
  /** naslov za lookup: "Dvorana" */
  public static final String DVORANA_TITLE = "Dvorana";
  /** naslov za lookup na menij: "Dvorana" */
  public static final String DVORANA_MENU = "Dvorana";
  /** klasa lookup-a: "isvu.app.standalone.gui.frame.basic.DvoranaFrame" */
  public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaFrame";
  /** naziv za lookup forme grida: "dvorana_lista" */
  public static final String DVORANA_LISTA_NAME = "dvorana_lista";
  /** naslov za lookup forme grida: "Lista-Dvorana" */
  public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";
  /** naslov na menij-u za lookup forme grida: "Lista-Dvorana" */
  public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
  /** klasa lookup-a forme grida: "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame" */
  public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
  /** naziv za lookup: "vOsobaPub" */
  public static final String VOSOBAPUB_NAME = "vOsobaPub";
  /** naslov za lookup: "Djelatnik - nastavnik" */
  public static final String VOSOBAPUB_TITLE = "Djelatnik - nastavnik";
  /** naslov za lookup na menij: "Djelatnik - nastavnik" */
  public static final String VOSOBAPUB_MENU = "Djelatnik - nastavnik";
  /** klasa lookup-a: "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame" */
  public static final String VOSOBAPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
  /** naziv za lookup forme grida: "vOsobaPub_lista" */
  public static final String VOSOBAPUB_LISTA_NAME = "vOsobaPub_lista";
  /** naslov za lookup forme grida: "Lista aktivnih djelatnika - nastavnika" */
  public static final String VOSOBAPUB_LISTA_TITLE = "Lista aktivnih djelatnika - nastavnika";
  /** naslov na menij-u za lookup forme grida: "Lista aktivnih djelatnika - nastavnika" */
  public static final String VOSOBAPUB_LISTA_MENU = "Lista aktivnih djelatnika - nastavnika";
  /** klasa lookup-a forme grida: "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame" */
  public static final String VOSOBAPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";
  /** naziv za lookup: "studVU" */
  public static final String STUDVUOP_NAME = "studVU";
  /** naslov za lookup: "Student na visokom učilištu" */
  public static final String STUDVUOP_TITLE = "Student na visokom učilištu";
  /** naslov za lookup na menij: "Student na visokom učilištu" */
  public static final String STUDVUOP_MENU = "Student na visokom učilištu";
  /** klasa lookup-a: "isvu.app.standalone.gui.frame.basic.StudVUOPFrame" */
  public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
  /** naziv za lookup forme grida: "studZaUsmeni" */
  public static final String STUDZAUSMENI_NAME = "studZaUsmeni";
  /** naslov za lookup forme grida: "Lista-Studenti za usmeni ispit" */
  public static final String STUDZAUSMENI_TITLE = "Lista-Studenti za usmeni ispit";
  /** naslov na menij-u za lookup forme grida: "Lista-Studenti za usmeni ispit" */
  public static final String STUDZAUSMENI_MENU = "Lista-Studenti za usmeni ispit";
  /** klasa lookup-a forme grida: "isvu.app.standalone.gui.frame.ispit.StudZaUsmeniListaFrame" */
  public static final String STUDZAUSMENI_CLASS = "isvu.app.standalone.gui.frame.ispit.StudZaUsmeniListaFrame";
  /** naziv za lookup forme grida: "studZaUsmeniIzv" */
  public static final String STUDZAUSMENIIZV_NAME = "studZaUsmeniIzv";
  /** naslov za lookup forme grida: "Lista-Studenti za usmeni ispit (s izvođačima)" */
  public static final String STUDZAUSMENIIZV_TITLE = "Lista-Studenti za usmeni ispit (s izvođačima)";
  /** naslov na menij-u za lookup forme grida: "Lista-Studenti za usmeni ispit (s izvođačima)" */
  public static final String STUDZAUSMENIIZV_MENU = "Lista-Studenti za usmeni ispit (s izvođačima)";
  /** klasa lookup-a forme grida: "isvu.app.standalone.gui.frame.ispit.StudZaUsmeniIzvListaFrame" */
  public static final String STUDZAUSMENIIZV_CLASS = "isvu.app.standalone.gui.frame.ispit.StudZaUsmeniIzvListaFrame";
  /** naziv za lookup: "userVU_lista" */
  public static final String USERVU_LISTA_NAME = "userVU_lista";
  /** naslov za lookup: "Lista-Visoko učilište" */
  public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";
  /** naslov za lookup na menij: "Lista-Visoko učilište" */
  public static final String USERVU_LISTA_MENU = "Lista-Visoko učilište";
  /** klasa lookup-a: "isvu.app.standalone.gui.frame.basic.UserVUListaFrame" */
  public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  /**
   * These caption fields are not final because init replaces several of them with HTML-decorated
   * text in GUI version 2. The same strings also serve as action keys in executeCustomAction and
   * isActionPermittedByFrame.
   */
  private String PRINT_RASP_OGLAS = "Raspored za oglasnu ploču";
  private String PRINT_RASP_ISPITIVAC = "Raspored za ispitivače";
  private String PRINT_RASP = "Ispis";
  private String PRINT_RASP2 = "Ispis rasporeda";
  private String ISPITNE_OBVEZE = "Ispis ispitnih obveza";
  private String KOLIZIJA = "Ispitne obveze studenata na zadani datum";
  private String KOLIZIJA_N = "Ispitne obveze neraspoređenih studenata na zadani datum";
  private String KOLIZIJA_S = "Ispitne obveze studenata na zadani datum - zbirno";
  private String KOLIZIJA_NS = "Ispitne obveze neraspoređenih studenata na zadani datum - zbirno";
  private String ALATI = "Alati";

  /**
   * OBAVIJEST is both the caption of the notice button and the action key that makes
   * executeCustomAction open the ROKOBAVIJEST child window.
   */
  private String OBAVIJEST = "Obavijest uz ispitni rok";
  /** naziv prozora obavijesti: "rokObavijest" */
  public static final String ROKOBAVIJEST_NAME = "rokObavijest";
  /** naslov prozora obavijesti: "Obavijest uz ispitni rok" */
  public static final String ROKOBAVIJEST_TITLE = "Obavijest uz ispitni rok";
  /** naslov na menij-u za prozor obavijesti: "Obavijest uz ispitni rok" */
  public static final String ROKOBAVIJEST_MENU = "Obavijest uz ispitni rok";
  /** klasa prozora obavijesti: "isvu.app.standalone.gui.frame.basic.RokObavijestFrame" */
  public static final String ROKOBAVIJEST_CLASS = "isvu.app.standalone.gui.frame.basic.RokObavijestFrame";
  /**
   * These forms are created in init and are shared by every later method. They are null until init
   * has run.
   */
  protected IspitGrupaUsmeniForm ispitGrupaUsmeni;
  protected PredIspitGrupaUsmeniListaForm predIspitGrupaUsmeniLista;
  protected TerminUsmeniListaForm terminUsmeniLista;
  protected StudRaspUsmeniListaForm studRaspUsmeniLista;
  protected TerminPokazPismeniForm terminPokazPismeni;
  /**
   * OBJAVARASP is dispatched and gated in this class but is not added by addCustomToolbarButtons,
   * so it only works if a button or menu item is created for it elsewhere.
   */
  private String ALATIADMIN = "Alati-administrator";
  private String OBJAVARASP = "Od-objavi raspored za usmeni";

  /** Konstruktor. */
  public IspitRaspUsmMDFrame() {
    super();
    // Sets the help topic id for this window.
    setHelpIDString("ID_ispitRaspUsm");
  }

  /** Inicijalizira forme, raspored i veze među formama. */
  protected void init() {
    // For GUI version 2, captions become link-style HTML, some with line breaks. Because the same
    // fields are used as action keys, the buttons and the dispatch in executeCustomAction still
    // match after the swap.
    if(GUIApplicationContext.getGuiVersion() == 2) {
      PRINT_RASP_OGLAS = decorateHtmlLinkCaption("Raspored za oglasnu ploču");
      PRINT_RASP_ISPITIVAC = decorateHtmlLinkCaption("Raspored za ispitivače");
      OBAVIJEST = decorateHtmlLinkCaption("Obavijest uz ispitni rok");
      KOLIZIJA = decorateHtmlLinkCaption("Studenti na zadani datum");
      KOLIZIJA_N = decorateHtmlLinkCaption("Neraspoređeni studenti<br/>na zadani datum");
      KOLIZIJA_S = decorateHtmlLinkCaption("Studenti na zadani datum<br/>(zbirno)");
      KOLIZIJA_NS = decorateHtmlLinkCaption("Neraspoređeni studenti<br/>na zadani datum (zbirno)");
      OBJAVARASP = decorateHtmlLinkCaption("Od-objavi raspored<br/>za usmeni");
      // ALATI is plain text here rather than decorated, because it names a side-bar pane and not a
      // link.
      ALATI = "Obavijesti";
    }
    // The anonymous subclass allows the Preview action only when the group form is not disabled
    // and is in Fsa.PODACI. Every other action falls back to the form's own rule.
    ispitGrupaUsmeni = new IspitGrupaUsmeniForm(this) {
      @Override
      protected boolean isActionPermittedRoot(String action) {
        if(action.equals("Preview")) {
          return !formFsa.isDisabled() && (fsa.getState() == Fsa.PODACI);
        }
        return super.isActionPermittedRoot(action);
      }
    };
    predIspitGrupaUsmeniLista = new PredIspitGrupaUsmeniListaForm(this);
    terminUsmeniLista = new TerminUsmeniListaForm(this,"Termini usmenog ispita");
    studRaspUsmeniLista = new StudRaspUsmeniListaForm(this, "Studenti u terminu usmenog ispita");
    terminPokazPismeni = new TerminPokazPismeniForm(this);
    // These long names are what the user-defined report feature shows for the two list forms.
    terminUsmeniLista.setUserDefinedReportLongName("Termin usmenog ispita");
    studRaspUsmeniLista.setUserDefinedReportLongName("Student u terminu usmenog ispita");
    // Every form is registered with the frame before it is placed into containers below.
    addForm(ispitGrupaUsmeni);
    addForm(predIspitGrupaUsmeniLista);
    addForm(terminUsmeniLista);
    addForm(studRaspUsmeniLista);
    addForm(terminPokazPismeni);
    // Builds a three-level layout. The group form sits on top, with a tab holding subjects and
    // paper viewing below it. That block is stacked over a second split that holds the terms above
    // their students.
    SplitFrameContainer sp1 = new SplitFrameContainer(); // ispit grupa, tab[ predmeti, pismeni ]
    sp1.addTopFrameComponent(ispitGrupaUsmeni);
    TabbedFrameContainer tab = new TabbedFrameContainer();
    tab.addFrameComponent(predIspitGrupaUsmeniLista,"Predmeti u ispitnoj grupi");
    tab.addFrameComponent(terminPokazPismeni,"Termin pokazivanja zadaća");
    sp1.addBottomFrameComponent(tab);
    SplitFrameContainer sp2 = new SplitFrameContainer(); // termin, studenti
    sp2.addTopFrameComponent(terminUsmeniLista);
    sp2.addBottomFrameComponent(studRaspUsmeniLista);
    SplitFrameContainer sp3 = new SplitFrameContainer(); // sp1 iznad, sp2 ispod
    sp3.addTopFrameComponent(sp1);
    sp3.addBottomFrameComponent(sp2);
    addFrameComponent(sp3);
    // Each dependent form is enabled for multi-form query, and its parent adds a connection with a
    // path such as "/terminUsmeni/ispitGrupa". This lets a query on the parent carry over to the
    // child. Students are connected through the term list, not through the group.
    predIspitGrupaUsmeniLista.setMultiFormQueryEnabled(true);
    ispitGrupaUsmeni.addMultiformQbeConnection(predIspitGrupaUsmeniLista, "/predIspitGrupa/ispitGrupa");
    terminUsmeniLista.setMultiFormQueryEnabled(true);
    ispitGrupaUsmeni.addMultiformQbeConnection(terminUsmeniLista, "/terminUsmeni/ispitGrupa");
    studRaspUsmeniLista.setMultiFormQueryEnabled(true);
    terminUsmeniLista.addMultiformQbeConnection(studRaspUsmeniLista, "/studRaspUsmeni/terminUsmeni");
    terminPokazPismeni.setMultiFormQueryEnabled(true);
    ispitGrupaUsmeni.addMultiformQbeConnection(terminPokazPismeni, "/terminPokazPismeni/ispitGrupa");
    // bindMDForms receives the same field names on both sides. The subject list therefore follows
    // the group on both sifIspitGrupa and datumRok, while terms and paper viewing follow
    // sifIspitGrupa only.
    Object[] bf1 = {"F.sifIspitGrupa","F.datumRok"};
    bindMDForms(ispitGrupaUsmeni,predIspitGrupaUsmeniLista,bf1,bf1);
    Object[] bf2 = {"F.sifIspitGrupa"};
    bindMDForms(ispitGrupaUsmeni,terminUsmeniLista,bf2,bf2);
    // Students follow the selected term through sifTerminUsmeni, so moving the term cursor changes
    // the student list.
    Object[] bf3 = {"F.sifTerminUsmeni"};
    bindMDForms(terminUsmeniLista,studRaspUsmeniLista,bf3,bf3);
    Object[] bf4 = {"F.sifIspitGrupa"};
    bindMDForms(ispitGrupaUsmeni,terminPokazPismeni,bf4,bf4);
    // The organisation-unit lookup maps the group's F.sifVU to the child's F.sifOrgJed. The person
    // arrays map F.oznOsoba to itself.
    Object[] bfFkOrgJed = {"F.sifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    Object[] bfFkOsoba = {"F.oznOsoba"};
    Object[] bfPkOsoba = {"F.oznOsoba"};
    // IspitGrupaUsmeniForm
    bindList(ISPITGRUPAUSMENI_LISTA_NAME, ISPITGRUPAUSMENI_LISTA_TITLE, ISPITGRUPAUSMENI_LISTA_CLASS);
    Object[] bfFkRok = {"F.datumRok"};
    Object[] bfPkRok = {"F.datumRok"};
    // Registers the faculty list and the term lookups on the group form.
    bindLookup("Lookup free", USERVU_LISTA_TITLE, USERVU_LISTA_NAME, USERVU_LISTA_MENU, USERVU_LISTA_CLASS, ispitGrupaUsmeni, bfFkOrgJed, bfPkOrgJed);
    // The extra "rok2Lista" argument names a form inside the opened ROK child. customizeOpening
    // fetches that same form by this name with lastChild.getForm("rok2Lista").
    bindLookup("Lookup free", ROK_TITLE, ROK_NAME, ROK_MENU, ROK_CLASS, ispitGrupaUsmeni, "rok2Lista", bfFkRok, bfPkRok);
    // PredIspitGrupaUsmeniListaForm
    Object[] bfFkPred = {"F.sifPred"};
    Object[] bfPkPred = {"F.sifPred"};
    // The term-list lookup is registered on the subject list form with the sifPred arrays as key
    // mapping, the same as the two subject lookups that follow.
    bindLookup("Lookup grid", ROK_LISTA_TITLE, ROK_LISTA_NAME, ROK_LISTA_MENU, ROK_LISTA_CLASS, predIspitGrupaUsmeniLista, bfFkPred, bfPkPred);
    // The subject lookups all map F.sifPred to F.sifPred. customizeOpening filters them by the
    // group's term date.
    bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, predIspitGrupaUsmeniLista, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, predIspitGrupaUsmeniLista, bfFkPred, bfPkPred);
    // TerminUsmeniListaForm
    Object[] bfFkDvorana = {"F.sifDvorana"};
    Object[] bfPkDvorana = {"F.sifDvorana"};
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, terminUsmeniLista, bfFkDvorana, bfPkDvorana);
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, terminUsmeniLista, bfFkDvorana, bfPkDvorana);
    // TerminPokazPismeniForm
    Object[] bfFkDvoranaP = {"F.sifDvoranaPokaz"};
    Object[] bfPkDvoranaP = {"F.sifDvorana"};
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, terminPokazPismeni, bfFkDvoranaP, bfPkDvoranaP);
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, terminPokazPismeni, bfFkDvoranaP, bfPkDvoranaP);
    // The examiner lookups are attached to the term list and map F.oznOsoba. customizeOpening
    // restricts them to teachers of the group's subjects.
    bindLookup("Lookup free", VOSOBAPUB_TITLE, VOSOBAPUB_NAME, VOSOBAPUB_MENU, VOSOBAPUB_CLASS, terminUsmeniLista, bfFkOsoba, bfPkOsoba);
    bindLookup("Lookup grid", VOSOBAPUB_LISTA_TITLE, VOSOBAPUB_LISTA_NAME, VOSOBAPUB_LISTA_MENU, VOSOBAPUB_LISTA_CLASS, terminUsmeniLista, bfFkOsoba, bfPkOsoba);
    // StudRaspUsmeniListaForm
    Object[] bfFkIspit = {"F.JMBAG","F.sifPred","F.datumRok"};
    Object[] bfPkIspit = {"F.JMBAG","F.sifPred","F.datumRok"};
    Object[] bfFkSensitiveIspit = {"F.JMBAG"};
    bindLookup("Lookup grid", STUDZAUSMENI_TITLE, STUDZAUSMENI_NAME, STUDZAUSMENI_MENU, STUDZAUSMENI_CLASS, studRaspUsmeniLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
    bindLookup("Lookup grid", STUDZAUSMENIIZV_TITLE, STUDZAUSMENIIZV_NAME, STUDZAUSMENIIZV_MENU, STUDZAUSMENIIZV_CLASS, studRaspUsmeniLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
    // The student-at-faculty lookup maps the student row's F.ispitSifVU to the child's F.sifVU,
    // together with JMBAG.
    Object[] bfFkStudVU = {"F.JMBAG","F.ispitSifVU"};
    Object[] bfPkStudVU = {"F.JMBAG","F.sifVU"};
    bindLookup("Lookup free", STUDVUOP_TITLE, STUDVUOP_NAME, STUDVUOP_MENU, STUDVUOP_CLASS, studRaspUsmeniLista, bfFkStudVU, bfPkStudVU);
  }

  /** Konfigurira otvaranje.*/
  protected void customizeOpening() {
    // lastChild is the child window that is being opened. Its default form receives the predefined
    // WHERE part in most branches below, and each branch is chosen by the child's name.
    ClassicForm childForm = lastChild.getDefaultForm();

    if(lastChild.getName().equals(ROK_NAME)) { // rok
      // The term window has two forms: a head form over subjects and a rok2Lista item form. Both
      // receive their own condition in each state branch.
      ClassicForm rok2ListaForm = lastChild.getForm("rok2Lista");
      // Asks the item form's wrapper to keep multi-form query conditions.
      rok2ListaForm.getWrapper().setRetainMFQbeCond(true);
      FormField ffDatumRok = ispitGrupaUsmeni.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      FormField ffSifIspitGrupa = ispitGrupaUsmeni.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      // When the group form is in Fsa.PRAZNO, both forms only get the zaStudomat = 'D'
      // restriction. The group's date is not used here.
      if(ispitGrupaUsmeni.getFsa().getState() == Fsa.PRAZNO) {
        // The head condition keeps subjects that have at least one term whose term kind is marked
        // zaStudomat = 'D'.
        String dodatniUvjetGlava = " EXISTS (SELECT * FROM vrstaRok, rok WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok "
            + " AND rok.sifPred = pred.sifPred "
            + " AND vrstaRok.zaStudomat = 'D')";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
        String dodatniUvjetStavke = " vrstaRok.zaStudomat = 'D'";
        rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
      } else if(ispitGrupaUsmeni.getFsa().getState() != Fsa.UPIT && ispitGrupaUsmeni.getFsa().getState() != Fsa.PODACI) {
        String dodatniUvjetGlava = " EXISTS (SELECT * FROM vrstaRok, rok WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok "
            + " AND rok.sifPred = pred.sifPred "
            + " AND vrstaRok.zaStudomat = 'D' AND rok.oznZakljuc = 'N'";
        // The date clause is added only when the group already has a term date. For example, with
        // a date set, the head condition ends with "AND rok.datumRok = <quoted date>)".
        if(!wfDatumRok.isNull()) {
          dodatniUvjetGlava += (" AND rok.datumRok = " + wfDatumRok.getQuotedFormatted());
        }
        // The closing parenthesis closes the EXISTS opened above. It must come after the optional
        // date clause so that the clause stays inside the subquery.
        dodatniUvjetGlava += ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
        // The item condition filters rok2 rows the same way: unclosed, a term kind with zaStudomat
        // = 'D', and optionally the group's date.
        String dodatniUvjetStavke = " rok2.oznZakljuc = 'N' "+
            " AND EXISTS (SELECT * FROM vrstaRok WHERE vrstaRok.zaStudomat = 'D' AND vrstaRok.oznvrstaRok = rok2.oznVrstaRok)";
        if(!wfDatumRok.isNull()) {
          dodatniUvjetStavke += (" AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted());
        }
        // Excludes any term that already belongs to a group with vrstaIspita = 'U', so one subject
        // and date cannot be put into two oral groups.
        dodatniUvjetStavke += 
            " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa " +
            "AND predIspitGrupa.sifPred = rok2.sifPred " +
            "AND predIspitGrupa.datumRok = rok2.datumRok " +
            "AND ispitGrupa.vrstaIspita = 'U')";
        rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
      } else {
        // In Fsa.UPIT or Fsa.PODACI, the lookup shows only subjects and terms that already belong
        // to an oral group.
        String dodatniUvjetGlava = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa, rok " +
            "WHERE rok.sifPred = pred.sifPred AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa " +
            "AND predIspitGrupa.sifPred = rok.sifPred AND predIspitGrupa.datumRok = rok.datumRok AND ispitGrupa.vrstaIspita = 'U'";
        // Only outside Fsa.UPIT are the current date and group key added, which narrows the list
        // to the record on screen. In Fsa.UPIT the lookup stays unnarrowed by those values.
        if(ispitGrupaUsmeni.getFsa().getState() != Fsa.UPIT) {
          if(!wfDatumRok.isNull()) {
            dodatniUvjetGlava += (" AND rok.datumRok = " + wfDatumRok.getQuotedFormatted());
          }
          if(!wfSifIspitGrupa.isNull()) {
            dodatniUvjetGlava += " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
          }
        }
        // This closes the EXISTS after the optional clauses. The item condition below is built the
        // same way, using rok2 in place of rok.
        dodatniUvjetGlava += ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
        String dodatniUvjetStavke = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa " +
            "WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa " +
            "AND predIspitGrupa.sifPred = rok2.sifPred AND predIspitGrupa.datumRok = rok2.datumRok " +
            "AND ispitGrupa.vrstaIspita = 'U'";
        if(ispitGrupaUsmeni.getFsa().getState() != Fsa.UPIT) {
          if(!wfDatumRok.isNull()) {
            dodatniUvjetStavke += (" AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted());
          }
          if(!wfSifIspitGrupa.isNull()) {
            dodatniUvjetStavke += " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
          }
        }
        dodatniUvjetStavke += ")";
        rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
      }
    } else if(lastChild.getName().equals(ROK_LISTA_NAME)) { // rok_lista
      // The term-list lookup reads the date from the group form and writes criteria into the
      // child's own F.datumRok and F.predSifVU fields.
      FormField ffDatumRok = ispitGrupaUsmeni.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      FormField ffDatumRokC = childForm.getFormField("F.datumRok");
      WrapperField wfDatumRokC = ffDatumRokC.getWrapperField();
      FormField ffSifVU = ispitGrupaUsmeni.getFormField("F.sifVU");
      WrapperField wfSifVU = ffSifVU.getWrapperField();
      // The child's F.predSifVU field is fetched here. The group's faculty code is then copied
      // into it as a query-by-example string when present, so the term list opens filtered to that
      // faculty.
      WrapperField wfSifVUC = childForm.getFormField("F.predSifVU").getWrapperField();
      if(!wfSifVU.isNull()) {
        wfSifVUC.setQbeString(wfSifVU.getValue().toString());
      }
      // While the subject list is being edited, only unclosed terms with a zaStudomat term kind,
      // on the group's date and not yet in an oral group, may be chosen.
      if(predIspitGrupaUsmeniLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet = " rok.oznZakljuc = 'N' "+
            " AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = "+
            wfDatumRok.getQuotedFormatted() +
            " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
            " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
            " AND predIspitGrupa.sifPred = rok.sifPred" +
            " AND predIspitGrupa.datumRok = rok.datumRok" +
            " AND ispitGrupa.vrstaIspita = 'U')";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (predIspitGrupaUsmeniLista.getFsa().getState() == Fsa.UPIT){
        // In query mode the list offers only terms already used in an oral group.
        String dodatniUvjet = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa AND predIspitGrupa.sifPred = rok.sifPred AND predIspitGrupa.datumRok = rok.datumRok AND ispitGrupa.vrstaIspita = 'U')";
        // The raw value is what the user typed as a query criterion in the group's date field. A
        // non-empty value is copied into the child's date field as its query string.
        String valDatumRok = ffDatumRok.getRawValue().toString();
        if(!valDatumRok.equals("")) {
          wfDatumRokC.setQbeString(valDatumRok);
        }
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if(predIspitGrupaUsmeniLista.getFsa().getState() == Fsa.PODACI) {
        // In data state the list is limited to the group's date and zaStudomat term kinds, without
        // the closed or already-grouped checks.
        String dodatniUvjet = "  vrstaRok.zaStudomat = 'D' AND rok.datumRok = "+ wfDatumRok.getQuotedFormatted();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if(lastChild.getName().equals(PRED_NAME)) { // pred
      // The single-subject lookup always filters by zaStudomat term kinds. It adds the group's
      // date only when one is set, and the closing parenthesis follows that optional clause.
      FormField ffDatumRok = ispitGrupaUsmeni.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      String dodatniUvjet = " EXISTS (SELECT * FROM vrstaRok, rok"
          + " WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok"
          + "  AND rok.sifPred = pred.sifPred"
          + "  AND vrstaRok.zaStudomat = 'D'";
      if(!wfDatumRok.isNull()) {
          dodatniUvjet += (" AND rok.datumRok = " + wfDatumRok.getQuotedFormatted());
      }
      dodatniUvjet += ")";
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    } else if(lastChild.getName().equals(PRED_LISTA_NAME)) { // pred_lista
      // Like the term list, the subject list is pre-filtered by the group's faculty code through
      // the child's F.sifVU query string.
      FormField ffDatumRok = ispitGrupaUsmeni.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      FormField ffSifVU = ispitGrupaUsmeni.getFormField("F.sifVU");
      WrapperField wfSifVU = ffSifVU.getWrapperField();
      WrapperField wfSifVUC = childForm.getFormField("F.sifVU").getWrapperField();
      if(!wfSifVU.isNull()) {
        wfSifVUC.setQbeString(wfSifVU.getValue().toString());
      }
      // While the subject list is being edited, subjects qualify only if they have an unclosed
      // zaStudomat term on the group's date that is not already in an oral group.
      if(predIspitGrupaUsmeniLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet = " EXISTS (SELECT * FROM rok, vrstaRok"
            + " WHERE rok.sifPred = pred.sifPred"
            + "  AND rok.oznVrstaRok = vrstaRok.oznVrstaRok"
            + "  AND rok.oznZakljuc = 'N'"
            + "  AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = "
            + wfDatumRok.getQuotedFormatted() + " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa " +
            "WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa " +
            "AND predIspitGrupa.sifPred = rok.sifPred " +
            "AND predIspitGrupa.datumRok = rok.datumRok " +
            "AND ispitGrupa.vrstaIspita = 'U'))";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if(predIspitGrupaUsmeniLista.getFsa().getState() == Fsa.UPIT) {
        // In query mode, subjects are offered only if they appear in some oral group. No date
        // restriction is applied.
        String dodatniUvjet = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa WHERE predIspitGrupa.sifPred = pred.sifPred " +
            " AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa AND ispitGrupa.vrstaIspita = 'U')";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if(predIspitGrupaUsmeniLista.getFsa().getState() == Fsa.PODACI) {
        // In data state the list is limited to subjects with a zaStudomat term on the group's
        // date.
        String dodatniUvjet = " EXISTS (SELECT * FROM rok, vrstaRok"
            + " WHERE rok.sifPred = pred.sifPred"
            + "  AND rok.oznVrstaRok = vrstaRok.oznVrstaRok"
            + "  AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = "
            + wfDatumRok.getQuotedFormatted()+")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if(lastChild.getName().equals(STUDZAUSMENI_NAME) || lastChild.getName().equals(STUDZAUSMENIIZV_NAME)) { // studZaUsmeni
      // Both student lists use the group key. In states other than Fsa.IZMJENA and Fsa.PODACI, no
      // predefined condition is set by this branch.
      FormField ffSifIspitGrupa = ispitGrupaUsmeni.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      // While the student list is being edited, only students of this group who are not yet
      // scheduled (daRasp = 'N') are offered. This prevents scheduling a student twice.
      if(studRaspUsmeniLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet = " studZaUsmeni.daRasp = 'N' "
            + " AND studZaUsmeni.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if(studRaspUsmeniLista.getFsa().getState() == Fsa.PODACI) {
        // In data state every student of the group is shown, whether scheduled or not.
        String dodatniUvjet = " studZaUsmeni.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if(lastChild.getName().equals(VOSOBAPUB_NAME) || lastChild.getName().equals(VOSOBAPUB_LISTA_NAME)) { // vOsobaPub
      FormField ffSifIspitGrupa = ispitGrupaUsmeni.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      FormField ffSifVU = ispitGrupaUsmeni.getFormField("F.sifVU");
      WrapperField wfSifVU = ffSifVU.getWrapperField();
      FormField ffDatumRok = ispitGrupaUsmeni.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();            
      // With no group key set, the examiner list is limited to people who already appear as
      // examiners in any oral term.
      if(wfSifIspitGrupa.isNull()) {
        String dodatniUvjet = " vOsobaPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM terminUsmeni) ";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else {
        // With a group key set, candidates are instructors of the group's subjects for whom
        // osobaZaRaspUsmeni(group, person) returns 1.
        String dodatniUvjet = " vOsobaPub.oznOsoba IN "
            + "(SELECT DISTINCT oznOsoba FROM izvodjac, predIspitGrupa "
            + " WHERE osobaZaRaspUsmeni ("
            + wfSifIspitGrupa.getQuotedFormatted()
            + ", oznOsoba) = 1"
            + " AND izvodjac.sifPred = predIspitGrupa.sifPred AND predIspitGrupa.sifIspitGrupa = "
            + wfSifIspitGrupa.getQuotedFormatted()
            + ")";
        // The grid variant also requires osobaUstAktivnaNaDan to return 'D' for the group's
        // faculty and term date, while the single-record lookup skips that check.
        if(lastChild.getName().equals(VOSOBAPUB_LISTA_NAME)) {
          dodatniUvjet += " AND osobaUstAktivnaNaDan (vOsobaPub.oznOsoba, " 
              + wfSifVU.getQuotedFormatted() + ", " 
              + wfDatumRok.getQuotedFormatted()
              + ") = 'D'";
        }
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if(lastChild.getName().equals(STUDVUOP_NAME)) { // studVU
      // The student-at-faculty lookup is restricted only while the student list is in Fsa.IZMJENA,
      // to this group's unscheduled students. In other states it opens without a predefined
      // condition.
      FormField ffSifIspitGrupa = ispitGrupaUsmeni.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      if(studRaspUsmeniLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet = " studVUOP.JMBAG IN (SELECT studZaUsmeni.JMBAG FROM studZaUsmeni "
            + " WHERE studZaUsmeni.daRasp = 'N' AND studZaUsmeni.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted() + ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if(lastChild.getName().equals(ROKOBAVIJEST_NAME)) { // rokObavijest
      // The notice window is keyed by faculty, subject, term date and term kind, all taken from
      // the current group and subject rows.
      WrapperField wfSifVU = ispitGrupaUsmeni.getFormField("F.sifVU").getWrapperField();
      WrapperField wfSifPred = predIspitGrupaUsmeniLista.getFormField("F.sifPred").getWrapperField();
      WrapperField wfDatumRok = predIspitGrupaUsmeniLista.getFormField("F.datumRok").getWrapperField();
      WrapperField wfOznVrstaRok = predIspitGrupaUsmeniLista.getFormField("F.oznVrstaRok").getWrapperField();
      ClassicForm rokObavijestForm = lastChild.getForm(ROKOBAVIJEST_NAME);
      // The four keys are stored as user properties under names derived from the notice form. A
      // null subject or term kind is stored as an empty string.
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_VU"), wfSifVU.getInteger().toString());
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_PRED"), wfSifPred.isNull() ? "" : wfSifPred.getInteger().toString());
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("DATUM_ROK"), wfDatumRok.getFormatted());
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("OZN_VRSTA_ROK"), wfOznVrstaRok.isNull() ? "" : wfOznVrstaRok.getString().toString());
      // The notice query runs only when subject, date and term kind are all present. Otherwise the
      // window opens without a query.
      if(!wfSifPred.isNull() && !wfDatumRok.isNull() && !wfOznVrstaRok.isNull()) {
        String dodatniUvjet = " rokObavijest.sifPred = " + wfSifPred.getQuotedFormatted() 
            + " AND rokObavijest.datumRok = " + wfDatumRok.getQuotedFormatted()
            + " AND rokObavijest.oznVrstaRok = " + wfOznVrstaRok.getQuotedFormatted();
        // The condition is set after initQuery and before confirmQuery, so it is in place when
        // confirmQuery runs the query.
        childForm.initQuery();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        childForm.confirmQuery();
      }
    }

  }

  /** Provjerava smije li se otvoriti prozor.
    * @param values opis prozora koji se otvara (prvi element je naziv)
    * @return <code>true</code> ako se smije otvoriti prozor; inače <code>false</code>
    */
  @Override
  public boolean canOpenLookup(Object[] values) {
    // values[0] is the child name as registered in init. Only the two student lists get the extra
    // handling below.
    if(values[0].equals(STUDZAUSMENI_NAME) || values[0].equals(STUDZAUSMENIIZV_NAME)) {
      // The quoted group key is stored as a user property before the state check runs, so it is
      // written even when the lookup is then refused.
      UserPropertyManager.setUserProperty("SIF_ISPITGRUPA", ispitGrupaUsmeni.getFormField("F.sifIspitGrupa").getWrapperField().getQuotedFormatted());
      // The student lists are refused while the student form is in Fsa.UPIT, with an information
      // dialog.
      if(studRaspUsmeniLista.getFsa().getState() == Fsa.UPIT) {
        MessageDialog.information(this,"U dohvatu nije moguće koristiti ovu opciju!");
        return false;
      }
    }
    return super.canOpenLookup(values);
  }

  /** Dodaje dodatne gumbe na alat traku. */
  @Override
  public void addCustomToolbarButtons() {
    // GUI version 2 puts the schedule links into a side-bar pane. The older GUI uses one toolbar
    // menu that also holds the four date reports after a separator.
    if(GUIApplicationContext.getGuiVersion() == 2) {
      addCustomSideBarTaskPane(PRINT_RASP2, new JComponent[] {
          createLinkButtonForSideBar(PRINT_RASP_OGLAS), createSideBarGap(),
          createLinkButtonForSideBar(PRINT_RASP_ISPITIVAC)
      });
    } else {
      ToolbarMenuButton customToolbarMenuButton = new ToolbarMenuButton(PRINT_RASP);
      JComponent[] items = {
          new JMenuItem(PRINT_RASP_OGLAS), new JMenuItem(PRINT_RASP_ISPITIVAC),
          new JSeparator(), new JMenuItem(KOLIZIJA), new JMenuItem(KOLIZIJA_N),
          new JMenuItem(KOLIZIJA_S), new JMenuItem(KOLIZIJA_NS)
      };
      addCustomToolbarMenuButton(customToolbarMenuButton, items);
    }
    // In GUI version 2, the four date reports get their own side-bar pane with gaps between the
    // links, in place of the menu used by the older GUI.
    if(GUIApplicationContext.getGuiVersion() == 2) {
      addCustomSideBarTaskPane(ISPITNE_OBVEZE, new JComponent[] {
          createLinkButtonForSideBar(KOLIZIJA), createSideBarGap(),
          createLinkButtonForSideBar(KOLIZIJA_N), createSideBarGap(),
          createLinkButtonForSideBar(KOLIZIJA_S), createSideBarGap(),
          createLinkButtonForSideBar(KOLIZIJA_NS)
      });
    }
    // alati
    if(GUIApplicationContext.getGuiVersion() == 2) {
      // The notice link goes into a pane captioned by ALATI, which init set to "Obavijesti" for
      // GUI version 2. The "Aktivno polje" pane is collapsed by default.
      addCustomSideBarTaskPane(ALATI, new JComponent[] {
          createLinkButtonForSideBar(OBAVIJEST)
      });
      setTaskPaneCollapsed( "Aktivno polje", true );
    } else {
      // The older GUI offers the notice under a toolbar menu button named ALATI.
      ToolbarMenuButton customToolbarMenuButton = new ToolbarMenuButton(ALATI);
      JComponent[] items = { new JMenuItem(OBAVIJEST) };
      addCustomToolbarMenuButton(customToolbarMenuButton, items);
    }

    // admin
    try {
      if(IsvuFunctions.isIsvuSuperUser()) {
      }
    } catch (java.sql.SQLException ex) {
      // bez administratorskih opcija
    }
  }

  /** Korisnički definirana akcija.
    * @param action akcija
    */
  @Override
  public void executeCustomAction(String action) {
    // Actions are matched by their caption strings. Type 1 selects the notice-board schedule and
    // type 2 the examiner schedule, and both go through the wrapper that restores the cursor.
    if(action.equals(PRINT_RASP_OGLAS)) {
      printRaspUsmeniZadrziTermin(1);
    } else if(action.equals(PRINT_RASP_ISPITIVAC)) {
      printRaspUsmeniZadrziTermin(2);
    } else if(action.equals(KOLIZIJA)) {
      // In printRaspKolizija's arguments, "P" selects the detailed report and "S" the summary one.
      // The second argument is passed on as grupaStudenata: "S" for the plain captions and "N" for
      // the unscheduled-student captions. A CustomException is shown as a warning message.
      try {
        printRaspKolizija("P","S");
      } catch (CustomException e) {
        setMessage(e.getMessage(), Message.WARNING);
      }
    } else if(action.equals(KOLIZIJA_N)) {
      try {
        printRaspKolizija("P","N");
      } catch (CustomException e) {
        setMessage(e.getMessage(), Message.WARNING);
      }
    } else if(action.equals(KOLIZIJA_S)) {
      try {
        printRaspKolizija("S","S");
      } catch (CustomException e) {
        setMessage(e.getMessage(), Message.WARNING);
      }
    } else if(action.equals(KOLIZIJA_NS)) {
      try {
        printRaspKolizija("S","N");
      } catch (CustomException e) {
        setMessage(e.getMessage(), Message.WARNING);
      }
    } else if(action.equals(OBJAVARASP)) {
      // Unpublishing asks for confirmation and then updates only the term on which the list's
      // cursor stands.
      odObjaviRaspored();
    } else if(action.equals(OBAVIJEST)) {
      // The notice window opens as a child. customizeOpening fills in its keys, and isOpeningModal
      // makes it modal.
      Object[] values = { ROKOBAVIJEST_NAME, ROKOBAVIJEST_TITLE, ROKOBAVIJEST_CLASS };
      openChild(values);
    }
  }

  @Override
  protected boolean isOpeningModal(Object[] values) {
    // Only the notice window opens modally. Every other child uses the superclass rule.
    if(values[0] == ROKOBAVIJEST_NAME) {
      return true;
    } else {
      return super.isOpeningModal(values);
    }
  }
  
  /** Dozvole na akcije.
    * @param action akcija
    * @return <code>true</code> ako se akcija smije izvršiti; inače <code>false</code>
    */
  @Override
  protected boolean isActionPermittedByFrame(String action) {
    // The two schedule prints also need terminUsmeniLista.mozeReportUsmeni to agree, in addition
    // to the group being in a data state and not disabled.
    if(action.equals(PRINT_RASP_OGLAS) || action.equals(PRINT_RASP_ISPITIVAC)) {
      if(!terminUsmeniLista.mozeReportUsmeni()) return false;
      return ispitGrupaUsmeni.getFsa().isDataState() && !ispitGrupaUsmeni.getFormFsa().isDisabled();
    } else if(action.equals(PRINT_RASP) || action.equals(ALATI) || action.equals(KOLIZIJA_N) || action.equals(KOLIZIJA) || action.equals(KOLIZIJA_NS) || action.equals(KOLIZIJA_S)) {
      // These entries only need the group to show data and not be disabled.
      return ispitGrupaUsmeni.getFsa().isDataState() && !ispitGrupaUsmeni.getFormFsa().isDisabled();
    } else if(action.equals(OBJAVARASP)) {
      // Unpublishing is refused unless the term list shows data and the current term's flag is not
      // "N". When allowed, control falls through to the superclass check.
      if(!terminUsmeniLista.getFsa().isDataState() || terminUsmeniLista.getFormField("F.objavRaspUsmeni").getWrapperField().getFormatted().equals("N")) return false;
    } else if(action.equals(OBAVIJEST)) {
      // The notice action needs group data plus a stable state in the subject list, because
      // customizeOpening reads the current subject row.
      return ispitGrupaUsmeni.getFsa().isDataState() && predIspitGrupaUsmeniLista.getFsa().isStableState();
    }
    return super.isActionPermittedByFrame(action);
  }

  // Ispisuje raspored za označene termine, a kursor liste vraća na termin na kojem je korisnik bio.
  private void printRaspUsmeniZadrziTermin(int tipReport) {
    // printRaspUsmeni moves the shared term cursor while collecting ids and counting rows, so the
    // position is saved here first.
    DbCursor dbc = terminUsmeniLista.getDbCursor();
    int tekuci = dbc.getCurrentPosition();
    try {
      printRaspUsmeni(tipReport);
    } finally {
      try {
        // Restoring in finally puts the user back on the same term even when printing returns
        // early.
        dbc.fetchAbsolute(tekuci);
      } catch(SQLException e) {
        MessageDialog.error(this,DbManager.interpret(e));
      }
    }
  }

  /**
   * Collects the ids of the selected terms, checks which of them are published, asks for report
   * options and then previews the report.
   */
  private void printRaspUsmeni(int tipReport) {
    DbCursor dbc = terminUsmeniLista.getDbCursor();
    TerminUsmeniWrapper terminUsmeni = (TerminUsmeniWrapper) terminUsmeniLista.getWrapper();
    TerminPokazPismeniWrapper terminPokazPismeniW = (TerminPokazPismeniWrapper) terminPokazPismeni.getWrapper();
    // Selected table rows are 0-based while cursor positions are 1-based. Rows 0 and 2, for
    // example, are fetched at positions 1 and 3.
    int[] selected = terminUsmeniLista.getTablePanel().getSelectedRows();
    // A set of term ids is handed to the report, so the report sees which terms were selected.
    Set idTerma = new HashSet();
    WrapperField idTerm = terminUsmeniLista.getFormField("F.sifTerminUsmeni").getWrapperField();
    try {
      for(int i=0;i<selected.length;i++) {
        dbc.fetchAbsolute(selected[i]+1);
        idTerma.add(idTerm.getInteger());
      }
    } catch(SQLException e) {
      MessageDialog.error(this,DbManager.interpret(e));
      return;
    }
    // This check comes after the collecting loop. An empty selection makes that loop do nothing
    // and ends here with an alert.
    if(selected.length == 0) {
      setMessage("Potrebno je označiti termin \nza koji se želi ispisati raspored!", Message.ALERT);
      return;      
    }
    // Counts rows whose term id was selected and whose schedule is unpublished (objavRaspUsmeni
    // "N"), scanning every row of the cursor.
    int selektiranoKrivo = 0;
    try {
      for(int i=1;i<=dbc.getRowCount();i++) {
        dbc.fetchAbsolute(i);
        if(idTerma.contains(idTerm.getInteger()) && terminUsmeni.objavRaspUsmeni.getString().equals("N")) {
          selektiranoKrivo += 1;
        }
      }
    } catch(SQLException e) {
      MessageDialog.error(this,DbManager.interpret(e));
      return;
    }
    // With 3 terms selected and 3 unpublished, printing stops. With 3 selected and 1 unpublished,
    // the user is asked whether to print only the published ones.
    if(selektiranoKrivo == selected.length) {
      setMessage("Nije moguće ispisati raspored jer \nniti za jedan označeni termin nije objavljen raspored! ", Message.ALERT);
      return;
    } else if (selektiranoKrivo > 0) {
      if(!MessageDialog.askConfirm(this,"Biti će ispisani rasporedi samo za termine za koje je objavljen raspored!\nŽelite li nastaviti s ispisom rasporeda?", "Ispis rasporeda za usmeni dio ispita")) { 
        return;
      }
    }
    // Type 1 shows the notice-board options dialog and any other type the examiner dialog.
    // Cancelling either one ends the method without a report.
    if(tipReport == 1) {
      RaspUsmeniOglasDialog raspUmeniOglasDialog = new RaspUsmeniOglasDialog(getMainFrame());
      raspUmeniOglasDialog.setSize(new Dimension(200, 230));
      raspUmeniOglasDialog.setLocation(GUIApplicationContext.getCenteredOnParent(raspUmeniOglasDialog,this));
      raspUmeniOglasDialog.setVisible(true);
      if(raspUmeniOglasDialog.isCanceled()) return;
    } else {
      RaspUsmeniIspitivacDialog raspUmeniIspitivacDialog = new RaspUsmeniIspitivacDialog(getMainFrame());
      raspUmeniIspitivacDialog.setSize(new Dimension(200, 170));
      raspUmeniIspitivacDialog.setLocation(GUIApplicationContext.getCenteredOnParent(raspUmeniIspitivacDialog,this));
      raspUmeniIspitivacDialog.setVisible(true);
      if(raspUmeniIspitivacDialog.isCanceled()) return;      
    }
    // The report gets the term wrapper, the term cursor, the selected ids and the paper-viewing
    // wrapper, and builds its data in prirediReport.
    RaspUsmeniReport raspUmeniReport = new RaspUsmeniReport(terminUsmeni,terminUsmeniLista.getDbCursor(),idTerma,terminPokazPismeniW);
    setWaitCursor();
    try {
      // Preview runs only when prirediReport returns true. The cursor is reset before the preview
      // and again in finally on every path.
      if(raspUmeniReport.prirediReport(tipReport)) {
        setDefaultCursor();
        raspUmeniReport.preview();
      }
    } catch (SQLException e) {
      MessageDialog.error(this,DbManager.interpret(e));
      return;
    } finally {
      setDefaultCursor();
    }
  }

  /**
   * Sets objavRaspUsmeni to 'N' for the current term and refetches the list so the change shows.
   * An SQL error is reported as a message.
   */
  private void odObjaviRaspored() {
    if(MessageDialog.askConfirm(this,"Želite li od-objaviti označeni raspored za usmeni?", "Od-objava rasporeda za usmeni")) {
      try {
         DbStatement.executeUpdateAndRelease("UPDATE terminUsmeni SET objavRaspUsmeni = 'N'"
                                                + " WHERE sifTerminUsmeni = " + terminUsmeniLista.getFormField("F.sifTerminUsmeni").getWrapperField().getQuotedFormatted());
         terminUsmeniLista.refetch(false);
      } catch (SQLException ex) {
         setMessage(ex);
         return;
      }
    }
  }

  /**
   * vrstaReporta chooses the detailed or summary date report. grupaStudenata is passed through
   * unchanged to either report.
   */
  private void printRaspKolizija(String vrstaReporta, String grupaStudenata) throws CustomException {
    WrapperField ukStudUsmeni = ispitGrupaUsmeni.getFormField("F.ukStudUsmeni").getWrapperField();
    // Ends with an error when the group's F.ukStudUsmeni is 0, before any dialog is shown.
    if(ukStudUsmeni.getIntValue()==0) {
      MessageDialog.error("Nije prijavljen niti jedan student koji treba \npristupiti usmenom dijelu ispita.");
      return;
    }
    // The date chosen in this dialog is both the report date and part of the report title.
    DatumDialog datumDialog = new DatumDialog(this,"Ispitne obveze studenata na zadani datum");
    datumDialog.setSize(new Dimension(300, 135));
    datumDialog.setLocation(GUIApplicationContext.getCenteredOnParent(datumDialog,this));
    datumDialog.setVisible(true);
    if(datumDialog.isCanceled()) return;
    setWaitCursor();
    // Outside the development application, a date before today is rejected. The wait cursor is
    // reset before the error is shown.
    if(!DevApplication.isDevApp()) {
      if(datumDialog.getDateFieldDatum().getDate().compareTo(DateField.getToday()) == -1) {
        setDefaultCursor();
        MessageDialog.error("Datum mora biti veći ili jednak današnjem datumu");
        return;
      }
    }
    // The group's key, term date and exam kind are passed to the report cast to IntegerField,
    // DateField and CharField, so these form fields must have those wrapper types.
    WrapperField sifIspitGrupa = ispitGrupaUsmeni.getFormField("F.sifIspitGrupa").getWrapperField();
    WrapperField datumRok= ispitGrupaUsmeni.getFormField("F.datumRok").getWrapperField();      
    WrapperField vrstaIspita= ispitGrupaUsmeni.getFormField("F.vrstaIspita").getWrapperField();      
    if(vrstaReporta == "P") {
      // The title embeds the chosen date in its formatted form. The wait cursor is cleared before
      // the preview is shown.
      KolizijaRasporedReport report = new KolizijaRasporedReport("ISPITNE OBVEZE na dan "+datumDialog.getDateFieldDatum().getFormatted()+".",
          (IntegerField)sifIspitGrupa,(DateField)datumRok,(CharField)vrstaIspita,grupaStudenata,datumDialog.getDateFieldDatum(),this);
      setDefaultCursor();
      report.preview();
    } else {
      KolizijaRasporedSumarnoReport report = new KolizijaRasporedSumarnoReport("ISPITNE OBVEZE na dan "+datumDialog.getDateFieldDatum().getFormatted()+".",
          (IntegerField)sifIspitGrupa,(DateField)datumRok,(CharField)vrstaIspita,grupaStudenata,datumDialog.getDateFieldDatum(),this);
      setDefaultCursor();
      report.preview();
    }
  }
  /** Generira report.*/
  public void preview() {
    // Previewing the whole frame is delegated to IsvuMDFrameReportPreview, which receives this
    // frame.
    IsvuMDFrameReportPreview.preview(this);
  }

}
