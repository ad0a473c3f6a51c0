package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatUpPredForm;

/**
 *  Naslovni frame za formu "Status upisanog predmeta".
 */
public class StatUpPredFrame extends ClassicFormFrame {
  // Bindings
  public static final String STATUPPRED_LISTA_NAME  = "statUpPred_lista";
  public static final String STATUPPRED_LISTA_TITLE = "Lista-Status upisanog predmeta";
  public static final String STATUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatUpPredListaFrame";

  // Forms
  protected StatUpPredForm statUpPredForm;

  protected void init() {
    // Instantiate forms
    statUpPredForm = new StatUpPredForm(this);

    // Add forms
    addForm(statUpPredForm);

    // Init primitive form component(s)
    addFrameComponent(statUpPredForm);

    // Bind list(s)
    bindList(STATUPPRED_LISTA_NAME, STATUPPRED_LISTA_TITLE, STATUPPRED_LISTA_CLASS);
  }
}
