/*
 * Builds a maintenance screen for NagradaStudVU records on top of ClassicFormFrame. init creates
 * one NagradaStudVUForm, registers it both as the frame's form and as a frame component, and binds
 * a list screen to it. It then attaches four related screens to that form, each twice: once as a
 * "Lookup free" naming a single-record frame class, and once as a "Lookup grid" naming the
 * matching list frame class. Each lookup pair receives the form field names that link this record
 * to the related one. The static constants supply the name, title, menu text and class name of
 * every bound screen.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NagradaStudVUForm;

/**
 * NagradaStudVUFrame.
 * Ekran za unos i održavanje NagradestudVU.
 *
 */
public class NagradaStudVUFrame extends ClassicFormFrame {

  /**
   * Stays null until init assigns it, and every bindLookup call below receives this reference.
   */
  protected NagradaStudVUForm nagradaStudVUForm;

  /* Lista ekrana */
  public static final String NAGRADASTUDVU_LISTA_NAME = "nagradaStudVU_lista";
  public static final String NAGRADASTUDVU_LISTA_TITLE = "Lista-Nagrada studenta";
  /**
   * Frame classes are named by fully qualified strings, so the compiler does not check them. A
   * moved or renamed class leaves a stale value here that compiles without error.
   */
  public static final String NAGRADASTUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.NagradaStudVUListaFrame";

  /**
   * Each related screen has a group of eight constants: NAME, TITLE, MENU and CLASS for the
   * single-record frame, then the same four with _LISTA for the list frame. In every group shown,
   * TITLE and MENU hold identical text.
   */
  public static final String VRNAGRADAVU_NAME = "vrNagradaVU";
  public static final String VRNAGRADAVU_TITLE = "Vrsta nagrade na visokom učilištu";
  public static final String VRNAGRADAVU_MENU = "Vrsta nagrade na visokom učilištu";
  public static final String VRNAGRADAVU_CLASS = "isvu.app.standalone.gui.frame.basic.VrNagradaVUFrame";
  public static final String VRNAGRADAVU_LISTA_NAME = "vrNagradaVU_lista";
  public static final String VRNAGRADAVU_LISTA_TITLE = "Lista-Vrsta nagrade na visokom učilištu";
  public static final String VRNAGRADAVU_LISTA_MENU = "Lista-Vrsta nagrade na visokom učilištu";
  public static final String VRNAGRADAVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNagradaVUListaFrame";

  public static final String STUDVU_NAME = "studVU";
  public static final String STUDVU_TITLE = "Student u visokom učilištu";
  public static final String STUDVU_MENU = "Student u visokom učilištu";
  public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUFrame";
  public static final String STUDVU_LISTA_NAME = "studVU_lista";
  public static final String STUDVU_LISTA_TITLE = "Lista-Student u visokom učilištu";
  public static final String STUDVU_LISTA_MENU = "Lista-Student u visokom učilištu";
  public static final String STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";

  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

  public static final String STUDSTUDIJVU_NAME = "studStudijVU";
  public static final String STUDSTUDIJVU_TITLE = "Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_MENU = "Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUFrame";
  public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
  public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_MENU = "Lista-Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";

  /**
   * Order matters here. The form is built and registered before any lookup is bound, because each
   * bindLookup passes nagradaStudVUForm, which would still be null if those calls ran first.
   */
  protected void init() {

    nagradaStudVUForm = new NagradaStudVUForm(this);
    addForm(nagradaStudVUForm);
    addFrameComponent(nagradaStudVUForm);

    bindList(NAGRADASTUDVU_LISTA_NAME, NAGRADASTUDVU_LISTA_TITLE, NAGRADASTUDVU_LISTA_CLASS);

    // Each FK/PK pair lists the same field names in the same order. For VrNagradaVU, for example,
    // both arrays are F.sifVrNagrada then F.sifVU, a two-field key.
    Object[] bfFkVrNagradaVU = new Object[] { "F.sifVrNagrada", "F.sifVU" };
    Object[] bfPkVrNagradaVU = new Object[] { "F.sifVrNagrada", "F.sifVU" };
    Object[] bfFkStudVU = new Object[] { "F.JMBAG", "F.sifVU" };
    Object[] bfPkStudVU = new Object[] { "F.JMBAG", "F.sifVU" };
    Object[] bfFkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
    Object[] bfPkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
    // The StudStudijVU key adds F.paralelniStudij to F.JMBAG and F.sifVU, so it is the only lookup
    // in this frame whose arrays hold three entries.
    Object[] bfFkStudStudijVU = new Object[] { "F.JMBAG", "F.sifVU", "F.paralelniStudij" };
    Object[] bfPkStudStudijVU = new Object[] { "F.JMBAG", "F.sifVU", "F.paralelniStudij" };

        // The free and grid lookups of one related screen receive the very same FK and PK array
        // objects, so both are keyed on identical fields.
        bindLookup("Lookup free", VRNAGRADAVU_TITLE, VRNAGRADAVU_NAME,
                VRNAGRADAVU_MENU, VRNAGRADAVU_CLASS,
                nagradaStudVUForm, bfFkVrNagradaVU, bfPkVrNagradaVU);
        bindLookup("Lookup grid", VRNAGRADAVU_LISTA_TITLE, VRNAGRADAVU_LISTA_NAME,
                VRNAGRADAVU_LISTA_MENU, VRNAGRADAVU_LISTA_CLASS,
                nagradaStudVUForm, bfFkVrNagradaVU, bfPkVrNagradaVU);

    bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME,
                STUDVU_MENU, STUDVU_CLASS,
                nagradaStudVUForm, bfFkStudVU, bfPkStudVU);
    bindLookup("Lookup grid", STUDVU_LISTA_TITLE, STUDVU_LISTA_NAME,
                STUDVU_LISTA_MENU, STUDVU_LISTA_CLASS,
                nagradaStudVUForm, bfFkStudVU, bfPkStudVU);

    bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME,
                SMJER_MENU, SMJER_CLASS,
                nagradaStudVUForm, bfFkSmjer, bfPkSmjer);
    bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME,
                SMJER_LISTA_MENU, SMJER_LISTA_CLASS,
                nagradaStudVUForm, bfFkSmjer, bfPkSmjer);

    bindLookup("Lookup free", STUDSTUDIJVU_TITLE, STUDSTUDIJVU_NAME,
                STUDSTUDIJVU_MENU, STUDSTUDIJVU_CLASS,
                nagradaStudVUForm, bfFkStudStudijVU, bfPkStudStudijVU);
    bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME,
                STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS,
                nagradaStudVUForm, bfFkStudStudijVU, bfPkStudStudijVU);



  }
}
