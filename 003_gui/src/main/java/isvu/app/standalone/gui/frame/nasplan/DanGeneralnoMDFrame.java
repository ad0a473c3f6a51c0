/*
 * Drives a Swing master-detail frame for one calendar header, keyed by organisational unit and
 * academic year, with three detail lists in tabs: general days, days independent of the semester
 * number and days dependent on it. init creates the header form and the three list forms and joins
 * them through multi-form query paths, key bindings and lookups, and it must run before any of the
 * other methods touch those forms. customizeOpening narrows each lookup's query using the header's
 * current organisational unit. The calendar actions (HTML view, publish or revoke, report) are
 * allowed only while the header shows data and all three lists are stable. executeCustomAction
 * then sends each action to a method that runs it, long ones through a LongJobDialog.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XML2HTMLConverter;

import isvu.app.standalone.gui.form.nasplan.DanGeneralno2ListaForm;
import isvu.app.standalone.gui.form.nasplan.DanGeneralnoGlavaForm;
import isvu.app.standalone.gui.form.nasplan.DanRbrUstrojNastListaForm;
import isvu.app.standalone.gui.form.nasplan.DanUstrojNastListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.nasplan.KalendarReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.HTMLCalendarViewer;
import isvu.db.wrapper.nasplan.DanGeneralnoGlavaWrapper;
import isvu.util.MultiLangXMLException;
import isvu.util.Publisher;
import isvu.util.ResourceManager;

import java.awt.Dimension;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**Okvir za unos akademskog kalendara (danGeneralnoGlava) s općim danima,
 * danima neovisnim i danima ovisnim o rednom broju semestra.
 */
public class DanGeneralnoMDFrame extends ClassicFormFrame {

    /**
     * Used as the toolbar menu button caption, the side bar pane title and the HTML viewer title;
     * in GUI version 1 it is also an action that isActionPermittedByFrame checks.
     */
    private static final String KALENDAR = "Kalendar";
    /**
     * The caption doubles as the action key: executeCustomAction and isActionPermittedByFrame
     * compare incoming action strings against this exact text.
     */
    private static final String KALENDAR_HTML = "HTML pregled";
    /**
     * These four are static and not final because the constructor swaps them for decorated
     * captions under GUI version 2. The same strings are the action keys, so after the swap the
     * keys change for every instance of this class.
     */
    private static String HTMLPUBLISH_MENU_ITEM = "Publiciranje HTML stranice na internetu";
    private static String HTMLREVOKEPUBLISH_MENU_ITEM =    "Brisanje HTML stranice na internetu";
    private static String KALENDAR_REPORT_SVI = "Pregled i ispis svih dohvaćenih zapisa";
    private static String KALENDAR_REPORT_JEDAN = "Pregled i ispis trenutno prikazanog zapisa";

    /**ime za listu akademskih godina s kalendarima*/
    public static final String DANGENERALNO_LISTA_NAME = "danGeneralnoGlava_lista";
    /**naslov za listu akademskih godina s kalendarima*/
    public static final String DANGENERALNO_LISTA_TITLE = "Lista - Akademske godine s kalendarima";
    /**pun put do klase liste akademskih godina s kalendarima*/
    public static final String DANGENERALNO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic." +
                                                     "DanGeneralnoGlavaListaFrame";

    /**ime za vrDan*/
    public static final String VRDANOPCI_NAME = "vrDanOpci";
    /**naslov za vrDan*/
    public static final String VRDANOPCI_TITLE = "Vrsta dana - opći dan";
    /**
     * Passed as the menu argument of the free-form lookup for general day types; the grid lookup
     * below uses its own menu text.
     */
    public static final String VRDANOPCI_MENU = "Vrsta dana - opći dan";
    /**pun put do klase za vrDan*/
    public static final String VRDANOPCI_CLASS = "isvu.app.standalone.gui.frame.nasplan.DozvVrDanMDFrame";

    /**ime za listu vrDan*/
    public static final String VRDANOPCI_LISTA_NAME = "vrDanOpci_lista";
    /**grid naslov za listu vrDan*/
    public static final String VRDANOPCI_LISTA_TITLE = "Lista - Vrsta dana - opći dan";
    /**
     * Menu text for the grid lookup of general day types, bound to the general days list form.
     */
    public static final String VRDANOPCI_LISTA_MENU = "Lista - Vrsta dana - opći dan";
    /**pun put do klase liste vrDan*/
    public static final String VRDANOPCI_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDanListaFrame";


    /**ime za vrDan*/
    public static final String VRDAN_N_NAME = "vrDanN";
    /**naslov za vrDan*/
    public static final String VRDAN_N_TITLE = "Vrsta dana - dani neovisni o rbr. semestra";
    /**
     * The frame class is the same as for the general day type lookup; only the lookup name
     * differs, and customizeOpening uses that name to pick the day type code 'N'.
     */
    public static final String VRDAN_N_MENU = "Vrsta dana - dani neovisni o rbr. semestra";
    /**pun put do klase za vrDan*/
    public static final String VRDAN_N_CLASS = "isvu.app.standalone.gui.frame.nasplan.DozvVrDanMDFrame";

    /**ime za listu vrDan*/
    public static final String VRDAN_N_LISTA_NAME = "vrDanN_lista";
    /**grid naslov za listu vrDan*/
    public static final String VRDAN_N_LISTA_TITLE = "Lista - Vrsta dana - dani neovisni o rbr. semestra";
    /**
     * Name of the grid lookup that customizeOpening also matches to filter on day type code 'N'.
     */
    public static final String VRDAN_N_LISTA_MENU = "Lista - Vrsta dana - dani neovisni o rbr. semestra";
    /**pun put do klase liste vrDan*/
    public static final String VRDAN_N_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDanListaFrame";


