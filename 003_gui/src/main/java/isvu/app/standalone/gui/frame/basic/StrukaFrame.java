/*
 * Frame with one StrukaForm and a list binding to StrukaListaFrame by class string; the
 * constructor calls setHelpIDString with "ID_struka".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StrukaForm;

/**
 *  Naslovni frame za formu "Struka".
 */
public class StrukaFrame extends ClassicFormFrame {
  // Bindings
  public static final String STRUKA_LISTA_NAME  = "struka_lista";
  /**
   * The title says "Strukovno područje", the same text StrukaListaFrame uses for its preview.
   */
  public static final String STRUKA_LISTA_TITLE = "Lista-Strukovno područje";
  public static final String STRUKA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrukaListaFrame";

  // Forms
  protected StrukaForm strukaForm;

  public StrukaFrame() {
    setHelpIDString("ID_struka");
  }

  /**
   * The form is created before it is added and before the list is bound.
   */
  protected void init() {
    // Instantiate forms
    strukaForm = new StrukaForm(this);

    // Add forms
    addForm(strukaForm);

    // Init primitive form component(s)
    addFrameComponent(strukaForm);

    // Bind list(s)
    bindList(STRUKA_LISTA_NAME, STRUKA_LISTA_TITLE, STRUKA_LISTA_CLASS);
  }
}
