/*
 * Builds the window for scheduling students to check terms, as a four-level master-detail chain:
 * course delivery, check, check term, and the students placed in that term. Each level's rows are
 * filtered by the selected row above it through multi-form query links and key-field bindings.
 * Lookups fill in keys. canOpenLookup decides whether a lookup may open, and customizeOpening then
 * narrows the rows it offers from the current selections. Extra actions print the schedule in two
 * layouts and, for super users, withdraw a published term schedule. Insert, update and delete are
 * disabled while the root row's zakljucanoPracenje value is "D".
 */
package isvu.app.standalone.gui.frame.kontpracenje;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.kontpracenje.IzvPredSemAGForm;
import isvu.app.standalone.gui.form.kontpracenje.ProvjeraKP2ListaForm;
import isvu.app.standalone.gui.form.kontpracenje.StudRaspProvjeraKPListaForm;
import isvu.app.standalone.gui.form.kontpracenje.TerminProvjera2KPListaForm;
import isvu.app.standalone.gui.report.kontpracenje.RaspProvjeraKPOglasDialog;
import isvu.app.standalone.gui.report.kontpracenje.RaspProvjeraKPReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.kontpracenje.IzvPredSemAGWrapper;
import isvu.db.wrapper.kontpracenje.ProvjeraKPWrapper;
import isvu.db.wrapper.kontpracenje.StudOPWrapper;
import isvu.db.wrapper.kontpracenje.StudRaspProvjeraKPWrapper;
import isvu.db.wrapper.kontpracenje.TerminProvjeraKPWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Everything is wired in init. The framework then calls back into canOpenLookup, customizeOpening,
 * isActionPermittedByFrame and executeCustomAction by lookup name or action caption.
 */
public class Raspored2KPMDFrame extends ClassicFormFrame {
    /**
     * Registered through bindList in init as the list frame for the root form.
     */
    public static final String IZVPREDSEMAG_LISTA_NAME = "izvPredSemAG_lista";
    public static final String IZVPREDSEMAG_LISTA_TITLE = "Lista-Izvedba predmeta u akademskoj godini";
    public static final String IZVPREDSEMAG_LISTA_CLASS = "isvu.app.standalone.gui.frame.kontpracenje.IzvPredSemAGListaFrame";

    /**
     * These captions are not final because init rewrites them for GUI version 2. The same fields
     * are used to build the buttons and to match action names in executeCustomAction and
     * isActionPermittedByFrame, so captions and comparisons stay equal.
     */
    private String ALATI = "Alati";
    private String OBJAVARASP = "Od-objavi raspored za provjeru";

    // LOOKUP PARAMETERS
    public static final String VRPROVJERA_NAME = "vrProvjera";
    /**
     * Each lookup has NAME, TITLE, MENU and CLASS constants. The NAME values are what
     * canOpenLookup and customizeOpening compare against, with lastChild.getName() or
     * mainFramePar[0].
     */
    public static final String VRPROVJERA_TITLE = "Vrste provjere";
    public static final String VRPROVJERA_MENU = "Vrste provjere";
    public static final String VRPROVJERA_CLASS =
            "isvu.app.standalone.gui.frame.basic.VrProvjeraFrame";

    public static final String VRPROVJERA_LISTA_NAME = "vrProvjera_lista";
    public static final String VRPROVJERA_LISTA_TITLE = "Lista-Vrste provjere";
    public static final String VRPROVJERA_LISTA_MENU = "Lista-Vrste provjere";
    public static final String VRPROVJERA_LISTA_CLASS =
            "isvu.app.standalone.gui.frame.basic.VrProvjeraListaFrame";

    /**
     * The two predmet lookups are bound to the root form. They are the only lookups whose opening
     * goes through the else branch of customizeOpening, which copies sifVU into the lookup.
     */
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
    public static final String DVORANA_TITLE = "Dvorana na visokom učilištu";
    public static final String DVORANA_MENU = "Dvorana na visokom učilištu";
    public static final String DVORANA_CLASS =
            "isvu.app.standalone.gui.frame.basic.DvoranaFrame";

    public static final String DVORANA_LISTA_NAME = "dvorana_lista";
    public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana na visokom učilištu";
    public static final String DVORANA_LISTA_MENU = "Lista-Dvorana na visokom učilištu";
    public static final String DVORANA_LISTA_CLASS =
            "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";

    public static final String OSOBA_NAME = "osoba";
    public static final String OSOBA_TITLE = "Osoba";
    public static final String OSOBA_MENU = "Osoba";
    public static final String OSOBA_CLASS =
            "isvu.app.standalone.gui.frame.basic.OsobaFrame";

