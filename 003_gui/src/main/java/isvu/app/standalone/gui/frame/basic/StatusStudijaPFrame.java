package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatusStudijaPForm;

/**
 *  Naslovni frame za formu "Status studija iz sustava prehrane".
 */
public class StatusStudijaPFrame extends ClassicFormFrame {
  // Bindings
  public static final String STATUSSTUDIJAP_LISTA_NAME  = "statusStudijaP_lista";
  public static final String STATUSSTUDIJAP_LISTA_TITLE = "Lista-Status studija iz sustava prehrane";
  public static final String STATUSSTUDIJAP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatusStudijaPListaFrame";

  // Forms
  protected StatusStudijaPForm statusStudijaPForm;

  protected void init() {
    // Instantiate forms
    statusStudijaPForm = new StatusStudijaPForm(this);

    // Add forms
    addForm(statusStudijaPForm);

    // Init primitive form component(s)
    addFrameComponent(statusStudijaPForm);

    // Bind list(s)
    bindList(STATUSSTUDIJAP_LISTA_NAME, STATUSSTUDIJAP_LISTA_TITLE, STATUSSTUDIJAP_LISTA_CLASS);
  }
}