    /**ime za vrDan*/
    public static final String VRDAN_S_NAME = "vrDanS";
    /**naslov za vrDan*/
    public static final String VRDAN_S_TITLE = "Vrsta dana - dani ovisni o rbr. semestra";
    /**
     * Shares the frame class with the other day type lookups; customizeOpening matches this name
     * to filter on day type code 'S'.
     */
    public static final String VRDAN_S_MENU = "Vrsta dana - dani ovisni o rbr. semestra";
    /**pun put do klase za vrDan*/
    public static final String VRDAN_S_CLASS = "isvu.app.standalone.gui.frame.nasplan.DozvVrDanMDFrame";

    /**ime za listu vrDan*/
    public static final String VRDAN_S_LISTA_NAME = "vrDanS_lista";
    /**grid naslov za listu vrDan*/
    public static final String VRDAN_S_LISTA_TITLE = "Lista - Vrsta dana - dani ovisni o rbr. semestra";
    /**
     * Grid lookup name that customizeOpening matches to filter on day type code 'S'.
     */
    public static final String VRDAN_S_LISTA_MENU = "Lista - Vrsta dana - dani ovisni o rbr. semestra";
    /**pun put do klase liste vrDan*/
    public static final String VRDAN_S_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDanListaFrame";


    /**ime za listu ustrojstvenih jedinica*/
    public static final String USERVU_LISTA_NAME = "orgJed_lista";
    /**naslov za listu ustrojstvenih jedinica*/
    public static final String USERVU_LISTA_TITLE = "Lista - Ustrojstvena jedinica";
    /**
     * customizeOpening matches this name to limit organisational units to the type conditions it
     * builds.
     */
    public static final String USERVU_LISTA_MENU = "Lista - Ustrojstvena jedinica";
    /**pun put do klase liste ustrojstvenih jedinica*/
    public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";



    /**ime za listu rbrElUstNast*/
    public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
    /**grid naslov za listu rbrElUstNast*/
    public static final String RBRELUSTNAST_LISTA_TITLE = "Lista - Semestri u ak. godini";
    /**
     * customizeOpening matches this name to prefill the semester list's F.oznElUstNast query field
     * from the dependent-days list.
     */
    public static final String RBRELUSTNAST_LISTA_MENU = "Lista - Semestri u ak. godini";
    /**pun put do klase liste rbrElUstNast*/
    public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

    /**glava za vrijednosti kalendara*/
    protected DanGeneralnoGlavaForm    danGeneralnoGlavaForm;
    /**forma za opće dane*/
    protected DanGeneralno2ListaForm danGeneralno2ListaForm;
    /**forma za dane neovisne o rednom broju semestra*/
    protected DanUstrojNastListaForm danUstrojNastListaForm;
    /**forma za dane ovisne o rednom broju semestra*/
    protected DanRbrUstrojNastListaForm danRbrUstrojNastListaForm;



    /**
     * Besides the help id, replaces the publish and report captions with versions that contain
     * line breaks when the GUI is version 2, so they wrap in the side bar links built in
     * addCustomToolbarButtons.
     */
    public DanGeneralnoMDFrame() {
        //postavlja id za showHelp
    	setHelpIDString("ID_danGeneralno");
    	
    	// Must run before addCustomToolbarButtons and before any action check, because both read
    	// these captions as action keys.
    	if (GUIApplicationContext.getGuiVersion() == 2) {
            HTMLPUBLISH_MENU_ITEM = decorateHtmlLinkCaption("Publiciranje HTML <br> stranice na internetu");
            HTMLREVOKEPUBLISH_MENU_ITEM =    decorateHtmlLinkCaption("Brisanje HTML <br> stranice s interneta");
            KALENDAR_REPORT_SVI = decorateHtmlLinkCaption("Pregled i ispis svih <br> dohvaćenih zapisa");
            KALENDAR_REPORT_JEDAN = decorateHtmlLinkCaption("Pregled i ispis trenutno <br> prikazanog zapisa");
    	}
    }


