/*
 * Runs a master-detail screen for written-exam groups: a head form with one group per row, the
 * subjects in that group below it, and a second pair of lists with the group's written-exam terms
 * and the students placed in each term, all nested in split containers. init builds the four
 * forms, links them by multi-form QBE paths and master-detail key fields, and registers lookups to
 * other frames. customizeOpening then sets predefined WHERE parts on each opened lookup, chosen by
 * the lookup's name and by the current state of the forms here. Toolbar or side-bar actions reach
 * executeCustomAction, which starts the schedule printouts, the collision reports and the notice
 * frame; isActionPermittedByFrame decides when each is allowed. The caption fields that init may
 * rewrite also serve as action names, so buttons and dispatch only match while both read the same
 * field values.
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
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;

import isvu.app.standalone.gui.form.ispit.IspitGrupaPismeniForm;
import isvu.app.standalone.gui.form.ispit.PredIspitGrupaPismeniListaForm;
import isvu.app.standalone.gui.form.ispit.StudRaspPismeniListaForm;
import isvu.app.standalone.gui.form.ispit.TerminPismeniListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.ispit.DatumDialog;
import isvu.app.standalone.gui.report.ispit.KolizijaRasporedReport;
import isvu.app.standalone.gui.report.ispit.KolizijaRasporedSumarnoReport;
import isvu.app.standalone.gui.report.ispit.RaspPismeniOglasDialog;
import isvu.app.standalone.gui.report.ispit.RaspPismeniReport;
import isvu.db.wrapper.ispit.IspitGrupaPismeniWrapper;
import isvu.db.wrapper.ispit.TerminPismeniWrapper;

import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Master-detail okvir za raspored pismenih ispita po ispitnim grupama
 */

public class IspitRaspPismMDFrame extends ClassicFormFrame {

	// lista ispitnih grupa
    public static final String ISPITGRUPAPISMENI_LISTA_NAME = "raspPIspitPismeni_lista";
    /**
     * Title and class complete the list-frame triple; init passes equal literals to bindList
     * instead of these constants, so a change here must be repeated there.
     */
    public static final String ISPITGRUPAPISMENI_LISTA_TITLE = "Lista-Ispitna grupa";
    public static final String ISPITGRUPAPISMENI_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.IspitGrupaPismeniListaFrame";
    // rok
    public static final String ROK_NAME = "rok";
    /**
     * The ROK_NAME value is compared with the opened child's name in customizeOpening to select
     * the branch that filters the rok frame and its "rok2Lista" form; menu, title and class go to
     * bindLookup.
     */
    public static final String ROK_TITLE = "Rok";
    public static final String ROK_MENU = "Rok";
    public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";
    /**
     * ROK_LISTA_NAME selects its own customizeOpening branch, whose filters depend on the state of
     * the subject list rather than the head.
     */
    public static final String ROK_LISTA_NAME = "rok_lista";
    public static final String ROK_LISTA_TITLE = "Lista-Rok";
    public static final String ROK_LISTA_MENU = "Lista-Rok";
    public static final String ROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RokListaFrame";
    // predmet
    public static final String PRED_NAME = "pred";
    /**
     * PRED_NAME selects the customizeOpening branch that keeps only subjects having a rok with a
     * written part.
     */
    public static final String PRED_TITLE = "Predmet";
    public static final String PRED_MENU = "Predmet";
    public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
    /**
     * PRED_LISTA_NAME selects the branch that copies sifVU from the head and filters subjects by
     * the state of the subject list.
     */
    public static final String PRED_LISTA_NAME = "pred_lista";
    public static final String PRED_LISTA_TITLE = "Lista-Predmet";
    public static final String PRED_LISTA_MENU = "Lista-Predmet";
    public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
    // dvorana
    public static final String DVORANA_NAME = "dvorana";
    /**
     * No customizeOpening branch matches the dvorana names, so both dvorana lookups open without a
     * predefined WHERE part.
     */
    public static final String DVORANA_TITLE = "Dvorana";
    public static final String DVORANA_MENU = "Dvorana";
    public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaFrame";
    public static final String DVORANA_LISTA_NAME = "dvorana_lista";
    public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";
    public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
    public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
    // studVUOP
    public static final String STUDVUOP_NAME = "studVU";
    /**
     * STUDVUOP_NAME is "studVU"; customizeOpening filters this lookup only while the student list
     * is in IZMJENA state.
     */
    public static final String STUDVUOP_TITLE = "Student na visokom u\u010dili\u0161tu";
    public static final String STUDVUOP_MENU = "Student na visokom u\u010dili\u0161tu";
    public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
    // studZaPismeni
    public static final String ISPIT_NAME = "studZaPismeni";
    /**
     * ISPIT_NAME shares a customizeOpening branch and the canOpenLookup check with ISPITIZV_NAME,
     * so both student lists get the same filters and the same refusal in UPIT state.
     */
    public static final String ISPIT_TITLE = "Lista-Prijavljeni studenti";
    public static final String ISPIT_MENU = "Lista-Prijavljeni studenti";
    public static final String ISPIT_CLASS = "isvu.app.standalone.gui.frame.ispit.StudZaPismeniListaFrame";
    // studZaPismeniIzv
    public static final String ISPITIZV_NAME = "studZaPismeniIzv";
    /**
     * Same lookup bindings as ISPIT, only pointing at a different list frame class.
     */
    public static final String ISPITIZV_TITLE = "Lista-Prijavljeni studenti (s izvo\u0111a\u010dima)";
    public static final String ISPITIZV_MENU = "Lista-Prijavljeni studenti (s izvo\u0111a\u010dima)";
    public static final String ISPITIZV_CLASS = "isvu.app.standalone.gui.frame.ispit.StudZaPismeniIzvListaFrame";

    // naziv gumbi u toolBaru, izborniku 
    // 1) printRasp/reportRasp - ispis
    private String PRINT_RASP_OGLAS = "Za oglasnu plo\u010du - svi studenti";
    /**
     * These caption fields are not final because init replaces them with HTML link captions in GUI
     * version 2; executeCustomAction and isActionPermittedByFrame compare action strings against
     * whatever value the field holds at that moment.
     */
    private String PRINT_RASP_ASISTENT = "Za asistente - svi studenti";
    private String PRINT_RASP_ODDO = "Za oglasnu plo\u010du - od studenta do studenta";

