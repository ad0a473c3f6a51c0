/*
 * Drives a master-detail window for exam terms. The upper head form shows one term, keyed by
 * sifPred, datumRok, oznVrstaRok and sifVU, and the lower list form shows that term's exam rows,
 * bound to the head by those four fields. init builds and binds the forms and their lookups.
 * addCustomToolbarButtons chooses which actions appear from the static dbModel and the GUI
 * version. executeCustomAction routes each action caption to a handler, and
 * isActionPermittedByFrame enables or disables it from the head's oznZakljuc and prijaviloUk
 * fields and from the forms' states. zakljucajRok runs stored-procedure checks, previews a report
 * of any blocking students, and otherwise runs its updates in one transaction. The printing
 * methods either feed in-application report classes or build row maps for a JasperReports template
 * that is exported to a temporary PDF.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.ispit.ZakljucRokGlavaForm;
import isvu.app.standalone.gui.form.ispit.ZakljucRokListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.ispit.IspitnaListaDialog;
import isvu.app.standalone.gui.report.ispit.IspitnaListaPDFReport;
import isvu.app.standalone.gui.report.ispit.IspitnaListaPravoReport;
import isvu.app.standalone.gui.report.ispit.IspitnaListaReport;
import isvu.app.standalone.gui.report.ispit.ParametriIspisaDialog;
import isvu.app.standalone.gui.report.ispit.PrijavnicaReport;
import isvu.app.standalone.gui.report.ispit.ZakljucRokReport;
import isvu.app.standalone.gui.report.ispit.ZakljucRokReport2;
import isvu.app.standalone.gui.report.ispit.ZakljucRokReport3;
import isvu.app.standalone.gui.report.ispit.ZakljucRokReport4;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.LoadZavrsniIspitFromXML;
import isvu.db.wrapper.ispit.IspitWrapper;
import isvu.db.wrapper.ispit.ZakljucRokGlavaWrapper;
import isvu.db.wrapper.ispit.ZakljucRokListaWrapper;
import isvu.util.ResourceManager;
import isvu.util.jasper.prijavnice.PrijavniceSourceData;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Forma je korisnicka klasa napravljena s postojecim formama. Postojeci
 * okviri korisceni u formi: ZakljucRokGlavaForm, ZakljucRokListaForm.
 */
public class ZakljucRokMDFrame extends ClassicFormFrame {

	/**
	 * Name, title and class of the list window that init registers through bindList; every other
	 * NAME/TITLE/MENU/CLASS group below goes to bindLookup.
	 */
	public static final String ZAKLJUCROK_LISTA_NAME = "zakljucRok_lista";

	public static final String ZAKLJUCROK_LISTA_TITLE =
		"Lista-Zaključavanje rokova";

	public static final String ZAKLJUCROK_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.ZakljucRokListaFrame";

	/**
	 * Grid lookup on the head form; it maps the child's sifOrgJed back into the head's sifVU.
	 */
	public static final String USERVU_LISTA_NAME = "userVU_lista";

	public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";

	public static final String USERVU_LISTA_MENU = "Lista-Visoko učilište";

	public static final String USERVU_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

	/**
	 * Free-form lookup for the head's sifPred; customizeOpening copies the head's sifVU into this
	 * window when its name "pred" is opened.
	 */
	public static final String PRED_NAME = "pred";

	public static final String PRED_TITLE = "Predmet";

	public static final String PRED_MENU = "Predmet";

	public static final String PRED_CLASS =
		"isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

	/**
	 * Grid counterpart of the "pred" lookup, bound with the same sifPred key pair.
	 */
	public static final String PRED_LISTA_NAME = "pred_lista";

	public static final String PRED_LISTA_TITLE = "Lista-Predmet";

	public static final String PRED_LISTA_MENU = "Lista-Predmet";

	public static final String PRED_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.PredListaFrame";

	/**
	 * Free-form lookup for the whole term key; customizeOpening matches the literal names "rok"
	 * and "rok_lista" to hide oznVrstaRok values N and P.
	 */
	public static final String ROK_NAME = "rok";

	public static final String ROK_TITLE = "Rok";

	public static final String ROK_MENU = "Rok";

	public static final String ROK_CLASS =
		"isvu.app.standalone.gui.frame.nasplan.RokMDFrame";

	/**
	 * Grid counterpart of the "rok" lookup; it is bound with the plain key arrays and without the
	 * sensitive-key array.
	 */
	public static final String ROK_LISTA_NAME = "rok_lista";

	public static final String ROK_LISTA_TITLE = "Lista-Rok";

	public static final String ROK_LISTA_MENU = "Lista-Rok";

	public static final String ROK_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.RokListaFrame";

	/**
	 * Lookup for the head's oznVrstaRok, bound as free form, with a grid counterpart below.
	 */
	public static final String VRSTAROK_NAME = "vrstaRok";

	public static final String VRSTAROK_TITLE = "Vrsta roka";

	public static final String VRSTAROK_MENU = "Vrsta roka";

	public static final String VRSTAROK_CLASS =
		"isvu.app.standalone.gui.frame.basic.VrstaRokFrame";

	public static final String VRSTAROK_LISTA_NAME = "vrstaRok_lista";

	public static final String VRSTAROK_LISTA_TITLE = "Lista-Vrsta roka";

	public static final String VRSTAROK_LISTA_MENU = "Lista-Vrsta roka";

	public static final String VRSTAROK_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.VrstaRokListaFrame";

	/**
	 * Grid lookup on the list form keyed by sifVU, JMBAG and sifPred; canOpenLookup refuses this
	 * name while the list form is in query or data state.
	 */
	public static final String STUDODSLPRED_LISTA_NAME = "studOdslPred_lista";

	public static final String STUDODSLPRED_LISTA_TITLE =
		"Lista-Studenti koji su odslušali predmet";

	public static final String STUDODSLPRED_LISTA_MENU =
		"Lista-Studenti koji su odslušali predmet";

	public static final String STUDODSLPRED_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.stud.StudOdslPredListaFrame";

	/**
	 * Free-form lookup on the list form keyed by JMBAG and sifVU; canOpenLookup applies the same
	 * state restriction to it as to the grid lookup above.
	 */
	public static final String STUDVUPOL_NAME = "studVUPol";

	public static final String STUDVUPOL_TITLE =
		"Studenti koji su odslušali predmet";

	public static final String STUDVUPOL_MENU =
		"Studenti koji su odslušali predmet";

	public static final String STUDVUPOL_CLASS =
		"isvu.app.standalone.gui.frame.basic.StudVUOPFrame";

	/**
	 * customizeOpening has a branch for the name "studVU" that copies the head's sifVU into this
	 * window's QBE.
	 */
	public static final String STUDVU_NAME = "studVU";

	public static final String STUDVU_TITLE =
		"Studenti na visokom učilištu";

	public static final String STUDVU_MENU =
		"Studenti na visokom učilištu";

	public static final String STUDVU_CLASS =
		"isvu.app.standalone.gui.frame.basic.StudVUOPFrame";

	/**
	 * The "Pis" lookups fill the list form's oznDjelPismeni from the child's oznOsoba.
	 */
	public static final String VOSOBAUSTPUB_PIS_NAME = "vOsobaUstPubPis";

	public static final String VOSOBAUSTPUB_PIS_TITLE =
		"Izvođač nastave iz predmeta";

	public static final String VOSOBAUSTPUB_PIS_MENU =
		"Izvođač nastave iz predmeta";

	public static final String VOSOBAUSTPUB_PIS_CLASS =
		"isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

	public static final String VOSOBAUSTPUB_PIS_LISTA_NAME =
		"vOsobaUstPubPis_lista";

	public static final String VOSOBAUSTPUB_PIS_LISTA_TITLE =
		"Lista-Izvođač nastave iz predmeta";

	public static final String VOSOBAUSTPUB_PIS_LISTA_MENU =
		"Lista-Izvođač nastave iz predmeta";

	public static final String VOSOBAUSTPUB_PIS_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

	/**
	 * These lookups fill the list form's oznDjelUsmeni from the child's oznOsoba. They open the
	 * same frame classes as the "Pis" group, under different names.
	 */
	public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";

	public static final String VOSOBAUSTPUB_TITLE =
		"Nastavnik iz predmeta";

	public static final String VOSOBAUSTPUB_MENU =
		"Nastavnik iz predmeta";

	public static final String VOSOBAUSTPUB_CLASS =
		"isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

	public static final String VOSOBAUSTPUB_LISTA_NAME =
		"vOsobaUstPub_lista";

	public static final String VOSOBAUSTPUB_LISTA_TITLE =
		"Lista - Nastavnik";

	public static final String VOSOBAUSTPUB_LISTA_MENU =
		"Lista - Nastavnik";

	public static final String VOSOBAUSTPUB_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

	/**
	 * Caption of the printing menu or task pane; setTaskPaneCollapsed finds the pane by this same
	 * text.
	 */
	public static final String ISPIS =
			"Ispis";

	/**
	 * The printing captions are not final because init replaces them with HTML versions for GUI
	 * version 2. The buttons built in addCustomToolbarButtons and the string comparisons in
	 * executeCustomAction and isActionPermittedByFrame all read these fields. They therefore match
	 * only if the replacement happens before the buttons are created.
	 */
	private String TISKANJE_PARAMETRI =
			"Parametri ispisa prijavnica";

	private String TISKANJE_PRIJAVNICA_SVE_PDF =
			"Ispis prijavnica prema zadanim parametrima";

	private String TISKANJE_PRIJAVNICA_ODABRANE_PDF =
			"Ispis prijavnica za odabrane zapise";

	/**
	 * Caption of the action that runs printReport; it is available in every dbModel that gets a
	 * printing menu.
	 */
	private String TISKANJE_PRIJAVNICA_IZVJESTAJ =
				"Rezultati usmenog ispita";
	
	/**
	 * Caption of the action that runs printReport2; it is enabled by the head's prijaviloUk count
	 * rather than by oznZakljuc.
	 */
	private String TISKANJE_PRIJAVNICA_IZVJESTAJ_2 =
		"Popis prijavljenih studenata";

	/**
	 * Captions of the two exam-list actions, handled by printIspitnaListaPDF and
	 * printIspitnaListaPravo.
	 */
	private String ISPITNA_LISTA_PDF = "Ispitna lista";
	private String ISPITNA_LISTA_FIX = "Ispitna lista - fiksna";
	
	/**
	 * Caption of the tools task pane. init never decorates it, so the plain text is also the key
	 * for setTaskPaneCollapsed.
	 */
	private String ALATI = "Alati";
	
	/**
	 * Allowed values for dbModel. They are compared with equals, so a value outside these four
	 * selects no help ID and no extra buttons.
	 */
	public static final String STUDENTSKA = "studentska";

	public static final String ZAVODSKA = "zavodska";

	public static final String ISVUADMIN = "isvuadmin";

	public static final String PDS = "pds";

	/**
	 * Static and shared by every instance of this frame. The constructor reads it, and init passes
	 * it to ZakljucRokGlavaForm, so setDbModel must be called before a frame is constructed.
	 */
	protected static String dbModel = STUDENTSKA;

	/**
	 * Upper form of the split; its fields supply the key values for every query and report built
	 * here.
	 */
	ZakljucRokGlavaForm zakljucRokGlavaForm;

	/**
	 * Lower form of the split; its cursor position is saved and restored around the report loops
	 * that move it.
	 */
	ZakljucRokListaForm zakljucRokListaForm;
	/**
	 * Cache used by getNazOcjena and emptied at the start of each ispisiPrijavnice call. The key
	 * is only the formatted grade code, while the lookup procedure also takes sifVU.
	 */
	HashMap mapOcjena = new HashMap();    // HashMap sifOcjena -> nazOcjena, mapKeyValue = sifOcjena.getFormatted()

	/**
	 * Filled only when zakljucajRok runs with ApplicationFrame.TESTING_ENVIRONMENT set. It maps
	 * the keys "P", "U", "T", "V" and "PrethRok" to the formatted JMBAGs that blocked locking;
	 * otherwise it stays unassigned.
	 */
	private Map<String, List<String>> studNeMozeZakljucRok;

	/**
	 * Konstruktor.
	 */
	public ZakljucRokMDFrame() {
		// STUDENTSKA and PDS share the "modul_sis" help ID and ZAVODSKA gets "modul_isp";
		// ISVUADMIN leaves the inherited help ID unchanged.
		if (dbModel.equals(STUDENTSKA) ||
			dbModel.equals(PDS)) {
			setAlternateIDForContextHelp("modul_sis");
		}
		else if (dbModel.equals(ZAVODSKA)) {
			setAlternateIDForContextHelp("modul_isp");
		}
	}