    /**
     * Order matters here: forms are created and registered first, then multi-form query links,
     * layout, master-detail bindings, the list binding and finally the lookups, which refer to the
     * already registered forms.
     */
    protected void init() {
        //init forms
        danGeneralnoGlavaForm = new DanGeneralnoGlavaForm(this) {
            // Allows the Preview action only while the form's own state machine is not disabled
            // and the form is in the PODACI state; every other action follows the inherited rule.
            @Override
            protected boolean isActionPermittedRoot(String action) {
                if (action.equals("Preview")) return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
                return super.isActionPermittedRoot(action);
            }
        };

        // Each detail form gets this frame as its owner, as the header form does.
        danGeneralno2ListaForm = new DanGeneralno2ListaForm(this);
        danUstrojNastListaForm = new DanUstrojNastListaForm(this);
        danRbrUstrojNastListaForm = new DanRbrUstrojNastListaForm(this);

        // Registers all four forms with the frame, so later calls such as getForm, bindMDForms and
        // bindLookup can address them.
        addForm(danGeneralnoGlavaForm);
        addForm(danGeneralno2ListaForm);
        addForm(danUstrojNastListaForm);
        addForm(danRbrUstrojNastListaForm);

        //mfqb settings for children (they have their own wrappers!)
        danGeneralno2ListaForm.setMultiFormQueryEnabled(true); //m-f-qb is enabled
        // Links the general days list to the header for multi-form query-by-example. The path
        // names the child table followed by danGeneralnoGlava, and the next two connections follow
        // the same pattern for the other lists.
        danGeneralnoGlavaForm.addMultiformQbeConnection(danGeneralno2ListaForm,
                                                        "/danGeneralno2/danGeneralnoGlava");    //set connection rules

        // Query-by-example must be enabled on the child before the header connects to it, as for
        // the first child.
        danUstrojNastListaForm.setMultiFormQueryEnabled(true); //m-f-qb is enabled
        danGeneralnoGlavaForm.addMultiformQbeConnection(danUstrojNastListaForm,
                                                        "/danUstrojNast/danGeneralnoGlava");    //set connection rules

        // Third child, linked the same way through its own table path.
        danRbrUstrojNastListaForm.setMultiFormQueryEnabled(true); //m-f-qb is enabled
        danGeneralnoGlavaForm.addMultiformQbeConnection(danRbrUstrojNastListaForm,
                                                        "/danRbrUstrojNast/danGeneralnoGlava");    //set connection rules

        //m-form qb uvjet se zadržava
        danGeneralno2ListaForm.getWrapper().setRetainMFQbeCond(true);
            

        //kreira panelnu arhitekturu i stavlja forme i liste
        TabbedFrameContainer tab = new TabbedFrameContainer();
        // Tab captions appear in this order, matching the three detail forms.
        tab.addFrameComponent(danGeneralno2ListaForm, "Opći dani");
        tab.addFrameComponent(danUstrojNastListaForm, "Dani neovisni o rednom broju semestra");
        tab.addFrameComponent(danRbrUstrojNastListaForm, "Dani ovisni o rednom broju semestra");

        // Places the header form above the tabbed lists in one split container, which becomes the
        // frame's only top component.
        SplitFrameContainer spl = new SplitFrameContainer();
        spl.addTopFrameComponent(danGeneralnoGlavaForm);
        spl.addBottomFrameComponent(tab);

        //dodaj nacrtani scenarij u ovaj frame
        addFrameComponent(spl);


        //=============Binding parent - child standard m-f relationships =========
        Object[] bf1 = new Object[] {"F.sifOrgJed",
                                     "F.akGodina"};

        // The two semester-related lists name the unit column F.sifVU, so their key array differs
        // from the header's, although the year field keeps the same name.
        Object[] bf2 = new Object[] {"F.sifVU",
                                     "F.akGodina"};

        // The master and detail key arrays are paired by position. For the general days list the
        // pairing is F.sifOrgJed to F.sifOrgJed and F.akGodina to F.akGodina; for the other two it
        // is F.sifOrgJed to F.sifVU and F.akGodina to F.akGodina.
        bindMDForms(danGeneralnoGlavaForm, danGeneralno2ListaForm, bf1, bf1);
        bindMDForms(danGeneralnoGlavaForm, danUstrojNastListaForm, bf1, bf2);
        bindMDForms(danGeneralnoGlavaForm, danRbrUstrojNastListaForm, bf1, bf2);

        
        /*-- item 1 ---- Mogućnost pristupa listi akademskih kalendara --------*/

        //mogućnost pristupa listi
        bindList(DANGENERALNO_LISTA_NAME,
                 DANGENERALNO_LISTA_TITLE,
                 DANGENERALNO_LISTA_CLASS);

        /*------- item 2 ---- Lookup vrsta dana, ustrojstvenih jedinica
         *                                    i semestara  --------*/

        //dohvat svih vrsta dana
        Object[] bfFkVrDan    = new Object[] {"F.sifVrDan"};

        // Day type lookups return F.sifVrDan into a field of the same name on each detail form.
        Object[] bfPkVrDan = new Object[] {"F.sifVrDan"};
        
        //dohvat ustrojstvenih jedinica
        Object[] bfFkOrgJed    = new Object[] {"F.sifOrgJed"};

        // Organisational unit lookups use the same field name on both sides.
        Object[] bfPkOrgJed = new Object[] {"F.sifOrgJed"};
        
        //dohvat rbrElUstNast
        Object[] bfFKRbrElUstNast    = new Object[] {"F.oznElUstNast",
                                                     "F.rbrElUstNast"};

        // The positional pairing maps the detail's F.oznElUstNast to F.oznElUstNast and the
        // detail's F.rbrElUstNast to the lookup list's F.rbr.
        Object[] bfPKRbrElUstNast = new Object[] {"F.oznElUstNast",
                                                  "F.rbr"};

        /*-- item 2 ---- Definicija vrsta dana opći dan ----*/
        bindLookup("Lookup free",
                   VRDANOPCI_MENU,
                   VRDANOPCI_NAME,
                   VRDANOPCI_TITLE,
                   VRDANOPCI_CLASS,
                   danGeneralno2ListaForm,
                   bfFkVrDan,
                   bfPkVrDan);

        // Each day type category gets both a free-form and a grid lookup targeting the same detail
        // form, with identical key arrays.
        bindLookup("Lookup grid",
                   VRDANOPCI_LISTA_MENU,
                   VRDANOPCI_LISTA_NAME,
                   VRDANOPCI_LISTA_TITLE,
                   VRDANOPCI_LISTA_CLASS,
                   danGeneralno2ListaForm,
                   bfFkVrDan, bfPkVrDan);

        /*-- item 2 ---- Definicija vrsta dana VrDan neovisni o rbr. semestra ----*/
        bindLookup("Lookup free",
                   VRDAN_N_MENU,
                   VRDAN_N_NAME,
                   VRDAN_N_TITLE,
                   VRDAN_N_CLASS,
                   danUstrojNastListaForm,
                   bfFkVrDan, bfPkVrDan);

        // Lookups for days independent of the semester number, attached to the second tab's form.
        bindLookup("Lookup grid",
                   VRDAN_N_LISTA_MENU,
                   VRDAN_N_LISTA_NAME,
                   VRDAN_N_LISTA_TITLE,
                   VRDAN_N_LISTA_CLASS,
                   danUstrojNastListaForm,
                   bfFkVrDan, bfPkVrDan);

        /*-- item 2 ---- Definicija vrsta dana VrDan ovisni o rbr. semestra ----*/
        bindLookup("Lookup free",
                   VRDAN_S_MENU,
                   VRDAN_S_NAME,
                   VRDAN_S_TITLE,
                   VRDAN_S_CLASS,
                   danRbrUstrojNastListaForm,
                   bfFkVrDan, bfPkVrDan);

        // Lookups for days dependent on the semester number, attached to the third tab's form.
        bindLookup("Lookup grid",
                        VRDAN_S_LISTA_MENU,
                        VRDAN_S_LISTA_NAME,
                        VRDAN_S_LISTA_TITLE,
                        VRDAN_S_LISTA_CLASS,
                        danRbrUstrojNastListaForm,
                        bfFkVrDan, bfPkVrDan);

        /*-- item 2 ---- Definicija ustrojstvenih jedinica ----*/
        bindLookup("Lookup grid",
                   USERVU_LISTA_MENU,
                   USERVU_LISTA_NAME,
                   USERVU_LISTA_TITLE,
                   USERVU_LISTA_CLASS,
                   danGeneralnoGlavaForm,
                   bfFkOrgJed, bfPkOrgJed);

        /*-- item 2 ---- Definicija rbrElUstNast u akademskoj godini ----*/
        bindLookup("Lookup grid",
                   RBRELUSTNAST_LISTA_MENU,
                   RBRELUSTNAST_LISTA_NAME,
                   RBRELUSTNAST_LISTA_TITLE,
                   RBRELUSTNAST_LISTA_CLASS,
                   danRbrUstrojNastListaForm,
                   bfFKRbrElUstNast, bfPKRbrElUstNast);
    }


