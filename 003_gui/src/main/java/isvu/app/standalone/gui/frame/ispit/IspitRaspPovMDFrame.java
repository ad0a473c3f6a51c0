/*
 * Drives a master-detail screen for exams before a committee (rows whose ispitGrupa.vrstaIspita is
 * 'K'), with an ispitGrupaIspitPov master form above lists of subjects, exam terms, committee
 * members, students and paper-viewing terms. init creates the six forms, stacks them in split and
 * tabbed containers, links their keys so moving in a parent form refreshes its children, and
 * registers the lookup windows each form may open. When a lookup opens, canOpenLookup may refuse
 * it, and customizeOpening then narrows its query with an SQL where part built from the current
 * master and detail values and form states. Toolbar or side-bar actions, matched in
 * executeCustomAction by their caption text, print schedules, build the committee decision as XML
 * to FO to PDF, print students' exam obligations for a chosen date, or reset a term's published
 * flag. The print and un-publish paths all read the terminIspitPovLista cursor and its wrapper, so
 * they move that shared cursor.
 */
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
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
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

import isvu.app.standalone.gui.form.basic.TerminPokazPismeniForm;
import isvu.app.standalone.gui.form.ispit.DjelIspitPovListaForm;
import isvu.app.standalone.gui.form.ispit.IspitGrupaIspitPovForm;
import isvu.app.standalone.gui.form.ispit.PredIspitGrupaIspitPovListaForm;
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
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.basic.TerminPokazPismeniWrapper;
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
 * Frame whose forms, lookups and custom actions are all configured by the methods below; the forms
 * only exist after init has run.
 */
public class IspitRaspPovMDFrame extends ClassicFormFrame {
	
	/**
	 * Each lookup or list is described by a NAME, TITLE, MENU and CLASS group; customizeOpening
	 * and canOpenLookup pick their branch by comparing the opened window's name with the NAME
	 * constants.
	 */
	public static final String ISPITGRUPAISPITPOV_LISTA_NAME = "raspIspitPov_lista";
	public static final String ISPITGRUPAISPITPOV_LISTA_TITLE = "Lista-Ispitna grupa";
	public static final String ISPITGRUPAISPITPOV_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.IspitGrupaIspitPovListaFrame";
	public static final String ROK_NAME = "rok";

	public static final String ROK_TITLE = "Rok";

	public static final String ROK_MENU = "Rok";
	
	public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";
	
	public static final String ROK_LISTA_NAME = "rok_lista";

	public static final String ROK_LISTA_TITLE = "Lista-Rok";

	public static final String ROK_LISTA_MENU = "Lista-Rok";
	
	public static final String ROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RokListaFrame";
	
	public static final String PRED_NAME = "pred";

	public static final String PRED_TITLE = "Predmet";

	public static final String PRED_MENU = "Predmet";
	
	public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
	
	public static final String PRED_LISTA_NAME = "pred_lista";

	public static final String PRED_LISTA_TITLE = "Lista-Predmet";

	public static final String PRED_LISTA_MENU = "Lista-Predmet";
	
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
	
	public static final String DVORANA_NAME = "dvorana";

	public static final String DVORANA_TITLE = "Dvorana";

	public static final String DVORANA_MENU = "Dvorana";
	
	public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaFrame";
	
	public static final String DVORANA_LISTA_NAME = "dvorana_lista";

	public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";

	public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
	
	public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
	
	public static final String VOSOBAPUB_NAME = "vNastavnikPub";

	public static final String VOSOBAPUB_TITLE = "Osoba - nastavnik";

	public static final String VOSOBAPUB_MENU = "Osoba - nastavnik";
	
	public static final String VOSOBAPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikPubFrame";
	
	public static final String VOSOBAPUBVU_LISTA_NAME = "vNastavnikPubAllVU_lista";
	
	public static final String VOSOBAPUBVU_LISTA_TITLE = "Lista osoba - nastavnika na VU";
	
	public static final String VOSOBAPUBVU_LISTA_MENU = "Lista osoba - nastavnika na VU";
	
	public static final String VOSOBAPUBVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikPubListaFrame";
	
	public static final String VOSOBAPUBALL_LISTA_NAME = "vNastavnikPubAll_lista";
	
	public static final String VOSOBAPUBALL_LISTA_TITLE = "Lista osoba - nastavnika";
	
	public static final String VOSOBAPUBALL_LISTA_MENU = "Lista osoba - nastavnika";
	
	/**
	 * Three NAME constants (VOSOBAPUB_LISTA, VOSOBAPUBVU_LISTA, VOSOBAPUBALL_LISTA) map to the
	 * same list class, so only the name passed at bind time lets customizeOpening give each a
	 * different where part.
	 */
	public static final String VOSOBAPUBALL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikPubListaFrame";
	
	public static final String VOSOBAPUB_LISTA_NAME = "vNastavnikPub_lista";
	
	public static final String VOSOBAPUB_LISTA_TITLE = "Lista osoba - nastavnika na predmetima iz ispitne grupe";
	
	public static final String VOSOBAPUB_LISTA_MENU = "Lista osoba - nastavnika na predmetima iz ispitne grupe";
	
	public static final String VOSOBAPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikPubListaFrame";
	
	public static final String STUDVUOP_NAME = "studVU";

	public static final String STUDVUOP_TITLE = "Student na visokom učilištu";

	public static final String STUDVUOP_MENU = "Student na visokom učilištu";
	
	public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
	
	public static final String STUDZAISPITPOV_NAME = "studZaIspitPov";

	public static final String STUDZAISPITPOV_TITLE = "Lista-Studenti za ispit pred povjerenstvom";

	public static final String STUDZAISPITPOV_MENU = "Lista-Studenti za ispit pred povjerenstvom";
	
	public static final String STUDZAISPITPOV_CLASS = "isvu.app.standalone.gui.frame.ispit.StudZaIspitPovListaFrame";
	
	public static final String STUDZAISPITPOVIZV_NAME = "studZaIspitPovIzv";

	public static final String STUDZAISPITPOVIZV_TITLE = "Lista-Studenti za ispit pred povjerenstvom (s izvođačima)";

	public static final String STUDZAISPITPOVIZV_MENU = "Lista-Studenti za ispit pred povjerenstvom (s izvođačima)";
	
	public static final String STUDZAISPITPOVIZV_CLASS = "isvu.app.standalone.gui.frame.ispit.StudZaIspitPovIzvListaFrame";
	
	public static final String USERVU_LISTA_NAME = "userVU_lista";

	public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";

	public static final String USERVU_LISTA_MENU = "Lista-Visoko učilište";
	
	public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
	
	public static final String VPOTPISNIK_LISTA_NAME = "vOsobaUstPub_lista";

	public static final String VPOTPISNIK_LISTA_TITLE = "Lista osoba koje obavljaju dužnost potrebnu za potpis Odluke";

	public static final String VPOTPISNIK_LISTA_MENU = "Lista osoba koje obavljaju dužnost potrebnu za potpis Odluke";
	
	public static final String VPOTPISNIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikUstPubListaFrame";
		
	/**
	 * Tekst oznake za novi report
	 */
	private String PRINT_RASP = "Ispis";
	
	/**
	 * The caption fields below double as action keys: the buttons are built from their current
	 * text and executeCustomAction and isActionPermittedByFrame compare the incoming action with
	 * the same fields, so a caption rewritten in init still matches.
	 */
	private String PRINT_RASP2 = "Ispis rasporeda";
	
	private String PRINT_RASP_OGLAS = "Raspored za oglasnu ploču";
	
	/**
	 * PRINT_RASP_ODLUKA selects report type 3 in executeCustomAction, which builds the decision
	 * PDF instead of a previewed report.
	 */
	public String PRINT_RASP_ODLUKA = "Odluka i Zapisnik o ispitu pred povjerenstvom";

	public String PRINT_RASP_ISPITIVAC = "Raspored za ispitivače";

	private String ISPITNE_OBVEZE = "Ispis ispitnih obveza";
	
	/**
	 * The four KOLIZIJA captions map to printRaspKolizija with a report kind of "P" or "S" and a
	 * student group of "S" or "N".
	 */
	private String KOLIZIJA = "Ispitne obveze studenata na zadani datum";
	private String KOLIZIJA_N = "Ispitne obveze neraspoređenih studenata na zadani datum";
	private String KOLIZIJA_S = "Ispitne obveze studenata na zadani datum - zbirno";
	private String KOLIZIJA_NS = "Ispitne obveze neraspoređenih studenata na zadani datum - zbirno";

	private String ALATI = "Alati";
	
	private String OBAVIJEST = "Obavijest uz ispitni rok";

	private String ALATIADMIN = "Alati-administrator";
	
	/**
	 * Only super users get this action, which resets objavRaspIspitPov to 'N' for the current
	 * term.
	 */
	private String OBJAVARASP = "Od-objavi raspored za ispit pred povjerenstvom";
	
