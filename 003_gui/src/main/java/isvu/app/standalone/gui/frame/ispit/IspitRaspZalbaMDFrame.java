package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;
import hr.fer.zpm.xml.XMLServices;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.app.standalone.gui.form.ispit.DjelIspitPovListaForm;
import isvu.app.standalone.gui.form.ispit.IspitGrupaIspitZalbaForm;
import isvu.app.standalone.gui.form.ispit.PredIspitGrupaIspitZalbaListaForm;
import isvu.app.standalone.gui.form.ispit.StudIspitPovTempListaForm;
import isvu.app.standalone.gui.form.ispit.TerminIspitPovListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.ispit.DatumDialog;
import isvu.app.standalone.gui.report.ispit.KolizijaRasporedReport;
import isvu.app.standalone.gui.report.ispit.KolizijaRasporedSumarnoReport;
import isvu.app.standalone.gui.report.ispit.RaspIspitPovIspitivacDialog;
import isvu.app.standalone.gui.report.ispit.RaspIspitPovOglasDialog;
import isvu.app.standalone.gui.report.ispit.RaspIspitPovReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.ispit.TerminIspitPovWrapper;
import isvu.util.ResourceManager;
import isvu.util.xml.ispit.OdlukaIspitPovXML;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.w3c.dom.Document;

/**
 * Frame that owns the whole screen: the five form fields below are created in init, and every
 * customization method reads their current state (Fsa) and field values rather than keeping state
 * of its own.
 */
public class IspitRaspZalbaMDFrame extends ClassicFormFrame {
  /**
   * Name, title and class triple passed to bindList in init; the class string is what the
   * framework loads when the list is opened.
   */
  public static final String ISPITGRUPAISPITZALBA_LISTA_NAME = "raspIspitPov_lista";
  public static final String ISPITGRUPAISPITZALBA_LISTA_TITLE = "Lista-Ispitna grupa";
  public static final String ISPITGRUPAISPITZALBA_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.ispit.IspitGrupaIspitPovListaFrame";
  
  /**
   * Each lookup group is a NAME, TITLE, MENU and CLASS quadruple passed to bindLookup; NAME is
   * also the key that customizeOpening compares with lastChild.getName() to choose the filter for
   * the opened child.
   */
  public static final String ROK_NAME = "rok";
  public static final String ROK_TITLE = "Rok";
  public static final String ROK_MENU = "Rok";
  public static final String ROK_CLASS =
     "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";

  public static final String ROK_LISTA_NAME = "rok_lista";
  public static final String ROK_LISTA_TITLE = "Lista-Rok"; 
  public static final String ROK_LISTA_MENU = "Lista-Rok";
  public static final String ROK_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.RokListaFrame";

  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS =
     "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista-Predmet"; 
  public static final String PRED_LISTA_MENU = "Lista-Predmet";
  public static final String PRED_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  public static final String DVORANA_NAME = "dvorana";
  public static final String DVORANA_TITLE = "Dvorana";
  public static final String DVORANA_MENU = "Dvorana";
  public static final String DVORANA_CLASS =
     "isvu.app.standalone.gui.frame.basic.DvoranaFrame";

  public static final String DVORANA_LISTA_NAME = "dvorana_lista";
  public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana"; 
  public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
  public static final String DVORANA_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";

  public static final String VOSOBAPUB_NAME = "vNastavnikPub";
  public static final String VOSOBAPUB_TITLE = "Osoba - nastavnik";
  public static final String VOSOBAPUB_MENU = "Osoba - nastavnik";
  public static final String VOSOBAPUB_CLASS =
     "isvu.app.standalone.gui.frame.basic.VNastavnikPubFrame";

  /**
   * This lookup and the next two share the same CLASS, so they open the same list frame; they
   * differ only by NAME, and customizeOpening gives each name its own WHERE part.
   */
  public static final String VOSOBAPUBVU_LISTA_NAME =
     "vNastavnikPubAllVU_lista";
  public static final String VOSOBAPUBVU_LISTA_TITLE =
     "Lista osoba - nastavnika na VU";
  public static final String VOSOBAPUBVU_LISTA_MENU =
     "Lista osoba - nastavnika na VU";
  public static final String VOSOBAPUBVU_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.VNastavnikPubListaFrame";

  public static final String VOSOBAPUBALL_LISTA_NAME =
     "vNastavnikPubAll_lista";
  public static final String VOSOBAPUBALL_LISTA_TITLE =
     "Lista osoba - nastavnika";
  public static final String VOSOBAPUBALL_LISTA_MENU =
     "Lista osoba - nastavnika";
  public static final String VOSOBAPUBALL_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.VNastavnikPubListaFrame";

  /**
   * Narrowest of the three person lists: customizeOpening limits it to teachers of the group's
   * subjects who are active at the group's VU on datumRok.
   */
  public static final String VOSOBAPUB_LISTA_NAME =
     "vNastavnikPub_lista";
  public static final String VOSOBAPUB_LISTA_TITLE =
     "Lista osoba - nastavnika na predmetima iz ispitne grupe";
  public static final String VOSOBAPUB_LISTA_MENU =
     "Lista osoba - nastavnika na predmetima iz ispitne grupe";
  public static final String VOSOBAPUB_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.VNastavnikPubListaFrame";

  public static final String STUDVUOP_NAME = "studVU";
  public static final String STUDVUOP_TITLE = "Student na visokom u\u010dili\u0161tu";
  public static final String STUDVUOP_MENU = "Student na visokom u\u010dili\u0161tu";
  public static final String STUDVUOP_CLASS =
     "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";

  /**
   * Both student lookups, with and without teachers, are handled by the same branch in
   * customizeOpening and the same check in canOpenLookup.
   */
  public static final String STUDZAISPITZALBA_NAME = 
     "studZaIspitZalba";
  public static final String STUDZAISPITZALBA_TITLE =
     "Lista-Studenti za ispit pred povjerenstvom";
  public static final String STUDZAISPITZALBA_MENU = 
     "Lista-Studenti za ispit pred povjerenstvom";
  public static final String STUDZAISPITZALBA_CLASS =
     "isvu.app.standalone.gui.frame.ispit.StudZaIspitZalbaListaFrame";

  public static final String STUDZAISPITZALBAIZV_NAME = 
     "studZaIspitZalbaIzv";
  public static final String STUDZAISPITZALBAIZV_TITLE =
     "Lista-Studenti za ispit pred povjerenstvom (s izvo\u0111a\u010dima)";
  public static final String STUDZAISPITZALBAIZV_MENU = 
     "Lista-Studenti za ispit pred povjerenstvom (s izvo\u0111a\u010dima)";
  public static final String STUDZAISPITZALBAIZV_CLASS =
     "isvu.app.standalone.gui.frame.ispit.StudZaIspitZalbaIzvListaFrame";

  public static final String USERVU_LISTA_NAME = "userVU_lista";
  public static final String USERVU_LISTA_TITLE = "Lista-Visoko u\u010dili\u0161te";
  public static final String USERVU_LISTA_MENU = "Lista-Visoko u\u010dili\u0161te";
  public static final String USERVU_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

  /**
   * canOpenLookup refuses to open this lookup while the term's F.datumOdluka is null, because its
   * filter needs that date.
   */
  public static final String VPOTPISNIK_LISTA_NAME = "vOsobaUstPub_lista";
  public static final String VPOTPISNIK_LISTA_TITLE =
     "Lista osoba koje obavljaju du\u017enost potrebnu za potpis Odluke";
  public static final String VPOTPISNIK_LISTA_MENU = 
     "Lista osoba koje obavljaju du\u017enost potrebnu za potpis Odluke";
  public static final String VPOTPISNIK_LISTA_CLASS =
     "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

  /**
   * Captions are not final because init replaces several of them with HTML link text in GUI
   * version 2; the same strings serve as action keys compared by equals in executeCustomAction and
   * isActionPermittedByFrame, so the replacement must happen before the buttons are created.
   */
  private String PRINT_RASP = "Ispis";
  private String PRINT_RASP2 = "Ispis rasporeda";
  private String PRINT_RASP_OGLAS = "Raspored za oglasnu plo\u010du";
  private String PRINT_RASP_ODLUKA = "Odluka i Zapisnik o ispitu pred povjerenstvom";
  private String PRINT_RASP_ISPITIVAC = "Raspored za ispitiva\u010de";
  private String ISPITNE_OBVEZE = "Ispis ispitnih obveza";
  private String KOLIZIJA = "Ispitne obveze studenata na zadani datum";
  private String KOLIZIJA_N = "Ispitne obveze neraspore\u0111enih studenata na zadani datum";
  private String KOLIZIJA_S = "Ispitne obveze studenata na zadani datum - zbirno";
  private String KOLIZIJA_NS = "Ispitne obveze neraspore\u0111enih studenata na zadani datum - zbirno";