    // 2) reportKolizijaRasporedReport - ispis
    private String KOLIZIJA = "Studenti na zadani datum";
    /**
     * Each of the four collision captions maps in executeCustomAction to a pair of codes: the
     * first selects single ("P") or summary ("S") report, the second the student group ("S" or
     * "N").
     */
    private String KOLIZIJA_N = "Neraspore\u0111eni studenti na zadani datum";
    private String KOLIZIJA_S = "Studenti na zadani datum - zbirno";
    private String KOLIZIJA_NS = "Neraspore\u0111eni studenti na zadani datum - zbirno";

    /**
     * PRINT_RASP names the version 1 menu button and a side-bar pane; PRINT_RASP2 is only used as
     * a side-bar pane title.
     */
    private String PRINT_RASP = "Ispis rasporeda";
    private String PRINT_RASP2 = "Ispis ispitnih obveza";
    /**
     * ALATI becomes plain "Obavijesti" in version 2, without HTML decoration, because there it
     * titles a task pane rather than a link.
     */
    private String ALATI = "Alati";
    /**
     * OBAVIJEST opens the rokObavijest child frame through executeCustomAction.
     */
    private String OBAVIJEST = "Obavijest uz ispitni rok";

    // lista visokih u\u010dili\u0161ta
    // userVUOPList
    public static final String USERVU_LISTA_NAME = "userVU_lista";
    /**
     * Used by the lookup that fills the head's F.sifVU from the chosen row's F.sifOrgJed.
     */
    public static final String USERVU_LISTA_TITLE = "Lista-Visoko u\u010dili\u0161te";
    public static final String USERVU_LISTA_MENU = "Lista-Visoko u\u010dili\u0161te";
    public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

	// rokObavijest
	public static final String ROKOBAVIJEST_NAME = "rokObavijest";
	/**
	 * The rokObavijest frame is opened by the OBAVIJEST action, reported as modal by
	 * isOpeningModal and given its parameters through user properties in customizeOpening.
	 */
	public static final String ROKOBAVIJEST_TITLE = "Obavijest uz ispitni rok";
	public static final String ROKOBAVIJEST_MENU = "Obavijest uz ispitni rok";
	public static final String ROKOBAVIJEST_CLASS = "isvu.app.standalone.gui.frame.basic.RokObavijestFrame";
	
    /**
     * Head form; its F.sifIspitGrupa, F.datumRok and F.sifVU values drive the filters in
     * customizeOpening and the report parameters.
     */
    protected IspitGrupaPismeniForm ispitGrupaPismeni;

    /**
     * Detail of the head bound by both F.sifIspitGrupa and F.datumRok; its FSA state selects the
     * filters for the rok and subject list lookups.
     */
    protected PredIspitGrupaPismeniListaForm predIspitGrupaPismeniLista;

    /**
     * Detail of the head by F.sifIspitGrupa and master of the student list by F.sifTerminPismeni;
     * its wrapper and cursor feed the schedule report.
     */
    protected TerminPismeniListaForm terminPismeniLista;
    
    /**
     * Students placed in the selected term; its FSA state decides which student lookups are
     * filtered and whether they may open at all.
     */
    protected StudRaspPismeniListaForm studRaspPismeniLista;

    /**
     * Only sets the help ID; the forms are created later in init.
     */
    public IspitRaspPismMDFrame() {
        super();
        setHelpIDString("ID_ispitRaspPism");
    }