	// !!!dodavanje forme i bindanje
	protected void init() {

		// For GUI version 2 the captions become decorated HTML links, with <br/> splitting the
		// longer ones over two lines. Every later comparison uses these new strings.
		if (GUIApplicationContext.getGuiVersion() == 2) {
			TISKANJE_PARAMETRI = decorateHtmlLinkCaption("Parametri ispisa<br/>prijavnica");
			TISKANJE_PRIJAVNICA_SVE_PDF = decorateHtmlLinkCaption("Ispis prijavnica<br/>prema zadanim parametrima");
			TISKANJE_PRIJAVNICA_ODABRANE_PDF = decorateHtmlLinkCaption("Ispis prijavnica<br/>za odabrane zapise");
			TISKANJE_PRIJAVNICA_IZVJESTAJ = decorateHtmlLinkCaption("Rezultati usmenog<br/>ispita");
			TISKANJE_PRIJAVNICA_IZVJESTAJ_2 = decorateHtmlLinkCaption("Popis prijavljenih<br/>studenata");
			ISPITNA_LISTA_PDF = decorateHtmlLinkCaption("Ispitna lista");
			ISPITNA_LISTA_FIX = decorateHtmlLinkCaption("Ispitna lista (fiksna)");
		}
		
		// The anonymous subclass allows Preview only when the head form is enabled and its Fsa is
		// in the PODACI state; every other action falls through to the inherited rule.
		zakljucRokGlavaForm = new ZakljucRokGlavaForm(this, dbModel) {
			@Override
			protected boolean isActionPermittedRoot(String action) {
				if (action.equals("Preview")) {
					return
						(!formFsa.isDisabled() &&
						 (fsa.getState() == Fsa.PODACI));
				}
				return super.isActionPermittedRoot(action);
			}
		};
		// za pds varijantu koristi se poseban pogled rokova
		if (Globals.isPDS) {
			((ZakljucRokGlavaWrapper)zakljucRokGlavaForm.getWrapper()).
				getTable().setSelectName("uRokZaPDS");
		}
		// If the application is also PDS, this runs after the PDS branch, so the "rokZaZav" select
		// name is the one left in place.
		if (ApplicationContext.getApplicationName().equalsIgnoreCase(
				"isvuzav")) {
			((ZakljucRokGlavaWrapper) zakljucRokGlavaForm.getWrapper()).
				getTable().setSelectName("rokZaZav");
		}
		// Sets the long name shown for the head form's user-defined report.
		zakljucRokGlavaForm.setUserDefinedReportLongName(
			"Pregled podataka o zaključanim rokovima");
		// The list form is created after the head form's select name has been chosen. Its own PDS
		// view is set below, before either form is added.
		zakljucRokListaForm = new ZakljucRokListaForm(this);
		zakljucRokListaForm.setCommitOnEveryRow(true);
		// za pds varijantu koristi se poseban pogled ispita
		if (Globals.isPDS) {
			((ZakljucRokListaWrapper) zakljucRokListaForm.getWrapper()).
				getTable().setSelectName("ispitZaPDS");
		}
		// The forms are added in head-then-list order before the multiform query is connected, and
		// the connection uses the list wrapper path "/zakljucRokLista/zakljucRokGlava".
		addForm(zakljucRokGlavaForm);
		addForm(zakljucRokListaForm);
		zakljucRokListaForm.setMultiFormQueryEnabled(true);
		zakljucRokGlavaForm.addMultiformQbeConnection(zakljucRokListaForm, "/zakljucRokLista/zakljucRokGlava");
		// The split container places the head form on top and the list form below, and it becomes
		// the frame's single component.
		SplitFrameContainer sp1 = new SplitFrameContainer();
		sp1.addTopFrameComponent(zakljucRokGlavaForm);
		sp1.addBottomFrameComponent(zakljucRokListaForm);
		addFrameComponent(sp1);
		// The same array serves as foreign and primary key, so the list shows rows whose four key
		// fields equal those of the current head row.
		Object[] bf1 = {"F.sifPred", "F.datumRok", "F.oznVrstaRok", "F.sifVU"};
		bindMDForms(zakljucRokGlavaForm, zakljucRokListaForm, bf1, bf1);
		// Registers the term list window under ZAKLJUCROK_LISTA_NAME.
		bindList(ZAKLJUCROK_LISTA_NAME, ZAKLJUCROK_LISTA_TITLE,
		         ZAKLJUCROK_LISTA_CLASS);
		// !!!bindanje
		Object[] bfFkOrgJed = {"F.sifVU"};
		// Each Fk/Pk pair maps the child window's key fields (Pk) onto this frame's fields (Fk) in
		// array order; for example, the child's sifOrgJed goes into the head's sifVU.
		Object[] bfPkOrgJed = {"F.sifOrgJed"};
		Object[] bfFkRok = {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
		Object[] bfPkRok = {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
		// Passed only to the "rok" lookup together with "rok2Lista"; it holds sifPred and datumRok
		// without oznVrstaRok.
		Object[] bfFkSensitiveRok = {"F.sifPred", "F.datumRok"};
		Object[] bfFkStudVU = {"F.JMBAG", "F.sifVU"};
		Object[] bfPkStudVU = {"F.JMBAG", "F.sifVU"};
		Object[] bfFkStudOdslPred = {"F.sifVU", "F.JMBAG", "F.sifPred"};
		Object[] bfPkStudOdslPred = {"F.sifVU", "F.JMBAG", "F.sifPred"};
		Object[] bfFkPred = {"F.sifPred"};
		Object[] bfPkPred = {"F.sifPred"};
		Object[] bfFkVrstaRok = {"F.oznVrstaRok"};
		Object[] bfPkVrstaRok = {"F.oznVrstaRok"};
		Object[] bfFkVOsobaPstUPub = {"F.oznDjelPismeni"};
		Object[] bfPkVOsobaPstUPub = {"F.oznOsoba"};
		Object[] bfFkVOsobaUstUPub = {"F.oznDjelUsmeni"};
		Object[] bfPkVOsobaUstUPub = {"F.oznOsoba"};
		// Lookups bound to zakljucRokGlavaForm run from here through the VRSTAROK pair; lookups
		// bound to zakljucRokListaForm follow them.
		bindLookup("Lookup grid", USERVU_LISTA_MENU,
				   USERVU_LISTA_NAME, USERVU_LISTA_TITLE, USERVU_LISTA_CLASS,
				   zakljucRokGlavaForm, bfFkOrgJed, bfPkOrgJed);
		// Unlike the other calls, this one takes an extra "rok2Lista" argument and a third key
		// array.
		bindLookup("Lookup free", ROK_MENU, ROK_NAME,
				   ROK_TITLE, ROK_CLASS, zakljucRokGlavaForm,
				   "rok2Lista", 
				   bfFkRok, bfPkRok, bfFkSensitiveRok);
		bindLookup("Lookup free", PRED_MENU, PRED_NAME,
				   PRED_TITLE, PRED_CLASS, zakljucRokGlavaForm, bfFkPred,
				   bfPkPred);
		bindLookup("Lookup grid", PRED_LISTA_MENU,
				   PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS,
				   zakljucRokGlavaForm, bfFkPred, bfPkPred);
		bindLookup("Lookup free", VRSTAROK_MENU,
				   VRSTAROK_NAME, VRSTAROK_TITLE, VRSTAROK_CLASS,
				   zakljucRokGlavaForm, bfFkVrstaRok, bfPkVrstaRok);
		bindLookup("Lookup grid", VRSTAROK_LISTA_MENU,
				   VRSTAROK_LISTA_NAME, VRSTAROK_LISTA_TITLE,
				   VRSTAROK_LISTA_CLASS, zakljucRokGlavaForm, bfFkVrstaRok,
				   bfPkVrstaRok);
		// From here on, the lookups fill fields of the list form: student keys first, then the two
		// teacher fields.
		bindLookup("Lookup free", STUDVUPOL_MENU,
				   STUDVUPOL_NAME, STUDVUPOL_TITLE, STUDVUPOL_CLASS,
				   zakljucRokListaForm, bfFkStudVU, bfPkStudVU);
		bindLookup("Lookup grid", STUDODSLPRED_LISTA_MENU,
				   STUDODSLPRED_LISTA_NAME, STUDODSLPRED_LISTA_TITLE,
				   STUDODSLPRED_LISTA_CLASS, zakljucRokListaForm,
				   bfFkStudOdslPred, bfPkStudOdslPred);
		// oznDjelPismeni and oznDjelUsmeni each get a free-form and a grid lookup over the same
		// frame classes; only the Fk array differs.
		bindLookup("Lookup free", VOSOBAUSTPUB_PIS_MENU,
				   VOSOBAUSTPUB_PIS_NAME, VOSOBAUSTPUB_PIS_TITLE,
				   VOSOBAUSTPUB_PIS_CLASS, zakljucRokListaForm,
				   bfFkVOsobaPstUPub, bfPkVOsobaPstUPub);
		bindLookup("Lookup grid", VOSOBAUSTPUB_PIS_LISTA_MENU,
				   VOSOBAUSTPUB_PIS_LISTA_NAME, VOSOBAUSTPUB_PIS_LISTA_TITLE,
				   VOSOBAUSTPUB_PIS_LISTA_CLASS, zakljucRokListaForm,
				   bfFkVOsobaPstUPub, bfPkVOsobaPstUPub);
		bindLookup("Lookup free", VOSOBAUSTPUB_MENU,
				   VOSOBAUSTPUB_NAME, VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_CLASS,
				   zakljucRokListaForm, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);
		bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_MENU,
				   VOSOBAUSTPUB_LISTA_NAME, VOSOBAUSTPUB_LISTA_TITLE,
				   VOSOBAUSTPUB_LISTA_CLASS, zakljucRokListaForm,
				   bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);

	}

	/**
	 * Buttons depend on dbModel. ZAVODSKA gets the locking, XML-loading and all printing actions.
	 * STUDENTSKA and PDS get only the four report actions. ISVUADMIN gets no custom buttons.
	 */
	@Override
	public void addCustomToolbarButtons() {
		
		// The literal captions "Zaključaj rok" and "Učitaj iz XML-a" created here must match the
		// literals tested in executeCustomAction and isActionPermittedByFrame.
		if (dbModel.equals(ZAVODSKA)) {
			// GUI version 2 uses side-bar task panes with link buttons and gaps; other versions
			// use toolbar buttons and a drop-down menu holding the same actions.
			if (GUIApplicationContext.getGuiVersion() == 2) {
				addCustomSideBarTaskPane(ALATI, new JComponent[] {
						createLinkButtonForSideBar("Zaključaj rok"),
						createSideBarGap(),
						createLinkButtonForSideBar("Učitaj iz XML-a")});
				addCustomSideBarTaskPane(ISPIS, new JComponent[] {
						createLinkButtonForSideBar(TISKANJE_PARAMETRI), 
						createSideBarGap(),
						createSideBarGap(),
						createLinkButtonForSideBar(TISKANJE_PRIJAVNICA_SVE_PDF),
						createSideBarGap(),
						createLinkButtonForSideBar(TISKANJE_PRIJAVNICA_ODABRANE_PDF),
						createSideBarGap(),
						createSideBarGap(),
						createLinkButtonForSideBar(TISKANJE_PRIJAVNICA_IZVJESTAJ),
						createSideBarGap(),
						createLinkButtonForSideBar(TISKANJE_PRIJAVNICA_IZVJESTAJ_2),
						createSideBarGap(),
						createLinkButtonForSideBar(ISPITNA_LISTA_PDF),
						createSideBarGap(),
						createLinkButtonForSideBar(ISPITNA_LISTA_FIX)});
				// Both task panes start collapsed and are found by their caption text.
				this.setTaskPaneCollapsed(ISPIS, true);
				this.setTaskPaneCollapsed(ALATI, true);
			} else {
				// !!!custom button
				this.addCustomToolbarButton(new ControlButton("Zaključaj rok"));

				this.addCustomToolbarButton(new ControlButton("Učitaj iz XML-a"));

				
				this.addToolbarGap();
				// The separator divides the prijavnica printing actions from the reports and exam
				// lists.
				this.addCustomToolbarMenuButton(new ToolbarMenuButton(ISPIS),
						new JComponent[] {
							new JMenuItem(TISKANJE_PARAMETRI),
							new JMenuItem(TISKANJE_PRIJAVNICA_SVE_PDF),
							new JMenuItem(
									TISKANJE_PRIJAVNICA_ODABRANE_PDF),
							new JSeparator(),
							new JMenuItem(TISKANJE_PRIJAVNICA_IZVJESTAJ),
							new JMenuItem(TISKANJE_PRIJAVNICA_IZVJESTAJ_2),
							new JMenuItem(ISPITNA_LISTA_PDF),
							new JMenuItem(ISPITNA_LISTA_FIX)
						});
				
			}
		}
		
		// This is a separate if rather than an else, but dbModel cannot match both tests, so at
		// most one group of buttons is added.
		if (dbModel.equals(STUDENTSKA) ||
			dbModel.equals(PDS)) {
			if (GUIApplicationContext.getGuiVersion() == 2) {
				addCustomSideBarTaskPane(ISPIS, new JComponent[] {
						createLinkButtonForSideBar(TISKANJE_PRIJAVNICA_IZVJESTAJ),
						createSideBarGap(),
						createLinkButtonForSideBar(TISKANJE_PRIJAVNICA_IZVJESTAJ_2),
						createSideBarGap(),
						createLinkButtonForSideBar(ISPITNA_LISTA_PDF),
						createSideBarGap(),
						createLinkButtonForSideBar(ISPITNA_LISTA_FIX)});
				
			} else {
				this.addCustomToolbarMenuButton(new ToolbarMenuButton(ISPIS),
						new JComponent[] {
							new JMenuItem(TISKANJE_PRIJAVNICA_IZVJESTAJ),
							new JMenuItem(TISKANJE_PRIJAVNICA_IZVJESTAJ_2),
							new JMenuItem(ISPITNA_LISTA_PDF),
							new JMenuItem(ISPITNA_LISTA_FIX)
					});
				
			}
		}
		
	}

	@Override
	public void executeCustomAction(String action) {
		// Actions are matched by caption text, so the GUI-version-2 HTML captions set in init are
		// the strings that arrive here.
		if (action.equals("Zaključaj rok")) {
			zakljucajRok();
		} else if (action.equals("Učitaj iz XML-a")) {
			// Confirmation is asked only when the list already has rows, since the warning
			// concerns results already recorded; with an empty list the load starts at once.
			if (zakljucRokListaForm.getDbCursor().getRowCount() > 0) {
				if (!MessageDialog.askConfirm(this,
						"Želite li učitati podatke o ispitima iz XML-a?" +
						"\nUPOZORENJE: Učitavanjem rezultata ispita za " +
						"studenta za kojeg je već evidentiran rezultat ispita" +
						"\nprethodno evidentirani rezultati ispita biti će " +
						"poništeni!!!","Učitavanje iz XML-a")) {
					return;

				}
			}
			try {
				LoadZavrsniIspitFromXML.load(getMainFrame(), (ZakljucRokGlavaWrapper)
											 zakljucRokGlavaForm.getWrapper());
			} catch (CustomException ex) {
			} catch (SQLException ex) {
			}
			// This refetch sits after the try block, so the list reloads whether or not the load
			// finished.
			zakljucRokListaForm.refetchSingleForm();

		} else if(action.equals(TISKANJE_PRIJAVNICA_ODABRANE_PDF)) {
			try {
				// First argument true prints only the table rows selected in the list form; second
				// argument true sends the output to the PDF template.
				ispisiPrijavnice(true, true);
			} catch (SQLException ex) {
				setMessage(ex);
			}
		} else if(action.equals(TISKANJE_PARAMETRI)) {
			odaberiParametreIspisa();
			
		} else if(action.equals(TISKANJE_PRIJAVNICA_SVE_PDF)) {
			try {
				// Prints every exam row of the term that passes the parameter filter from
				// dohvatPremaParametrima, as PDF.
				ispisiPrijavnice(false, true);
			} catch (SQLException ex) {
				setMessage(ex);
			}
		} else if(action.equals(TISKANJE_PRIJAVNICA_IZVJESTAJ)) {
			try {
			printReport();
			}catch(SQLException ex){setMessage(ex);}
		} else if(action.equals(TISKANJE_PRIJAVNICA_IZVJESTAJ_2)) {
			try {
				printReport2();
				}catch(SQLException ex){setMessage(ex);}
		} else if(action.equals(ISPITNA_LISTA_PDF)) {
			try{
				printIspitnaListaPDF();
			} catch (CustomException ex1) {
			// CustomException from the exam-list reports is shown as a warning message rather than
			// an SQL error.
			setMessage(ex1.getMessage(), Message.WARNING);
			}
		} else if(action.equals(ISPITNA_LISTA_FIX)) {
			try{
				printIspitnaListaPravo();
			} catch (CustomException ex1) {
			setMessage(ex1.getMessage(), Message.WARNING);
			}
		}
	}

	@Override
	protected boolean isActionPermittedByFrame(String action) {
		// Printing the selected prijavnice needs a locked term (oznZakljuc "D"), the list form in
		// data state and at least one selected table row; only then does the inherited check
		// decide.
		if (action.equals(TISKANJE_PRIJAVNICA_ODABRANE_PDF)) {
			CharField oznZakljuc = (CharField)zakljucRokGlavaForm.getFormField(
								   "F.oznZakljuc").getWrapperField();
			if (oznZakljuc.isNull() ||
				!oznZakljuc.getString().equals("D") ||
				!zakljucRokListaForm.getFsa().isDataState()) 
			{
				return false;
			} else {
				if (zakljucRokListaForm.getTablePanel().getSelectedRows().length > 0) {
					return super.isActionPermittedByFrame(action);
				}
				return false;
			}
		}
		else if (action.equals(TISKANJE_PRIJAVNICA_SVE_PDF) ||
				 action.equals(TISKANJE_PRIJAVNICA_IZVJESTAJ) ||
				 action.equals(TISKANJE_PARAMETRI))
		{
			// A null oznZakljuc disables the action, the same as any value other than "D".
			CharField  oznZakljuc =
				(CharField)zakljucRokGlavaForm.getFormField(
					"F.oznZakljuc").getWrapperField();
			if (oznZakljuc.isNull() ||
					!oznZakljuc.getString().equals("D") ||
					!zakljucRokListaForm.getFsa().isDataState())
			{
				return false;
			} else {
				return super.isActionPermittedByFrame(action);
			}
		} else if(action.equals(TISKANJE_PRIJAVNICA_IZVJESTAJ_2) ||
				  action.equals(ISPITNA_LISTA_PDF) ||
				  action.equals(ISPITNA_LISTA_FIX))
		{
			IntegerField wf = (IntegerField)zakljucRokGlavaForm.getFormField(
					"F.prijaviloUk").getWrapperField();
			int prijavilo;
			if (wf.isNull()) {
				prijavilo = 0;
			} else {
				prijavilo = wf.getIntValue();
			}
			if(prijavilo == 0) {
				return false;
			} else {
				return super.isActionPermittedByFrame(action);
			}
		} else if (action.equals("Zaključaj rok")) {
			CharField
			oznZakljuc = (CharField)zakljucRokGlavaForm.getFormField(
						  "F.oznZakljuc").getWrapperField();
			if (oznZakljuc.isNull() ||
					!oznZakljuc.getString().equals("N") ||
					!zakljucRokListaForm.getFsa().isStableState() ||
					!zakljucRokGlavaForm.getFsa().isDataState())
			{
				return false;
			} else {
				return super.isActionPermittedByFrame(action);
			}
		} else if (action.equals("Učitaj iz XML-a")) {
			CharField
			oznZakljuc = (CharField)zakljucRokGlavaForm.getFormField(
							"F.oznZakljuc").getWrapperField();
			if (oznZakljuc.isNull() ||
					!oznZakljuc.getString().equals("N") ||
					!zakljucRokListaForm.getFsa().isStableState() ||
					!zakljucRokGlavaForm.getFsa().isDataState())
			{
				return false;
			} else {
				return super.isActionPermittedByFrame(action);
			}
		} else
			return super.isActionPermittedByFrame(action);
	}
	
	/**
	 * Walks every row of the list form's own cursor and passes the list wrapper's fields to the
	 * report after each fetchAbsolute, relying on the fetch to fill those fields.
	 */
	private void printReport() throws SQLException {
		setWaitCursor();
		WrapperField sifPred = zakljucRokGlavaForm.getFormField(
			"F.sifPred").getWrapperField();
		WrapperField datumRok = zakljucRokGlavaForm.getFormField(
		"F.datumRok").getWrapperField();
		ZakljucRokListaWrapper wrapper =
			(ZakljucRokListaWrapper)zakljucRokListaForm.getWrapper();
		ZakljucRokReport report =
			new ZakljucRokReport("Rezultati usmene provjere znanja",
								 (IntegerField)sifPred,
								 (DateField)datumRok);
		DbCursor ispitCursor = zakljucRokListaForm.getDbCursor();
		// Cursor positions start at 1; the current position is saved because the loop moves the
		// cursor that the list form displays.
		int tekuci = ispitCursor.getCurrentPosition();
		for (int i = 1; i <= ispitCursor.getRowCount(); i++) {
			ispitCursor.fetchAbsolute(i);
			report.outputToReport(wrapper.JMBAG,
								  wrapper.studVU.stud.imeStud,
								  wrapper.studVU.stud.prezStud,
								  wrapper.datumIspit,
								  wrapper.kratOcjenaUsmeni,
								  wrapper.oznDjelUsmeni,
								  wrapper.sifVU);
		}
		report.finishReport();
		// The position is restored only when rows exist. setPrimKey then lines the wrapper up with
		// the restored row, so the form shows the same record it showed before printing.
		if (ispitCursor.getRowCount() > 0) {
			ispitCursor.fetchAbsolute(tekuci);
			wrapper.setPrimKey(ispitCursor.getCurrentRow());
		}
		// The default cursor is set back before the preview, so the wait cursor covers only the
		// data pass.
		setDefaultCursor();
		report.preview();
	}
	
	/**
	 * Runs its own query instead of using the list form's cursor, so it prints every registration
	 * of the term whatever the list form currently shows.
	 */
	private void printReport2() throws SQLException {
		setWaitCursor();
		WrapperField sifPred = zakljucRokGlavaForm.getFormField(
			"F.sifPred").getWrapperField();
		WrapperField datumRok = zakljucRokGlavaForm.getFormField(
		"F.datumRok").getWrapperField();
		WrapperField oznVrstaRok = zakljucRokGlavaForm.getWrapper().
			getWrapperField(
				"oznVrstaRok");
		IspitWrapper ispitWrapper = new IspitWrapper();
		// The select list has eleven columns in the same order as wfList. The correlated COUNT
		// over studIspitPov (or the PDS view) becomes komIspit, the count of matching studIspitPov
		// rows for that student. Ordering by oznDjelUsmeni first groups each teacher's students
		// together for the page breaks below.
		String upit1 = " SELECT ispit.sifVU, ispit.jmbag, studOP.imeStud, " +
			"studOP.prezStud, ispit.rbrIzlaz, vratiLokalnuOcjenu(" +
			"ispit.sifOcjenaPismeni, ispit.sifVU), ispit.oznDjelPismeni, " +
			"ispit.datumIspit, vratiLokalnuOcjenu(" +
			"ispit.sifOcjenaUsmeni, ispit.sifVU), " +
			"ispit.oznDjelUsmeni, (SELECT COUNT(*) FROM " +
			(Globals.isPDS?" studIspitPovZaPDS studIspitPov ":
			"  studIspitPov ") +
			" WHERE studIspitPov.sifPred = ispit.sifPred" +
			" AND studIspitPov.datumRok = ispit.datumRok" +
			" AND studIspitPov.jmbag = ispit.JMBAG)" +
			" FROM " + ispitWrapper.getTableSelectName() +
			" ispit, studOP" +
			" WHERE ispit.JMBAG = studOP.JMBAG" +
			" AND ispit.sifPred = " + sifPred.getQuotedFormatted() +
			" AND ispit.datumRok = " + datumRok.getQuotedFormatted() +
			" AND ispit.oznVrstaRok = " + oznVrstaRok.getQuotedFormatted() +
			" ORDER BY ispit.oznDjelUsmeni, ispit.datumIspit, " +
			"studOP.prezStud, studOP.imeStud" + "; ";
		// privremena polja za izvođenje upita u bazi
		IntegerField sifVU = new IntegerField();
		CharField jmbag = new CharField();
		CharField brisSliku = new CharField();
		IntegerField rbrMatKnj = new IntegerField();
		CharField imeStud = new CharField();
		CharField prezStud = new CharField();
		IntegerField rbrIzl = new IntegerField();
		CharField ocjenaP = new CharField();
		CharField oznDjelP = new CharField();
		DateField datumIspit = new DateField();
		CharField ocjenaU = new CharField();
		CharField oznNastU = new CharField();
		IntegerField komIspit = new IntegerField();
		CharField oznNastUStari = null;
		
		// openAndRelease fills these field objects in order on each fetch; a new column in upit1
		// needs a matching field at the same position.
		WrapperField[] wfList = { sifVU, jmbag, imeStud, prezStud, rbrIzl,
			ocjenaP, oznDjelP, datumIspit, ocjenaU, oznNastU, 
			komIspit };
		ZakljucRokReport2 report =
			new ZakljucRokReport2("Popis prijavljenih studenata",
								 (IntegerField)sifPred,
								 (DateField)datumRok);
		DbCursor ispitCursor = new DbCursor();
		ispitCursor.openAndRelease(upit1, wfList);
		for (int i = 1; i <= ispitCursor.getRowCount(); i++) {
			// Before fetching row i, the previous row's oznNastU is copied into oznNastUStari.
			// Example: for teachers A, A, B, at i=3 oznNastUStari holds A while the fetch brings
			// B, so novaStranica starts a new page before B's first student.
			if (i > 1)
				if (oznNastUStari == null)
					oznNastUStari = new CharField();
			if (i > 1)
				oznNastUStari.setValue(oznNastU.getValue());
			ispitCursor.fetchAbsolute(i);
			boolean komisija;
			// A student counts as komisija when the correlated COUNT is positive; a zero count
			// gives false.
			if (komIspit.getIntValue() > 0)  
				komisija = true;
			else
				komisija = false;
				
			// novi nastavnik pocinje na novoj stranici
			if (oznNastUStari != null) {
				if (!oznNastUStari.getString().equals(oznNastU.getString()))
					report.novaStranica();
			}
			report.outputToReport(
				jmbag, imeStud, prezStud, rbrIzl.getIntValue(), 
				komisija, ocjenaP, oznDjelP, 
				datumIspit, ocjenaU, oznNastU,
				sifVU);
		}
		
		report.finishReport();
		setDefaultCursor();
		report.preview();
	}
	
	/**
	 * Metoda ispis ispitne liste prema parametrima koji se unose preko
	 * dijaloga
	 * @throws SQLException 
	 */
	private void printIspitnaLista() throws SQLException {
		// Builds the exam list with a 280x450 dialog; isCanceled is read as soon as setVisible
		// returns, and cancelling returns before the wait cursor is set.
		IspitnaListaDialog ispitnaListaDialog =
			new IspitnaListaDialog(getMainFrame(), this);
		ispitnaListaDialog.setSize(new Dimension(280,
												 450));
		ispitnaListaDialog.setLocation(
				GUIApplicationContext.
				getCenteredOnParent(ispitnaListaDialog, this));
		ispitnaListaDialog.setVisible(true);
		if (ispitnaListaDialog.isCanceled()) {
			return;
		}
		setWaitCursor();
		WrapperField sifPred = zakljucRokGlavaForm.getFormField(
			"F.sifPred").getWrapperField();
		WrapperField kratPred = zakljucRokGlavaForm.getFormField(
		"F.predKratPred").getWrapperField();
		WrapperField nazPred = zakljucRokGlavaForm.getFormField(
			"F.predNazPred").getWrapperField();
		WrapperField datumRok = zakljucRokGlavaForm.getFormField(
		"F.datumRok").getWrapperField();
		WrapperField oznVrstaRok = zakljucRokGlavaForm.getWrapper().
			getWrapperField("oznVrstaRok");
		IspitnaListaReport report =
			new IspitnaListaReport("Ispitna lista", 
								 (IntegerField)sifPred,
								 (CharField)kratPred,
								 (CharField)nazPred,
								 (DateField)datumRok,
								 (CharField)oznVrstaRok,
								 this);
		// prirediReport returns false when the chosen columns do not fit one line; the user is
		// told to choose fewer columns and no preview is shown.
		if (!report.prirediReport()) {
			MessageDialog.information(this,
					"Svi podaci koje je potrebno ispisati ne stanu u jedan redak! " +
					"Smanjite broj kolona za ispis.");
			setDefaultCursor();
			return;
		}
		setDefaultCursor();
		report.preview();
	}

	/**
	 * PDF variant of the exam list. It uses a larger 320x550 dialog and builds its report from the
	 * same five head fields, without the column-fit check.
	 */
	private void printIspitnaListaPDF() throws CustomException {
		IspitnaListaDialog ispitnaListaDialog =
			new IspitnaListaDialog(getMainFrame(), this);
		ispitnaListaDialog.setSize(new Dimension(320,
                                                550));
		ispitnaListaDialog.setLocation(
				GUIApplicationContext.
				getCenteredOnParent(ispitnaListaDialog, this));
		ispitnaListaDialog.setVisible(true);
		if (ispitnaListaDialog.isCanceled()) {
			return;
		}
		setWaitCursor();
		WrapperField sifPred = zakljucRokGlavaForm.getFormField(
			"F.sifPred").getWrapperField();
		WrapperField kratPred = zakljucRokGlavaForm.getFormField(
		"F.predKratPred").getWrapperField();
		WrapperField nazPred = zakljucRokGlavaForm.getFormField(
			"F.predNazPred").getWrapperField();
		WrapperField datumRok = zakljucRokGlavaForm.getFormField(
		"F.datumRok").getWrapperField();
		WrapperField oznVrstaRok = zakljucRokGlavaForm.getWrapper().
			getWrapperField("oznVrstaRok");
		IspitnaListaPDFReport report =
			new IspitnaListaPDFReport("ISPITNA LISTA", 
								 (IntegerField)sifPred,
								 (CharField)kratPred,
								 (CharField)nazPred,
								 (DateField)datumRok,
								 (CharField)oznVrstaRok,
								 this);
		// Any CustomException thrown by the report constructor or preview goes to
		// executeCustomAction, which shows it as a warning.
		setDefaultCursor();
		report.preview();
	}
	
	/**
	 * Fixed exam list: there is no parameter dialog and no wait cursor, and the report is built
	 * and previewed straight from the head fields.
	 */
	private void printIspitnaListaPravo() throws CustomException {
		WrapperField sifPred = zakljucRokGlavaForm.getFormField(
			"F.sifPred").getWrapperField();
		WrapperField kratPred = zakljucRokGlavaForm.getFormField(
		"F.predKratPred").getWrapperField();
		WrapperField nazPred = zakljucRokGlavaForm.getFormField(
			"F.predNazPred").getWrapperField();
		WrapperField datumRok = zakljucRokGlavaForm.getFormField(
		"F.datumRok").getWrapperField();
		WrapperField oznVrstaRok = zakljucRokGlavaForm.getWrapper().
			getWrapperField("oznVrstaRok");
		IspitnaListaPravoReport report =
			new IspitnaListaPravoReport("ISPITNA LISTA", 
								 (IntegerField)sifPred,
								 (CharField)kratPred,
								 (CharField)nazPred,
								 (DateField)datumRok,
								 (CharField)oznVrstaRok,
								 this);
		report.preview();
	}	

	/**
	 * Lock sequence: confirm, ask about oslobođenje when relevant, run five blocking checks, then
	 * the getBuducaPrijava check. If none block, four updates run under one beginWork/commitWork
	 * and the head is refetched. Any SQL error sets a message and returns.
	 */
	private void zakljucajRok() {
		// Any of the five checks that returns rows clears this flag; the flag decides whether the
		// collected report is shown instead of locking.
		boolean mozeZakljucati = true;
		boolean brisiOslobodjenje = false;
		Object[] options1 = { "Da", "Ne" };
		Object[] options2 = { "Da", "Ne", "Odustani" };
		// In the testing environment no dialog is shown, so n stays 1, brisiOslobodjenje stays
		// false and the result map is recreated for this run.
		int n = 1;			
		if (!ApplicationFrame.TESTING_ENVIRONMENT) {
			n = JOptionPane.showOptionDialog(this,
					"Želite li zaključati rok?",
					"Zaključavanje roka",
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
					null, options1, options1[0]);
			// Only index 0 ("Da") continues; "Ne" and closing the dialog both end the method.
			if (n != 0) {
				return;
			}
		} else {
			studNeMozeZakljucRok = new HashMap<String, List<String>>();
		}
		WrapperField sifPred = zakljucRokGlavaForm.getFormField(
			"F.sifPred").getWrapperField();
	WrapperField datumRok = zakljucRokGlavaForm.getFormField(
		"F.datumRok").getWrapperField();
	// The format is set on the head form's own field object, so later quoted dates in these
	// queries use dd.MM.yyyy, and the change stays in effect after this method.
	datumRok.setFormat("dd.MM.yyyy");
	WrapperField oznVrstaRok = zakljucRokGlavaForm.getFormField(
		"F.oznVrstaRok").getWrapperField();
	IspitWrapper ispitWrapper = new IspitWrapper();
	// Counts exam rows of this term whose oral grade has oznProlaz other than 'D' and for which
	// getOslobDioIspit yields a result. A positive count triggers the question about cancelling
	// oslobođenje.
	String upit = "SELECT COUNT(*) FROM " + ispitWrapper.getTableSelectName() +
		" ispit, ocjena" +
		" WHERE ispit.sifOcjenaUsmeni = ocjena.sifOcjena" +
		" AND ispit.sifPred = " + sifPred.getQuotedFormatted() +
		" AND ispit.datumRok = " + datumRok.getQuotedFormatted() +
		" AND ispit.oznVrstaRok = " + oznVrstaRok.getQuotedFormatted() +
		" AND getOslobDioIspit(ispit.sifPred, ispit.JMBAG, ispit.datumRok) <> ''" +
		" AND ocjena.oznProlaz <> 'D'";
	WrapperField wf = new IntegerField();
	try {
		DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{wf});
	}
	catch (SQLException ex) {
		setMessage(ex);
		return;
	}
	int pom = wf.getIntValue();
	// With a positive count the user gets three choices: index 2 ("Odustani") aborts, index 0
	// ("Da") sets brisiOslobodjenje, and "Ne" or closing the dialog carries on without deleting.
	if (pom > 0) {
		if (!ApplicationFrame.TESTING_ENVIRONMENT) {
			n = JOptionPane.showOptionDialog(this,
					"Želite li studentima koji su pali na ispitu poništiti oslobođenje?",
					"Poništavanje oslobođenja",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null, options2, options2[0]);
			if (n == 2) {
				return;
			} else if (n == 0) {
				brisiOslobodjenje = true;
			} else {
				brisiOslobodjenje = false;
			}
		}
	}
	
	// One report collects every blocking student across all five checks; it is previewed only when
	// at least one check returned rows.
	ZakljucRokReport4 report = new ZakljucRokReport4("Rok se ne može zaključati",
														   (IntegerField)sifPred,
														   (DateField)datumRok);
	// All five procedures take the same three term keys. They run in the order upit1, upit2,
	// upit4, upit3, upit5, so the report sections and map keys follow that order, not the
	// numbering.
	String upit1 =
		"EXECUTE PROCEDURE mozeZakljucatiRokPismeni(" +
		sifPred.getQuotedFormatted() + ", " +
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() + ")";
	String upit2 =
		"EXECUTE PROCEDURE mozeZakljucatiRokUsmeni(" +
		sifPred.getQuotedFormatted() + ", " +
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() + ")";
	String upit3 =
		"EXECUTE PROCEDURE mozeZakljucatiRokOcjenaPov(" +
		sifPred.getQuotedFormatted() + ", " +
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() + ")";
	String upit4 =
		"EXECUTE PROCEDURE mozeZakljucatiRokTerminPov(" +
		sifPred.getQuotedFormatted() + ", " +
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() + ")";
	String upit5 =
		"EXECUTE PROCEDURE zaZakljucavanjeProvjeriPrethRok(" +
		sifPred.getQuotedFormatted() + ", " +
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() + ")";

	
	// These output fields are shared by the first four cursor openings, each of which overwrites
	// them on every fetch.
	CharField jmbag = new CharField();
	CharField imeStud = new CharField();
	CharField prezStud = new CharField();
	CharField porukaProvjeraPrethRok = new CharField();
	
	try {
		DbCursor cursor = new DbCursor();
		cursor.openAndRelease(upit1, new WrapperField[]{
			jmbag, imeStud, prezStud});
		// Each check follows the same pattern: rows mean the term cannot be locked, each student
		// is added to its own report section, and in testing mode their JMBAGs are stored under a
		// one-letter key.
		int rowCount = cursor.getRowCount();
		if(rowCount > 0) {
			setWaitCursor();
			mozeZakljucati = false;
			List<String> studBezPism = new ArrayList<String>(rowCount);
			for (int i = 1; i <= rowCount; i++) {
				cursor.fetchAbsolute(i);
				report.dodajNeupisanPismeni(jmbag, imeStud, prezStud);
				studBezPism.add(jmbag.getFormatted());
			}
			if (ApplicationFrame.TESTING_ENVIRONMENT) {
				studNeMozeZakljucRok.put("P", studBezPism);
			}
		}
		
		
		cursor.openAndRelease(upit2, new WrapperField[]{
			jmbag, imeStud, prezStud});
		rowCount = cursor.getRowCount();
		if(rowCount > 0) {
			setWaitCursor();
			mozeZakljucati = false;
			List<String> studBezUsm = new ArrayList<String>(rowCount);
			for (int i = 1; i <= rowCount; i++) {
				cursor.fetchAbsolute(i);
				report.dodajNeupisanUsmeni(jmbag, imeStud, prezStud);
				studBezUsm.add(jmbag.getFormatted());
			}
			if (ApplicationFrame.TESTING_ENVIRONMENT) {
				studNeMozeZakljucRok.put("U", studBezUsm);
			}
		}

		cursor.openAndRelease(upit4, new WrapperField[]{
			jmbag, imeStud, prezStud});
		rowCount = cursor.getRowCount();
		if(rowCount > 0) {
			setWaitCursor();
			mozeZakljucati = false;
			List<String> studBezTermin = new ArrayList<String>(rowCount);
			for (int i = 1; i <= rowCount; i++) {
				cursor.fetchAbsolute(i);
				report.dodajTerminPov(jmbag, imeStud, prezStud);
				studBezTermin.add(jmbag.getFormatted());
			}
			if (ApplicationFrame.TESTING_ENVIRONMENT) {
				studNeMozeZakljucRok.put("T", studBezTermin);
			}
		}
		
		cursor.openAndRelease(upit3, new WrapperField[]{
			jmbag, imeStud, prezStud});
		rowCount = cursor.getRowCount();
		if(rowCount > 0) {
			setWaitCursor();
			mozeZakljucati = false;
			List<String> studBezOcjenePov = new ArrayList<String>(rowCount);
			for (int i = 1; i <= rowCount; i++) {
				cursor.fetchAbsolute(i);
				report.dodajOcjenaPov(jmbag, imeStud, prezStud);
				studBezOcjenePov.add(jmbag.getFormatted());
			}
			if (ApplicationFrame.TESTING_ENVIRONMENT) {
				studNeMozeZakljucRok.put("V", studBezOcjenePov);
			}
		}
		
		// The last check returns a JMBAG and a message instead of names, and its rows are added to
		// the report together with that message.
		setWaitCursor();
		cursor.openAndRelease(upit5, new WrapperField[]{
			jmbag, porukaProvjeraPrethRok});
		rowCount = cursor.getRowCount();
		if(rowCount > 0) {
			mozeZakljucati = false;
			List<String> porukaProvjeraPrethRokList = new ArrayList<String>(rowCount);
			for (int i = 1; i <= rowCount; i++) {
				cursor.fetchAbsolute(i);
				report.dodajProvjeraPrethRok(jmbag,porukaProvjeraPrethRok);
				porukaProvjeraPrethRokList.add(jmbag.getFormatted());
			}
			if (ApplicationFrame.TESTING_ENVIRONMENT) {
				studNeMozeZakljucRok.put("PrethRok", porukaProvjeraPrethRokList);
			}
		}
		
		// The report is always finished, but it is previewed only when something blocked locking;
		// in that case the method returns before any update runs.
		report.finishReport();
		setDefaultCursor();
		if (!mozeZakljucati) {
			report.preview();
			return;
		}
	} catch(SQLException ex){ setMessage(ex); return;}

	// provjeri suvišne prijave pa po potrebi ispiši izvješće
	jmbag = new CharField();
	imeStud = new CharField();
	prezStud = new CharField();
	DateField datumRok2 = new DateField();
	upit =
		"EXECUTE PROCEDURE getBuducaPrijava(" +
		sifPred.getQuotedFormatted() + ", " +
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() + ")";
	try {
		DbCursor cursor = new DbCursor();
		cursor.openAndRelease(upit, new WrapperField[] { jmbag, 
					  imeStud, prezStud, datumRok2 });
		
		int rowCount = cursor.getRowCount();
		
		if(rowCount >0){
			setWaitCursor();
			ZakljucRokReport3 report3 = 
				new ZakljucRokReport3( "Suvišne prijave",
									  (IntegerField)sifPred,
									  (DateField)datumRok);
			for (int i = 1; i <= rowCount; i++) {
				cursor.fetchAbsolute(i);
				report3.outputToReport(jmbag, imeStud, prezStud, datumRok2);
			}
			report3.finishReport();
			setDefaultCursor();
			report3.preview();
			return;
			}
		}catch(SQLException ex) {setMessage(ex); return; }

	// The three oslobođenje updates run inside the "Zakljuc_rok" work unit.
	// brisiOslobodjenjeProsli and ubaciOslobodjenjePali run every time; brisiOslobodjenjePali runs
	// only after the user chose "Da".
	try {
		beginWork("Zakljuc_rok");
		// najprije brisi oslobodjenja prošlih
		upit = "EXECUTE PROCEDURE brisiOslobodjenjeProsli(" +
			sifPred.getQuotedFormatted() + ", " + 
			datumRok.getQuotedFormatted() + ", " +
			oznVrstaRok.getQuotedFormatted() +
			")"; 
		DbStatement.executeUpdateAndRelease(upit);
		if (brisiOslobodjenje) {
			upit = "EXECUTE PROCEDURE brisiOslobodjenjePali(" +
				sifPred.getQuotedFormatted() + ", " + 
				datumRok.getQuotedFormatted() + ", " +
				oznVrstaRok.getQuotedFormatted() +
				")"; 
			DbStatement.executeUpdateAndRelease(upit);
		}
		upit = "EXECUTE PROCEDURE ubaciOslobodjenjePali(" +
			sifPred.getQuotedFormatted() + ", " + 
			datumRok.getQuotedFormatted() + ", " +
			oznVrstaRok.getQuotedFormatted() +
			")"; 
		DbStatement.executeUpdateAndRelease(upit);
	} catch (SQLException ex) {
		// On failure the work unit is rolled back. If the rollback itself fails, only the generic
		// message is shown and the original exception is dropped.
		try {
			rollbackWork();
		} catch (SQLException ex2) {
			setMessage(this, "Nebjašnjiva SQL pogreška!");
			return;
		}
		setMessage(ex);
		return;
	}
	// The lock procedure runs in the same open work unit, and commitWork comes only after it
	// succeeds, so the oslobođenje changes and the lock are committed together or rolled back
	// together.
	upit = "EXECUTE PROCEDURE zakljucajRok(" +
		sifPred.getQuotedFormatted() + ", " + 
		datumRok.getQuotedFormatted() + ", " +
		oznVrstaRok.getQuotedFormatted() +
		")"; 
	try {
		DbStatement.executeUpdateAndRelease(upit);
		commitWork();
	} catch (SQLException ex) {
		try {
			rollbackWork();
		} catch (SQLException ex2) {
			setMessage(this, "Nebjašnjiva SQL pogreška!");
			return;
		}
		setMessage(ex);
		return;
	}
	// Refetching the head reloads its fields, including oznZakljuc, which isActionPermittedByFrame
	// reads.
	zakljucRokGlavaForm.refetch();
}
	
