/*
 * Builds the screen for placing students into groups: a header form on top, and below it two
 * tabbed list forms, one for students already placed and one for students fetched for placing.
 * init creates and links the forms. The header's eight key fields drive the placed-students list.
 * The header and both lists get lookups. customizeOpening presets filters on lookup children from
 * the header's current values. dohvatiPoUvjetima builds the fetched list's predefined WHERE part
 * from the header keys plus optional extra conditions, and keeps those conditions in wherePart.
 * rasporedi places the fetched students through the list form, then refetches the header and
 * reruns that fetch with the stored conditions.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.UvjetiDohvataTempListaForm;
import isvu.app.standalone.gui.form.stud.RasporedStudGrupa2ListaForm;
import isvu.app.standalone.gui.form.stud.RasporedStudGrupaGlavaForm;
import isvu.app.standalone.gui.form.stud.ZaRasporedStudGrupaListaForm;
import isvu.app.standalone.gui.frame.basic.UvjetiDohvataTempListaFrame;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import javax.swing.JComponent;

/**
 * <p>Naslov: RasporedStudGrupaMDFrame</p>
 * <p>Opis: Forma za raspoređivanje studenata u grupe.</p>
 */

public class RasporedStudGrupaMDFrame extends ClassicFormFrame {

    //Konstante za klase, imena i labele...
    public static final String STUDGRZNASTGL_LISTA_NAME = "rasporedStudGrupaGlava_lista";
    /**
     * The NAME, TITLE and CLASS trio is passed to bindList in init as the header form's own lookup
     * list; there is no MENU entry for it.
     */
    public static final String STUDGRZNASTGL_LISTA_TITLE = "Lista - Raspoređivanje studenata po grupama";
    public static final String STUDGRZNASTGL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RasporedStudGrupaGlavaListaFrame";

    /**
     * Bound in init as a free lookup on both list forms, keyed by F.JMBAG and F.sifVU.
     */
    public static final String STUDRASPOREDGRUPA_NAME = "studRasporedGrupaMD";
    public static final String STUDRASPOREDGRUPA_TITLE = "Raspored po grupama za studenta";
    public static final String STUDRASPOREDGRUPA_MENU = "Raspored po grupama za studenta";
    public static final String STUDRASPOREDGRUPA_CLASS = "isvu.app.standalone.gui.frame.stud.StudRasporedGrupaMDFrame";

    /**
     * Grid lookup on the header form that fills F.sifVU from the child's F.sifOrgJed.
     */
    public static final String ORGJED_LISTA_NAME = "orgJed_lista";
    public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
    public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
    public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

    /**
     * Free lookup on the header form using the same F.sifVU to F.sifOrgJed pairing as the grid
     * variant above.
     */
    public static final String ORGJED_NAME = "orgJed";
    public static final String ORGJED_TITLE = "Visoko učilište";
    public static final String ORGJED_MENU = "Visoko učilište";
    public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

    /**
     * PRED_NAME is compared in customizeOpening to limit the child to courses that have a
     * predAkGod row for the header's akGodina.
     */
    public static final String PRED_NAME = "pred";
    public static final String PRED_TITLE = "Predmet";
    public static final String PRED_MENU = "Predmet";
    public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

    /**
     * When this child opens, customizeOpening copies the header's sifVU and akGodina into the
     * child's F.predSifVU and F.akGodina query fields.
     */
    public static final String PREDAKGOD_LISTA_NAME = "predAkGod_lista";
    public static final String PREDAKGOD_LISTA_TITLE = "Lista - Predmet u ak. godini";
    public static final String PREDAKGOD_LISTA_MENU = "Lista - Predmet u ak. godini";
    public static final String PREDAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredAkGodListaFrame";

    /**
     * Bound with an extra third array of fields (bfSensitiveKIP), unlike the other lookups, which
     * pass only two.
     */
    public static final String KIPAKGOD_LISTA_NAME = "kompIzvPredAkGod_lista";
    public static final String KIPAKGOD_LISTA_TITLE = "Lista - Komponenta predmeta u ak. godini";
    public static final String KIPAKGOD_LISTA_MENU = "Lista - Komponenta predmeta u ak. godini";
    public static final String KIPAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredAkGodListaFrame";