    /**
     * Builds forms, layout, query links, master-detail bindings and lookups; the forms must be
     * created and added before any binding refers to them.
     */
    protected void init() {

        // nazivi poveznica za su\u010delje s bo\u010dnom trakom
        if (GUIApplicationContext.getGuiVersion() == 2) {
            KOLIZIJA = decorateHtmlLinkCaption("Studenti na zadani datum");
            KOLIZIJA_N = decorateHtmlLinkCaption("Neraspore\u0111eni studenti<br>na zadani datum");
            KOLIZIJA_S = decorateHtmlLinkCaption("Studenti na zadani<br/>datum (zbirno)");
            KOLIZIJA_NS = decorateHtmlLinkCaption("Neraspore\u0111eni studenti<br/>na zadani datum (zbirno)");

            PRINT_RASP_OGLAS = decorateHtmlLinkCaption("Za oglasnu plo\u010du<br/>(svi studenti)");
            PRINT_RASP_ASISTENT = decorateHtmlLinkCaption("Za asistente (svi studenti)");
            PRINT_RASP_ODDO = decorateHtmlLinkCaption("Za oglasnu plo\u010du (od<br/>studenta do studenta)");

            OBAVIJEST = decorateHtmlLinkCaption("Obavijest uz ispitni rok");

            ALATI = "Obavijesti";
        }

        // ispitGrupaPismeni
        ispitGrupaPismeni = new IspitGrupaPismeniForm(this) {
            @Override
            protected boolean isActionPermittedRoot(String action) {
                // Preview is allowed only while the head form is enabled and its FSA is in PODACI
                // state, i.e. a fetched row is shown.
                if (action.equals("Preview"))
                    return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
                else
                    return super.isActionPermittedRoot(action);
            }
        };
        // predIspitGrupaPismeniLista
        predIspitGrupaPismeniLista = new PredIspitGrupaPismeniListaForm(this, "Predmeti u ispitnoj grupi");
        // terminPismeniLista
        terminPismeniLista = new TerminPismeniListaForm(this, "Termini pismenog ispita");
        // studRaspPismeniLista
        studRaspPismeniLista = new StudRaspPismeniListaForm(this, "Studenti u terminu pismenog ispita");

        // Long names used for the user-defined reports of the two lists.
        terminPismeniLista.setUserDefinedReportLongName("Termin pismenog ispita");
        studRaspPismeniLista.setUserDefinedReportLongName("Student u terminu pismenog ispita");

        // Every form is registered with the frame before it is placed in containers or bound to
        // others.
        addForm(ispitGrupaPismeni);
        addForm(predIspitGrupaPismeniLista);
        addForm(terminPismeniLista);
        addForm(studRaspPismeniLista);
        
        // Layout: sp3 stacks sp1 (group over its subjects) above sp2 (terms over their students).
        SplitFrameContainer sp1 = new SplitFrameContainer();
        sp1.addTopFrameComponent(ispitGrupaPismeni);
        sp1.addBottomFrameComponent(predIspitGrupaPismeniLista);
        
        SplitFrameContainer sp2 = new SplitFrameContainer();
        sp2.addTopFrameComponent(terminPismeniLista);
        sp2.addBottomFrameComponent(studRaspPismeniLista);
        
        SplitFrameContainer sp3 = new SplitFrameContainer();
        sp3.addTopFrameComponent(sp1);
        sp3.addBottomFrameComponent(sp2);
       
        // Only the outer container is added; the four forms reach the frame through the nesting.
        addFrameComponent(sp3);

        // Multi-formQBE
        // REL: ispitGrupaPismeni <-> predIspitGrupaPismeniLista:
        predIspitGrupaPismeniLista.setMultiFormQueryEnabled(true);
        // Each detail list is switched to multi-form querying and connected to its master along
        // the given relation path; the term list is master of the students, so the chain reaches
        // two levels below the head.
        ispitGrupaPismeni.addMultiformQbeConnection(predIspitGrupaPismeniLista, "/predIspitGrupa/ispitGrupa");
        // REL: ispitGrupaPismeni <-> terminPismeniLista:
        terminPismeniLista.setMultiFormQueryEnabled(true);
        ispitGrupaPismeni.addMultiformQbeConnection(terminPismeniLista, "/terminPismeni/ispitGrupa");
        // REL: terminPismeniLista <-> studRaspPismeniLista:
        studRaspPismeniLista.setMultiFormQueryEnabled(true);
        terminPismeniLista.addMultiformQbeConnection(studRaspPismeniLista, "/studRaspPismeni/terminPismeni");

        // medjuformne veze:
        // ispitGrupaPismeni <-- predIspitGrupaPismeniLista
        Object[] bf1 = {"F.sifIspitGrupa", "F.datumRok"};  
        // Master and detail use the same field names, so one array serves both sides; the subject
        // list follows the head by group code and rok date together.
        bindMDForms(ispitGrupaPismeni, predIspitGrupaPismeniLista, bf1, bf1);
        // ispitGrupaPismeni <-- terminPismeniLista
        Object[] bf2 = {"F.sifIspitGrupa"};             
        // Terms follow the head by group code only.
        bindMDForms(ispitGrupaPismeni, terminPismeniLista, bf2, bf2);
        // terminPismeniLista <-- studRaspPismeniLista
        Object[] bf3 = {"F.sifTerminPismeni"};         
        // Students follow the selected term by its code.
        bindMDForms(terminPismeniLista, studRaspPismeniLista, bf3, bf3);
        
        // bindList
        bindList("raspPIspitPismeni_lista", "Lista-Ispitna grupa", "isvu.app.standalone.gui.frame.ispit.IspitGrupaPismeniListaFrame");
       
        // Each pair lists fields on this frame's form first and the matching fields on the
        // lookup's rows second; most pairs use identical names.
        Object[] bfFkRok = { "F.datumRok" };
        Object[] bfPkRok = { "F.datumRok" };
        Object[] bfFkPred = { "F.sifPred" };
        Object[] bfPkPred = { "F.sifPred" };
        Object[] bfFkDvorana = { "F.sifDvorana" };
        Object[] bfPkDvorana = { "F.sifDvorana" }; 
        // The ispit lookups match on JMBAG, subject and rok date; the single-field array with
        // JMBAG is passed as an extra argument to those two bindings only.
        Object[] bfFkIspit = { "F.JMBAG", "F.sifPred", "F.datumRok" };
        Object[] bfPkIspit = { "F.JMBAG", "F.sifPred", "F.datumRok" };
        Object[] bfFkSensitiveIspit = { "F.JMBAG" };
       
        Object[] bfFkStudVU = { "F.JMBAG" };
        Object[] bfPkStudVU = { "F.JMBAG" };
        
        // Here the names differ: the head's F.sifVU is paired with the lookup's F.sifOrgJed.
        Object[] bfFkOrgJed = { "F.sifVU" };
        // The rok lookup also names the "rok2Lista" form inside its frame, which customizeOpening
        // later fetches by that name; lookups are either "Lookup free" or "Lookup grid" kinds.
        Object[] bfPkOrgJed = { "F.sifOrgJed" };   
        
        // bindLookup
        // ispitGrupaPismeni --> lista visokih u\u010dili\u0161ta
        bindLookup("Lookup free", USERVU_LISTA_MENU,
                USERVU_LISTA_NAME, USERVU_LISTA_TITLE, USERVU_LISTA_CLASS, 
                ispitGrupaPismeni, /*fsBindPath*/bfFkOrgJed, /*rsBindPath*/bfPkOrgJed);
        // ispitGrupaPismeni --> rok - slo\u017Eena komponenta s listom "rok2Lista"
        bindLookup("Lookup free", ROK_MENU, ROK_NAME, ROK_TITLE, ROK_CLASS, ispitGrupaPismeni, "rok2Lista", bfFkRok, bfPkRok);
        // predIspitGrupaPismeniLista --> rokList
        bindLookup("Lookup grid", ROK_LISTA_MENU, ROK_LISTA_NAME, ROK_LISTA_TITLE, ROK_LISTA_CLASS, predIspitGrupaPismeniLista, bfFkPred, bfPkPred);
        // predIspitGrupaPismeniLista --> pred
        bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, predIspitGrupaPismeniLista, bfFkPred, bfPkPred);
        // predIspitGrupaPismeniLista --> predList
        bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS, predIspitGrupaPismeniLista, bfFkPred, bfPkPred);
        // terminPismeniLista --> dvorana
        bindLookup("Lookup free", DVORANA_MENU, DVORANA_NAME, DVORANA_TITLE, DVORANA_CLASS, terminPismeniLista, bfFkDvorana, bfPkDvorana);
        // terminPismeniLista --> dvoranaList
        bindLookup("Lookup grid", DVORANA_LISTA_MENU, DVORANA_LISTA_NAME, DVORANA_LISTA_TITLE, DVORANA_LISTA_CLASS, terminPismeniLista, bfFkDvorana, bfPkDvorana);
        // studRaspPismeniLista --> studZaPismeniLista
        bindLookup("Lookup grid", ISPIT_MENU, ISPIT_NAME, ISPIT_TITLE, ISPIT_CLASS, studRaspPismeniLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
        // studRaspPismeniLista --> studZaPismeniIzvLista
        bindLookup("Lookup grid", ISPITIZV_MENU, ISPITIZV_NAME, ISPITIZV_TITLE, ISPITIZV_CLASS, studRaspPismeniLista, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
       
        // studRaspPismeniLista --> studVUOP
        bindLookup("Lookup free", STUDVUOP_MENU, STUDVUOP_NAME, STUDVUOP_TITLE, STUDVUOP_CLASS, studRaspPismeniLista, bfFkStudVU, bfPkStudVU);
    }

    /**
     * Called for the child frame just opened (lastChild); the name of that child selects one
     * branch, and each branch sets predefined WHERE parts on the child's forms from values and FSA
     * states of the forms here. Unmatched names get no filter.
     */
    protected void customizeOpening() {

        // Most branches set their condition on the child's default form; the rok branch also
        // filters its "rok2Lista" form.
        ClassicForm childForm = lastChild.getDefaultForm();

        if ((lastChild.getName()).equals(IspitRaspPismMDFrame.ROK_NAME)) {
            // This form must exist in the rok frame, otherwise the calls on it below fail.
            ClassicForm rok2ListaForm = lastChild.getForm("rok2Lista");
            // lista rokova zadr\u017Eava multiformni QBE uvjet
            rok2ListaForm.getWrapper().setRetainMFQbeCond(true);

            // Date and group code are read from the head's wrapper fields; isNull decides which
            // optional clauses are appended.
            FormField ffDatumRok = ispitGrupaPismeni.getFormField("F.datumRok");
            WrapperField wfDatumRok = ffDatumRok.getWrapperField();
            FormField ffSifIspitGrupa = ispitGrupaPismeni.getFormField("F.sifIspitGrupa");
            WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
            
            // Three cases by head state: PRAZNO lists every rok with a written part for Studomat;
            // any state other than PRAZNO, UPIT and PODACI lists open roks from today on; UPIT and
            // PODACI list roks already used by written groups.
            if (ispitGrupaPismeni.getFsa().getState() == Fsa.PRAZNO) {
				// rokovi s pismenim dijelom ispita za Studomat
            	String dodatniUvjetGlava = " EXISTS (SELECT * FROM vrstaRok, rok" +
				" WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
				" AND rok.sifPred = pred.sifPred " +
				" AND rok.oznPismeni = 'D'" +
				" AND vrstaRok.zaStudomat = 'D')";
            	// The head condition correlates on pred.sifPred, so it filters the child's default
            	// form by subject.
            	childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
				String dodatniUvjetStavke = " rok2.oznPismeni = 'D' AND vrstaRok.zaStudomat = 'D'";
				// The list form uses the alias rok2, so its conditions name rok2 columns directly.
				rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
			}
            else if (ispitGrupaPismeni.getFsa().getState() != Fsa.UPIT &&
            		ispitGrupaPismeni.getFsa().getState() != Fsa.PODACI) {
				// nezaklju\u010deni rokovi od danas nadalje
            	String dodatniUvjetGlava = " EXISTS (SELECT * FROM vrstaRok, rok" +
				" WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
				" AND rok.sifPred = pred.sifPred " +
				" AND rok.oznPismeni = 'D'" +
				" AND vrstaRok.zaStudomat = 'D'" +
				" AND rok.oznZakljuc = 'N'" +
				" AND rok.datumRok >= TODAY";
            	// With a head date set, the subquery is narrowed to that exact date; with none,
            	// every date from today on passes.
            	if (!wfDatumRok.isNull())   
    				dodatniUvjetGlava += " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
            	// The closing parenthesis is appended only after the optional date clause, so the
            	// clause lands inside the EXISTS subquery.
            	dodatniUvjetGlava += ")";
            	
            	childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
				// Item condition: open, written, from today, of a rok kind with zaStudomat 'D'.
				String dodatniUvjetStavke = " rok2.oznZakljuc = 'N' " + 
				" AND rok2.oznPismeni = 'D' AND rok2.datumRok >= TODAY" +
				" AND EXISTS (SELECT * FROM vrstaRok WHERE vrstaRok.zaStudomat = 'D' " +
				"AND vrstaRok.oznvrstaRok = rok2.oznVrstaRok)";
				// Same optional narrowing to the head date as in the head condition.
				if (!wfDatumRok.isNull())   
					dodatniUvjetStavke += " AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted();
				// rok samo za predmete koji ve\u0107 nisu dodani u ispitnu grupu
				dodatniUvjetStavke +=  " AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
				" WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
				" AND predIspitGrupa.sifPred = rok2.sifPred" +
				" AND predIspitGrupa.datumRok = rok2.datumRok" +
				" AND ispitGrupa.vrstaIspita = 'P')";
				// The NOT EXISTS part hides roks whose subject and date already sit in any group
				// with vrstaIspita 'P'.
				rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
            }
			else {
				// rokovi koji ve\u0107 postoje u ispitnim grupama
				String dodatniUvjetGlava = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa, rok " +
				"WHERE rok.sifPred = pred.sifPred " +
				"AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa " + 
				"AND predIspitGrupa.sifPred = rok.sifPred " +
				"AND predIspitGrupa.datumRok = rok.datumRok " +
				"AND ispitGrupa.vrstaIspita = 'P'";
				
				// In UPIT the head's values are not added; in PODACI a non-null date and group
				// code narrow the subquery, e.g. group 15 yields the extra clause on
				// ispitGrupa.sifIspitGrupa with that quoted value.
				if (ispitGrupaPismeni.getFsa().getState() != Fsa.UPIT)	
				{	
					if (!wfDatumRok.isNull())   
						dodatniUvjetGlava += " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
					if (!wfSifIspitGrupa.isNull())   
						dodatniUvjetGlava += " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();	
				}
				// Parenthesis closes the EXISTS after the optional clauses.
				dodatniUvjetGlava += ")";
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetGlava);
				
				// List condition mirrors the head condition but correlates on rok2 and needs no
				// join to rok.
				String dodatniUvjetStavke = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa " +
				"WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa " + 
				"AND predIspitGrupa.sifPred = rok2.sifPred " +
				"AND predIspitGrupa.datumRok = rok2.datumRok " +
				"AND ispitGrupa.vrstaIspita = 'P'";
				// Same rule: only outside UPIT does the head narrow the list.
				if (ispitGrupaPismeni.getFsa().getState() != Fsa.UPIT)
				{					
					if (!wfDatumRok.isNull()) {
						dodatniUvjetStavke += " AND rok2.datumRok = " + wfDatumRok.getQuotedFormatted();
					}
					if (!wfSifIspitGrupa.isNull()) {
						dodatniUvjetStavke += " AND ispitGrupa.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted();
					}
				}
				dodatniUvjetStavke += ")";
				// Both forms of the rok frame now carry matching conditions.
				rok2ListaForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjetStavke);
			}
        } else if ((lastChild.getName()).equals(IspitRaspPismMDFrame.ROK_LISTA_NAME)) {
			// lista rokova za predmete ispitne grupe
			
        	// Dodjeljivanje sifVU u QBE proslije\u0111ene forme
            FormField ffDatumRok = ispitGrupaPismeni.getFormField("F.datumRok");
            // Rok list branch: the head date is read here and, in IZMJENA and PODACI, quoted into
            // the condition without a null check.
            WrapperField wfDatumRok = ffDatumRok.getWrapperField();
            
            FormField ffSifVU = ispitGrupaPismeni.getFormField("F.sifVU");
            WrapperField wfSifVU = ffSifVU.getWrapperField();
            WrapperField wfSifVUC = childForm.getFormField("F.predSifVU").getWrapperField();
            // A non-null head sifVU becomes the QBE string of the child's F.predSifVU, pre-filling
            // the child's query with the institution.
            if (!wfSifVU.isNull())
            	wfSifVUC.setQbeString(wfSifVU.getValue().toString());
            
			// Filters follow the subject list state, not the head: IZMJENA lists open written roks
			// on the head date not yet in a written group; UPIT lists roks already in such groups;
			// PODACI lists written roks on the head date; any other state adds nothing.
			if ( predIspitGrupaPismeniLista.getFsa().getState() ==  Fsa.IZMJENA)		
			{
				// odaberi rokove koji nisu dodani
				String dodatniUvjet = " rok.oznZakljuc = 'N' " + 
				" AND rok.oznPismeni = 'D' AND vrstaRok.zaStudomat = 'D'" +
				" AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() +
				" AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
				" WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
				" AND predIspitGrupa.sifPred = rok.sifPred" +
				" AND predIspitGrupa.datumRok = rok.datumRok" +
				" AND ispitGrupa.vrstaIspita = 'P')";               
				// Applies the IZMJENA condition to the child's default form.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
			else if (predIspitGrupaPismeniLista.getFsa().getState() == Fsa.UPIT) {
				// prika\u017Ei samo rokove koji su dodani
				String dodatniUvjet = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
				" WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" + 
				" AND predIspitGrupa.sifPred = rok.sifPred" +
				" AND predIspitGrupa.datumRok = rok.datumRok" +
				" AND ispitGrupa.vrstaIspita = 'P')";
				// Copies the head date's raw text into that same head field's QBE string, only
				// when the text is non-empty.
				String valDatumRok = ffDatumRok.getRawValue().toString();
				if (!valDatumRok.equals(""))
					wfDatumRok.setQbeString(valDatumRok);
				// Applies the UPIT condition, which does not use the head date.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			} 
			else if ( predIspitGrupaPismeniLista.getFsa().getState() == Fsa.PODACI ) {
				// rokovi s pismenim dijelom na datum ispitne grupe
				String dodatniUvjet = " rok.oznPismeni = 'D' AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
				// Applies the PODACI condition on the head date.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
        } else if ((lastChild.getName()).equals(IspitRaspPismMDFrame.PRED_NAME)) {
			// filtriraj predmete koji imaju rok s pismenim dijelom
	        FormField ffDatumRok = ispitGrupaPismeni.getFormField("F.datumRok");
	        // Subject branch: applies in every state, with the date clause only when the head has
	        // a date.
	        WrapperField wfDatumRok = ffDatumRok.getWrapperField();		
				String dodatniUvjet = " EXISTS (SELECT * FROM vrstaRok, rok" +
				" WHERE vrstaRok.oznVrstaRok = rok.oznVrstaRok " +
				" AND rok.sifPred = pred.sifPred " +
				" AND rok.oznPismeni = 'D' AND vrstaRok.zaStudomat = 'D'";
				// Without a head date the subquery accepts any rok date.
				if (!wfDatumRok.isNull())
				{
					dodatniUvjet += " AND rok.datumRok = " + wfDatumRok.getQuotedFormatted();
				}
				// zatvaranje
				dodatniUvjet += ")";
				// The closing parenthesis was appended just above, after the optional date clause.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        } else if ((lastChild.getName()).equals(IspitRaspPismMDFrame.PRED_LISTA_NAME)) {
			// lista predmeta za ispitnu grupu
        	        	
        	// Dodjeljivanje sifVU u QBE proslije\u0111ene forme
            FormField ffDatumRok = ispitGrupaPismeni.getFormField("F.datumRok");
            // Subject list branch mirrors the rok list branch but writes sifVU into the child's
            // F.sifVU field.
            WrapperField wfDatumRok = ffDatumRok.getWrapperField();
            
            FormField ffSifVU = ispitGrupaPismeni.getFormField("F.sifVU");
            WrapperField wfSifVU = ffSifVU.getWrapperField();
            WrapperField wfSifVUC = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wfSifVU.isNull())
            	wfSifVUC.setQbeString(wfSifVU.getValue().toString());
			
			// IZMJENA: subjects with an open written rok on the head date that is not yet in any
			// written group.
			if ( predIspitGrupaPismeniLista.getFsa().getState() == Fsa.IZMJENA)		
			{			
				// predmeti s nezaklju\u010denim rokom koji jo\u0161 nije dodan u ispitnu grupu
				String dodatniUvjet = " EXISTS (SELECT * FROM rok, vrstaRok WHERE rok.sifPred = pred.sifPred " +
				" AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
				" AND rok.oznZakljuc = 'N' " +
				" AND rok.oznPismeni = 'D' AND vrstaRok.zaStudomat = 'D' AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() +
				" AND NOT EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
				" WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
				" AND predIspitGrupa.sifPred = rok.sifPred" +
				" AND predIspitGrupa.datumRok = rok.datumRok" +
				" AND ispitGrupa.vrstaIspita = 'P'))";
				// Applies the IZMJENA condition to the child's default form.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
			else if (predIspitGrupaPismeniLista.getFsa().getState() == Fsa.UPIT) {
				// prika\u017Ei samo predmete koji su ve\u0107 dodani
				String dodatniUvjet = " EXISTS (SELECT * FROM predIspitGrupa, ispitGrupa" +
				" WHERE predIspitGrupa.sifPred = pred.sifPred " + 
				" AND predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa" +
				" AND ispitGrupa.vrstaIspita = 'P')";
				// UPIT: subjects already in some written group, independent of date.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			} else if ( predIspitGrupaPismeniLista.getFsa().getState() == Fsa.PODACI ) {
				// predmeti s rokom s pismenim dijelom na datum ispitne grupe
				String dodatniUvjet = " EXISTS (SELECT * FROM rok, vrstaRok" +
				" WHERE rok.sifPred = pred.sifPred " +
				" AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
				" AND rok.oznPismeni = 'D' AND vrstaRok.zaStudomat = 'D'" +
				" AND rok.datumRok = " + wfDatumRok.getQuotedFormatted() +
				")";
				// PODACI: subjects with a written rok on the head date; other states set no
				// condition.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
        } else if (((lastChild.getName()).equals(IspitRaspPismMDFrame.ISPIT_NAME)) || (lastChild.getName()).equals(IspitRaspPismMDFrame.ISPITIZV_NAME)) {
            // Both student lookups are filtered by the head's group code; the student list's state
            // picks the variant.
            FormField ffSifIspitGrupa = ispitGrupaPismeni.getFormField("F.sifIspitGrupa");
            WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
			
            // IZMJENA: only students of this group with daRasp 'N' and an empty oznVrOslob.
            if (studRaspPismeniLista.getFsa().getState() == Fsa.IZMJENA) {
				// neraspore\u0111eni studenti ove ispitne grupe
				String dodatniUvjet = " studZaPismeni.daRasp = 'N' AND studZaPismeni.oznVrOslob = ''" +
				" AND studZaPismeni.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted(); 
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            } else {
				// PODACI: every student of the group; in other states no condition is set.
				if (studRaspPismeniLista.getFsa().getState() == Fsa.PODACI) {
					// studenti ove ispitne grupe
					String dodatniUvjet = " studZaPismeni.sifIspitGrupa = " +  wfSifIspitGrupa.getQuotedFormatted();
					childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
				}
            }
        } else if ((lastChild.getName()).equals(IspitRaspPismMDFrame.STUDVUOP_NAME)) {
            // The studVU lookup is restricted only in IZMJENA, to JMBAGs from the same student
            // subquery as the branch above.
            FormField ffSifIspitGrupa = ispitGrupaPismeni.getFormField("F.sifIspitGrupa");
            WrapperField wfSifIspitGrupa = ffSifIspitGrupa.getWrapperField();
			
			// neraspore\u0111eni studenti ove ispitne grupe
			if (studRaspPismeniLista.getFsa().getState() ==  Fsa.IZMJENA){
				String dodatniUvjet = " studVUOP.JMBAG IN (SELECT studZaPismeni.JMBAG FROM studZaPismeni " +
				" WHERE studZaPismeni.daRasp = 'N' AND studZaPismeni.oznVrOslob = ''" +
				" AND studZaPismeni.sifIspitGrupa = " + wfSifIspitGrupa.getQuotedFormatted() + ")"; 
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
        } else if ((lastChild.getName()).equals(IspitRaspPismMDFrame.ROKOBAVIJEST_NAME)) {
			// obavijest uz rok odabranog predmeta ispitne grupe
			WrapperField wfSifVU = ispitGrupaPismeni.getFormField("F.sifVU").getWrapperField();
			// Subject, date and rok kind come from the current subject list row, sifVU from the
			// head.
			WrapperField wfSifPred = predIspitGrupaPismeniLista.getFormField("F.sifPred").getWrapperField();
			WrapperField wfDatumRok = predIspitGrupaPismeniLista.getFormField("F.datumRok").getWrapperField();
			WrapperField wfOznVrstaRok = predIspitGrupaPismeniLista.getFormField("F.oznVrstaRok").getWrapperField();

			// parametri za formu obavijesti
			ClassicForm rokObavijestForm = lastChild.getForm(IspitRaspPismMDFrame.ROKOBAVIJEST_NAME);
			// Parameters reach the notice form as user properties under its own property names; a
			// null subject is stored as an empty string.
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_VU"), wfSifVU.getInteger().toString());
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_PRED"), wfSifPred.isNull() ? "" : wfSifPred.getInteger().toString());
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("DATUM_ROK"), wfDatumRok.getFormatted());
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("OZN_VRSTA_ROK"), wfOznVrstaRok.getString().toString());
			
			// The query runs only when subject, date and rok kind are all set; otherwise the form
			// opens unqueried.
			if (!wfSifPred.isNull() && !wfDatumRok.isNull() && !wfOznVrstaRok.isNull())
			{	
				String dodatniUvjet = " rokObavijest.sifPred = " + wfSifPred.getQuotedFormatted() +
				" AND rokObavijest.datumRok = " + wfDatumRok.getQuotedFormatted() +
				" AND rokObavijest.oznVrstaRok = " + wfOznVrstaRok.getQuotedFormatted();               
				// The predefined WHERE part is set between initQuery and confirmQuery, so the
				// query confirmed next already carries it.
				childForm.initQuery();
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
				childForm.confirmQuery();
			}
		}
    }

    /**
     * values[0] is the lookup name; for the two student lists the group code is stored before the
     * state check, so it is set even when opening is refused.
     */
    @Override
    public boolean canOpenLookup(Object[] values) {
    	
        if (values[0].equals(IspitRaspPismMDFrame.ISPIT_NAME) || values[0].equals(IspitRaspPismMDFrame.ISPITIZV_NAME)) {
        	// \u0161ifra ispitne grupe za listu prijavljenih studenata
        	UserPropertyManager.setUserProperty("SIF_ISPITGRUPA", ispitGrupaPismeni.getFormField("F.sifIspitGrupa").
        			getWrapperField().getQuotedFormatted());
        	
            // While the student list is in UPIT the lookup is refused with a message; otherwise
            // the inherited check decides.
            if (studRaspPismeniLista.getFsa().getState() == Fsa.UPIT) {
                MessageDialog.information(this, "U dohvatu nije mogu\u0107e koristiti ovu opciju!");
                return false;
            }
        }
        
        return super.canOpenLookup(values);
    }

    /**
     * Version 1 gets toolbar menu buttons; any other version gets side-bar task panes with link
     * buttons built from the same caption fields.
     */
    @Override
    public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 1){
            // One dropdown holds the three schedule prints, then a separator, then the four
            // collision reports.
            addCustomToolbarMenuButton(
            		new ToolbarMenuButton(PRINT_RASP), 
            		new JComponent[] { 
            				new JMenuItem(PRINT_RASP_OGLAS),
            				new JMenuItem(PRINT_RASP_ODDO),    
                            new JMenuItem(PRINT_RASP_ASISTENT),
                            new JSeparator(),
                            new JMenuItem(KOLIZIJA),
                            new JMenuItem(KOLIZIJA_N),
                            new JMenuItem(KOLIZIJA_S),
                            new JMenuItem(KOLIZIJA_NS)
                            });   
            // ALATI holds only the notice action.
            addCustomToolbarMenuButton(
            		new ToolbarMenuButton(ALATI), 
            		new JComponent[] { 
            				new JMenuItem(OBAVIJEST)
						});   
        }
        else {
            // In the side bar the collision reports get their own pane, titled PRINT_RASP2.
            addCustomSideBarTaskPane(PRINT_RASP2,
            		new JComponent[] {
                    createLinkButtonForSideBar(KOLIZIJA),
                    createSideBarGap(),
                    createLinkButtonForSideBar(KOLIZIJA_N),
                    createSideBarGap(),
                    createLinkButtonForSideBar(KOLIZIJA_S),
                    createSideBarGap(),
                    createLinkButtonForSideBar(KOLIZIJA_NS)});
            addCustomSideBarTaskPane(PRINT_RASP,
            		new JComponent[] {
                    createLinkButtonForSideBar(PRINT_RASP_OGLAS),
                    createSideBarGap(),
                    createLinkButtonForSideBar(PRINT_RASP_ODDO),
                    createSideBarGap(),
                    createLinkButtonForSideBar(PRINT_RASP_ASISTENT)});
            addCustomSideBarTaskPane(ALATI,
            		new JComponent[] {
                    createLinkButtonForSideBar(OBAVIJEST)});
            // The "Aktivno polje" pane starts collapsed.
            setTaskPaneCollapsed("Aktivno polje", true);
        }
    }

    /**
     * Dispatches by comparing the action with the caption fields, so captions must be distinct.
     */
    @Override
    public void executeCustomAction(String action){
        // Schedule types: 1 for the notice board, 2 for assistants, 3 for the notice board from
        // student to student.
        if (action.equals(PRINT_RASP_OGLAS))
        		printRaspPismeni(1);
        else if (action.equals(PRINT_RASP_ASISTENT))
        		printRaspPismeni(2);
        else if (action.equals(PRINT_RASP_ODDO))
        		printRaspPismeni(3);
        else if (action.equals(KOLIZIJA))
    		try {
    			// A CustomException from the collision report becomes a warning message on the
    			// frame instead of propagating.
    			printRaspKolizija("P", "S");
			} catch (CustomException e) {
				setMessage(e.getMessage(), Message.WARNING);
			}
        else if (action.equals(KOLIZIJA_N))
    		try {
    			printRaspKolizija("P", "N");
			} catch (CustomException e) {
				setMessage(e.getMessage(), Message.WARNING);
			}
        else if (action.equals(KOLIZIJA_S))
    		try {
    			printRaspKolizija("S", "S");
			} catch (CustomException e) {
				setMessage(e.getMessage(), Message.WARNING);
			}
        else if (action.equals(KOLIZIJA_NS))
    		try {
    			printRaspKolizija("S", "N");
			} catch (CustomException e) {
				setMessage(e.getMessage(), Message.WARNING);
			}
        else if (action.equals(OBAVIJEST)) {
			// Opens the notice frame with the same name, title, class triple used for lookups;
			// customizeOpening then fills its parameters.
			Object[] values = { IspitRaspPismMDFrame.ROKOBAVIJEST_NAME, IspitRaspPismMDFrame.ROKOBAVIJEST_TITLE, IspitRaspPismMDFrame.ROKOBAVIJEST_CLASS};
			openChild(values);
        }
    }
    
    // obavijest uz ispitni rok otvara se modalno
    @Override
    protected boolean isOpeningModal(Object[] values) {
    	// Compared by reference with the constant; any other name defers to the inherited rule.
    	if (  values[0]== IspitRaspPismMDFrame.ROKOBAVIJEST_NAME)
    	{
    		return true;
    	}
    	
    	return super.isOpeningModal(values);
    }
    
    @Override
    protected boolean isActionPermittedByFrame(String action) {
        // Schedule prints are refused when objavRaspPismeni is "N" or "P"; otherwise they need the
        // head in a data state and enabled.
        if ((action.equals(PRINT_RASP_OGLAS))||(action.equals(PRINT_RASP_ASISTENT))||
        	(action.equals(PRINT_RASP_ODDO))){
			// ispis rasporeda nije dopu\u0161ten za oznake objave "N" i "P"
			if ( ispitGrupaPismeni.getFormField("F.objavRaspPismeni").getWrapperField().getString().equals("N") ||
					ispitGrupaPismeni.getFormField("F.objavRaspPismeni").getWrapperField().getString().equals("P") )
				return false;
			else        
				return ispitGrupaPismeni.getFsa().isDataState() && !ispitGrupaPismeni.getFormFsa().isDisabled();
        } else if ((action.equals(PRINT_RASP))||(action.equals(ALATI))||
        	(action.equals(KOLIZIJA))||(action.equals(KOLIZIJA_N))||
        	(action.equals(KOLIZIJA_NS))||(action.equals(KOLIZIJA_S))
        	)
            return ispitGrupaPismeni.getFsa().isDataState() && !ispitGrupaPismeni.getFormFsa().isDisabled();
        else if (action.equals(OBAVIJEST))
        	// ispitna grupa s podacima i predmet u stabilnom stanju
        	return ispitGrupaPismeni.getFsa().isDataState() && predIspitGrupaPismeniLista.getFsa().isStableState();
        
		// Actions not named above keep the inherited permission.
		return super.isActionPermittedByFrame(action);
    }

    /**
     * Builds the schedule report for the current term list; tipReport is 1, 2 or 3 as mapped in
     * executeCustomAction.
     */
    private void printRaspPismeni(int tipReport) {
    	
    	terminPismeniLista.getDbCursor();
        
        TerminPismeniWrapper terminPismeni  = (TerminPismeniWrapper)terminPismeniLista.getWrapper();
        
    	IspitGrupaPismeniWrapper ispitGrupaPismeniW = (IspitGrupaPismeniWrapper) ispitGrupaPismeni.getWrapper();
    	
		// With two or more subjects the dialog offers group options; e.g. one subject and type 3
		// leaves both flags false and skips the dialog, while one subject and type 1 still shows
		// it.
		boolean okGroup = false, okDialog = false;
		// koliko ima predmeta povezanih sa ispitnom grupom
		if (predIspitGrupaPismeniLista.getRowCount() > 1)
		{
			okGroup = true;
			okDialog = true;
		}
		
		// dijalog se uvijek prikazuje osim za ispis od studenta do studenta s jednim predmetom
		if (tipReport != 3)
			okDialog = true;
    	
		// The dialog is built even when it will not be shown; its height depends on type and on
		// whether group options appear.
		RaspPismeniOglasDialog raspPismeniOglasDialog = new RaspPismeniOglasDialog(getMainFrame(), okGroup, tipReport);
		
		if (tipReport == 3){
			if (okGroup)
				raspPismeniOglasDialog.setSize(new Dimension(200,130));
		}
		else if (tipReport == 2){
			if (okGroup)
				raspPismeniOglasDialog.setSize(new Dimension(200,260));
			else
				raspPismeniOglasDialog.setSize(new Dimension(200,220));
		}
		else {
			if (okGroup)
				raspPismeniOglasDialog.setSize(new Dimension(200,220));			
			else
				raspPismeniOglasDialog.setSize(new Dimension(200,180));
		}

		if (okDialog)
		{
			raspPismeniOglasDialog.setLocation(GUIApplicationContext.getCenteredOnParent(raspPismeniOglasDialog,this));
			raspPismeniOglasDialog.setVisible(true);
			
			// Cancelling the dialog ends without building a report.
			if (raspPismeniOglasDialog.isCanceled())
				return;
		}
		
		// The report reads the term wrapper and the term list's database cursor.
		RaspPismeniReport raspPismeniReport = new RaspPismeniReport(terminPismeni, terminPismeniLista.getDbCursor());
		
		setWaitCursor();

		try {
			// When preparation returns true the default cursor is restored before preview; preview
			// runs whatever the result, and finally restores the cursor in every case.
			if(raspPismeniReport.prirediReport(tipReport)){
				setDefaultCursor();
			}
			raspPismeniReport.preview();
		}
		catch (SQLException e) {
			// An SQLException is shown as an error dialog with the database manager's
			// interpretation.
			MessageDialog.error(this, DbManager.interpret(e));
		}
		finally {
			setDefaultCursor();
		}
    }
    
	/**
	 * vrstaReporta "P" gives the single report, anything else the summary; grupaStudenata is
	 * passed through unchanged.
	 */
	private void printRaspKolizija(String vrstaReporta, String grupaStudenata) throws CustomException {
		WrapperField ukStudPismeni = ispitGrupaPismeni.getFormField("F.ukStudPismeni").getWrapperField();

		// With zero registered students for the written part only an error dialog is shown.
		if (ukStudPismeni.getIntValue() == 0)
        {
            MessageDialog.error("Nije prijavljen niti jedan student koji treba \n"
                    + "pristupiti pismenom dijelu ispita.");
        } else {
			// The user picks the date for which students' exam obligations are listed.
			DatumDialog datumDialog = new DatumDialog(this, "Ispitne obveze studenata na zadani datum");
			datumDialog.setSize(new Dimension(300,135));
			
			// centrirano u odnosu na parent
			datumDialog.setLocation(GUIApplicationContext.getCenteredOnParent(datumDialog,this));
			datumDialog.setVisible(true);
			
			// Cancelling ends without a report.
			if (datumDialog.isCanceled())
				return;

            // izvan razvojne aplikacije datum ne smije biti u pro\u0161losti
            if (!DevApplication.isDevApp())
            if (datumDialog.getDateFieldDatum().getDate().compareTo(DateField.getToday()) == -1)
            {
    			// Outside the development application a date before today is refused.
    			MessageDialog.error("Datum mora biti ve\u0107i ili jednak dana\u0161njem datumu");
    			return;
            }

			setWaitCursor();
			
			// These head fields are cast to IntegerField, DateField and CharField below, so their
			// wrappers must be of those types.
			WrapperField sifIspitGrupa = ispitGrupaPismeni.getFormField("F.sifIspitGrupa").getWrapperField();
			WrapperField datumRok = ispitGrupaPismeni.getFormField("F.datumRok").getWrapperField();
			WrapperField vrstaIspita = ispitGrupaPismeni.getFormField("F.vrstaIspita").getWrapperField();
			
			// "P" - pojedina\u010dni ispis, ina\u010de zbirni
			if (vrstaReporta == "P")
			{
				// The title embeds the chosen date in its formatted form.
				KolizijaRasporedReport report = new KolizijaRasporedReport("ISPITNE OBVEZE na dan " + datumDialog.getDateFieldDatum().getFormatted() + ".",
					(IntegerField) sifIspitGrupa, (DateField) datumRok, (CharField) vrstaIspita,
					grupaStudenata, datumDialog.getDateFieldDatum(), this);
				// The wait cursor is reset before preview, since preview may show a window.
				setDefaultCursor();
				report.preview();
			}
			else
			{
				// Same arguments as the single report, only the summary class differs.
				KolizijaRasporedSumarnoReport report = new KolizijaRasporedSumarnoReport("ISPITNE OBVEZE na dan " + datumDialog.getDateFieldDatum().getFormatted() + ".",
						(IntegerField) sifIspitGrupa, (DateField) datumRok, (CharField) vrstaIspita,
						grupaStudenata, datumDialog.getDateFieldDatum(), this);
				setDefaultCursor();
				report.preview();
			}
		}
	}

	/**
	 * Delegates preview of this frame to the shared master-detail report preview.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
	
}