  /**
   * Title of the tools menu or pane; in GUI version 2 init renames it to "Obavijesti", and
   * isActionPermittedByFrame checks it by its current value.
   */
  private String ALATI = "Alati";
  private String OBAVIJEST = "Obavijest uz ispitni rok";
  /**
   * Opened by the OBAVIJEST action through openChild; isOpeningModal makes this child modal, and
   * customizeOpening pre-queries it from the current subject row.
   */
  public static final String ROKOBAVIJEST_NAME = "rokObavijest";
  public static final String ROKOBAVIJEST_TITLE = 
     "Obavijest uz ispitni rok";
  public static final String ROKOBAVIJEST_MENU = "Obavijest uz ispitni rok";
  public static final String ROKOBAVIJEST_CLASS =
    "isvu.app.standalone.gui.frame.basic.RokObavijestFrame";

    // ----------------
    // kontejneri forma
    // ----------------
    protected IspitGrupaIspitZalbaForm ispitGrupaIspitZalba;
    /**
     * Detail of ispitGrupaIspitZalba, joined on F.sifIspitGrupa and F.datumRok; its Fsa state
     * decides the filters of the Rok and Predmet list lookups.
     */
    protected PredIspitGrupaIspitZalbaListaForm predIspitGrupaIspitZalbaLista;
    /**
     * Detail of ispitGrupaIspitZalba on F.sifIspitGrupa and, in turn, master of the member and
     * student grids on F.sifTerminIspitPov; its selected rows feed printRaspIspitPov.
     */
    protected TerminIspitPovListaForm terminIspitPovLista;
    /**
     * Members of the selected term; its Fsa state decides whether person lookups show query-mode,
     * edit-mode or plain candidates.
     */
    protected DjelIspitPovListaForm djelIspitPovLista;
    /**
     * Students of the selected term; in IZMJENA state its lookups are limited to students of the
     * group with daRasp = 'N'.
     */
    protected StudIspitPovTempListaForm studIspitPovTempLista;

    /**
     * Only sets the help topic; the forms and bindings are built later in init.
     */
    public IspitRaspZalbaMDFrame() {
       setHelpIDString("ID_ispitRaspZalba");
    }

    /**
     * Order matters here: captions are adjusted first, forms are created and added, the layout is
     * built, and only then are query, master-detail and lookup connections made between forms that
     * already exist.
     */
    protected void init() {
       // GUI version 2 uses side-bar links, so the captions become shorter HTML text that can wrap
       // with br tags; version 1 keeps the plain menu captions set at declaration.
       if (GUIApplicationContext.getGuiVersion() == 2){
          KOLIZIJA = decorateHtmlLinkCaption("Studenti na zadani datum");
          KOLIZIJA_N = decorateHtmlLinkCaption("Neraspore\u0111eni studenti<br/> na zadani datum");
          KOLIZIJA_S = decorateHtmlLinkCaption("Studenti na zadani datum<br/>(zbirno)");
          KOLIZIJA_NS = decorateHtmlLinkCaption("Neraspore\u0111eni studenti<br/>na zadani datum (zbirno)");
          PRINT_RASP_OGLAS = decorateHtmlLinkCaption("Za oglasnu plo\u010du");
          PRINT_RASP_ODLUKA = decorateHtmlLinkCaption("Odluka i Zapisnik o<br/>ispitu pred povjerenstvom");
          PRINT_RASP_ISPITIVAC = decorateHtmlLinkCaption("Za ispitiva\u010de");
          ALATI = "Obavijesti";
       }
       // Anonymous subclass of the group form that overrides only the Preview permission and
       // defers every other action to the parent class.
       ispitGrupaIspitZalba = new IspitGrupaIspitZalbaForm(this){
          // preview nije odmah dozvoljen
          @Override
          protected boolean isActionPermittedRoot(String action) {
            // Preview is allowed only while the form is enabled and its state machine is in
            // PODACI, that is, while a fetched record is shown; in any other state, such as UPIT
            // or an empty form, it stays disabled.
            if (action.equals("Preview")) {
              return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
            }
            else return super.isActionPermittedRoot(action);
          }
       };
       predIspitGrupaIspitZalbaLista =
          new PredIspitGrupaIspitZalbaListaForm(this, "Predmeti u ispitnoj grupi");
       terminIspitPovLista = new TerminIspitPovListaForm(
           this, "\u017d", "Termini ispita pred povjerenstvom");
       djelIspitPovLista = new DjelIspitPovListaForm(
           this, "\u017d", "\u010clanovi ispitnog povjerenstva");
       studIspitPovTempLista = new StudIspitPovTempListaForm(
           this, "\u017d", "Studenti u terminu ispita pred povjerenstvom");
       // These names identify the user-defined report for the student grid.
       studIspitPovTempLista.setUserDefinedReportLongName("Student u terminu ispita pred povjerenstvom");
       studIspitPovTempLista.setUserDefinedReportShortName("studIspitPov");

       // Forms are registered top-down in master-to-detail order, the same order they take in the
       // split layout below.
       addForm(ispitGrupaIspitZalba);
       addForm(predIspitGrupaIspitZalbaLista); // MASTER-DETAIL ispitGrupaIspitZalba -> predIspitGrupaIspitZalbaLista
       addForm(terminIspitPovLista);           // MASTER-DETAIL ispitGrupaIspitZalba -> terminIspitPovLista
       addForm(djelIspitPovLista);
       addForm(studIspitPovTempLista);

       // podjela forma
       SplitFrameContainer sp1 = new SplitFrameContainer();
       // Four nested split containers stack the five forms vertically: each new container puts the
       // previous stack on top and the next detail grid underneath, so the group form ends up
       // first and the student grid last.
       sp1.addTopFrameComponent(ispitGrupaIspitZalba);
       sp1.addBottomFrameComponent(predIspitGrupaIspitZalbaLista);

       SplitFrameContainer sp2 = new SplitFrameContainer();
       sp2.addTopFrameComponent(sp1);
       sp2.addBottomFrameComponent(terminIspitPovLista);

       SplitFrameContainer sp3 = new SplitFrameContainer();
       sp3.addTopFrameComponent(sp2);
       sp3.addBottomFrameComponent(djelIspitPovLista);

       SplitFrameContainer sp4 = new SplitFrameContainer();
       sp4.addTopFrameComponent(sp3);
       sp4.addBottomFrameComponent(studIspitPovTempLista);

       // Only the outermost container is added to the frame; the inner ones are reached through
       // it.
       addFrameComponent(sp4);

       // detail grid se moze pozvati kao multi-row query
       predIspitGrupaIspitZalbaLista.setMultiFormQueryEnabled(true);
       // Each detail grid takes part in a multi-form query through a path naming its table and the
       // master's key column, so a query started on the master also constrains the detail; the
       // member and student grids chain through the term grid rather than the group form.
       ispitGrupaIspitZalba.addMultiformQbeConnection(predIspitGrupaIspitZalbaLista, "/predIspitGrupa/ispitGrupa");
       terminIspitPovLista.setMultiFormQueryEnabled(true);
       ispitGrupaIspitZalba.addMultiformQbeConnection(terminIspitPovLista, "/terminIspitPov/ispitGrupa");
       djelIspitPovLista.setMultiFormQueryEnabled(true);
       terminIspitPovLista.addMultiformQbeConnection(djelIspitPovLista, "/djelIspitPov/terminIspitPov");
       studIspitPovTempLista.setMultiFormQueryEnabled(true);
       terminIspitPovLista.addMultiformQbeConnection(studIspitPovTempLista, "/studIspitPovTemp/terminIspitPov");

       // master detail konekcija
       Object[] bf1 = new Object[] {"F.sifIspitGrupa", "F.datumRok"};
       // The same array serves as both the master and detail key list because the field names are
       // identical on both sides; the subject grid is joined on two keys, the others on one.
       bindMDForms(ispitGrupaIspitZalba, predIspitGrupaIspitZalbaLista, bf1, bf1);
       Object[] bf2 = new Object[] {"F.sifIspitGrupa"};
       bindMDForms(ispitGrupaIspitZalba, terminIspitPovLista, bf2, bf2);
       Object[] bf3 = new Object[] {"F.sifTerminIspitPov"};
       bindMDForms(terminIspitPovLista, djelIspitPovLista, bf3, bf3);
       Object[] bf4 = new Object[] {"F.sifTerminIspitPov"};
       bindMDForms(terminIspitPovLista, studIspitPovTempLista, bf4, bf4);

       // lookup konekcija
       Object[] bfFkVOsobaPub = new Object[] {"F.oznOsoba"};
       // Declared here but first used by the four person lookups on the member grid further down.
       Object[] bfPkVOsobaPub = new Object[] {"F.oznOsoba"};
       // Registers the group list window under its name, title and class.
       bindList(
         ISPITGRUPAISPITZALBA_LISTA_NAME,
         ISPITGRUPAISPITZALBA_LISTA_TITLE,
         ISPITGRUPAISPITZALBA_LISTA_CLASS
       );

       Object[] bfFkRok = new Object[] {"F.datumRok"};
       Object[] bfPkRok = new Object[] {"F.datumRok"};
       Object[] bfFkPred = new Object[] {"F.sifPred"};
       Object[] bfPkPred = new Object[] {"F.sifPred"};
       Object[] bfFkDvorana = new Object[] {"F.sifDvorana"};
       Object[] bfPkDvorana = new Object[] {"F.sifDvorana"};
       // Student lookups map a three-part key (JMBAG, sifPred, datumRok) back into the student
       // grid; the extra JMBAG-only array is passed as a separate argument to this four-array form
       // of bindLookup.
       Object[] bfFkIspit = new Object[] {"F.JMBAG", "F.sifPred", "F.datumRok"};
       Object[] bfPkIspit = new Object[] {"F.JMBAG", "F.sifPred", "F.datumRok"};
       Object[] bfFkSensitiveIspit = new Object[] {"F.JMBAG"};

       // The foreign and primary key names differ in the second part: the grid's F.ispitSifVU is
       // matched to the lookup's F.sifVU, paired by position.
       Object[] bfFkStudVU = new Object[] {"F.JMBAG", "F.ispitSifVU"};
       Object[] bfPkStudVU = new Object[] {"F.JMBAG", "F.sifVU"};

       // The signatory chosen from the lookup's F.oznOsoba goes into the term's F.oznOsobaOdluka.
       Object[] bfFkPotpisnik = new Object[] {"F.oznOsobaOdluka"};
       Object[] bfPkPotpisnik = new Object[] {"F.oznOsoba"};

       // The group's F.sifVU is filled from the list's F.sifOrgJed.
       Object[] bfFkOrgJed = new Object[] {"F.sifVU"};
       Object[] bfPkOrgJed = new Object[] {"F.sifOrgJed"};

       bindLookup(
         "Lookup free", USERVU_LISTA_TITLE, USERVU_LISTA_NAME,
         USERVU_LISTA_MENU, USERVU_LISTA_CLASS,
         ispitGrupaIspitZalba, bfFkOrgJed, bfPkOrgJed
       );

       // This overload also names a sub-form, "rok2Lista", which customizeOpening fetches from the
       // opened Rok child with getForm and filters separately from the child's default form.
       bindLookup(
         "Lookup free", ROK_TITLE, ROK_NAME, ROK_MENU, ROK_CLASS,
         ispitGrupaIspitZalba, "rok2Lista", bfFkRok, bfPkRok
       );
       // The Rok list lookup is attached to the subject grid and maps F.sifPred on both sides,
       // like the two Predmet lookups that follow.
       bindLookup(
         "Lookup grid", ROK_LISTA_TITLE, ROK_LISTA_NAME,
         ROK_LISTA_MENU, ROK_LISTA_CLASS,
         predIspitGrupaIspitZalbaLista, bfFkPred, bfPkPred
       );
       bindLookup(
         "Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS,
         predIspitGrupaIspitZalbaLista, bfFkPred, bfPkPred
       );
       bindLookup(
         "Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
         PRED_LISTA_MENU, PRED_LISTA_CLASS,
         predIspitGrupaIspitZalbaLista, bfFkPred, bfPkPred
       );
       bindLookup(
         "Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS,
         terminIspitPovLista, bfFkDvorana, bfPkDvorana
       );
       bindLookup(
         "Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, 
         DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS,
         terminIspitPovLista, bfFkDvorana, bfPkDvorana
       );
       bindLookup(
         "Lookup grid", VPOTPISNIK_LISTA_TITLE,
         VPOTPISNIK_LISTA_NAME, VPOTPISNIK_LISTA_MENU, VPOTPISNIK_LISTA_CLASS,
         terminIspitPovLista, bfFkPotpisnik, bfPkPotpisnik
       );
       // Four person lookups write into the same F.oznOsoba of the member grid; customizeOpening
       // turns on multi-selection for the three list variants, but not for VOSOBAPUB_NAME.
       bindLookup(
         "Lookup grid", VOSOBAPUB_LISTA_TITLE,
         VOSOBAPUB_LISTA_NAME, VOSOBAPUB_LISTA_MENU, VOSOBAPUB_LISTA_CLASS,
         djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub
       );
       bindLookup(
         "Lookup grid", VOSOBAPUBVU_LISTA_TITLE,
         VOSOBAPUBVU_LISTA_NAME, VOSOBAPUBVU_LISTA_MENU, VOSOBAPUBVU_LISTA_CLASS,
         djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub
       );
       bindLookup(
         "Lookup grid", VOSOBAPUBALL_LISTA_TITLE, 
         VOSOBAPUBALL_LISTA_NAME, VOSOBAPUBALL_LISTA_MENU, VOSOBAPUBALL_LISTA_CLASS,
         djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub
       );
       bindLookup("Lookup grid", VOSOBAPUB_TITLE, VOSOBAPUB_NAME, VOSOBAPUB_MENU, VOSOBAPUB_CLASS,
           djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub);
       // Before this lookup opens, canOpenLookup stores the group key as user property
       // SIF_ISPITGRUPA and refuses the lookup while the student grid is in UPIT state.
       bindLookup(
         "Lookup grid", STUDZAISPITZALBA_TITLE, STUDZAISPITZALBA_NAME,
         STUDZAISPITZALBA_MENU, STUDZAISPITZALBA_CLASS,
         studIspitPovTempLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit
       );
       bindLookup(
         "Lookup grid", STUDZAISPITZALBAIZV_TITLE, STUDZAISPITZALBAIZV_NAME,
         STUDZAISPITZALBAIZV_MENU, STUDZAISPITZALBAIZV_CLASS,
         studIspitPovTempLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit
       );

       // Free-form student lookup keyed by JMBAG and VU; in IZMJENA state customizeOpening limits
       // it to unscheduled students of the current group.
       bindLookup(
         "Lookup free", STUDVUOP_TITLE,STUDVUOP_NAME,
         STUDVUOP_MENU, STUDVUOP_CLASS, 
         studIspitPovTempLista, bfFkStudVU, bfPkStudVU
       );
    }

