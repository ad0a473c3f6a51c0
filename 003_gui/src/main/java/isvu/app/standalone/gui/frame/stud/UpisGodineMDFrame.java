/*
 * Drives a three-level master-detail window: upisGodineForm on top, upGodSmjerListaForm bound to
 * it by F.sifUpGod and F.sifVU, and upPredAllListaForm bound to that by F.sifSmjer as well, plus
 * upisGodineRbrElUstNastListaForm unless Globals.isPDS. init lays the forms out and registers
 * lookups, and customizeOpening narrows each lookup child by its NAME before it opens. Toolbar or
 * side-bar commands arrive in executeCustomAction, which calls stored procedures, opens modal
 * children, changes sort order or prints. isActionPermittedByFrame enables each command from the
 * forms' Fsa states. Inner dialogs collect the report grouping, the brojRata and oznElUstNast
 * choice and the dozvPromUpPredStudomat flags.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.UpisGodineRbrElUstNastListaForm;
import isvu.app.standalone.gui.form.stud.UpGodSmjerListaForm;
import isvu.app.standalone.gui.form.stud.UpPredAllListaForm;
import isvu.app.standalone.gui.form.stud.UpisGodineForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.stud.UpisiIzvjestajReport;
import isvu.app.standalone.gui.report.stud.UpisniListReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.OmotnicaLozinkeDialog;
import isvu.app.standalone.gui.util.StickerDialog;
import isvu.db.wrapper.stud.UpGodSmjerWrapper;
import isvu.db.wrapper.stud.UpPredWrapper;
import isvu.db.wrapper.stud.UpisGodineWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

public class UpisGodineMDFrame extends ClassicFormFrame {
	/**
	 * Each lookup or child window is described by a NAME, TITLE, optional MENU and CLASS constant.
	 * NAME is the key that customizeOpening compares with lastChild.getName(), that isOpeningModal
	 * compares with values[0] and that canOpenLookup checks. CLASS is the fully qualified frame
	 * class handed to bindList, bindLookup or openChild, so renaming a frame class means changing
	 * the string here.
	 */
	public static final String UPISGODINE_LISTA_NAME = "upisGodine_lista";
	public static final String UPISGODINE_LISTA_TITLE = "Lista-Upisni list";
	public static final String UPISGODINE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UpisGodineListaFrame";

	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
	public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

	public static final String STUDVU_NAME = "studVU";
	public static final String STUDVU_TITLE = "Student na VU";
	public static final String STUDVU_MENU = "Student na VU";
	public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";

	public static final String STUDVUPDS_NAME = "studentVUPDS";
	public static final String STUDVUPDS_TITLE = "Student poslijediplomskog studija na visokom učilištu";
	public static final String STUDVUPDS_MENU = "Student poslijediplomskog studija na visokom učilištu";
	public static final String STUDVUPDS_CLASS = "isvu.app.standalone.gui.frame.stud.StudentVUPDSMDFrame";

	public static final String UPISGODINEP_NAME = "upisGodineP";
	public static final String UPISGODINEP_TITLE = "Upis godine u ISSP";
	public static final String UPISGODINEP_MENU = "Upis godine u ISSP";
	public static final String UPISGODINEP_CLASS = "isvu.app.standalone.gui.frame.stud.UpisGodinePFrame";

	public static final String TEMELJFINSTUDIJ_NAME = "temeljFinStudij";
	public static final String TEMELJFINSTUDIJ_TITLE = "Temelj financiranja studija";
	public static final String TEMELJFINSTUDIJ_MENU = "Temelj financiranja studija";
	public static final String TEMELJFINSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.basic.TemeljFinStudijFrame";

	public static final String TEMELJFINSTUDIJ_LISTA_NAME = "temeljFinStudij_lista";
	public static final String TEMELJFINSTUDIJ_LISTA_TITLE = "Lista-Temelj financiranja studija";
	public static final String TEMELJFINSTUDIJ_LISTA_MENU = "Lista-Temelj financiranja studija";
	public static final String TEMELJFINSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TemeljFinStudijListaFrame";

	public static final String CENTARVU_NAME = "centarVU";
	public static final String CENTARVU_TITLE = "Centri visokog učilišta";
	public static final String CENTARVU_MENU = "Centri visokog učilišta";
	public static final String CENTARVU_CLASS = "isvu.app.standalone.gui.frame.basic.CentarVUFrame";

	public static final String CENTARVU_LISTA_NAME = "centarVU_lista";
	public static final String CENTARVU_LISTA_TITLE = "Lista-Centri visokog učilišta";
	public static final String CENTARVU_LISTA_MENU = "Lista-Centri visokog učilišta";
	public static final String CENTARVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.CentarVUListaFrame";

	public static final String INDUPIS_NAME = "indUpis";
	public static final String INDUPIS_TITLE = "Indikator upisa";
	public static final String INDUPIS_MENU = "Indikator upisa";
	public static final String INDUPIS_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisFrame";

	public static final String INDUPIS_LISTA_NAME = "indUpis_lista";
	public static final String INDUPIS_LISTA_TITLE = "Lista-Indikator upisa";
	public static final String INDUPIS_LISTA_MENU = "Lista-Indikator upisa";
	public static final String INDUPIS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisListaFrame";

	public static final String RAZLOGNERACUNAPON_NAME = "razlogNeRacunaPon";
	public static final String RAZLOGNERACUNAPON_TITLE = "Razlog neračunanja ponavljanja godine";
	public static final String RAZLOGNERACUNAPON_MENU = "Razlog neračunanja ponavljanja godine";
	public static final String RAZLOGNERACUNAPON_CLASS = "isvu.app.standalone.gui.frame.basic.RazlogNeRacunaPonFrame";

	public static final String RAZLOGNERACUNAPON_LISTA_NAME = "razlogNeRacunaPon_lista";
	public static final String RAZLOGNERACUNAPON_LISTA_TITLE = "Lista-Razlog neračunanja ponavljanja godine";
	public static final String RAZLOGNERACUNAPON_LISTA_MENU = "Lista-Razlog neračunanja ponavljanja godine";
	public static final String RAZLOGNERACUNAPON_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.RazlogNeRacunaPonListaFrame";

	public static final String TIPINDEKS_NAME = "tipIndeks";
	public static final String TIPINDEKS_TITLE = "Tip indeksa";
	public static final String TIPINDEKS_MENU = "Tip indeksa";
	public static final String TIPINDEKS_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksFrame";

	public static final String TIPINDEKS_LISTA_NAME = "tipIndeks_lista";
	public static final String TIPINDEKS_LISTA_TITLE = "Lista-Tip indeksa";
	public static final String TIPINDEKS_LISTA_MENU = "Lista-Tip indeksa";
	public static final String TIPINDEKS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksListaFrame";

	public static final String POSSTAT_NAME = "posStat";
	public static final String POSSTAT_TITLE = "Poseban status";
	public static final String POSSTAT_MENU = "Poseban status";
	public static final String POSSTAT_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatFrame";

	public static final String POSSTAT_LISTA_NAME = "posStat_lista";
	public static final String POSSTAT_LISTA_TITLE = "Lista-Poseban status";
	public static final String POSSTAT_LISTA_MENU = "Lista-Poseban status";
	public static final String POSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatListaFrame";

	public static final String STUDPOSSTAT_NAME = "studPosStat";
	public static final String STUDPOSSTAT_TITLE = "Poseban status studenta";
	public static final String STUDPOSSTAT_MENU = "Poseban status studenta";
	public static final String STUDPOSSTAT_CLASS = "isvu.app.standalone.gui.frame.basic.StudPosStatFrame";

	public static final String STUDPOSSTAT_LISTA_NAME = "studPosStat_lista";
	public static final String STUDPOSSTAT_LISTA_TITLE = "Lista-Poseban status studenta";
	public static final String STUDPOSSTAT_LISTA_MENU = "Lista-Poseban status studenta";
	public static final String STUDPOSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudPosStatListaFrame";

	public static final String SMJER_NAME = "smjer";
	public static final String SMJER_TITLE = "Element strukture studija";
	public static final String SMJER_MENU = "Element strukture studija";
	public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

	public static final String SMJER_LISTA_NAME = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
	public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
	public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
	public static final String RAZSTUDIJ_LISTA_TITLE = "Lista-Razina studija";
	public static final String RAZSTUDIJ_LISTA_MENU = "Lista-Razina studija";
	public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";

	public static final String IZVPRED_NAME = "izvPred";
	public static final String IZVPRED_TITLE = "Izvedba predmeta";
	public static final String IZVPRED_MENU = "Izvedba predmeta";
	/**
	 * IZVPRED, KOMPIZVPRED and PARCUPPRED share PredMLFrame as their class, so the frames they
	 * open differ only by NAME and by what customizeOpening does for that NAME.
	 */
	public static final String IZVPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

	public static final String IZVPRED_LISTA_NAME = "izvPred_lista";
	public static final String IZVPRED_LISTA_TITLE = "Lista-Izvedba predmeta";
	public static final String IZVPRED_LISTA_MENU = "Lista-Izvedba predmeta";
	public static final String IZVPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLListaFrame";

	public static final String KOMPIZVPRED_NAME = "kompIzvPred";
	public static final String KOMPIZVPRED_TITLE = "Komponenta izvedbe predmeta";
	public static final String KOMPIZVPRED_MENU = "Komponenta izvedbe predmeta";
	public static final String KOMPIZVPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

	public static final String IZBGRUPA_NAME = "izbGrupa";
	public static final String IZBGRUPA_TITLE = "Grupa izbornih predmeta";
	public static final String IZBGRUPA_MENU = "Grupa izbornih predmeta";
	public static final String IZBGRUPA_CLASS = "isvu.app.standalone.gui.frame.nasprog.PonudaIzbGrupaMDFrame";

	public static final String IZBGRUPA_LISTA_NAME = "izbGrupa_lista";
	public static final String IZBGRUPA_LISTA_TITLE = "Lista-Grupa izbornih predmeta";
	public static final String IZBGRUPA_LISTA_MENU = "Lista-Grupa izbornih predmeta";
	public static final String IZBGRUPA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame";

	public static final String STATUPPRED_NAME = "statUpPred";
	public static final String STATUPPRED_TITLE = "Status upisanog predmeta";
	public static final String STATUPPRED_MENU = "Status upisanog predmeta";
	public static final String STATUPPRED_CLASS = "isvu.app.standalone.gui.frame.basic.StatUpPredFrame";

	public static final String STATUPPRED_LISTA_NAME = "statUpPred_lista";
	public static final String STATUPPRED_LISTA_TITLE = "Lista-Status upisanog predmeta";
	public static final String STATUPPRED_LISTA_MENU = "Lista-Status upisanog predmeta";
	public static final String STATUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatUpPredListaFrame";

	public static final String PONUPPRED_LISTA_NAME = "ponUpPred_lista";
	public static final String PONUPPRED_LISTA_TITLE = "Predmeti koje student može ponovo upisati";
	public static final String PONUPPRED_LISTA_MENU = "Predmeti koje student može ponovo upisati";
	/**
	 * PONUPPRED and PONUPPRED2 open the same UpPredListaFrame class. customizeOpening gives them
	 * different predefined WHERE parts (sifStatUpPred IN (6, 7) versus IN (3)), and that is the
	 * only difference between the two lookups.
	 */
	public static final String PONUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UpPredListaFrame";

	public static final String PONUPPRED2_LISTA_NAME = "ponUpPred2_lista";
	public static final String PONUPPRED2_LISTA_TITLE = "Predmeti koje student nije obavio";
	public static final String PONUPPRED2_LISTA_MENU = "Predmeti koje student nije obavio";
	public static final String PONUPPRED2_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UpPredListaFrame";

	public static final String KIPAKGOD_LISTA_NAME = "kompIzvPredAkGod_lista";
	public static final String KIPAKGOD_LISTA_TITLE = "Lista-komponenta predmeta u ak. godini";
	public static final String KIPAKGOD_LISTA_MENU = "Lista-komponenta predmeta u ak. godini";
	public static final String KIPAKGOD_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.KompIzvPredAkGodListaFrame";

	public static final String PARCUPPRED_NAME = "parcUpPred_lista";
	public static final String PARCUPPRED_TITLE = "Komponenta izvedbe predmeta";
	public static final String PARCUPPRED_MENU = "Komponenta izvedbe predmeta";
	public static final String PARCUPPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

	/**
	 * Opened through openIzbPredFrame rather than a lookup binding. isOpeningModal makes it modal,
	 * and customizeOpening confirms its query at once because executeCustomAction has already run
	 * fillUpGodSmjerIzbP.
	 */
	public static final String IZBUPPRED_LISTA_NAME = "upGodSmjerIzbPred_lista";
	public static final String IZBUPPRED_LISTA_TITLE = "Pravila za upis izbornih predmeta";
	public static final String IZBUPPRED_LISTA_MENU = "Pravila za upis izbornih predmeta";
	public static final String IZBUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.UpGodSmjerIzbPravMDFrame";

	/**
	 * These four captions are public, static and not final. The constructor overwrites them with
	 * shorter texts under GUI version 2, which changes them for every instance and for any other
	 * class that reads them. executeCustomAction and isActionPermittedByFrame compare incoming
	 * actions with whatever text they hold at that moment.
	 */
	public static String PRINT_UPISNI_LIST_JEDAN = "Ispis upisnog lista za prikazani zapis";
	public static String PRINT_UPISNI_LIST_SVE = "Ispis upisnog lista za sve dohvaćene zapise";
	public static String PRINT_UPISNI_LIST = "Upisni list";
	public static String PRINT_IZVJESTAJ = "Ispis upisanih studenata po smjeru";

	/**
	 * Used in three ways: as the check-box caption, as the user-property key that stores its state
	 * as "true" or "false", and as an action name in isActionPermittedByFrame.
	 */
	public static final String PRINT_RJESENJE_PRIJELAZ = "Ispisati rješenje o prijelazu?";

	public static final String PROMJENASMJERA_MENU_ITEM = "Promjena smjera";
	
	public static final String PREKIDSTUDIJA_NAME = "prekidStudija";
	public static final String PREKIDSTUDIJA_TITLE = "Prekid studija";
	public static final String PREKIDSTUDIJA_CLASS = "isvu.app.standalone.gui.frame.stud.PrekidMDFrame"; 	
	
	public static final String UPPREDISPUNJENPREDUVJET_NAME = "upPredIspunjenPreduvjet";
	public static final String UPPREDISPUNJENPREDUVJET_TITLE = "Predmeti koje student nije upisao a ispunio je preduvjete za upis";
	public static final String UPPREDISPUNJENPREDUVJET_CLASS = "isvu.app.standalone.gui.frame.stud.UpPredIspunjenPredUvjetListaFrame";

	/**
	 * ALATI_BUTTON and ISPIS_BUTTON name both a toolbar menu button (GUI 1) and a side-bar task
	 * pane (GUI 2). isActionPermittedByFrame enables either one only while upisGodineForm is in
	 * Fsa.PODACI.
	 */
	private static final String ALATI_BUTTON = "Alati";
	public static final String ISPIS_BUTTON = "Ispis";
	/**
	 * The private static captions from here to SORT_JMBAG are reassigned by the constructor under
	 * GUI version 2, where several are wrapped with HTML line breaks through
	 * decorateHtmlLinkCaption. executeCustomAction matches actions against the reassigned text.
	 */
	private static String PREKIDSTUDIJA_BUTTON = "Prekid studija";
	private static String IZRACUNAJPONOVOPPU = 
		"Ažuriraj izračun participacije studenta prema PU";
	private static String IZRACUNAJPONOVOPPUSVIMA = 
		"Ažuriraj izračun participacije studenta prema PU za SVE studente";

	private static String UPPREDISPUNJENPREDUVJET_BUTTON =
		"Predmeti koje student nije upisao a ispunio je preduvjete za upis";

	private static String DOZVPROMUPPREDSTUDOMAT_BUTTON =
		"Postavi vrijednost 'Dozvoljeno dodavanje...' za sve dohvaćene zapise";

	private static String IZBORNIPREDMETI_BUTTON = "Izborni predmeti";
	private static final String NALJEPNICE_BUTTON = "Naljepnice";
	private static final String NALJEPNICE_DIREKTNO_BUTTON = "Naljepnica za prikazani zapis";

	private static final String OMOTNICE_BUTTON = "Omotnice";

	/**
	 * The sort captions are also the values stored under the userProperty key. A stored text that
	 * matches none of the current captions only marks sortIme selected in addCustomToolbarButtons;
	 * executeCustomAction then finds no branch for it, so no order is set.
	 */
	private static String SORT_IME = "Redanje prema prezimenu i imenu";
	private static String SORT_STARIMBR = "Redanje prema starom matičnom broju";
	private static String SORT_JMBAG = "Redanje prema JMBAG-u";

	/**
	 * Filled in addCustomToolbarButtons so that at most one of the three sort items is selected at
	 * a time.
	 */
	private ButtonGroup group = new ButtonGroup();
	private JRadioButtonMenuItem sortIme = new JRadioButtonMenuItem(SORT_IME);
	private JRadioButtonMenuItem sortStariMbr = new JRadioButtonMenuItem(SORT_STARIMBR);
	private JRadioButtonMenuItem sortJMBAG = new JRadioButtonMenuItem(SORT_JMBAG);

	/**
	 * Key for the chosen sort caption. It passes through getPropertyName every time it reaches
	 * UserPropertyManager, both when read in addCustomToolbarButtons and when written by the sort
	 * branches of executeCustomAction.
	 */
	private String userProperty = "SORT_UPIS_GODINE";

	/**
	 * Created in init. upisGodineRbrElUstNastListaForm stays null when Globals.isPDS is true,
	 * which is why each use of it is guarded by !Globals.isPDS or by a null check.
	 */
	protected UpisGodineForm upisGodineForm;
	protected UpGodSmjerListaForm upGodSmjerListaForm;
	protected UpPredAllListaForm upPredAllListaForm;
	protected UpisGodineRbrElUstNastListaForm upisGodineRbrElUstNastListaForm;

	/**
	 * brojRataField and iznosSkolarineField are written only by BrojRataDialog.ok.
	 * brElUstNastField is also filled with brojElAkGod in unesiBrojRata when exactly one
	 * oznElUstNast applies. The getters below expose all three, and a cancelled dialog leaves the
	 * earlier values in place.
	 */
	private SmallintField brojRataField = new SmallintField(); // posudjena varijabla
	private SmallintField brElUstNastField = new SmallintField(); // posudjena varijabla
	private DecimalField iznosSkolarineField = new DecimalField(); // posudjena varijabla

	private SmallintField sifSmjer = new SmallintField(); // posudjena varijabla
	/**
	 * Filled by unesiBrojRata from the single matching row and passed to
	 * getIznosSkolarinaUpisGodine in napuniMaxBrojRataCombo. When the dialog closes with ok, it is
	 * set from the dialog's combo or label.
	 */
	private CharField oznElUstNast = new CharField(); // posudjena varijabla
	private JCheckBoxMenuItem printRjesenjePrijelaz;

	/**
	 * Starts with text and action command Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN.
	 * executeCustomAction swaps both to the other constant on each click, so the command received
	 * names the current state, not the target state.
	 */
	private ControlButton administratorskiMod = new ControlButton(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);

	/**
	 * Only adjusts the help id and the captions; the forms are built later, in init.
	 */
	public UpisGodineMDFrame() {
		if (Globals.isPDS) {
			setAlternateIDForContextHelp("modul_pds");
		}

		/*
		 * Podešavanje za GUIv2
		 */
		if (GUIApplicationContext.getGuiVersion() == 2) {
			// The caption fields are static, so this rewrite changes the values shared by every
			// frame; constructing a second frame assigns the same texts again.
			PRINT_UPISNI_LIST_JEDAN = "Upisnog lista za prikazani zapis";
			PRINT_UPISNI_LIST_SVE = "Upisnog lista za sve dohv. zapise";
			PRINT_IZVJESTAJ = "Upisanih studenata po smjeru";

			UPPREDISPUNJENPREDUVJET_BUTTON =
				decorateHtmlLinkCaption("Predmeti koje student nije upisao <br> a ispunio je preduvjete");
			DOZVPROMUPPREDSTUDOMAT_BUTTON =
				decorateHtmlLinkCaption("Postavi vrijednost <br> 'Dozvoljeno dodavanje...' za <br> sve dohvaćene zapise");
			IZRACUNAJPONOVOPPU =
				decorateHtmlLinkCaption("Ažuriraj izračun participacije<br> prikazanog studenta prema PU");
			IZRACUNAJPONOVOPPUSVIMA =
				decorateHtmlLinkCaption("Ažuriraj izračun participacije<br> prema PU za SVE<br> dohvaćene studente");

			SORT_IME = "prema prezimenu i imenu";
			SORT_STARIMBR = "prema starom mat. broju";
			SORT_JMBAG = "prema JMBAG-u";

			// The menu items were constructed by the field initializers, which run before this
			// body and so received the earlier SORT_* texts. Setting the text again keeps the item
			// captions equal to the values that executeCustomAction and the stored preference
			// compare against.
			sortIme.setText(SORT_IME);
			sortStariMbr.setText(SORT_STARIMBR);
			sortJMBAG.setText(SORT_JMBAG);
		}
	}

	/**
	 * Every later step refers to the forms created at the start of this method. The steps run in
	 * this order: create the forms, register them with addForm, place them in containers, connect
	 * multi-form QBE, bind master and detail, then add the list and lookups.
	 */
	protected void init() {
		upisGodineForm = new UpisGodineForm(this) {
			// Overrides only the "Preview" action, which is allowed when the form's formFsa is
			// enabled and the data Fsa is in PODACI. Every other action keeps the inherited rule.
			protected boolean isActionPermittedRoot(String action) {
				if (action.equals("Preview")) {
					return (!formFsa.isDisabled() && fsa.getState() == Fsa.PODACI);
				} else {
					return super.isActionPermittedRoot(action);
				}
			}
		};

		upGodSmjerListaForm = new UpGodSmjerListaForm(this);
		upPredAllListaForm = new UpPredAllListaForm(this, "Upisani predmeti");
		// The upPred table wrapper gets one write name for insert, update and delete alike:
		// "uUpPredZaPDS" in PDS mode and "uUpPred" otherwise. All three write operations of
		// upPredAllListaForm therefore go through that one name.
		if (Globals.isPDS) {
			
			((UpPredWrapper) upPredAllListaForm.getWrapper()).getTable().setInsertName("uUpPredZaPDS");
			((UpPredWrapper) upPredAllListaForm.getWrapper()).getTable().setUpdateName("uUpPredZaPDS");
			((UpPredWrapper) upPredAllListaForm.getWrapper()).getTable().setDeleteName("uUpPredZaPDS");
		} else {
			((UpPredWrapper) upPredAllListaForm.getWrapper()).getTable().setInsertName("uUpPred");
			((UpPredWrapper) upPredAllListaForm.getWrapper()).getTable().setUpdateName("uUpPred");
			((UpPredWrapper) upPredAllListaForm.getWrapper()).getTable().setDeleteName("uUpPred");

		}
		if (!Globals.isPDS) {
			upisGodineRbrElUstNastListaForm = new UpisGodineRbrElUstNastListaForm(this);
		}
		// Created unchecked. Its listener stores each change under the PRINT_RJESENJE_PRIJELAZ
		// key, and startPrintRjesenjePrijelaz exposes the state. Under GUI 1 the item is placed on
		// no menu, so only the stored value sets it there.
		printRjesenjePrijelaz = new JCheckBoxMenuItem(PRINT_RJESENJE_PRIJELAZ, false);

		printRjesenjePrijelaz.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				UserPropertyManager.setUserProperty(
					PRINT_RJESENJE_PRIJELAZ,
					new Boolean(printRjesenjePrijelaz.isSelected()).toString());
			}
		});

		// An empty property is treated as never stored and keeps the unchecked default. The
		// listener is already attached, so restoring "true" fires it and writes the same value
		// back.
		String printRjesenjePrijelazString = UserPropertyManager.getUserProperty(PRINT_RJESENJE_PRIJELAZ);
		if (!printRjesenjePrijelazString.equals("")) {
			printRjesenjePrijelaz.setSelected(Boolean.valueOf(printRjesenjePrijelazString).booleanValue());
		}

		addForm(upisGodineForm);
		addForm(upGodSmjerListaForm);
		addForm(upPredAllListaForm);
		if (!Globals.isPDS) {
			addForm(upisGodineRbrElUstNastListaForm);
		}
		// PDS mode shows a single tab. Otherwise the parameters list gets a second tab beside the
		// smjer list.
		TabbedFrameContainer tab = new TabbedFrameContainer();
		tab.addFrameComponent(upGodSmjerListaForm, "Upisani elementi strukture studija");
		if (!Globals.isPDS) {
			tab.addFrameComponent(upisGodineRbrElUstNastListaForm, "Upis godine - parametri");
		}

		// Two splits are nested: sp2 has upisGodineForm on top and sp1 below, and sp1 has the tab
		// container on top and upPredAllListaForm at the bottom. Each detail therefore sits below
		// its master.
		SplitFrameContainer sp1 = new SplitFrameContainer();
		sp1.addBottomFrameComponent(upPredAllListaForm);
		sp1.addTopFrameComponent(tab);

		SplitFrameContainer sp2 = new SplitFrameContainer();
		sp2.addTopFrameComponent(upisGodineForm);
		sp2.addBottomFrameComponent(sp1);

		addFrameComponent(sp2);

		// Each detail is enabled for multi-form QBE and connected to its master under a name.
		// upGodSmjerListaForm and the parameters list join upisGodineForm as "upisGodine", and
		// upPredAllListaForm joins upGodSmjerListaForm as "upGodSmjer". This mirrors the
		// master-detail chain bound below.
		upGodSmjerListaForm.setMultiFormQueryEnabled(true);
		upisGodineForm.addMultiformQbeConnection(upGodSmjerListaForm, "upisGodine");

		if (!Globals.isPDS) {
			upisGodineRbrElUstNastListaForm.setMultiFormQueryEnabled(true);
			upisGodineForm.addMultiformQbeConnection(upisGodineRbrElUstNastListaForm, "upisGodine");
		}

		upPredAllListaForm.setMultiFormQueryEnabled(true);
		upGodSmjerListaForm.addMultiformQbeConnection(upPredAllListaForm, "upGodSmjer");

		// upGodSmjerListaForm rows follow the current upisGodineForm row by F.sifUpGod and
		// F.sifVU. upPredAllListaForm rows follow the current upGodSmjerListaForm row by those two
		// plus F.sifSmjer. The same array is passed as both source and target list because the
		// field names match on both forms.
		Object bf1[] = { "F.sifUpGod", "F.sifVU" };
		bindMDForms(upisGodineForm, upGodSmjerListaForm, bf1, bf1);

		Object bf3[] = { "F.sifUpGod" };
		if (!Globals.isPDS) {
			bindMDForms(upisGodineForm, upisGodineRbrElUstNastListaForm, bf3, bf3);
		}

		Object bf2[] = { "F.sifUpGod", "F.sifVU", "F.sifSmjer" };
		bindMDForms(upGodSmjerListaForm, upPredAllListaForm, bf2, bf2);

		// Registers the list window for the master form.
		bindList(UPISGODINE_LISTA_NAME, UPISGODINE_LISTA_TITLE, UPISGODINE_LISTA_CLASS);

		// Key arrays for bindLookup. The Fk array lists fields of the form the lookup is attached
		// to, and the Pk array lists the matching fields on the lookup frame in the same order. So
		// F.sifVU here lines up with F.sifOrgJed there, and with F.matBrUstanove for the
		// UpisGodineP lookup. Some lookups also receive a third array holding a subset of the Fk
		// fields.
		Object[] bfFkOrgJed = new Object[] { "F.sifVU" };
		Object[] bfPkOrgJed = new Object[] { "F.sifOrgJed" };

		Object[] bfFkStudVU = new Object[] { "F.JMBAG", "F.sifVU" };
		Object[] bfPkStudVU = new Object[] { "F.JMBAG", "F.sifVU" };
		Object[] bfFkSensitiveStudVU = new Object[] { "F.JMBAG" };

		Object[] bfFkUpisGodineP = new Object[] { "F.JMBAG", "F.sifVU" };
		Object[] bfPkUpisGodineP = new Object[] { "F.JMBAG", "F.matBrUstanove" };
		Object[] bfFkSensitiveUpisGodineP = new Object[] { "F.JMBAG" };

		Object[] bfFkTemeljFinStudij = new Object[] { "F.sifTemeljFin" };
		Object[] bfPkTemeljFinStudij = new Object[] { "F.sifTemeljFin" };

		Object[] bfFkCentarVU = new Object[] { "F.sifVU", "F.oznCentarVU" };
		Object[] bfPkCentarVU = new Object[] { "F.sifVU", "F.oznCentarVU" };
		Object[] bfFkSensitiveCentarVU = new Object[] { "F.oznCentarVU" };

		Object[] bfFkIndUpis = new Object[] { "F.sifIndUpis" };
		Object[] bfPkIndUpis = new Object[] { "F.sifIndUpis" };

		Object[] bfFkRazlogNeRacunaPon = new Object[] { "F.sifRazlogNeRacuna" };
		Object[] bfPkRazlogNeRacunaPon = new Object[] { "F.sifRazlogNeRacuna" };

		Object[] bfFkTipIndeks = new Object[] { "F.oznTipIndeks" };
		Object[] bfPkTipIndeks = new Object[] { "F.oznTipIndeks" };

		Object[] bfFkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
		Object[] bfPkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };

		Object[] bfPred = new Object[] { "F.sifPred" };
		Object[] bfIzvPred = new Object[] { "F.sifPred", "F.rbrIzvedba" };

		Object[] bfFkKompIzvPred = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };
		Object[] bfPkKompIzvPred = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };
		Object[] bfKIPAkGod = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };

		Object[] bfFkPonUpPred =
			new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.rbrElUstNastSlusa", "F.sifIzbGrupa" };
		Object[] bfPkPonUpPred =
			new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.rbrElUstNastSlusa", "F.sifIzbGrupa" };

		Object[] bfFkParcUpPred = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };
		Object[] bfPkParcUpPred = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };

		Object[] bfFkIzbGrupa = new Object[] { "F.sifIzbGrupa" };
		Object[] bfPkIzbGrupa = new Object[] { "F.sifIzbGrupa" };

		Object[] bfFkStatUpPred = new Object[] { "F.sifStatUpPred" };
		Object[] bfPkStatUpPred = new Object[] { "F.sifStatUpPred" };

		Object[] bfFkPosStat = new Object[] { "F.sifPosStat" };
		Object[] bfPkPosStat = new Object[] { "F.sifPosStat" };

		Object[] bfFkStudPosStat = new Object[] { "F.JMBAG", "F.sifVU", "F.sifPosStat" };
		Object[] bfPkStudPosStat = new Object[] { "F.JMBAG", "F.sifVU", "F.sifPosStat" };

		Object[] bfFkRazStudij = new Object[] { "F.sifRazStudij" };
		Object[] bfPkRazStudij = new Object[] { "F.sifRazStudij" };

		// The first argument selects "Lookup free" or "Lookup grid". Most lookups are registered
		// twice with identical key arrays: once for the single-record frame and once for its list
		// frame.
		bindLookup(
			"Lookup free",
			ORGJED_LISTA_MENU,
			ORGJED_LISTA_NAME,
			ORGJED_LISTA_TITLE,
			ORGJED_LISTA_CLASS,
			upisGodineForm,
			bfFkOrgJed,
			bfPkOrgJed);

		// PDS and non-PDS modes bind different student frames to the same keys F.JMBAG and
		// F.sifVU. Both NAMEs get setFetchLookupIfFull in customizeOpening.
		if (Globals.isPDS) {
			bindLookup(
				"Lookup free",
				STUDVUPDS_MENU,
				STUDVUPDS_NAME,
				STUDVUPDS_TITLE,
				STUDVUPDS_CLASS,
				upisGodineForm,
				bfFkStudVU,
				bfPkStudVU,
				bfFkSensitiveStudVU);
		} else {
			bindLookup(
				"Lookup free",
				STUDVU_MENU,
				STUDVU_NAME,
				STUDVU_TITLE,
				STUDVU_CLASS,
				upisGodineForm,
				bfFkStudVU,
				bfPkStudVU,
				bfFkSensitiveStudVU);
		}

		bindLookup(
			"Lookup free",
			UPISGODINEP_MENU,
			UPISGODINEP_NAME,
			UPISGODINEP_TITLE,
			UPISGODINEP_CLASS,
			upisGodineForm,
			bfFkUpisGodineP,
			bfPkUpisGodineP,
			bfFkSensitiveUpisGodineP);

		bindLookup(
			"Lookup free",
			TEMELJFINSTUDIJ_MENU,
			TEMELJFINSTUDIJ_NAME,
			TEMELJFINSTUDIJ_TITLE,
			TEMELJFINSTUDIJ_CLASS,
			upisGodineForm,
			bfFkTemeljFinStudij,
			bfPkTemeljFinStudij);

		bindLookup(
			"Lookup grid",
			TEMELJFINSTUDIJ_LISTA_MENU,
			TEMELJFINSTUDIJ_LISTA_NAME,
			TEMELJFINSTUDIJ_LISTA_TITLE,
			TEMELJFINSTUDIJ_LISTA_CLASS,
			upisGodineForm,
			bfFkTemeljFinStudij,
			bfPkTemeljFinStudij);

		bindLookup(
			"Lookup free",
			CENTARVU_MENU,
			CENTARVU_NAME,
			CENTARVU_TITLE,
			CENTARVU_CLASS,
			upisGodineForm,
			bfFkCentarVU,
			bfPkCentarVU,
			bfFkSensitiveCentarVU);

		bindLookup(
			"Lookup grid",
			CENTARVU_LISTA_MENU,
			CENTARVU_LISTA_NAME,
			CENTARVU_LISTA_TITLE,
			CENTARVU_LISTA_CLASS,
			upisGodineForm,
			bfFkCentarVU,
			bfPkCentarVU,
			bfFkSensitiveCentarVU);

		bindLookup(
			"Lookup free",
			INDUPIS_MENU,
			INDUPIS_NAME,
			INDUPIS_TITLE,
			INDUPIS_CLASS,
			upisGodineForm,
			bfFkIndUpis,
			bfPkIndUpis);

		bindLookup(
			"Lookup grid",
			INDUPIS_LISTA_MENU,
			INDUPIS_LISTA_NAME,
			INDUPIS_LISTA_TITLE,
			INDUPIS_LISTA_CLASS,
			upisGodineForm,
			bfFkIndUpis,
			bfPkIndUpis);

		bindLookup(
			"Lookup free",
			RAZLOGNERACUNAPON_MENU,
			RAZLOGNERACUNAPON_NAME,
			RAZLOGNERACUNAPON_TITLE,
			RAZLOGNERACUNAPON_CLASS,
			upisGodineForm,
			bfFkRazlogNeRacunaPon,
			bfPkRazlogNeRacunaPon);

		bindLookup(
			"Lookup grid",
			RAZLOGNERACUNAPON_LISTA_MENU,
			RAZLOGNERACUNAPON_LISTA_NAME,
			RAZLOGNERACUNAPON_LISTA_TITLE,
			RAZLOGNERACUNAPON_LISTA_CLASS,
			upisGodineForm,
			bfFkRazlogNeRacunaPon,
			bfPkRazlogNeRacunaPon);

		bindLookup(
			"Lookup free",
			TIPINDEKS_MENU,
			TIPINDEKS_NAME,
			TIPINDEKS_TITLE,
			TIPINDEKS_CLASS,
			upisGodineForm,
			bfFkTipIndeks,
			bfPkTipIndeks);

		bindLookup(
			"Lookup free",
			TIPINDEKS_LISTA_MENU,
			TIPINDEKS_LISTA_NAME,
			TIPINDEKS_LISTA_TITLE,
			TIPINDEKS_LISTA_CLASS,
			upisGodineForm,
			bfFkTipIndeks,
			bfPkTipIndeks);

		bindLookup(
			"Lookup free",
			POSSTAT_MENU,
			POSSTAT_NAME,
			POSSTAT_TITLE,
			POSSTAT_CLASS,
			upisGodineForm,
			bfFkPosStat,
			bfPkPosStat);

		bindLookup(
			"Lookup grid",
			POSSTAT_LISTA_MENU,
			POSSTAT_LISTA_NAME,
			POSSTAT_LISTA_TITLE,
			POSSTAT_LISTA_CLASS,
			upisGodineForm,
			bfFkPosStat,
			bfPkPosStat);

		// Both student-status lookups are grid lookups. canOpenLookup refuses the list variant
		// while upisGodineForm is in Fsa.UPIT, and customizeOpening seeds both with the current
		// F.sifVU and F.JMBAG.
		bindLookup(
			"Lookup grid",
			STUDPOSSTAT_MENU,
			STUDPOSSTAT_NAME,
			STUDPOSSTAT_TITLE,
			STUDPOSSTAT_CLASS,
			upisGodineForm,
			bfFkStudPosStat,
			bfPkStudPosStat);

		bindLookup(
			"Lookup grid",
			STUDPOSSTAT_LISTA_MENU,
			STUDPOSSTAT_LISTA_NAME,
			STUDPOSSTAT_LISTA_TITLE,
			STUDPOSSTAT_LISTA_CLASS,
			upisGodineForm,
			bfFkStudPosStat,
			bfPkStudPosStat);

		// The smjer and razina lookups attach to upGodSmjerListaForm, not to the master.
		// customizeOpening builds an eligibility condition for the smjer ones while that form is
		// neither showing data nor querying.
		bindLookup(
			"Lookup free",
			SMJER_MENU,
			SMJER_NAME,
			SMJER_TITLE,
			SMJER_CLASS,
			upGodSmjerListaForm,
			bfFkSmjer,
			bfPkSmjer);

		bindLookup(
			"Lookup grid",
			SMJER_LISTA_MENU,
			SMJER_LISTA_NAME,
			SMJER_LISTA_TITLE,
			SMJER_LISTA_CLASS,
			upGodSmjerListaForm,
			bfFkSmjer,
			bfPkSmjer);

		bindLookup(
			"Lookup grid",
			RAZSTUDIJ_LISTA_MENU,
			RAZSTUDIJ_LISTA_NAME,
			RAZSTUDIJ_LISTA_TITLE,
			RAZSTUDIJ_LISTA_CLASS,
			upGodSmjerListaForm,
			bfFkRazStudij,
			bfPkRazStudij);

		// This binding passes an extra argument, "kompIzvPredLista", between the form and the key
		// arrays, unlike the other lookups.
		bindLookup(
			"Lookup free",
			KOMPIZVPRED_MENU,
			KOMPIZVPRED_NAME,
			KOMPIZVPRED_TITLE,
			KOMPIZVPRED_CLASS,
			upPredAllListaForm,
			"kompIzvPredLista",
			bfFkKompIzvPred,
			bfPkKompIzvPred);

		bindLookup(
			"Lookup grid",
			KIPAKGOD_LISTA_MENU,
			KIPAKGOD_LISTA_NAME,
			KIPAKGOD_LISTA_TITLE,
			KIPAKGOD_LISTA_CLASS,
			upPredAllListaForm,
			bfKIPAkGod,
			bfKIPAkGod);

		// Both lookups into upPred use five keys, including F.rbrElUstNastSlusa and F.sifIzbGrupa.
		// The second binding passes PONUPPRED_LISTA_CLASS, which holds the same class name as
		// PONUPPRED2_LISTA_CLASS.
		bindLookup(
			"Lookup grid",
			PONUPPRED_LISTA_MENU,
			PONUPPRED_LISTA_NAME,
			PONUPPRED_LISTA_TITLE,
			PONUPPRED_LISTA_CLASS,
			upPredAllListaForm,
			bfFkPonUpPred,
			bfPkPonUpPred);

		bindLookup(
			"Lookup grid",
			PONUPPRED2_LISTA_MENU,
			PONUPPRED2_LISTA_NAME,
			PONUPPRED2_LISTA_TITLE,
			PONUPPRED_LISTA_CLASS,
			upPredAllListaForm,
			bfFkPonUpPred,
			bfPkPonUpPred);

		bindLookup(
			"Lookup free",
			IZBGRUPA_MENU,
			IZBGRUPA_NAME,
			IZBGRUPA_TITLE,
			IZBGRUPA_CLASS,
			upPredAllListaForm,
			bfFkIzbGrupa,
			bfPkIzbGrupa);

		bindLookup(
			"Lookup grid",
			IZBGRUPA_LISTA_MENU,
			IZBGRUPA_LISTA_NAME,
			IZBGRUPA_LISTA_TITLE,
			IZBGRUPA_LISTA_CLASS,
			upPredAllListaForm,
			bfFkIzbGrupa,
			bfPkIzbGrupa);

		bindLookup(
			"Lookup free",
			STATUPPRED_MENU,
			STATUPPRED_NAME,
			STATUPPRED_TITLE,
			STATUPPRED_CLASS,
			upPredAllListaForm,
			bfFkStatUpPred,
			bfPkStatUpPred);

		bindLookup(
			"Lookup grid",
			STATUPPRED_LISTA_MENU,
			STATUPPRED_LISTA_NAME,
			STATUPPRED_LISTA_TITLE,
			STATUPPRED_LISTA_CLASS,
			upPredAllListaForm,
			bfFkStatUpPred,
			bfPkStatUpPred);
	}

	/**
	 * Asks chkPostojiPrekidUSemestru about the current JMBAG, sifVU, paralelniStudij and akGodina,
	 * with a fixed last argument of 0. Returns true only when the single output column is "D". An
	 * SQLException is reported through setMessage and counts as false, so customizeOpening then
	 * starts an insert rather than a query.
	 */
	private boolean postojiPrekidUAkGodini() {
		try {
			CharField wf_postojiPrekidUSemestru = new CharField();

			DbStatement.executeSelectIntoAndRelease(
				"EXECUTE PROCEDURE chkPostojiPrekidUSemestru("
					+ upisGodineForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()
					+ ", "
					+ upisGodineForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
					+ ", "
					+ upisGodineForm.getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted()
					+ ", "
					+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
					+ ", 0)",
				new WrapperField[] { wf_postojiPrekidUSemestru });

			if (!wf_postojiPrekidUSemestru.getString().equals("D"))
				return false;
			return true;
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
	}

	/**
	 * Called as a child frame (lastChild) opens. It picks a branch by the child's NAME and
	 * prepares the child's default form in one of three ways: copying values into its QBE strings,
	 * setting a predefined WHERE part on its QBE manager, or starting its query or insert. A NAME
	 * with no branch opens unchanged.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();

		// In query mode the user's QBE text for F.sifVU is copied, and only when it is non-empty.
		// Otherwise the current value is copied when present, so the centre list starts limited to
		// the same VU.
		if (lastChild.getName().equals(CENTARVU_LISTA_NAME)) {

			FormField ff1 = upisGodineForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField("F.sifVU");
			WrapperField wf2 = ff2.getWrapperField();

			if (upisGodineForm.getFsa().getState() == Fsa.UPIT) {
				if (wf1.getQbeString().length() > 0) {
					wf2.setQbeString(wf1.getQbeString());
				}
			} else {
				if (!wf1.isNull())
					wf2.setQbeString(wf1.getValue().toString());
			}
		} else
			if (lastChild.getName().equals(SMJER_LISTA_NAME) || lastChild.getName().equals(SMJER_NAME)) {

				// When upGodSmjerListaForm is neither in PODACI nor in UPIT, the smjer lookup is
				// limited by the condition built below. Otherwise only F.sifVU is copied.
				FormField ff1 = upisGodineForm.getFormField("F.sifVU");
				WrapperField wf1 = ff1.getWrapperField();
				FormField ff2 = childForm.getFormField("F.sifVU");
				WrapperField wf2 = ff2.getWrapperField();

				if ((upGodSmjerListaForm.getFsa().getState() != Fsa.PODACI)
					&& (upGodSmjerListaForm.getFsa().getState() != Fsa.UPIT)) {

					ff2 = upGodSmjerListaForm.getFormField("F.sifUpGod");
					WrapperField wf3 = ff2.getWrapperField();

					ff2 = upisGodineForm.getFormField("F.nastGodina");
					WrapperField wf4 = ff2.getWrapperField();

					ff2 = upisGodineForm.getFormField("F.upisGodinePrethSifPrethUpGod");
					WrapperField wf5 = ff2.getWrapperField();

					ff2 = upisGodineForm.getFormField("F.promjenaSmjera");
					WrapperField wf_mijenjaSmjer = ff2.getWrapperField();

					FormField ff3 = upisGodineForm.getFormField("F.akGodina");
					WrapperField wf6 = ff3.getWrapperField();

					if (!wf1.isNull()) {
						wf2.setQbeString(wf1.getValue().toString());
					}

					// The condition is assembled in pieces. When the current sifUpGod (wf3) is
					// set, it starts by excluding smjer rows already present in upGodSmjer for
					// that sifUpGod; otherwise it starts empty.
					String dodatniUvjet = "";

					if (!wf3.isNull())
						dodatniUvjet = " NOT EXISTS (SELECT * FROM upGodSmjer WHERE upGodSmjer.sifUpGod = "
							+ wf3.getQuotedFormatted()
							+ " AND upGodSmjer.sifVU = smjer.sifVU"
							+ " AND upGodSmjer.sifSmjer = smjer.sifSmjer)";

					// With a previous enrolment (wf5), F.promjenaSmjera chooses the rule. "0"
					// keeps smjer rows for which dioSmjer against a smjer of the previous sifUpGod
					// gives 1. "1" keeps the same smjer row only where dioSmjer gives 0. Any other
					// value adds nothing.
					if (!wf5.isNull()) {

						if (wf_mijenjaSmjer.getString().equals("0")) {
							// Both branches test (nastGodina*brojElAkGod - brojElAkGod + 1)
							// BETWEEN smjerSeUpisujeOd and smjerSeUpisujeDO. With nastGodina 2 and
							// brojElAkGod 2 the expression is 2*2-2+1 = 3; with brojElAkGod 1 it
							// equals nastGodina.
							dodatniUvjet += " AND EXISTS (SELECT * FROM smjer smjer2, upgodsmjer, elUstNast, upisGodine"
								+ " WHERE smjer2.sifVU = smjer.sifVU"
								+ " AND smjer2.oznElUstNast = elUstNast.oznElUstNast"
								+ " AND upGodSmjer.sifUpGod = upisGodine.sifUpGod "
								+ " AND upGodSmjer.sifUpGod =  "
								+ wf5.getQuotedFormatted()
								+ " AND dioSmjer(smjer.sifSmjer, upgodsmjer.sifsmjer, "
								+ wf1.getValue().toString()
								+ ")=1 "
								+ " AND ("
								+ wf4.getValue().toString()
								+ "*elUstNast.brojElAkGod -elUstNast.brojElAkGod +1) BETWEEN "
								+ " smjerSeUpisujeOd ("
								+ wf1.getValue().toString()
								+ ", smjer2.sifSmjer) AND   "
								+ " smjerSeUpisujeDO ("
								+ wf1.getValue().toString()
								+ ", smjer2.sifSmjer)"
								+ " AND upisGodine.akGodina >= smjer2.akGodinaOd"
								+ " AND (upisGodine.akGodina <= smjer2.akGodinaDo OR"
								+ " smjer2.akGodinaDo IS NULL))";
						} //IF

						// Here smjer2 is pinned to the same smjer row. akGodinaOd is compared with
						// the akGodina of the current sifUpGod (wf3) through a subquery, while
						// akGodinaDo is compared with the upisGodine row joined for the previous
						// enrolment.
						if (wf_mijenjaSmjer.getString().equals("1")) {

							dodatniUvjet +=
								" AND EXISTS (SELECT * FROM smjer smjer2, upgodsmjer, elUstNast, upisGodine"
									+ " WHERE smjer2.sifSmjer = smjer.sifSmjer"
									+ " AND smjer2.sifVU = smjer.sifVU"
									+ " AND smjer2.oznElUstNast = elUstNast.oznElUstNast"
									+ " AND upGodSmjer.sifUpGod = upisGodine.sifUpGod "
									+ " AND upGodSmjer.sifUpGod =  "
									+ wf5.getQuotedFormatted()
									+ " AND dioSmjer(smjer2.sifSmjer, upgodsmjer.sifsmjer, "
									+ wf1.getValue().toString()
									+ ")=0 "
									+ " AND ("
									+ wf4.getValue().toString()
									+ "*elUstNast.brojElAkGod -elUstNast.brojElAkGod +1) BETWEEN "
									+ " smjerSeUpisujeOd ("
									+ wf1.getValue().toString()
									+ ", smjer2.sifSmjer) AND   "
									+ " smjerSeUpisujeDO ("
									+ wf1.getValue().toString()
									+ ", smjer2.sifSmjer)"
										+ " AND (SELECT akGodina "
										+ " FROM upisGodine "
										+ "WHERE upisGodine.sifUpGod = "
										+ wf3.getQuotedFormatted()
										+ ") >= smjer2.akGodinaOd"
									+ " AND (upisGodine.akGodina <= smjer2.akGodinaDo OR"
									+ " smjer2.akGodinaDo IS NULL))";
						}
					}
					//ELSE
					else
						if (!wf4.isNull())
							dodatniUvjet += " AND EXISTS (SELECT * FROM smjer smjer2, elUstNast"
								+ " WHERE smjer2.sifSmjer = smjer.sifSmjer"
								+ " AND smjer2.sifVU = smjer.sifVU"
								+ " AND smjer2.oznElUstNast = elUstNast.oznElUstNast"
								+ " AND ("
								+ wf4.getValue().toString()
								+ "*elUstNast.brojElAkGod -elUstNast.brojElAkGod +1) BETWEEN "
								+ " smjerSeUpisujeOd ("
								+ wf1.getValue().toString()
								+ ", smjer2.sifSMjer) AND   "
								+ " smjerSeUpisujeDO ("
								+ wf1.getValue().toString()
								+ ", smjer2.sifSMjer)"
								+ " AND "
								+ wf6.getValue().toString()
								+ " >= smjer2.akGodinaOd"
								+ " AND ("
								+ wf6.getValue().toString()
								+ " <= smjer2.akGodinaDo OR"
								+ " smjer2.akGodinaDo IS NULL))";
						// Runs on every path of this branch, so the child always receives the
						// assembled text, including an empty one when no piece applied. The
						// no-previous-enrolment piece compares the year bounds with the form's
						// F.akGodina value rather than with a table column.
						childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);

				} else {

					// Outside that state only F.sifVU is passed on, taken from the form field's
					// raw value.
					if (!wf1.isNull()) {
						wf2.setQbeString(ff1.getRawValue().toString());
					}
				}
			}
			else
				if (lastChild.getName().equals(IZBGRUPA_NAME)) {

					// ponudaIzbGrupa rows are kept only when their nasProgSmjer matches the
					// current smjer row's F.sifVU and F.sifSmjer and the master's F.akGodina. If
					// any of the three is null, no predefined condition is set here.
					FormField ff1 = upGodSmjerListaForm.getFormField("F.sifVU");
					WrapperField wf1 = ff1.getWrapperField();

					FormField ff2 = upGodSmjerListaForm.getFormField("F.sifSmjer");
					WrapperField wf2 = ff2.getWrapperField();

					FormField ff3 = upPredAllListaForm.getFormField("F.rbrElUstNastSlusa");
					WrapperField wf3 = ff3.getWrapperField();

					FormField ff4 = upisGodineForm.getFormField("F.akGodina");
					WrapperField wf4 = ff4.getWrapperField();

					if ((!wf1.isNull()) && (!wf2.isNull()) && (!wf4.isNull())) {
						childForm.getWrapper().getQBEManager().setPredefinedWherePart(
							" EXISTS "
								+ "(SELECT * FROM nasProgSmjer WHERE nasProgSmjer.sifNasProgSmjer"
								+ " = ponudaIzbGrupa.sifNasProgSmjer "
								+ " AND nasProgSmjer.sifVU = "
								+ wf1.getQuotedFormatted()
								+ " AND nasProgSmjer.sifSmjer = "
								+ wf2.getQuotedFormatted()
								+ " AND nasProgSmjer.akGodina = "
								+ wf4.getQuotedFormatted()
								+ ")");
					}

				} else
					if (lastChild.getName().equals(STUDVU_NAME) || lastChild.getName().equals(STUDVUPDS_NAME)) {
						((FreeForm) childForm).setFetchLookupIfFull(true);
					} else
						if (lastChild.getName().equals(UPISGODINEP_NAME)) {
							((FreeForm) childForm).setFetchLookupIfFull(true);
						} else
							if (lastChild.getName().equals(IZBUPPRED_LISTA_NAME)) {

								// executeCustomAction opens this child only after
								// fillUpGodSmjerIzbP has run and upGodSmjerIzbPrav has rows, so
								// the query is confirmed at once.
								childForm.confirmQuery(true);
							} else
								if (lastChild.getName().equals(STUDPOSSTAT_LISTA_NAME)
									|| lastChild.getName().equals(STUDPOSSTAT_NAME)) {

									// Copies the master's F.sifVU and F.JMBAG into the child's QBE
									// strings through getValue().toString(), so both need values.
									// canOpenLookup blocks the list variant in query mode. While
									// the master is in IZMJENA, a predefined JMBAG condition using
									// the --table-- placeholder is added as well.
									FormField ff1 = upisGodineForm.getFormField("F.sifVU");
									WrapperField wf1 = ff1.getWrapperField();

									FormField ff2 = childForm.getFormField("F.sifVU");
									WrapperField wf2 = ff2.getWrapperField();

									wf2.setQbeString(wf1.getValue().toString());

									ff1 = upisGodineForm.getFormField("F.JMBAG");
									wf1 = ff1.getWrapperField();

									ff2 = childForm.getFormField("F.JMBAG");
									wf2 = ff2.getWrapperField();

									wf2.setQbeString(wf1.getValue().toString());

									if (upisGodineForm.getFsa().getState() == Fsa.IZMJENA) {
										childForm
											.getWrapper()
											.getQBEManager()
											.setPredefinedWherePart("--table--.JMBAG = " + wf1.getQuotedFormatted());
									}

								} else
									if (lastChild.getName().equals(PONUPPRED_LISTA_NAME)) {

										// Keeps upPred rows that meet all of these: same JMBAG and
										// paralelniStudij, oslPolaganja 'N', an upPred.sifUpgod
										// for which prethodiUpisGodine with the current sifUpGod
										// returns 1, sifStatUpPred in (6, 7), and no row with the
										// same sifPred already in the current sifUpGod and
										// sifSmjer. sifUpGod and sifSmjer are inserted unquoted
										// through getFormatted. Without a current sifUpGod nothing
										// is set.
										FormField ff1 = upGodSmjerListaForm.getFormField("F.sifUpGod");
										WrapperField wf1 = ff1.getWrapperField();

										ff1 = upGodSmjerListaForm.getFormField("F.sifSmjer");
										WrapperField wf2 = ff1.getWrapperField();

										ff1 = upisGodineForm.getFormField("F.paralelniStudij");
										WrapperField wf3 = ff1.getWrapperField();

										ff1 = upisGodineForm.getFormField("F.JMBAG");
										WrapperField wf4 = ff1.getWrapperField();
										
										ff1 = upisGodineForm.getFormField("F.akGodina");
										WrapperField wf5 = ff1.getWrapperField();

										if (!wf1.isNull()) {

											String dodatniUvjet =
												" upisGodine.paralelniStudij = "
													+ wf3.getQuotedFormatted()
													+ " AND upPred.oslPolaganja = 'N' "
													+ " AND upisGodine.JMBAG = "
													+ wf4.getQuotedFormatted()
													+ " AND prethodiUpisGodine(upPred.sifUpgod, "
													+ wf1.getFormatted()
													+ ") = 1"
													+ " AND uppred.sifStatUpPred IN (6, 7) "
													+ " AND NOT EXISTS (SELECT * "
													+ " FROM upPred tekuciUpPred"
													+ " WHERE tekuciUpPred.sifPred = upPred.sifPred"
													+ " AND tekuciUpPred.sifUpGod = "
													+ wf1.getFormatted()
													+ " AND tekuciUpPred.sifSmjer = "
													+ wf2.getFormatted()
													+ ")";

											childForm
												.getWrapper()
												.getQBEManager()
												.setPredefinedWherePart(dodatniUvjet);

										}
									} else
										if (lastChild.getName().equals(PONUPPRED2_LISTA_NAME)) {

											// Same condition as for PONUPPRED_LISTA_NAME, except
											// that sifStatUpPred must be 3.
											FormField ff1 =
												upGodSmjerListaForm.getFormField("F.sifUpGod");
											WrapperField wf1 = ff1.getWrapperField();

											ff1 = upGodSmjerListaForm.getFormField("F.sifSmjer");
											WrapperField wf2 = ff1.getWrapperField();

											ff1 = upisGodineForm.getFormField("F.paralelniStudij");
											WrapperField wf3 = ff1.getWrapperField();

											ff1 = upisGodineForm.getFormField("F.JMBAG");
											WrapperField wf4 = ff1.getWrapperField();

											ff1 = upisGodineForm.getFormField("F.akGodina");
											WrapperField wf5 = ff1.getWrapperField();

											if (!wf1.isNull()) {

												String dodatniUvjet =
													" upisGodine.paralelniStudij = "
														+ wf3.getQuotedFormatted()
														+ " AND upPred.oslPolaganja = 'N' "
														+ " AND upisGodine.JMBAG = "
														+ wf4.getQuotedFormatted()
														+ " AND prethodiUpisGodine(upPred.sifUpgod, "
														+ wf1.getFormatted()
														+ ") = 1"
														+ " AND uppred.sifStatUpPred IN (3) "
														+ " AND NOT EXISTS (SELECT * "
														+ " FROM upPred tekuciUpPred"
														+ " WHERE tekuciUpPred.sifPred = upPred.sifPred"
														+ " AND tekuciUpPred.sifUpGod = "
														+ wf1.getFormatted()
														+ " AND tekuciUpPred.sifSmjer = "
														+ wf2.getFormatted()
														+ ")";

												childForm
													.getWrapper()
													.getQBEManager()
													.setPredefinedWherePart(dodatniUvjet);

											}
										} else
											if (lastChild.getName().equals(PARCUPPRED_NAME)) {

												// Copies F.sifVU from the smjer row. When the master
												// has a JMBAG, it also keeps only pred rows that
												// have at least one predAkGod row and that appear in
												// no upPred row of any of that JMBAG's enrolments.
												FormField ff1 = upGodSmjerListaForm.getFormField("F.sifVU");
												WrapperField wf1 = ff1.getWrapperField();

												FormField ff2 = childForm.getFormField("F.sifVU");
												WrapperField wf2 = ff2.getWrapperField();

												if (!wf1.isNull()) {
													wf2.setQbeString(wf1.getValue().toString());
												}

												ff1 = upisGodineForm.getFormField("F.JMBAG");
												WrapperField wf3 = ff1.getWrapperField();

												if (!wf3.isNull()) {
													String dodatniUvjet =
														" EXISTS (SELECT * "
															+ " FROM predAkGod"
															+ " WHERE predAkGod.sifPred = pred.sifPred)"
															+ " AND"
															+ " NOT EXISTS (SELECT * "
															+ " FROM upPred, upisGodine"
															+ " WHERE upPred.sifUpGod = upisGodine.sifUpGod"
															+ " AND upisGodine.JMBAG = "
															+ wf3.getQuotedFormatted()
															+ " AND pred.sifPred = upPred.sifPred)";

													childForm
														.getWrapper()
														.getQBEManager()
														.setPredefinedWherePart(dodatniUvjet);
												}
											} else
												if (lastChild.getName().equals(KIPAKGOD_LISTA_NAME)) {

													// Copies the smjer row's F.sifVU into the child's
													// F.sifVUPred (the names differ) and the master's
													// F.akGodina into the child's F.akGodina. Each copy
													// happens only when the source is set.
													WrapperField wf1 =
														upGodSmjerListaForm
															.getFormField("F.sifVU")
															.getWrapperField();

													WrapperField wf2 =
														childForm
															.getFormField("F.sifVUPred")
															.getWrapperField();

													if (!wf1.isNull()) {
														wf2.setQbeString(wf1.getValue().toString());
													}

													WrapperField wf7 =
														upisGodineForm
															.getFormField("F.akGodina")
															.getWrapperField();

													WrapperField wf8 =
														childForm
															.getFormField("F.akGodina")
															.getWrapperField();

													if (!wf7.isNull()) {
														wf8.setQbeString(wf7.getValue().toString());
													}
												} else
													if (lastChild.getName().equals(PREKIDSTUDIJA_NAME)) {

														// The master's sifVU, JMBAG, akGodina and
														// paralelniStudij are stored as user properties
														// under names taken from the child's "prekid" form.
														// This happens before the null check below, and it
														// dereferences getInteger() and getShort(), so these
														// fields need values when this child opens.
														WrapperField wf1 =
															upisGodineForm
																.getFormField("F.sifVU")
																.getWrapperField();
														WrapperField wf2 =
															upisGodineForm
																.getFormField("F.JMBAG")
																.getWrapperField();
														WrapperField wf3 =
															upisGodineForm
																.getFormField("F.akGodina")
																.getWrapperField();
														WrapperField wf4 =
															upisGodineForm
																.getFormField("F.paralelniStudij")
																.getWrapperField();

														ClassicForm prekidForm =
															lastChild.getForm("prekid");
														UserPropertyManager.setUserProperty(
															prekidForm.getPropertyName("SIF_VU"),
															wf1.getInteger().toString());
														UserPropertyManager.setUserProperty(
															prekidForm.getPropertyName("JMBAG"),
															wf2.getString());
														UserPropertyManager.setUserProperty(
															prekidForm.getPropertyName("AK_GODINA"),
															wf3.getShort().toString());
														UserPropertyManager.setUserProperty(
															prekidForm.getPropertyName("PARALELNI_STUDIJ"),
															wf4.getString());

														if ((!wf1.isNull())
															&& (!wf2.isNull())
															&& (!wf3.isNull())
															&& (!wf4.isNull())) {

															String dodatniUvjet =
																" prekid.JMBAG = "
																	+ wf2.getQuotedFormatted()
																	+ " AND prekid.akGodina = "
																	+ wf3.getQuotedFormatted()
																	+ " AND prekid.paralelniStudij = "
																	+ wf4.getQuotedFormatted();

															// If a prekid exists, the child queries it with the
															// built condition, calling initQuery, setting the
															// predefined part, then confirmQuery. Otherwise it
															// starts an insert. When any of the four values is
															// null, neither happens.
															if (postojiPrekidUAkGodini()) {
																childForm.initQuery();
																childForm
																	.getWrapper()
																	.getQBEManager()
																	.setPredefinedWherePart(dodatniUvjet);
																childForm.confirmQuery();
															} else {
																childForm.initInsert();
															}

														}
													} else
														if (lastChild.getName().equals(UPPREDISPUNJENPREDUVJET_NAME)) {
															// fillUpPredIspunjenPredUvjet ran in
															// executeCustomAction before this child was opened,
															// so its query is confirmed at once.
															childForm.confirmQuery(true);
														}
	}

	/**
	 * values[0] is the lookup NAME. Only the STUDPOSSTAT list lookup is refused, with a message,
	 * while the master is in query mode; everything else goes to the inherited check.
	 */
	public boolean canOpenLookup(Object values[]) {
		if (values[0].equals(STUDPOSSTAT_LISTA_NAME) && upisGodineForm.getFsa().getState() == Fsa.UPIT) {
			MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
			return false;
		}
		return super.canOpenLookup(values);
	}

	/**
	 * Builds GUI 1 toolbar menus or GUI 2 side-bar task panes, then restores the saved sort. GUI 1
	 * has no NALJEPNICE_DIREKTNO_BUTTON and no printRjesenjePrijelaz entry. The administrator
	 * toggle is added only when Globals.isDjelatnikCP is set.
	 */
	public void addCustomToolbarButtons() {
		// The same three items serve both layouts; grouping them makes selecting one deselect the
		// others.
		group.add(sortIme);
		group.add(sortStariMbr);
		group.add(sortJMBAG);

		if (GUIApplicationContext.getGuiVersion() == 1) {

			// ISPIS
			addCustomToolbarMenuButton(
				new ToolbarMenuButton(ISPIS_BUTTON),
				new JComponent[] {

					new JMenuItem(NALJEPNICE_BUTTON),
					new JSeparator(),
					new JMenuItem(PRINT_UPISNI_LIST_JEDAN),
					new JMenuItem(PRINT_UPISNI_LIST_SVE),
					new JSeparator(),
					new JMenuItem(PRINT_IZVJESTAJ)

				});
			addToolbarGap();

			// ALATI
			addCustomToolbarMenuButton(
				new ToolbarMenuButton(ALATI_BUTTON),
				new JComponent[] {

					new JMenuItem(IZBORNIPREDMETI_BUTTON),
					new JSeparator(),
					new JMenuItem(PREKIDSTUDIJA_BUTTON),
					new JMenuItem(UPPREDISPUNJENPREDUVJET_BUTTON),
					new JSeparator(),
					new JMenuItem(DOZVPROMUPPREDSTUDOMAT_BUTTON),
					new JSeparator(),
					new JMenuItem(IZRACUNAJPONOVOPPU),
					new JSeparator(),
					new JMenuItem(IZRACUNAJPONOVOPPUSVIMA)

				});
			addToolbarGap();

			// REDANJE
			addCustomToolbarMenuButton(
				new ToolbarMenuButton("Redanje"),
				new JComponent[] { sortIme, sortStariMbr, sortJMBAG });

			if (Globals.isDjelatnikCP) {
				addToolbarGap();

				addCustomToolbarButton(administratorskiMod);
			}
		} else {

			if (!Globals.isPDS) {

				// Outside PDS mode the Alati pane also offers DOZVPROMUPPREDSTUDOMAT and both
				// participation actions. The PDS pane below has only the first three tools and the
				// check box.
				addCustomSideBarTaskPane(
					ALATI_BUTTON,
					new JComponent[] {

						createLinkButtonForSideBar(IZBORNIPREDMETI_BUTTON),
						createSideBarGap(),
						createLinkButtonForSideBar(PREKIDSTUDIJA_BUTTON),
						createSideBarGap(),
						createLinkButtonForSideBar(UPPREDISPUNJENPREDUVJET_BUTTON),
						createSideBarGap(),
						createLinkButtonForSideBar(DOZVPROMUPPREDSTUDOMAT_BUTTON),
						createSideBarGap(),
						createLinkButtonForSideBar(IZRACUNAJPONOVOPPU),
						createSideBarGap(),
						createLinkButtonForSideBar(IZRACUNAJPONOVOPPUSVIMA),
						createSideBarGap(),
						printRjesenjePrijelaz

					});
			} else {

				addCustomSideBarTaskPane(
					ALATI_BUTTON,
					new JComponent[] {

						createLinkButtonForSideBar(IZBORNIPREDMETI_BUTTON),
						createSideBarGap(),
						createLinkButtonForSideBar(PREKIDSTUDIJA_BUTTON),
						createSideBarGap(),
						createLinkButtonForSideBar(UPPREDISPUNJENPREDUVJET_BUTTON),
						createSideBarGap(),
						printRjesenjePrijelaz

					});

			}

			addCustomSideBarTaskPane(
				ISPIS_BUTTON,
				new JComponent[] {

					createLinkButtonForSideBar(NALJEPNICE_BUTTON),
					createSideBarGap(),
					createLinkButtonForSideBar(NALJEPNICE_DIREKTNO_BUTTON),
					createSideBarGap(),
					createLinkButtonForSideBar(PRINT_UPISNI_LIST_JEDAN),
					createSideBarGap(),
					createLinkButtonForSideBar(PRINT_UPISNI_LIST_SVE),
					createSideBarGap(),
					createLinkButtonForSideBar(PRINT_IZVJESTAJ)

			});

			addCustomSideBarTaskPane(
				"Redanje",
				new JComponent[] { (JComponent) sortIme, (JComponent) sortStariMbr, (JComponent) sortJMBAG });

			// Panes are collapsed by their title text, so these titles must match the ones the
			// panes were added with.
			setTaskPaneCollapsed("Redanje", true);
			setTaskPaneCollapsed("Aktivno polje", true);
			setTaskPaneCollapsed("Pomoć", true);

			if (Globals.isDjelatnikCP) {
				addCustomSideBarTaskPane("Administrator", new JComponent[] { administratorskiMod });
			}
		}

		// The stored caption selects the matching item, with sortIme as the fallback selection.
		// executeCustomAction(tmp) then applies the order and stores it again. An empty or unknown
		// value matches no sort branch, so only the selection changes and no order is set.
		String tmp = UserPropertyManager.getUserProperty(getPropertyName(userProperty));
		if (tmp.equals(SORT_IME)) {
			sortIme.setSelected(true);
		} else {
			if (tmp.equals(SORT_JMBAG)) {
				sortJMBAG.setSelected(true);
			} else {
				if (tmp.equals(SORT_STARIMBR)) {
					sortStariMbr.setSelected(true);
				} else {
					sortIme.setSelected(true);
				}
			}
		}

		executeCustomAction(tmp);
	}

	protected void openIzbPredFrame() {

		// The array is built from the constants themselves, which lets isOpeningModal's reference
		// comparison recognise it and open the child modally.
		Object[] values = { IZBUPPRED_LISTA_NAME, IZBUPPRED_LISTA_TITLE,IZBUPPRED_LISTA_CLASS };
		openChild(values);
	}

	protected void openPrekidStudijaFrame() {
		Object[] values = { PREKIDSTUDIJA_NAME, PREKIDSTUDIJA_TITLE, PREKIDSTUDIJA_CLASS };
		openChild(values);
	}

	/**
	 * Dispatches a command by comparing it with the caption constants. The tests form two separate
	 * if chains, the second starting at UPPREDISPUNJENPREDUVJET_BUTTON, so every action string is
	 * checked against both chains.
	 */
	public void executeCustomAction(String action) {

		if (action.equals(IZBORNIPREDMETI_BUTTON)) {

			// These three user properties carry the current JMBAG and sifSmjer, both already
			// quoted by getQuotedFormatted, plus an UPDATE_STARTED flag of "0". They are written
			// before the procedure runs, whether or not the child opens afterwards.
			UserPropertyManager
				.setUserProperty("JMBAG", upisGodineForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted());
			UserPropertyManager.setUserProperty("UPDATE_STARTED", "0");

			UserPropertyManager.setUserProperty(
				"upGodSmjer_sifSmjer",
				upGodSmjerListaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted());

			try {

				// fillUpGodSmjerIzbP runs for the current sifUpGod and sifSmjer, and then the
				// whole upGodSmjerIzbPrav table is counted. A count of 0 only shows a message; any
				// positive count opens the modal child.
				String ex =
					"EXECUTE PROCEDURE fillUpGodSmjerIzbP ("
						+ upGodSmjerListaForm.getFormField("F.sifUpGod").getWrapperField().getQuotedFormatted()
						+ ", "
						+ upGodSmjerListaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted()
						+ ") ";
				DbStatement.executeUpdateAndRelease(ex);

				SmallintField wfCnt = new SmallintField();

				DbStatement.executeSelectIntoAndRelease(
					"SELECT COUNT(*) FROM upGodSmjerIzbPrav",
					new WrapperField[] { wfCnt });

				if (wfCnt.getIntValue() > 0) {
					openIzbPredFrame();
				} else
					setMessage("Student ne treba upisivati izborne predmete!", Message.ALERT);

			} catch (SQLException e) {
				setMessage(e);
			}

		} else
			if (action.equals(NALJEPNICE_BUTTON)) {

				// The labels dialog is shown centred on the main frame. The direct variant below
				// builds the same dialog but calls ok(true) without showing it.
				StickerDialog sd = new StickerDialog((FormFrame) UpisGodineMDFrame.this, "Tiskanje naljepnica");
				sd.setLocation(GUIApplicationContext.getCenteredOnParent(sd, mainFrame));
				sd.setVisible(true);

			} else
				if (action.equals(NALJEPNICE_DIREKTNO_BUTTON)) {

					StickerDialog sd = new StickerDialog((FormFrame) UpisGodineMDFrame.this, "Tiskanje naljepnica");
					sd.ok(true);

				} else
					if (action.equals(OMOTNICE_BUTTON)) {

						// Opens OmotnicaLozinkeDialog centred on the main frame; nothing here
						// depends on its outcome.
						OmotnicaLozinkeDialog od =
							new OmotnicaLozinkeDialog(
								(FormFrame) UpisGodineMDFrame.this,
								"Podešavanje opcija prije tiskanje omotnica sa zaporkama");
						od.setLocation(GUIApplicationContext.getCenteredOnParent(od, mainFrame));
						od.setVisible(true);

					} else
						if (action.equals(PRINT_UPISNI_LIST_JEDAN)) {
							printUpisniList(true);
						} else
							if (action.equals(PRINT_UPISNI_LIST_SVE)) {
								printUpisniList(false);
							} else
								if (action.equals(PRINT_IZVJESTAJ)) {
									printIzvjestaj();
								} else
									if (action.equals(PREKIDSTUDIJA_BUTTON)) {
										openPrekidStudijaFrame();
									}

		// This tool works only on the student's latest enrolment. A count above 0 of upisGodine
		// rows whose sifPrethUpGod is the current sifUpGod means a later enrolment refers back to
		// this one, so the action stops with an alert. Otherwise fillUpPredIspunjenPredUvjet runs,
		// its table is counted, and the modal child opens only when it has rows. The same wfCnt
		// field is reused for both counts.
		if (action.equals(UPPREDISPUNJENPREDUVJET_BUTTON)) {

			try {

				SmallintField wfCnt = new SmallintField();

				DbStatement.executeSelectIntoAndRelease(
					"SELECT COUNT(*) FROM upisGodine WHERE sifPrethUpGod = "
						+ upGodSmjerListaForm.getFormField("F.sifUpGod").getWrapperField().getQuotedFormatted(),
					new WrapperField[] { wfCnt });

				if (wfCnt.getIntValue() > 0) {

					setMessage(
						"Ovu opciju moguće je koristiti isključivo na studentovom zadnjem upisu godine!",
						Message.ALERT);
				} else {

					DbStatement.executeUpdateAndRelease(
						"EXECUTE PROCEDURE fillUpPredIspunjenPredUvjet ("
							+ upGodSmjerListaForm.getFormField("F.sifUpGod").getWrapperField().getQuotedFormatted()
							+ ", "
							+ upGodSmjerListaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted()
							+ ") ");

					DbStatement.executeSelectIntoAndRelease(
						"SELECT COUNT(*) FROM upPredIspunjenPredUvjet",
						new WrapperField[] { wfCnt });

					if (wfCnt.getIntValue() > 0) {

						// The title is given as literal text, while the NAME and CLASS constants
						// keep isOpeningModal and customizeOpening matching this child.
						Object[] values =
							{
								UPPREDISPUNJENPREDUVJET_NAME,
								"Predmeti koje student nije upisao a ispunio je preduvjete za upis",
								UPPREDISPUNJENPREDUVJET_CLASS };
						openChild(values);

					} else
						setMessage(
							"Ne postoje predmeti koje bi student trebao upisati i ispunio je preduvjete za upis!",
							Message.ALERT);
				}

			} catch (SQLException e) {

				setMessage(e);
				return;
			}
		} else
			if (action.equals(SORT_JMBAG)) {
				// Every sort starts with sifVU ascending and ends with akGodina descending, so for
				// one student within a VU the latest year comes first. The choice is stored so
				// that addCustomToolbarButtons can restore it.
				upisGodineForm.getWrapper().setOrderBy(
					new WrapperField[] {
						upisGodineForm.getFormField("F.sifVU").getWrapperField(),
						upisGodineForm.getFormField("F.JMBAG").getWrapperField(),
						upisGodineForm.getFormField("F.akGodina").getWrapperField()},
					new String[] { "ASC", "ASC", "DESC" });
				UserPropertyManager.setUserProperty(getPropertyName(userProperty), SORT_JMBAG);
			} else
				if (action.equals(SORT_STARIMBR)) {

					// mbrStudStari has no form field here, so the wrapper's studVU.mbrStudStari
					// field is used directly.
					upisGodineForm.getWrapper().setOrderBy(
						new WrapperField[] {
							upisGodineForm.getFormField("F.sifVU").getWrapperField(),
							((UpisGodineWrapper) upisGodineForm.getWrapper()).studVU.mbrStudStari,
							upisGodineForm.getFormField("F.akGodina").getWrapperField()},
						new String[] { "ASC", "ASC", "DESC" });
					UserPropertyManager.setUserProperty(getPropertyName(userProperty), SORT_STARIMBR);
				} else
					if (action.equals(SORT_IME)) {
						upisGodineForm.getWrapper().setOrderBy(
							new WrapperField[] {
								upisGodineForm.getFormField("F.sifVU").getWrapperField(),
								upisGodineForm.getFormField("F.prezStud").getWrapperField(),
								upisGodineForm.getFormField("F.imeStud").getWrapperField(),
								upisGodineForm.getFormField("F.akGodina").getWrapperField()},
							new String[] { "ASC", "ASC", "ASC", "DESC" });
						UserPropertyManager.setUserProperty(getPropertyName(userProperty), SORT_IME);
					} else
						if (action.equals(DOZVPROMUPPREDSTUDOMAT_BUTTON)) {
							postaviDozvPromUpPredStudomat();
						} else
						//ADMINISTRATOR
							if (action.equals(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN)) {

								// Turning the mode on: the button's command becomes the UKLJUCEN
								// constant, so its next click reaches the branch below. The text
								// turns red, and the master, smjer and upPred forms switch into
								// admin mode.
								administratorskiMod.setActionCommand(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
								administratorskiMod.setText(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
								administratorskiMod.setForeground(Color.RED);
								upPredAllListaForm.setAdminMod(true);
								upisGodineForm.setAdminMode(true);
								upGodSmjerListaForm.setAdminMod(true);

							} else
								if (action.equals(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN)) {

									// Reverses the branch above and restores the black text.
									administratorskiMod.setActionCommand(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
									administratorskiMod.setText(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
									administratorskiMod.setForeground(Color.BLACK);
									upPredAllListaForm.setAdminMod(false);
									upisGodineForm.setAdminMode(false);
									upGodSmjerListaForm.setAdminMod(false);

								} else
									if (action.equals(IZRACUNAJPONOVOPPU)) {
										// After confirmation, runs
										// azurirajParticipacijuPPUZaStudenta for the current
										// F.sifUpGod and refetches the master so the result shows.
										// On an SQLException the message is set and the success
										// notice is skipped.
										if (MessageDialog
											.askConfirm(this, "Želite li pokrenuti računanje\nparticipacije studenata prema PU?", "Potvrda akcije")) {
											try {

												DbStatement
													.executeUpdateAndRelease(
														"EXECUTE PROCEDURE azurirajParticipacijuPPUZaStudenta ( "
															+ upisGodineForm
																.getFormField("F.sifUpGod")
																.getWrapperField()
																.getQuotedFormatted()
															+ ")");

												upisGodineForm.refetch();

											} catch (SQLException e) {
												setMessage(e);
												return;
											}

											MessageDialog.information("Računanje participacija prema PU uspješno završeno.");

										}
									} else
										if (action.equals(IZRACUNAJPONOVOPPUSVIMA)) {
											// selectedRow is taken before the job moves the
											// cursor, so the master can be returned to the same
											// record afterwards.
											int selectedRow = upisGodineForm.getCurrentTupleNumber();
											if (MessageDialog
												.askConfirm(
													this,
													"Želite li svim dohvaćenim studentima\npokrenuti računanje participacije prema PU?",
													"Potvrda akcije")) {

												LongJobThread job = new LongJobThread() {

													// Walks the master cursor with fetchFirst and then
													// fetchNext, calling the procedure with the
													// F.sifUpGod value present after each fetch and
													// advancing the progress once per row. Stopping is
													// checked before each further row. An SQLException
													// ends the walk with RESULT_ERROR and the exception
													// as result object. super.run() runs on every path.
													public void run() {
														try {

															dialog.resetProgress();
															upisGodineForm.getDbCursor().fetchFirst();

															DbStatement
																.executeUpdateAndRelease(
																	"EXECUTE PROCEDURE azurirajParticipacijuPPUZaStudenta ( "
																		+ upisGodineForm
																			.getFormField("F.sifUpGod")
																			.getWrapperField()
																			.getQuotedFormatted()
																		+ ")");

															dialog.updateProgress();

															while (!isStopped() && upisGodineForm.getDbCursor().fetchNext()) {
																DbStatement
																	.executeUpdateAndRelease(
																		"EXECUTE PROCEDURE azurirajParticipacijuPPUZaStudenta ( "
																			+ upisGodineForm
																				.getFormField("F.sifUpGod")
																				.getWrapperField()
																				.getQuotedFormatted()
																			+ ")");
																dialog.updateProgress();
															}

															if (isStopped()) {
																dialog.setResult(LongJobDialog.RESULT_STOPPED);
															} else {
																dialog.finishProgress();
																dialog.setResult(LongJobDialog.RESULT_OK);
															}
														} catch (SQLException sqle) {
															dialog.setResult(LongJobDialog.RESULT_ERROR);
															dialog.setResultObject(sqle);
														}
														super.run();
													}
												};

												String messageString =
													"Računanje participacije prema PU svim dohvaćenim studentima.";

												// messageOK and messageError report back on this
												// frame. An error object that is not an SQLException
												// is cast to String and passed with
												// Integer.valueOf(64) as the second argument.
												LongJobDialog d =
													new LongJobDialog(getMainFrame(), UpisGodineMDFrame.this, messageString, null, 2) {
														public void messageOK() {
															MessageDialog
																.information(
																	UpisGodineMDFrame.this.getMainFrame(),
																	"Računanje participacija prema PU uspješno završeno.");
														}

														public void messageError() {
															Object resultObject = getResultObject();
															if (resultObject instanceof SQLException) {
																UpisGodineMDFrame.this.setMessage((SQLException) resultObject);
															} else {
																UpisGodineMDFrame.this.setMessage(
																	(String) resultObject,
																	Integer.valueOf(64));
															}
														}
													};

												// The progress maximum equals the master cursor's
												// row count, one step per procedure call. The result
												// is read as soon as startJob returns, and only on
												// RESULT_OK is the cursor put back on selectedRow
												// and the master refetched. After a stop or an error
												// it stays where the job left it.
												d.setJob(job);
												d.setMaxCount(upisGodineForm.getDbCursor().getRowCount());
												d.startJob();

												if (d.getResult() == LongJobDialog.RESULT_OK) {
													try {

														upisGodineForm.getDbCursor().fetchAbsolute(selectedRow);
														upisGodineForm.refetch();
													} catch (SQLException e) {
														e.printStackTrace();
													}
												}
											}
										}

	}

	/**
	 * Strings are compared with ==, so only a values array whose first element is the very
	 * constant object matches. That is the case for openIzbPredFrame, openPrekidStudijaFrame and
	 * the array built in executeCustomAction. An equal but different String falls through to the
	 * inherited rule.
	 */
	protected boolean isOpeningModal(Object[] values) {
		if (values[0] == IZBUPPRED_LISTA_NAME)
			return true;
		else if (values[0] == PREKIDSTUDIJA_NAME || values[0] == UPPREDISPUNJENPREDUVJET_NAME)
			return true;
		else
			return super.isOpeningModal(values);
	}

	/**
	 * Enables each custom command from the Fsa states of the three main forms; unknown actions go
	 * to the inherited rule. Every command listed here needs the master either in Fsa.PODACI or in
	 * a data state.
	 */
	protected boolean isActionPermittedByFrame(String action) {

		if (action.equals(IZBORNIPREDMETI_BUTTON)) {
			// Both the master and the smjer list must be in PODACI, and upPredAllListaForm must be
			// in neither UNOS nor IZMJENA.
			return (
				upisGodineForm.getFsa().getState() == Fsa.PODACI
					&& upGodSmjerListaForm.getFsa().getState() == Fsa.PODACI
					&& upisGodineForm.getFsa().getState() != Fsa.IZMJENA
					&& upGodSmjerListaForm.getFsa().getState() != Fsa.UNOS
					&& upGodSmjerListaForm.getFsa().getState() != Fsa.IZMJENA
					&& upPredAllListaForm.getFsa().getState() != Fsa.UNOS
					&& upPredAllListaForm.getFsa().getState() != Fsa.IZMJENA);

		} else
			if (action.equals(ALATI_BUTTON) || action.equals(ISPIS_BUTTON)) {
				return (upisGodineForm.getFsa().getState() == Fsa.PODACI);
			} else
				if (action.equals(NALJEPNICE_BUTTON) || action.equals(NALJEPNICE_DIREKTNO_BUTTON)) {
					return (
						upisGodineForm.getFsa().getState() == Fsa.PODACI
							&& upGodSmjerListaForm.getFsa().getState() == Fsa.PODACI
							&& upPredAllListaForm.getFsa().getState() == Fsa.PODACI);
				} else
					if (action.equals(OMOTNICE_BUTTON)) {
						return (upisGodineForm.getFsa().getState() == Fsa.PODACI);
					} else
						if (action.equals(PRINT_UPISNI_LIST_JEDAN)
							|| action.equals(PRINT_UPISNI_LIST_SVE)
							|| action.equals(PRINT_IZVJESTAJ)) {
							// Printing needs a data state on the master and an enabled formFsa,
							// similar to the "Preview" rule set in init.
							return (upisGodineForm.getFsa().isDataState() && !upisGodineForm.getFormFsa().isDisabled());
						} else
							if (action.equals(PREKIDSTUDIJA_BUTTON)) {
								return
						(upisGodineForm.getFsa().isDataState() && upGodSmjerListaForm.getFsa().isStableState() && upPredAllListaForm
											.getFsa()
											.isStableState());

									} else
										if (action.equals(PRINT_RJESENJE_PRIJELAZ)
											|| action.equals(UPPREDISPUNJENPREDUVJET_BUTTON))
											return
											( upisGodineForm.getFsa().isDataState()
											&& upGodSmjerListaForm.getFsa().isStableState() && upPredAllListaForm
												.getFsa()
												.isStableState());
										else
											if (action.equals(DOZVPROMUPPREDSTUDOMAT_BUTTON)) {
												return (
													((upisGodineForm.getFsa().getState() == Fsa.PODACI) && (upGodSmjerListaForm
														.getFsa()
														.getState() == Fsa.PODACI)));
											} else if (action.equals(IZRACUNAJPONOVOPPU)
														|| action.equals(IZRACUNAJPONOVOPPUSVIMA)) {
												

												// The participation commands need a data state on
												// the master, a smjer row in PODACI with a stable
												// grid, and non-null sifVU, akGodina and
												// sifRazStudij. Any null key disables them.
												if (upisGodineForm.getFsa().isDataState()
													&& upGodSmjerListaForm.getFsa().getState() == Fsa.PODACI && upGodSmjerListaForm.getGridFsa().isStableState()) {
													
													//mora biti barem jedan zapis u listi
													if (upGodSmjerListaForm.getFormField("F.sifVU").getWrapperField().isNull() ||
														upisGodineForm.getFormField("F.akGodina").getWrapperField().isNull() ||	
														upGodSmjerListaForm.getFormField("F.sifRazStudij").getWrapperField().isNull()) return false;
													
												// The answer of koristiSeProgramskiUgovor is cached
												// per key, so the procedure runs once per distinct
												// sifVU, akGodina and sifRazStudij. A nonzero short
												// result means enabled. An SQLException is reported
												// and nothing is cached, so the next check asks
												// again.
												if (!koristiSePPU.containsKey(getKeyForKoristiSePPU()) ) {
													
														SmallintField isKoristiSePPU = new SmallintField();
														
														try {

															DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE koristiSeProgramskiUgovor (" 
																	+ upGodSmjerListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", "
																	+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + ", "
																	+ upGodSmjerListaForm.getFormField("F.sifRazStudij").getWrapperField().getQuotedFormatted() + ")",
																	new WrapperField[] { isKoristiSePPU });
														} catch (SQLException e) {
															setMessage(e, false);
															return false;
														}

													koristiSePPU.put(getKeyForKoristiSePPU(), new Boolean(
															isKoristiSePPU.getShortValue() != 0 ? true : false));
												}

													return koristiSePPU.get(getKeyForKoristiSePPU());
																										
												}	
											return false;
											} else
												return super.isActionPermittedByFrame(action);
	}

	/**
	 * Cache for the koristiSeProgramskiUgovor result, keyed by getKeyForKoristiSePPU. Entries are
	 * added in isActionPermittedByFrame and never removed by this class, so a changed answer in
	 * the database is seen only by a new frame.
	 */
	private HashMap<String, Boolean> koristiSePPU = new HashMap<String, Boolean>();

	/**
	 * The key is the quoted sifVU, akGodina and sifRazStudij joined by "#", so the same three
	 * values share one cache entry whatever state the forms are in.
	 */
	private String getKeyForKoristiSePPU() {
		return upGodSmjerListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + "#"
			+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + "#"
			+ upGodSmjerListaForm.getFormField("F.sifRazStudij").getWrapperField().getQuotedFormatted();
	}

	/**
	 * With samoJedan, the fields of the record now shown are output once and previewed. Otherwise
	 * a LongJobThread fetches each cursor row from 1 to getRowCount with fetchAbsolute and
	 * fetchRest and outputs it, finishing and previewing the report only when not stopped. After
	 * either path, the finally block puts the cursor back on tekuci and refetches that record.
	 */
	private void printUpisniList(boolean samoJedan) {

		UpisniListReport upisniListReport = new UpisniListReport();
		DbCursor dbc = upisGodineForm.getDbCursor();
		final UpisGodineWrapper upisGodine = (UpisGodineWrapper) upisGodineForm.getWrapper();

		// tekuci is final so the job's error path can return the cursor to it; the outer finally
		// uses it as well.
		final int tekuci = dbc.getCurrentPosition();

		try {

			if (samoJedan) {

				upisniListReport.outputToReport(
					upisGodine.sifUpGod,
					upisGodine.studVU.stud.spol,
					upisGodine.studVU.stud.OIB,
					upisGodine.studVU.orgJed.sifOrgJed,
					upisGodine.studVU.mbrStudStari,
					upisGodine.paralelniStudij,
					upisGodine.studVU.stud.imeStud,
					upisGodine.studVU.stud.prezStud,
					upisGodine.JMBAG,
					upisGodine.akGodina,
					upisGodine.akGodina2,
					upisGodine.indUpis.opisIndUpis,
					upisGodine.nastGodina,
					upisGodine.sifTemeljFin,
					upisGodine.temeljFinStudij.opisTemeljFin,
					upisGodine.sifVU,
					upisGodine.centarVU.nazCentarVU,
					upisGodine.studVU.orgJed.mjesto.nazMjesto,
					upisGodine.datUpis,
					upisGodine.studStudijVU.oznTipIndeks,
					upisGodine.studStudijVU.tipIndeks.brojRubrikaUindeksu,
					upisGodine.sifPosStat,
					upisGodine.nazPosStat,
					upisGodine.koristiPosStat);
				upisniListReport.finishReport();
				upisniListReport.preview();

			} else {

				final DbCursor dbc_temp = dbc;

				LongJobThread job = new LongJobThread() {

					public void run() {

						dialog.resetProgress();
						int i = 1;
						try {

							// Rows are 1-based, matching fetchAbsolute. The stop flag is checked
							// before each row, so a stop leaves a partial report that is neither
							// finished nor previewed.
							while (i <= dbc_temp.getRowCount() && !isStopped()) {

								dbc_temp.fetchAbsolute(i);
								upisGodine.fetchRest();

								upisniListReport.outputToReport(
									upisGodine.sifUpGod,
									upisGodine.studVU.stud.spol,
									upisGodine.studVU.stud.OIB,
									upisGodine.studVU.orgJed.sifOrgJed,
									upisGodine.studVU.mbrStudStari,
									upisGodine.paralelniStudij,
									upisGodine.studVU.stud.imeStud,
									upisGodine.studVU.stud.prezStud,
									upisGodine.JMBAG,
									upisGodine.akGodina,
									upisGodine.akGodina2,
									upisGodine.indUpis.opisIndUpis,
									upisGodine.nastGodina,
									upisGodine.sifTemeljFin,
									upisGodine.temeljFinStudij.opisTemeljFin,
									upisGodine.sifVU,
									upisGodine.centarVU.nazCentarVU,
									upisGodine.studVU.orgJed.mjesto.nazMjesto,
									upisGodine.datUpis,
									upisGodine.studStudijVU.oznTipIndeks,
									upisGodine.studStudijVU.tipIndeks.brojRubrikaUindeksu,
									upisGodine.sifPosStat,
									upisGodine.nazPosStat,
									upisGodine.koristiPosStat);

								dialog.updateProgress();

								i++;
							}

							if (isStopped()) {
								dialog.setResult(LongJobDialog.RESULT_STOPPED);
							} else {

								dialog.finishProgress();
								dialog.setResult(LongJobDialog.RESULT_OK);

								upisniListReport.finishReport();
								upisniListReport.preview();
							}

						} catch (SQLException e) {

							// On an error the job itself moves the cursor back to tekuci, ignoring
							// any failure in doing so, and then records the exception as the
							// result.
							try {

								dbc_temp.fetchAbsolute(tekuci);
								upisGodine.fetchRest();
							} catch (SQLException e1) {}

							dialog.setResult(LongJobDialog.RESULT_ERROR);
							dialog.setResultObject(e);
						}
						super.run();
					}
				};

				// The label shows the total in advance, and setMaxCount uses the same row count,
				// so the progress reaches its end after the last row. messageOK is empty because
				// the job itself opens the preview.
				JLabel countLabel = new JLabel("Upisnih listova za generirati: " + dbc.getRowCount(), JLabel.CENTER);
				LongJobDialog d =
					new LongJobDialog(getMainFrame(), UpisGodineMDFrame.this, "Generiranje upisnih listova", countLabel, 2) {
					public void messageOK() {}
				};

				d.setJob(job);
				d.setMaxCount(dbc.getRowCount());
				d.startJob();

			} // !samoJedan

		} catch (SQLException e) {

			MessageDialog.error(this, DbManager.interpret(e));
			return;

		} finally {

			try {

				// Runs after both paths, including after the job dialog returns. setPrimKey from
				// the cursor's current row followed by fetchRest reloads the master record that
				// was shown before printing.
				dbc.fetchAbsolute(tekuci);
				upisGodine.setPrimKey(dbc.getCurrentRow());
				upisGodine.fetchRest();

			} catch (SQLException e) {

				MessageDialog.error(this, DbManager.interpret(e));
			}
		}
	}

	/**
	 * Builds the grouped report of the fetched students. The chosen grouping decides the ORDER BY,
	 * and every sifUpGod of the master cursor is copied into tmpSifUpGod. A join then reads their
	 * upGodSmjer rows with student, indUpis, orgJed and smjer data, and each row is output to
	 * UpisiIzvjestajReport before the report is finished and previewed.
	 */
	private void printIzvjestaj() {

		IzvjestajGrupDialog izvjestajGrup = new IzvjestajGrupDialog(this);
		izvjestajGrup.show();

		// Cancelling disposes the dialog and returns before any database work.
		if (izvjestajGrup.isCanceled()) {
			izvjestajGrup.dispose();
			return;
		}

		// A value from 1 to 4, set in IzvjestajGrupDialog.ok.
		int odabir = izvjestajGrup.getTrenutni();

		WrapperField sifIndUpispom = new SmallintField();

		DbCursor dbc = upisGodineForm.getDbCursor();
		DbCursor dbc2 = new DbCursor();
		DbCursor dbc3 = new DbCursor();
		// PRVI orders by smjer and surname, DRUGI adds nastGodina, and TRECI also orders by the
		// computed sifIndUpisPom. Choices 3 and 4 share TRECI; odabir is passed on to
		// UpisiIzvjestajReport as well.
		final String PRVI = "ORDER BY upGodSmjer.sifSmjer,  stud.prezStud";
		final String DRUGI = "ORDER BY upGodSmjer.sifSmjer, upisGodine.nastGodina, stud.prezStud";
		final String TRECI = "ORDER BY upGodSmjer.sifSmjer,upisGodine.nastGodina, sifIndUpisPom, stud.prezStud";

		int tekuci = dbc.getCurrentPosition();
		UpisGodineWrapper upisGodine = (UpisGodineWrapper) upisGodineForm.getWrapper();
		UpGodSmjerWrapper upGodSmjerLista = (UpGodSmjerWrapper) upGodSmjerListaForm.getWrapper();

		try {
			//Za sve nizove dohvatiti sifUpGod u privremenu bazu i dohvaćati po njima

			//OBRISATI PRIVREMENU TABELU
			try {
				// The same temp table name is used by DozvPromUpPredDialog.ok. Each caller drops
				// and recreates it, so its contents always come from the latest caller.
				DbStatement.executeUpdateAndRelease("DROP TABLE tmpSifUpGod;");
			} catch (SQLException e) {} //tablica možda ne postoji

			//NAPRAVITI PRIVREMENU TABELU
			DbStatement.executeUpdateAndRelease(
				"CREATE TEMP TABLE tmpSifUpGod (sifUpGod INTEGER NOT NULL, PRIMARY KEY (sifUpGod) ) WITH NO LOG;");

			// sifUpGod is the primary key of the temp table, so a sifUpGod occurring twice in the
			// cursor makes an insert fail and ends the report through the SQLException handler.
			// Each row is fetched first, so the wrapper's sifUpGod holds that row's value, which
			// is then bound as text with type INTEGER.
			DbPreparedStatement dbs = new DbPreparedStatement();
			dbs.prepareStatement("INSERT INTO tmpSifUpGod VALUES (?)");

			//Dohvatiti sve sifUpGod
			for (int i = 1; i <= dbc.getRowCount(); i++) {
				dbc.fetchAbsolute(i);
				dbs.setValueFromString(1, upisGodine.sifUpGod.getFormatted(), java.sql.Types.INTEGER);

				dbs.executeUpdate();

			}
			// The select writes its columns into these wrapper fields in order, so the master and
			// smjer wrappers and sifIndUpispom are overwritten row by row while the report runs.
			// The finally block restores the master record afterwards.
			Object intoObjects[] = {
				upisGodine.JMBAG,
				upisGodine.paralelniStudij,
				upisGodine.studVU.stud.imeStud,
				upisGodine.studVU.stud.prezStud,
				upisGodine.akGodina,
				upisGodine.indUpis.sifIndUpis,
				sifIndUpispom,
				upisGodine.indUpis.opisIndUpis,
				upisGodine.nastGodina,
				upisGodine.sifVU,
				upisGodine.studVU.orgJed.nazOrgJed,
				upGodSmjerLista.sifSmjer,
				upGodSmjerLista.smjer.nazSmjer,
				upGodSmjerLista.smjer.nacinIzvedbe,
				upisGodine.oznCentarVU };

			// The CASE column sifIndUpisPom maps sifIndUpis 1 to 1 and both 2 and 3 to 2; any
			// other value gives NULL. Rows are limited to the sifUpGod values in tmpSifUpGod.
			String sel =
				"SELECT upisGodine.JMBAG, upisGodine.paralelniStudij, stud.imeStud, stud.prezStud, upisGodine.akGodina, upisGodine.sifIndUpis, "
					+ "CASE "
					+ " WHEN upisGodine.sifIndUpis=1 THEN 1 WHEN upisGodine.sifIndUpis=2 THEN 2 WHEN upisGodine.sifIndUpis=3 THEN 2"
					+ " END sifIndUpisPom, indUpis.opisIndUpis, upisGodine.nastGodina,\t"
					+ "upisGodine.sifVU, orgJed.nazOrgJed, upGodSmjer.sifSmjer, smjer.nazSmjer , smjer.nacinIzvedbe, upisGodine.oznCentarVU "
					+ "FROM upGodSmjer, upisGodine, vSmjer smjer, studVU, stud, indUpis, vOrgJed orgJed "
					+ "WHERE upisGodine.sifIndUpis=indUpis.sifIndUpis AND upisGodine.sifVU=studVU.sifVU AND upisGodine.JMBAG=studVU.JMBAG AND "
					+ "studVU.JMBAG=stud.JMBAG AND studVU.sifVU=orgJed.sifOrgJed AND upGodSmjer.sifSmjer=smjer.sifSmjer AND "
					+ "upGodSmjer.sifVU=smjer.sifVU AND upGodSmjer.sifUpGod=upisGodine.sifUpGod "
					+ "AND upGodSmjer.sifUpGod IN (SELECT sifUpGod FROM tmpSifUpGod)";

			if (odabir == 1)
				sel += PRVI;
			else
				if (odabir == 2)
					sel += DRUGI;
				else
					if ((odabir == 3) || (odabir == 4))
						sel += TRECI;

			dbc2.openAndRelease(sel, intoObjects);
			dbc2.dump();

			// The report gets the wrappers, the cursor and odabir. Each fetchAbsolute below loads
			// one result row into the wrapper fields passed to outputToReport.
			UpisiIzvjestajReport upisiIzvjestajReport = new UpisiIzvjestajReport(upisGodine, upGodSmjerLista, dbc2, odabir);

			for (int i = 1; i <= dbc2.getRowCount(); i++) {

				dbc2.fetchAbsolute(i);

				upisiIzvjestajReport.outputToReport(
					upisGodine.JMBAG,
					upisGodine.paralelniStudij,
					upisGodine.studVU.stud.imeStud,
					upisGodine.studVU.stud.prezStud,
					upisGodine.akGodina,
					upisGodine.indUpis.sifIndUpis,
					sifIndUpispom,
					upisGodine.indUpis.opisIndUpis,
					upisGodine.nastGodina,
					upisGodine.sifVU,
					upisGodine.studVU.orgJed.nazOrgJed,
					upGodSmjerLista.sifSmjer,
					upGodSmjerLista.smjer.tipSmjer.nazTipSmjer,
					upGodSmjerLista.smjer.nazSmjer,
					upGodSmjerLista.smjer.nacinIzvedbe,
					upisGodine.oznCentarVU);

			}

			upisiIzvjestajReport.finishReport();
			upisiIzvjestajReport.preview();
		} catch (SQLException e) {

			MessageDialog.error(this, DbManager.interpret(e));
			return;

		} finally {

			try {

				dbc.fetchAbsolute(tekuci);
				upisGodine.setPrimKey(dbc.getCurrentRow());
				upisGodine.fetchRest();

			} catch (SQLException e) {

				MessageDialog.error(this, DbManager.interpret(e));
			}
		}
	}

	/**
	 * Holds four radio buttons in one ButtonGroup, with the first preselected. ok maps the
	 * selection to getTrenutni values 1 to 4, and cancel sets the flag that printIzvjestaj reads.
	 */
	private class IzvjestajGrupDialog extends BasicDialog {
		private boolean canceled = false;

		public String JEDAN = "samo po smjeru";
		public String DVA = "po smjeru i nastavnoj godini";
		public String TRI = "po smjeru, nast. god. i indikatoru upisa";
		public String CETIRI = "po smjeru, nast. god. i indikatoru upisa (apsolventi)";

		public String PITANJE = "Izaberite način grupiranja dohvaćenih studenata:";

		private int trenutni;

		//radio buttoni

		private JRadioButton jedan;
		private JRadioButton dva;
		private JRadioButton tri;
		private JRadioButton cetiri;

		private ButtonGroup group;

		private JPanel pane1;
		private JPanel pane2;
		private JPanel pane3;

		public IzvjestajGrupDialog(FormFrame parent) {

			super(parent.getMainFrame(), "Način grupiranja");

			addOkCancelButtons();

			group = new ButtonGroup();
			jedan = new JRadioButton(JEDAN, true);
			dva = new JRadioButton(DVA, false);
			tri = new JRadioButton(TRI, false);
			cetiri = new JRadioButton(CETIRI, false);
			group.add(jedan);
			group.add(dva);
			group.add(tri);
			group.add(cetiri);

			pane1 = new JPanel();
			pane2 = new JPanel();
			pane3 = new JPanel();

			pane1.setLayout(new BorderLayout());
			pane2.setLayout(new BorderLayout());
			pane3.setLayout(new BorderLayout());

			pane1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			pane2.add(jedan, BorderLayout.NORTH);
			pane2.add(dva, BorderLayout.SOUTH);
			pane3.add(tri, BorderLayout.NORTH);
			pane3.add(cetiri, BorderLayout.SOUTH);

			pane1.add(pane2, BorderLayout.NORTH);
			pane1.add(pane3, BorderLayout.SOUTH);

			fieldPanel.setLayout(new BorderLayout());
			fieldPanel.add(pane1, BorderLayout.SOUTH);

			fieldPanel.add(new JLabel(PITANJE), BorderLayout.NORTH);

			finishAdd();

			pack();
			setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
		}

		/**
		 * Enforces a minimum size of 300 by 100 after the normal pack; a packed size of 250 by 80
		 * becomes 300 by 100. The other two dialogs repeat the same rule.
		 */
		public void pack() {
			super.pack();
			java.awt.Dimension size = getSize();
			if (size.width < 300)
				size.width = 300;
			if (size.height < 100)
				size.height = 100;
			setSize(size);
		}

		/**
		 * canceled is set before super.cancel, so isCanceled already reports true when the caller
		 * checks it.
		 */
		public void cancel() {
			canceled = true;
			super.cancel();
		}

		public final boolean isCanceled() {
			return canceled;
		}

		/**
		 * Any selection other than the first three maps to 4.
		 */
		public void ok() {
			if (jedan.isSelected()) { //samo po smjeru
				trenutni = 1;
			} else //po smjeru i nast god
				if (dva.isSelected()) {
					trenutni = 2;
				} else //po smjeru, nast god i indikatoru upisa
					if (tri.isSelected()) {
						trenutni = 3;
					}
					else { //po smjeru, nast god i indikatoru upisa (apsolventi)
						trenutni = 4;
					}
			super.ok();
		}

		public int getTrenutni() {
			return trenutni;
		}
	}

	/**
	 * Checks only a component given without sifIzbGrupa. KIPJeObvezanPredZaSmjer is asked with the
	 * master's sifVU and akGodina and the smjer row's sifSmjer. A result of 0 only warns, a null
	 * result is silent, and true is still returned. false comes only from an SQLException.
	 */
	public boolean izborniPredmet(
		IntegerField sifPred,
		SmallintField rbrIzvedba,
		SmallintField rbrKompIzvPred,
		SmallintField rbrElUstNastSlusa,
		IntegerField sifIzbGrupa) {

		UpisGodineWrapper upisGodine = (UpisGodineWrapper) upisGodineForm.getWrapper();
		UpGodSmjerWrapper upGodSmjer = (UpGodSmjerWrapper) upGodSmjerListaForm.getWrapper();
		SmallintField obvezni = new SmallintField();

		if (sifIzbGrupa.isNull()) {
			try {
				DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE KIPJeObvezanPredZaSmjer ("
						+ upisGodine.sifVU.getQuotedFormatted()
						+ ", "
						+ sifPred.getQuotedFormatted()
						+ ", "
						+ rbrIzvedba.getQuotedFormatted()
						+ ", "
						+ rbrKompIzvPred.getQuotedFormatted()
						+ ", "
						+ rbrElUstNastSlusa.getQuotedFormatted()
						+ ", "
						+ upGodSmjer.sifSmjer.getQuotedFormatted()
						+ ", "
						+ upisGodine.akGodina.getQuotedFormatted()
						+ ")",
					new WrapperField[] { obvezni });

				if (!obvezni.isNull()) {
					if (obvezni.getShortValue() == 0)
						MessageDialog.warning(
							"Ovaj se predmet ne pojavljuje kao obvezni predmet na smjeru.\n"
								+ " Provjerite da li je potrebno navesti izbornu grupu!");
				}
			} catch (SQLException e) {
				setMessage(e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the text from getPorukaIzbUpPredKlasicnoKvota with each two-character sequence of a
	 * backslash followed by n turned into a real line break. An empty answer and an SQLException
	 * both yield an empty string; the SQLException is reported through setMessage first.
	 */
	public String ChkBrojStudIzbPred(
		IntegerField sifPred,
		SmallintField rbrIzvedba,
		SmallintField akGodina,
		SmallintField rbrElUstNastSlusa,
		IntegerField sifIzbGrupa) {

		UpisGodineWrapper upisGodine = (UpisGodineWrapper) upisGodineForm.getWrapper();

		CharField tekstPoruke = new CharField();
		String tekst = new String();
		try {

			DbStatement.executeSelectIntoAndRelease(
				"EXECUTE PROCEDURE getPorukaIzbUpPredKlasicnoKvota ("
					+ sifPred.getQuotedFormatted()
					+ ", "
					+ rbrIzvedba.getQuotedFormatted()
					+ ", "
					+ akGodina.getQuotedFormatted()
					+ ", "
					+ rbrElUstNastSlusa.getQuotedFormatted()
					+ ", "
					+ sifIzbGrupa.getQuotedFormatted()
					+ ")",
				new WrapperField[] { tekstPoruke });

			if (tekstPoruke.getString().length() > 0)
				tekst = tekstPoruke.getString().replaceAll("\\\\n", "\n");

		} catch (SQLException e) {
			setMessage(e);

		}

		return tekst;
	}

	public SmallintField getBrRata() {
		return brojRataField;
	}
	public SmallintField getBrUstNast() {
		return brElUstNastField;
	}
	public CharField getOznElUstNast() {
		return oznElUstNast;
	}
	public DecimalField getIznSkolarina() {
		return iznosSkolarineField;
	}

	/**
	 * Counts the distinct oznElUstNast in elUstNastVU that are valid for the master's sifVU and
	 * akGodina. Zero stops with an alert and returns false. Exactly one loads that oznElUstNast
	 * and its brojElAkGod into the frame fields. The dialog then runs: cancel returns false, and
	 * ok stores the chosen or single oznElUstNast and returns true.
	 */
	public boolean unesiBrojRata() {

		UpisGodineWrapper upisGodineW = (UpisGodineWrapper) upisGodineForm.getWrapper();
		SmallintField brOznElUstNast = new SmallintField();

		//broj različitih elemenata ustroja nastave za VU i akademsku godinu
		try {

			// A row counts when akGodinaOd is at or before akGodina and akGodinaDo is null or at
			// or after it. With akGodina 5, a row from 3 with no end counts, and a row ending at 4
			// does not.
			DbStatement.executeSelectIntoAndRelease(
				"SELECT COUNT (DISTINCT oznElUstNast) FROM elUstNastVU "
					+ " WHERE sifVU = "
					+ upisGodineW.sifVU.getQuotedFormatted()
					+ " AND akGodinaOd <= "
					+ upisGodineW.akGodina.getQuotedFormatted()
					+ " AND (akGodinaDo IS NULL"
					+ " OR akGodinaDo >= "
					+ upisGodineW.akGodina.getQuotedFormatted()
					+ ")",
				new WrapperField[] { brOznElUstNast });

		} catch (SQLException e) {
			setMessage(e);
			return false;
		}

		if (brOznElUstNast.getIntValue() == 0) {

			setMessage("Nije definiran način izvođenja studija!", Message.ALERT);
			return false;

		} else
			if (brOznElUstNast.getIntValue() == 1) { //1 element ustroj. nastave
				try {

					DbStatement.executeSelectIntoAndRelease(
						"SELECT DISTINCT oznElUstNast FROM elUstNastVU "
							+ " WHERE sifVU = "
							+ upisGodineW.sifVU.getQuotedFormatted()
							+ " AND akGodinaOd <= "
							+ upisGodineW.akGodina.getQuotedFormatted()
							+ " AND (akGodinaDo IS NULL"
							+ " OR akGodinaDo >= "
							+ upisGodineW.akGodina.getQuotedFormatted()
							+ ")",
						new WrapperField[] { oznElUstNast });

					String testUpit =
						"SELECT brojElAkGod FROM elUstNast "
							+ " WHERE oznElUstNast = "
							+ oznElUstNast.getQuotedFormatted();

					// brojElAkGod of that oznElUstNast goes into brElUstNastField, which is passed
					// to the dialog as brElUstNast.
					DbStatement.executeSelectIntoAndRelease(testUpit, new WrapperField[] { brElUstNastField });

				} catch (SQLException e1) {
					setMessage(e1);
				}
			}

		//ako ih je više ostaje 0
		BrojRataDialog pvu = new BrojRataDialog(this, "Odabir broja rata", brElUstNastField, brOznElUstNast);

		showBrojRataDialog(pvu);

		if (pvu.isCanceled()) {
			pvu.dispose();
			return false;
		}
		// The combo exists only when more than one oznElUstNast applied; otherwise the label built
		// from the single value supplies the text.
		if (pvu.brOznElUstNastCombo != null)
			oznElUstNast.setValue(pvu.brOznElUstNastCombo.getSelectedItem());
		else
			oznElUstNast.setValue(pvu.brOznElUstNastLabel.getText());

		return true;
	} //unesiBrojRata()

	/**
	 * unesiBrojRata checks isCanceled and reads the combo or label right after this returns.
	 */
	public void showBrojRataDialog(BrojRataDialog pvu) {
		pvu.show();
	}

	/**
	 * Dialog for choosing brojRata. It shows iznosSkolarina from getIznosSkolarinaUpisGodine, the
	 * amount per rata, optionally a combo of oznElUstNast values, and a combo of allowed brojRata
	 * values. ok copies the choices into the frame's shared fields.
	 */
	public class BrojRataDialog extends BasicDialog {
		private boolean canceled = false;

		private SmallintField brojRata = null;
		private SmallintField brElUstNast = null;

		private JComboBox brojRataCombo = new JComboBox();
		/**
		 * Recomputes the displayed amount on each selection. napuniMaxBrojRataCombo detaches this
		 * listener while refilling the combo, because adding the first item to an empty JComboBox
		 * selects it and fires an ActionEvent before the amount label holds the new value.
		 */
		private ActionListener brojRataListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				promijeniIznosRate();
			}
		};
		private JComboBox brOznElUstNastCombo;

		private JLabel brElUstNastLabel = new JLabel();
		private JLabel brOznElUstNastLabel;

		private JPanel left = new JPanel();
		private JPanel right = new JPanel();
		private JPanel top = new JPanel();

		private JLabel iznosSkolarinaLabel = new JLabel();
		private JLabel iznosRateLabel = new JLabel("Iznos rate");
		private JLabel iznosRateLabelVrij = new JLabel();

		public BrojRataDialog(
			FormFrame parent,
			String title,
			SmallintField brElUstNast,
			SmallintField brOznElUstNast) {

			super(parent.getMainFrame(), title);

			this.brElUstNast = brElUstNast;

			DbCursor dbc = new DbCursor();

			// Each side has 3 grid rows, for the iznos školarine, iznos rate and broj rata lines,
			// plus one row for the combo when brOznElUstNast is above 1. brOznElUstNast 2 gives 4
			// rows.
			int i = 3;
			if (brOznElUstNast.getIntValue() > 1)
				i++;
			right.setLayout(new GridLayout(i, 1, 5, 0));
			left.setLayout(new GridLayout(i, 1, 5, 0));

			left.add(new JLabel("Iznos školarine"));
			right.add(iznosSkolarinaLabel);

			left.add(iznosRateLabel);
			right.add(iznosRateLabelVrij);

			try {

				if (brOznElUstNast.getIntValue() > 1) {

					left.add(new JLabel("Broj semestara koji se plaćaju "));
					brOznElUstNastCombo = new JComboBox();
					brOznElUstNastCombo.removeAllItems();
					CharField oznElUstNast = new CharField();

					dbc.openAndRelease(
						"SELECT DISTINCT (oznElUstNast) FROM elUstNastVU "
							+ " WHERE sifVU = "
							+ upisGodineForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
							+ " AND akGodinaOd <= "
							+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
							+ " AND (akGodinaDo IS NULL"
							+ " OR akGodinaDo >= "
							+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
							+ ")",
						new WrapperField[] { oznElUstNast });

					// The do-while adds the first row before any test, relying on the earlier
					// count of more than one distinct value.
					dbc.fetchFirst();
					do {
						brOznElUstNastCombo.addItem(oznElUstNast.getString());

					} while (dbc.fetchNext());

					// Changing the oznElUstNast combo reloads the brojRata choices and the amounts
					// through napuniMaxBrojRataCombo.
					brOznElUstNastCombo.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							napuniMaxBrojRataCombo();
						}
					});
					right.add(brOznElUstNastCombo);
				} else {

					// A single value is read into a local field and shown as a right-aligned
					// label, which unesiBrojRata later reads as the chosen oznElUstNast.
					CharField oznElUstNast = new CharField();

					DbStatement.executeSelectIntoAndRelease(
						"SELECT DISTINCT (oznElUstNast) FROM elUstNastVU "
							+ " WHERE sifVU = "
							+ upisGodineForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
							+ " AND akGodinaOd <= "
							+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
							+ " AND (akGodinaDo IS NULL"
							+ " OR akGodinaDo >= "
							+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
							+ ")",
						new WrapperField[] { oznElUstNast });

					dbc.fetchFirst();

					brOznElUstNastLabel = new JLabel(oznElUstNast.getString());
					brOznElUstNastLabel.setHorizontalAlignment(JLabel.RIGHT);

				}
			} catch (SQLException e) {
				UpisGodineMDFrame.this.setMessage(e);
			}

			left.add(new JLabel("Broj rata"));

			// Fills brojRataCombo and the amount labels before the combo is placed on the right
			// panel and before the dialog is packed.
			napuniMaxBrojRataCombo();

			addOkCancelButtons();

			fieldPanel.setLayout(new BorderLayout());
			brElUstNastLabel.setHorizontalAlignment(JLabel.RIGHT);

			right.add(brojRataCombo);

			top.setLayout(new GridLayout(2, 1));
			top.add(new JLabel("Student nema zaduženja. Ako želite da mu"));
			top.add(new JLabel("se naprave zaduženja odaberite broj rata."));

			fieldPanel.add(top, BorderLayout.NORTH);
			fieldPanel.add(left, BorderLayout.CENTER);
			fieldPanel.add(right, BorderLayout.EAST);

			finishAdd();
			pack();
			setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
		}

		public void pack() {
			super.pack();
			java.awt.Dimension size = getSize();
			if (size.width < 300)
				size.width = 300;
			if (size.height < 100)
				size.height = 100;
			setSize(size);
		}

		public void cancel() {
			canceled = true;
			super.cancel();
		}

		public final boolean isCanceled() {
			return canceled;
		}

		/**
		 * Parses the three values in order. A NumberFormatException shows an alert and returns
		 * without super.ok, so the dialog stays open. Any field parsed before the failing one has
		 * already been updated.
		 */
		public void ok() {
			try {

				brojRataField.setValue(((Integer) brojRataCombo.getSelectedItem()).intValue());
				brElUstNastField.setValue(Integer.parseInt(brElUstNastLabel.getText()));
				iznosSkolarineField.setValue(Double.parseDouble(iznosSkolarinaLabel.getText()));

			} catch (NumberFormatException e) {

				UpisGodineMDFrame.this.setMessage(upGodSmjerListaForm, "Pogrešan format broja.", Message.ALERT);

				return;
			}

			super.ok();
		}

		/**
		 * Calls getIznosSkolarinaUpisGodine with nine master values and the frame's oznElUstNast,
		 * receiving iznosSkolarina, maxBrElUstNast and maxBrRata. It then offers 1 plus each
		 * distinct brojRata in predlozakEvidSkolarina for the VU and akGodina that does not exceed
		 * maxBrRata. maxBrRata is reused as the cursor's target field, so it holds fetched values
		 * after the query opens.
		 */
		private void napuniMaxBrojRataCombo() {

			SmallintField maxBrRata = new SmallintField();
			SmallintField maxBrElUstNast = new SmallintField();
			DecimalField iznosSkolarina = new DecimalField();

			try {

				DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE getIznosSkolarinaUpisGodine(" + upisGodineForm
							.getFormField("F.sifVU")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.akGodina")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.nastGodina")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.sifTemeljFin")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.oznCentarVU")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ oznElUstNast.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.sifIndUpis")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.JMBAG")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.paralelniStudij")
							.getWrapperField()
							.getQuotedFormatted()
						+ ", "
						+ upisGodineForm
							.getFormField("F.sifUpGod")
							.getWrapperField()
							.getQuotedFormatted()
						+ ")",
					new WrapperField[] { iznosSkolarina, maxBrElUstNast, maxBrRata });

			} catch (SQLException e1) {
				UpisGodineMDFrame.this.setMessage(e1);
			}

			brElUstNastLabel.setText(maxBrElUstNast.getString());

			DbCursor dbc = new DbCursor();

			String testUpit =
				"SELECT DISTINCT(brojRata) FROM predlozakEvidSkolarina "
					+ " WHERE sifVU = "
					+ upisGodineForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
					+ " AND akGodina = "
					+ upisGodineForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
					+ " AND brojRata <= "
					+ maxBrRata.getQuotedFormatted();

			brojRataCombo.removeActionListener(brojRataListener);
			brojRataCombo.removeAllItems();
			// cnt counts the items and ends equal to the combo size. Fetched values 2 and 3 give
			// items 1, 2, 3, cnt 3, and index 2 selected.
			int cnt = 1;
			brojRataCombo.addItem(new Integer(1)); //ako nije odrađeno ništa

			try {

				dbc.openAndRelease(testUpit, new WrapperField[] { maxBrRata });

				dbc.fetchFirst();
				if (dbc.getRowCount() > 0) {
					do {
						brojRataCombo.addItem(maxBrRata.getInteger());
						cnt++;
					} while (dbc.fetchNext());
					// The listener is reattached only when rows were found. Otherwise the amount
					// is computed here for the single choice 1, that is, the whole iznosSkolarina.
					brojRataCombo.addActionListener(brojRataListener);
				} else
					{
					double iznosRate = iznosSkolarina.getDoubleValue() / ((Integer) brojRataCombo.getSelectedItem()).intValue();
					DecimalField iznosRateField = new DecimalField();
					iznosRateField.setValue(iznosRate);
					iznosRateField.setFormat("#####0.00");
					iznosRateLabelVrij.setText(iznosRateField.getString());
				}

			} catch (SQLException e1) {
				UpisGodineMDFrame.this.setMessage(e1);
			}

			// The label is set before setSelectedIndex, because a selection change fires
			// brojRataListener, whose promijeniIznosRate parses this label. 3000 with 3 selected
			// shows 1000.00.
			iznosSkolarinaLabel.setText(iznosSkolarina.getString());

			brojRataCombo.setSelectedIndex(cnt - 1); //zadnji dohvaćeni ili 1
		}

		/**
		 * Divides the parsed label by the selected brojRata and formats the result with two
		 * decimals, so 2500 / 4 gives 625.00. It parses the label text, so that text has to be a
		 * plain number.
		 */
		private void promijeniIznosRate() {

			double iznosRate =
				Double.parseDouble(iznosSkolarinaLabel.getText()) / ((Integer) brojRataCombo.getSelectedItem()).intValue();

			DecimalField iznosRateField = new DecimalField();
			iznosRateField.setValue(iznosRate);
			iznosRateField.setFormat("#####0.00");
			iznosRateLabelVrij.setText(iznosRateField.getString());
		}
	}
	/**
	 * Returns the check-box state that init restored from user properties and that its listener
	 * keeps stored.
	 */
	public boolean startPrintRjesenjePrijelaz() {
		return printRjesenjePrijelaz.getState();
	}

	/**
	 * All the work happens in DozvPromUpPredDialog.ok; on cancel the dialog is only disposed.
	 */
	private void postaviDozvPromUpPredStudomat() {

		DozvPromUpPredDialog dozvPromUpPred = new DozvPromUpPredDialog(this);
		dozvPromUpPred.show();

		if (dozvPromUpPred.isCanceled()) {
			dozvPromUpPred.dispose();
			return;
		}
	}

	/**
	 * Has one section each for zimski and ljetni, each with a check box (checked by default) and
	 * Da/Ne radios (Ne by default). ok applies the choices to upisGodineRbrElUstNast for all
	 * fetched master rows.
	 */
	private class DozvPromUpPredDialog extends BasicDialog {
		private boolean canceled = false;

		public String ZIMSKI = "zimski";
		public String LJETNI = "ljetni";
		public String DA = "Da";
		public String NE = "Ne";

		public String PITANJE = "Odaberite postavke:";

		private int trenutni;

		//CheckBoxovi
		private JCheckBox zsCB;
		private JCheckBox ljsCB;

		//Radio buttoni
		private JRadioButton zsDaRB;
		private JRadioButton zsNeRB;
		private JRadioButton ljsDaRB;
		private JRadioButton ljsNeRB;

		private JPanel paneZSJP;
		private JPanel paneLJSJP;
		private JPanel paneZSRBJP;
		private JPanel paneLJSRBJP;
		private JPanel paneGl;

		private ButtonGroup zsDaNeG;
		private ButtonGroup ljsDaNeG;

		public DozvPromUpPredDialog(FormFrame parent) {
			super(parent.getMainFrame(), "Dozvoljeno dodavanje predmeta pomoću Studomata");
			addOkCancelButtons();

			//Zimski
			zsCB = new JCheckBox(ZIMSKI, true);
			zsDaRB = new JRadioButton(DA, false);
			zsNeRB = new JRadioButton(NE, true);
			zsDaNeG = new ButtonGroup();
			zsDaNeG.add(zsDaRB);
			zsDaNeG.add(zsNeRB);
			paneZSRBJP = new JPanel(new BorderLayout());
			paneZSRBJP.setBorder(BorderFactory.createEtchedBorder());
			paneZSRBJP.add(zsDaRB, BorderLayout.WEST);
			paneZSRBJP.add(zsNeRB, BorderLayout.EAST);
			paneZSJP = new JPanel(new BorderLayout());
			paneZSJP.setBorder(BorderFactory.createEtchedBorder());
			paneZSJP.add(zsCB, BorderLayout.WEST);
			paneZSJP.add(paneZSRBJP, BorderLayout.EAST);

			//Ljetni
			ljsCB = new JCheckBox(LJETNI, true);
			ljsDaRB = new JRadioButton(DA, false);
			ljsNeRB = new JRadioButton(NE, true);
			ljsDaNeG = new ButtonGroup();
			ljsDaNeG.add(ljsDaRB);
			ljsDaNeG.add(ljsNeRB);
			paneLJSRBJP = new JPanel(new BorderLayout());
			paneLJSRBJP.setBorder(BorderFactory.createEtchedBorder());
			paneLJSRBJP.add(ljsDaRB, BorderLayout.WEST);
			paneLJSRBJP.add(ljsNeRB, BorderLayout.EAST);
			paneLJSJP = new JPanel(new BorderLayout());
			paneLJSJP.setBorder(BorderFactory.createEtchedBorder());
			paneLJSJP.add(ljsCB, BorderLayout.WEST);
			paneLJSJP.add(paneLJSRBJP, BorderLayout.EAST);

			//Glavni
			paneGl = new JPanel();
			paneGl.setLayout(new BorderLayout());
			paneGl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			paneGl.add(paneZSJP, BorderLayout.NORTH);
			paneGl.add(paneLJSJP, BorderLayout.SOUTH);

			fieldPanel.setLayout(new BorderLayout());
			fieldPanel.add(paneGl, BorderLayout.SOUTH);
			fieldPanel.add(new JLabel(PITANJE), BorderLayout.NORTH);

			finishAdd();

			pack();
			setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
		}

		public void pack() {
			super.pack();
			java.awt.Dimension size = getSize();
			if (size.width < 300)
				size.width = 300;
			if (size.height < 100)
				size.height = 100;
			setSize(size);
		}

		public void cancel() {
			canceled = true;
			super.cancel();
		}

		public final boolean isCanceled() {
			return canceled;
		}

		public void ok() {

			// With neither box checked a warning is shown, but the method goes on: the temp table
			// is rebuilt, no UPDATE runs, and the dialog closes.
			if ((zsCB.isSelected() == false) && (ljsCB.isSelected() == false)) {
				MessageDialog.warning("Niste odabrali niti zimski niti ljetni semestar.");
			}

			SmallintField brStudenataKojiImajuMoguPreuzeti = new SmallintField();

			DbCursor dbc = upisGodineForm.getDbCursor();
			int tekuci = dbc.getCurrentPosition();
			UpisGodineWrapper upisGodine = (UpisGodineWrapper) upisGodineForm.getWrapper();
			UpGodSmjerWrapper upGodSmjerLista = (UpGodSmjerWrapper) upGodSmjerListaForm.getWrapper();

			try {

				//OBRISATI PRIVREMENU TABELU
				try {
					DbStatement.executeUpdateAndRelease("DROP TABLE tmpSifUpGod;");
				} catch (SQLException e) {} //tablica možda ne postoji

				//NAPRAVITI PRIVREMENU TABELU
				DbStatement.executeUpdateAndRelease(
					"CREATE TEMP TABLE tmpSifUpGod (sifUpGod INTEGER NOT NULL, PRIMARY KEY (sifUpGod) ) WITH NO LOG;");

				// This is the same temp-table step as in printIzvjestaj: drop, recreate, then
				// insert the sifUpGod of every master cursor row.
				DbPreparedStatement dbs = new DbPreparedStatement();
				dbs.prepareStatement("INSERT INTO tmpSifUpGod VALUES (?)");

				//Dohvatiti sve sifUpGod
				for (int i = 1; i <= dbc.getRowCount(); i++) {						
					dbc.fetchAbsolute(i);
					dbs.setValueFromString(1, upisGodine.sifUpGod.getFormatted(), java.sql.Types.INTEGER);
					dbs.executeUpdate();
				}

				String pDozvPromUpPredStudomat = "N";

				//rbrElUstNast = 1 (zimski)
				if (zsCB.isSelected()) {

					if (zsDaRB.isSelected()) {
						pDozvPromUpPredStudomat = "D";
					}

					// Only rows whose current flag differs are updated, for rbrElUstNast 1 and the
					// fetched sifUpGod values.
					DbStatement.executeUpdateAndRelease("UPDATE upisGodineRbrElUstNast"
						+ " SET dozvPromUpPredStudomat = '"
						+ pDozvPromUpPredStudomat
						+ "' "
						+ "WHERE rbrElUstNast = 1 "
						+ "AND dozvPromUpPredStudomat != '"
						+ pDozvPromUpPredStudomat
						+ "' "
						+ "AND sifUpGod IN "
						+ "(SELECT sifUpGod FROM tmpSifUpGod)");

				}

				// The value is reset to "N" so that a "D" chosen for zimski does not carry into
				// the ljetni update for rbrElUstNast 2.
				pDozvPromUpPredStudomat = "N";

				//rbrElUstNast = 2 (ljetni)
				if (ljsCB.isSelected()) {

					if (ljsDaRB.isSelected()) {
						pDozvPromUpPredStudomat = "D";
					}

					DbStatement.executeUpdateAndRelease("UPDATE upisGodineRbrElUstNast"
						+ " SET dozvPromUpPredStudomat = '"
						+ pDozvPromUpPredStudomat
						+ "' "
						+ "WHERE rbrElUstNast = 2 "
						+ "AND dozvPromUpPredStudomat != '"
						+ pDozvPromUpPredStudomat
						+ "' "
						+ "AND sifUpGod IN "
						+ "(SELECT sifUpGod FROM tmpSifUpGod)");

				}

			} catch (SQLException e) {

				// On an error the finally block still restores the cursor, and then the method
				// returns without super.ok, so the dialog stays open.
				MessageDialog.error(this, DbManager.interpret(e));
				return;

			} finally {

				// Returns the master to its previous record and refetches the parameters list,
				// which exists only outside PDS mode, so the new flags become visible.
				try {
					dbc.fetchAbsolute(tekuci);
					upisGodine.setPrimKey(dbc.getCurrentRow());
					upisGodine.fetchRest();
					if (upisGodineRbrElUstNastListaForm != null)
						upisGodineRbrElUstNastListaForm.refetch();

				} catch (SQLException e) {

					MessageDialog.error(this, DbManager.interpret(e));
				}

			} //finally

			super.ok();
		}

		public int getTrenutni() {
			return trenutni;
		}
	}
	
	/**
	 * Delegates to IsvuMDFrameReportPreview; the "Preview" action itself is gated by the override
	 * in init.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
