/*
 * Entry frame for one UzdrzavateljForm. init creates the form and passes it to addForm and
 * addFrameComponent, then binds a list by name, title and class name so that
 * UzdrzavateljListaFrame is tied to this frame.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.UzdrzavateljForm;

/**
 *  Naslovni frame za formu "Uzdržavatelj".
 */
public class UzdrzavateljFrame extends ClassicFormFrame {
  // Bindings
  public static final String UZDRZAVATELJ_LISTA_NAME  = "uzdrzavatelj_lista";
  public static final String UZDRZAVATELJ_LISTA_TITLE = "Lista-Uzdržavatelj";
  /**
   * The list frame is named by a fully qualified string. Renaming or moving UzdrzavateljListaFrame
   * is not caught by the compiler, so this string has to change with it.
   */
  public static final String UZDRZAVATELJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UzdrzavateljListaFrame";

  // Forms
  protected UzdrzavateljForm uzdrzavateljForm;

  protected void init() {
    // Instantiate forms
    uzdrzavateljForm = new UzdrzavateljForm(this);

    // Add forms
    addForm(uzdrzavateljForm);

    // Init primitive form component(s)
    addFrameComponent(uzdrzavateljForm);

    // Bind list(s)
    bindList(UZDRZAVATELJ_LISTA_NAME, UZDRZAVATELJ_LISTA_TITLE, UZDRZAVATELJ_LISTA_CLASS);
  }
}