	/**
	 * Notice window opened by the OBAVIJEST action through openChild; isOpeningModal makes it
	 * modal and customizeOpening fills its query.
	 */
	public static final String ROKOBAVIJEST_NAME = "rokObavijest";
	
	public static final String ROKOBAVIJEST_TITLE = "Obavijest uz ispitni rok";

	public static final String ROKOBAVIJEST_MENU = "Obavijest uz ispitni rok";
	
	public static final String ROKOBAVIJEST_CLASS = "isvu.app.standalone.gui.frame.basic.RokObavijestFrame";

	/**
	 * Osnovna forma - Ispitna grupa
	 */
	protected IspitGrupaIspitPovForm	ispitGrupaIspitPov;

	/**
	 * Detaljna forma - Predmeti u ispitnoj grupi
	 */
	protected PredIspitGrupaIspitPovListaForm	predIspitGrupaIspitPovLista;

	/**
	 * Detaljna forma - Termini ispita u ispitnoj grupi
	 */
	protected TerminIspitPovListaForm 		terminIspitPovLista;

	/**
	 * Detaljna forma - Članovi ispitnog povjerenstva u terminu ispita
	 */
	protected DjelIspitPovListaForm 		djelIspitPovLista;

	/**
	 * Detaljna forma - Studenti u terminu ispita
	 */
	protected StudIspitPovTempListaForm 	studIspitPovTempLista;
	
	/**
	 * Detaljna forma - Termini pokazivanja zadataka
	 */
	protected TerminPokazPismeniForm 	terminPokazPismeni;

	/**
	 * Konstruktor
	 */
	public IspitRaspPovMDFrame() {
    	setHelpIDString("ID_ispitRaspPov");
    }

