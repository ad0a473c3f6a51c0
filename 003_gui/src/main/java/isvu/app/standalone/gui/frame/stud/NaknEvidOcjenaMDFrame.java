/*
 * Builds a master-detail screen with a head free form above a split that holds two list forms.
 * Both lists follow the head through the F.sifVU and F.JMBAG fields, and lookups to other frames
 * are bound onto all three forms. init must run first because it creates and wires every form that
 * the other methods use. customizeOpening later narrows whatever child frame sits in lastChild,
 * choosing the rule by that frame's name and, for staff lookups, by which list last had focus.
 * refetchAllForms reloads both lists, and preview passes the whole frame to
 * IsvuMDFrameReportPreview.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.NaknEvidGlavaForm;
import isvu.app.standalone.gui.form.stud.NaknEvidOcjena1ListaForm;
import isvu.app.standalone.gui.form.stud.NaknEvidOcjena2ListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.NaknEvid1Wrapper;

/**
 * This module management frame for the <i>Studenti/Naknadno Evidentirana...</i>
 * module.
 */
public class NaknEvidOcjenaMDFrame extends ClassicFormFrame {


    /**
     * Each lookup target is described by a group of four constants: NAME, TITLE, MENU and CLASS,
     * where CLASS is a fully qualified frame class name. Each group is passed together to
     * bindLookup, and customizeOpening compares lastChild.getName() against the NAME values.
     */
    public static final String STUDVU_NAME = "studVU";
    public static final String STUDVU_TITLE = "Student na visokom učilištu";
    public static final String STUDVU_MENU = "Student na visokom učilištu";
    public static final String STUDVU_CLASS ="isvu.app.standalone.gui.frame.stud.StudVUMDFrame";

    public static final String STUDVUPDS_NAME = "studentVUPDS";
    public static final String STUDVUPDS_TITLE = "Student poslijediplomskog studija na visokom učilištu";
    public static final String STUDVUPDS_MENU = "Student poslijediplomskog studija na visokom učilištu";
    public static final String STUDVUPDS_CLASS ="isvu.app.standalone.gui.frame.stud.StudentVUPDSMDFrame";

    public static final String PRED_NAME = "pred";
    public static final String PRED_TITLE = "Predmet";
    public static final String PRED_MENU = "Predmet";
    public static final String PRED_CLASS ="isvu.app.standalone.gui.frame.basic.PredFrame";

    public static final String PRED_LISTA_NAME = "predLista";
    public static final String PRED_LISTA_TITLE = "Lista-Predmet";
    public static final String PRED_LISTA_MENU = "Lista-Predmet";
    public static final String PRED_LISTA_CLASS =
    "isvu.app.standalone.gui.frame.basic.PredListaFrame";

    public static final String OCJENA_LISTA_NAME = "ocjenaLista";
    public static final String OCJENA_LISTA_TITLE = "Lista-Ocjena";
    public static final String OCJENA_LISTA_MENU = "Lista-Ocjena";
    public static final String OCJENA_LISTA_CLASS =
    "isvu.app.standalone.gui.frame.basic.OcjenaPubListaFrame";

    public static final String OSOBAUST_NAME = "osobaUst";
    public static final String OSOBAUST_TITLE = "Djelatnici na predmetu";
    public static final String OSOBAUST_MENU = "Djelatnici na predmetu";
    public static final String OSOBAUST_CLASS ="isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

    public static final String OSOBAUST_LISTA_NAME = "osobaUstLista";
    public static final String OSOBAUST_LISTA_TITLE = "Lista-Djelatnici na predmetu";
    public static final String OSOBAUST_LISTA_MENU = "Lista-Djelatnici na predmetu";
    public static final String OSOBAUST_LISTA_CLASS =
    "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

    /**
     * These fields are assigned only in init, so they stay null until init has run.
     */
    protected NaknEvidGlavaForm naknEvidOcjenaGlavaForm;
    protected NaknEvidOcjena1ListaForm naknEvidOcjena1ListaForm;
    protected NaknEvidOcjena2ListaForm naknEvidOcjena2ListaForm;

