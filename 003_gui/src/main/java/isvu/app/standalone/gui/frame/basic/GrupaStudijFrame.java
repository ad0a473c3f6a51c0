/*
 * Holds one GrupaStudijForm and sets its help ID in the constructor. init creates and adds the
 * form, then binds the list frame named by the three GRUPASTUDIJ_LISTA constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.GrupaStudijForm;

/**
 *  Naslovni frame za formu "Grupacija studija".
 */
public class GrupaStudijFrame extends ClassicFormFrame {
  // Bindings
  public static final String GRUPASTUDIJ_LISTA_NAME  = "grupaStudij_lista";
  public static final String GRUPASTUDIJ_LISTA_TITLE = "Lista-Grupacija studija";
  /**
   * This is a plain string the compiler does not check. It must stay equal to the full name of
   * GrupaStudijListaFrame.
   */
  public static final String GRUPASTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.GrupaStudijListaFrame";

  // Forms
  protected GrupaStudijForm grupaStudijForm;

  public GrupaStudijFrame() {
    setHelpIDString("ID_grupaStudij");
  }

  protected void init() {
    // Instantiate forms
    grupaStudijForm = new GrupaStudijForm(this);

    // Add forms
    addForm(grupaStudijForm);

    // Init primitive form component(s)
    addFrameComponent(grupaStudijForm);

    // Bind list(s)
    bindList(GRUPASTUDIJ_LISTA_NAME, GRUPASTUDIJ_LISTA_TITLE, GRUPASTUDIJ_LISTA_CLASS);
  }
}