    /**
     * Called after a lookup child opens: lastChild is that child frame and childForm its default
     * form. Each branch builds an SQL fragment from the master forms' current values and sets it
     * with setPredefinedWherePart, so the child's next query is narrowed; a branch that builds
     * nothing leaves the child unfiltered.
     */
    protected void customizeOpening() {
      ClassicForm childForm = lastChild.getDefaultForm();
      
      // The Rok child has two forms: the default form, whose SQL uses the alias pred, and the
      // rok2Lista sub-form, whose SQL uses the alias rok2; each gets its own fragment, and both
      // depend on the group form's state.
      if (lastChild.getName().equals(ROK_NAME)) {
        ClassicForm rok2ListaForm = lastChild.getForm("rok2Lista");
        // Keeps the multi-form query condition on the sub-form's wrapper, as the setter name says.
        rok2ListaForm.getWrapper().setRetainMFQbeCond(true);
        
        FormField ffDatumRok = ispitGrupaIspitZalba.getFormField("F.datumRok");
        WrapperField wfDatumRok = ffDatumRok.getWrapperField();
        
        FormField ffSifIspitGrupa = ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa");
        WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
        
        // With an empty group form there is no group or date to match, so the only restriction is
        // that the subject has a rok whose vrstaRok has zaStudomat = 'D'.
        if (ispitGrupaIspitZalba.getFsa().getState() == Fsa.PRAZNO) {
          String dodatniUvjetGlava = 
            " EXISTS (SELECT * FROM vrstaRok, rok " +
            "WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
            " AND rok.sifPred = pred.sifPred " +
            " AND vrstaRok.zaStudomat = 'D')";
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(
            dodatniUvjetGlava
          ); 

          String dodatniUvjetStavke = " vrstaRok.zaStudomat = 'D'";
          rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(
            dodatniUvjetStavke
          );
        }
        else if (ispitGrupaIspitZalba.getFsa().getState() == Fsa.PODACI ||
                 ispitGrupaIspitZalba.getFsa().getState() == Fsa.UPIT) {
          String dodatniUvjetGlava =
            " EXISTS (SELECT * " +
            "FROM predIspitGrupa, ispitGrupa, rok " +
            "WHERE rok.sifPred = pred.sifPred" +
            " AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
            " AND predIspitGrupa.sifPred = rok.sifPred" +
            " AND predIspitGrupa.datumRok = rok.datumRok" +
            " AND ispitGrupa.vrstaIspita = '\u017d'";

          // The current date and group key are appended only outside UPIT state; in UPIT the
          // fragment stays general. Example in PODACI with both fields set: the subquery ends with
          // AND rok.datumRok = <date> AND ispitGrupa.sifIspitGrupa = <key>, followed by the
          // closing parenthesis.
          if (ispitGrupaIspitZalba.getFsa().getState() != Fsa.UPIT) {
            if (!wfDatumRok.isNull()) {
              dodatniUvjetGlava +=
                  " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
            }
            if (!wfSifIspitGrupa.isNull()) {
              dodatniUvjetGlava +=
                  " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
            }
          }
          // Closes the EXISTS opened above; it must come after the optional conditions or they
          // would fall outside the subquery.
          dodatniUvjetGlava += ")";
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(
            dodatniUvjetGlava
          );
            
          // Same rule as the header fragment, written against the rok2 alias so it constrains rows
          // of the rok2Lista sub-form.
          String dodatniUvjetStavke =
            " EXISTS (SELECT * " +
            "FROM predIspitGrupa, ispitGrupa " +
            "WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
            " AND predIspitGrupa.sifPred = rok2.sifPred" +
            " AND predIspitGrupa.datumRok = rok2.datumRok" +
            " AND ispitGrupa.vrstaIspita = '\u017d'";

          if (ispitGrupaIspitZalba.getFsa().getState() != Fsa.UPIT) {
            if (!wfDatumRok.isNull()) {
              dodatniUvjetStavke +=
                  " AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted();
            }
            if (!wfSifIspitGrupa.isNull()) {
              dodatniUvjetStavke +=
                  " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
            }
          }
          dodatniUvjetStavke += ")";
          
          rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(
            dodatniUvjetStavke
          );
        }
        else {
          // In any other group state the header accepts only subjects with an open rok (oznZakljuc
          // = 'N') of a zaStudomat type, optionally on the current datumRok; the group key is not
          // used here.
          String dodatniUvjetGlava = 
            " EXISTS (SELECT * FROM vrstaRok, rok " +
            "WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
            " AND rok.sifPred = pred.sifPred " +
            " AND vrstaRok.zaStudomat = 'D'" +
            " AND rok.oznZakljuc = 'N'";
            if (!wfDatumRok.isNull()) {
              dodatniUvjetGlava +=
                 " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
            }
            dodatniUvjetGlava += ")";

          childForm.getWrapper().getQBEManager().setPredefinedWherePart(
             dodatniUvjetGlava
          ); 

          String dodatniUvjetStavke = 
            " rok2.oznZakljuc = 'N' " +
            " AND EXISTS" +
            " (SELECT * FROM vrstaRok" +
            " WHERE vrstaRok.zaStudomat = 'D' AND vrstaRok.oznvrstaRok = rok2.oznVrstaRok)";
            if (!wfDatumRok.isNull()) {
              dodatniUvjetStavke +=
                 " AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted();
            }
            dodatniUvjetStavke +=
             " AND NOT EXISTS" +
             " (SELECT * FROM predIspitGrupa, ispitGrupa" +
             " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
             " AND predIspitGrupa.sifPred = rok2.sifPred" + 
             " AND predIspitGrupa.datumRok = rok2.datumRok" + 
             " AND ispitGrupa.vrstaIspita = '\u017d')";

          rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(
            dodatniUvjetStavke
          ); 
        }          
      }
      else if (lastChild.getName().equals(ROK_LISTA_NAME)) {
        // The date comes from the group form, since the subject grid is keyed to its master's
        // datumRok.
        FormField ffDatumRok = ispitGrupaIspitZalba.getFormField("F.datumRok");
        WrapperField wfDatumRok = ffDatumRok.getWrapperField();
        
        FormField ffSifVU = ispitGrupaIspitZalba.getFormField("F.sifVU");
        WrapperField wfSifVU = ffSifVU.getWrapperField();
        WrapperField wfSifVUC = childForm.getFormField("F.predSifVU").getWrapperField();
        
        // When the group has a VU, it is copied as the QBE text of the child's F.predSifVU so the
        // list opens pre-restricted to that VU; a null VU leaves the child field as it was.
        if (!wfSifVU.isNull()){
            wfSifVUC.setQbeString(wfSifVU.getValue().toString());
        }
                
        if (predIspitGrupaIspitZalbaLista.getFsa().getState() == Fsa.IZMJENA) {
          String dodatniUvjet = 
             " rok.oznZakljuc = 'N' " +
             " AND vrstaRok.zaStudomat = 'D'" +
             " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() + 
             " AND NOT EXISTS" +
             " (SELECT * FROM predIspitGrupa, ispitGrupa" +
             " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
             " AND predIspitGrupa.sifPred = rok.sifPred" + 
             " AND predIspitGrupa.datumRok = rok.datumRok" + 
             " AND ispitGrupa.vrstaIspita = '\u017d')";

          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);            
        }
        else if (predIspitGrupaIspitZalbaLista.getFsa().getState() == Fsa.UPIT) {
          String dodatniUvjet =
            " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa " +
            "WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
            " AND predIspitGrupa.sifPred = rok.sifPred" +
            " AND predIspitGrupa.datumRok = rok.datumRok" +
            " AND ispitGrupa.vrstaIspita = '\u017d')";

          // The date is taken as raw display text and, unless it is blank, written as QBE text
          // into the group form's own datumRok wrapper field, not into a field of the child.
          String valDatumRok = ffDatumRok.getRawValue().toString();
          if (!valDatumRok.equals(""))
            wfDatumRok.setQbeString(valDatumRok);
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
        else if (predIspitGrupaIspitZalbaLista.getFsa().getState() == Fsa.PODACI) {
          // In PODACI the list shows zaStudomat roks on the group's date, whether or not they are
          // already in a group.
          String dodatniUvjet = "  vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
      }
      else if (lastChild.getName().equals(PRED_NAME)) {
        FormField ffDatumRok = ispitGrupaIspitZalba.getFormField("F.datumRok");
        WrapperField wfDatumRok = ffDatumRok.getWrapperField();
        
        // Subjects having any zaStudomat rok, narrowed to the group's datumRok when one is set;
        // the closing parenthesis is added after the optional date.
        String dodatniUvjet = 
          " EXISTS (SELECT * FROM vrstaRok, rok " +
          "WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
          " AND rok.sifPred = pred.sifPred " +
          " AND vrstaRok.zaStudomat = 'D'";
          if (!wfDatumRok.isNull()) {
            dodatniUvjet +=
               " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
          }
          dodatniUvjet += ")";

        childForm.getWrapper().getQBEManager().setPredefinedWherePart(
          dodatniUvjet
       ); 
      }
      else if (lastChild.getName().equals(PRED_LISTA_NAME)) {
        FormField ffDatumRok = ispitGrupaIspitZalba.getFormField("F.datumRok");
        WrapperField wfDatumRok = ffDatumRok.getWrapperField();

        FormField ffSifVU = ispitGrupaIspitZalba.getFormField("F.sifVU");
        WrapperField wfSifVU = ffSifVU.getWrapperField();
        // As with the Rok list, the group's VU is copied into the child's QBE text, here into
        // F.sifVU.
        WrapperField wfSifVUC = childForm.getFormField("F.sifVU").getWrapperField();
                
        if (!wfSifVU.isNull())
            wfSifVUC.setQbeString(wfSifVU.getValue().toString());

        if (predIspitGrupaIspitZalbaLista.getFsa().getState() == Fsa.IZMJENA) {
          String dodatniUvjet =
            " EXISTS (SELECT * FROM rok, vrstaRok " +
            "WHERE rok.sifPred = pred.sifPred " +
            " AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
            " AND rok.oznZakljuc = 'N' " +
            " AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() +
            " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
            " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
            " AND predIspitGrupa.sifPred = rok.sifPred" +
            " AND predIspitGrupa.datumRok = rok.datumRok" + 
            " AND ispitGrupa.vrstaIspita = '\u017d'))";
            
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
        else if (predIspitGrupaIspitZalbaLista.getFsa().getState() == Fsa.UPIT) {
          String dodatniUvjet = 
             " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa WHERE predIspitGrupa.sifPred = pred.sifPred " + 
             " AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" + 
             " AND ispitGrupa.vrstaIspita = '\u017d')";            
  
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
        else if (predIspitGrupaIspitZalbaLista.getFsa().getState() == Fsa.PODACI) {
          // In PODACI, subjects with a zaStudomat rok on the group's date.
          String dodatniUvjet = 
             " EXISTS (SELECT * FROM rok, vrstaRok WHERE rok.sifPred = pred.sifPred " +
             " AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
             " AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() + ")"; 

          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
      }
      else if ( lastChild.getName().equals(STUDZAISPITZALBA_NAME) ||
                lastChild.getName().equals(STUDZAISPITZALBAIZV_NAME) ) {
        FormField ffSifIspitGrupa = ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa");
        WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();

        // Candidates come from studZaIspitZalba for the current group; while editing, only rows
        // with daRasp = 'N' are offered, in PODACI all of the group's rows are listed, and in
        // other states no filter is set.
        if (studIspitPovTempLista.getFsa().getState() == Fsa.IZMJENA) {
          String dodatniUvjet = 
            " studZaIspitZalba.daRasp = 'N' AND studZaIspitZalba.sifIspitGrupa = " +
            wfSifIspitGrupa.getQuotedFormatted();
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
        else if (studIspitPovTempLista.getFsa().getState() == Fsa.PODACI) {
          String dodatniUvjet = 
            " studZaIspitZalba.sifIspitGrupa = " +
            wfSifIspitGrupa.getQuotedFormatted();
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
      }
      else if ( lastChild.getName().equals(VOSOBAPUBVU_LISTA_NAME) ||
                lastChild.getName().equals(VOSOBAPUB_LISTA_NAME) || 
                lastChild.getName().equals(VOSOBAPUBALL_LISTA_NAME) ) {
        ((GridForm)childForm).setMultiSelectionAllowed(true);
        
        // Keys of the current group and term, the group's VU and datumRok all feed the person
        // filters below.
        FormField ffSifIspitGrupa = ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa");
        WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
        
        FormField ffSifTerminIspitPov = terminIspitPovLista.getFormField("F.sifTerminIspitPov");
        WrapperField wfSifTerminIspitPov = ffSifTerminIspitPov.getWrapperField();
        
        FormField ffSifVU = ispitGrupaIspitZalba.getFormField("F.sifVU");
        WrapperField wfSifVU = ffSifVU.getWrapperField();
        
        FormField ffDatumRok = ispitGrupaIspitZalba.getFormField("F.datumRok");
        WrapperField wfDatumRok = ffDatumRok.getWrapperField();
                         
        String dodatniUvjet = "";
        // In UPIT the list offers only people who already appear in djelIspitPov, restricted to
        // groups of the entered VU unless this is the all-teachers list; the early return keeps
        // the edit-mode filters below from replacing it.
        if (djelIspitPovLista.getFsa().getState() == Fsa.UPIT) {
          // The VU field may hold free query text, so it is read raw and parsed; for example "  42
          // " gives 42, while an empty field or text such as "4*" gives null, and then the wider
          // djelIspitPov filter is used.
          Integer sifVU = parseSifVU(ffSifVU.getRawValue().toString());
          if (sifVU != null && !lastChild.getName().equals(VOSOBAPUBALL_LISTA_NAME))
             dodatniUvjet = 
               " vNastavnikPub.oznOsoba IN " + 
               " (SELECT DISTINCT oznOsoba FROM djelIspitPov, terminIspitPov, ispitGrupa " +
               " WHERE djelIspitPov.sifTerminIspitPov = terminIspitPov.sifTerminIspitPov " +
               "AND terminIspitPov.sifIspitGrupa = ispitGrupa.sifIspitGrupa AND ispitGrupa.sifVU = " + 
               sifVU.intValue() + ")";
          else
             dodatniUvjet = 
               " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM djelIspitPov) ";
                
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
          return;
        }

        if (lastChild.getName().equals(VOSOBAPUB_LISTA_NAME)) {
           // Teachers (izvodjac) of the group's subjects for whom osobaZaRaspPov returns 1, who
           // are also active at the group's VU on datumRok according to osobaUstAktivnaNaDan.
           dodatniUvjet = 
             " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM izvodjac, predIspitGrupa " +
             " WHERE osobaZaRaspPov (" +
             wfSifIspitGrupa.getQuotedFormatted() + ", oznOsoba) = 1" + 
             " AND izvodjac.sifPred = predIspitGrupa.sifPred" +
             " AND predIspitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted() + ")" +
             " AND vNastavnikPub.oznOsoba IN " + 
             "(SELECT vNastavnikUstPub.oznOsoba FROM vNastavnikUstPub " +  
             " WHERE vNastavnikUstPub.sifUstanova = " + wfSifVU.getQuotedFormatted() + 
             " AND osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, " + 
             wfSifVU.getQuotedFormatted() + ", " + wfDatumRok.getQuotedFormatted() + ") = 'D'" + 
             ")";
           // While editing members, people already on the selected term are excluded so the same
           // person is not added twice; in other states they stay listed.
           if (djelIspitPovLista.getFsa().getState() == Fsa.IZMJENA)
             dodatniUvjet += " AND vNastavnikPub.oznOsoba NOT IN " + 
                             " (SELECT oznOsoba FROM djelIspitPov " + 
                             " WHERE djelIspitPov.sifTerminIspitPov = " + wfSifTerminIspitPov.getQuotedFormatted() + ")"; 
        }
        else if (lastChild.getName().equals(VOSOBAPUBVU_LISTA_NAME)) {
          // Any teacher active at the group's VU on datumRok, with the same exclusion of current
          // members during editing.
          dodatniUvjet = 
            " vNastavnikPub.oznOsoba IN " +
            " (SELECT vNastavnikUstPub.oznOsoba FROM vNastavnikUstPub " + 
            " WHERE vNastavnikUstPub.sifUstanova = " + wfSifVU.getQuotedFormatted() + 
            " AND osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, " + 
            wfSifVU.getQuotedFormatted() + ", " + wfDatumRok.getQuotedFormatted() + ") = 'D'" + 
            ")";
          if (djelIspitPovLista.getFsa().getState() == Fsa.IZMJENA)
            dodatniUvjet += " AND vNastavnikPub.oznOsoba NOT IN " + 
                            " (SELECT djelIspitPov.oznOsoba FROM djelIspitPov " + 
                            " WHERE djelIspitPov.sifTerminIspitPov = " + wfSifTerminIspitPov.getQuotedFormatted() + ")";
        }
        else if (lastChild.getName().equals(VOSOBAPUBALL_LISTA_NAME)) {
           // Any teacher active at any institution on datumRok, correlated through oznOsoba, again
           // excluding current members while editing.
           dodatniUvjet = 
             " EXISTS " + 
             " (SELECT vNastavnikUstPub.oznOsoba FROM vNastavnikUstPub " + 
             " WHERE osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, vNastavnikUstPub.sifUstanova, " + 
             wfDatumRok.getQuotedFormatted() + ") = 'D'" + 
             " AND vNastavnikPub.oznOsoba = vNastavnikUstPub.oznOsoba" +       
             ")";
          if (djelIspitPovLista.getFsa().getState() == Fsa.IZMJENA)
            dodatniUvjet += " AND vNastavnikPub.oznOsoba NOT IN " + 
                            " (SELECT djelIspitPov.oznOsoba FROM djelIspitPov " + 
                            " WHERE djelIspitPov.sifTerminIspitPov = " + wfSifTerminIspitPov.getQuotedFormatted() + ")";
            
        }
        // The fragment is set only when one of the three name branches built it.
        if (dodatniUvjet.length() > 0)
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
      else if (lastChild.getName().equals(VOSOBAPUB_NAME)) {
            FormField ffSifIspitGrupa = ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa");
            WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();

            // Filtered only when no group is selected, then to people who appear in djelIspitPov;
            // with a group selected the lookup is left unfiltered.
            if (wfSifIspitGrupa.isNull()) {
                String dodatniUvjet = " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM djelIspitPov) ";
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            }
        }
      else if (lastChild.getName().equals(STUDVUOP_NAME)) {
            FormField ffSifIspitGrupa = ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa");
            WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();

            // While editing students, the free lookup is limited to JMBAGs that are unscheduled
            // (daRasp = 'N') for the current group; in other states it is unfiltered.
            if (studIspitPovTempLista.getFsa().getState() == Fsa.IZMJENA) {
                String dodatniUvjet = " studVUOP.JMBAG IN" + 
                                      " (SELECT studZaIspitZalba.JMBAG FROM studZaIspitZalba " + 
                                      " WHERE studZaIspitZalba.daRasp = 'N' AND studZaIspitZalba.sifIspitGrupa = " + 
                                      wfSifIspitGrupa.getQuotedFormatted() + ")";
                childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            }
        }
      else if (lastChild.getName().equals(VPOTPISNIK_LISTA_NAME)) {
            FormField ffSifIspitGrupa = ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa");
            WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
            FormField ffDatumOdluka = terminIspitPovLista.getFormField("F.datumOdluka");
            WrapperField wfDatumOdluka = ffDatumOdluka.getWrapperField();

            String dodatniUvjet = ""; 
            // With a group and a decision date, signatories are people for whom
            // mozeBitiPotpisnikVrDokum returns 1 at the group's VU for document type 11 on that
            // date, the same type printRaspIspitPov passes to vrDokumNaDan; with a group but no
            // date the empty string is set as the fragment.
            if (!wfSifIspitGrupa.isNull()) {
              if (!wfDatumOdluka.isNull()) {
                dodatniUvjet = " mozeBitiPotpisnikVrDokum (VUIspitGrupa (" + 
                                wfSifIspitGrupa.getQuotedFormatted() + ")" + 
                                ", 11, " + 
                                "vOsobaUstPub.oznOsoba," + wfDatumOdluka.getQuotedFormatted() + ") = 1" + 
                                " AND vOsobaUstPub.sifUstanova = VUIspitGrupa (" + 
                                wfSifIspitGrupa.getQuotedFormatted() + ")"; 
              }
            }            
            else {
                dodatniUvjet = " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsobaOdluka FROM djelIspitPov) ";
            }
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        }
      else if (lastChild.getName().equals(ROKOBAVIJEST_NAME)) {
        // The current VU comes from the group form, while subject, date and rok type come from the
        // selected row of the subject grid.
        WrapperField wfSifVU = ispitGrupaIspitZalba.getFormField("F.sifVU").getWrapperField();
        WrapperField wfSifPred = predIspitGrupaIspitZalbaLista.getFormField("F.sifPred").getWrapperField();
        WrapperField wfDatumRok = predIspitGrupaIspitZalbaLista.getFormField("F.datumRok").getWrapperField();
        WrapperField wfOznVrstaRok = predIspitGrupaIspitZalbaLista.getFormField("F.oznVrstaRok").getWrapperField();

        ClassicForm rokObavijestForm = lastChild.getForm("rokObavijest");
        // The four values are stored as user properties under names derived by the child form;
        // null subject or rok type are stored as empty strings, and the date as its formatted
        // text.
        UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_VU"),
           wfSifVU.getInteger().toString());
        UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_PRED"), 
           wfSifPred.isNull() ? "" : wfSifPred.getInteger().toString());
        UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("DATUM_ROK"),
           wfDatumRok.getFormatted());
        UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("OZN_VRSTA_ROK"), 
           wfOznVrstaRok.isNull() ? "" : wfOznVrstaRok.getString().toString());
           
        // Only with a full key is the child queried at once: initQuery starts query mode, the
        // fragment is set, and confirmQuery runs it, so the child opens on the notice for that
        // subject, date and rok type.
        if (!wfSifPred.isNull() && !wfDatumRok.isNull() && !wfOznVrstaRok.isNull()) {
          String dodatniUvjet = 
            " rokObavijest.sifPred = " +  wfSifPred.getQuotedFormatted() + 
            " AND rokObavijest.datumRok = " + wfDatumRok.getQuotedFormatted() +
            " AND rokObavijest.oznVrstaRok = " + wfOznVrstaRok.getQuotedFormatted();
            
          childForm.initQuery();
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
          childForm.confirmQuery();
        }
      }
    }  

    /**
     * Trims the text and returns its integer value, or null for empty or non-numeric input instead
     * of throwing.
     */
    private static Integer parseSifVU(String text) {
      String s = text.trim();
      if (s.length() == 0) return null;
      try {
        return Integer.valueOf(s);
      }
      catch (NumberFormatException e) {
        return null;
      }
    }

    @Override
    public boolean canOpenLookup(Object[] values) {
      // values[0] is the lookup name from bindLookup; for the student lookups the group key is
      // stored as user property SIF_ISPITGRUPA before the state check, so it is written even when
      // the lookup is then refused.
      if (values[0].equals(STUDZAISPITZALBA_NAME) || values[0].equals(STUDZAISPITZALBAIZV_NAME)) {
        UserPropertyManager.setUserProperty("SIF_ISPITGRUPA", 
                                            ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa").
                                            getWrapperField().getQuotedFormatted());

        // In UPIT state the student lookup is blocked with an information dialog and false is
        // returned.
        if (studIspitPovTempLista.getFsa().getState() == Fsa.UPIT) {
          MessageDialog.information(this, "U dohvatu nije mogu\u0107e koristiti ovu opciju!");
          return false;
        }
      }
      else if (values[0].equals(VPOTPISNIK_LISTA_NAME)) {
        // Without a decision date the signatory filter cannot be built, so the lookup is blocked.
        if (terminIspitPovLista.getFormField("F.datumOdluka").getWrapperField().isNull()) {
           MessageDialog.information(this, "Nije mogu\u0107e koristiti ovu opciju\n" +
                                           "ako nije zadan datum odluke!");
           return false;
        }
      }
      // Any lookup not rejected here still has to pass the parent class's checks.
      return super.canOpenLookup(values);
    }

    @Override
    public void addCustomToolbarButtons() {
        // GUI version 2 shows three side-bar panes of link buttons; otherwise two toolbar menu
        // buttons carry the same actions as menu items, with the print and obligation reports in
        // one menu split by a separator.
        if (GUIApplicationContext.getGuiVersion() == 2){
           this.addCustomSideBarTaskPane(PRINT_RASP2, new JComponent[]{
           createLinkButtonForSideBar(PRINT_RASP_OGLAS),
           createSideBarGap(),
           createLinkButtonForSideBar(PRINT_RASP_ODLUKA),
           createSideBarGap(),
           createLinkButtonForSideBar(PRINT_RASP_ISPITIVAC)
           });
           this.addCustomSideBarTaskPane(ISPITNE_OBVEZE, new JComponent[]{
           createLinkButtonForSideBar(KOLIZIJA),
           createSideBarGap(),
           createLinkButtonForSideBar(KOLIZIJA_N),
           createSideBarGap(),
           createLinkButtonForSideBar(KOLIZIJA_S),
           createSideBarGap(),
           createLinkButtonForSideBar(KOLIZIJA_NS)
           });
           this.addCustomSideBarTaskPane(ALATI, new JComponent[]{
           createLinkButtonForSideBar(OBAVIJEST)
           
           });
           // The pane titled "Aktivno polje" starts collapsed.
           setTaskPaneCollapsed("Aktivno polje",true);
        } else {
           this.addCustomToolbarMenuButton(new ToolbarMenuButton(PRINT_RASP), new JComponent[]{
           new JMenuItem(PRINT_RASP_OGLAS),
           new JMenuItem(PRINT_RASP_ODLUKA),
           new JMenuItem(PRINT_RASP_ISPITIVAC),
           new JSeparator(),
           new JMenuItem(KOLIZIJA),
           new JMenuItem(KOLIZIJA_N),
           new JMenuItem(KOLIZIJA_S),
           new JMenuItem(KOLIZIJA_NS)
           });
           this.addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[]{
           new JMenuItem(OBAVIJEST)
           });
        }
    }