    public static final String OSOBA_LISTA_NAME = "osoba_lista";
    public static final String OSOBA_LISTA_TITLE = "Lista-Osoba";
    public static final String OSOBA_LISTA_MENU = "Lista-Osoba";
    public static final String OSOBA_LISTA_CLASS =
            "isvu.app.standalone.gui.frame.basic.OsobaListaFrame";

    /**
     * Bound to the term form, mapping its F.oznOsobaProvjera onto the lookup's F.oznOsoba.
     * customizeOpening limits the persons offered to izvodjac rows.
     */
    public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
    public static final String VOSOBAUSTPUB_TITLE = "Osoba - izvođač predmeta";
    public static final String VOSOBAUSTPUB_MENU = "Osoba";
    public static final String VOSOBAUSTPUB_CLASS =
            "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

    public static final String VOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
    public static final String VOSOBAUSTPUB_LISTA_TITLE = "Lista osoba izvođača predmeta";
    public static final String VOSOBAUSTPUB_LISTA_MENU = "Lista osoba izvođača predmeta";
    public static final String VOSOBAUSTPUB_LISTA_CLASS =
            "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";


    /**
     * The registered-students lookup for the placed-students form. It may open only when the
     * selected check has F.explPrijava not equal to "N".
     */
    public static final String PRIJAVASTUD_LISTA_NAME = "prijavaProvjeraKP_lista";
    public static final String PRIJAVASTUD_LISTA_TITLE = "Lista - Prijavljeni studenti";
    public static final String PRIJAVASTUD_LISTA_MENU = "Lista - Prijavljeni studenti";
    public static final String PRIJAVASTUD_LISTA_CLASS =
            "isvu.app.standalone.gui.frame.kontpracenje.PrijavaProvjeraKPListaFrame";

    /**
     * The enrolled-students lookup for the placed-students form. It is the alternative to the
     * registered list and is refused when F.explPrijava is "D".
     */
    public static final String STUDUPISALIPRED_LISTA_NAME = "studUpisaliPred_lista";
    public static final String STUDUPISALIPRED_LISTA_TITLE = "Lista - Studenati koji su upisali predmet ove ak.god";
    public static final String STUDUPISALIPRED_LISTA_MENU = "Lista - Studenati koji su upisali predmet ove ak.god";
    public static final String STUDUPISALIPRED_LISTA_CLASS =
            "isvu.app.standalone.gui.frame.kontpracenje.StudOPListaFrame";

    /**
     * PRINT_RASP is never decorated. In GUI version 2 it only titles the side-bar pane, while the
     * two item captions are replaced in init.
     */
    private String PRINT_RASP_OGLAS = "Ispis rasporeda za oglasnu ploču";
    private String PRINT_RASP_ASISTENT = "Ispis rasporeda za asistente";
    private String PRINT_RASP = "Ispis rasporeda";

    // FORME
    protected IzvPredSemAGForm izvPredSemAGForm;
    /**
     * The four forms, top to bottom of the master-detail chain. They are created and linked in
     * init and read by every other method here.
     */
    protected ProvjeraKP2ListaForm provjeraKPListaForm;
    protected TerminProvjera2KPListaForm terminProvjeraKPListaForm;
    protected StudRaspProvjeraKPListaForm studRaspProvjeraKPListaForm;

    /**
     * Only sets the help topic; forms and bindings are created later in init.
     */
    public Raspored2KPMDFrame() {
        setHelpIDString("ID_KontPracRaspBezOcj");
    }