	/**
	 * Turns three user properties into flags: exactly "true" gives 1, and any other text gives 0.
	 * The result starts with " AND " and refers to the alias ispit, so it can only be appended to
	 * a query that already has a WHERE clause and aliases its exam table as ispit. Example:
	 * properties true, false, false give "ispisPrijavnicePremaParametrima(ispit.JMBAG,
	 * ispit.sifPred, ispit.datumRok, 1, 0, 0) = 1".
	 */
	private String dohvatPremaParametrima() {
		String prolaznaOcjena =
				new String(UserPropertyManager.getUserProperty(
						getPropertyName("Parametar ispisa - prolazne ocjene")));
		
		String neprolaznaOcjena =
				new String(UserPropertyManager.getUserProperty(
						getPropertyName("Parametar ispisa - neprolazne ocjene")));
		
		String neprolaznaOcjenaPov =
				new String(UserPropertyManager.getUserProperty(
						getPropertyName("Parametar ispisa - neprolazne ocjene (ispit pred povjerenstvom)")));
		short prolazOcjena;
		if(prolaznaOcjena.equals("true")) {
			prolazOcjena = 1;
		} else {
			prolazOcjena = 0;
		}
		short neprolazOcjena;
		if(neprolaznaOcjena.equals("true")) {
			neprolazOcjena = 1;
		} else {
			neprolazOcjena = 0;
		}
		short neprolazOcjenaPov;
		if(neprolaznaOcjenaPov.equals("true")) {
			neprolazOcjenaPov = 1;
		} else {
			neprolazOcjenaPov = 0;
		}
		
		String predefinedWherePart = " AND ispisPrijavnicePremaParametrima(" +
				"ispit.JMBAG, ispit.sifPred, ispit.datumRok, " + prolazOcjena +
				", " + neprolazOcjena + ", " + neprolazOcjenaPov + ") = 1 ";

		
		return predefinedWherePart;
	}
	