    /**
     * The header's F.rbrElUstNast is paired with the child's F.rbr, and customizeOpening always
     * presets the child's F.oznElUstNast filter to "S".
     */
    public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
    public static final String RBRELUSTNAST_LISTA_TITLE = "Lista - Semestri u ak. godini";
    public static final String RBRELUSTNAST_LISTA_MENU = "Lista - Semestri u ak. godini";
    public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

    /**
     * customizeOpening narrows this child through optPred when the header holds both sifPred and
     * sifVU.
     */
    public static final String VRNASTVU_LISTA_NAME = "vrNastVU_lista";
    public static final String VRNASTVU_LISTA_TITLE = "Lista - Vrsta nastave na visokom učilištu";
    public static final String VRNASTVU_LISTA_MENU = "Lista - Vrsta nastave na visokom učilištu";
    public static final String VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame";


    /**
     * The button label doubles as the action string: executeCustomAction and
     * isActionPermittedByFrame compare against it, so changing the text changes the action too.
     */
    public static final String RASPOREDI = "Rasporedi";
    public static final String UVJETI_DOHVATA = "Uvjeti dohvata";
    /**
     * isOpeningModal and customizeOpening match this name against the first element of the array
     * given to openChild.
     */
    public static final String UVJETIDOHVATA_NAME = "uvjetiDohvata";
    public static final String UVJETIDOHVATA_TITLE = "Uvjeti dohvata";
    public static final String UVJETIDOHVATA_CLASS = "isvu.app.standalone.gui.frame.basic.UvjetiDohvataTempListaFrame";

    //Deklaracije forma
    //master forma sa upisivanjem sifre predmeta, kolegija, vrste nastave, itd.
    protected RasporedStudGrupaGlavaForm rasporedStudGrupaGlavaForm;
    //slave forma s rasporedjenim studentima po grupama i uvjetima dohvata
    protected RasporedStudGrupa2ListaForm rasporedStudGrupa2ListaForm;
    //slave forma sa studentima po grupama za nastavu koje treba rasporediti
    protected ZaRasporedStudGrupaListaForm zaRasporedStudGrupaListaForm;
    /**
     * Assigned each time uvjeti_dohvata runs, and null before the first run.
     */
    protected UvjetiDohvataTempListaForm uvjetiDohvata;

    /**
     * Last extra fetch conditions passed to dohvatiPoUvjetima; rasporedi passes it back so the
     * fetched list keeps the same filter after placing. A blank value adds no extra condition.
     */
    protected String wherePart = "";


    /**
     * Only sets the help ID; the forms are created and wired in init.
     */
    public RasporedStudGrupaMDFrame() {
        setHelpIDString("ID_rasporedjivanje_studenata_po_grupama");
    }

