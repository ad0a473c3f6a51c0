/*
 * Builds a master-detail window for student awards, with an award form on top and, below it, a
 * form for the title of the work the award was given for. init creates both forms, and when
 * Globals.isPDS it points the award table's insert, update and delete at one shared name. It then
 * registers and lays out the forms, binds a list frame, and binds lookups from award fields to
 * related frames plus a language lookup on the lower form. The lower form follows the upper one
 * through four shared key fields, and query-by-example is linked across both. preview hands the
 * whole frame to the report preview helper.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.NagradaStudVUForm;
import isvu.app.standalone.gui.form.stud.NazNagradaStudVUForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.NagradaStudVUWrapper;

public class NagradaStudVUMDFrame extends ClassicFormFrame { // ime isti kao i imeTableModela

    //defined constants for bindedFrame cariable
    public static final String NAGRADASTUDVU_LISTA_NAME       = "nagradaStudVU_lista";
    public static final String NAGRADASTUDVU_LISTA_TITLE      = "Lista-Nagrada studenta";
    public static final String NAGRADASTUDVU_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.NagradaStudVUListaFrame";

    /**
     * Each related frame is described by a name, a title, a menu caption and a class name string;
     * init passes each group together to bindLookup, once for the single-record frame and once for
     * its _LISTA grid variant.
     */
    public static final String VRNAGRADAVU_NAME = "vrNagradaVU";
    public static final String VRNAGRADAVU_TITLE = "Vrsta nagrade na visokom učilištu";
    public static final String VRNAGRADAVU_MENU = "Vrsta nagrade na visokom učilištu";
    public static final String VRNAGRADAVU_CLASS = "isvu.app.standalone.gui.frame.stud.VrNagradaVUMLFrame";
    //defined constants for bindedFrame cariable
    public static final String VRNAGRADAVU_LISTA_NAME       = "vrNagradaVU_lista";
    public static final String VRNAGRADAVU_LISTA_TITLE      = "Lista-Vrsta nagrade na visokom učilištu";
    public static final String VRNAGRADAVU_LISTA_MENU       = "Lista-Vrsta nagrade na visokom učilištu";
    public static final String VRNAGRADAVU_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.VrNagradaVUListaFrame";

    public static final String STUDVU_NAME = "studVU";
    public static final String STUDVU_TITLE = "Student u visokom učilištu";
    public static final String STUDVU_MENU = "Student u visokom učilištu";
    public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUFrame";

    public static final String STUDPDSVU_NAME = "studVUPDS";
    public static final String STUDPDSVU_TITLE = "Student u visokom učilištu";
    public static final String STUDPDSVU_MENU = "Student u visokom učilištu";
    public static final String STUDPDSVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudentVUPDSMDFrame";
    //defined constants for bindedFrame cariable
    public static final String STUDVU_LISTA_NAME       = "studVU_lista";
    public static final String STUDVU_LISTA_TITLE      = "Lista-Student u visokom učilištu";
    public static final String STUDVU_LISTA_MENU       = "Lista-Student u visokom učilištu";
    public static final String STUDVU_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";

    public static final String SMJER_NAME = "smjer";
    public static final String SMJER_TITLE = "Element strukture studija";
    public static final String SMJER_MENU = "Element strukture studija";
    public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
    //defined constants for bindedFrame cariable
    public static final String SMJER_LISTA_NAME       = "smjer_lista";
    public static final String SMJER_LISTA_TITLE      = "Lista-Element strukture studija";
    public static final String SMJER_LISTA_MENU       = "Lista-Element strukture studija";
    public static final String SMJER_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

    public static final String STUDSTUDIJVU_NAME = "studStudijVU";
    public static final String STUDSTUDIJVU_TITLE = "Studentov studij u visokom učilištu";
    public static final String STUDSTUDIJVU_MENU = "Studentov studij u visokom učilištu";
    public static final String STUDSTUDIJVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUFrame";
    //defined constants for bindedFrame cariable
    public static final String STUDSTUDIJVU_LISTA_NAME       = "studStudijVU_lista";
    public static final String STUDSTUDIJVU_LISTA_TITLE      = "Lista-Studentov studij u visokom učilištu";
    public static final String STUDSTUDIJVU_LISTA_MENU       = "Lista-Studentov studij u visokom učilištu";
    public static final String STUDSTUDIJVU_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";

    public static final String JEZIK_NAME = "jezik";
    public static final String JEZIK_TITLE = "Jezik";
    public static final String JEZIK_MENU = "Jezik";
    public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";
    //defined constants for bindedFrame cariable
    public static final String JEZIK_LISTA_NAME       = "jezik_lista";
    public static final String JEZIK_LISTA_TITLE      = "Lista-Jezik";
    public static final String JEZIK_LISTA_MENU       = "Lista-Jezik";
    public static final String JEZIK_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

    //defined constants for bindedFrame cariable
    public static final String ORGJED_LISTA_NAME       = "orgJed_lista";
    public static final String ORGJED_LISTA_TITLE      = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_MENU       = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_CLASS      = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

  /**
   * Both forms are kept as fields so the bindings later in init can attach lookups and the
   * master-detail link to the right form.
   */
  protected NagradaStudVUForm nagradaStudVUForm;
  protected NazNagradaStudVUForm nazNagradaStudVUForm;
  
  public NagradaStudVUMDFrame() {
    super();
    setHelpIDString("ID_nagradaStudVU"); // name of the help set !
  }

  /**
   * Order matters here: the forms must be built and added before bindList, bindLookup and
   * bindMDForms refer to them.
   */
  protected void init() {
    nagradaStudVUForm = new NagradaStudVUForm(this) {
        // Only the exact string "Preview" is intercepted. A disabled form returns false whatever
        // its state, and an enabled one outside Fsa.PODACI also returns false. Every other action
        // keeps the inherited rule.
        protected boolean isActionPermittedRoot(String action) {
          // preview is allowed only in state 1 of an enabled form
          if (action.equals("Preview"))
              return !formFsa.isDisabled() && fsa.getState()==Fsa.PODACI;
          else return super.isActionPermittedRoot(action);
        }
    };

    // Only the upper form's table is redirected; all three write operations get the same name,
    // while the lower form's table keeps its own. The cast expects getWrapper to return a
    // NagradaStudVUWrapper.
    if (Globals.isPDS) {// ako je pds onda private VU
      ((NagradaStudVUWrapper)nagradaStudVUForm.getWrapper()).getTable().setInsertName("uNagradaStudVUZaPDS");
      ((NagradaStudVUWrapper)nagradaStudVUForm.getWrapper()).getTable().setUpdateName("uNagradaStudVUZaPDS");
      ((NagradaStudVUWrapper)nagradaStudVUForm.getWrapper()).getTable().setDeleteName("uNagradaStudVUZaPDS");
    }

// The second argument is the caption shown for the lower form.
nazNagradaStudVUForm = new NazNagradaStudVUForm(this,"Naslov rada temeljem kojeg je student nagrađen");
    
    addForm(nagradaStudVUForm);
    addForm(nazNagradaStudVUForm);
    

    // The split container places the award form on top and the title form below, and is added as a
    // single frame component.
    SplitFrameContainer splitFrameContainer = new SplitFrameContainer();
    splitFrameContainer.addTopFrameComponent(nagradaStudVUForm);
    splitFrameContainer.addBottomFrameComponent(nazNagradaStudVUForm);
    addFrameComponent(splitFrameContainer);
    
    bindList(NAGRADASTUDVU_LISTA_NAME, NAGRADASTUDVU_LISTA_TITLE, NAGRADASTUDVU_LISTA_CLASS);

    // The field lists pair up by position: the form's key fields are matched to the target's key
    // fields, and the third array names the subset treated as sensitive. Here only sifVrNagrada is
    // in it, while sifVU still travels as part of the key.
    Object[] bfFkVrNagradaVU = new Object[] {"F.sifVrNagrada", "F.sifVU"};
    Object[] bfPkVrNagradaVU = new Object[] {"F.sifVrNagrada", "F.sifVU"};
    Object[] bfFkSensitiveVrNagradaVU = new Object[] {"F.sifVrNagrada"};
    // The free and grid lookups reuse the same three arrays, so both views of the award type map
    // fields identically.
    bindLookup("Lookup free", VRNAGRADAVU_TITLE, VRNAGRADAVU_NAME, VRNAGRADAVU_MENU, VRNAGRADAVU_CLASS, nagradaStudVUForm, bfFkVrNagradaVU, bfPkVrNagradaVU, bfFkSensitiveVrNagradaVU);
    bindLookup("Lookup grid", VRNAGRADAVU_LISTA_TITLE, VRNAGRADAVU_LISTA_NAME, VRNAGRADAVU_LISTA_MENU, VRNAGRADAVU_LISTA_CLASS, nagradaStudVUForm, bfFkVrNagradaVU, bfPkVrNagradaVU, bfFkSensitiveVrNagradaVU);

    Object[] bfFkStudVU = new Object[] {"F.JMBAG", "F.sifVU"};
    Object[] bfPkStudVU = new Object[] {"F.JMBAG", "F.sifVU"};
    Object[] bfFkSensitiveStudVU = new Object[] {"F.JMBAG"};
    bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME, STUDVU_MENU, STUDVU_CLASS, nagradaStudVUForm, bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);
    bindLookup("Lookup grid", STUDVU_LISTA_TITLE, STUDVU_LISTA_NAME, STUDVU_LISTA_MENU, STUDVU_LISTA_CLASS, nagradaStudVUForm, bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);


    // Here sifVU comes first and only sifSmjer is marked sensitive, the reverse of the award type
    // case.
    Object[] bfFkSmjer = new Object[] {"F.sifVU", "F.sifSmjer"};
    Object[] bfPkSmjer = new Object[] {"F.sifVU", "F.sifSmjer"};
    Object[] bfFkSensitiveSmjer = new Object[] {"F.sifSmjer"};
    bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS, nagradaStudVUForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
    bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS, nagradaStudVUForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);

    // This key has three parts, so the study lookup also carries paralelniStudij, but only JMBAG
    // is sensitive.
    Object[] bfFkStudStudijVU = new Object[] {"F.JMBAG", "F.sifVU","F.paralelniStudij"};
    Object[] bfPkStudStudijVU = new Object[] {"F.JMBAG", "F.sifVU","F.paralelniStudij"};
    Object[] bfFkSensitiveStudStudijVU = new Object[] {"F.JMBAG"};
    bindLookup("Lookup free", STUDSTUDIJVU_TITLE, STUDSTUDIJVU_NAME, STUDSTUDIJVU_MENU, STUDSTUDIJVU_CLASS, nagradaStudVUForm, bfFkStudStudijVU, bfPkStudStudijVU, bfFkSensitiveStudStudijVU);
    bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS, nagradaStudVUForm, bfFkStudStudijVU, bfPkStudStudijVU, bfFkSensitiveStudStudijVU);

    // The form field sifVU is paired with the target's sifOrgJed, which has a different name, and
    // the overload without a sensitive list is used.
    Object[] bfFkOrgJed = new Object[] {"F.sifVU"};
    Object[] bfPkOrgJed = new Object[] {"F."+ "sifOrgJed"};
    bindLookup("Lookup free", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, nagradaStudVUForm, bfFkOrgJed, bfPkOrgJed);
    
    
    // This lookup is attached to the lower form, because the language belongs to the work title
    // rather than to the award.
    Object[] bfFkJezik = new Object[] {"F.oznJezik"};
    Object[] bfPkJezik = new Object[] {"F."+ "oznJezik"};
    bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME, JEZIK_MENU, JEZIK_CLASS, nazNagradaStudVUForm, bfFkJezik, bfPkJezik);
    bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME, JEZIK_LISTA_MENU, JEZIK_LISTA_CLASS, nazNagradaStudVUForm, bfFkJezik, bfPkJezik);

    // The same four fields are passed for both sides. For example, a master row with a given
    // JMBAG, sifVrNagrada, sifVU and akGodinaNagrada drives the lower form to the rows sharing
    // those four values.
    Object[] nagradaStudVUBindFields = {"F.JMBAG", "F.sifVrNagrada", "F.sifVU", "F.akGodinaNagrada"};
    bindMDForms(nagradaStudVUForm, nazNagradaStudVUForm, nagradaStudVUBindFields, nagradaStudVUBindFields);

    // Both steps are used: the lower form is switched to multi-form querying, and the upper form
    // is given a path-based connection to it, so a query can span the two forms.
    nazNagradaStudVUForm.setMultiFormQueryEnabled(true);
    nagradaStudVUForm.addMultiformQbeConnection(nazNagradaStudVUForm, "/nazNagradaStudVU/nagradaStudVU" );
    
  }
  
  /**
   * The frame passes itself, so the preview helper receives both forms through it.
   */
  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
  
}