	/**
	 * A null oznDjelUsmeni gives an empty field without a query. null is returned only after an
	 * SQL error, which callers treat as a signal to stop. The sifVU argument comes from the head
	 * form, not from the exam row.
	 */
	private CharField getImePrezTitulaOsoba(
			CharField oznDjelUsmeni) {
		CharField imePrezTitulaOsoba = new CharField();

		if(!oznDjelUsmeni.isNull()) {
			try {
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getOsobaTitula(" +
						oznDjelUsmeni.getQuotedFormatted() + ", " +
						zakljucRokGlavaForm.getFormField("F.sifVU").
							getWrapperField().getQuotedFormatted()
						+ ", 0, 0)",
						new WrapperField[]{
							imePrezTitulaOsoba
					});
			} catch (SQLException ex) {
				setMessage(ex);
				return null;
			}
		}
		return imePrezTitulaOsoba;
	}
	
	/**
	 * Returns a new field filled by the procedure, or null after an SQL error, which has already
	 * been reported through setMessage.
	 */
	private IntegerField getRbrMatKnjStudVU(CharField jmbag, 
			IntegerField sifVU) {
		IntegerField pRbrMatKnjiga = new IntegerField();

		try {
			DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getRbrMatKnjStudVU(" +
					jmbag.getQuotedFormatted() + ", " +
					sifVU.getQuotedFormatted() + ")",
					new WrapperField[]{
						pRbrMatKnjiga
				});
			} catch (SQLException ex) {
				setMessage(ex);
				return null;
			}
			
		return pRbrMatKnjiga;
	}
	