    //*************  IMPLEMENTIRANE METODNE KLASE ************************
    protected void init() {

        // The anonymous subclass allows Preview only when formFsa is not disabled and fsa is in
        // state PODACI. Every other action falls through to the parent class's rule.
        rasporedStudGrupaGlavaForm = new RasporedStudGrupaGlavaForm(this) {

            //metoda za provjeru mogućnosti pregleda podataka
            @Override
            public boolean isActionPermittedRoot(String actionString) {
                if (actionString.equals("Preview")) {
                    return (!formFsa.isDisabled() && (fsa.getState() == Fsa.PODACI));
                } else {
                    return super.isActionPermittedRoot(actionString);
                }

            }
            //---------------------
        };
        // The long names set here and below label the report output for each form.
        rasporedStudGrupaGlavaForm.setUserDefinedReportLongName("Raspoređivanje studenata u grupe");

        rasporedStudGrupa2ListaForm = new RasporedStudGrupa2ListaForm(this);
        rasporedStudGrupa2ListaForm.setUserDefinedReportLongName("Raspoređeni studenti");
        zaRasporedStudGrupaListaForm = new ZaRasporedStudGrupaListaForm(this);
        zaRasporedStudGrupaListaForm.setUserDefinedReportLongName("Dohvaćeni studenti");

        // All three forms are registered with the frame before the containers and bindings below
        // refer to them.
        addForm(rasporedStudGrupaGlavaForm);
        addForm(rasporedStudGrupa2ListaForm);
        addForm(zaRasporedStudGrupaListaForm);


        // Enables multi-form query on the placed-students list and registers it with the header
        // form under the given path.
        rasporedStudGrupa2ListaForm.setMultiFormQueryEnabled(true);
        rasporedStudGrupaGlavaForm.addMultiformQbeConnection(rasporedStudGrupa2ListaForm, "/rasporedStudGrupa2/rasporedStudGrupaGlava");


        //tab komponenta koja prikazuje raspoređene i dohvaćene studente
        TabbedFrameContainer tb1 = new TabbedFrameContainer();
        // Only the two list forms go into tabs, so only one of them is visible at a time beneath
        // the header.
        tb1.addFrameComponent(rasporedStudGrupa2ListaForm, "Raspoređeni studenti");
        tb1.addFrameComponent(zaRasporedStudGrupaListaForm, "Dohvaćeni studenti");


        // The header goes in the top pane and the tab container in the bottom pane.
        SplitFrameContainer spl = new SplitFrameContainer();
        spl.addTopFrameComponent(rasporedStudGrupaGlavaForm);
        spl.addBottomFrameComponent(tb1);
        addFrameComponent(spl);

        // prosljeđivanje i dohvaćanje šifri od visokog učilišta do vrste nastave
        Object[] bf1 = new Object[]{
                "F.sifVU", "F.sifPred", "F.rbrIzvedba", 
                "F.rbrKompIzvPred", "F.akGodina", "F.rbrElUstNast",
                "F.oznVrNast", "F.oznGrupa"};
        // The same array serves as both master and detail fields, so the header and the placed
        // list must name their eight key fields identically. The fetched list is not bound here;
        // dohvatiPoUvjetima fills it instead.
        bindMDForms(rasporedStudGrupaGlavaForm, rasporedStudGrupa2ListaForm, bf1, bf1);

        //lookup forma master forme
        bindList(STUDGRZNASTGL_LISTA_NAME, STUDGRZNASTGL_LISTA_TITLE, STUDGRZNASTGL_LISTA_CLASS);

        //lookup template-i za listu i slave formu
        Object[] bfFkStudRaspored = new Object[]{"F.JMBAG", "F.sifVU"};
        // Each Fk array lists fields on the bound form and its Pk partner the fields of the lookup
        // frame, with equal lengths. For example, the header's F.sifVU pairs with the org unit's
        // F.sifOrgJed.
        Object[] bfPkStudRaspored = new Object[]{"F.JMBAG", "F.sifVU"};
        Object[] bfFkOrgJed = new Object[]{"F.sifVU"};
        Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};
        Object[] bfFkPred = new Object[]{"F.sifPred"};
        Object[] bfPkPred = new Object[]{"F.sifPred"};
        Object[] bfFkPredAkGod = new Object[]{"F.sifPred", "F.akGodina"};
        Object[] bfPkPredAkGod = new Object[]{"F.sifPred", "F.akGodina"};

        // One array serves as both the Fk and Pk side of the KIPAKGOD lookup, so the header and
        // the child share these five field names.
        Object[] bfKIPAkGod = new Object[]{"F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred",
                "F.akGodina", "F.rbrElUstNast"};
        Object[] bfSensitiveKIP = new Object[]{"F.sifPred", "F.rbrIzvedba",
                "F.rbrKompIzvPred", "F.akGodina", "F.rbrElUstNast"};

        Object[] bfFKRbrElUstNast = new Object[]{"F.rbrElUstNast"};
        // The one case where the names differ: the header's F.rbrElUstNast maps to the child's
        // F.rbr.
        Object[] bfPKRbrElUstNast = new Object[]{"F.rbr"};
        Object[] bfVrNastVU = new Object[]{"F.sifVU", "F.oznVrNast"};

        Object[] bfFkStudVUOP = new Object[]{"F.JMBAG", "F.sifVU"};
        Object[] bfPkStudVUOP = new Object[]{"F.JMBAG", "F.sifVU"};

        Object[] bfFkGrupaZaNast = new Object[]{"F.sifVU", "F.sifPred", "F.rbrIzvedba",
                "F.rbrKompIzvPred", "F.akGodina",
                "F.rbrElUstNast", "F.oznVrNast", "F.oznGrupa"};
        Object[] bfPkGrupaZaNast = new Object[]{"F.sifVU", "F.sifPred", "F.rbrIzvedba",
                "F.rbrKompIzvPred", "F.akGodina",
                "F.rbrElUstNast", "F.oznVrNast", "F.oznGrupa"};