	/**
   * inicijalizira frame
   */
  protected void init() {
  	
  	// GUI version 2 shows these actions as side-bar links, so the captions are wrapped by
  	// decorateHtmlLinkCaption and may carry <br/> breaks; this must run before the buttons are
  	// created so that button text and the action comparisons use the same strings.
  	if (GUIApplicationContext.getGuiVersion() == 2) {
  		PRINT_RASP_OGLAS = decorateHtmlLinkCaption("Raspored za oglasnu ploču");
  		PRINT_RASP_ISPITIVAC = decorateHtmlLinkCaption("Raspored za ispitivače");
  		OBAVIJEST = decorateHtmlLinkCaption("Obavijest uz ispitni rok");
  		
  		PRINT_RASP_ODLUKA = decorateHtmlLinkCaption("Odluka i Zapisnik o<br/>ispitu pred povjerenstvom");
  		KOLIZIJA = decorateHtmlLinkCaption("Studenti na zadani datum");
  		KOLIZIJA_N = decorateHtmlLinkCaption("Neraspoređeni studenti<br/>na zadani datum");
  		KOLIZIJA_S = decorateHtmlLinkCaption("Studenti na zadani datum<br/>(zbirno)");
  		KOLIZIJA_NS = decorateHtmlLinkCaption("Neraspoređeni studenti<br/>na zadani datum (zbirno)");
  		OBJAVARASP = decorateHtmlLinkCaption("Od-objavi raspored<br/>za ispit pred povjerenstvom");
  		
  		// ALATI is a task pane title here, not a link, so it is renamed without decoration.
  		ALATI = "Obavijesti";
  	}

    // The master form overrides only the Preview permission: it is allowed when the form is not
    // disabled and its fsa state is PODACI; every other action is decided by
    // IspitGrupaIspitPovForm.
    ispitGrupaIspitPov = new IspitGrupaIspitPovForm(this) {
      protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Preview")) {
          return (!formFsa.isDisabled()) && (fsa.getState() == Fsa.PODACI);
        } else {
          return super.isActionPermittedRoot(action);
        }
      }
    };
    
    predIspitGrupaIspitPovLista = new PredIspitGrupaIspitPovListaForm(this);
    
    // The "K" argument passed to the three detail lists is the same literal that the lookup
    // conditions compare with ispitGrupa.vrstaIspita and that is passed to the reports.
    terminIspitPovLista = new TerminIspitPovListaForm(this, "K", "Termini ispita pred povjerenstvom");
    
    djelIspitPovLista = new DjelIspitPovListaForm(this, "K", "Članovi ispitnog povjerenstva");
    
    studIspitPovTempLista = new StudIspitPovTempListaForm(this, "K", "Studenti u terminu ispita pred povjerenstvom");
    
    terminPokazPismeni = new TerminPokazPismeniForm(this);
    
    // Names used for user-defined reports on the student list: a long caption and a short key.
    studIspitPovTempLista.setUserDefinedReportLongName("Student u terminu ispita pred povjerenstvom");
    studIspitPovTempLista.setUserDefinedReportShortName("studIspitPov");
    
    // Every form is registered with the frame before being placed in containers, so the frame can
    // reach all six when binding and checking actions.
    addForm(ispitGrupaIspitPov);
    addForm(predIspitGrupaIspitPovLista);
    addForm(terminIspitPovLista);
    addForm(djelIspitPovLista);
    addForm(studIspitPovTempLista);
    addForm(terminPokazPismeni);
		
		// Layout is built inside out: sp1 holds the master above a tab of subjects and
		// paper-viewing terms, and each further split puts the previous container on top and one
		// more list below, giving master, terms, committee members, students from top to bottom.
		SplitFrameContainer sp1 = new SplitFrameContainer();
		sp1.addTopFrameComponent(ispitGrupaIspitPov);
		TabbedFrameContainer tab = new TabbedFrameContainer();
		tab.addFrameComponent(predIspitGrupaIspitPovLista, "Predmeti u ispitnoj grupi");
		tab.addFrameComponent(terminPokazPismeni, "Termin pokazivanja zadaća");
		sp1.addBottomFrameComponent(tab);
		
		SplitFrameContainer sp2 = new SplitFrameContainer();
		sp2.addTopFrameComponent(sp1);
		sp2.addBottomFrameComponent(terminIspitPovLista);
		
		SplitFrameContainer sp3 = new SplitFrameContainer();
		sp3.addTopFrameComponent(sp2);
		sp3.addBottomFrameComponent(djelIspitPovLista);
		
		SplitFrameContainer sp4 = new SplitFrameContainer();
		sp4.addTopFrameComponent(sp3);
		sp4.addBottomFrameComponent(studIspitPovTempLista);
		
		addFrameComponent(sp4);
		
    // Multi-form query links: each child list is enabled for multi-form query and connected to its
    // parent with the path of its foreign key column; terms are the parent of both committee
    // members and students.
    predIspitGrupaIspitPovLista.setMultiFormQueryEnabled(true);
    ispitGrupaIspitPov.addMultiformQbeConnection(predIspitGrupaIspitPovLista, "/predIspitGrupa/ispitGrupa");

    terminPokazPismeni.setMultiFormQueryEnabled(true);
    ispitGrupaIspitPov.addMultiformQbeConnection(terminPokazPismeni, "/terminPokazPismeni/ispitGrupa");
    
    terminIspitPovLista.setMultiFormQueryEnabled(true);
    ispitGrupaIspitPov.addMultiformQbeConnection(terminIspitPovLista, "/terminIspitPov/ispitGrupa");
        
    djelIspitPovLista.setMultiFormQueryEnabled(true);
    terminIspitPovLista.addMultiformQbeConnection(djelIspitPovLista, "/djelIspitPov/terminIspitPov");

    studIspitPovTempLista.setMultiFormQueryEnabled(true);
    terminIspitPovLista.addMultiformQbeConnection(studIspitPovTempLista, "/studIspitPovTemp/terminIspitPov");
    
    // Master-detail key bindings: subjects follow the master by group key and exam date, terms and
    // paper-viewing terms by group key, and committee members and students by the current term's
    // key, so moving in the terms list reloads the two bottom lists.
    Object[] bf1 = new Object[] {"F.sifIspitGrupa", "F.datumRok"};
    bindMDForms(ispitGrupaIspitPov, predIspitGrupaIspitPovLista, bf1, bf1);

    Object[] bf2 = new Object[] {"F.sifIspitGrupa"};
    bindMDForms(ispitGrupaIspitPov, terminIspitPovLista, bf2, bf2);

    Object[] bf3 = new Object[] {"F.sifTerminIspitPov"};
    bindMDForms(terminIspitPovLista, djelIspitPovLista, bf3, bf3);

    Object[] bf4 = new Object[] {"F.sifTerminIspitPov"};
    bindMDForms(terminIspitPovLista, studIspitPovTempLista, bf4, bf4);
    
    Object[] bf5 = new Object[] {"F.sifIspitGrupa"};
    bindMDForms(ispitGrupaIspitPov, terminPokazPismeni, bf5, bf5);

    //nested pregledi
    Object[] bfFkVOsobaPub = new Object[] {"F.oznOsoba"};
    Object[] bfPkVOsobaPub = new Object[] {"F.oznOsoba"};
    Object[] bfFkDvoranaP = new Object[] {"F.sifDvoranaPokaz"};
    Object[] bfPkDvoranaP = new Object[] {"F.sifDvorana"};
  	// The master group list is bound as a list window, not as a lookup with key arrays.
  	bindList(ISPITGRUPAISPITPOV_LISTA_NAME, ISPITGRUPAISPITPOV_LISTA_TITLE, ISPITGRUPAISPITPOV_LISTA_CLASS);
  	Object[] bfFkRok = new Object[] {"F.datumRok"};
    Object[] bfPkRok = new Object[] {"F.datumRok"};
    Object[] bfFkPred = new Object[] {"F.sifPred"};
    Object[] bfPkPred = new Object[] {"F.sifPred"};
    Object[] bfFkDvorana = new Object[] {"F.sifDvorana"};
    Object[] bfPkDvorana = new Object[] {"F.sifDvorana"};
    // Exam lookups pair a three-field key (JMBAG, sifPred, datumRok); only JMBAG is also passed as
    // the extra sensitive-field array to the two student-for-exam lookups.
    Object[] bfFkIspit = new Object[] {"F.JMBAG", "F.sifPred", "F.datumRok"};
    Object[] bfPkIspit = new Object[] {"F.JMBAG", "F.sifPred", "F.datumRok"};
    Object[] bfFkSensitiveIspit = new Object[] {"F.JMBAG"};
    Object[] bfFkStudVU = new Object[] {"F.JMBAG", "F.ispitSifVU"};
    Object[] bfPkStudVU = new Object[] {"F.JMBAG", "F.sifVU"};
    Object[] bfFkPotpisnik = new Object[] {"F.oznOsobaOdluka"};
    Object[] bfPkPotpisnik = new Object[] {"F.oznOsoba"};
    Object[] bfFkOrgJed = new Object[] {"F.sifVU"};
    Object[] bfPkOrgJed = new Object[] {"F.sifOrgJed"};
    bindLookup("Lookup free", USERVU_LISTA_TITLE, USERVU_LISTA_NAME, USERVU_LISTA_MENU, USERVU_LISTA_CLASS, ispitGrupaIspitPov, bfFkOrgJed, bfPkOrgJed);
    // The extra "rok2Lista" argument names the second form of the Rok window that customizeOpening
    // fetches with lastChild.getForm and filters separately.
    bindLookup("Lookup free", ROK_TITLE, ROK_NAME, ROK_MENU, ROK_CLASS, ispitGrupaIspitPov, "rok2Lista", bfFkRok, bfPkRok);
    bindLookup("Lookup grid", ROK_LISTA_TITLE, ROK_LISTA_NAME, ROK_LISTA_MENU, ROK_LISTA_CLASS, predIspitGrupaIspitPovLista, bfFkPred, bfPkPred);
    bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, predIspitGrupaIspitPovLista, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, predIspitGrupaIspitPovLista, bfFkPred, bfPkPred);
    // Halls are bound twice: for exam terms through F.sifDvorana and for paper-viewing terms
    // through F.sifDvoranaPokaz.
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, terminIspitPovLista, bfFkDvorana, bfPkDvorana);
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, terminIspitPovLista, bfFkDvorana, bfPkDvorana);
    // The signer lookup is bound to the terms list through F.oznOsobaOdluka; canOpenLookup refuses
    // it until the term has a decision date.
    bindLookup("Lookup grid", VPOTPISNIK_LISTA_TITLE, VPOTPISNIK_LISTA_NAME, VPOTPISNIK_LISTA_MENU, VPOTPISNIK_LISTA_CLASS, terminIspitPovLista, bfFkPotpisnik, bfPkPotpisnik);
    bindLookup("Lookup grid", VOSOBAPUB_LISTA_TITLE, VOSOBAPUB_LISTA_NAME, VOSOBAPUB_LISTA_MENU, VOSOBAPUB_LISTA_CLASS, djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub);
    bindLookup("Lookup grid", VOSOBAPUBVU_LISTA_TITLE, VOSOBAPUBVU_LISTA_NAME, VOSOBAPUBVU_LISTA_MENU, VOSOBAPUBVU_LISTA_CLASS, djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub);
    bindLookup("Lookup grid", VOSOBAPUBALL_LISTA_TITLE, VOSOBAPUBALL_LISTA_NAME, VOSOBAPUBALL_LISTA_MENU, VOSOBAPUBALL_LISTA_CLASS, djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub);
    bindLookup("Lookup grid", VOSOBAPUB_TITLE, VOSOBAPUB_NAME, VOSOBAPUB_MENU, VOSOBAPUB_CLASS, djelIspitPovLista, bfFkVOsobaPub, bfPkVOsobaPub);
    bindLookup("Lookup grid", STUDZAISPITPOV_TITLE, STUDZAISPITPOV_NAME, STUDZAISPITPOV_MENU, STUDZAISPITPOV_CLASS, studIspitPovTempLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
    bindLookup("Lookup grid", STUDZAISPITPOVIZV_TITLE, STUDZAISPITPOVIZV_NAME, STUDZAISPITPOVIZV_MENU, STUDZAISPITPOVIZV_CLASS, studIspitPovTempLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
    bindLookup("Lookup free", STUDVUOP_TITLE, STUDVUOP_NAME, STUDVUOP_MENU, STUDVUOP_CLASS, studIspitPovTempLista, bfFkStudVU, bfPkStudVU);
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, terminPokazPismeni, bfFkDvoranaP, bfPkDvoranaP);
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, terminPokazPismeni, bfFkDvoranaP, bfPkDvoranaP);
  }

  /**
   * Runs with lastChild set to the just-opened child window, whose default form gets a predefined
   * where part built by concatenating quoted field values from this frame's forms; the branch is
   * chosen by the child's name and the filter also by the state of the relevant form here.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    
    if (lastChild.getName().equals(ROK_NAME)) {
    	ClassicForm rok2ListaForm = lastChild.getForm("rok2Lista"); 
    	// The rok2Lista form keeps its multi-form query condition, so the where part set below for
    	// it is applied together with that condition.
    	rok2ListaForm.getWrapper().setRetainMFQbeCond(true);
    	
      FormField ffDatumRok = ispitGrupaIspitPov.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      FormField ffSifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      //dodatni uvjet za poziv šifarnika Rok
      if (ispitGrupaIspitPov.getFsa().getState() == Fsa.PRAZNO) {
        String dodatniUvjetGlava =
          " EXISTS (SELECT * FROM vrstaRok, rok" +
          " WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
          " AND rok.sifPred = pred.sifPred " +
          " AND vrstaRok.zaStudomat = 'D')";        
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
        
        String dodatniUvjetStavke =
          " vrstaRok.zaStudomat = 'D'";
        rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
      } else if (ispitGrupaIspitPov.getFsa().getState() != Fsa.UPIT && 
      					 ispitGrupaIspitPov.getFsa().getState() != Fsa.PODACI) {
        String dodatniUvjetGlava =
          " EXISTS (SELECT * FROM vrstaRok, rok" +
          " WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
          " AND rok.sifPred = pred.sifPred " +
          " AND vrstaRok.zaStudomat = 'D' " +
          "AND rok.oznZakljuc = 'N'";
        // The date is appended before the closing parenthesis added below, so it stays inside the
        // EXISTS subquery.
        if (!wfDatumRok.isNull()) {
          dodatniUvjetGlava += " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
        }
        dodatniUvjetGlava += ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
        
        String dodatniUvjetStavke =
          " rok2.oznZakljuc = 'N' " + 
          " AND EXISTS (SELECT * FROM vrstaRok WHERE vrstaRok.zaStudomat = 'D' AND vrstaRok.oznvrstaRok = rok2.oznVrstaRok)";
        if (!wfDatumRok.isNull()) {
          dodatniUvjetStavke += " AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted();
        }
        dodatniUvjetStavke +=
          " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
          " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
          " AND predIspitGrupa.sifPred = rok2.sifPred" +
          " AND predIspitGrupa.datumRok = rok2.datumRok" +
          " AND ispitGrupa.vrstaIspita = 'K')";
        
        rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
      } else {
      	String dodatniUvjetGlava =
          " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa, rok" + 
          " WHERE rok.sifPred = pred.sifPred" +
          " AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
          " AND predIspitGrupa.sifPred = rok.sifPred" +
          " AND predIspitGrupa.datumRok = rok.datumRok" +
          " AND ispitGrupa.vrstaIspita = 'K'";
        if (ispitGrupaIspitPov.getFsa().getState() != Fsa.UPIT) {
          if (!wfDatumRok.isNull()) {
            dodatniUvjetGlava += " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
          }
          if (!wfSifIspitGrupa.isNull()) {
        	  dodatniUvjetGlava += " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
          }
        }
        // The EXISTS is left open above so the optional ANDs fall inside it; for example with a
        // date set and no group key the string ends in "AND rok.datumRok = <quoted date>)".
        dodatniUvjetGlava += ")";
        
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
        
        String dodatniUvjetStavke =
          " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
          " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
          " AND predIspitGrupa.sifPred = rok2.sifPred" +
          " AND predIspitGrupa.datumRok = rok2.datumRok" +
          " AND ispitGrupa.vrstaIspita = 'K'";
        if (ispitGrupaIspitPov.getFsa().getState() != Fsa.UPIT) {
          if (!wfDatumRok.isNull()) {
            dodatniUvjetStavke += " AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted();
          }
          if (!wfSifIspitGrupa.isNull()) {
        	  dodatniUvjetStavke += " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
          }
        }
        dodatniUvjetStavke += ")";
        rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
      }
    } else if (lastChild.getName().equals(ROK_LISTA_NAME)) {
    	FormField ffDatumRok = ispitGrupaIspitPov.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      FormField ffSifVU = ispitGrupaIspitPov.getFormField("F.sifVU");
      WrapperField wfSifVU = ffSifVU.getWrapperField();
      // The master's sifVU is copied into the lookup's F.predSifVU as a QBE string, so the period
      // list opens already limited to that institution.
      WrapperField wfSifVUC = childForm.getFormField("F.predSifVU").getWrapperField();
      if (!wfSifVU.isNull()) {
          wfSifVUC.setQbeString(wfSifVU.getValue().toString());
        }

    	// When editing subjects (IZMJENA) only open periods on the master's date that no 'K' group
    	// uses yet are offered.
    	if (predIspitGrupaIspitPovLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet =
          " rok.oznZakljuc = 'N'  AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() + " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
          " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
          " AND predIspitGrupa.sifPred = rok.sifPred" +
          " AND predIspitGrupa.datumRok = rok.datumRok" +
          " AND ispitGrupa.vrstaIspita = 'K')";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (predIspitGrupaIspitPovLista.getFsa().getState() == Fsa.UPIT) {
     //dodatni uvjet za poziv šifarnika Rok s Liste
        String dodatniUvjet =
          " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
          " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
          " AND predIspitGrupa.sifPred = rok.sifPred" +
          " AND predIspitGrupa.datumRok = rok.datumRok" +
          " AND ispitGrupa.vrstaIspita = 'K')";
        // In UPIT the master date's raw text is written back as the QBE string of the master's own
        // datumRok field, and only when that text is not empty.
        String valDatumRok = ffDatumRok.getRawValue().toString();
        if (!valDatumRok.equals("")) {
          wfDatumRok.setQbeString(valDatumRok);
        }
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (predIspitGrupaIspitPovLista.getFsa().getState() == Fsa.PODACI) {
        String dodatniUvjet =
          "  vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(PRED_NAME)) {
      FormField ffDatumRok = ispitGrupaIspitPov.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      // Subject lookup: subjects with a zaStudomat 'D' period, on the master's date when one is
      // set; the closing parenthesis is appended after the optional date.
      String dodatniUvjet =
      " EXISTS (SELECT * FROM vrstaRok, rok" +
      " WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
      " AND rok.sifPred = pred.sifPred " +
      " AND vrstaRok.zaStudomat = 'D'";
      if (!wfDatumRok.isNull()) {
      	dodatniUvjet += " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
      }
      dodatniUvjet += ")";
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    } else if (lastChild.getName().equals(PRED_LISTA_NAME)) {
    	FormField ffDatumRok = ispitGrupaIspitPov.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();
      FormField ffSifVU = ispitGrupaIspitPov.getFormField("F.sifVU");
      WrapperField wfSifVU = ffSifVU.getWrapperField();
      // As for the period list, the master's sifVU is copied as a QBE string, here into the
      // lookup's F.sifVU.
      WrapperField wfSifVUC = childForm.getFormField("F.sifVU").getWrapperField();
      if (!wfSifVU.isNull()) {
          wfSifVUC.setQbeString(wfSifVU.getValue().toString());
        }

      // When editing, only subjects with an open zaStudomat 'D' period on the master's date that
      // is not already in a 'K' group are offered.
      if (predIspitGrupaIspitPovLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet =
          " EXISTS (SELECT * FROM rok, vrstaRok" +
          " WHERE rok.sifPred = pred.sifPred " +
          " AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
          " AND rok.oznZakljuc = 'N' "+
          " AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted()+
        " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
        " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
        " AND predIspitGrupa.sifPred = rok.sifPred" +
        " AND predIspitGrupa.datumRok = rok.datumRok" +
        " AND ispitGrupa.vrstaIspita = 'K'))";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (predIspitGrupaIspitPovLista.getFsa().getState() == Fsa.UPIT) {
        // In UPIT any subject that belongs to some 'K' group can be searched for, with no date
        // limit.
        String dodatniUvjet =
          " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
          " WHERE predIspitGrupa.sifPred = pred.sifPred " +
          " AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
          " AND ispitGrupa.vrstaIspita = 'K')";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (predIspitGrupaIspitPovLista.getFsa().getState() == Fsa.PODACI) {
        String dodatniUvjet =
          " EXISTS (SELECT * FROM rok, vrstaRok" +
          " WHERE rok.sifPred = pred.sifPred " +
          " AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
          " AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() + ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(STUDZAISPITPOV_NAME) || lastChild.getName().equals(STUDZAISPITPOVIZV_NAME)) {
      FormField ffSifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      // When editing students, only students of this group with daRasp = 'N' are offered; in
      // PODACI all students of the group are shown; other states set no filter.
      if (studIspitPovTempLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet =
          " studZaIspitPov.daRasp = 'N' AND studZaIspitPov.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      } else if (studIspitPovTempLista.getFsa().getState() == Fsa.PODACI) {
        String dodatniUvjet =
          " studZaIspitPov.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(VOSOBAPUB_LISTA_NAME) ||
               lastChild.getName().equals(VOSOBAPUBVU_LISTA_NAME) ||
    					 lastChild.getName().equals(VOSOBAPUBALL_LISTA_NAME)) {
      ((GridForm)childForm).setMultiSelectionAllowed(true);

      FormField ffSifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();

      FormField ffSifTerminIspitPov = terminIspitPovLista.getFormField("F.sifTerminIspitPov");
      WrapperField wfSifTerminIspitPov = ffSifTerminIspitPov.getWrapperField();

      FormField ffSifVU = ispitGrupaIspitPov.getFormField("F.sifVU");
      WrapperField wfSifVU = ffSifVU.getWrapperField();

      FormField ffDatumRok = ispitGrupaIspitPov.getFormField("F.datumRok");
      WrapperField wfDatumRok = ffDatumRok.getWrapperField();

    	String dodatniUvjet = "";
      // When querying committee members, the raw sifVU text is parsed; if it is not a number, or
      // the all-persons list was opened, any person appearing in djelIspitPov matches, otherwise
      // only persons in terms of groups of that institution; the early return skips the per-list
      // filters below.
      if (djelIspitPovLista.getFsa().getState() == Fsa.UPIT) {
        String sSifVU = ffSifVU.getRawValue().toString();
        Integer sifVU = parseSifVU(sSifVU);
        if (sifVU == null || lastChild.getName().equals(VOSOBAPUBALL_LISTA_NAME)) {
          dodatniUvjet =
            " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM djelIspitPov) ";
        } else {
          dodatniUvjet =
            " vNastavnikPub.oznOsoba IN  (SELECT DISTINCT oznOsoba FROM djelIspitPov, terminIspitPov, ispitGrupa " +
            " WHERE djelIspitPov.sifTerminIspitPov = terminIspitPov.sifTerminIspitPov AND terminIspitPov.sifIspitGrupa = ispitGrupa.sifIspitGrupa AND ispitGrupa.sifVU = " + sifVU.intValue() + ")";
        }
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        return;
      }
      // Offers persons who are izvodjac on a subject of the current group, for whom
      // osobaZaRaspPov(group, person) returns 1, and who are teachers of the master's institution
      // active on the exam date per osobaUstAktivnaNaDan.
      if (lastChild.getName().equals(VOSOBAPUB_LISTA_NAME)) {
        dodatniUvjet =
          " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM izvodjac, predIspitGrupa " +
          " WHERE osobaZaRaspPov " + "(" + wfSifIspitGrupa.getQuotedFormatted() + ", oznOsoba) = 1" +
          " AND izvodjac.sifPred = predIspitGrupa.sifPred" +
          " AND predIspitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted() + ")" +
          " AND vNastavnikPub.oznOsoba IN " + 
          "(SELECT vNastavnikUstPub.oznOsoba FROM vNastavnikUstPub " +
          " WHERE vNastavnikUstPub.sifUstanova = " + wfSifVU.getQuotedFormatted() +
          " AND osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, " + wfSifVU.getQuotedFormatted() +  ", " + wfDatumRok.getQuotedFormatted() + ") = 'D'" +
          ")";
        // In IZMJENA each list also drops persons already in djelIspitPov for the current term, so
        // the same member is not offered twice for one term.
        if (djelIspitPovLista.getFsa().getState() == Fsa.IZMJENA) {
          dodatniUvjet +=
            " AND vNastavnikPub.oznOsoba NOT IN  (SELECT oznOsoba FROM djelIspitPov " +
            " WHERE djelIspitPov.sifTerminIspitPov = " + wfSifTerminIspitPov.getQuotedFormatted() + ")";
        }
      } else if (lastChild.getName().equals(VOSOBAPUBVU_LISTA_NAME)) {
        // Institution list: teachers of the master's institution active on the exam date, with no
        // link to the group's subjects.
        dodatniUvjet =
          " vNastavnikPub.oznOsoba IN  (SELECT vNastavnikUstPub.oznOsoba FROM vNastavnikUstPub " +
          " WHERE vNastavnikUstPub.sifUstanova = " + wfSifVU.getQuotedFormatted() +
          " AND osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, " + wfSifVU.getQuotedFormatted() +  ", " + wfDatumRok.getQuotedFormatted() + ") = 'D'" +
          ")";
        if (djelIspitPovLista.getFsa().getState() == Fsa.IZMJENA) {
          dodatniUvjet +=
            " AND vNastavnikPub.oznOsoba NOT IN  (SELECT djelIspitPov.oznOsoba FROM djelIspitPov " +
            " WHERE djelIspitPov.sifTerminIspitPov = " + wfSifTerminIspitPov.getQuotedFormatted() + ")";
        }
      } else if (lastChild.getName().equals(VOSOBAPUBALL_LISTA_NAME)) {
        // All-persons list: any teacher active on the exam date at any of his institutions,
        // checked row by row through the correlated EXISTS.
        dodatniUvjet =
          " EXISTS  (SELECT vNastavnikUstPub.oznOsoba FROM vNastavnikUstPub " +
          " WHERE osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, vNastavnikUstPub.sifUstanova, " + wfDatumRok.getQuotedFormatted() + ") = 'D'"+
          " AND vNastavnikPub.oznOsoba = vNastavnikUstPub.oznOsoba"+
          ")";
        if (djelIspitPovLista.getFsa().getState() == Fsa.IZMJENA) {
          dodatniUvjet +=
            " AND vNastavnikPub.oznOsoba NOT IN  (SELECT djelIspitPov.oznOsoba FROM djelIspitPov " +
            " WHERE djelIspitPov.sifTerminIspitPov = " + wfSifTerminIspitPov.getQuotedFormatted() + ")";
        }
      }
      if (dodatniUvjet.length() > 0) {
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(VOSOBAPUB_NAME)) {
      FormField ffSifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      // The single-person window is restricted to persons already in djelIspitPov only while the
      // master has no group key; with a group key no filter is set here.
      if (wfSifIspitGrupa.isNull()) {
        String dodatniUvjet =
          " vNastavnikPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM djelIspitPov) ";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(STUDVUOP_NAME)) {
      FormField ffSifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
      // When editing students, the student window offers only JMBAGs listed in studZaIspitPov for
      // this group with daRasp = 'N'.
      if (studIspitPovTempLista.getFsa().getState() == Fsa.IZMJENA) {
        String dodatniUvjet =
          " studVUOP.JMBAG IN (SELECT studZaIspitPov.JMBAG FROM studZaIspitPov " +
          " WHERE studZaIspitPov.daRasp = 'N' AND studZaIspitPov.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted() + ")";
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
      }
    } else if (lastChild.getName().equals(VPOTPISNIK_LISTA_NAME)) {
      FormField ffSifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa");
      WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();

      FormField ffDatumOdluka = terminIspitPovLista.getFormField("F.datumOdluka");
      WrapperField wfDatumOdluka = ffDatumOdluka.getWrapperField();

      String dodatniUvjet = "";
      // Signers are filtered only when both the group key and the term's decision date are set;
      // mozeBitiPotpisnikVrDokum is called with 10, the same value passed to vrDokumNaDan in
      // printRaspIspitPov. Otherwise an empty where part is set.
      if (!wfSifIspitGrupa.isNull() && !wfDatumOdluka.isNull()) {
        dodatniUvjet = 
          " mozeBitiPotpisnikVrDokum (VUIspitGrupa ("+wfSifIspitGrupa.getQuotedFormatted()+")" +
          ", 10, vNastavnikUstPub.oznOsoba,"+wfDatumOdluka.getQuotedFormatted()+") = 1" +
          " AND vNastavnikUstPub.sifUstanova = VUIspitGrupa ("+wfSifIspitGrupa.getQuotedFormatted()+")";
      }
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);

    } else if (lastChild.getName().equals(ROKOBAVIJEST_NAME)) {

      WrapperField wfSifVU = ispitGrupaIspitPov.getFormField("F.sifVU").getWrapperField();
      WrapperField wfSifPred = predIspitGrupaIspitPovLista.getFormField("F.sifPred").getWrapperField();
      WrapperField wfDatumRok = predIspitGrupaIspitPovLista.getFormField("F.datumRok").getWrapperField();
      WrapperField wfOznVrstaRok = predIspitGrupaIspitPovLista.getFormField("F.oznVrstaRok").getWrapperField();
      ClassicForm rokObavijestForm = lastChild.getForm(ROKOBAVIJEST_NAME);
      // The notice window gets the institution, subject, date and period type through user
      // properties keyed by its form's property names; null values are stored as empty strings,
      // while the date is stored as its formatted text.
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_VU"),wfSifVU.isNull() ? "" : wfSifVU.getInteger().toString());
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_PRED"),wfSifPred.isNull() ? "" : wfSifPred.getInteger().toString());
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("DATUM_ROK"),wfDatumRok.getFormatted());
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("OZN_VRSTA_ROK"),wfOznVrstaRok.isNull() ? "" : wfOznVrstaRok.getString().toString());

      // When subject, date and period type are all known, the query is opened, filtered on those
      // three columns and confirmed at once, so the window shows the matching notice without the
      // user running a query.
      if (!wfSifPred.isNull() && !wfDatumRok.isNull() && !wfOznVrstaRok.isNull()) {
        String dodatniUvjet =
          " "+ROKOBAVIJEST_NAME+".sifPred = " + wfSifPred.getQuotedFormatted()+
          " AND "+ROKOBAVIJEST_NAME+".datumRok = " + wfDatumRok.getQuotedFormatted()+
          " AND "+ROKOBAVIJEST_NAME+".oznVrstaRok = " + wfOznVrstaRok.getQuotedFormatted();
        childForm.initQuery();
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        childForm.confirmQuery();
      }
    }
  }
  
  /**
   * Parses an institution key typed in a query field; surrounding spaces are trimmed, so " 12 "
   * gives 12, while "" or "12a" gives null instead of throwing.
   */
  private static Integer parseSifVU(String value) {
    try {
      return Integer.valueOf(value.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * values[0] is the lookup name. For the two student-for-exam lookups the group key is stored in
   * the SIF_ISPITGRUPA user property first, so it is set even when the lookup is then refused
   * because the student list is in UPIT.
   */
  public boolean canOpenLookup(Object[] values) {
    if (values[0].equals(STUDZAISPITPOV_NAME) || values[0].equals(STUDZAISPITPOVIZV_NAME)) {
      UserPropertyManager.setUserProperty("SIF_ISPITGRUPA",ispitGrupaIspitPov.getFormField("F.sifIspitGrupa").getWrapperField().getQuotedFormatted());
      if (studIspitPovTempLista.getFsa().getState() == Fsa.UPIT) {
      	MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
        return false;
      }
    }
    // The signer lookup needs the current term's decision date, which its filter in
    // customizeOpening uses.
    if (values[0].equals(VPOTPISNIK_LISTA_NAME)) {
      if (terminIspitPovLista.getFormField("F.datumOdluka").getWrapperField().isNull()) {
        MessageDialog.information(this, "Nije moguće koristiti ovu opciju\nako nije zadan datum odluke!");
        return false;
      }
    }
    return super.canOpenLookup(values);
  }
  
  /**
   * GUI version 2 adds three side-bar panes of link buttons, otherwise two toolbar menu buttons
   * with the same actions; the administrator action is added in either style only for a super
   * user.
   */
  public void addCustomToolbarButtons() {
  	if (GUIApplicationContext.getGuiVersion() == 2) {
  		addCustomSideBarTaskPane(
  				PRINT_RASP2,
  				new JComponent[] {
  						createLinkButtonForSideBar(PRINT_RASP_OGLAS),
  						createSideBarGap(),
  						createLinkButtonForSideBar(PRINT_RASP_ODLUKA),
  						createSideBarGap(),
  						createLinkButtonForSideBar(PRINT_RASP_ISPITIVAC)
  				});
			
			addCustomSideBarTaskPane(ISPITNE_OBVEZE,
					new JComponent[] {
							createLinkButtonForSideBar(KOLIZIJA),
							createSideBarGap(),
							createLinkButtonForSideBar(KOLIZIJA_N),
							createSideBarGap(),
							createLinkButtonForSideBar(KOLIZIJA_S),
							createSideBarGap(),
							createLinkButtonForSideBar(KOLIZIJA_NS)
					});
			addCustomSideBarTaskPane(ALATI,
					new JComponent[] {
							createLinkButtonForSideBar(OBAVIJEST)
					});
			
			// The side bar's "Aktivno polje" pane starts collapsed.
			setTaskPaneCollapsed("Aktivno polje", true);
  		
  	} else {
		addCustomToolbarMenuButton(
				new ToolbarMenuButton(PRINT_RASP),
				new JComponent[] {
						new JMenuItem(PRINT_RASP_OGLAS),
						new JMenuItem(PRINT_RASP_ODLUKA),
						new JMenuItem(PRINT_RASP_ISPITIVAC),
						new JSeparator(),
						new JMenuItem(KOLIZIJA),
						new JMenuItem(KOLIZIJA_N),
            new JMenuItem(KOLIZIJA_S),
						new JMenuItem(KOLIZIJA_NS)
				}
		);
		
		addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI),
				new JComponent[] {
						new JMenuItem(OBAVIJEST)
				});
  	}

    // If the super-user check throws SQLException, the administrator action is simply not added.
    try {
			if (IsvuFunctions.isIsvuSuperUser()) {
			  if (GUIApplicationContext.getGuiVersion() == 2) {
			  	addCustomSideBarTaskPane(
  						ALATIADMIN,
  						new JComponent[] {
  								createLinkButtonForSideBar(OBJAVARASP)
  					});
			  	setTaskPaneCollapsed(ALATIADMIN, true);
			  } else {				
			  	addToolbarGap();
				  addCustomToolbarMenuButton(new ToolbarMenuButton(ALATIADMIN),
							new JComponent[] {
						  	new JMenuItem(OBJAVARASP)
				  	});
			  }
			} 
		} catch (SQLException e1) {
		}
  }

  /**
   * Odreduje ponašanje forme na akcju
   */
  public void executeCustomAction(String action) {
    // Report types: 1 for the notice-board schedule, 2 for the examiners' schedule, 3 for the
    // decision; each call restores the terms list cursor afterwards.
    if (action.equals(PRINT_RASP_OGLAS)) {
      printRaspIspitPovZadrziTermin(1);
    } else if (action.equals(PRINT_RASP_ISPITIVAC)) {
      printRaspIspitPovZadrziTermin(2);
    } else if (action.equals(PRINT_RASP_ODLUKA)) {
      printRaspIspitPovZadrziTermin(3);
    } else if (action.equals(KOLIZIJA)) {
      // First argument "P" prints per student and "S" prints a summary; second argument "S" or "N"
      // is passed to the report as the student group.
      try {
        printRaspKolizija("P", "S");
      } catch (CustomException ce) {
        setMessage(ce.getMessage(), Message.WARNING);
      }
    } else if (action.equals(KOLIZIJA_N)) {
      try {
        printRaspKolizija("P", "N");
      } catch (CustomException ce) {
        setMessage(ce.getMessage(), Message.WARNING);
      }
    } else if (action.equals(KOLIZIJA_S)) {
      try {
        printRaspKolizija("S", "S");
      } catch (CustomException ce) {
        setMessage(ce.getMessage(), Message.WARNING);
      }
    } else if (action.equals(KOLIZIJA_NS)) {
      try {
        printRaspKolizija("S", "N");
      } catch (CustomException ce) {
        setMessage(ce.getMessage(), Message.WARNING);
      }
    } else if (action.equals(OBJAVARASP)) {
      odObjaviRaspored();
    } else if (action.equals(OBAVIJEST)) {
      // The notice window is opened with the same NAME, TITLE and CLASS triple used elsewhere, so
      // customizeOpening and isOpeningModal recognise it by ROKOBAVIJEST_NAME.
      Object[] values = new Object[3];
      values[0] = ROKOBAVIJEST_NAME;
      values[1] = ROKOBAVIJEST_TITLE;
      values[2] = ROKOBAVIJEST_CLASS;
      openChild(values);
    }
  }

  /**
   * Određuje otvara li se podređeni prozor modalno
   * @param values podaci o podređenom prozoru
   * @return true za obavijest uz ispitni rok, inače prema nadređenoj klasi
   */
  protected boolean isOpeningModal (Object[] values) {
    // Compares with the constant reference; the OBAVIJEST action passes that same constant in
    // values[0].
    if (values[0] == ROKOBAVIJEST_NAME) {
      return true;
    } else {
      return super.isOpeningModal(values);
    }
  }

  /**
   * Odreduje može li se akcija obaviti
   * @param action akcija
   * @return true ako je akcija dopuštena, inače false
   */
  protected boolean isActionPermittedByFrame(String action) {
    // Schedule, decision and un-publish actions require terminIspitPovLista.mozeReportIspitPov()
    // to be true and the master to be in a data state and not disabled.
    if (action.equals(PRINT_RASP_OGLAS) ||	action.equals(PRINT_RASP_ODLUKA) ||
    		action.equals(PRINT_RASP_ISPITIVAC) || action.equals(OBJAVARASP)) {
      if (!terminIspitPovLista.mozeReportIspitPov())
        return false;
      return ispitGrupaIspitPov.getFsa().isDataState() && !ispitGrupaIspitPov.getFormFsa().isDisabled();
    }
    // The menu captions themselves and the obligation reports need only the master in a data state
    // and enabled.
    if (action.equals(PRINT_RASP) || action.equals(ALATI) || action.equals(KOLIZIJA_N) ||
        action.equals(KOLIZIJA) || action.equals(KOLIZIJA_NS) || action.equals(KOLIZIJA_S)) {
      return ispitGrupaIspitPov.getFsa().isDataState() && !ispitGrupaIspitPov.getFormFsa().isDisabled();
    }

    if (action.equals(OBAVIJEST)) {
      // The notice also needs the subject list in a stable state, since customizeOpening reads its
      // current subject, date and period type.
      return ispitGrupaIspitPov.getFsa().isDataState() && predIspitGrupaIspitPovLista.getFsa().isStableState();
    }

    return super.isActionPermittedByFrame(action);
  }

  // Ispisuje za označene termine, a kursor liste vraća na termin na kojem je korisnik bio.
  private void printRaspIspitPovZadrziTermin(int tipReport)
  {
    // printRaspIspitPov moves the shared terms cursor while scanning rows, so the position is
    // saved here and restored in finally, even when the print returns early or throws.
    DbCursor dbc = terminIspitPovLista.getDbCursor();
    int tekuci = dbc.getCurrentPosition();
    try {
      printRaspIspitPov(tipReport);
    } finally {
      try {
        dbc.fetchAbsolute(tekuci);
      } catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      }
    }
  }

  // Ispisuje raspored ili Odluku za označene termine ispita pred povjerenstvom
  private void printRaspIspitPov(int tipReport)
  {
  	// Collects the selected terms' keys, checks their flags, asks for options, then either builds
  	// the decision PDF (type 3) or previews a RaspIspitPovReport (types 1 and 2).
  	DbCursor dbc = terminIspitPovLista.getDbCursor();
    TerminIspitPovWrapper terminIspitPov = (TerminIspitPovWrapper)terminIspitPovLista.getWrapper();
    TerminPokazPismeniWrapper terminPokazPismeniW = 
    	(TerminPokazPismeniWrapper)terminPokazPismeni.getWrapper();
    int selected[] = terminIspitPovLista.getTablePanel().getSelectedRows();
    Set set = new HashSet();
    WrapperField wf = terminIspitPovLista.getFormField("F.sifTerminIspitPov").getWrapperField();
    try {
      for (int i = 0; i < selected.length; i++) {
        // Table rows are counted from 0 and cursor positions from 1, so selected row 0 is fetched
        // as position 1.
        dbc.fetchAbsolute(selected[i] + 1);
        // The selection is turned into a set of sifTerminIspitPov keys; every later loop walks all
        // cursor rows and tests membership, and the report builders receive the same set.
        set.add(wf.getInteger());
      }
    } catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
      return;
    }
    //chek selected
    if (selected.length == 0) {
      setMessage("Potrebno je označiti termin \nza koji se želi ispisati raspored!", Message.ALERT);
      return;
    }
    // For schedules a selected term is wrong when objavRaspIspitPov is "N"; if all are wrong
    // printing stops, if only some, the user is asked to continue. For example 3 selected with 1
    // at "N" gives 1 against 3, so the question is asked.
    if (tipReport == 1 || tipReport == 2) {
      int selektiranoKrivo = 0;
      int nijeObjavljen = 0;
      try {
        for (int i = 1; i <= dbc.getRowCount(); i++) {
          dbc.fetchAbsolute(i);
          //counter
          if (set.contains(wf.getInteger())) {
            if (terminIspitPov.objavRaspIspitPov.getString().equals("N")) {
              selektiranoKrivo++;
              nijeObjavljen++; 
            }
          }
        }
      } catch (SQLException e) {
  		  MessageDialog.error(this, DbManager.interpret(e));
        return;
      }
      if (selektiranoKrivo == selected.length) {
        setMessage("Nije moguće ispisati raspored jer " + 		
            "\nniti za jedan označeni termin nije objavljen raspored! ", Message.ALERT);
        return;
      }
      if (selektiranoKrivo > 0) {
        if (tipReport == 1 || tipReport == 2) {
          if (!MessageDialog.askConfirm(this, "Biti će ispisani rasporedi samo za termine za koje je objavljen raspored!" + 
              "\nŽelite li nastaviti s ispisom rasporeda?", "Ispis Odluke za ispit pred povjerenstvom"))
            return;
        }
      }
    } else {
      // For the decision a term is wrong when unpublished or without datumOdluka; a term lacking
      // both adds one to selektiranoKrivo but one to each of the other two counters.
      int selektiranoKrivo = 0;
      int nijeObjavljen = 0;
      int nemaOdluke = 0;
      try {
        for (int i = 1; i <= dbc.getRowCount(); i++) {
          dbc.fetchAbsolute(i);
          //counter
          if (set.contains(wf.getInteger())) {
            if (terminIspitPov.objavRaspIspitPov.getString().equals("N") || terminIspitPov.datumOdluka.isNull()) {
              selektiranoKrivo++;
            }
            if (terminIspitPov.objavRaspIspitPov.getString().equals("N")) {
              nijeObjavljen++; 
            }              
            if (terminIspitPov.datumOdluka.isNull()) {
              nemaOdluke++; 
            }              
          }
        }
      } catch (SQLException e) {
  		  MessageDialog.error(this, DbManager.interpret(e));
        return;
      }
      
      // All selected terms are wrong; the message names the single cause when it applies to every
      // term. For example 2 selected, one unpublished and one without date, gives 2, 1 and 1, so
      // the combined message is shown.
      if (selektiranoKrivo == selected.length) {
        if (nijeObjavljen == selected.length) {
          setMessage("Nije moguće ispisati Odluku jer " + 		
              "\nniti za jedan označeni termin nije objavljen raspored! ", Message.ALERT);
        } else if (nemaOdluke == selected.length) {
          setMessage("Nije moguće ispisati Odluku jer " + 		
              "\nniti za jedan označeni termin nije naveden datum Odluke! ", Message.ALERT);
        } else {
            setMessage("Nije moguće ispisati Odluku jer " +                   
                "\nniti za jedan označeni termin nije objavljen raspored" +
                "\nili nije naveden datum Odluke! ", Message.ALERT);
        }
        return;
      }
      // Some terms are wrong: the question shown depends on which of the two causes occurred.
      if (selektiranoKrivo > 0) {
        if (nijeObjavljen > 0 && nemaOdluke > 0) {
          if (!MessageDialog.askConfirm(this, "Biti će ispisane Odluke samo za termine za koje je objavljen raspored" + 
              "\ni naveden datum Odluke o ispitu pred povjerenstvom?\nŽelite li nastaviti s ispisom Odluke?", "Ispis Odluke za ispit pred povjerenstvom"))
            return;
        } else if (nijeObjavljen > 0) {
          if (tipReport == 1 || tipReport == 2) {
            if (!MessageDialog.askConfirm(this, "Biti će ispisani rasporedi samo za termine za koje je objavljen raspored!" + 
            "\nŽelite li nastaviti s ispisom rasporeda?", "Ispis Odluke za ispit pred povjerenstvom"))
              return;
          } else {
            if (!MessageDialog.askConfirm(this, "Biti će ispisane Odluke samo za termine za koje je objavljen raspored!" + 
            "\nŽelite li nastaviti s ispisom rasporeda?", "Ispis Odluke za ispit pred povjerenstvom"))
              return;
          }
        } else if (nemaOdluke > 0) {
          if (!MessageDialog.askConfirm(this, "Biti će ispisane Odluke samo za termine za koje je" + 
          		"\nnaveden datum Odluke o ispitu pred povjerenstvom?\nŽelite li nastaviti s ispisom Odluke?", "Ispis Odluke za ispit pred povjerenstvom"))
            return;
        }
        
      }
      
    }
    
    // Before building the decision, each distinct decision date of a valid selected term is
    // checked through vrDokumNaDan for the group's institution.
    if (tipReport == 3) {
      //Za svaki termin iz selekcije trebam provjeriti postoji li odredjeni vrDokum na dokumentu 10
      HashMap mapDatum = new HashMap();
      mapDatum.clear(); 
      String tekstDatum = "";      
      int cntVrDokum = 0;
      try {
        for (int i = 1; i <= dbc.getRowCount(); i++) {
          dbc.fetchAbsolute(i);
          //counter
          if (set.contains(wf.getInteger())) {
            boolean provjeriOK = true;
            if (terminIspitPov.objavRaspIspitPov.getString().equals("N")) {
              provjeriOK = false;
            }              
            if (terminIspitPov.datumOdluka.isNull()) {
              provjeriOK = false;
            }              
            if (provjeriOK) {
              CharField predBrojVrDokum = new CharField();
              CharField temeljVrDokum = new CharField();
              IntegerField sifDuznost = new IntegerField();
              predBrojVrDokum.setNull(); 
              temeljVrDokum.setNull(); 
              sifDuznost.setNull(); 
              // Results are cached by formatted date, so the procedure runs once per distinct
              // date; three terms sharing two dates give two calls.
              if (!mapDatum.containsKey(terminIspitPov.datumOdluka.getFormatted())) {
                DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vrDokumNaDan (VUIspitGrupa (" + 
                      terminIspitPov.sifIspitGrupa.getQuotedFormatted() + "), " + 
                      "10, " + 
                      terminIspitPov.datumOdluka.getQuotedFormatted() + 
                      ")", new WrapperField[] {predBrojVrDokum, temeljVrDokum, sifDuznost});
                mapDatum.put(terminIspitPov.datumOdluka.getFormatted(), sifDuznost.getFormatted());
                // A null or single-space sifDuznost counts as a missing document type, and the
                // date is added to the list; two such dates give "d1; d2".
                if (sifDuznost.isNull() || sifDuznost.getString().equals(" ")) {
                  cntVrDokum++;
                  if (cntVrDokum > 1) {
                    tekstDatum += "; ";
                  }
                  tekstDatum += terminIspitPov.datumOdluka.getFormatted();
                }              
              }
            }
          }
        }
        // Any missing date stops the decision and lists the dates in the message.
        if (cntVrDokum > 0) {
          // pokazuje poruku korisniku
          // resetira kursor
          setDefaultCursor();
          setMessage("Nije moguće ispisati Odluku jer na VU ne postoji opis vrste dokumenta" + 
                "\n10-Odluka i zapisnik o ispitu pred povjerenstvom," +
                "\nkoji vrijedi za navedeni datum donošenja odluke (polje 'Datum odluke'):" + 
                "\n"+tekstDatum+
                "\nObratite se ISVU koordinatoru.", Message.ALERT);
          return;
        }
      } catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
        return;
      }
    }
    
    // Types 1 and 2 each show an options dialog first, and cancelling it prints nothing.
    if (tipReport == 1) {
      RaspIspitPovOglasDialog raspIspitPovOglasDialog = new RaspIspitPovOglasDialog(getMainFrame());
      raspIspitPovOglasDialog.setLocation(GUIApplicationContext.getCenteredOnParent(raspIspitPovOglasDialog, this));
      raspIspitPovOglasDialog.setVisible(true);
      if (raspIspitPovOglasDialog.isCanceled()) {
        return;
      }
    }
    if (tipReport == 2) {
      RaspIspitPovIspitivacDialog raspIspitPovIspitivacDialog = new RaspIspitPovIspitivacDialog(getMainFrame());
      raspIspitPovIspitivacDialog.setSize(new java.awt.Dimension(200, 170));
      raspIspitPovIspitivacDialog.setLocation(
          GUIApplicationContext.getCenteredOnParent(raspIspitPovIspitivacDialog, this));
      raspIspitPovIspitivacDialog.setVisible(true);
      if (raspIspitPovIspitivacDialog.isCanceled()) {
        return;
      }
    }
    
    // Za Odluku se kreira XML, iz njega PDF koji se otvara u pregledniku
    if (tipReport == 3) {
      // The PDF goes to a temporary file that the JVM deletes on exit, and its absolute path is
      // used both to write and to open it.
      File pdfTempFile = null;
      String pdfTempFileName = null;
      try {
      	pdfTempFile = File.createTempFile("odlukaIspitPov", ".pdf");
      	pdfTempFileName = pdfTempFile.getAbsolutePath(); 
      	pdfTempFile.deleteOnExit();
      } catch (IOException io) {
      	MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n"+io.getMessage());
        return;
      }
      setWaitCursor();
      try {
        String datumRok = ispitGrupaIspitPov.getFormField("F.datumRok").getWrapperField().getFormatted();
        // The decision XML is built from the terms wrapper and cursor, the selected key set,
        // institution data from Globals.temUstanova, the "K" literal and the master's formatted
        // exam date.
        org.w3c.dom.Document doc = OdlukaIspitPovXML.
          createOdlukaIspitPov(terminIspitPov, terminIspitPovLista.getDbCursor(), set, 
              Globals.temUstanova.genOrgJed.nazOrgJed.getString(), //magRed
              Globals.temUstanova.sifOrgJed.getIntValue(), //sifUstanova
              Globals.temUstanova.nazOrgJed.getString(), //ustanovaNaziv
              "K", //ispitGrupaVrstaIspita
              datumRok //rok
             );
        // A null XML, FO document or failed PDF write ends quietly; createFoXml and createPDF have
        // already shown their own error dialogs.
        if (doc != null) {
          // Transform XML document to FO document
          org.w3c.dom.Document foDoc = createFoXml(doc);
          // Create PDF output file
          if (foDoc != null && createPDF(foDoc, pdfTempFileName)) {
          
            OSCall.startBrowser(pdfTempFileName);
          }
        }
      } catch (SQLException e) {
			  MessageDialog.error(this, DbManager.interpret(e));
        return;
      } catch (Exception e) {
			  MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. " +
			      "Tekst pogreške: \n\n" + e.getMessage());
        return;
      } finally {
        setDefaultCursor();
      }
      // Type 3 always returns here, so the decision never reaches the schedule report below.
      return;
    }
    
    // Types 1 and 2 share one report, which also gets the paper-viewing wrapper; prirediReport
    // decides from the type whether there is anything to preview.
    RaspIspitPovReport raspIspitPovReport =	new RaspIspitPovReport(terminIspitPov, terminIspitPovLista.getDbCursor(), 
    		set, "K", terminPokazPismeniW);
    setWaitCursor();
    try {
      if (raspIspitPovReport.prirediReport(tipReport)) {
        // The wait cursor is cleared before preview, and finally clears it again when preparation
        // fails or throws.
        setDefaultCursor();
        raspIspitPovReport.preview();
      }
    } catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
      return;
    } finally {
      setDefaultCursor();
    }
  }

