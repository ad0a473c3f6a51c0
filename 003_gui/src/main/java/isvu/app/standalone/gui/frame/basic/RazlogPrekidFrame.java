package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazlogPrekidForm;

/**
 *  Naslovni frame za formu "Razlog prekida studija".
 */
public class RazlogPrekidFrame extends ClassicFormFrame {
  // Bindings
  public static final String RAZLOGPREKID_LISTA_NAME  = "razlogPrekid_lista";
  public static final String RAZLOGPREKID_LISTA_TITLE = "Lista-Razlog prekida studija";
  public static final String RAZLOGPREKID_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlogPrekidListaFrame";

  // Forms
  protected RazlogPrekidForm razlogPrekidForm;

  protected void init() {
    // Instantiate forms
    razlogPrekidForm = new RazlogPrekidForm(this);

    // Add forms
    addForm(razlogPrekidForm);

    // Init primitive form component(s)
    addFrameComponent(razlogPrekidForm);

    // Bind list(s)
    bindList(RAZLOGPREKID_LISTA_NAME, RAZLOGPREKID_LISTA_TITLE, RAZLOGPREKID_LISTA_CLASS);
  }
}