    @Override
    public void executeCustomAction(String action) {
       // Print captions map to the tipReport codes used in printRaspIspitPov: notice board 1,
       // examiners 2, decision 3.
       if (action.equals(PRINT_RASP_OGLAS)) printRaspIspitPov(1);
       else if (action.equals(PRINT_RASP_ISPITIVAC)) printRaspIspitPov(2);
       else if (action.equals(PRINT_RASP_ODLUKA)) printRaspIspitPov(3);
       else if (action.equals(KOLIZIJA)) {
         try {
           printRaspKolizija("P", "S");
         }
         catch(CustomException e) {
           // A CustomException from the report is shown as a warning in the frame's message area
           // instead of propagating.
           setMessage(e.getMessage(), Message.WARNING);
         }
       }
       else if (action.equals(KOLIZIJA_N)) {
         try {
           printRaspKolizija("P", "N");
         }
         catch(CustomException e) {
           setMessage(e.getMessage(), Message.WARNING);
         }
       }
       else if (action.equals(KOLIZIJA_S)) {
         try {
           printRaspKolizija("S", "S");
         }
         catch(CustomException e) {
           setMessage(e.getMessage(), Message.WARNING);
         }
       }
       else if (action.equals(KOLIZIJA_NS)) {
         try {
           printRaspKolizija("S", "N");
         }
         catch(CustomException e) {
           setMessage(e.getMessage(), Message.WARNING);
         }
       }
       else if (action.equals(OBAVIJEST)) {
          // Opens the notice child with the same name, title and class triple used elsewhere.
          Object[] values = {ROKOBAVIJEST_NAME, ROKOBAVIJEST_TITLE, ROKOBAVIJEST_CLASS};
          openChild(values);
       }
    }