    /**
     * The decorated captions are set first, so every later use of these fields sees the GUI
     * version 2 wording.
     */
    protected void init() {
        if (GUIApplicationContext.getGuiVersion() == 2) {
            OBJAVARASP = decorateHtmlLinkCaption(OBJAVARASP);
            PRINT_RASP_OGLAS = decorateHtmlLinkCaption("Za oglasnu ploču");
            PRINT_RASP_ASISTENT = decorateHtmlLinkCaption("Za asistente");
        }
        // For the root form, the root-level permission check refuses the three standard edit
        // actions, so course deliveries can only be browsed here.
        izvPredSemAGForm = new IzvPredSemAGForm(this) {
            protected boolean isActionPermittedRoot(String actionName) {
                if (actionName.equals("Unesi (F8)") ||
                        actionName.equals("Izmijeni (F9)") ||
                        actionName.equals("Obriši (F3)"))
                    return false;
                return super.isActionPermittedRoot(actionName);
            }
        };

        // The master-detail permission check of the check list likewise refuses insert, update and
        // delete. Checks are selected here and cannot be edited.
        provjeraKPListaForm = new ProvjeraKP2ListaForm(this, "Provjera") {
            protected boolean isActionPermittedMD(String actionName) {
                if (actionName.equals("Unesi (F8)") ||
                        actionName.equals("Izmijeni (F9)") ||
                        actionName.equals("Obriši (F3)"))
                    return false;
                return super.isActionPermittedMD(actionName);
            }
        };
        // A fixed condition so that the check list shows only rows whose nastavnikZaRasp column is
        // 'N'. Queries built through QBE keep this condition.
        provjeraKPListaForm.getWrapper().getQBEManager().setPredefinedWherePart(" nastavnikZaRasp = 'N'");

        terminProvjeraKPListaForm = new TerminProvjera2KPListaForm(this, "Termin");

        studRaspProvjeraKPListaForm = new StudRaspProvjeraKPListaForm(this, "Raspoređeni studenti");

        // The forms are registered in chain order, root first.
        addForm(izvPredSemAGForm);
        addForm(provjeraKPListaForm);
        addForm(terminProvjeraKPListaForm);
        addForm(studRaspProvjeraKPListaForm);

        // create two split containers and set them into third splitter
        SplitFrameContainer sp1 = new SplitFrameContainer();
        // sp1 stacks the root over the checks, sp2 stacks the terms over the placed students, and
        // sp3 stacks sp1 over sp2, giving four vertical panes.
        sp1.addTopFrameComponent(izvPredSemAGForm);
        sp1.addBottomFrameComponent(provjeraKPListaForm);

        SplitFrameContainer sp2 = new SplitFrameContainer();
        sp2.addTopFrameComponent(terminProvjeraKPListaForm);
        sp2.addBottomFrameComponent(studRaspProvjeraKPListaForm);

        SplitFrameContainer sp3 = new SplitFrameContainer();
        sp3.addTopFrameComponent(sp1);
        sp3.addBottomFrameComponent(sp2);

        // Only the outermost container is added; the inner ones are reached through it.
        addFrameComponent(sp3);

        // Establish the connection between root and detail forms.
        // Connection is based on FK of detail forms.
        provjeraKPListaForm.setMultiFormQueryEnabled(true);
        // Each detail form gets multi-form query enabled, a connection from its master using a
        // path from the detail table to the master table, and setRetainMFQbeCond(true) on its
        // wrapper. This is repeated for each of the three links.
        izvPredSemAGForm.addMultiformQbeConnection(provjeraKPListaForm, "/provjeraKP/izvPredSemAG");
        provjeraKPListaForm.getWrapper().setRetainMFQbeCond(true);

        terminProvjeraKPListaForm.setMultiFormQueryEnabled(true);
        provjeraKPListaForm.addMultiformQbeConnection(terminProvjeraKPListaForm, "/terminProvjeraKP/provjeraKP");
        terminProvjeraKPListaForm.getWrapper().setRetainMFQbeCond(true);

        studRaspProvjeraKPListaForm.setMultiFormQueryEnabled(true);
        terminProvjeraKPListaForm.addMultiformQbeConnection(studRaspProvjeraKPListaForm, "/studRaspProvjeraKP/terminProvjeraKP");
        studRaspProvjeraKPListaForm.getWrapper().setRetainMFQbeCond(true);

        // BINDINGS FOR ROOT FORM
        bindList(IZVPREDSEMAG_LISTA_NAME, IZVPREDSEMAG_LISTA_TITLE, IZVPREDSEMAG_LISTA_CLASS);

        // bf1 is the seven-field key of a check (course, year, delivery, element, check type and
        // its two ordinals). It links checks to their terms.
        Object[] bf1 = {"F.sifPred", "F.akGodina", "F.rbrIzvedba", "F.rbrElUstNast",
                "F.sifVrProvjera", "F.rbrVrProvjera", "F.rbrOdrzProvjera"};

        // Terms carry a single surrogate key, so placed students link to their term by
        // F.sifTerminProvjeraKP alone.
        Object[] bf2 = {"F.sifTerminProvjeraKP"};

        // bf3 is the four-field delivery key shared by the root form and the check list; it is the
        // prefix of bf1.
        Object[] bf3 = {"F.sifPred", "F.akGodina", "F.rbrIzvedba", "F.rbrElUstNast"};

        // Bind MD links
        bindMDForms(izvPredSemAGForm, provjeraKPListaForm, bf3, bf3);

        // The same arrays are passed as master and detail fields, so the matching columns must
        // have identical form field names on both forms.
        bindMDForms(provjeraKPListaForm, terminProvjeraKPListaForm, bf1, bf1);

        bindMDForms(terminProvjeraKPListaForm, studRaspProvjeraKPListaForm, bf2, bf2);

        // Foreign-key and primary-key field arrays for the lookups. Most names match on both
        // sides; only the person lookup maps F.oznOsobaProvjera to F.oznOsoba.
        Object[] bfFkVrProvjera = {"F.sifVrProvjera"};
        Object[] bfPkVrProvjera = {"F.sifVrProvjera"};

        Object[] bfFkPred = {"F.sifPred"};
        Object[] bfPkPred = {"F.sifPred"};

        Object[] bfFkDvorana = {"F.sifDvorana"};
        Object[] bfPkDvorana = {"F.sifDvorana"};

        // The term's examiner field is filled from the person's oznOsoba.
        Object[] bfFkOsoba = {"F.oznOsobaProvjera"};
        Object[] bfPkOsoba = {"F.oznOsoba"};

        // Both student lookups return F.JMBAG into the placed-students form.
        Object[] bfFkPrijavaStud = {"F.JMBAG"};
        Object[] bfPkPrijavaStud = {"F.JMBAG"};

        // Lookup bindings
        bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE,
                PRED_CLASS, izvPredSemAGForm, bfFkPred, bfPkPred);

