package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipIndeksForm;

/**
 *  Naslovni frame za formu "Tip indeksa".
 */
public class TipIndeksFrame extends ClassicFormFrame {
  // Bindings
  public static final String TIPINDEKS_LISTA_NAME  = "tipIndeks_lista";
  public static final String TIPINDEKS_LISTA_TITLE = "Lista-Tip indeksa";
  public static final String TIPINDEKS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksListaFrame";

  // Forms
  protected TipIndeksForm tipIndeksForm;

  protected void init() {
    // Instantiate forms
    tipIndeksForm = new TipIndeksForm(this);

    // Add forms
    addForm(tipIndeksForm);

    // Init primitive form component(s)
    addFrameComponent(tipIndeksForm);

    // Bind list(s)
    bindList(TIPINDEKS_LISTA_NAME, TIPINDEKS_LISTA_TITLE, TIPINDEKS_LISTA_CLASS);
  }
}