	/**
	 * Returns a two-element list: index 0 is the "smjer, year" text and index 1 is the study
	 * level. Both stay empty unless all three inputs are non-null. Example: nazSmjer S and
	 * nastGodina 2 give "S, 2. godina". null means an SQL error.
	 */
	private List<CharField> getNastGodinaNazSmjer(IntegerField sifVU, 
			CharField jmbag, IntegerField sifPred) {
		List razinaStudijaINazivSmjera = new ArrayList();
		CharField nazSmjer = new CharField();
		CharField razinaStudija = new CharField();
		SmallintField nastGodina = new SmallintField();
		CharField godinaSmjerZaIspis = new CharField();
		CharField razinaStudijaZaIspis = new CharField();
		razinaStudijaINazivSmjera.add(godinaSmjerZaIspis);
		razinaStudijaINazivSmjera.add(razinaStudijaZaIspis);
		if(!sifVU.isNull() && !jmbag.isNull() && !sifPred.isNull()) {
			try {
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getGodSmjerIspit(" +
						sifVU.getQuotedFormatted() + ", " +
						jmbag.getQuotedFormatted() + ", " +
						sifPred.getQuotedFormatted() + ")",
						new WrapperField[]{
							nastGodina, 
							nazSmjer,
							razinaStudija
					});
			} catch (SQLException ex) {
				setMessage(ex);
				return null;
			}
			godinaSmjerZaIspis.setValue(
					nazSmjer.getString() + ", " + nastGodina.getString() +
					". godina");
			razinaStudijaZaIspis.setValue(razinaStudija.getString());
			
		}
		
		return razinaStudijaINazivSmjera;
	}
	
	private CharField getNazOcjena(IntegerField sifVU, 
			SmallintField sifOcjena, CharField kratOcjena, CharField oznProlaz) {
		CharField nazOcjena = new CharField();
		CharField ocjenaZaIspis = new CharField();

		// With any input null, the result is an empty field. Otherwise the name comes from
		// mapOcjena or from one procedure call, whose result is then cached.
		if(!sifVU.isNull() && !sifOcjena.isNull() && !kratOcjena.isNull() &&
				!oznProlaz.isNull()) {
			if (!mapOcjena.containsKey(sifOcjena.getFormatted())) {
				try {
					DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vratiNazLokOcjene(" +
							sifOcjena.getQuotedFormatted() + ", " +
							sifVU.getQuotedFormatted() + ")",
							new WrapperField[]{
								nazOcjena
						});
				} catch (SQLException ex) {
					setMessage(ex);
					return null;
				}
				mapOcjena.put(sifOcjena.getFormatted(), nazOcjena.getFormatted());
			} else {
				nazOcjena.setValue(mapOcjena.get(sifOcjena.getFormatted()));
			}
			// An oznProlaz of "0" prints only the grade name; any other value appends the short
			// grade in brackets. Example: name N and short grade K give "N (K)".
			if(oznProlaz.getString().equals("0")) {
				ocjenaZaIspis.setValue(nazOcjena.getString());
			} else {
				ocjenaZaIspis.setValue(nazOcjena.getString() + " (" + 
						kratOcjena.getString() + ")");
			}
		}
		
		return ocjenaZaIspis;
	}
	
	
	/**
	 * Returns an empty field when any key is null, and null only after an SQL error.
	 */
	private SmallintField getZadnjaAkGodSlusa(CharField jmbag, 
			IntegerField sifPred, DateField datumRok) {
		SmallintField zadnjaAkGodSlusa = new SmallintField();
		
		if(!sifPred.isNull() && !datumRok.isNull() && !jmbag.isNull()) {
			try {
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE" +
					" getZadnjaAkGodUpis(" +
					jmbag.getQuotedFormatted() + ", "+
					sifPred.getQuotedFormatted() + ", "+
					datumRok.getQuotedFormatted() + ")",
					new WrapperField[]{
						zadnjaAkGodSlusa
				});
			} catch (SQLException ex) {
				setMessage(ex);
				return null;
			}
		}
		
