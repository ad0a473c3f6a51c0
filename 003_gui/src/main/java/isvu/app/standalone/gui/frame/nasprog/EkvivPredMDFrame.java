/*
 * Shows a subject as header and, below it, the subjects equivalent to it, linked from the header's
 * F.sifPred to the list's F.sifPredStari. A row's F.sifPredNovi can be filled either from a free
 * subject frame or from a subject list, and both return F.sifPred. The header picks its own
 * subject from the subject list. customizeOpening passes the header's F.sifVU to any child form
 * that has that field.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.PredGlavaForm;
import isvu.app.standalone.gui.form.nasprog.EkvivPredListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Ekvivalentni predmeti: glava je (stari) predmet, ispod su predmeti koji su mu ekvivalentni i
 * zamjenjuju ga (upisani predmet studenta nudi se kao ekvivalentni novi predmet).
 */
public class EkvivPredMDFrame extends ClassicFormFrame {

  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista - Predmet";
  public static final String PRED_LISTA_MENU = "Lista - Predmet";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
  /**
   * The free lookup opens a full subject frame, while the PREDNOVI_LISTA constants open the
   * subject list. The two constant sets name different classes.
   */
  public static final String PREDNOVI_NAME = "predNovi";
  public static final String PREDNOVI_TITLE = "Ekvivalentni predmet";
  public static final String PREDNOVI_MENU = "Ekvivalentni predmet";
  public static final String PREDNOVI_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  public static final String PREDNOVI_LISTA_NAME = "predNovi_lista";
  public static final String PREDNOVI_LISTA_TITLE = "Lista - Ekvivalentni predmet";
  public static final String PREDNOVI_LISTA_MENU = "Lista - Ekvivalentni predmet";
  public static final String PREDNOVI_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  protected PredGlavaForm ekvivPredGlavaForm;
  protected EkvivPredListaForm ekvivPredListaForm;

  public EkvivPredMDFrame() {
    setHelpIDString("ID_ekvivPred");
  }

  protected void init() {
    ekvivPredGlavaForm = new PredGlavaForm(this, "ekvivPredGlava") {
      protected boolean isActionPermittedRoot(String action) {
        // Preview requires an enabled form in the PODACI state. Every other action goes to the
        // inherited check.
        if (action.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    ekvivPredListaForm = new EkvivPredListaForm(this, "Ekvivalentni predmeti");

    addForm(ekvivPredGlavaForm);
    addForm(ekvivPredListaForm);

    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(ekvivPredGlavaForm);
    spl.addBottomFrameComponent(ekvivPredListaForm);
    addFrameComponent(spl);

    bindMDForms(ekvivPredGlavaForm, ekvivPredListaForm, new Object[] {"F.sifPred"}, new Object[] {"F.sifPredStari"});

    bindList(PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS);

    Object[] bfPred = {"F.sifPred"};
    bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS, ekvivPredGlavaForm,
               bfPred, bfPred);

    Object[] bfFkPredNovi = {"F.sifPredNovi"};
    // Two lookups target the same row field, so a row can be filled from either the free frame or
    // the grid. Each maps the chosen F.sifPred into F.sifPredNovi.
    bindLookup("Lookup free", PREDNOVI_MENU, PREDNOVI_NAME, PREDNOVI_TITLE, PREDNOVI_CLASS, ekvivPredListaForm, bfFkPredNovi,
               bfPred);
    bindLookup("Lookup grid", PREDNOVI_LISTA_MENU, PREDNOVI_LISTA_NAME, PREDNOVI_LISTA_TITLE, PREDNOVI_LISTA_CLASS,
               ekvivPredListaForm, bfFkPredNovi, bfPred);
  }

  /**
   * Predmeti se nude za visoko učilište glave.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    WrapperField sifVU = ekvivPredGlavaForm.getFormField("F.sifVU").getWrapperField();
    // Guarding on the child's field lets one rule cover both subject lookups and the header's own
    // subject list. A null header VU leaves the child unfiltered.
    if (!sifVU.isNull() && childForm.getFormField("F.sifVU") != null) {
      childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
    }
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
