package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazlPrestPravaForm;

/**
 *  Naslovni frame za formu "Razlog prestanka prava".
 */
public class RazlPrestPravaFrame extends ClassicFormFrame {
  // Bindings
  public static final String RAZLPRESTPRAVA_LISTA_NAME  = "razlprestprava_lista";
  public static final String RAZLPRESTPRAVA_LISTA_TITLE = "Lista-Razlog ispisa sa VU";
  public static final String RAZLPRESTPRAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlPrestPravaListaFrame";

  // Forms
  protected RazlPrestPravaForm razlPrestPravaForm;

  protected void init() {
    // Instantiate forms
    razlPrestPravaForm = new RazlPrestPravaForm(this);

    // Add forms
    addForm(razlPrestPravaForm);

    // Init primitive form component(s)
    addFrameComponent(razlPrestPravaForm);

    // Bind list(s)
    bindList(RAZLPRESTPRAVA_LISTA_NAME, RAZLPRESTPRAVA_LISTA_TITLE, RAZLPRESTPRAVA_LISTA_CLASS);
  }
}
