package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZanimanjeForm;

/**
 *  Naslovni frame za formu "Zanimanje".
 */
public class ZanimanjeFrame extends ClassicFormFrame {
  // Bindings
  public static final String ZANIMANJE_LISTA_NAME  = "zanimanje_lista";
  public static final String ZANIMANJE_LISTA_TITLE = "Lista-Zanimanje";
  public static final String ZANIMANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZanimanjeListaFrame";

  // Forms
  protected ZanimanjeForm zanimanjeForm;

  protected void init() {
    // Instantiate forms
    zanimanjeForm = new ZanimanjeForm(this);

    // Add forms
    addForm(zanimanjeForm);

    // Init primitive form component(s)
    addFrameComponent(zanimanjeForm);

    // Bind list(s)
    bindList(ZANIMANJE_LISTA_NAME, ZANIMANJE_LISTA_TITLE, ZANIMANJE_LISTA_CLASS);
  }
}
