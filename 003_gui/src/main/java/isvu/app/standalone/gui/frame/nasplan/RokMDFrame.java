/*
 * Builds a three-level master-detail frame: a header form, a list form under it and a notice form
 * under both, chained so that each lower form is queried and bound through key fields of the row
 * above. In init the forms are created, the wrappers of the list and notice forms get alternative
 * statement names depending on Globals.isPDS and the application name, and lists and lookups are
 * registered. Custom actions appear as a toolbar menu or as side-bar links depending on the GUI
 * version. Their captions also serve as action keys for executeCustomAction and
 * isActionPermittedByFrame. Two actions update the shown notice row directly, one opens a
 * parameters dialog, and one opens a copy-list child that customizeOpening prepares.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasplan.Rok2ListaForm;
import isvu.app.standalone.gui.form.nasplan.RokGlavaForm;
import isvu.app.standalone.gui.form.nasplan.RokObavijest2Form;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.nasplan.ParametriKopiranjaRokaDialog;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasplan.Rok2Wrapper;
import isvu.db.wrapper.nasplan.RokObavijest2Wrapper;

import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Frame for the rok header, its rok2 list and the attached notices, built on the classic form
 * frame.
 */
public class RokMDFrame extends ClassicFormFrame {

    /**
     * Each NAME/TITLE/MENU/CLASS group is handed to bindList, bindLookup or openChild, and its
     * NAME is matched against lastChild.getName() in customizeOpening.
     */
    public static final String ROK_LISTA_NAME = "rokGlava_lista";
    public static final String ROK_LISTA_TITLE
            = "Lista - Predmeti za koje su evidentirani ispitni rokovi";
    public static final String ROK_LISTA_CLASS
            = "isvu.app.standalone.gui.frame.basic.RokGlavaListaFrame";
    public static final String PRED_NAME = "pred";
    public static final String PRED_TITLE = "Predmet";
    public static final String PRED_MENU = "Predmet";
    public static final String PRED_CLASS
            = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
    public static final String PRED_LISTA_NAME = "pred_lista";
    public static final String PRED_LISTA_TITLE = "Lista - Predmet";
    public static final String PRED_LISTA_MENU = "Lista - Predmet";
    public static final String PRED_LISTA_CLASS
            = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
    public static final String USERVU_LISTA_NAME = "userVU_lista";
    public static final String USERVU_LISTA_TITLE = "Lista - Visoko učilište";
    public static final String USERVU_LISTA_MENU = "Lista - Visoko učilište";
    public static final String USERVU_LISTA_CLASS
            = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
    public static final String VRSTAROK_NAME = "vrstaRok";
    public static final String VRSTAROK_TITLE = "Vrsta roka";
    public static final String VRSTAROK_MENU = "Vrsta roka";
    public static final String VRSTAROK_CLASS
            = "isvu.app.standalone.gui.frame.basic.VrstaRokFrame";
    public static final String VRSTAROK_LISTA_NAME = "vrstaRok_lista";
    public static final String VRSTAROK_LISTA_TITLE = "Lista - Vrsta roka";
    public static final String VRSTAROK_LISTA_MENU = "Lista - Vrsta roka";
    public static final String VRSTAROK_LISTA_CLASS
            = "isvu.app.standalone.gui.frame.basic.VrstaRokListaFrame";
    public static final String ROKCOPY_LISTA_NAME = "rokCopy_lista";
    public static final String ROKCOPY_LISTA_TITLE
            = "Lista predmeta za koje se kopira ispitni rok";
    public static final String ROKCOPY_LISTA_MENU
            = "Lista predmeta za koje se kopira ispitni rok";
    public static final String ROKCOPY_LISTA_CLASS
            = "isvu.app.standalone.gui.frame.nasplan.RokCopyListaFrame";
    public static final String ALATI = "Alati";
    /**
     * These captions are not final because the constructor may replace three of them with
     * HTML-decorated text. They are static, so the replacement applies to every instance, and the
     * button captions and action comparisons always use the current value.
     */
    public static String OBJAVI = "Objavi obavijest";
    public static String DEAKTIVIRAJ = "Deaktiviraj/aktiviraj obavijest";
    public static String KOPIRAJ = "Kopiranje označenih rokova";
    public static String KOPIRAJ_PARAMETRI = "Parametri kopiranja rokova";

