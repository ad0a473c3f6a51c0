/*
 * Frame with one TipDvoranaForm and a list binding to TipDvoranaListaFrame by class string; the
 * constructor calls setHelpIDString with "ID_tipDvorana".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipDvoranaForm;

/**
 *  Naslovni frame za formu "TipDvorana".
 */
public class TipDvoranaFrame extends ClassicFormFrame {
  // Bindings
  public static final String TIPDVORANA_LISTA_NAME  = "tipDvorana_lista";
  /**
   * Same text, after the "Lista-" prefix, as TipDvoranaListaFrame's preview title.
   */
  public static final String TIPDVORANA_LISTA_TITLE = "Lista-Tip dvorane";
  public static final String TIPDVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipDvoranaListaFrame";

  // Forms
  protected TipDvoranaForm tipDvoranaForm;

  public TipDvoranaFrame() {
    setHelpIDString("ID_tipDvorana");
  }

  /**
   * The form is created, then added, then the list is bound; the add calls read the field, which
   * is null until it is assigned.
   */
  protected void init() {
    // Instantiate forms
    tipDvoranaForm = new TipDvoranaForm(this);

    // Add forms
    addForm(tipDvoranaForm);

    // Init primitive form component(s)
    addFrameComponent(tipDvoranaForm);

    // Bind list(s)
    bindList(TIPDVORANA_LISTA_NAME, TIPDVORANA_LISTA_TITLE, TIPDVORANA_LISTA_CLASS);
  }
}
