/*
 * Builds a master-detail screen for AAI links, with a header form above a list form in a split
 * container. The list follows the header on the institution code and the link type. Lookups fill
 * the header's institution from organisation-unit frames. The list's AAI user label is looked up
 * either among staff at an institution or among students at an institution, chosen by the main
 * frame's name. When one of those two lookup frames opens, customizeOpening narrows its query to
 * the header's institution and to rows that have an AAI user label.
 */
package isvu.app.standalone.gui.frame.aai;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.aai.AAIPovezanostGlavaForm;
import isvu.app.standalone.gui.form.aai.AAIPovezanostListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

public class AAIPovezanostMDFrame extends ClassicFormFrame {

    public final static String AAIPOVEZANOSTGLAVA_LISTA_NAME = "aaiPovezanostGlava_lista";
    public final static String AAIPOVEZANOSTGLAVA_LISTA_TITLE = "Lista - Uloga za AAI";
    public final static String AAIPOVEZANOSTGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.aai.AAIPovezanostGlavaListaFrame";
    public final static String ORGJED_NAME = "orgJed";
    public final static String ORGJED_TITLE = "Visoko učilište";
    public final static String ORGJED_MENU = "Visoko učilište";
    public final static String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
    public final static String ORGJED_LISTA_NAME = "orgJed_lista";
    public final static String ORGJED_LISTA_TITLE = "Lista - Ustanova";
    public final static String ORGJED_LISTA_MENU = "Lista - Ustanova";
    public final static String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UstanovaListaFrame";
    public final static String OSOBAUST_LISTA_NAME = "osobaUst_lista";
    public final static String OSOBAUST_LISTA_TITLE = "Lista - Osoba u ustanovi";
    public final static String OSOBAUST_LISTA_MENU = "Lista - Osoba u ustanovi";
    public final static String OSOBAUST_LISTA_CLASS = "isvu.app.standalone.gui.frame.kadrovska.OsobaUstListaFrame";
    public final static String STUDVU_NAME = "studVU_lista";
    public final static String STUDVU_TITLE = "Student na visokom učilištu";
    public final static String STUDVU_MENU = "Student na visokom učilištu";
    public final static String STUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";
    protected AAIPovezanostGlavaForm AAIPovezanostGlava;
    protected AAIPovezanostListaForm AAIPovezanostLista;

    public AAIPovezanostMDFrame() {
        setHelpIDString("ID_aaiPovezanost");
    }

    protected void init() {
        // The anonymous subclass changes only the Preview permission: the header form must not be
        // disabled and its state machine must be in PODACI, meaning it is showing data. Every
        // other action keeps the inherited rule.
        AAIPovezanostGlava = new AAIPovezanostGlavaForm(this) {
            @Override
            protected boolean isActionPermittedRoot(String action) {
                if (action.equals("Preview")) {
                    return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
                }
                return super.isActionPermittedRoot(action);
            }
        };
        AAIPovezanostLista = new AAIPovezanostListaForm(this);
        addForm(AAIPovezanostGlava);
        addForm(AAIPovezanostLista);

        SplitFrameContainer sp = new SplitFrameContainer();
        sp.addTopFrameComponent(AAIPovezanostGlava);
        sp.addBottomFrameComponent(AAIPovezanostLista);
        addFrameComponent(sp);

        // The list takes part in multi-form query by example, so header criteria can restrict the
        // list through the given header path.
        AAIPovezanostLista.setMultiFormQueryEnabled(true);
        AAIPovezanostGlava.addMultiformQbeConnection(AAIPovezanostLista, "/AAIPovezanost/AAIPovezanostGlava");

        Object[] bfPovezanost = {"F.sifVU", "F.sifVrPovezanost"};
        // The same array serves as both key lists, so the header's F.sifVU and F.sifVrPovezanost
        // are matched to the list fields with the same names.
        bindMDForms(AAIPovezanostGlava, AAIPovezanostLista, bfPovezanost, bfPovezanost);
        bindList(AAIPOVEZANOSTGLAVA_LISTA_NAME, AAIPOVEZANOSTGLAVA_LISTA_TITLE, AAIPOVEZANOSTGLAVA_LISTA_CLASS);
        Object[] bfFkOrgJed = {"F.sifVU"};
        Object[] bfPkOrgJed = {"F.sifOrgJed"};
        // The free lookup and the grid lookup both copy the chosen unit's F.sifOrgJed into the
        // header's F.sifVU.
        bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU,
                ORGJED_CLASS, AAIPovezanostGlava, bfFkOrgJed, bfPkOrgJed);

        bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU,
                ORGJED_LISTA_CLASS, AAIPovezanostGlava, bfFkOrgJed, bfPkOrgJed);
        Object[] bfFkOsobaUst = {"F.AAIkorisnickaOznaka"};  //da osobu u ustanovi povezem sa aai korisnicima
        Object[] bfPkOsobaUst = {"F.AAIkorisnickaOznaka"};
        Object[] bfFkStudVU = {"F.AAIkorisnickaOznaka"}; //da studenta povezem sa aai korisnickim podacima
        Object[] bfPkStudVU = {"F.AAIkorisnickaOznaka"};
        // The same "isvukad" prefix test appears again in customizeOpening to choose the child
        // field, so the two branches must stay in step.
        if (getMainFrame().getName().startsWith("isvukad")) {
            bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME,
                    OSOBAUST_LISTA_MENU,
                    OSOBAUST_LISTA_CLASS, AAIPovezanostLista, bfFkOsobaUst, bfPkOsobaUst);

        } else {
            bindLookup("Lookup grid", STUDVU_TITLE, STUDVU_NAME, STUDVU_MENU, STUDVU_CLASS,
                    AAIPovezanostLista, bfFkStudVU, bfPkStudVU);
        }

    }

    protected void customizeOpening() {
        // getDefaultForm runs for every child opened, including the organisation-unit lookups,
        // before the name test below.
        ClassicForm childForm = lastChild.getDefaultForm();

        if (lastChild.getName().equals(OSOBAUST_LISTA_NAME) || lastChild.getName().equals(STUDVU_NAME)) {
            WrapperField wf1 = AAIPovezanostGlava.getFormField("F.sifVU").getWrapperField();//vu

            WrapperField wf2;

            // Staff rows carry the institution as F.sifUstanova, while student rows carry it as
            // F.sifVU.
            if (getMainFrame().getName().startsWith("isvukad")) {
                wf2 = childForm.getFormField("F.sifUstanova").getWrapperField();
            } else {
                wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            }

            // When the header institution is empty, the child's criterion is left as it is.
            // Otherwise, for example, a header value formatted as 12 becomes the QBE string 12 and
            // limits the child query to that institution.
            if (!wf1.isNull()) {
                wf2.setQbeString(wf1.getFormatted());
            }
            // This condition is added whether or not an institution was copied, so the child only
            // lists people who already have an AAI user label.
            childForm.getWrapper().getQBEManager().addPredefinedWherePart(" aaiKorisnickaOznaka IS NOT NULL ");
        }
    }

    /**
     * Report output for the whole master-detail frame is handed to the shared preview helper.
     */
    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }
}