    public static final String OBAVIJEST = "Obavijest";
    public static final String ROK = "Rok";

    protected RokGlavaForm rokGlavaForm;
    protected Rok2ListaForm rok2ListaForm;
    protected RokObavijest2Form rokObavijest2Form;

    /**
     * Builds the frame and, under GUI version 2, decorates three captions before any buttons are
     * created from them.
     */
    public RokMDFrame() {
        super();
        setHelpIDString("ID_rok");
        // OBJAVI stays plain here, and only DEAKTIVIRAJ, KOPIRAJ and KOPIRAJ_PARAMETRI get a line
        // break. Because executeCustomAction compares action strings with these fields, the
        // decorated text becomes the action key.
        if (GUIApplicationContext.getGuiVersion() == 2) {
            DEAKTIVIRAJ = decorateHtmlLinkCaption("Deaktiviraj/aktiviraj " + "<br>obavijest");
            KOPIRAJ = decorateHtmlLinkCaption("Kopiranje " + "<br>označenih rokova");
            KOPIRAJ_PARAMETRI = decorateHtmlLinkCaption("Parametri " + "<br>kopiranja rokova");
        }
    }

    /**
     * Returns the rok2 list form, or null if init has not run yet.
     */
    public Rok2ListaForm listaForm() {
        return rok2ListaForm;
    }

