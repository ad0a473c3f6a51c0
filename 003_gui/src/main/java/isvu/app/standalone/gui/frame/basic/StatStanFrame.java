package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatStanForm;

/**
 *  Naslovni frame za formu "Status stanovanja".
 */
public class StatStanFrame extends ClassicFormFrame {
  // Bindings
  public static final String STATSTAN_LISTA_NAME  = "statStan_lista";
  public static final String STATSTAN_LISTA_TITLE = "Lista-Status stanovanja";
  public static final String STATSTAN_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StatStanListaFrame";

  // Forms
  protected StatStanForm statStanForm;

  protected void init() {
    // Instantiate forms
    statStanForm = new StatStanForm(this);

    // Add forms
    addForm(statStanForm);

    // Init primitive form component(s)
    addFrameComponent(statStanForm);

    // Bind list(s)
    bindList(STATSTAN_LISTA_NAME, STATSTAN_LISTA_TITLE, STATSTAN_LISTA_CLASS);
  }
}