    public NaknEvidOcjenaMDFrame() {
        setHelpIDString("ID_naknEvidOcjena");
    }

    protected void init() {

        // The anonymous override allows the "Preview" action only while the head form's Fsa is not
        // disabled and its state is PODACI. Every other action falls through to the inherited
        // rule.
        naknEvidOcjenaGlavaForm = new NaknEvidGlavaForm(this) {
            protected boolean isActionPermittedRoot(String action) {
                if (action.equals("Preview"))
                    return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
                else
                    return super.isActionPermittedRoot(action);
            }
        };
        naknEvidOcjena1ListaForm = new NaknEvidOcjena1ListaForm(this,
                      "Naknadno evidentirani ispiti");

        // When Globals.isPDS is set, the first list's wrapper table is switched to the select name
        // "ispitZaPDS" and to "uIspitZaPDS" for insert, update and delete. This happens right
        // after the form is constructed, before it is added or bound.
        if(Globals.isPDS) {
            ((NaknEvid1Wrapper)naknEvidOcjena1ListaForm.getWrapper()).getTable().setSelectName("ispitZaPDS");
            ((NaknEvid1Wrapper)naknEvidOcjena1ListaForm.getWrapper()).getTable().setInsertName("uIspitZaPDS");
            ((NaknEvid1Wrapper)naknEvidOcjena1ListaForm.getWrapper()).getTable().setUpdateName("uIspitZaPDS");
            ((NaknEvid1Wrapper)naknEvidOcjena1ListaForm.getWrapper()).getTable().setDeleteName("uIspitZaPDS");
        }

        naknEvidOcjena2ListaForm = new NaknEvidOcjena2ListaForm(this,
                      "Neevidentirani ispiti");
        addForm(naknEvidOcjenaGlavaForm);
        addForm(naknEvidOcjena1ListaForm);
        addForm(naknEvidOcjena2ListaForm);
        // Each list is enabled for multi-form query and connected to the head form by a path. The
        // path is "/naknEvid1/naknEvidGlava" for the first list and "/naknEvid2/naknEvidGlava" for
        // the second.
        naknEvidOcjena1ListaForm.setMultiFormQueryEnabled(true);
        naknEvidOcjenaGlavaForm.addMultiformQbeConnection(naknEvidOcjena1ListaForm,
                                 "/naknEvid1/naknEvidGlava");

        naknEvidOcjena2ListaForm.setMultiFormQueryEnabled(true);
        naknEvidOcjenaGlavaForm.addMultiformQbeConnection(naknEvidOcjena2ListaForm,
                                 "/naknEvid2/naknEvidGlava");



        // The layout puts the head form at the top of sp1 and sp2 at the bottom of sp1. sp2 is
        // built with the argument 1 and stacks the first list above the second.
        SplitFrameContainer sp1 = new SplitFrameContainer();
        SplitFrameContainer sp2 = new SplitFrameContainer(1);
        sp2.addTopFrameComponent(naknEvidOcjena1ListaForm);
        sp2.addBottomFrameComponent(naknEvidOcjena2ListaForm);


        sp1.addTopFrameComponent(naknEvidOcjenaGlavaForm);
        sp1.addBottomFrameComponent(sp2);

        addFrameComponent(sp1);

        // The same bf1 array is passed as both the master and the detail field list. This matches
        // F.sifVU and F.JMBAG by identical names in the head and in each list.
        Object [] bf1 = new Object[] {"F.sifVU","F.JMBAG"};
        bindMDForms(naknEvidOcjenaGlavaForm, naknEvidOcjena1ListaForm,
                    bf1, bf1);

        bindMDForms(naknEvidOcjenaGlavaForm, naknEvidOcjena2ListaForm,
                    bf1, bf1);

        // Each Fk array names fields on the calling form, and the Pk array that follows it names
        // fields on the lookup frame, in the same order and length. For example, F.sifOcjenaUsmeni
        // and F.kratOcjenaUsmeni line up with F.sifOcjena and F.kratOcjena.
        Object[] bfFkStudVU = new Object[] {"F.sifVU","F.JMBAG"};
        Object[] bfPkStudVU = new Object[] {"F.sifVU","F.JMBAG"};
        Object[] bfFkPred = new Object[] {"F.sifPred"};
        Object[] bfPkPred = new Object[] {"F.sifPred"};

        Object[] bfFkOcjena =new Object[]{"F.sifOcjenaUsmeni","F.kratOcjenaUsmeni"};
        Object[] bfPkOcjena =new Object[]{"F.sifOcjena","F.kratOcjena"};
        // sfFkOcjena is passed as an extra fifth argument, only to the two grade-list lookups.
        Object[] sfFkOcjena =new Object[]{"F.kratOcjenaUsmeni"};

        // The staff key pairs F.oznDjelUsmeni with F.oznOsoba and F.sifVU with F.sifUstanova.
        Object[] bfFkOsobaUst =new Object[]{"F.oznDjelUsmeni","F.sifVU"};
        Object[] bfPkOsobaUst =new Object[]{"F.oznOsoba","F.sifUstanova"};

        // The student lookup on the head form targets the PDS frame when Globals.isPDS is set and
        // the regular frame otherwise. Both use the same key arrays.
        if(Globals.isPDS)
            bindLookup("Lookup free", STUDVUPDS_TITLE, STUDVUPDS_NAME,
                   STUDVUPDS_MENU, STUDVUPDS_CLASS, naknEvidOcjenaGlavaForm, bfFkStudVU,
                   bfPkStudVU);
        else
            bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME,
                       STUDVU_MENU, STUDVU_CLASS, naknEvidOcjenaGlavaForm, bfFkStudVU,
                       bfPkStudVU);