    @Override
    protected boolean isOpeningModal(Object[] values) {
       // Reference comparison: it matches when values[0] is the ROKOBAVIJEST_NAME constant itself,
       // as in the array built for openChild.
       if (values[0]==ROKOBAVIJEST_NAME) return true;
       return super.isOpeningModal(values);
    }

    @Override
    protected boolean isActionPermittedByFrame(String action) {
       if (
          action.equals(PRINT_RASP_OGLAS) ||
          action.equals(PRINT_RASP_ODLUKA) ||
          action.equals(PRINT_RASP_ISPITIVAC)
          ) {
          // The three print actions also need the term grid's mozeReportIspitPov check to pass, on
          // top of the group form being in a data state and enabled.
          if (!terminIspitPovLista.mozeReportIspitPov()) return false;
          return ispitGrupaIspitZalba.getFsa().isDataState() &&
                !ispitGrupaIspitZalba.getFormFsa().isDisabled();
       }
       else if (
          action.equals(PRINT_RASP) ||
          action.equals(ALATI) ||
          action.equals(KOLIZIJA_N) ||
          action.equals(KOLIZIJA) ||
          action.equals(KOLIZIJA_NS) ||
          action.equals(KOLIZIJA_S)
       ) {
       // Menus and obligation reports need only a shown, enabled group record.
       return ispitGrupaIspitZalba.getFsa().isDataState() &&
             !ispitGrupaIspitZalba.getFormFsa().isDisabled();
       }
       else if (action.equals(OBAVIJEST)) {
         // The notice needs a group record and a subject grid in a stable state, since
         // customizeOpening reads the selected subject row.
         return ispitGrupaIspitZalba.getFsa().isDataState() &&
                predIspitGrupaIspitZalbaLista.getFsa().isStableState();
       }
       else return super.isActionPermittedByFrame(action);
    }

