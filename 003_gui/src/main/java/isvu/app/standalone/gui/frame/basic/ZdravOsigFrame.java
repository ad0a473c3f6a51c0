package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZdravOsigForm;

/**
 *  Naslovni frame za formu "Zdravstveno osiguranje".
 */
public class ZdravOsigFrame extends ClassicFormFrame {
  // Bindings
  public static final String ZDRAVOSIG_LISTA_NAME  = "zdravOsig_lista";
  public static final String ZDRAVOSIG_LISTA_TITLE = "Lista-Zdravstveno osiguranje";
  public static final String ZDRAVOSIG_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZdravOsigListaFrame";

  // Forms
  protected ZdravOsigForm zdravOsigForm;

  protected void init() {
    // Instantiate forms
    zdravOsigForm = new ZdravOsigForm(this);

    // Add forms
    addForm(zdravOsigForm);

    // Init primitive form component(s)
    addFrameComponent(zdravOsigForm);

    // Bind list(s)
    bindList(ZDRAVOSIG_LISTA_NAME, ZDRAVOSIG_LISTA_TITLE, ZDRAVOSIG_LISTA_CLASS);
  }
}
