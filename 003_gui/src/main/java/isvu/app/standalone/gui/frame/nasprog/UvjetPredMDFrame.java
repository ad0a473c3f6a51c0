/*
 * Shows a subject in the top form and, below it, the subjects that are conditions for enrolling or
 * passing it. The two forms are linked master to detail: the head's F.sifPred selects detail rows
 * by F.sifPredAkc. A subject grid fills the head, and free and grid prerequisite lookups fill the
 * detail's F.sifPredUvj from the chosen subject's F.sifPred. When a child frame opens,
 * customizeOpening narrows it to the head's institution, and Preview is allowed only while the
 * head shows data.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.PredGlavaForm;
import isvu.app.standalone.gui.form.nasprog.UvjetPredListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Preduvjeti za upis/polaganje predmeta: glava je predmet, ispod su predmeti koje student mora
 * upisati, odslušati ili položiti da bi ga upisao odnosno polagao.
 */
public class UvjetPredMDFrame extends ClassicFormFrame {

  /**
   * Subject list used both as this frame's list and as the head's grid lookup.
   */
  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista - Predmet";
  public static final String PRED_LISTA_MENU = "Lista - Predmet";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
  /**
   * Prerequisite lookups use the same subject classes as the head, under their own names.
   */
  public static final String PREDUVJ_NAME = "predUvj";
  public static final String PREDUVJ_TITLE = "Predmet uvjet";
  public static final String PREDUVJ_MENU = "Predmet uvjet";
  public static final String PREDUVJ_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  public static final String PREDUVJ_LISTA_NAME = "predUvj_lista";
  public static final String PREDUVJ_LISTA_TITLE = "Lista - Predmet uvjet";
  public static final String PREDUVJ_LISTA_MENU = "Lista - Predmet uvjet";
  public static final String PREDUVJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  /**
   * Head form; built as an anonymous subclass in init.
   */
  protected PredGlavaForm uvjetPredGlavaForm;
  protected UvjetPredListaForm uvjetPredListaForm;

  public UvjetPredMDFrame() {
    setHelpIDString("ID_uvjetPred");
  }

  protected void init() {
    // The anonymous subclass changes only the Preview rule and leaves every other action to the
    // superclass.
    uvjetPredGlavaForm = new PredGlavaForm(this, "uvjetPredGlava") {
      protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Preview")) {
          // Preview needs a form that is not disabled and a state of PODACI, so it is refused
          // while the head is empty or being edited.
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    // The string argument is the caption of the detail list.
    uvjetPredListaForm = new UvjetPredListaForm(this, "Preduvjeti");

    addForm(uvjetPredGlavaForm);
    addForm(uvjetPredListaForm);

    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(uvjetPredGlavaForm);
    spl.addBottomFrameComponent(uvjetPredListaForm);
    addFrameComponent(spl);

    // The head's F.sifPred feeds the detail's F.sifPredAkc. For example, a head subject with code
    // 100 lists the detail rows whose F.sifPredAkc is 100.
    bindMDForms(uvjetPredGlavaForm, uvjetPredListaForm, new Object[] {"F.sifPred"}, new Object[] {"F.sifPredAkc"});

    bindList(PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS);

    // Serves as the head's target field and as the source key of all three lookups.
    Object[] bfPred = {"F.sifPred"};
    bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS, uvjetPredGlavaForm,
               bfPred, bfPred);

    // Prerequisite lookups write into the detail list, not into the head.
    Object[] bfFkPredUvj = {"F.sifPredUvj"};
    bindLookup("Lookup free", PREDUVJ_MENU, PREDUVJ_NAME, PREDUVJ_TITLE, PREDUVJ_CLASS, uvjetPredListaForm, bfFkPredUvj,
               bfPred);
    bindLookup("Lookup grid", PREDUVJ_LISTA_MENU, PREDUVJ_LISTA_NAME, PREDUVJ_LISTA_TITLE, PREDUVJ_LISTA_CLASS,
               uvjetPredListaForm, bfFkPredUvj, bfPred);
  }

  /**
   * Predmeti se nude za visoko učilište glave.
   */
  protected void customizeOpening() {
    // lastChild is the frame just opened; its default form receives the restriction.
    ClassicForm childForm = lastChild.getDefaultForm();
    // Institution of the subject currently shown in the head.
    WrapperField sifVU = uvjetPredGlavaForm.getFormField("F.sifVU").getWrapperField();
    // With no institution in the head, or no F.sifVU field in the child form, the child opens
    // without a restriction.
    if (!sifVU.isNull() && childForm.getFormField("F.sifVU") != null) {
      // Passes the value as query-by-example text: head institution 42 gives the child's F.sifVU
      // the QBE string "42".
      childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
    }
  }

  /**
   * Prints head and detail together through the master-detail preview.
   */
  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