    /**
     * Called when a child frame (lastChild) is about to open. Its name selects a predefined WHERE
     * part or prefilled query values for the child's default form, so lookups show only rows that
     * fit the header. Names that match none of the branches leave the child unchanged.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();

    	// Both the free-form and the grid lookup for a category share one condition.
    	if (lastChild.getName().equals(VRDANOPCI_LISTA_NAME)
    	    || lastChild.getName().equals(VRDANOPCI_NAME)){
            // Keeps day types whose dozvVrDan permission rows link them to the type of the
            // header's organisational unit, and only those with type code 'O'. For example, with
            // header unit 42 the subquery joins orgJed row 42 through sifVrOrgJed to dozvVrDan.
            // The unit value is read when the lookup opens, so changing the header later does not
            // update an already opened list.
            String dodatniUvjet =
                " EXISTS (SELECT * FROM dozvVrDan, orgJed " +
                "           WHERE dozvVrDan.sifVrOrgJed = orgJed.sifVrOrgJed " +
                "             AND dozvVrDan.sifVrDan = vrDan.sifVrDan " +
                "              AND orgJed.sifOrgJed = " +
                    danGeneralnoGlavaForm.getFormField("F.sifOrgJed").
                        getWrapperField().getQuotedFormatted() +
                "         )" +
                "AND vrDan.oznTipDan = 'O' ";

            // Set as a predefined part of the where clause on the child's wrapper, so it applies
            // alongside whatever query the user enters.
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        } else if (lastChild.getName().equals(VRDAN_N_LISTA_NAME)
                   || lastChild.getName().equals(VRDAN_N_NAME)){
            // Same permission subquery as the general days, restricted to day type code 'N'.
            String dodatniUvjet =
                " EXISTS (SELECT * FROM dozvVrDan, orgJed " +
                "           WHERE dozvVrDan.sifVrOrgJed = orgJed.sifVrOrgJed " +
                "             AND dozvVrDan.sifVrDan = vrDan.sifVrDan " +
                "              AND orgJed.sifOrgJed = " +
                    danGeneralnoGlavaForm.getFormField("F.sifOrgJed").
                        getWrapperField().getQuotedFormatted() +
                "         )" +
                "AND vrDan.oznTipDan = 'N' ";
        
            // Applies the 'N' condition to the lookup for days independent of the semester number.
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
        } else if (lastChild.getName().equals(VRDAN_S_LISTA_NAME)
                   || lastChild.getName().equals(VRDAN_S_NAME)){
            // Same permission subquery, restricted to day type code 'S'.
            String dodatniUvjet =
                " EXISTS (SELECT * FROM dozvVrDan, orgJed " +
                "           WHERE dozvVrDan.sifVrOrgJed = orgJed.sifVrOrgJed " +
                "             AND dozvVrDan.sifVrDan = vrDan.sifVrDan " +
                "              AND orgJed.sifOrgJed = " +
                    danGeneralnoGlavaForm.getFormField("F.sifOrgJed").
                        getWrapperField().getQuotedFormatted() +
                "         )" +
                "AND vrDan.oznTipDan = 'S' ";
        
            // Applies the 'S' condition to the lookup for days dependent on the semester number.
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);

        } else if (lastChild.getName().equals(USERVU_LISTA_NAME)) {
            // Keeps organisational units whose type has oznVU = 'D' or whose type code is in the
            // listed set; unlike the day type branches, it does not depend on the header's values.
            String dodatniUvjet = 
                " EXISTS (SELECT * FROM vrOrgJed " +
                "           WHERE vrOrgJed.sifVrOrgJed = orgJed.sifVrOrgJed " +
                "             AND (vrOrgJed.oznVU = 'D' " +
                "               OR vrOrgJed.sifVrOrgJed IN (0, 1, 3))) ";
            
            // Installed as the predefined where part of the organisational unit list.
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            
        } else if (lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME)) {
            // Reads the current value of the dependent-days list form, not the header, so the
            // semester list opens filtered to that value.
            FormField ff1 = danRbrUstrojNastListaForm.getFormField("F.oznElUstNast");
            WrapperField wf1 = ff1.getWrapperField();

            FormField ff2 = childForm.getFormField("F.oznElUstNast");
            WrapperField wf2 = ff2.getWrapperField();

            // When the source field is null the child's query field is left as it was, so the list
            // opens without this condition.
            if (!wf1.isNull()) {
                wf2.setQbeString( wf1.getValue().toString());
            }
        }
    }

    /**
     * Returns true when at least one day exists for the header's unit and year in any of the three
     * day tables. Counts of 0, 3 and 0 give true; all zeros give false. A database error is shown
     * through setMessage and reported as false.
     */
    public boolean postojiBarJedanDefiniraniDan() {
        FreeForm form = (FreeForm) getForm("danGeneralnoGlava");
        form.getWrapper();
        
        // One integer field per count query, each filled by executeSelectIntoAndRelease.
        WrapperField[] wf_cnt = new WrapperField[3];
        wf_cnt[0] = new IntegerField();
        wf_cnt[1] = new IntegerField();
        wf_cnt[2] = new IntegerField();
        
        // The general days table keys the unit as sifOrgJed, while the two other tables use sifVU,
        // matching the key arrays used in init.
        String upit1 = 
            "SELECT COUNT(*) FROM danGeneralno " +
            "  WHERE sifOrgJed = " + 
            form.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted() +
            "     AND akGodina = " +
            form.getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
        
        String upit2 = 
            "SELECT COUNT(*) FROM danUstrojNast " +
            "  WHERE sifVU = " + 
            form.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted() +
            "     AND akGodina = " +
            form.getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
        
        String upit3 = 
            "SELECT COUNT(*) FROM danRbrUstrojNast " +
            "  WHERE sifVU = " + 
            form.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted() +
            "     AND akGodina = " +
            form.getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
        
        try {
            // The three counts are read by separate statements; an exception in any of them skips
            // the rest and goes to the catch.
            DbStatement.executeSelectIntoAndRelease(upit1, 
                                                    new WrapperField[] {wf_cnt[0]});
            DbStatement.executeSelectIntoAndRelease(upit2, 
                                                    new WrapperField[] {wf_cnt[1]});
            DbStatement.executeSelectIntoAndRelease(upit3, 
                                                    new WrapperField[] {wf_cnt[2]});
            
            // Any non-zero count is enough; the order of the checks does not matter.
            if (wf_cnt[0].getIntValue() != 0 || 
                wf_cnt[1].getIntValue() != 0 || 
                wf_cnt[2].getIntValue() != 0) {
                return true;
            }
            
            return false;
        }
        catch (SQLException e) {
            setMessage(e);
            return false;
        }
    }
    
