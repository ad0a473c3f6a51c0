package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipPrijelazaPForm;

/**
 *  Naslovni frame za formu "Tip prelaska iz sustava prehrane".
 */
public class TipPrijelazaPFrame extends ClassicFormFrame {
  // Bindings
  public static final String TIPPRIJELAZAP_LISTA_NAME  = "tipPrijelazaP_lista";
  public static final String TIPPRIJELAZAP_LISTA_TITLE = "Lista-Tip prelaska iz sustava prehrane";
  public static final String TIPPRIJELAZAP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipPrijelazaPListaFrame";

  // Forms
  protected TipPrijelazaPForm tipPrijelazaPForm;

  protected void init() {
    // Instantiate forms
    tipPrijelazaPForm = new TipPrijelazaPForm(this);

    // Add forms
    addForm(tipPrijelazaPForm);

    // Init primitive form component(s)
    addFrameComponent(tipPrijelazaPForm);

    // Bind list(s)
    bindList(TIPPRIJELAZAP_LISTA_NAME, TIPPRIJELAZAP_LISTA_TITLE, TIPPRIJELAZAP_LISTA_CLASS);
  }
}
