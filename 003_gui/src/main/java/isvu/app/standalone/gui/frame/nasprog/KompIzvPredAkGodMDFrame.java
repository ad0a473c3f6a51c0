/*
 * Shows a semester of an academic year as header over two lists of subject components taught in
 * it: one list is built with flag "D" and one with "N". Both lists follow the header on F.akGodina
 * and F.rbrElUstNast. The header picks its VU from an institution list and its semester from a
 * semester list keyed on two fields. Only the "N" list has subject and component lookups.
 * customizeOpening filters each opened lookup using values from the header or from the current "N"
 * row.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.KompIzvPredAkGodGlavaForm;
import isvu.app.standalone.gui.form.nasprog.KompIzvPredAkGodListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Predmeti u semestru u akademskoj godini: glava je semestar akademske godine visokog učilišta,
 * ispod su komponente izvedbi predmeta koje se u njemu predaju - predmeti nastavnog programa
 * (kompIzvPredUNP = 'D', samo pregled) i predmeti izvan nastavnog programa (kompIzvPredUNP = 'N',
 * upis, izmjena i brisanje).
 */
public class KompIzvPredAkGodMDFrame extends ClassicFormFrame {

  public static final String KOMPIZVPREDAKGODGLAVA_LISTA_NAME = "kompIzvPredAkGodGlava_lista";
  public static final String KOMPIZVPREDAKGODGLAVA_LISTA_TITLE = "Lista - Predmeti u semestru u akademskoj godini";
  public static final String KOMPIZVPREDAKGODGLAVA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.KompIzvPredAkGodGlavaListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  public static final String RBRELUSTNAST_LISTA_NAME = "rbrElUstNast_lista";
  public static final String RBRELUSTNAST_LISTA_TITLE = "Lista - Semestri u ak. godini";
  public static final String RBRELUSTNAST_LISTA_MENU = "Lista - Semestri u ak. godini";
  public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";
  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  public static final String KOMPIZVPRED_LISTA_NAME = "kompIzvPred_lista";
  public static final String KOMPIZVPRED_LISTA_TITLE = "Lista - Komponente i izvedbe predmeta";
  public static final String KOMPIZVPRED_LISTA_MENU = "Lista - Komponente i izvedbe predmeta";
  public static final String KOMPIZVPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredListaFrame";

  /**
   * Its F.sifVU and F.oznElUstNast feed the lookup filters in customizeOpening.
   */
  protected KompIzvPredAkGodGlavaForm kompIzvPredAkGodGlavaForm;
  /** Predmeti nastavnog programa (samo pregled). */
  protected KompIzvPredAkGodListaForm kompIzvPredAkGodNPListaForm;
  /** Predmeti izvan nastavnog programa. */
  protected KompIzvPredAkGodListaForm kompIzvPredAkGodIzvNPListaForm;

  public KompIzvPredAkGodMDFrame() {
    setHelpIDString("ID_kompIzvPredAkGod");
  }