		return zadnjaAkGodSlusa;
	}
	
	/**
	 * Counts studIspitPov rows (the PDS view when Globals.isPDS) for this subject and date that
	 * have a matching exam row passing the parameter filter. Unlike getBrStudIspit, it does not
	 * filter on oznVrstaRok.
	 */
	private IntegerField getBrStudIspitPredPov(IntegerField sifPred, 
			DateField datumRok) {
		IntegerField brStudIspitPredPov = new IntegerField();
		IspitWrapper ispitWrapper = new IspitWrapper();
		if(!sifPred.isNull() && !datumRok.isNull()) {
			try {
			DbStatement.executeSelectIntoAndRelease(
					" SELECT COUNT(*) FROM " + 
					(Globals.isPDS ? " studIspitPovZaPDS studIspitPov " : 
					 "  studIspitPov ") +
					 " WHERE sifPred = " + sifPred.getQuotedFormatted() +
					 " AND datumRok = " + datumRok.getQuotedFormatted() +
					 " AND EXISTS " +
					 "(SELECT * FROM " + ispitWrapper.getTableSelectName() + 
					 " ispit " +
					 " WHERE ispit.sifPred = studIspitPov.sifPred" +
					 " AND ispit.datumRok = studIspitPov.datumRok " +
					 " AND ispit.JMBAG = studIspitPov.JMBAG " +
					 dohvatPremaParametrima() + ")",
			new WrapperField[]{
				brStudIspitPredPov
				});
			} catch (SQLException ex) {
				setMessage(ex);
				return null;
			}
		}
		return brStudIspitPredPov;
	}
	
	/**
	 * Counts the term's exam rows that pass the current printing parameters. With a null sifPred
	 * or datumRok no query runs and an empty field is returned.
	 */
	private IntegerField getBrStudIspit(IntegerField sifPred, 
			DateField datumRok, CharField oznVrstaRok) {
		IntegerField brStudIspit = new IntegerField();
		if(!sifPred.isNull() && !datumRok.isNull()) {
			IspitWrapper ispitWrapper = new IspitWrapper();
			try {
				DbStatement.executeSelectIntoAndRelease(
				" SELECT COUNT(*) FROM " +ispitWrapper.getTableSelectName() + 
				 " ispit" +
				 " WHERE ispit.sifPred = " + sifPred.getQuotedFormatted() +
				 " AND ispit.datumRok = " + datumRok.getQuotedFormatted() +
				 " AND ispit.oznVrstaRok = " + 
				 oznVrstaRok.getQuotedFormatted() +
				 dohvatPremaParametrima(),
				 new WrapperField[]{
					 brStudIspit
			});
		} catch (SQLException ex) {
			setMessage(ex);
			return null;
		}
		}
		return brStudIspit;
	}
	
	/**
	 * Fills the three counters from the current parameters: otisnutiReg is derived as otisnutiUk
	 * minus otisnutiPov. Example: 30 and 4 give 26. On an SQL error nothing is changed, and
	 * wrapperToForm pushes the new values to the display.
	 */
	public void azurirajZakljucRokGlavaForm() {
		ZakljucRokGlavaWrapper zakljucRokGlava =
			((ZakljucRokGlavaWrapper)zakljucRokGlavaForm.getWrapper());
		IntegerField brStudIspit = getBrStudIspit(zakljucRokGlava.sifPred,
				zakljucRokGlava.datumRok, zakljucRokGlava.oznVrstaRok);
		IntegerField brStudIspitPredPov = getBrStudIspitPredPov(
				zakljucRokGlava.sifPred, zakljucRokGlava.datumRok);
		if (brStudIspit == null || brStudIspitPredPov == null) {
			return;
		}
		zakljucRokGlavaForm.getFormField("F.otisnutiUk").getWrapperField().setValue(
				brStudIspit.getIntValue());
		zakljucRokGlavaForm.getFormField("F.otisnutiPov").getWrapperField().setValue(
				brStudIspitPredPov.getIntValue());
		zakljucRokGlavaForm.getFormField("F.otisnutiReg").getWrapperField().setValue(
				zakljucRokGlavaForm.getFormField("F.otisnutiUk").getWrapperField().getIntValue() - 
				zakljucRokGlavaForm.getFormField("F.otisnutiPov").getWrapperField().getIntValue());
		zakljucRokGlavaForm.wrapperToForm();
	}

	/**
	 * Loads the compiled .jasper template through ResourceManager, fills it, exports it to a
	 * temporary PDF and opens that file with the system viewer. Each stage that fails shows its
	 * own error dialog and stops the rest.
	 */
	private void pokreniIzvjestajPDF(
			String nazivPredlozak,
			Map paramateriZaIzvjestaj, JRDataSource podaci,
			String nazivDatotekePDF){
		InputStream fs = null;
		File pdfTempFile = null;
		String pdfTempFileName = null;

		// ucitavanje sablone i punjenje podacima

		JasperPrint jasperPrint = null;
		try {
		fs = ResourceManager.getDefaultJasperStream(nazivPredlozak);
		JasperReport jr = (JasperReport) JRLoader.loadObject(fs);
		jasperPrint =
		JasperFillManager.fillReport(jr, paramateriZaIzvjestaj, podaci);
		} catch (Exception e1) {
		MessageDialog.
		error("Nepredviđena pogreška pri kreiranju izvještaja: " +
				e1.getMessage());
		return;
		} finally {
			// The template stream is closed in finally, whether filling succeeded or not; an error
			// while closing is ignored.
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e2) {
				}
			}
		}
		// stvori privremenu datoteku za pdf

		try {
		// createTempFile needs a prefix of at least three characters, and the ".pdf" suffix lets
		// the system pick a PDF viewer. deleteOnExit removes the file only when the JVM ends, so
		// it stays open while the application runs.
		pdfTempFile = File.createTempFile(nazivDatotekePDF, ".pdf");
		pdfTempFileName = pdfTempFile.getAbsolutePath();
		pdfTempFile.deleteOnExit();
		} catch (IOException io) {
		MessageDialog.error(this,                      
			 "Za vrijeme otvaranja pdf dokumenta " +                            
			 "dogodila se nepredviđena pogreška: \n" + io.getMessage());
		return; }
		// iz JasperPrint report exportaj kao PDF datoteku

		try {
		JasperExportManager.exportReportToPdfFile(jasperPrint, pdfTempFileName);            
		} catch (JRException ex) {
		MessageDialog.error("Za vrijeme kreiranja pdf izvještaja "
		+ "dogodila se nepredviđena pogreška: " + ex.getMessage());
		return;
		}
		// otvori PDF datoteku u pregledniku

		try {
		OSCall.openFile(pdfTempFile);
		} catch (IOException e) {
		MessageDialog.error("Neuspješno otvaranje preglednika pdf dokumenata. "+ "\nPogreška " +
				e.getMessage());
		}
	}	
	
	/**
	 * The single-argument form prints through PrijavnicaReport instead of PDF.
	 */
	private void ispisiPrijavnice(boolean samoOznacene) throws SQLException {
		ispisiPrijavnice(samoOznacene, false);
	}

	/**
	 * Exactly one of report and podaci is created, chosen by ispisPDF, and every later output
	 * branch tests ispisPDF the same way. samoOznacene picks the source: selected table rows read
	 * through a temporary wrapper, or a full query filtered by the printing parameters.
	 */
	private void ispisiPrijavnice(boolean samoOznacene, boolean ispisPDF) 
		throws SQLException {
		
		PrijavnicaReport report = null;
		List podaci = null;
		if(!ispisPDF) {
			report = new PrijavnicaReport();
		} else {
			podaci = new ArrayList();
		}
		ZakljucRokGlavaWrapper zakljucRokGlava =
			(ZakljucRokGlavaWrapper)zakljucRokGlavaForm.getWrapper();
		ZakljucRokListaWrapper zakljucRokLista =
			(ZakljucRokListaWrapper)zakljucRokListaForm.getWrapper();
		
		// The attach pattern makes fetchRest on the temporary wrapper also load the student and
		// both grade rows, which the selected-row branch reads through studVU.stud, ocjenaP and
		// ocjenaU.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern(
				"/zakljucRokLista/studVU/stud|" +
				"/zakljucRokLista/ocjenaP|/zakljucRokLista/ocjenaU");
		ZakljucRokListaWrapper zakljucRokListaTemp =
				new ZakljucRokListaWrapper(rwec);
		
		
		DbCursor cursorTemp = new DbCursor();

		// privremena polja za izvođenje upita u bazi
		IntegerField sifVU = new IntegerField();
		CharField nazOrgJed = new CharField();
		CharField nazGenOrgJed = new CharField();
		CharField jmbag = new CharField();
		CharField mbrStudStari = new CharField();
		IntegerField rbrMatKnj = new IntegerField();
		CharField imeStud = new CharField();
		CharField prezStud = new CharField();
		IntegerField sifPred = new IntegerField();
		CharField nazPred = new CharField();
		SmallintField zadnjaAkGodSlusa = new SmallintField();
		SmallintField rbrIzlaz = new SmallintField();
		DateField datumRok = new DateField();
		DateField datumIspit = new DateField();
		CharField oznDjelUsmeni = new CharField();
		CharField osobaTitulaUsmeni = new CharField();
		SmallintField sifOcjenaP = new SmallintField();
		CharField kratOcjenaP = new CharField();
		CharField oznProlazP = new CharField();
		SmallintField sifOcjenaU = new SmallintField();
		CharField kratOcjenaU = new CharField();
		CharField oznProlazU = new CharField();
		
		// These 22 fields match the 22 columns of upitTemp in order; cursorTemp writes each
		// fetched row into them in place.
		WrapperField[] wfListTemp = {
				sifVU, nazOrgJed, nazGenOrgJed, jmbag, mbrStudStari, rbrMatKnj,
				imeStud, prezStud, sifPred, nazPred,
				zadnjaAkGodSlusa, rbrIzlaz, datumRok, datumIspit,
				oznDjelUsmeni, osobaTitulaUsmeni, sifOcjenaP,
				kratOcjenaP, oznProlazP, sifOcjenaU, kratOcjenaU, oznProlazU
		};
		
		// The query runs only in parameter mode. The sort property "true" orders by teacher, then
		// surname and name; any other value orders by teacher, then JMBAG.
		if (!samoOznacene) {
			String predefinedWherePart = dohvatPremaParametrima();

			String sortIme =
					new String(UserPropertyManager.getUserProperty(
							getPropertyName("Parametar ispisa - redanje prema imenu")));
			String predefinedSortPart;
			if(sortIme.equals("true")) {
				predefinedSortPart = "ispit.oznDjelUsmeni, stud.prezStud, stud.imeStud";
			} else {
				predefinedSortPart = "ispit.oznDjelUsmeni, stud.JMBAG";
			}
			// The OUTER tables keep exam rows that have no parent unit or no written or oral
			// grade. The teacher, matriculation number and last enrolment year are computed in the
			// query itself, so this branch needs no per-row procedure calls for them.
			String upitTemp = " SELECT ispit.sifVU, orgJed.nazOrgJed, " +
				"genOrgJed.nazOrgJed, ispit.JMBAG, studVU.mbrStudStari, " +
				"getRbrMatKnjStudVU (ispit.JMBAG, studVU.sifvu), " +
				"stud.imeStud, stud.prezStud, ispit.sifPred, pred.nazPred, " +
				"getZadnjaAkGodUpis(ispit.jmbag, ispit.sifPred, " +
				"ispit.datumRok), " +
				"ispit.rbrIzlaz, ispit.datumRok, ispit.datumIspit, " +
				"ispit.oznDjelUsmeni, getOsobaTitula(ispit.oznDjelUsmeni, " +
				"ispit.sifVU, 0, 0), " +
				"ispit.sifOcjenaPismeni, vratiLokalnuOcjenu(" +
				"ispit.sifOcjenaPismeni, ispit.sifVU), ocjenaP.oznProlaz, ispit.sifOcjenaUsmeni, " +
				"vratiLokalnuOcjenu(" +
				"ispit.sifOcjenaUsmeni, ispit.sifVU), ocjenaU.oznProlaz " +
				"FROM ispit, vorgJed orgJed, OUTER vorgJed genOrgJed, " + 
				" studVUOP studVU, studOP stud, vpred pred, OUTER ocjena ocjenaP, " +
				"OUTER ocjena ocjenaU " +
				"WHERE ispit.sifPred = " + 
				zakljucRokGlava.sifPred.getQuotedFormatted() +
				" AND ispit.datumRok = " + zakljucRokGlava.datumRok.getQuotedFormatted() +
				" AND ispit.oznVrstaRok = " + zakljucRokGlava.oznVrstaRok.getQuotedFormatted() +
				" AND ispit.sifVU = orgJed.sifOrgJed" +
				" AND orgjed.sifGenOrgjed = genOrgJed.sifOrgjed" +
				" AND ispit.jmbag = studVU.jmbag" + 
				" AND ispit.sifVU = studVU.sifVU" +
				" AND studVU.jmbag = stud.jmbag" +
				" AND ispit.sifPred = pred.sifPred" + 
				" AND ispit.sifOcjenaPismeni = ocjenaP.sifOcjena" +
				" AND ispit.sifOcjenaUsmeni = ocjenaU.sifOcjena" +
				predefinedWherePart + 
				" ORDER BY " + predefinedSortPart;

			try {
				cursorTemp.openAndRelease(upitTemp, wfListTemp);
			}
			catch (SQLException ex) {
				// An SQL error here returns before anything is printed and before the list form's
				// cursor is moved.
				setMessage(ex);
				return;
			}
		}
		CharField imePrezTitulaOsoba = new CharField();
		CharField godinaSmjerZaIspis = new CharField();
		CharField razinaStudijaZaIspis = new CharField();
		CharField ocjenaZaIspis = new CharField();
		
		// In selected mode the row count comes from the table selection; otherwise it comes from
		// the query result.
		int[] selectedRows = null;
		int numRows;
		if (samoOznacene) {
			selectedRows = zakljucRokListaForm.getTablePanel()
				.getSelectedRows();
			numRows = selectedRows.length;
		}
		else {
			numRows = cursorTemp.getRowCount();
		}
		
		// nastavnik, dohvat u bazi
		HashMap mapNastavnik = new HashMap();    // HashMap oznDjelUsmeni -> imePrezTitulaOsoba, mapKeyValue = oznDjelUsmeni.getFormatted()
		// mapNastavnik is local to this call and maps a teacher code to the formatted name and
		// title; mapOcjena is emptied so grade names do not carry over from an earlier print.
		mapOcjena.clear();
		// The list form's position is saved because the selected-row branch moves its cursor.
		int tekuci = zakljucRokListaForm.getDbCursor().getCurrentPosition();
		for (int i = 0; i < numRows; i++) {
			if (samoOznacene) {
				// Table selection indexes start at 0 and cursor positions at 1, hence the +1. This
				// moves the list form's cursor, and its position is restored afterwards.
				zakljucRokListaForm.getDbCursor().fetchAbsolute(selectedRows[i] + 1);
				// The selected row's primary key is copied into the temporary wrapper, and
				// fetchRest loads that row together with the attached paths.
				zakljucRokListaTemp.setPrimKey(zakljucRokLista.getPrimKeyValues());
				zakljucRokListaTemp.fetchRest();
				
				// provjera da li je nastavnik prethodno već dohvaćen, u tom 
				// slučaju nije potrebno ponovo fetchati nastavnika (ali treba fetchati ostalo)
				if (!zakljucRokListaTemp.oznDjelUsmeni.isNull())
					if (!mapNastavnik.containsKey(zakljucRokListaTemp.oznDjelUsmeni.getFormatted())) {
						// A null result means an SQL error: the list cursor is put back and the
						// method stops, discarding the rows gathered so far.
						imePrezTitulaOsoba = getImePrezTitulaOsoba(
								zakljucRokListaTemp.oznDjelUsmeni); 
						if (imePrezTitulaOsoba == null) {
							zakljucRokListaForm.getDbCursor().fetchAbsolute(tekuci);
							return;
						}
						// spremi u hashMap novi dohvat nastavnika
						mapNastavnik.put(zakljucRokListaTemp.oznDjelUsmeni.getFormatted(),  
								imePrezTitulaOsoba.getFormatted()); 
						
					} else {
						imePrezTitulaOsoba.setValue(mapNastavnik
								.get(zakljucRokListaTemp.oznDjelUsmeni
										.getFormatted()));
					}
				else
					imePrezTitulaOsoba.setNull();
				
				// Unlike parameter mode, each selected row costs separate procedure calls for
				// rbrMatKnj, smjer/level, grade name and last enrolment year.
				rbrMatKnj = getRbrMatKnjStudVU(
					zakljucRokListaTemp.JMBAG,
					zakljucRokListaTemp.sifVU);
				List<CharField> razinaStudijaINazivSmjeraZaIspis =
					getNastGodinaNazSmjer(
						zakljucRokListaTemp.sifVU,
						zakljucRokListaTemp.JMBAG,
						zakljucRokListaTemp.sifPred);
				godinaSmjerZaIspis = razinaStudijaINazivSmjeraZaIspis.get(0);
				razinaStudijaZaIspis = razinaStudijaINazivSmjeraZaIspis.get(1);
			
				// The oral grade is preferred; the written grade is used only when no oral grade
				// exists.
				if (!zakljucRokListaTemp.sifOcjenaUsmeni.isNull()) {  // ocjena usmenog
					ocjenaZaIspis = getNazOcjena(
							zakljucRokListaTemp.sifVU,
							zakljucRokListaTemp.sifOcjenaUsmeni,
							zakljucRokListaTemp.kratOcjenaUsmeni,
							zakljucRokListaTemp.ocjenaU.oznProlaz);
				} else {
					ocjenaZaIspis = getNazOcjena(
							zakljucRokListaTemp.sifVU,
							zakljucRokListaTemp.sifOcjenaPismeni,
							zakljucRokListaTemp.kratOcjenaPismeni,
							zakljucRokListaTemp.ocjenaP.oznProlaz);
				}
				zadnjaAkGodSlusa = getZadnjaAkGodSlusa(
					zakljucRokListaTemp.JMBAG,
					zakljucRokListaTemp.sifPred,
					zakljucRokListaTemp.datumRok);
				
				if(!ispisPDF) {
					// The unit names, sifPred and nazPred come from the head wrapper, and the rest
					// from the temporary wrapper. oznDjelUsmeni is passed both as-is and with its
					// letters replaced.
					report.outputToReport(zakljucRokGlava.pred.orgJed.nazOrgJed,
										  zakljucRokGlava.pred.orgJed.genOrgJed.nazOrgJed,
										  zakljucRokListaTemp.JMBAG,
										  zakljucRokListaTemp.studVU.mbrStudStari,
										  rbrMatKnj,
										  zakljucRokListaTemp.studVU.stud.imeStud,
										  zakljucRokListaTemp.studVU.stud.prezStud,
										  godinaSmjerZaIspis,
										  zakljucRokGlava.sifPred,
										  zakljucRokGlava.pred.nazPred,
										  zadnjaAkGodSlusa,
										  zakljucRokListaTemp.rbrIzlaz,
										  zakljucRokListaTemp.datumRok,
										  zakljucRokListaTemp.datumIspit,
										  zakljucRokListaTemp.oznDjelUsmeni,
										  zamijeniZnakove(zakljucRokListaTemp.oznDjelUsmeni),
										  imePrezTitulaOsoba,
										  zakljucRokListaTemp.kratOcjenaUsmeni,
										  ocjenaZaIspis);
					
				} else {   // pdf 
					IntegerField sifPredInterni = new IntegerField();

					// The six-zero format pads the subject code. Example: sifPred 1234 formats as
					// "001234", so barcode1 becomes the trimmed JMBAG followed by those six
					// digits.
					sifPredInterni.setFormat("000000");
					sifPredInterni.setValue(zakljucRokGlava.sifPred.getIntValue());

					Map redak = new HashMap();
					redak.put("fax", zakljucRokGlava.pred.orgJed.nazOrgJed.
									 getString().toUpperCase());
					redak.put("sveuciliste", 
							zakljucRokGlava.pred.orgJed.genOrgJed.nazOrgJed.getString().toUpperCase());
					redak.put("JMBAG",zakljucRokListaTemp.JMBAG.getString());
					redak.put("mbrStudStari", 
							zakljucRokListaTemp.studVU.mbrStudStari.getString());
					redak.put("rbrMatKnj", rbrMatKnj.getString());
					redak.put("imeStud", 
							zakljucRokListaTemp.studVU.stud.imeStud.getString());
					redak.put("prezStud", 
							zakljucRokListaTemp.studVU.stud.prezStud.getString());
					redak.put("godinaSmjerZaIspis", godinaSmjerZaIspis.getString());
					redak.put("razinaStudijaZaIspis",razinaStudijaZaIspis.getString());
					redak.put("nazPred", zakljucRokGlava.pred.nazPred.getString());
					// Prints the year as "n/n+1."; for example, a stored value of 15 gives
					// "15/16.".
					redak.put("zadnjaAkGodSlusa", zadnjaAkGodSlusa.getString() 
							+ "/" + (zadnjaAkGodSlusa.getShortValue() + 1) + ".");
					redak.put("datumRok", zakljucRokListaTemp.datumRok.getDate());
					redak.put("rbrIzlaz", zakljucRokListaTemp.rbrIzlaz.getShort());
					// An empty date string puts null into the map instead of a date. This branch
					// tests the string untrimmed, while the parameter branch trims it first.
					redak.put("datumIspit", 
							(zakljucRokListaTemp.datumIspit.getString().equals(""))?null:zakljucRokListaTemp.datumIspit.getDate());
					redak.put("imePrezTitulaOsoba", imePrezTitulaOsoba.getString());
					redak.put("ocjenaZaIspis", ocjenaZaIspis.getString());
					redak.put("sifPred", zakljucRokGlava.sifPred.getString());
					
					// A barcode that comes out empty is replaced by a single space before it goes
					// into the row map.
					String barcode1 = 
						zakljucRokListaTemp.JMBAG.getString().trim() + sifPredInterni.getFormatted();
					redak.put("barcode1", (barcode1 == null || barcode1.length() == 0) ? " " : barcode1);
					// barcode2 joins the letter-replaced teacher code, the formatted exam date and
					// the short oral grade, each trimmed.
					String barcode2 = 
						zamijeniZnakove(zakljucRokListaTemp.
								oznDjelUsmeni).getString().trim() +
								zakljucRokListaTemp.datumIspit.getFormatted().trim() + 
							zakljucRokListaTemp.kratOcjenaUsmeni.getString().trim();
					redak.put("barcode2", (barcode2 == null || barcode2.length() == 0)? " " : barcode2);
				
					podaci.add(redak);
			
				}
			}
			else {
				// Cursor positions start at 1 while i starts at 0; the fetch overwrites the shared
				// wfListTemp fields with row i.
				cursorTemp.fetchAbsolute(i + 1);
				if (!sifOcjenaU.isNull()) {  // ocjena usmenog
					ocjenaZaIspis = getNazOcjena(
							 sifVU,
							 sifOcjenaU,
							 kratOcjenaU,
							 oznProlazU);
				} else {
					ocjenaZaIspis = getNazOcjena(
							 sifVU,
							 sifOcjenaP,
							 kratOcjenaP,
							 oznProlazP);
				}
				List<CharField> razinaStudijaINazivSmjeraZaIspis =
					getNastGodinaNazSmjer(sifVU, jmbag, sifPred);
				godinaSmjerZaIspis = razinaStudijaINazivSmjeraZaIspis.get(0);
				razinaStudijaZaIspis = razinaStudijaINazivSmjeraZaIspis.get(1);
				if (!ispisPDF) {
					report.outputToReport(nazOrgJed,
										  nazGenOrgJed,
										  jmbag,
										  mbrStudStari,
										  rbrMatKnj,
										  imeStud,
										  prezStud,
										  godinaSmjerZaIspis,
										  sifPred,
										  nazPred,
										  zadnjaAkGodSlusa,
										  rbrIzlaz,
										  datumRok,
										  datumIspit,
										  oznDjelUsmeni,
										  zamijeniZnakove(oznDjelUsmeni),
										  osobaTitulaUsmeni,
										  kratOcjenaU, ocjenaZaIspis);
				}
				else {    // pdf
					IntegerField sifPredInterni = new IntegerField();

					sifPredInterni.setFormat("000000");
					sifPredInterni.setValue(sifPred.getIntValue());

					Map redak = new HashMap();
					redak.put("fax", nazOrgJed.
									 getString().toUpperCase());
					redak.put("sveuciliste", 
							nazGenOrgJed.getString().toUpperCase());
					redak.put("JMBAG", jmbag.getString());
					redak.put("mbrStudStari", 
							mbrStudStari.getString());
					redak.put("rbrMatKnj", rbrMatKnj.getString());
					redak.put("imeStud", 
							imeStud.getString());
					redak.put("prezStud", 
							prezStud.getString());
					redak.put("godinaSmjerZaIspis", godinaSmjerZaIspis.getString());
					redak.put("razinaStudijaZaIspis",razinaStudijaZaIspis.getString());
					redak.put("nazPred", nazPred.getString());
					redak.put("zadnjaAkGodSlusa", zadnjaAkGodSlusa.getString() 
							+ "/" + (zadnjaAkGodSlusa.getShortValue() + 1) + ".");
					redak.put("datumRok", datumRok.getDate());
					redak.put("rbrIzlaz", rbrIzlaz.getShort());
					redak.put("datumIspit", (datumIspit.getString().trim().equals("")) ? null : datumIspit.getDate());
					// In this branch the teacher's name comes from the getOsobaTitula column of
					// the query, so neither getImePrezTitulaOsoba nor mapNastavnik is used.
					redak.put("imePrezTitulaOsoba", osobaTitulaUsmeni.getString());
					redak.put("ocjenaZaIspis", ocjenaZaIspis.getString());
					redak.put("sifPred", zakljucRokGlava.sifPred.getString());
					String barcode1 = jmbag.getString().trim() + sifPredInterni.getFormatted();
					redak.put("barcode1", (barcode1 == null || barcode1.length() == 0) ? " " : barcode1);
					String barcode2 = 
						zamijeniZnakove(oznDjelUsmeni).getString().trim()
						+ datumIspit.getFormatted().trim() + 
						kratOcjenaU.getString().trim();
					redak.put("barcode2", (barcode2 == null || barcode2.length() == 0) ? " " : barcode2);
					podaci.add(redak);
				}
			}
		}
		// The list form's cursor moved only in selected mode, so only there is it set back to the
		// saved position.
		if (samoOznacene && numRows > 0) {
			zakljucRokListaForm.getDbCursor().fetchAbsolute(tekuci);
		}
		if (!ispisPDF) {
			
			report.finishReport();
			report.preview();
		}
		else {
			// PrijavniceSourceData wraps the row maps as the template's data source, and no report
			// parameters are passed.
			pokreniIzvjestajPDF("prijavnice/prijavnice.jasper", 
					null,
					new PrijavniceSourceData(podaci), 
					"prijavnice");
		}
	}
	
	/**
	 * After the parameter dialog is confirmed, the head's otisnuti counters are recomputed from
	 * whatever the user properties now hold; cancelling leaves them unchanged.
	 */
	private void odaberiParametreIspisa() {
		ParametriIspisaDialog parametriIspisaDialog =
				new ParametriIspisaDialog(getMainFrame(), this);
			parametriIspisaDialog.setSize(new Dimension(400,
													 250));
			parametriIspisaDialog.setLocation(
					GUIApplicationContext.
					getCenteredOnParent(parametriIspisaDialog, this));
			parametriIspisaDialog.setVisible(true);
			if (parametriIspisaDialog.isCanceled()) {
				return;
			}
			
			azurirajZakljucRokGlavaForm();
	}
	
	/**
	 * lastChild is the lookup window about to open. By its name, this method presets QBE strings
	 * on its default form and sets predefined WHERE parts, which use the --table-- placeholder or
	 * the child's table names.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = 
			lastChild.getDefaultForm();

		// Both term lookups hide terms whose oznVrstaRok is 'N' or 'P'.
		if (lastChild.getName().equals("rok_lista") ||
				lastChild.getName().equals("rok")) {
			String predefinedWherePart = 
				" (--table--.oznVrstaRok NOT IN ('N', 'P')) ";
			childForm.getWrapper().getQBEManager().setPredefinedWherePart(
					predefinedWherePart);
		} else if(lastChild.getName().equals("vOsobaUstPubPis")) {
			WrapperField wf =
					zakljucRokGlavaForm.
					getFormField("F.sifVU").getWrapperField();
			WrapperField wf2 =
					childForm.
					getFormField("F.sifUstanova").getWrapperField();
			// The child's QBE string is set from the head field's current value, and only when the
			// head field has a QBE string of its own.
			if (wf.getQbeString().length() > 0) {
				wf2.setQbeString(wf.getValue().toString());
			}
			String predefinedWherePart = " EXISTS (SELECT * FROM izvodjac " +
			"         WHERE --table--.oznOsoba = izvodjac.oznOsoba)";
			childForm.getWrapper().getQBEManager().setPredefinedWherePart(
					predefinedWherePart);
		} else if(lastChild.getName().equals("pred")) {
			WrapperField wf =
					zakljucRokGlavaForm.
					getFormField("F.sifVU").getWrapperField();
			WrapperField wf2 =
					childForm.
					getFormField("F.sifVU").getWrapperField();
			if (wf.getQbeString().length() > 0) {
				wf2.setQbeString(wf.getValue().toString());
			}
		} else if(lastChild.getName().equals("pred_lista")) {
			WrapperField wf =
					zakljucRokGlavaForm.
					getFormField("F.sifVU").getWrapperField();
			WrapperField wf2 =
					childForm.
					getFormField("F.sifVU").getWrapperField();
			if (wf.getQbeString().length() > 0) {
				wf2.setQbeString(wf.getValue().toString());
			}
		} else if(lastChild.getName().equals("studVU")) {    // za STUDVU_NAME
			WrapperField wf =
					zakljucRokGlavaForm.
					getFormField("F.sifVU").getWrapperField();
			WrapperField wf2 =
					childForm.
					getFormField("F.sifVU").getWrapperField();
			if (wf.getQbeString().length() > 0) {
				wf2.setQbeString(wf.getValue().toString());
			}
		} else if(lastChild.getName().equals("studVUPol")) {
			String dodatniUvjet;
			if(this.zakljucRokListaForm.getFsa().getState() == Fsa.IZMJENA || 
					this.zakljucRokListaForm.getFsa().getState() == Fsa.UNOS) {
				dodatniUvjet = "";
				// In the edit branch, upPred and upisGodine are added to the child's FROM part so
				// the condition below can join them to studVUOP.
				childForm.getWrapper().getQBEManager().
					setPredefinedTablePart("upPred, upisGodine");
				dodatniUvjet = "upPred.sifUpGod = upisGodine.sifUpGod " +
						"      AND upPred.sifStatUpPred = 3 " +
						"      AND upPred.oslPolaganja = 'N' " +
						"      AND upPred.sifPred = " + 
						(zakljucRokGlavaForm.
								getFormField("F.sifPred")).getWrapperField().getQuotedFormatted() +
						"      AND upisGodine.JMBAG = studVUOP.JMBAG " +
						"      AND upisGodine.sifVU = studVUOP.sifVU " +
						" AND NOT EXISTS (SELECT * FROM ispit" +
						"            WHERE ispit.JMBAG = studVUOP.JMBAG " +
						"              AND ispit.sifVU = studVUOP.sifVU " +
						"              AND ispit.datumRok >= " +
						(zakljucRokGlavaForm.
								getFormField("F.datumRok")).getWrapperField().getQuotedFormatted() +
						")";
			} else {
				dodatniUvjet = " EXISTS (SELECT * FROM ispit" +
				"            WHERE ispit.JMBAG = studVUOP.JMBAG " +
				"              AND ispit.sifVU = studVUOP.sifVU ";
				FormField ff1 = zakljucRokGlavaForm.getFormField(
					"F.sifPred");
				WrapperField wf1 = ff1.getWrapperField();
				WrapperField wf =
						zakljucRokGlavaForm.
						getFormField("F.sifPred").getWrapperField();
				WrapperField wf3 =
						childForm.
						getFormField("F.sifPred").getWrapperField();
				if (wf.getQbeString().length() > 0) {
					wf3.setQbeString(wf.getValue().toString());
				}
				// The subject is inserted unquoted, through getValue, while the date below is
				// inserted through getQuotedFormatted.
				if (!wf1.isNull()) {
					dodatniUvjet += " AND ispit.sifPred = " +
						wf1.getValue().toString();
				}
				FormField ff2 = zakljucRokGlavaForm.getFormField(
					"F.datumRok");
				WrapperField wf2 = ff2.getWrapperField();
				if (!wf2.isNull()) {
					dodatniUvjet += " AND ispit.datumRok = " +
						wf2.getQuotedFormatted().
							toString();
				}
				dodatniUvjet += ")";
				
			}
			childForm.getWrapper().getQBEManager()
				.setPredefinedWherePart(dodatniUvjet);
			((FreeForm)childForm).setFetchLookupIfFull(true);

		} else if(lastChild.getName().equals("studOdslPred_lista")) {
			((GridForm)childForm).setMultiSelectionAllowed(true);
			FormField ff1 = zakljucRokGlavaForm.getFormField(
			"F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField(
				"F.sifVU");
			WrapperField wf2 = ff2.getWrapperField();
			if (!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());
			
			ff1 = zakljucRokGlavaForm.getFormField("F.sifPred");
			wf1 = ff1.getWrapperField();
			ff2 = childForm.getFormField("F.sifPred");
			wf2 = ff2.getWrapperField();
			if (!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());
			
			ff2 = childForm.getFormField(
			"F.sifStatUpPred");
			wf2 = ff2.getWrapperField();
			wf2.setQbeString("3");
			String dodatniUvjet = "";

			if(this.zakljucRokListaForm.getFsa().getState() == Fsa.IZMJENA) {
				dodatniUvjet = " NOT EXISTS (SELECT * FROM ispit" +
					"                    WHERE ispit.sifPred = studOdslPred.sifPred" +
					"                      AND ispit.JMBAG = studOdslPred.JMBAG" +
					"                      AND ispit.datumRok >= " +
					this.zakljucRokListaForm.getFormField("F.datumRok").getWrapperField().
						getQuotedFormatted() + ") ";
			}
			childForm.getWrapper().getQBEManager()
				.setPredefinedWherePart(dodatniUvjet);				
		
		}
		// The teacher lookups filter by sifUstanova and take sifPred from the list form, not the
		// head. With a subject set they show that subject's izvodjac persons; otherwise they show
		// izvodjac persons for any subject of Globals.temUstanova.
		if(lastChild.getName().equals("vOsobaUstPubPis_lista") ||
		   lastChild.getName().equals("vOsobaUstPubPis")) {
			FormField ff1 = zakljucRokGlavaForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField("F.sifUstanova");
			WrapperField wf2 = ff2.getWrapperField();
			if (!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());
			ff1 = zakljucRokListaForm.getFormField("F.sifPred");
			wf1 = ff1.getWrapperField();
			if (!wf1.isNull()) { 
				
				childForm.getWrapper().getQBEManager()
				.setPredefinedWherePart(" vOsobaUstPub.oznOsoba IN (" +
						"SELECT oznOsoba FROM izvodjac "
						+ " WHERE sifPred = "+ wf1.getQuotedFormatted() + " )");
			} else {
				childForm.getWrapper().getQBEManager()
				.setPredefinedWherePart(" vOsobaUstPub.oznOsoba IN (" +
						"SELECT izvodjac.oznOsoba FROM izvodjac, vPred "
						+ " WHERE izvodjac.sifPred = vPred.sifPred " +
								"AND vPred.sifVU = "+ 
								Globals.temUstanova.sifOrgJed.getQuotedFormatted() + " )");
			}
		}
		// The oral-teacher lookups work the same way, but keep only persons present in
		// vNastavnikPub.
		if(lastChild.getName().equals("vOsobaUstPub_lista") ||
		   lastChild.getName().equals("vOsobaUstPub")) {
			FormField ff1 = zakljucRokGlavaForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField("F.sifUstanova");
			WrapperField wf2 = ff2.getWrapperField();
			if (!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());
			ff1 = (zakljucRokListaForm.getFormField("F.sifPred"));
			wf1 = ff1.getWrapperField();
			if (!wf1.isNull()) {
				childForm.getWrapper().getQBEManager()
				.setPredefinedWherePart(
						" vOsobaUstPub.oznOsoba IN (SELECT vNastavnikPub.oznOsoba" +
						" " +
						" FROM izvodjac, vNastavnikPub " +
						"WHERE izvodjac.oznosoba = vNastavnikPub.oznosoba " +
						"AND izvodjac.sifPred =  " +
						wf1.getQuotedFormatted() + ")");			
				
			} else {   // ako nema sifPred, uvjetuj prema visokom učilištu
				childForm.getWrapper().getQBEManager()
				.setPredefinedWherePart(
						" vOsobaUstPub.oznOsoba IN (SELECT vNastavnikPub.oznOsoba" +
						" " +
						" FROM izvodjac, vNastavnikPub, vPred WHERE izvodjac.oznosoba = vNastavnikPub.oznosoba" +
						" AND izvodjac.sifPred = vPred.sifPred AND vPred.sifVU = "
						+Globals.temUstanova.sifOrgJed.getQuotedFormatted() + ")");			
			}
		}
	}
	
	/**
	 * Metoda zamjenjuje znakove Đ, Š, Č, Ć i Ž znakovima $, -, /, + i %
	 */
	private CharField zamijeniZnakove(CharField ulaz) {
		// Returns a new CharField holding the replaced text. Example: "ŠĐ1" becomes "-$1". The
		// result goes into the prijavnica report and into barcode2.
		String izlaz = ulaz.getString();
		if(ulaz != null) {
			izlaz = izlaz.replace('Đ', '$').replace(
							'Š', '-').replace('Č', '/').replace(
									'Ć', '+').replace('Ž','%');
		}
		return CharField.createCharField(izlaz);
	}

	
	
	@Override
	public boolean canOpenLookup(Object[] values) {
		// values[0] is the lookup's name. Both student lookups are refused with an information
		// dialog while the list form is in UPIT or a data state, so they open only during entry or
		// editing.
		if (values[0].equals("studOdslPred_lista") && 
			(this.zakljucRokListaForm.getFsa().getState() == Fsa.UPIT ||
			 this.zakljucRokListaForm.getFsa().isDataState())) {
			MessageDialog.information(this,
					"Opciju je moguće koristiti samo u unosu i izmjeni!");
			return false;
		}
		if (values[0].equals("studVUPol") && 
			(this.zakljucRokListaForm.getFsa().getState() == Fsa.UPIT ||
			 this.zakljucRokListaForm.getFsa().isDataState())) {
			MessageDialog.information(this,
					"Opciju je moguće koristiti samo u unosu i izmjeni!");
			return false;
		}

		return super.canOpenLookup(values);
	}

	// ako se obrađuje obicna studentska/ccu ili PDS
	public static void setDbModel(String dbModel) {
		// Because the field is static, the new value affects every frame constructed afterwards;
		// frames that already exist keep the help ID and buttons chosen at their construction.
		ZakljucRokMDFrame.dbModel = dbModel;
	}

	public static String getDbModel() {
		return dbModel;
	}
	
	/**
	 * Delegates report preview of this whole frame to IsvuMDFrameReportPreview.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}

	/**
	 * Returns the map filled by the last testing-mode run of zakljucajRok; outside the testing
	 * environment it is never assigned here.
	 */
	public Map<String, List<String>> getStudNeMozeZakljucRok() {
		return studNeMozeZakljucRok;
	}
	
	
}