    /**
     * Adds frame-level rules for the calendar actions and the header edit action, then defers to
     * the superclass. The GUI version decides which action strings are checked. In version 1 the
     * two report captions are not matched here, so their permission comes from the superclass.
     */
    protected boolean isActionPermittedByFrame(String action) {

        // The version-1 branch checks the toolbar menu's KALENDAR button as well as the HTML view.
        if (GUIApplicationContext.getGuiVersion() == 1) {
	        if (action.equals(KALENDAR_HTML)
	        	||
	            action.equals(KALENDAR)) {
	            // The viewer and reports read the header's unit and year, so the header must be in
	            // data state and no list may be mid-edit.
	            return danGeneralnoGlavaForm.getFsa().isDataState() &&
	                    danGeneralno2ListaForm.getFsa().isStableState() &&
	                    danUstrojNastListaForm.getFsa().isStableState() &&
	                    danRbrUstrojNastListaForm.getFsa().isStableState();
	        }

	        if (action.equals(HTMLPUBLISH_MENU_ITEM) ||
	            action.equals(HTMLREVOKEPUBLISH_MENU_ITEM)) {

	            // The cast relies on the header form's wrapper being a DanGeneralnoGlavaWrapper,
	            // whose related orgJed and vrOrgJed fields give the unit type flag.
	            DanGeneralnoGlavaWrapper w =
	                (DanGeneralnoGlavaWrapper) danGeneralnoGlavaForm.getWrapper();

	            // Publishing or revoking additionally needs the header unit's type to have oznVU
	            // equal to "D".
	            return danGeneralnoGlavaForm.getFsa().isDataState() &&
	                   danGeneralno2ListaForm.getFsa().isStableState() &&
	                   danUstrojNastListaForm.getFsa().isStableState() &&
	                   danRbrUstrojNastListaForm.getFsa().isStableState() &&
	                   w.orgJed.vrOrgJed.oznVU.getString().equals("D");
	        }


	        /*----permisije za master-detail maintenance-----*/
	        if (action.equals("Izmijeni (F9)")
	            && getLastFocusedForm() == danGeneralnoGlavaForm) {
	
	            // Returns false only when each of the three lists is either unstable or not in
	            // data state. For example, if the first list is empty but the second is stable and
	            // in data state, this block does not return and the superclass decides.
	            if (danGeneralno2ListaForm.getFsa().isStableState() == false ||
	                danGeneralno2ListaForm.getFsa().isDataState() == false)
	                if (danUstrojNastListaForm.getFsa().isStableState() == false
	                 || danUstrojNastListaForm.getFsa().isDataState() == false)
	    	            if (danRbrUstrojNastListaForm.getFsa().isStableState() == false ||
	    	                danRbrUstrojNastListaForm.getFsa().isDataState() == false) 
	    	                return false;
	        }
    	} else {
	        // Version 2 checks the HTML view and both report captions, using their decorated
	        // values set in the constructor.
	        if (action.equals(KALENDAR_HTML)
	            	||
	                action.equals(KALENDAR_REPORT_SVI)
	                ||
	                action.equals(KALENDAR_REPORT_JEDAN)) {
	                // The same readiness rule as version 1: header in data state and all lists
	                // stable.
	                return danGeneralnoGlavaForm.getFsa().isDataState() &&
	                        danGeneralno2ListaForm.getFsa().isStableState() &&
	                        danUstrojNastListaForm.getFsa().isStableState() &&
	                        danRbrUstrojNastListaForm.getFsa().isStableState();
    		}
    	    // Publish and revoke require the same readiness plus oznVU "D" on the unit type, as in
    	    // version 1.
    	    if (action.equals(HTMLPUBLISH_MENU_ITEM) ||
    	        action.equals(HTMLREVOKEPUBLISH_MENU_ITEM)) {
    		
    	        // Same cast and related-field path as in the version-1 branch.
    	        DanGeneralnoGlavaWrapper w =
    	            (DanGeneralnoGlavaWrapper) danGeneralnoGlavaForm.getWrapper();
    	
    	        // Reads the unit type flag through the header wrapper's orgJed and vrOrgJed
    	        // relation.
    	        return danGeneralnoGlavaForm.getFsa().isDataState() &&
    	               danGeneralno2ListaForm.getFsa().isStableState() &&
    	               danUstrojNastListaForm.getFsa().isStableState() &&
    	               danRbrUstrojNastListaForm.getFsa().isStableState() &&
    	               w.orgJed.vrOrgJed.oznVU.getString().equals("D");
    	    }
    		    
    		        /*----permisije za master-detail maintenance-----*/
                    if (action.equals("Izmijeni (F9)")
                        && getLastFocusedForm() == danGeneralnoGlavaForm) {
    		
                        // Same nested rule as version 1: editing the focused header is blocked
                        // only when none of the three lists is both stable and holding data.
                        if (danGeneralno2ListaForm.getFsa().isStableState() == false ||
                            danGeneralno2ListaForm.getFsa().isDataState() == false)
                            if (danUstrojNastListaForm.getFsa().isStableState() == false
                             || danUstrojNastListaForm.getFsa().isDataState() == false)
                                if (danRbrUstrojNastListaForm.getFsa().isStableState() == false ||
                                    danRbrUstrojNastListaForm.getFsa().isDataState() == false) 
                                    return false;
                    }
    	}
        // Every action not decided above, including those that passed the edit check, falls
        // through to the inherited permission logic.
        return super.isActionPermittedByFrame(action);
    }