        // Each list gets a free lookup and a grid lookup for the subject and for staff, but only a
        // grid lookup for grades.
        bindLookup("Lookup free", PRED_TITLE, PRED_NAME,
                   PRED_MENU, PRED_CLASS, naknEvidOcjena2ListaForm, bfFkPred,
                   bfPkPred);
        bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
                   PRED_LISTA_MENU, PRED_LISTA_CLASS, naknEvidOcjena2ListaForm,
                   bfFkPred,
                   bfPkPred);
        bindLookup("Lookup free", PRED_TITLE, PRED_NAME,
                   PRED_MENU, PRED_CLASS, naknEvidOcjena1ListaForm, bfFkPred,
                   bfPkPred);
        bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
                   PRED_LISTA_MENU, PRED_LISTA_CLASS, naknEvidOcjena1ListaForm, bfFkPred,
                   bfPkPred);

        bindLookup("Lookup grid", OCJENA_LISTA_TITLE, OCJENA_LISTA_NAME,
                   OCJENA_LISTA_MENU, OCJENA_LISTA_CLASS, naknEvidOcjena2ListaForm,
                   bfFkOcjena,
                   bfPkOcjena,
                   sfFkOcjena);
        bindLookup("Lookup grid", OCJENA_LISTA_TITLE, OCJENA_LISTA_NAME,
                   OCJENA_LISTA_MENU, OCJENA_LISTA_CLASS, naknEvidOcjena1ListaForm,
                   bfFkOcjena,
                   bfPkOcjena,
                   sfFkOcjena);

        bindLookup("Lookup free", OSOBAUST_TITLE, OSOBAUST_NAME,
                   OSOBAUST_MENU, OSOBAUST_CLASS, naknEvidOcjena2ListaForm, bfFkOsobaUst,
                   bfPkOsobaUst);
        bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME,
                   OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
                   naknEvidOcjena2ListaForm,
                   bfFkOsobaUst,
                   bfPkOsobaUst);
        bindLookup("Lookup free", OSOBAUST_TITLE, OSOBAUST_NAME,
                   OSOBAUST_MENU, OSOBAUST_CLASS, naknEvidOcjena1ListaForm, bfFkOsobaUst,
                   bfPkOsobaUst);
        bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME,
                   OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
                   naknEvidOcjena1ListaForm,
                   bfFkOsobaUst,
                   bfPkOsobaUst);
    }

    /**
     * Only the two lists are refetched; the head form is left as it is.
     */
    public void refetchAllForms(){
        naknEvidOcjena1ListaForm.refetch();
        naknEvidOcjena2ListaForm.refetch();
    }

    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();

        // The fetch-lookup-if-full setting is applied only for STUDVU_NAME, not for
        // STUDVUPDS_NAME. The cast assumes that child's default form is a FreeForm.
        if (lastChild.getName().equals(STUDVU_NAME)) {
            ((FreeForm)childForm).setFetchLookupIfFull(true);
        }
        if (lastChild.getName().equals(OSOBAUST_LISTA_NAME) ||
            lastChild.getName().equals(OSOBAUST_NAME)) {

            // sifPred stays null unless lastFocusedForm is one of the two lists. In that case the
            // filter below keeps only the institution condition.
            WrapperField sifPred = null;
            WrapperField sifVU = naknEvidOcjenaGlavaForm.getFormField(
                "F.sifVU").getWrapperField();

            if (lastFocusedForm == naknEvidOcjena1ListaForm){
                sifPred = naknEvidOcjena1ListaForm.getFormField("F.sifPred").
                                                      getWrapperField();
            }
            if (lastFocusedForm == naknEvidOcjena2ListaForm){
                sifPred = naknEvidOcjena2ListaForm.getFormField("F.sifPred").
                                                      getWrapperField();
            }

            // "--table--" stands for the child's table in the condition. If the head's sifVU is 10
            // and the focused row has sifPred 5, the condition keeps staff of institution 10. It
            // then adds an EXISTS that requires each person to be an izvodjac on subject 5 with a
            // zvanje whose vrZvanje has oznNastavnik = 'D'.
            String uvjet= "--table--.sifUstanova = "+sifVU.getQuotedFormatted();

            if(sifPred!=null && !sifPred.isNull()){
                uvjet += " AND EXISTS(SELECT * FROM izvodjac, zvanje, vrZvanje "+
                         "               WHERE izvodjac.sifPred = "+sifPred.getQuotedFormatted()+
                         "               AND izvodjac.oznOsoba = --table--.oznOsoba"+
                         "               AND --table--.sifZvanje = zvanje.sifZvanje"+
                         "               AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje"+
                         "               AND vrZvanje.oznNastavnik = 'D'"+
                         "               AND --table--.oznOsoba = izvodjac.oznOsoba)";
            }
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(uvjet);
        }


        if (lastChild.getName().equals(OCJENA_LISTA_NAME)){

            // The grade list keeps only rows whose oznVrstaOcjena appears in paramVU for
            // Globals.temUstanova.sifOrgJed, and whose oznProlaz is 'D'.
            String uvjet= "EXISTS (SELECT * FROM paramVU"+
                          "        WHERE paramVU.sifVU = "+Globals.temUstanova.sifOrgJed
                             .getQuotedFormatted() +
                             "          AND paramVU.oznVrstaOcjena = --table--.oznVrstaOcjena)" +
                             " AND --table--.oznProlaz = 'D'";

            childForm.getWrapper().getQBEManager().setPredefinedWherePart(uvjet);
        }


        // The subject list copies the head's sifVU into the child's F.sifVU as a QBE string only
        // when the head value is not null. F.polazeSe is always set to "D".
        if (lastChild.getName().equals(PRED_LISTA_NAME)){
           WrapperField wf1 =
           naknEvidOcjenaGlavaForm.getFormField("F.sifVU").getWrapperField();
           WrapperField wf2 = childForm.getFormField("F.sifVU").
                 getWrapperField();
           if (!wf1.isNull()) {
               wf2.setQbeString(wf1.getValue().toString());
           }
           WrapperField wf2a = childForm.getFormField("F.polazeSe").
                                getWrapperField();
           wf2a.setQbeString("D");


        }
    }

    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }

}
