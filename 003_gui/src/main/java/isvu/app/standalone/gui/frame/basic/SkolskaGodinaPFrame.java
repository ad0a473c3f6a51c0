package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SkolskaGodinaPForm;

/**
 *  Naslovni frame za formu "Školska godina iz sustava prehrane".
 */
public class SkolskaGodinaPFrame extends ClassicFormFrame {
  // Bindings
  public static final String SKOLSKAGODINAP_LISTA_NAME  = "skolskaGodinaP_lista";
  public static final String SKOLSKAGODINAP_LISTA_TITLE = "Lista-Školska godina iz sustava prehrane";
  public static final String SKOLSKAGODINAP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SkolskaGodinaPListaFrame";

  // Forms
  protected SkolskaGodinaPForm skolskaGodinaPForm;

  protected void init() {
    // Instantiate forms
    skolskaGodinaPForm = new SkolskaGodinaPForm(this);

    // Add forms
    addForm(skolskaGodinaPForm);

    // Init primitive form component(s)
    addFrameComponent(skolskaGodinaPForm);

    // Bind list(s)
    bindList(SKOLSKAGODINAP_LISTA_NAME, SKOLSKAGODINAP_LISTA_TITLE, SKOLSKAGODINAP_LISTA_CLASS);
  }
}
