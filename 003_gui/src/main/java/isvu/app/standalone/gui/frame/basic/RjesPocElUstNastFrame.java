/*
 * Single-form frame that wires its form to other records through lookups. init creates and
 * registers the RjesPocElUstNastForm and binds its list frame. It then binds a free and a grid
 * lookup for the student's study and a grid-only lookup for the semester. The study lookups share
 * one three-field array for both key sides and add a trailing one-field array, while the semester
 * lookup pairs differently named fields. This class sets no help ID.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RjesPocElUstNastForm;

/**
 * Rješenje o početnom semestru na studentovom studiju. Studij studenta bira se iz okvira ili liste
 * studija studenata (prenosi visoko učilište, JMBAG i paralelni studij), semestar iz liste
 * semestara.
 */
public class RjesPocElUstNastFrame extends ClassicFormFrame {
  // Bindings
  public static final String RJESPOCELUSTNAST_LISTA_NAME  = "rjesPocElUstNast_lista";
  public static final String RJESPOCELUSTNAST_LISTA_TITLE = "Lista-Rješenje o početnom semestru na studentovom studiju";
  public static final String RJESPOCELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RjesPocElUstNastListaFrame";

  public static final String STUDSTUDIJVU_NAME = "studStudijVU";
  public static final String STUDSTUDIJVU_TITLE = "Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_MENU = "Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUFrame";

  public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
  public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_MENU = "Lista-Studentov studij u visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";

  /**
   * Only a LISTA set exists for the semester, matching the single grid lookup bound in init.
   */
  public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
  public static final String RBRELUSTNAST_LISTA_TITLE = "Lista-semestri u ak.godini";
  public static final String RBRELUSTNAST_LISTA_MENU = "Lista-semestri u ak.godini";
  public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

  // Forms
  protected RjesPocElUstNastForm rjesPocElUstNastForm;

  protected void init() {
    rjesPocElUstNastForm = new RjesPocElUstNastForm(this);
    addForm(rjesPocElUstNastForm);
    addFrameComponent(rjesPocElUstNastForm);

    bindList(RJESPOCELUSTNAST_LISTA_NAME, RJESPOCELUSTNAST_LISTA_TITLE, RJESPOCELUSTNAST_LISTA_CLASS);

    // studij studenta: tri polja ključa, lookup se nudi na JMBAG-u
    Object[] bfStudStudijVU = { "F.sifVU", "F.JMBAG", "F.paralelniStudij" };
    // Passed as an extra trailing argument only to the two study lookups; the semester lookup gets
    // none.
    Object[] bfFkSensitiveStudStudijVU = { "F.JMBAG" };
    Object[] bfFkRbrElUstNast = { "F.rbrElUstNast" };
    // The semester key arrays use different names: F.rbrElUstNast in the form's array and F.rbr in
    // the target's.
    Object[] bfPkRbrElUstNast = { "F.rbr" };

    // The same three-field array is passed twice, so sifVU, JMBAG and paralelniStudij line up in
    // identical order on both sides.
    bindLookup("Lookup free", STUDSTUDIJVU_TITLE, STUDSTUDIJVU_NAME, STUDSTUDIJVU_MENU, STUDSTUDIJVU_CLASS,
        rjesPocElUstNastForm, bfStudStudijVU, bfStudStudijVU, bfFkSensitiveStudStudijVU);
    bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU,
        STUDSTUDIJVU_LISTA_CLASS, rjesPocElUstNastForm, bfStudStudijVU, bfStudStudijVU, bfFkSensitiveStudStudijVU);
    bindLookup("Lookup grid", RBRELUSTNAST_LISTA_TITLE, RBRELUSTNAST_LISTA_NAME, RBRELUSTNAST_LISTA_MENU,
        RBRELUSTNAST_LISTA_CLASS, rjesPocElUstNastForm, bfFkRbrElUstNast, bfPkRbrElUstNast);
  }
}