    /**Analizira napravljenu akciju*/
    public void executeCustomAction(String action) {
        // Matches against the current static captions, so the strings built in
        // addCustomToolbarButtons must be the same values, which holds as long as the constructor
        // runs first. KALENDAR itself is not dispatched here.
        if (action.equals(KALENDAR_HTML)) {
            htmlKalendar();
        } else if (action.equals(HTMLPUBLISH_MENU_ITEM)) {
            // The boolean is isRemoveRequest: false publishes, true revokes.
            publishKalendar(false);
        }  else if (action.equals(HTMLREVOKEPUBLISH_MENU_ITEM)) {
            publishKalendar(true);
        } else if (action.equals(KALENDAR_REPORT_SVI)) {
            // The boolean is sviDohvaceni: true reports every fetched header row, false only the
            // current one.
            reportKalendar(true);
        } else if (action.equals(KALENDAR_REPORT_JEDAN)) {
            reportKalendar(false);
        }
    }

    /**Dodaje akcije na toolbar*/
    public void addCustomToolbarButtons() {
    	// Version 1 groups the actions in one toolbar dropdown; version 2 builds a side bar task
    	// pane of link buttons separated by gaps. The captions serve as the action strings in both
    	// cases.
    	if (GUIApplicationContext.getGuiVersion() == 1) {
            addCustomToolbarMenuButton(new ToolbarMenuButton(KALENDAR),
                new JComponent[] {new JMenuItem(KALENDAR_HTML),
                                  new JSeparator(),
                                  new JMenuItem(HTMLPUBLISH_MENU_ITEM),
                                  new JMenuItem(HTMLREVOKEPUBLISH_MENU_ITEM),
                                  new JSeparator(),
                                  new JMenuItem(KALENDAR_REPORT_JEDAN),
                                  new JMenuItem(KALENDAR_REPORT_SVI)
                                  }
            );
    	} else { 
            // Uses the decorated captions that the constructor sets for version 2.
            addCustomSideBarTaskPane(KALENDAR,
                    new JComponent[]{
                    		createLinkButtonForSideBar(KALENDAR_HTML),
                    		createSideBarGap(),
                    		createLinkButtonForSideBar(HTMLPUBLISH_MENU_ITEM),
                    		createSideBarGap(),
                    		createLinkButtonForSideBar(HTMLREVOKEPUBLISH_MENU_ITEM),
                    		createSideBarGap(),
                    		createLinkButtonForSideBar(KALENDAR_REPORT_JEDAN),
                    		createSideBarGap(),
                    		createLinkButtonForSideBar(KALENDAR_REPORT_SVI)
                    }
            );
    	}
    }