    /**
     * Prints for the selected term rows in three passes: collect the selected keys, count selected
     * terms that cannot be printed and ask or stop, then, for the decision, verify that a
     * document-type description exists for each decision date, before producing the report.
     */
    private void printRaspIspitPov(int tipReport) {
       DbCursor dbc = terminIspitPovLista.getDbCursor();
       TerminIspitPovWrapper terminIspitPov =
          (TerminIspitPovWrapper)terminIspitPovLista.getWrapper();

       // Selected table rows are 0-based while fetchAbsolute is 1-based, so each row is fetched at
       // index + 1 and its sifTerminIspitPov goes into the set.
       int[] selected = terminIspitPovLista.getTablePanel().getSelectedRows();
       Set set = new HashSet();
       WrapperField wf = terminIspitPovLista.getFormField("F.sifTerminIspitPov").getWrapperField();
       try {
         for(int i = 0; i < selected.length; i++) {
            dbc.fetchAbsolute(selected[i]+1); // pocinje od 0
            set.add(wf.getInteger());
         }
       }
       catch(SQLException e) {
         MessageDialog.error(this, DbManager.interpret(e));
         return;
       }

       // The empty-selection check comes after the loop, which simply does nothing when no rows
       // are selected.
       if (selected.length == 0) {
          setMessage("Potrebno je ozna\u010diti termin \nza koji se \u017eeli ispisati raspored!", Message.ALERT);
          return;
       }

       // da li je selektiran neki koji ne moze
       int selektiranoKrivo = 0;
       int nijeObjavljen = 0;
       int nemaOdluke = 0;
       try {
          for(int i = 1; i <= dbc.getRowCount(); i++) {
             dbc.fetchAbsolute(i);
             if (tipReport==1 || tipReport==2) {
                if (set.contains(wf.getInteger()) &&
                terminIspitPov.objavRaspIspitPov.getString().equals("N")
                ) {
                   selektiranoKrivo++;
                   nijeObjavljen++;
                }
             }
             else {
                if (set.contains(wf.getInteger()) &&
                   (terminIspitPov.objavRaspIspitPov.getString().equals("N") 
                   || terminIspitPov.datumOdluka.isNull())) {
                   selektiranoKrivo++;
                   if (terminIspitPov.objavRaspIspitPov.getString().equals("N"))
                      nijeObjavljen++;
                   if (terminIspitPov.datumOdluka.isNull()) nemaOdluke++;
                }
             }
          }
       }
       catch(SQLException e) {
          MessageDialog.error(this, DbManager.interpret(e));
          return;
       }
       // If every selected term is faulty nothing is printed; the message says which fault covers
       // them all. Example: two selected, both unpublished, gives nijeObjavljen = 2 =
       // selected.length.
       if (selektiranoKrivo == selected.length) {
          if (nijeObjavljen == selected.length) {
            if (tipReport==1 || tipReport==2) {
                setMessage("Nije mogu\u0107e ispisati raspored jer \n" +
                           "niti za jedan ozna\u010deni termin nije objavljen raspored! ", Message.ALERT);
            }
            else {
                setMessage("Nije mogu\u0107e ispisati Odluku jer \n" +
                           "niti za jedan ozna\u010deni termin nije objavljen raspored! ", Message.ALERT);
            } 
          }
          else
            if (nemaOdluke == selected.length)
               setMessage("Nije mogu\u0107e ispisati Odluku jer \n" +
                            "niti za jedan ozna\u010deni termin nije naveden datum Odluke! ", Message.ALERT);
            else {
               setMessage("Nije mogu\u0107e ispisati Odluku jer \n" +
                          "niti za jedan ozna\u010deni termin nije objavljen raspored" +
                          "\nili nije naveden datum Odluke! ", Message.ALERT);
            }
          return;
       }
       // Partial faults ask the user to confirm printing the rest. Example for type 3: three
       // selected, one unpublished and another without a date, gives selektiranoKrivo 2,
       // nijeObjavljen 1, nemaOdluke 1, so the combined question is asked.
       if (selektiranoKrivo > 0) {
            if (nijeObjavljen > 0 && nemaOdluke > 0) {
               if (!MessageDialog.askConfirm(
                  this,
                  "Biti \u0107e ispisane Odluke samo za termine za koje je objavljen raspored" +
               "\ni naveden datum Odluke o ispitu pred povjerenstvom?" +
               "\n\u017delite li nastaviti s ispisom Odluke?",

               "Ispis Odluke za ispit pred povjerenstvom"
               )) return;
            }
            else
               if (nijeObjavljen > 0) {
                  if (tipReport==1 || tipReport==2) {
                     if (!MessageDialog.askConfirm(
                          this,
                          "Biti \u0107e ispisani rasporedi samo za termine za koje je objavljen raspored!" +
                         "\n\u017delite li nastaviti s ispisom rasporeda?",
                         "Ispis Odluke za ispit pred povjerenstvom"
                      )) return;
                  }
                  else {
                     if (!MessageDialog.askConfirm(
                          this,
                          "Biti \u0107e ispisane Odluke samo za termine za koje je objavljen raspored!" +
                         "\n\u017delite li nastaviti s ispisom rasporeda?",
                         "Ispis Odluke za ispit pred povjerenstvom"
                      )) return;
                  }
                }
                else
                   if (nemaOdluke > 0) {
                      if (!MessageDialog.askConfirm(
                      this,
                      "Biti \u0107e ispisane Odluke samo za termine za koje je" +
                      "\nnaveden datum Odluke o ispitu pred povjerenstvom?" +
                      "\n\u017delite li nastaviti s ispisom Odluke?",

                      "Ispis Odluke za ispit pred povjerenstvom"
                       )) return;
                   }
       }
       // da li je postavljeno opisana vrsta dokumenta za odluku
       if (tipReport == 3) {
          // For the decision, each distinct datumOdluka among printable selected rows is checked
          // once with procedure vrDokumNaDan; the map, keyed by the formatted date, caches the
          // result so repeated dates are skipped.
          HashMap mapDatum = new HashMap();
          mapDatum.clear();
          String tekstDatum = "";
          int cntVrDokum = 0;
          try {
             for(int i = 1; i <= dbc.getRowCount(); i++) {
                dbc.fetchAbsolute(i);
                if (set.contains(wf.getInteger()) &&
                    (!terminIspitPov.objavRaspIspitPov.getString().equals("N")
                    && !terminIspitPov.datumOdluka.isNull())
                ) {
                  // New fields for each call, set to null, receive the three values selected by
                  // the procedure.
                  CharField predBrojVrDokum  = new CharField();
                  CharField temeljVrDokum  = new CharField();
                  IntegerField sifDuznost  = new IntegerField();
                  predBrojVrDokum.setNull();
                  temeljVrDokum.setNull();
                  sifDuznost.setNull();
                  if (!mapDatum.containsKey(terminIspitPov.datumOdluka.getFormatted())) {
                     DbStatement.executeSelectIntoAndRelease(
                         "EXECUTE PROCEDURE vrDokumNaDan (" + "VUIspitGrupa (" + 
                         terminIspitPov.sifIspitGrupa.getQuotedFormatted() + "), " +
                         "11, " + 
                         terminIspitPov.datumOdluka.getQuotedFormatted() + ")",
                         new WrapperField[]{predBrojVrDokum, temeljVrDokum, sifDuznost});
                         
                     mapDatum.put(terminIspitPov.datumOdluka.getFormatted(), 
                                  sifDuznost.getFormatted());
                     // A null or single-space duty code means no description for that date; such
                     // dates are joined with "; ", e.g. two missing dates give "d1; d2".
                     if (sifDuznost.isNull() || sifDuznost.getString().equals(" ")) {
                        cntVrDokum++;
                        if (cntVrDokum > 1) tekstDatum += "; ";
                        tekstDatum += terminIspitPov.datumOdluka.getFormatted();
                     }
                  }
                }
             }
             // Any missing description stops the decision with an alert listing the dates.
             if (cntVrDokum > 0) {
                setDefaultCursor();
                setMessage(
                     "Nije mogu\u0107e ispisati Odluku jer na VU ne postoji opis vrste dokumenta\n" +
                     "11-Odluka i zapisnik o ispitu pred povjerenstvom" +
                     " (zbog \u017ealbe),\nkoji vrijedi za navedeni datum dono\u0161enja odluke (polje 'Datum odluke'):\n" + tekstDatum+
                     "\nObratite se ISVU koordinatoru.", 
                     Message.ALERT);
                return;
             }
          }
          catch(SQLException e) {
             MessageDialog.error(this, DbManager.interpret(e));
             return;
          }
       }

       // sad mogu za sve izabrane redove ispisati raspored
       if (tipReport==1) {
         // The notice-board report first shows its options dialog; cancelling ends the print.
         RaspIspitPovOglasDialog raspIspitPovOglasDialog =
            new RaspIspitPovOglasDialog(getMainFrame());
         raspIspitPovOglasDialog.setLocation(
            GUIApplicationContext.getCenteredOnParent(raspIspitPovOglasDialog, this)
         );
         raspIspitPovOglasDialog.setVisible(true);
         if (raspIspitPovOglasDialog.isCanceled()) return;
       }
       if (tipReport==2) {
         // The examiner report shows a fixed-size options dialog centred on the frame; cancelling
         // ends the print.
         RaspIspitPovIspitivacDialog raspIspitPovIspitivacDialog =
            new RaspIspitPovIspitivacDialog(getMainFrame());
         raspIspitPovIspitivacDialog.setSize(new Dimension(200, 170));                
         raspIspitPovIspitivacDialog.setLocation(
            GUIApplicationContext.getCenteredOnParent(raspIspitPovIspitivacDialog, this)
         );
         raspIspitPovIspitivacDialog.setVisible(true);
         if (raspIspitPovIspitivacDialog.isCanceled()) return;
       }
       if (tipReport==3) {
          File pdfTempFile = null;
          String pdfTempFileName = null;

          try {
            // The decision is rendered to a temporary PDF file that is marked for deletion when
            // the JVM exits.
            pdfTempFile = File.createTempFile("odlukaIspitZalba", ".pdf");

            pdfTempFileName = pdfTempFile.getAbsolutePath();
            pdfTempFile.deleteOnExit();
          }
          catch (IOException io) {
            MessageDialog.error(this,
              "Za vrijeme otvaranja pdf dokumenta dogodila se nepredvi\u0111ena pogre\u0161ka: \n" +
              io.getMessage());
            return;
          }

          setWaitCursor();
          try {

            String datumRok = ispitGrupaIspitZalba.getFormField("F.datumRok").getWrapperField().getFormatted();

            // Builds the decision XML from the term wrapper, its cursor and the selected keys,
            // adding names and the key of the current institution from Globals.temUstanova and the
            // group's datumRok; a null document ends the print with no message.
            Document doc = OdlukaIspitPovXML.createOdlukaIspitPov(
              terminIspitPov,
              terminIspitPovLista.getDbCursor(),
              set,
              Globals.temUstanova.genOrgJed.nazOrgJed.getString(),
              Globals.temUstanova.sifOrgJed.getIntValue(),
              Globals.temUstanova.nazOrgJed.getString(),
              "\u017d",
              datumRok
            );
            if (doc!=null) {
              // XML is turned into XSL-FO, written as PDF to the temporary file, and the file is
              // handed to OSCall.startBrowser.
              Document foDoc = createFoXml(doc);
              createPDF(foDoc, pdfTempFileName);
              OSCall.startBrowser(pdfTempFileName);
            }
            else return;
          }
          catch(SQLException e) {
            MessageDialog.error(this, DbManager.interpret(e));
            return;
          }
          catch (Exception e) {
            MessageDialog.error(GUIApplicationContext.getDefaultFrame(),
               "Pogre\u0161ka prilikom kreiranja XMLa. Tekst pogre\u0161ke: \n\n" + e.getMessage());
            return;
          }
          finally {
            setDefaultCursor();
          }
          // This return keeps the timetable branch below from running after the decision.
          return;
       }
       else {
         // Types 1 and 2 share one report class; prirediReport takes the type and returns false
         // when it cannot prepare the report, which shows the alert instead of the preview.
         RaspIspitPovReport raspIspitPovReport = new RaspIspitPovReport(
            terminIspitPov,
            terminIspitPovLista.getDbCursor(),
            set,
            "\u017d"
            );
         setWaitCursor();
         try {
           if (raspIspitPovReport.prirediReport(tipReport))
           {
             setDefaultCursor();
             raspIspitPovReport.preview();
           }
           else {
            setDefaultCursor();
            setMessage("Nije mogu\u0107e ispisati Odluku jer \n" +
                            "nije opisana Vrsta dokumenta za datum dono\u0161enja odluke!", Message.ALERT);
         }
          }
         catch(SQLException e) {
            MessageDialog.error(this, DbManager.interpret(e));
         }
         finally {
            setDefaultCursor();
         }
       }
    }