        // This lookup and the next bind the same frame to each list form, so a student row in
        // either tab can open that student's placement record.
        bindLookup(
                "Lookup free",
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_TITLE,
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_NAME,
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_MENU,
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_CLASS,
                rasporedStudGrupa2ListaForm,
                bfFkStudRaspored, bfPkStudRaspored);

        bindLookup(
                "Lookup free",
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_TITLE,
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_NAME,
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_MENU,
                RasporedStudGrupaMDFrame.STUDRASPOREDGRUPA_CLASS,
                zaRasporedStudGrupaListaForm,
                bfFkStudRaspored, bfPkStudRaspored);

        // This lookup and the next give the header two ways to pick an org unit, a free form and a
        // grid list.
        bindLookup(
                "Lookup free",
                RasporedStudGrupaMDFrame.ORGJED_TITLE,
                RasporedStudGrupaMDFrame.ORGJED_NAME,
                RasporedStudGrupaMDFrame.ORGJED_MENU,
                RasporedStudGrupaMDFrame.ORGJED_CLASS,
                rasporedStudGrupaGlavaForm,
                bfFkOrgJed, bfPkOrgJed);

        bindLookup(
                "Lookup grid",
                RasporedStudGrupaMDFrame.ORGJED_LISTA_TITLE,
                RasporedStudGrupaMDFrame.ORGJED_LISTA_NAME,
                RasporedStudGrupaMDFrame.ORGJED_LISTA_MENU,
                RasporedStudGrupaMDFrame.ORGJED_LISTA_CLASS,
                rasporedStudGrupaGlavaForm,
                bfFkOrgJed, bfPkOrgJed);

        // Free lookup whose child customizeOpening filters by sifVU and by course existence in the
        // header's akGodina.
        bindLookup(
                "Lookup free",
                RasporedStudGrupaMDFrame.PRED_TITLE,
                RasporedStudGrupaMDFrame.PRED_NAME,
                RasporedStudGrupaMDFrame.PRED_MENU,
                RasporedStudGrupaMDFrame.PRED_CLASS,
                rasporedStudGrupaGlavaForm,
                bfFkPred, bfPkPred);

        bindLookup(
                "Lookup grid",
                RasporedStudGrupaMDFrame.PREDAKGOD_LISTA_TITLE,
                RasporedStudGrupaMDFrame.PREDAKGOD_LISTA_NAME,
                RasporedStudGrupaMDFrame.PREDAKGOD_LISTA_MENU,
                RasporedStudGrupaMDFrame.PREDAKGOD_LISTA_CLASS,
                rasporedStudGrupaGlavaForm,
                bfFkPredAkGod, bfPkPredAkGod);

        // The only bindLookup call with a third field array.
        bindLookup(
                "Lookup grid",
                RasporedStudGrupaMDFrame.KIPAKGOD_LISTA_TITLE,
                RasporedStudGrupaMDFrame.KIPAKGOD_LISTA_NAME,
                RasporedStudGrupaMDFrame.KIPAKGOD_LISTA_MENU,
                RasporedStudGrupaMDFrame.KIPAKGOD_LISTA_CLASS,
                rasporedStudGrupaGlavaForm,
                bfKIPAkGod, bfKIPAkGod, bfSensitiveKIP);

        // The pairing from F.rbrElUstNast to F.rbr lets a picked row set the header's element
        // number.
        bindLookup(
                "Lookup grid",
                RasporedStudGrupaMDFrame.RBRELUSTNAST_LISTA_TITLE,
                RasporedStudGrupaMDFrame.RBRELUSTNAST_LISTA_NAME,
                RasporedStudGrupaMDFrame.RBRELUSTNAST_LISTA_MENU,
                RasporedStudGrupaMDFrame.RBRELUSTNAST_LISTA_CLASS,
                rasporedStudGrupaGlavaForm,
                bfFKRbrElUstNast, bfPKRbrElUstNast);