  protected void init() {
    kompIzvPredAkGodGlavaForm = new KompIzvPredAkGodGlavaForm(this) {
      protected boolean isActionPermittedRoot(String action) {
        // Preview is allowed only while the form is enabled and in the PODACI state. Every other
        // action keeps the inherited rule.
        if (action.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    // The same class is built twice; the second argument, D or N, is what separates the two lists.
    kompIzvPredAkGodNPListaForm = new KompIzvPredAkGodListaForm(this, "D", "Predmeti u nastavnom programu");
    kompIzvPredAkGodIzvNPListaForm = new KompIzvPredAkGodListaForm(this, "N", "Predmeti izvan nastavnog programa");

    addForm(kompIzvPredAkGodGlavaForm);
    addForm(kompIzvPredAkGodNPListaForm);
    addForm(kompIzvPredAkGodIzvNPListaForm);

    // The inner split stacks the two lists, and the outer split puts the header above them.
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(kompIzvPredAkGodNPListaForm);
    spl.addBottomFrameComponent(kompIzvPredAkGodIzvNPListaForm);
    SplitFrameContainer sp2 = new SplitFrameContainer();
    sp2.addTopFrameComponent(kompIzvPredAkGodGlavaForm);
    sp2.addBottomFrameComponent(spl);
    addFrameComponent(sp2);

    // Liste prate godinu i semestar glave; visoko učilište i vrstu elementa ustroja nastave
    // lista uzima iz glave u svom uvjetu (setQbeStringsFromMaster).
    Object[] bf1 = new Object[] {"F.akGodina", "F.rbrElUstNast"};
    bindMDForms(kompIzvPredAkGodGlavaForm, kompIzvPredAkGodNPListaForm, bf1, bf1);
    bindMDForms(kompIzvPredAkGodGlavaForm, kompIzvPredAkGodIzvNPListaForm, bf1, bf1);

    bindList(KOMPIZVPREDAKGODGLAVA_LISTA_NAME, KOMPIZVPREDAKGODGLAVA_LISTA_TITLE, KOMPIZVPREDAKGODGLAVA_LISTA_CLASS);

    Object[] bfFkOrgJed = {"F.sifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    // The header's F.sifVU takes the chosen row's F.sifOrgJed, because the institution list names
    // its key differently from the header field.
    bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
               kompIzvPredAkGodGlavaForm, bfFkOrgJed, bfPkOrgJed);

    // Semestar se bira s vrstom elementa ustroja nastave (ključ liste je oznElUstNast, rbr).
    Object[] bfFkRbrElUstNast = {"F.oznElUstNast", "F.rbrElUstNast"};
    Object[] bfPkRbrElUstNast = {"F.oznElUstNast", "F.rbr"};
    Object[] bfSensitiveRbrElUstNast = {"F.rbrElUstNast"};
    // Both F.oznElUstNast and F.rbrElUstNast are copied back: choosing a list row with key
    // (oznElUstNast, rbr) fills the header's F.oznElUstNast and F.rbrElUstNast. The third array
    // names only F.rbrElUstNast.
    bindLookup("Lookup grid", RBRELUSTNAST_LISTA_MENU, RBRELUSTNAST_LISTA_NAME, RBRELUSTNAST_LISTA_TITLE,
               RBRELUSTNAST_LISTA_CLASS, kompIzvPredAkGodGlavaForm, bfFkRbrElUstNast, bfPkRbrElUstNast,
               bfSensitiveRbrElUstNast);

    // The subject and component lookups are bound only to the "N" list. The "D" list gets neither.
    Object[] bfPred = {"F.sifPred"};
    bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, kompIzvPredAkGodIzvNPListaForm, bfPred,
               bfPred);

    // The three fields form the component key and are copied name for name, so one array serves
    // both sides.
    Object[] bfKompIzvPred = {"F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred"};
    bindLookup("Lookup grid", KOMPIZVPRED_LISTA_MENU, KOMPIZVPRED_LISTA_NAME, KOMPIZVPRED_LISTA_TITLE,
               KOMPIZVPRED_LISTA_CLASS, kompIzvPredAkGodIzvNPListaForm, bfKompIzvPred, bfKompIzvPred);
  }

  /**
   * Predmeti i komponente izvedbi nude se za visoko učilište glave, komponente izvedbi za predmet
   * retka, a semestri za vrstu elementa ustroja nastave glave.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    // Read once for every branch, though only the subject and component branches use it.
    WrapperField sifVU = kompIzvPredAkGodGlavaForm.getFormField("F.sifVU").getWrapperField();
    if (lastChild.getName().equals(PRED_NAME)) {
      if (!sifVU.isNull()) {
        childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
      }
    }
    else if (lastChild.getName().equals(KOMPIZVPRED_LISTA_NAME)) {
      if (!sifVU.isNull()) {
        // For the component list, the VU condition is set as a predefined where part on pred.sifVU
        // rather than as a QBE field, using the value's quoted formatted form. With no header VU
        // the where part is left as it was.
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(" pred.sifVU = " + sifVU.getQuotedFormatted());
      }
      // The subject comes from the current row of the "N" list, not from the header, so the
      // component list opens on that row's subject.
      WrapperField sifPred = kompIzvPredAkGodIzvNPListaForm.getFormField("F.sifPred").getWrapperField();
      if (!sifPred.isNull()) {
        childForm.getFormField("F.sifPred").getWrapperField().setQbeString(sifPred.getValue().toString());
      }
    }
    else if (lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME)) {
      // The semester list is filtered by the header's F.oznElUstNast, which is the first key field
      // of the semester lookup.
      WrapperField oznElUstNast = kompIzvPredAkGodGlavaForm.getFormField("F.oznElUstNast").getWrapperField();
      if (!oznElUstNast.isNull()) {
        childForm.getFormField("F.oznElUstNast").getWrapperField().setQbeString(oznElUstNast.getValue().toString());
      }
    }
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