    /**
    * Transformacija XML dokumenta u XSL-FO dokument.
    * @param xmlDocument XML stablo koje je potrebno transformirati
    * @return XSL-FO dokument
    */
    public static Document createFoXml(Document xmlDocument){
      Document foDocument = null;
      Document xslFo = null;

      // The stylesheet is loaded from resource ispit/odlukaIspitZalba.xsl on every call; a failure
      // in loading or in the transform is shown in an error dialog and null is returned, so
      // callers get null rather than an exception.
      try {
         xslFo = XMLServices.loadXMLDocument(
          ResourceManager.getDefaultXSLTStream("ispit/odlukaIspitZalba.xsl"));
      }
      catch (Exception e) {
          MessageDialog.error("Gre\u0161ka u createFoXml: " + e.getMessage());
          return null;
      }

      try {
          foDocument = XMLServices.transform(xmlDocument, xslFo);
          return foDocument;
      }
      catch (Exception e) {
          MessageDialog.error("Gre\u0161ka u createFoXml: " + e.getMessage());
          return null;
      }
    }

    /**
    * Generiranje PDF dokumenta iz XSL-FO XML dokumenta na putanji filePath.
    * @param foDocument XSL-FO XML stablo koje je potrebno transformirati u PDF
    * @param filePath putanja PDF dokumenta
    */
    public static void createPDF(Document foDocument, String filePath){
      // Each stage, opening the file, rendering with FOPServices and closing, reports failure in
      // an error dialog and nothing is thrown to the caller; if opening fails the method returns
      // before the finally block, so close is reached only for an opened stream.
      FileOutputStream fos = null;
      try{
          fos = new FileOutputStream(filePath);
      }
      catch(IOException ioe){
         MessageDialog.error("Gre\u0161ka u createFoXml: " + ioe.getMessage());
         return;
      }

      try {
          FOPServices.createPDF(foDocument, fos);
      }
      catch (Exception e) {
          MessageDialog.error("Gre\u0161ka u createFoXml: " + e.getMessage());
          return;
      }
      finally {
          try {
              fos.close();
          }
          catch (IOException ioe) {
              MessageDialog.error("Gre\u0161ka u createFoXml: " + ioe.getMessage());
          }
      }
    }