    /**
     * Creates and wires the three forms. Bindings and lookups below refer to these fields, so the
     * forms must exist before those calls.
     */
    protected void init() {
        rokGlavaForm = new RokGlavaForm(this) {

            // Preview is allowed only while the header form is enabled and its state machine is in
            // Fsa.PODACI. Every other action keeps the inherited rule.
            @Override
            protected boolean isActionPermittedRoot(String action) {
                if (action.equals("Preview")) {
                    return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
                } else {
                    return super.isActionPermittedRoot(action);
                }

            }
        };

        rok2ListaForm = new Rok2ListaForm(this);
        // In PDS mode all four statement names of the list table are redirected.
        if (Globals.isPDS) {
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setSelectName("rokZaPDS");
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setInsertName("uRokZaPDS");
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setUpdateName("uRokZaPDS");
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setDeleteName("uRokZaPDS");
        }
        // For isvuzav only insert, update and delete are redirected, so the select name stays as
        // set above. If both conditions hold, these names replace the PDS ones, since this block
        // runs second.
        if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setInsertName("uRokZaZav");
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setUpdateName("uRokZaZav");
            ((Rok2Wrapper) rok2ListaForm.getWrapper()).getTable().setDeleteName("uRokZaZav");
        }
        // The same redirection for the notice table. objaviObavijest and updAktivnaObavijest build
        // their UPDATE from getUpdateName(), so these names also decide which object those
        // statements change.
        rokObavijest2Form = new RokObavijest2Form(this);
        if (Globals.isPDS) {
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setInsertName("uRokObavijestZaPDS");
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setUpdateName("uRokObavijestZaPDS");
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setDeleteName("uRokObavijestZaPDS");
        }
        // Unlike the list table, isvuzav here replaces the select name as well.
        if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setSelectName("rokObavijestZaZav");
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setInsertName("uRokObavijestZaZav");
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setUpdateName("uRokObavijestZaZav");
            ((RokObavijest2Wrapper) rokObavijest2Form.getWrapper()).getTable().setDeleteName("uRokObavijestZaZav");
        }
        addForm(rokGlavaForm);
        addForm(rok2ListaForm);
        addForm(rokObavijest2Form);

        // A query entered on the header is carried to the list through the "/rok2/rokGlava" path,
        // and the list wrapper is told to retain that condition. The list in turn passes its
        // condition to the notice form through "/rokObavijest2/rok2".
        rok2ListaForm.setMultiFormQueryEnabled(true);
        rokGlavaForm.addMultiformQbeConnection(rok2ListaForm, "/rok2/rokGlava");
        rok2ListaForm.getWrapper().setRetainMFQbeCond(true);

        rokObavijest2Form.setMultiFormQueryEnabled(true);
        rok2ListaForm.addMultiformQbeConnection(rokObavijest2Form, "/rokObavijest2/rok2");

        // Nested splits: the inner one stacks header over list, and the outer one puts that pair
        // above the notice form.
        SplitFrameContainer spl = new SplitFrameContainer();
        spl.addTopFrameComponent(rokGlavaForm);
        spl.addBottomFrameComponent(rok2ListaForm);

        SplitFrameContainer sp2 = new SplitFrameContainer();
        sp2.addTopFrameComponent(spl);
        sp2.addBottomFrameComponent(rokObavijest2Form);
        addFrameComponent(sp2);

        // Header and list are linked by F.sifPred. List and notice are linked by subject, date and
        // rok type, which are also the leading key columns used in the notice UPDATE statements.
        Object[] bf1 = {"F.sifPred"};
        bindMDForms(rokGlavaForm, rok2ListaForm, bf1, bf1);
        Object[] bf2 = {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
        bindMDForms(rok2ListaForm, rokObavijest2Form, bf2, bf2);

        bindList(ROK_LISTA_NAME, ROK_LISTA_TITLE, ROK_LISTA_CLASS);

        // Pairs of field arrays for bindLookup: the field on this frame's form, then the matching
        // field on the lookup frame. For the VU lookup, F.sifVU here maps to F.sifOrgJed there.
        Object[] bfFkOrgJed = {"F.sifVU"};
        Object[] bfPkOrgJed = {"F.sifOrgJed"};
        Object[] bfFkPred = {"F.sifPred"};
        Object[] bfPkPred = {"F.sifPred"};
        Object[] bfFkVrstaRok = {"F.oznVrstaRok"};
        Object[] bfPkVrstaRok = {"F.oznVrstaRok"};

        // Subject and VU lookups attach to the header form. The rok-type lookups further down
        // attach to the list form.
        bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE,
                PRED_CLASS, rokGlavaForm, bfFkPred, bfPkPred);

        bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME,
                PRED_LISTA_TITLE, PRED_LISTA_CLASS, rokGlavaForm,
                bfFkPred, bfPkPred);

        bindLookup("Lookup free", USERVU_LISTA_MENU, USERVU_LISTA_NAME,
                USERVU_LISTA_TITLE, USERVU_LISTA_CLASS, rokGlavaForm,
                bfFkOrgJed, bfPkOrgJed);

        bindLookup("Lookup free", VRSTAROK_MENU, VRSTAROK_NAME,
                VRSTAROK_TITLE, VRSTAROK_CLASS, rok2ListaForm,
                bfFkVrstaRok, bfPkVrstaRok);

        bindLookup("Lookup grid", VRSTAROK_LISTA_MENU, VRSTAROK_LISTA_NAME,
                VRSTAROK_LISTA_TITLE, VRSTAROK_LISTA_CLASS, rok2ListaForm,
                bfFkVrstaRok, bfPkVrstaRok);
    }

    /**
     * Prepares a just-opened child before it is shown, choosing a branch by the child's name. It
     * expects lastChild to be set and to have a default form with the fields used below.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();
        if (lastChild.getName().equals(PRED_LISTA_NAME)
                || lastChild.getName().equals(PRED_NAME)) {
            // If the header has a VU value, it is written as a QBE string into the child's
            // F.sifVU, so the child's query starts filtered to that VU. Without a value the
            // child's field is left untouched.
            WrapperField wf1 = rokGlavaForm.getFormField("F.sifVU")
                    .getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU")
                    .getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }
            String dodatniUvjet = " pred.polazeSe = 'D'";
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                    dodatniUvjet);

        } else if (lastChild.getName().equals(VRSTAROK_LISTA_NAME) ||
                lastChild.getName().equals(VRSTAROK_NAME)) {
            // Rok types are restricted to those for which the database function chkMozeEvidRok
            // returns 1.
            String dodatniUvjet = " chkMozeEvidRok (vrstaRok.oznvrstaRok) = 1";
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                    dodatniUvjet);
        } else if (lastChild.getName().equals(ROKCOPY_LISTA_NAME)) {
            ((RokCopyListaFrame) lastChild).setReferenca(this);
            FormField ff1 = rokGlavaForm.getFormField("F.sifVU");
            WrapperField wf1 = ff1.getWrapperField();
            FormField ff2 = rokGlavaForm.getFormField("F.sifPred");
            WrapperField wf2 = ff2.getWrapperField();
            FormField ff3 = childForm.getFormField("F.sifVU");
            WrapperField wf3 = ff3.getWrapperField();
            if (!wf1.isNull()) {
                wf3.setQbeString(wf1.getValue().toString());
            }
            String pwp = " pred.sifPred <> " + wf2.getQuotedFormatted();
            // isvustud and isvupds are matched case-sensitively, while isvuzav below ignores case.
            // The subquery keeps subjects that are on a study programme directly or through an
            // offered elective group, both joined to smjer.
            if (ApplicationContext.getApplicationName().equals("isvustud") ||
                    ApplicationContext.getApplicationName().equals("isvupds")) {
                pwp += " AND pred.sifPred IN " +
                        " (SELECT nasProgPred.sifPred " +
                        " FROM nasProgPred, nasProgSmjer, smjer " +
                        " WHERE nasProgSmjer.sifNasProgSmjer = " +
                        "nasProgPred.sifNasProgSmjer AND nasProgSmjer.sifVU = smjer.sifVU " +
                        "AND nasProgSmjer.sifSmjer = smjer.sifSmjer UNION SELECT izbGrupaPred.sifPred " +
                        " FROM izbGrupaPred, ponudaIzbGrupa, nasProgSmjer, smjer " +
                        " WHERE izbGrupaPred.sifIzbGrupa = ponudaIzbGrupa.sifIzbGrupa " +
                        "AND ponudaIzbGrupa.sifNasProgSmjer = nasProgSmjer.sifNasProgSmjer AND nasProgSmjer.sifVU = smjer.sifVU " +
                        "AND nasProgSmjer.sifSmjer = smjer.sifSmjer)";
            } else if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
                pwp += " AND mozeMijenjatiPred(pred.sifPred) != 0";
            }
            // Unlike the other branches, this one runs the child's query immediately after setting
            // the where part.
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
            childForm.confirmQuery(true);
        }
    }

    /**
     * GUI version 1 builds a single Alati dropdown, with a separator between the notice items and
     * the copy items. Other versions build two side-bar panes, one for rok copying and one for
     * notices. In both cases the captions become the action strings.
     */
    @Override
    public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI),
                    new JComponent[]{
                            new JMenuItem(OBJAVI),
                            new JMenuItem(DEAKTIVIRAJ),
                            new JSeparator(),
                            new JMenuItem(KOPIRAJ_PARAMETRI),
                            new JMenuItem(KOPIRAJ)
                    });

        } else {
            addCustomSideBarTaskPane(ROK, new JComponent[]{
                    createLinkButtonForSideBar(KOPIRAJ_PARAMETRI),
                    createSideBarGap(),
                    createLinkButtonForSideBar(KOPIRAJ)
            });

            addCustomSideBarTaskPane(OBAVIJEST, new JComponent[]{
                    createLinkButtonForSideBar(OBJAVI),
                    createSideBarGap(),
                    createLinkButtonForSideBar(DEAKTIVIRAJ)
            });
        }
    }

    @Override
    public void executeCustomAction(String action) {
        // Dispatches by comparing with the current caption values, so a caption change in the
        // constructor must match the created buttons.
        if (action.equals(OBJAVI)) {
            objaviObavijest();
        } else if (action.equals(DEAKTIVIRAJ)) {
            deaktivirajObavijest();
        } else if (action.equals(KOPIRAJ_PARAMETRI)) {
            odaberiParametreKopiranja();
        } else if (action.equals(KOPIRAJ)) {
            try {
                kopirajRok();
            } catch (SQLException e) {
                // kopirajRok declares SQLException, so any such failure is shown to the user as a
                // message instead of propagating.
                setMessage(e);
            }
        }
    }

    /**
     * Shows the copy-parameters dialog at a fixed 300 by 150 size, centred on this frame.
     */
    private void odaberiParametreKopiranja() {
        ParametriKopiranjaRokaDialog parametriKopiranjaRokaDialog =
                new ParametriKopiranjaRokaDialog(getMainFrame(), this);
        parametriKopiranjaRokaDialog.setSize(new Dimension(300, 150));
        parametriKopiranjaRokaDialog.setLocation(GUIApplicationContext
                .getCenteredOnParent(parametriKopiranjaRokaDialog, this));
        parametriKopiranjaRokaDialog.setVisible(true);
    }

    /**
     * Asks for confirmation, then stamps the shown notice with the current time and sets its
     * active flag to 'D'.
     */
    private void objaviObavijest() {
        if (MessageDialog.askConfirm(this, "Objavljenu obavijest nije " +
                "moguće mijenjati!" +
                "\nŽelite li objaviti prikazanu obavijest uz ispitni rok?",
                "Objava obavijesti uz ispitni rok")) {

            try {
                // The row is identified by the four key fields of the notice form's current
                // record, each rendered as a quoted SQL literal.
                DbStatement.executeUpdateAndRelease(
                        "UPDATE " + rokObavijest2Form.getWrapper()
                                .getTable().getUpdateName()
                                + " SET vrijemeObjava = CURRENT, aktivnaObavijest = 'D' "
                                + "WHERE sifPred = "
                                + rokObavijest2Form.getFormField("F.sifPred").getWrapperField().getQuotedFormatted()
                                + " AND datumRok = "
                                + rokObavijest2Form.getFormField("F.datumRok").getWrapperField().getQuotedFormatted()
                                + " AND oznVrstaRok = "
                                + rokObavijest2Form.getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted()
                                + " AND rbrObavijest = "
                                + rokObavijest2Form.getFormField("F.rbrObavijest").getWrapperField().getQuotedFormatted()
                );
                // Refetching loads the new vrijemeObjava, which turns OBJAVI off and DEAKTIVIRAJ
                // on in isActionPermittedByFrame.
                rokObavijest2Form.refetch(false);
            } catch (SQLException e) {
                setMessage(e);
            }
        }
    }

    /**
     * Toggles the active flag. A current value of "D" leads to deactivation with "N", and any
     * other value leads to activation with "D". Each branch asks for confirmation first.
     */
    private void deaktivirajObavijest() {
        if (rokObavijest2Form.getFormField("F.aktivnaObavijest").getWrapperField().getString().equals("D")) {
            if (MessageDialog.askConfirm(this, "Neaktivna obavijest nije " +
                    "vidljiva na studomatu!\nŽelite li deaktivirati prikazanu " +
                    "obavijest uz ispitni rok?", "Deaktivacija obavijesti " +
                    "uz ispitni rok")) {
                updAktivnaObavijest("N");
            }
        } else {
            if (MessageDialog.askConfirm(this, "Aktivna obavijest je " +
                    "vidljiva na studomatu!\nŽelite li aktivirati prikazanu " +
                    "obavijest uz ispitni rok?", "Aktivacija obavijesti " +
                    "uz ispitni rok")) {
                updAktivnaObavijest("D");
            }

        }
    }

    /**
     * Writes the given flag into the notice row keyed like objaviObavijest. The flag is
     * concatenated inside quotes, and the only callers pass "D" or "N".
     */
    private void updAktivnaObavijest(String aktivna) {
        try {
            DbStatement.executeUpdateAndRelease(
                    "UPDATE " + rokObavijest2Form.getWrapper()
                            .getTable().getUpdateName()
                            + " SET aktivnaObavijest = '" + aktivna + "'"
                            + " WHERE sifPred = "
                            + rokObavijest2Form.getFormField("F.sifPred").getWrapperField().getQuotedFormatted()
                            + " AND datumRok = "
                            + rokObavijest2Form.getFormField("F.datumRok").getWrapperField().getQuotedFormatted()
                            + " AND oznVrstaRok = "
                            + rokObavijest2Form.getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted()
                            + " AND rbrObavijest = "
                            + rokObavijest2Form.getFormField("F.rbrObavijest").getWrapperField().getQuotedFormatted()
            );
            // Reloads the notice so the toggle's next decision reads the updated flag.
            rokObavijest2Form.refetch(false);
        } catch (SQLException e) {
            setMessage(e);
        }
    }

    /**
     * Under GUI version 1 the whole Alati menu depends on the header being in data state. Under
     * other versions each of the four actions does. Either way, evaluation then continues with the
     * per-action rules below.
     */
    @Override
    protected boolean isActionPermittedByFrame(String action) {
        if (GUIApplicationContext.getGuiVersion() == 1) {
            if (action.equals(ALATI)) {
                return rokGlavaForm.getFsa().isDataState();
            }
        } else {
            if (action.equals(OBJAVI) || action.equals(DEAKTIVIRAJ) ||
                    action.equals(KOPIRAJ) || action.equals(KOPIRAJ_PARAMETRI)) {
                if (!rokGlavaForm.getFsa().isDataState()) {
                    return false;
                }
            }
        }
        // OBJAVI and DEAKTIVIRAJ exclude each other. Publishing needs an empty vrijemeObjava and
        // toggling needs a filled one, and both also need the notice form in data state and
        // enabled.
        if (action.equals(OBJAVI)) {
            if (!rokObavijest2Form.getFormField("F.vrijemeObjava")
                    .getWrapperField().isNull()) {
                return false;
            }
            return (rokObavijest2Form.getFsa().isDataState() &&
                    !rokObavijest2Form.getFormFsa().isDisabled());
        } else if (action.equals(DEAKTIVIRAJ)) {
            if (rokObavijest2Form.getFormField("F.vrijemeObjava")
                    .getWrapperField().isNull()) {
                return false;
            }
            return (rokObavijest2Form.getFsa().isDataState() &&
                    !rokObavijest2Form.getFormFsa().isDisabled());
        } else if (action.equals(KOPIRAJ)) {
            // Copying needs the list in data state with at least one selected row. For example,
            // zero selected rows gives length 0 and the action is refused.
            if (!rok2ListaForm.getFsa().isDataState() ||
                    rok2ListaForm.getTablePanel().getSelectedRows().length <= 0) {
                return false;
            } else {
                return super.isActionPermittedByFrame(action);
            }
        }
        // KOPIRAJ_PARAMETRI and all other actions get no extra rule here after the header check.
        return super.isActionPermittedByFrame(action);
    }

    /**
     * Delegates report preview to the shared report helper, passing this whole frame.
     */
    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }

    /**
     * Opens the copy-list child. The selected rows are not read here, and customizeOpening sets
     * the child up through the ROKCOPY_LISTA_NAME branch.
     */
    private void kopirajRok() throws SQLException {
        Object[] values = new Object[]{
                ROKCOPY_LISTA_NAME, ROKCOPY_LISTA_TITLE, ROKCOPY_LISTA_CLASS
        };
        openChild(values);
    }
}