    /**Ispisuje i/ili pregledava kalendar akademske godine */
    private void reportKalendar(boolean sviDohvaceni) {
        // With sviDohvaceni true, walks every row in the header cursor on a background job, adds
        // each to one report and restores the original row afterwards. With false, it reports only
        // the row on screen, on the calling thread.
        final KalendarReport kr = new KalendarReport();
        // The loop below moves this cursor, which changes what the header form shows until the
        // original position is fetched back.
        final DbCursor dbc =  danGeneralnoGlavaForm.getDbCursor();
        final DanGeneralnoGlavaWrapper danGeneralnoGlava =
                   (DanGeneralnoGlavaWrapper) danGeneralnoGlavaForm.getWrapper();
        //zapamti trenutni
        final int tekuci = dbc.getCurrentPosition();
        // Catches SQLException raised on the calling thread; exceptions inside the background job
        // are handled within the job itself.
        try {
            //printaj sve ili samo trenutni
            if (sviDohvaceni) {

                // The job runs outside the event thread and reports progress and its result
                // through the dialog field of LongJobThread.
                LongJobThread job = new LongJobThread() {
                    public void run() {
                        try {
                            //resetiraj
                            dialog.resetProgress();
                            // Cursor positions start at 1, so a cursor with 3 rows fetches
                            // positions 1, 2 and 3, checking isStopped before each one.
                            int i = 1;
                            for (; i <= dbc.getRowCount()
                                   && !isStopped(); i++) {
                                //dohvati i-ti zapis s ostalim podacima
                                dbc.fetchAbsolute(i);
                                // Loads the related data, such as the unit and parent unit names,
                                // that outputToReport reads from the wrapper.
                                danGeneralnoGlava.fetchRest();
                                //printaj trenutni
                                kr.outputToReport(danGeneralnoGlava.sifOrgJed,
                                                  danGeneralnoGlava.akGodina,
                                                  danGeneralnoGlava.orgJed.nazOrgJed,
                                                  danGeneralnoGlava.orgJed.genOrgJed.nazOrgJed);
                                dialog.updateProgress();
                            }
                            // stopirano aktivno
                            if (isStopped()) {
                                dialog.setResult(LongJobDialog.RESULT_STOPPED);
                            } else {
                                // The report is finished and previewed only after all rows are
                                // written.
                                dialog.finishProgress();
                                dialog.setResult(LongJobDialog.RESULT_OK);
                                //zavrsi izvjestaj i preview
                                kr.finishReport();
                                kr.preview();
                            }
                            //vrati staro stanje
                            dbc.fetchAbsolute(tekuci);
                            danGeneralnoGlava.fetchRest();
                        } catch (SQLException sqle) {
                            // The interpreted first error becomes the dialog's result; restoring
                            // the row is still attempted.
                            dialog.setResult(LongJobDialog.RESULT_ERROR);
                            dialog.setResultObject(DbManager.interpret(sqle));
                            //vrati staro stanje
                            try {
                                // A failure while restoring is ignored, so the original error
                                // stays as the reported result.
                                dbc.fetchAbsolute(tekuci);
                                danGeneralnoGlava.fetchRest();
                            } catch (SQLException sqle2) {
                                // the first error is already set as the result
                            }
                        }
                        // Reached on every path after the result has been set.
                        super.run();
                    }
                };
                // create used message string and labels used in progress bar
                String messageString = "Generiranje kalendara za sve dohvaćene zapise ";
                // Shows the number of rows the job will process.
                JLabel lblMessage =
                    new JLabel("Broj stavki za generiranje: " + dbc.getRowCount(),
                               JLabel.CENTER);
                // The dialog is given this frame and the message; the job and its maximum progress
                // count are set before it starts.
                LongJobDialog d = new LongJobDialog(getMainFrame(),
                                                    this,
                                                    messageString,
                                                    lblMessage,
                                                    2) {
                };
                d.setJob(job);
                // The maximum equals the loop's iteration count, so each updateProgress advances
                // one step.
                d.setMaxCount(dbc.getRowCount());
                //run job
                d.startJob();

            } else {
                // Uses whatever the wrapper currently holds, without calling fetchRest first.
                kr.outputToReport(danGeneralnoGlava.sifOrgJed,
                                  danGeneralnoGlava.akGodina,
                                  danGeneralnoGlava.orgJed.nazOrgJed,
                                  danGeneralnoGlava.orgJed.genOrgJed.nazOrgJed);
                //zavrsi izvjestaj i preview
                kr.finishReport();
                kr.preview();
            }

        } catch (SQLException e) {
            setMessage(e);
            return;
        }
    }

    /**prikazuje kalendar akademske godine u HTML pregledniku */
    private void htmlKalendar() {
        // Opens a separate viewer window for the header's unit and year.
        HTMLCalendarViewer viewer =
            new HTMLCalendarViewer(getMainFrame(), this, KALENDAR);
        // The unit is passed as an Integer and the year as a Short, read from the header's current
        // field values.
        viewer.setCalendarParameters(danGeneralnoGlavaForm.getFormField("F.sifOrgJed")
                                     .getWrapperField().getInteger(),
                                     danGeneralnoGlavaForm.getFormField("F.akGodina")
                                     .getWrapperField().getShort());
        //default width not enough
        Dimension d = getMainFrame().getSize();
        // Width is fixed at 790 pixels and height is 90 percent of the main frame's height; a main
        // frame 800 pixels high gives a 790 by 720 viewer.
        d = new Dimension(790, (int) (d.height * 0.90));
        viewer.setSize(d);
        viewer.setLocation(GUIApplicationContext.getCenteredOnParent(viewer, getMainFrame()));
        viewer.setVisible(true);
    }

