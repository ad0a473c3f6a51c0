/*
 * Edits which course deliveries are taught from a given semester of an academic year: the head
 * form holds the semester and the list form below holds the deliveries. init makes Preview depend
 * on the head's state and makes the maximum student count editable in the list. It then joins the
 * forms by year and starting semester and binds the list frame, the institution lookup and the
 * semester lookup. customizeOpening limits the semester lookup to the head's F.oznElUstNast.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.PocIzvPredAGGlavaForm;
import isvu.app.standalone.gui.form.nasprog.PocIzvPredAkGodListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Predavanje izbornih predmeta u akademskoj godini: glava je semestar akademske godine visokog
 * učilišta, ispod su izvedbe predmeta koje se od njega predaju; mijenja se predaje li se izvedba
 * i najveći broj studenata koji je mogu upisati.
 */
public class PocIzvPredAkGodMDFrame extends ClassicFormFrame {

  public static final String POCIZVPREDAKGODGLAVA_LISTA_NAME = "pocIzvPredAkGodGlava_lista";
  public static final String POCIZVPREDAKGODGLAVA_LISTA_TITLE = "Lista - Predavanje izbornih predmeta u akademskoj godini";
  public static final String POCIZVPREDAKGODGLAVA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.PocIzvPredAkGodGlavaListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  public static final String RBRELUSTNAST_LISTA_NAME = "rbrElUstNast_lista";
  public static final String RBRELUSTNAST_LISTA_TITLE = "Lista - Semestri u ak. godini";
  public static final String RBRELUSTNAST_LISTA_MENU = "Lista - Semestri u ak. godini";
  public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

  protected PocIzvPredAGGlavaForm pocIzvPredAGGlavaForm;
  protected PocIzvPredAkGodListaForm pocIzvPredAkGodListaForm;

  public PocIzvPredAkGodMDFrame() {
    setHelpIDString("ID_pocIzvPredAkGod");
  }

  protected void init() {
    pocIzvPredAGGlavaForm = new PocIzvPredAGGlavaForm(this) {
      // Preview needs formFsa to be enabled and fsa to be in state PODACI; any other action goes
      // to the superclass.
      protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    pocIzvPredAkGodListaForm = new PocIzvPredAkGodListaForm(this, "Izvedbe predmeta");
    // Najveći broj studenata se ne upisuje, ali se mijenja (lista ga provjerava nakon izmjene).
    pocIzvPredAkGodListaForm.getFormField("F.maxBrojStud").setUpdateEnabled(true);

    addForm(pocIzvPredAGGlavaForm);
    addForm(pocIzvPredAkGodListaForm);

    // The head goes on top of the split and the list at the bottom.
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(pocIzvPredAGGlavaForm);
    spl.addBottomFrameComponent(pocIzvPredAkGodListaForm);
    addFrameComponent(spl);

    // Lista prati godinu i početni semestar glave; visoko učilište i vrstu elementa ustroja
    // nastave uzima iz glave u svom uvjetu (setQbeStringsFromMaster).
    Object[] bf1 = {"F.akGodina", "F.pocRbrElUstNast"};
    // The key fields have the same names in head and list; the list is matched only on F.akGodina
    // and F.pocRbrElUstNast.
    bindMDForms(pocIzvPredAGGlavaForm, pocIzvPredAkGodListaForm, bf1, bf1);

    bindList(POCIZVPREDAKGODGLAVA_LISTA_NAME, POCIZVPREDAKGODGLAVA_LISTA_TITLE, POCIZVPREDAKGODGLAVA_LISTA_CLASS);

    Object[] bfFkOrgJed = {"F.sifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    // The head's F.sifVU is paired with the lookup's F.sifOrgJed.
    bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
               pocIzvPredAGGlavaForm, bfFkOrgJed, bfPkOrgJed);

    // Fields pair by position: the head's F.oznElUstNast with the lookup's F.oznElUstNast, and the
    // head's F.pocRbrElUstNast with the lookup's F.rbr.
    Object[] bfFkRbrElUstNast = {"F.oznElUstNast", "F.pocRbrElUstNast"};
    Object[] bfPkRbrElUstNast = {"F.oznElUstNast", "F.rbr"};
    // Only the starting semester is listed as sensitive; F.oznElUstNast is not.
    Object[] bfSensitiveRbrElUstNast = {"F.pocRbrElUstNast"};
    bindLookup("Lookup grid", RBRELUSTNAST_LISTA_MENU, RBRELUSTNAST_LISTA_NAME, RBRELUSTNAST_LISTA_TITLE,
               RBRELUSTNAST_LISTA_CLASS, pocIzvPredAGGlavaForm, bfFkRbrElUstNast, bfPkRbrElUstNast,
               bfSensitiveRbrElUstNast);
  }

  /**
   * Semestri se nude za vrstu elementa ustroja nastave glave.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    // Only the semester lookup is preset; the institution lookup gets no QBE value from here.
    if (lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME)) {
      WrapperField oznElUstNast = pocIzvPredAGGlavaForm.getFormField("F.oznElUstNast").getWrapperField();
      // An empty head type leaves the child's field untouched; a type whose value prints as P sets
      // the child's QBE string to P.
      if (!oznElUstNast.isNull()) {
        childForm.getFormField("F.oznElUstNast").getWrapperField().setQbeString(oznElUstNast.getValue().toString());
      }
    }
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