        // Each lookup comes in two forms: "Lookup free" opens a single-record frame and "Lookup
        // grid" opens a list frame. Both share the same key arrays.
        bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME,
                PRED_LISTA_TITLE, PRED_LISTA_CLASS, izvPredSemAGForm, bfFkPred, bfPkPred);

        // Check-type lookups target the check list, which refuses edits, so they serve QBE input.
        // canOpenLookup still blocks them while that form is in the UPIT state.
        bindLookup("Lookup free", VRPROVJERA_MENU, VRPROVJERA_NAME, VRPROVJERA_TITLE,
                VRPROVJERA_CLASS, provjeraKPListaForm, bfFkVrProvjera, bfPkVrProvjera);

        bindLookup("Lookup grid", VRPROVJERA_LISTA_MENU, VRPROVJERA_LISTA_NAME,
                VRPROVJERA_LISTA_TITLE, VRPROVJERA_LISTA_CLASS, provjeraKPListaForm, bfFkVrProvjera, bfPkVrProvjera);

        // Bind lookups
        bindLookup("Lookup free", DVORANA_MENU, DVORANA_NAME, DVORANA_TITLE,
                DVORANA_CLASS, terminProvjeraKPListaForm, bfFkDvorana, bfPkDvorana);

        // The room lookups get no extra filter in customizeOpening; they fall through its first
        // branch without a match.
        bindLookup("Lookup grid", DVORANA_LISTA_MENU, DVORANA_LISTA_NAME,
                DVORANA_LISTA_TITLE, DVORANA_LISTA_CLASS, terminProvjeraKPListaForm, bfFkDvorana, bfPkDvorana);

        // Persons offered here are narrowed in customizeOpening to those listed in izvodjac.
        bindLookup("Lookup free", VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_NAME, VOSOBAUSTPUB_TITLE,
                VOSOBAUSTPUB_CLASS, terminProvjeraKPListaForm, bfFkOsoba, bfPkOsoba);

        bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_MENU, VOSOBAUSTPUB_LISTA_NAME,
                VOSOBAUSTPUB_LISTA_TITLE, VOSOBAUSTPUB_LISTA_CLASS, terminProvjeraKPListaForm, bfFkOsoba, bfPkOsoba);

        // Only the grid form exists for the two student lookups, and the two are mutually
        // exclusive through F.explPrijava in canOpenLookup.
        bindLookup("Lookup grid", PRIJAVASTUD_LISTA_MENU, PRIJAVASTUD_LISTA_NAME,
                PRIJAVASTUD_LISTA_TITLE, PRIJAVASTUD_LISTA_CLASS,
                studRaspProvjeraKPListaForm, bfFkPrijavaStud, bfPkPrijavaStud);

        bindLookup("Lookup grid", STUDUPISALIPRED_LISTA_MENU, STUDUPISALIPRED_LISTA_NAME,
                STUDUPISALIPRED_LISTA_TITLE, STUDUPISALIPRED_LISTA_CLASS,
                studRaspProvjeraKPListaForm, bfFkPrijavaStud, bfPkPrijavaStud);
    }

    /**
     * mainFramePar[0] holds the requested lookup's NAME. Returning false shows a message and stops
     * the opening; any other lookup, or one that passes these checks, is decided by the
     * superclass.
     */
    public boolean canOpenLookup(Object[] mainFramePar) {
        // Blocked while the check list is in the UPIT state.
        if (mainFramePar[0].equals(VRPROVJERA_NAME) || mainFramePar[0].equals(VRPROVJERA_LISTA_NAME)) {
            if (provjeraKPListaForm.getFsa().getState() == Fsa.UPIT) {
                MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
                return false;
            }
        } else if (mainFramePar[0].equals(PRIJAVASTUD_LISTA_NAME) || mainFramePar[0].equals(STUDUPISALIPRED_LISTA_NAME)) {
            // Student lookups are blocked while the placed-students form is in the UPIT state.
            // Otherwise the F.explPrijava flag of the selected check picks the allowed list.
            if (studRaspProvjeraKPListaForm.getFsa().getState() == Fsa.UPIT) {
                MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
                return false;
            } else if (mainFramePar[0].equals(PRIJAVASTUD_LISTA_NAME)) {
                FormField ffExplPrijava = provjeraKPListaForm.getFormField("F.explPrijava");
                WrapperField wf = ffExplPrijava.getWrapperField();
                if (wf.getString().equals("N")) {
                    MessageDialog.information(this, "Na prijavu se ne prijavljuju studenti. Koristite popis upisanih studenata.");
                    return false;
                }
            } else if (mainFramePar[0].equals(STUDUPISALIPRED_LISTA_NAME)) {
                FormField ffExplPrijava = provjeraKPListaForm.getFormField("F.explPrijava");
                WrapperField wf = ffExplPrijava.getWrapperField();
                // The mirror case: with "D" only the registered list may open. Any value other
                // than "D" lets this list through.
                if (wf.getString().equals("D")) {
                    MessageDialog.information(this, "Na prijavu se prijavljuju studenti. Koristite popis prijavljenih studenata.");
                    return false;
                }
            }
        }
        // The superclass gets the final say only when no rule above refused.
        return super.canOpenLookup(mainFramePar);
    }

    /**
     * lastChild is the lookup frame being opened. Its default form receives a fixed WHERE part or
     * a QBE value built from the current rows of this frame's forms, so the lookup offers only
     * fitting rows.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();

        // Every lookup except the two predmet ones takes this branch. Room and check-type lookups
        // match none of the inner cases and are left unfiltered.
        if (!lastChild.getName().equals(PRED_LISTA_NAME) &&
                !lastChild.getName().equals(PRED_NAME)) {
            if (lastChild.getName().equals(VOSOBAUSTPUB_LISTA_NAME) ||
                    lastChild.getName().equals(VOSOBAUSTPUB_NAME)) {

                // The course comes from the selected check row, not from the term row being
                // edited.
                FormField ff1 = provjeraKPListaForm.getFormField("F.sifPred");
                WrapperField wf1 = ff1.getWrapperField();

                /* bez šifre predmeta nude se izvođači svih predmeta visokog učilišta */
                if (!wf1.isNull()) {
                    // With a course selected, only persons who are izvodjac for that course are
                    // offered.
                    childForm.getWrapper().getQBEManager().setPredefinedWherePart(" vOsobaUstPub.oznOsoba IN " +
                            "(SELECT oznOsoba FROM izvodjac " +
                            " WHERE sifPred = " + wf1.getQuotedFormatted() + " )");
                } else {
                    // With no course, the filter falls back to izvodjac of any course whose sifVU
                    // equals the current institution's sifOrgJed in Globals.temUstanova.
                    childForm.getWrapper().getQBEManager().setPredefinedWherePart(" vOsobaUstPub.oznOsoba IN " +
                            "(SELECT izvodjac.oznOsoba FROM izvodjac, vPredZaZav vPred " +
                            " WHERE izvodjac.sifPred = vPred.sifPred AND vPred.sifVU = " +
                            Globals.temUstanova.sifOrgJed.getQuotedFormatted() + " )");
                }
            } else if (lastChild.getName().equals(PRIJAVASTUD_LISTA_NAME)) {

                // The flag was already checked in canOpenLookup, so this branch only builds the
                // filter.
                FormField ffExplPrijava = provjeraKPListaForm.getFormField("F.explPrijava");
                ffExplPrijava.getWrapperField();
                // Offers registrations that match all seven key fields of the selected check and
                // have no loginOdjavaProvjeraKP, which excludes withdrawn registrations. It also
                // excludes any JMBAG already placed in a term of that same check, taking the key
                // from the term form's wrapper. A student who registered once and is already
                // placed in one term therefore does not appear again.
                childForm.getWrapper().getQBEManager()
                        .setPredefinedWherePart(" prijavaProvjeraKP.sifPred = " + provjeraKPListaForm.getFormField("F.sifPred").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.rbrIzvedba = " + provjeraKPListaForm.getFormField("F.rbrIzvedba").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.rbrElUstNast = " + provjeraKPListaForm.getFormField("F.rbrElUstNast").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.akGodina = " + provjeraKPListaForm.getFormField("F.akGodina").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.sifVrProvjera = " + provjeraKPListaForm.getFormField("F.sifVrProvjera").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.rbrVrProvjera = " + provjeraKPListaForm.getFormField("F.rbrVrProvjera").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.rbrOdrzProvjera = " + provjeraKPListaForm.getFormField("F.rbrOdrzProvjera").
                                getWrapperField().getQuotedFormatted() +
                                " AND prijavaProvjeraKP.loginOdjavaProvjeraKP IS NULL " +
                                " AND prijavaProvjeraKP.JMBAG NOT IN " +
                                "(SELECT JMBAG FROM studRaspProvjeraKP, terminProvjeraKP  " +
                                " WHERE studRaspProvjeraKP.sifTerminProvjeraKP = terminProvjeraKP.sifTerminProvjeraKP " +
                                " AND terminProvjeraKP.sifPred = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifPred").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrIzvedba = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrIzvedba").
                                getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrElUstNast = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrElUstNast").
                                getQuotedFormatted() +
                                " AND terminProvjeraKP.akGodina = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("akGodina").getQuotedFormatted() +
                                " AND terminProvjeraKP.sifVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifVrProvjera").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrVrProvjera").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrOdrzProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrOdrzProvjera").getQuotedFormatted() + ") ");
            } else if (lastChild.getName().equals(STUDUPISALIPRED_LISTA_NAME)) {

                // The cast holds because the STUDUPISALIPRED lookup class is bound to a form with
                // a StudOPWrapper.
                StudOPWrapper wrapper = ((StudOPWrapper) childForm.getWrapper());

                StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper = new StudGrupaZaNast2Wrapper();
                // Builds a subquery that yields the student's group for the selected delivery and
                // check type, joined through the teaching kind oznVrNast. The JMBAG correlation is
                // written against the --table-- marker instead of a fixed alias.
                String sql = "(SELECT studGrupaZaNast.oznGrupa FROM " + studGrupaZaNast2Wrapper.getTableSelectName() +
                        " studGrupaZaNast, izvPredSemAGVrProvjeraKP " +
                        " WHERE studGrupaZaNast.JMBAG =  --table--.JMBAG" +
                        " AND studGrupaZaNast.sifPred = " + provjeraKPListaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
                        " AND studGrupaZaNast.rbrIzvedba = " + provjeraKPListaForm.getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted() +
                        " AND studGrupaZaNast.rbrElUstNast = " + provjeraKPListaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted() +
                        " AND studGrupaZaNast.akGodina = " + provjeraKPListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
                        " AND izvPredSemAGVrProvjeraKP.sifPred =  studGrupaZaNast.sifPred" +
                        " AND izvPredSemAGVrProvjeraKP.rbrIzvedba =  studGrupaZaNast.rbrIzvedba" +
                        " AND izvPredSemAGVrProvjeraKP.rbrElUstNast =  studGrupaZaNast.rbrElUstNast" +
                        " AND izvPredSemAGVrProvjeraKP.akGodina =  studGrupaZaNast.akGodina" +
                        " AND izvPredSemAGVrProvjeraKP.oznVrNast =  studGrupaZaNast.oznVrNast" +
                        " AND izvPredSemAGVrProvjeraKP.sifVrProvjera = " + provjeraKPListaForm.getFormField("F.sifVrProvjera").getWrapperField().getQuotedFormatted() +
                        ")";
                // The group subquery is handed to the wrapper separately from the WHERE part
                // below.
                wrapper.setOznGrupaSQL(sql);

                // Offers students of the root row's sifVU with an enrolled year record for the
                // check's academic year. That record must hold the check's course and delivery
                // with oslPolaganja 'N', sifStatUpPred below 4 and a course with polazeSe 'D'. As
                // with the registered list, students already placed in a term of this check are
                // left out.
                wrapper.getQBEManager()
                        .setPredefinedWherePart(" studOP.sifVU = " + izvPredSemAGForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
                                " AND EXISTS (SELECT 1 " + "  FROM upPredZaZav upPred, upisGodineZaZav upisGodine, vPredZaZav pred " +
                                " WHERE upisGodine.JMBAG = studOP.JMBAG " +
                                "   AND upisGodine.sifVU = studOP.sifVU " +
                                "   AND upPred.sifPred = " + provjeraKPListaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
                                "   AND upPred.sifVU = pred.sifVU " +
                                "   AND upPred.oslPolaganja = 'N' " +
                                "   AND upPred.rbrIzvedba = " + provjeraKPListaForm.getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted() +
                                "   AND upPred.sifStatUpPred < 4 " +
                                "   AND upPred.sifUpGod = upisGodine.sifUpGod " +
                                "   AND upisGodine.akGodina = " + provjeraKPListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
                                "   AND upisGodine.JMBAG = studOP.JMBAG " +
                                "   AND pred.sifPred = upPred.sifPred " +
                                "   AND pred.polazeSe = 'D' " +
                                "   AND upisGodine.JMBAG NOT IN " +
                                "(SELECT JMBAG FROM studRaspProvjeraKP, terminProvjeraKP  " +
                                " WHERE studRaspProvjeraKP.sifTerminProvjeraKP = terminProvjeraKP.sifTerminProvjeraKP " +
                                " AND terminProvjeraKP.sifPred = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifPred").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrIzvedba = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrIzvedba").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrElUstNast = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrElUstNast").getQuotedFormatted() +
                                " AND terminProvjeraKP.akGodina = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("akGodina").getQuotedFormatted() +
                                " AND terminProvjeraKP.sifVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifVrProvjera").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrVrProvjera").getQuotedFormatted() +
                                " AND terminProvjeraKP.rbrOdrzProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrOdrzProvjera").getQuotedFormatted() + ") )");
            }
        } else {
            // For the predmet lookups, the root row's sifVU is copied into the lookup's QBE field
            // so the search starts limited to that institution. With no sifVU, the field is left
            // as it is.
            WrapperField wf1 = izvPredSemAGForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wf1.isNull())
                wf2.setQbeString(wf1.getValue().toString());
        }
    }

    /**
     * Both layouts carry the same two print items and, for super users, the same single tools
     * item. GUI version 2 uses side-bar link buttons, and other versions use drop-down toolbar
     * buttons.
     */
    public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 2) {
            addCustomSideBarTaskPane(PRINT_RASP, new JComponent[]{
                    createLinkButtonForSideBar(PRINT_RASP_OGLAS), createSideBarGap(),
                    createLinkButtonForSideBar(PRINT_RASP_ASISTENT)});
        } else {
            addCustomToolbarMenuButton(new ToolbarMenuButton(PRINT_RASP),
                    new JComponent[]{new JMenuItem(PRINT_RASP_OGLAS),
                            new JMenuItem(PRINT_RASP_ASISTENT)});
        }
        // isIsvuSuperUser can throw SQLException before any tools button is added. In that case
        // the tools group is left out and the print group stays.
        try {
            if (IsvuFunctions.isIsvuSuperUser()) {
                if (GUIApplicationContext.getGuiVersion() == 2) {
                    addCustomSideBarTaskPane(ALATI, new JComponent[]{createLinkButtonForSideBar(OBJAVARASP)});
                } else {
                    addToolbarGap();
                    addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[]{new JMenuItem(OBJAVARASP)});
                }
            }
        } catch (SQLException ex) {
        }
    }

    /**
     * Matches against the current caption fields, which init may have decorated. Unknown captions
     * are ignored here.
     */
    public void executeCustomAction(String actionName) {
        if (actionName.equals(PRINT_RASP_OGLAS)) {
            printRaspProvjera(1);
        } else if (actionName.equals(PRINT_RASP_ASISTENT)) {
            printRaspProvjera(2);
        } else if (actionName.equals(OBJAVARASP)) {
            odObjaviRaspored();
        }
    }

    /**
     * The lock test runs first for every action. It reads zakljucanoPracenje from the root
     * wrapper's current row, so a locked delivery disables edits on all four forms of the frame.
     */
    protected boolean isActionPermittedByFrame(String actionName) {
        IzvPredSemAGWrapper izvPredSemAGWrapper = (IzvPredSemAGWrapper) izvPredSemAGForm.getWrapper();
        // Only the three edit captions are refused by the lock. Print and publish actions continue
        // to the checks below.
        if (izvPredSemAGWrapper.zakljucanoPracenje.getValue().equals("D")) {
            if (actionName.equals("Unesi (F8)") ||
                    actionName.equals("Izmijeni (F9)") ||
                    actionName.equals("Obriši (F3)"))
                return false;
        }
        // Non-print actions end in the superclass check. Print actions are decided here alone and
        // never reach it.
        if (!actionName.equals(PRINT_RASP) && !actionName.equals(PRINT_RASP_OGLAS) && !actionName.equals(PRINT_RASP_ASISTENT)) {
            if (actionName.equals(OBJAVARASP)) {
                // Withdrawal needs a term row shown in a data state, and a term whose
                // F.objavaRasporeda is not "N".
                if (!terminProvjeraKPListaForm.getFsa().isDataState()) {
                    return false;
                }
                if (terminProvjeraKPListaForm.getFormField("F.objavaRasporeda").getWrapperField().getFormatted().equals("N")) {
                    return false;
                }
            }
            return super.isActionPermittedByFrame(actionName);
        } else {
            // Printing requires the term form's mozeReportProvjera to agree, a root form in a data
            // state, and a root form that is not disabled.
            if (!terminProvjeraKPListaForm.mozeReportProvjera()) {
                return false;
            }
            if (!izvPredSemAGForm.getFsa().isDataState() || izvPredSemAGForm.getFormFsa().isDisabled()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * tipReport is 1 for the notice-board layout and 2 for the assistants' layout, as chosen in
     * executeCustomAction. The same number goes to both the dialog and the report.
     */
    private void printRaspProvjera(int tipReport) {
        boolean okGroup = false;
        boolean okDialog = false;
        // The dialog is shown before any data is read. Cancelling it returns without building a
        // report.
        RaspProvjeraKPOglasDialog raspProvjeraKPOglasDialog = new RaspProvjeraKPOglasDialog(
                getMainFrame(), tipReport);

        // init dialog
        raspProvjeraKPOglasDialog.setSize(new Dimension(200, 200));
        raspProvjeraKPOglasDialog.setLocation(GUIApplicationContext.getCenteredOnParent
                (raspProvjeraKPOglasDialog, this));
        raspProvjeraKPOglasDialog.setVisible(true);

        if (raspProvjeraKPOglasDialog.isCanceled())
            return;

        // The report reads the root, check and term wrappers plus the term form's database cursor,
        // so it prints the schedule of the currently selected rows.
        StudRaspProvjeraKPWrapper studRaspProvjeraKPW = (StudRaspProvjeraKPWrapper) studRaspProvjeraKPListaForm.getWrapper();

        IzvPredSemAGWrapper izvPredSemAG = (IzvPredSemAGWrapper) izvPredSemAGForm.getWrapper();
        ProvjeraKPWrapper provjeraKP = (ProvjeraKPWrapper) provjeraKPListaForm.getWrapper();
        TerminProvjeraKPWrapper terminProvjeraKP =
                (TerminProvjeraKPWrapper) terminProvjeraKPListaForm.getWrapper();

        RaspProvjeraKPReport raspProvjeraKPReport =
                new RaspProvjeraKPReport(izvPredSemAG, provjeraKP, terminProvjeraKP, terminProvjeraKPListaForm.getDbCursor());

        // The wait cursor is reset in the finally block on every path, including an SQLException
        // from preparing or previewing.
        setWaitCursor();

        try {
            // preview runs whatever prirediReport returns.
            if (raspProvjeraKPReport.prirediReport(tipReport)) {
                setDefaultCursor();
            }

            raspProvjeraKPReport.preview();
        } catch (java.sql.SQLException e) {
            // Database errors are turned into readable text by DbManager.interpret and shown in an
            // error dialog instead of being rethrown.
            MessageDialog.error(this, DbManager.interpret(e));
        } finally {
            setDefaultCursor();
        }
    }

    /**
     * Withdraws publication of the selected term only. It needs the confirmation and the term key
     * from the term form's current row.
     */
    private void odObjaviRaspored() {

        if (MessageDialog.askConfirm(this, "Želite li od-objaviti označeni raspored?",
                "Od-objava rasporeda za usmeni")) {
            try {
                // Only the objavaRaspProvjera column of the one term matched by
                // sifTerminProvjeraKP is set to 'N'. Other terms of the same check are untouched.
                DbStatement.executeUpdateAndRelease("UPDATE terminProvjeraKP SET objavaRaspProvjera = 'N' WHERE sifTerminProvjeraKP = " +
                        terminProvjeraKPListaForm.getFormField("F.sifTerminProvjeraKP").getWrapperField().getQuotedFormatted());
                // The term form is re-read after the update so that it reflects the row as stored.
                terminProvjeraKPListaForm.refetch(false);
            } catch (SQLException ex) {
                // A failed update is reported through the frame's message area, and the form is
                // not refetched.
                setMessage(ex);
            }
        }
    }
}