    /**stavlja kalendar akademske godine na internet */
    private void publishKalendar(boolean isRemoveRequest) {

        // Asks for the language first; a null result from cancelling or a failed language query
        // aborts before any job starts.
        final String lang = getLang();
        if (lang == null) return;

        //list of "what and how to publish"
        List params = new ArrayList(1);

        //parems for publishing academic calendar
        Map hm = new HashMap();
        // One parameter map describes the item to publish: the chosen language code, the
        // requiredName flag, the header unit code as sifVU and the academic year, all as strings.
        hm.put("defaultOznJezik", lang);
        hm.put("requiredName", "true");
        hm.put("sifVU", danGeneralnoGlavaForm.getFormField("F.sifOrgJed").getWrapperField().getString());
        hm.put("akGodina", danGeneralnoGlavaForm.getFormField("F.akGodina").getWrapperField().getString());

        params.add(hm);
        // Copied into a final local so the anonymous job and dialog classes can read it.
        final boolean isRemoveRequestFinal = isRemoveRequest;
        LongJobThread job = new LongJobThread() {
            public void run() {
                try {
                    // ! this is main call for publishing or revoking publishing
                    String message = Publisher.publish(Globals.rtOrgJed.
                        login_name.getString(),
                        params, "kalendar", false, isRemoveRequestFinal);
                    dialog.setResult(LongJobDialog.RESULT_OK);
                    dialog.setResultObject(message);
                } catch (CustomException e) {
                    dialog.setResult(LongJobDialog.RESULT_ERROR);
                    dialog.setResultObject(Publisher.getErrorDescription(e));
                } catch (SQLException e) {
                    dialog.setResult(LongJobDialog.RESULT_ERROR);
                    dialog.setResultObject(Publisher.getErrorDescription(e));
                } catch (MultiLangXMLException e) {
                    // Stored as the exception itself so messageError can recognise it and render
                    // its document.
                    dialog.setResult(LongJobDialog.RESULT_ERROR);
                    dialog.setResultObject(e);
                }
                // Called after the result is set on every path.
                super.run();
            }
        };

        String poruka = null;
        // The dialog's title message differs for removing and for publishing.
        if (isRemoveRequestFinal) {
            poruka = "Uklanjanje s interneta\npodataka o akademskom kalendaru";

        } else {
            poruka = "Publiciranje na internetu\npodataka o akademskom kalendaru";
        }

        // No progress label is given; the dialog subclass overrides only how success and errors
        // are shown.
        LongJobDialog d = new LongJobDialog(getMainFrame(),
                                            this,
                                            poruka,
                                            null,
                                            0) {

            // On success, shows the message and the result address and asks whether to open it;
            // only a confirmed answer starts the browser.
            public void messageOK() {
                String part = null;
                if (isRemoveRequestFinal) {
                    part = "Želite li rezultat odmah pogledati na internetu?";
                } else {
                    part = "Želite li publicirani sadržaj odmah pogledati na internetu?";
                }

                boolean hoce = MessageDialog.askConfirm(parentComponent,
                    messageString + " uspješno obavljeno.\n\n" +
                    "Internet stranica na kojoj možete vidjeti rezultat:\n" +
                    resultObject.toString() + "\n\n" +
                    part,
                    "Pregled web stranice na internetu");
                if (hoce) {
                    OSCall.startBrowser(getResultObject().toString());
                }
            }

            // A MultiLangXMLException carries a document of unknown names. It is turned into HTML
            // with the missingLangData stylesheet, written to kalendar.html in the temp path and
            // opened in the browser. Any other error uses the inherited display.
            public void messageError() {
                //exception iz publishera
                if (resultObject instanceof MultiLangXMLException) {
                    Document d = ((MultiLangXMLException) resultObject).
                        getUnknownNames();
                    String htmlFile = PropertyManager.getTempPath(
                        "kalendar.html");

                    try {
                        // prijevod xml-a u html
                        XML2HTMLConverter.transform(d,
                            ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                                                    htmlFile);

                        OSCall.startBrowser(htmlFile);

                    } catch (IOException e) {
                        // Failures while writing or opening the file are reported as unpredictable
                        // errors through the database toolkit's interpreter.
                        MessageDialog.error(
                                        DbManager.getDefaultToolkit().
                                        getSQLExceptionInterpreter().
                                        makeUnpredictableError(e.toString()));
                    } catch (TransformerException e) {
                        // Stylesheet transformation failures are reported the same way.
                        MessageDialog.error(
                                        DbManager.getDefaultToolkit().
                                        getSQLExceptionInterpreter().
                                        makeUnpredictableError(e.toString()));
                    }

                } else {
                    // Errors from CustomException and SQLException arrive as description strings
                    // and go through the default handling.
                    super.messageError();
                }
            }
        };
        d.setJob(job);
        d.startJob();
    }

    /**
     * Loads the languages in rbr order, shows their names in a choice dialog and returns the code
     * of the chosen one. Cancelling returns null, and a query error shows the message and returns
     * null.
     */
    private String getLang() {
        Map map = new HashMap();
        List list = new ArrayList();

        CharField oznJezik = new CharField();
        CharField nazJezik = new CharField();
        SmallintField rbr = new SmallintField();

        WrapperField[] wfs = {oznJezik, nazJezik};

        //dohvat jezika publiciranja
        DbCursor cursor = new DbCursor();

        // Ordering by the third column keeps the dialog's order by rbr; only the first two columns
        // are bound to fields.
        String sel = "SELECT oznJezik, nazJezik, rbr FROM jezik ORDER BY 3";

        try {
            cursor.openAndRelease(sel, wfs);
            // If two rows share a display name, the list shows the name twice and the map keeps
            // the code of the later row.
            while (cursor.fetchNext()) {
              list.add(nazJezik.getFormatted());
              map.put(nazJezik.getFormatted(), oznJezik.getFormatted());
            }
        } catch (SQLException e) {
            setMessage(e, true);
            return null;
        }

        Object[] values = list.toArray();

        // The first language in rbr order is preselected; showInputDialog returns the chosen value
        // or null when the user cancels.
        Object n = JOptionPane.showInputDialog(this,
                                               "Izaberite jezik",
                                               "Izbor jezika",
                                               JOptionPane.QUESTION_MESSAGE,
                                               null,
                                               values,
                                               values[0]);
        if (n != null) {
            // The chosen name is mapped back to its code, stored in the oznJezik field and
            // returned as that field's string.
            oznJezik.setValue(map.get(n.toString()));
            return oznJezik.getString();
        } else {
            return null;
        }

    }

    /**
     * Report preview for this frame is delegated entirely to IsvuMDFrameReportPreview.
     */
    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }
}
