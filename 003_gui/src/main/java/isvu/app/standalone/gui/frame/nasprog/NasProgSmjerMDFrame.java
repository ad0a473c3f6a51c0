/*
 * Edits one nasProgSmjer head record on top with its course rows below, the two forms joined by
 * F.sifNasProgSmjer. init builds both forms, wrapping the head so that Preview depends on its
 * state and the detail so that new rows check the head key. It then binds the list frame and
 * lookups for institution, structure element, course and course components. customizeOpening reads
 * lastChild's name and presets that child's search from the head's F.sifVU, and for component
 * lookups also from the current row's F.sifPred.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.NasProgSmjerForm;
import isvu.app.standalone.gui.form.nasprog.NasProgPredOptListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

import java.sql.SQLException;

/**
 * Predmeti u semestru za element strukture studija: glava je nastavni program elementa strukture
 * studija u semestru akademske godine (nasProgSmjer), ispod su njegovi predmeti (upis rutinom
 * insPredUNP, brisanje rutinom delPredIzNP).
 */
public class NasProgSmjerMDFrame extends ClassicFormFrame {

  public static final String NASPROGSMJER_LISTA_NAME = "nasProgSmjer_lista";
  public static final String NASPROGSMJER_LISTA_TITLE = "Lista - Predmeti u semestru za element strukture studija";
  public static final String NASPROGSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.NasProgSmjerListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista - Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista - Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";
  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  public static final String KOMPIZVPRED_LISTA_NAME = "kompIzvPred_lista";
  public static final String KOMPIZVPRED_LISTA_TITLE = "Lista - Komponente i izvedbe predmeta";
  public static final String KOMPIZVPRED_LISTA_MENU = "Lista - Komponente i izvedbe predmeta";
  public static final String KOMPIZVPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredListaFrame";

  protected NasProgSmjerForm nasProgSmjerForm;
  protected NasProgPredOptListaForm nasProgPredOptListaForm;

  public NasProgSmjerMDFrame() {
    setHelpIDString("ID_nasProgSmjer");
  }

  protected void init() {
    nasProgSmjerForm = new NasProgSmjerForm(this) {
      // Preview is allowed only while formFsa is enabled and fsa is in state PODACI; every other
      // action is decided by the superclass.
      protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    nasProgPredOptListaForm = new NasProgPredOptListaForm(this) {
      // Novi redak dobiva i podatke nastavnog programa glave (brisanje ih predaje rutini).
      protected void setQbeStringsToDetailKey() {
        super.setQbeStringsToDetailKey();
        // checkRefInt runs on the detail's F.sifNasProgSmjer after super has set the key strings;
        // an SQLException is shown with setMessage and not rethrown, so the method still returns
        // normally.
        try {
          getWrapper().checkRefInt(getFormField("F.sifNasProgSmjer").getWrapperField());
        }
        catch (SQLException e) {
          setMessage(e);
        }
      }
    };

    addForm(nasProgSmjerForm);
    addForm(nasProgPredOptListaForm);

    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(nasProgSmjerForm);
    spl.addBottomFrameComponent(nasProgPredOptListaForm);
    addFrameComponent(spl);

    // One array serves as both key lists, so head and detail must both carry a field named
    // F.sifNasProgSmjer.
    Object[] bf1 = {"F.sifNasProgSmjer"};
    bindMDForms(nasProgSmjerForm, nasProgPredOptListaForm, bf1, bf1);

    bindList(NASPROGSMJER_LISTA_NAME, NASPROGSMJER_LISTA_TITLE, NASPROGSMJER_LISTA_CLASS);

    // The head's F.sifVU is paired with the lookup's F.sifOrgJed; because the names differ, two
    // separate arrays are needed.
    Object[] bfFkOrgJed = {"F.sifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
               nasProgSmjerForm, bfFkOrgJed, bfPkOrgJed);

    Object[] bfSmjer = {"F.sifVU", "F.sifSmjer"};
    // Both structure element lookups share these arrays, and only F.sifSmjer is passed as
    // sensitive, not F.sifVU.
    Object[] bfSensitiveSmjer = {"F.sifSmjer"};
    bindLookup("Lookup free", SMJER_MENU, SMJER_NAME, SMJER_TITLE, SMJER_CLASS, nasProgSmjerForm, bfSmjer, bfSmjer,
               bfSensitiveSmjer);
    bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME, SMJER_LISTA_TITLE, SMJER_LISTA_CLASS,
               nasProgSmjerForm, bfSmjer, bfSmjer, bfSensitiveSmjer);

    Object[] bfPred = {"F.sifPred"};
    // Course lookups are bound to the detail form, not to the head.
    bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, nasProgPredOptListaForm, bfPred, bfPred);
    // Three fields with the same names on both sides: F.sifPred, F.rbrIzvedba and
    // F.rbrKompIzvPred.
    Object[] bfKompIzvPred = {"F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred"};
    bindLookup("Lookup grid", KOMPIZVPRED_LISTA_MENU, KOMPIZVPRED_LISTA_NAME, KOMPIZVPRED_LISTA_TITLE,
               KOMPIZVPRED_LISTA_CLASS, nasProgPredOptListaForm, bfKompIzvPred, bfKompIzvPred);
  }

  /**
   * Elementi strukture i predmeti nude se za visoko učilište glave, komponente izvedbi za predmet
   * retka.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    WrapperField sifVU = nasProgSmjerForm.getFormField("F.sifVU").getWrapperField();
    // If the head has no institution, nothing is preset for any child, and that includes the
    // F.sifPred copy for component lookups below.
    if (sifVU.isNull()) {
      return;
    }
    if (lastChild.getName().equals(SMJER_NAME) || lastChild.getName().equals(SMJER_LISTA_NAME)
        || lastChild.getName().equals(PRED_NAME)) {
      // The value is passed as its toString text; for example, a head F.sifVU holding 12 sets the
      // child's QBE string to 12.
      childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
    }
    else if (lastChild.getName().equals(KOMPIZVPRED_LISTA_NAME)) {
      // Components are limited by a fixed where part rather than a QBE field; if
      // getQuotedFormatted() returns 12, the part reads " pred.sifVU = 12".
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(" pred.sifVU = " + sifVU.getQuotedFormatted());
      // F.sifPred comes from the detail form's current row, not from the head; if that row has no
      // course, only the where part applies.
      WrapperField sifPred = nasProgPredOptListaForm.getFormField("F.sifPred").getWrapperField();
      if (!sifPred.isNull()) {
        childForm.getFormField("F.sifPred").getWrapperField().setQbeString(sifPred.getValue().toString());
      }
    }
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
