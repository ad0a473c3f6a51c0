package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PosStatForm;

/**
 *  Naslovni frame za formu "Poseban status".
 */
public class PosStatFrame extends ClassicFormFrame {
  // Bindings
  public static final String POSSTAT_LISTA_NAME  = "posStat_lista";
  public static final String POSSTAT_LISTA_TITLE = "Lista-Poseban status";
  public static final String POSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PosStatListaFrame";

  // Forms
  protected PosStatForm posStatForm;

  protected void init() {
    // Instantiate forms
    posStatForm = new PosStatForm(this);

    // Add forms
    addForm(posStatForm);

    // Init primitive form component(s)
    addFrameComponent(posStatForm);

    // Bind list(s)
    bindList(POSSTAT_LISTA_NAME, POSSTAT_LISTA_TITLE, POSSTAT_LISTA_CLASS);
  }
}