/**
 * Loads ispit/odlukaIspitPov.xsl through ResourceManager on every call and transforms the given
 * document with it; a failure in either step shows a dialog and returns null.
 */
public static Document createFoXml(Document xmlDocument) {
  Document foDocument = null;
  Document xslFo = null;
  
  try {
    xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream(
    		"ispit/odlukaIspitPov.xsl"));
  } catch (Exception e) {
    MessageDialog.error("Greška u createFoXml: " + e.getMessage());
    return null;
  }

  try {
    foDocument = XMLServices.transform(xmlDocument, xslFo);
  } catch (Exception e) {
    MessageDialog.error("Greška u createFoXml: " + e.getMessage());
    return null;
  }
  return foDocument;
}

/**
 * Renders the FO document to filePath through FOPServices. Errors are shown in a dialog and not
 * thrown; the result is true only when the PDF was written and its stream closed.
 */
public static boolean createPDF(Document foDocument, String filePath) {
  FileOutputStream foOutputStream = null;
  
  try {
    foOutputStream = new FileOutputStream(filePath);
  } catch (IOException ioe) {
    MessageDialog.error("Greška u createFoXml: " + ioe.getMessage());
    return false;
  }

  try {
    FOPServices.createPDF(foDocument, foOutputStream);
    // The stream is closed inside the try, so a failing close also reports an error and returns
    // false.
    foOutputStream.close();
  } catch (Exception e) {
    MessageDialog.error("Greška u createFoXml: " + e.getMessage());
    try {
      // After a render error the stream is closed again to release the file, and a failure of that
      // close is ignored.
      foOutputStream.close();
    } catch (IOException ioe) {
    }
    return false;
  }
  return true;
}

  // Ispisuje ispitne obveze studenata na zadani datum
  private void printRaspKolizija(String vrstaReporta, String grupaStudenata) throws CustomException
  {
  	// Nothing is printed when the master's ukStudIspitPov is 0.
  	WrapperField ukStudIspitPov = ispitGrupaIspitPov.getFormField("F.ukStudIspitPov").getWrapperField();
    if (ukStudIspitPov.getIntValue() == 0) {
      MessageDialog.error("Nije prijavljen niti jedan student koji treba " + 
      		"\npristupiti ispitu pred povjerenstvom.");
      return;      
    }
    // Preuzima datum za koji se zele studenti koji imaju kolizije
    DatumDialog datumDialog = new DatumDialog(
        this, "Ispitne obveze studenata na zadani datum");
    datumDialog.setSize(new java.awt.Dimension(300, 135));
    datumDialog.setLocation(
        GUIApplicationContext.getCenteredOnParent(datumDialog, this));
    datumDialog.setVisible(true);
    if (datumDialog.isCanceled()) return;
    // Outside the development application, a date before today is rejected.
    if (!DevApplication.isDevApp()) {
    	if (datumDialog.getDateFieldDatum().getDate().compareTo(DateField.getToday()) == -1) {
        MessageDialog.error("Datum mora biti veći ili jednak današnjem datumu");
        return;      
      }	
    }

    setWaitCursor();
    WrapperField sifIspitGrupa = ispitGrupaIspitPov.getFormField("F.sifIspitGrupa").getWrapperField();
    WrapperField datumRok = ispitGrupaIspitPov.getFormField("F.datumRok").getWrapperField();
    WrapperField vrstaIspita = ispitGrupaIspitPov.getFormField("F.vrstaIspita").getWrapperField();
    // "P" builds the per-student report and any other kind the summary; both take the master's
    // group key, exam date and vrstaIspita, the casts requiring these fields to be IntegerField,
    // DateField and CharField.
    if (vrstaReporta == "P") {
      KolizijaRasporedReport report =
        new KolizijaRasporedReport("ISPITNE OBVEZE na dan " + 
            datumDialog.getDateFieldDatum().getFormatted() + ".",
            (IntegerField)sifIspitGrupa, (DateField)datumRok, 
            (CharField)vrstaIspita, grupaStudenata,
            datumDialog.getDateFieldDatum(), this);
      setDefaultCursor();
      report.preview();
    } else {
      KolizijaRasporedSumarnoReport report =
        new KolizijaRasporedSumarnoReport("ISPITNE OBVEZE na dan " + 
            datumDialog.getDateFieldDatum().getFormatted() + ".",
            (IntegerField)sifIspitGrupa, (DateField)datumRok, 
            (CharField)vrstaIspita, grupaStudenata,
            datumDialog.getDateFieldDatum(), this);
      setDefaultCursor();
      report.preview();
    }
  }

  /**
   * Metoda koja obavlja pretpregled zasebno za svaki frame
   */
  public void preview() {
    // Preview is delegated to IsvuMDFrameReportPreview with this frame.
    IsvuMDFrameReportPreview.preview(this);
  }

  // Od-objavljuje raspored označenog termina ispita pred povjerenstvom
  private void odObjaviRaspored()
  {
    // Acts on the terms cursor's current row, not on the table selection, and only after the user
    // confirms.
    if (!MessageDialog.askConfirm(this, "Želite li od-objaviti označeni raspored za ispit pred povjerenstvom?",
        "Od-objava rasporeda za ispit pred povjerenstvom"))
        return;
    try {
      DbStatement.executeUpdateAndRelease(
          "UPDATE terminIspitPov SET objavRaspIspitPov = 'N' " +
          "WHERE sifTerminIspitPov = " +
          terminIspitPovLista.getFormField("F.sifTerminIspitPov").getWrapperField().getQuotedFormatted());
      // The terms list is refetched so the new 'N' flag is shown; schedule printing then counts
      // this term as unpublished.
      terminIspitPovLista.refetch(false);
    }
    catch (SQLException ex) {
      // A database error is shown as a frame message and the list is not refetched.
      setMessage(ex);
      return;
    }
  }
  
}