    private void printRaspKolizija(String vrstaReporta, String grupaStudenata) throws CustomException {

      WrapperField ukStudIspitPov =
         ispitGrupaIspitZalba.getFormField("F.ukStudIspitPov").getWrapperField();
      // Without any student counted in F.ukStudIspitPov the report is refused before the date
      // dialog is shown.
      if (ukStudIspitPov.getIntValue()==0) {
        MessageDialog.error(
           "Nije prijavljen niti jedan student koji treba \n" +
           "pristupiti ispitu pred povjerenstvom zbog \u017ealbe."
        );
        return;
      }

      DatumDialog datumDialog = new DatumDialog(this, "Ispitne obveze studenata na zadani datum");
      datumDialog.setSize(new Dimension(300, 135));
      datumDialog.setLocation(
         GUIApplicationContext.getCenteredOnParent(datumDialog, this)
      );

      datumDialog.setVisible(true);
      if (datumDialog.isCanceled()) {
        return;
      }
      else {
        // Outside the development application, a date that compares below today is rejected, so
        // only today or later can be reported.
        if (!DevApplication.isDevApp()){
          if (datumDialog.getDateFieldDatum().getDate().compareTo(DateField.getToday())==-1) {
            MessageDialog.error("Datum mora biti ve\u0107i ili jednak dana\u0161njem datumu");
            return;
          }
        }
      }
      // The wait cursor starts only after the dialog, so it is not shown while the user picks a
      // date.
      setWaitCursor();

      // These fields are cast below to IntegerField, DateField and CharField as the report
      // constructors require, so the form fields must hold those wrapper types.
      WrapperField sifIspitGrupa =
        ispitGrupaIspitZalba.getFormField("F.sifIspitGrupa").getWrapperField();
      WrapperField datumRok =
        ispitGrupaIspitZalba.getFormField("F.datumRok").getWrapperField();
      WrapperField vrstaIspita =
        ispitGrupaIspitZalba.getFormField("F.vrstaIspita").getWrapperField();

      // "P" builds the per-student KolizijaRasporedReport and any other value the summary report;
      // both receive the same title, group key, rok date, exam type, student group and chosen
      // date.
      if (vrstaReporta.equals("P")) {
        KolizijaRasporedReport report = new KolizijaRasporedReport(
           "ISPITNE OBVEZE na dan " + datumDialog.getDateFieldDatum().getFormatted()+".",
           (IntegerField)sifIspitGrupa,
           (DateField)datumRok,
           (CharField)vrstaIspita,
           grupaStudenata,
           datumDialog.getDateFieldDatum(),
           this
        );

        setDefaultCursor();
        report.preview();
      }
      else {
        KolizijaRasporedSumarnoReport report = new KolizijaRasporedSumarnoReport(
           "ISPITNE OBVEZE na dan " + datumDialog.getDateFieldDatum().getFormatted()+".",
           (IntegerField)sifIspitGrupa,
           (DateField)datumRok,
           (CharField)vrstaIspita,
           grupaStudenata,
           datumDialog.getDateFieldDatum(),
           this
        );

        setDefaultCursor();
        report.preview();
      }
    }

    /**
     * Frame-level preview is delegated to IsvuMDFrameReportPreview with this frame.
     */
    public void preview(){
      IsvuMDFrameReportPreview.preview(this);
    }

}
