/*
 * Frame for one ProgIzobrazbeForm. The constructor sets help ID "ID_progIzobrazbe". init
 * instantiates the form with this frame as owner, registers it, makes it the frame component and
 * finally binds the list frame from the three constants, so the form is in place before the list
 * is bound.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ProgIzobrazbeForm;

/**
 *  Naslovni frame za formu "ProgIzobrazbe".
 */
public class ProgIzobrazbeFrame extends ClassicFormFrame {
  // Bindings
  public static final String PROGIZOBRAZBE_LISTA_NAME  = "progIzobrazbe_lista";
  public static final String PROGIZOBRAZBE_LISTA_TITLE = "Lista-Program izobrazbe";
  /**
   * Must name ProgIzobrazbeListaFrame exactly, because the string escapes compile-time checks.
   */
  public static final String PROGIZOBRAZBE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgIzobrazbeListaFrame";

  // Forms
  protected ProgIzobrazbeForm progIzobrazbeForm;

  public ProgIzobrazbeFrame() {
    setHelpIDString("ID_progIzobrazbe");
  }

  protected void init() {
    // Instantiate forms
    progIzobrazbeForm = new ProgIzobrazbeForm(this);

    // Add forms
    addForm(progIzobrazbeForm);

    // Init primitive form component(s)
    addFrameComponent(progIzobrazbeForm);

    // Bind list(s)
    bindList(PROGIZOBRAZBE_LISTA_NAME, PROGIZOBRAZBE_LISTA_TITLE, PROGIZOBRAZBE_LISTA_CLASS);
  }
}
