package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerPForm;

/**
 *  Naslovni frame za formu "Smjer iz sustava prehrane".
 */
public class SmjerPFrame extends ClassicFormFrame {
  // Bindings
  public static final String SMJERP_LISTA_NAME  = "smjerP_lista";
  public static final String SMJERP_LISTA_TITLE = "Lista-Smjer iz sustava prehrane";
  public static final String SMJERP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPListaFrame";

  // Forms
  protected SmjerPForm smjerPForm;

  protected void init() {
    // Instantiate forms
    smjerPForm = new SmjerPForm(this);

    // Add forms
    addForm(smjerPForm);

    // Init primitive form component(s)
    addFrameComponent(smjerPForm);

    // Bind list(s)
    bindList(SMJERP_LISTA_NAME, SMJERP_LISTA_TITLE, SMJERP_LISTA_CLASS);
  }
}
