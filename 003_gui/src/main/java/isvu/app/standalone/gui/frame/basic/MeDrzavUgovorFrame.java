/*
 * Holds one MeDrzavUgovorForm. init creates the form, passes it to addForm and addFrameComponent,
 * and then binds the list frame named by the three MEDRZAVUGOVOR_LISTA constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.MeDrzavUgovorForm;

/**
 *  Naslovni frame za formu "Međudržavni ugovor".
 */
public class MeDrzavUgovorFrame extends ClassicFormFrame {
  // Bindings
  public static final String MEDRZAVUGOVOR_LISTA_NAME  = "meDrzavUgovor_lista";
  public static final String MEDRZAVUGOVOR_LISTA_TITLE = "Lista-Međudržavni ugovor";
  /**
   * This is a plain string, so the compiler does not check it. It must match the full class name
   * of MeDrzavUgovorListaFrame exactly.
   */
  public static final String MEDRZAVUGOVOR_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MeDrzavUgovorListaFrame";

  // Forms
  protected MeDrzavUgovorForm meDrzavUgovorForm;

  protected void init() {
    // Instantiate forms
    meDrzavUgovorForm = new MeDrzavUgovorForm(this);

    // Add forms
    addForm(meDrzavUgovorForm);

    // Init primitive form component(s)
    addFrameComponent(meDrzavUgovorForm);

    // Bind list(s)
    bindList(MEDRZAVUGOVOR_LISTA_NAME, MEDRZAVUGOVOR_LISTA_TITLE, MEDRZAVUGOVOR_LISTA_CLASS);
  }
}