        // Uses bfVrNastVU on both sides, so the header's sifVU and oznVrNast are filled from the
        // same-named child fields.
        bindLookup(
                "Lookup grid",
                RasporedStudGrupaMDFrame.VRNASTVU_LISTA_TITLE,
                RasporedStudGrupaMDFrame.VRNASTVU_LISTA_NAME,
                RasporedStudGrupaMDFrame.VRNASTVU_LISTA_MENU,
                RasporedStudGrupaMDFrame.VRNASTVU_LISTA_CLASS,
                rasporedStudGrupaGlavaForm,
                bfVrNastVU, bfVrNastVU);

    }//end of init


    @Override
    public void addCustomToolbarButtons() {
        // GUI version 1 gets two toolbar buttons with a gap between them. Any other version gets a
        // side-bar task pane holding the same two action strings, so executeCustomAction serves
        // both layouts.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarButton(new ControlButton(UVJETI_DOHVATA));
            addToolbarGap();
            addCustomToolbarButton(new ControlButton(RASPOREDI));
        } else {
            JComponent[] comps = new JComponent[3];
            comps[0] = createLinkButtonForSideBar(UVJETI_DOHVATA);
            comps[1] = createSideBarGap();
            comps[2] = createLinkButtonForSideBar(RASPOREDI);
            addCustomSideBarTaskPane("Raspoređivanje", comps);
        }
    }

    @Override
    public void executeCustomAction(String actionString) {
        // Strings other than the two custom actions are ignored here.
        if (actionString.equals(UVJETI_DOHVATA)) {
            uvjeti_dohvata();
        } else if (actionString.equals(RASPOREDI)) {
            rasporedi();
        }
    }

    @Override
    protected boolean isActionPermittedByFrame(String action) {
        // Fetch conditions are allowed only when the fetched-students list has focus and the
        // header is in data state.
        if (action.equals(UVJETI_DOHVATA) && ((zaRasporedStudGrupaListaForm != getLastFocusedForm()) || !rasporedStudGrupaGlavaForm.getFsa().isDataState())) {
            return false;
        }
        // Placing is allowed only when the fetched list holds data. Once both checks pass, the
        // parent class still decides.
        if (action.equals(RASPOREDI) && !zaRasporedStudGrupaListaForm.getFsa().isDataState()) {
            return false;
        }

        return super.isActionPermittedByFrame(action);
    }


    /**
     * Opens the conditions child as a modal dialog (see isOpeningModal), then passes this frame to
     * its form through setRaspored.
     */
    public void uvjeti_dohvata() {

        //otvaranje nove modalne dijaloski forme
        openChild(new Object[]{UVJETIDOHVATA_NAME, UVJETIDOHVATA_TITLE, UVJETIDOHVATA_CLASS});

        // The cast assumes lastChild is the frame openChild just created from UVJETIDOHVATA_CLASS,
        // and that it holds a form named uvjetiDohvataTempLista.
        uvjetiDohvata = (UvjetiDohvataTempListaForm) ((UvjetiDohvataTempListaFrame) lastChild).getForm("uvjetiDohvataTempLista");

        uvjetiDohvata.setRaspored(this);

    }//end of uvjeti_dohvata

    //forma s uvjetima dohvata otvara se kao modalni dijalog
    @Override
    protected boolean isOpeningModal(Object[] parameters) {
        // parameters[0] is the NAME element of the array given to openChild, as in uvjeti_dohvata.
        if (parameters[0].toString().equals(UVJETIDOHVATA_NAME)) {
            return true;
        } else {
            return super.isOpeningModal(parameters);
        }
    }
