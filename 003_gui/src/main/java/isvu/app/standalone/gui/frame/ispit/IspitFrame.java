/*
 * Shows student exams in one IspitForm, binds IspitListaFrame as its list, and adds grid lookups
 * for student and subject. customizeOpening copies the institution entered on the form into the
 * query of the child frame held in lastChild.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.ispit.IspitForm;

/**
 * Pregled ispita: ispiti studenata visokog učilišta s listom i lookupima studenta i predmeta za
 * upit.
 */
public class IspitFrame extends ClassicFormFrame {

  public static final String ISPIT_LISTA_NAME = "ispit_lista";
  public static final String ISPIT_LISTA_TITLE = "Lista - Ispiti";
  public static final String ISPIT_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.IspitListaFrame";

  public static final String STUDVU_LISTA_NAME = "studVU_lista";
  public static final String STUDVU_LISTA_TITLE = "Lista - Student na visokom učilištu";
  public static final String STUDVU_LISTA_MENU = "Lista - Student na visokom učilištu";
  public static final String STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";

  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista - Predmet";
  public static final String PRED_LISTA_MENU = "Lista - Predmet";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  protected IspitForm ispitForm;

  public IspitFrame() {
    setHelpIDString("ID_tabIspit");
  }

  protected void init() {
    ispitForm = new IspitForm(this);
    addForm(ispitForm);
    addFrameComponent(ispitForm);

    bindList(ISPIT_LISTA_NAME, ISPIT_LISTA_TITLE, ISPIT_LISTA_CLASS);

    // A student is keyed by JMBAG together with sifVU, so both fields are paired with the lookup;
    // a subject is keyed by sifPred alone.
    Object[] bfStudVU = { "F.JMBAG", "F.sifVU" };
    Object[] bfPred = { "F.sifPred" };

    bindLookup("Lookup grid", STUDVU_LISTA_TITLE, STUDVU_LISTA_NAME, STUDVU_LISTA_MENU, STUDVU_LISTA_CLASS,
        ispitForm, bfStudVU, bfStudVU);
    bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
        ispitForm, bfPred, bfPred);
  }

  /**
   * Lookupi nude studente i predmete visokog učilišta upita.
   */
  protected void customizeOpening() {
    // The method uses lastChild's default form. It sets the condition only when this form's
    // F.sifVU has a value and the child form has that field. For example, sifVU 25 sets the
    // child's QBE string to "25", so the child's query is limited to institution 25.
    ClassicForm childForm = lastChild.getDefaultForm();
    WrapperField sifVU = ispitForm.getFormField("F.sifVU").getWrapperField();
    if (!sifVU.isNull() && childForm.getFormField("F.sifVU") != null)
      childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
  }
}