//  ************************************************************

    public void rasporedi() {

        // Order matters. The list form first places its students using the header, then the header
        // is refetched. The fetch is then rerun with the stored wherePart, so the NOT EXISTS
        // clause drops students who now have a group.
        zaRasporedStudGrupaListaForm.rasporedi(rasporedStudGrupaGlavaForm);
        rasporedStudGrupaGlavaForm.refetch();
        dohvatiPoUvjetima(wherePart);

    }

    protected void customizeOpening() {
        // childForm is the default form of the child frame just opened, and each branch below
        // matches on that child's name.
        ClassicForm childForm = lastChild.getDefaultForm();

        // Entering and then confirming query mode fetches the conditions list right away, without
        // waiting for user input.
        if (lastChild.getName().equals(UVJETIDOHVATA_NAME)) {
            //oštro dohvaćanje sa QBE
            childForm.initQuery();
            childForm.confirmQuery();
        }

        // Each header value is copied as a QBE string only when it is non-null. A null header
        // field leaves that child field unfiltered; for example, an empty akGodina lists the
        // course in every year.
        if (lastChild.getName().equals(PREDAKGOD_LISTA_NAME)) {
            WrapperField wf1 = rasporedStudGrupaGlavaForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.predSifVU").getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }

            WrapperField wf3 = rasporedStudGrupaGlavaForm.getFormField("F.akGodina").getWrapperField();
            WrapperField wf4 = childForm.getFormField("F.akGodina").getWrapperField();
            if (!wf3.isNull()) {
                wf4.setQbeString(wf3.getValue().toString());
            }

        } else if (lastChild.getName().equals(PRED_NAME)) {
            // The header's sifVU becomes a QBE filter on the child. The akGodina check below adds
            // a predefined WHERE part instead of a QBE value.
            WrapperField wf1 = rasporedStudGrupaGlavaForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }

            WrapperField wf3 = rasporedStudGrupaGlavaForm.getFormField("F.akGodina").getWrapperField();

            //dohvaćaju se samo predmeti koji postoje u odabranoj akademskoj godini
            if (!wf3.isNull()) {
                // Correlated subquery on pred.sifPred keeps only courses that have a predAkGod row
                // for the header's quoted akGodina.
                String dodatniUvjet = " EXISTS    (SELECT * FROM predAkGod "
                        + "      WHERE predAkGod.akGodina = "
                        + rasporedStudGrupaGlavaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
                        + "         AND predAkGod.sifPred = pred.sifPred "
                        + ")";

                childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            }

        } else if (lastChild.getName().equals(KIPAKGOD_LISTA_NAME)) {
            // Copies sifVU, sifPred, rbrIzvedba and akGodina, each only when non-null. The
            // header's sifVU lands in the child's F.sifVUPred.
            WrapperField wf1 = rasporedStudGrupaGlavaForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVUPred").getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }

            WrapperField wf3 = rasporedStudGrupaGlavaForm.getFormField("F.sifPred").getWrapperField();
            WrapperField wf4 = childForm.getFormField("F.sifPred").getWrapperField();
            if (!wf3.isNull()) {
                wf4.setQbeString(wf3.getValue().toString());
            }

            WrapperField wf5 = rasporedStudGrupaGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();
            WrapperField wf6 = childForm.getFormField("F.rbrIzvedba").getWrapperField();
            if (!wf5.isNull()) {
                wf6.setQbeString(wf5.getValue().toString());
            }

            WrapperField wf7 = rasporedStudGrupaGlavaForm.getFormField("F.akGodina").getWrapperField();
            WrapperField wf8 = childForm.getFormField("F.akGodina").getWrapperField();
            if (!wf7.isNull()) {
                wf8.setQbeString(wf7.getValue().toString());
            }
        } else if (lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME)) {


            rasporedStudGrupaGlavaForm.getFormField("F.sifPred").getWrapperField();
            rasporedStudGrupaGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();

            // The "S" filter is set whether or not the header holds any values.
            WrapperField wf_oznElUstNast = childForm.getFormField("F.oznElUstNast").getWrapperField();
            wf_oznElUstNast.setQbeString("S");
        } else if (lastChild.getName().equals(VRNASTVU_LISTA_NAME)) {
            // sifVU is preset on its own. The optPred condition below needs both sifPred and
            // sifVU, because it quotes both.
            WrapperField wf1 = rasporedStudGrupaGlavaForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getValue().toString());
            }

            WrapperField wf_pred = rasporedStudGrupaGlavaForm.getFormField("F.sifPred").getWrapperField();
            if (!wf_pred.isNull() && !wf1.isNull()) {
                // Keeps only vrNastVU rows that an optPred row links to the header's course and
                // institution through sifVU and oznVrNast.
                String dodatniUvjet = " EXISTS    (SELECT * FROM optPred "
                        + "      WHERE optPred.sifPred = "
                        + rasporedStudGrupaGlavaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted()
                        + "         AND optPred.sifVU = "
                        + rasporedStudGrupaGlavaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
                        + "         AND optPred.sifVU = vrNastVU.sifVU "
                        + "         AND optPred.oznVrNast = vrNastVU.oznVrNast "
                        + ")";

                childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            }

        }


    }//end of customizeOpening


    /**
     * A non-null qbe replaces the stored wherePart. A null qbe reuses the stored value, which is
     * how rasporedi repeats the last fetch.
     */
    public void dohvatiPoUvjetima(String qbe) {

        if (qbe != null) {
            wherePart = new String(qbe);
        } else {
            qbe = new String(wherePart);
        }
        rasporedStudGrupaGlavaForm.setDohvati(true);

        // Only these six header fields feed the query; the header's sifVU and oznGrupa are not
        // read.
        WrapperField sifPred = rasporedStudGrupaGlavaForm.getFormField("F.sifPred").getWrapperField();
        WrapperField rbrIzvedba = rasporedStudGrupaGlavaForm.getFormField("F.rbrIzvedba").getWrapperField();
        WrapperField rbrKompIzvPred = rasporedStudGrupaGlavaForm.getFormField("F.rbrKompIzvPred").getWrapperField();
        WrapperField akGodina = rasporedStudGrupaGlavaForm.getFormField("F.akGodina").getWrapperField();
        WrapperField rbrElUstNast = rasporedStudGrupaGlavaForm.getFormField("F.rbrElUstNast").getWrapperField();
        WrapperField oznVrNast = rasporedStudGrupaGlavaForm.getFormField("F.oznVrNast").getWrapperField();

        StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper = new StudGrupaZaNast2Wrapper();

        //parnost rednog broja elementa ustroja nastave (zimski/ljetni semestar)
        int semestar = ((SmallintField) rbrElUstNast).getIntValue() % 2;


        // Rows must match the header's sifPred, rbrIzvedba, rbrKompIzvPred and akGodina, with
        // rbrElUstNast of the same parity. The NOT EXISTS clause then drops students already
        // holding a non-null oznGrupa for the exact rbrElUstNast and oznVrNast. With header
        // rbrElUstNast 3, rows with 1, 3 or 5 qualify, but exclusion checks only 3. Table columns
        // are written with the --table-- token, not a fixed alias.
        String upit = " (--table--.sifPred = " + sifPred.getQuotedFormatted() +
                " AND --table--.rbrIzvedba = " + rbrIzvedba.getQuotedFormatted() +

                " AND --table--.rbrKompIzvPred = " + rbrKompIzvPred.getQuotedFormatted() +
                " AND --table--.akGodina = " + akGodina.getQuotedFormatted() +
                " AND MOD(--table--.rbrElUstNast, 2)" +
                " = " +
                Integer.toString(semestar) + ") " + " AND NOT EXISTS (" +

                " SELECT 1 FROM " + studGrupaZaNast2Wrapper.getTableSelectName() + " studGrupaZaNast " +
                " WHERE studGrupaZaNast.JMBAG = --table--.JMBAG " +
                " AND studGrupaZaNast.sifVU = --table--.sifVU " +
                " AND studGrupaZaNast.sifPred = --table--.sifPred " +
                " AND studGrupaZaNast.rbrIzvedba = --table--.rbrIzvedba " +
                " AND studGrupaZaNast.rbrKompIzvPred = --table--.rbrKompIzvPred " +
                " AND studGrupaZaNast.akGodina = --table--.akGodina " +
                " AND studGrupaZaNast.rbrElUstNast = " + rbrElUstNast.getQuotedFormatted() +
                " AND studGrupaZaNast.oznVrNast = " + oznVrNast.getQuotedFormatted() +
                " AND studGrupaZaNast.oznGrupa IS NOT NULL " +
                " ) ";


        // Extra conditions go in front of the base query, joined by AND. A qbe that is blank after
        // trimming uses the base query alone.
        if (!qbe.trim().equals("")) //postoje dodatni uvjeti dohvata
        {
            String predefinedWherePart = qbe + " AND " + upit;
            zaRasporedStudGrupaListaForm.getWrapper().getQBEManager().setPredefinedWherePart(predefinedWherePart);
            System.out.println(predefinedWherePart);
        } else {
            String predefinedWherePart = upit;
            zaRasporedStudGrupaListaForm.getWrapper().getQBEManager().setPredefinedWherePart(predefinedWherePart);
        }

        // The predefined WHERE part must be set before these calls, since confirming the query
        // runs it against the fetched list.
        zaRasporedStudGrupaListaForm.initQuery();
        zaRasporedStudGrupaListaForm.confirmQuery();

    }//end of dohvatiPoUvjetima


    /**
     * Hands the whole frame to the report preview. The header form permits Preview only in data
     * state.
     */
    public void preview(){
        IsvuMDFrameReportPreview.preview(this);
}






}
