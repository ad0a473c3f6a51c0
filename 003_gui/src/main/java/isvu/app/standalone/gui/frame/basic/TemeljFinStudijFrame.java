/*
 * Frame with one TemeljFinStudijForm; init follows create, add, bind order and binds
 * TemeljFinStudijListaFrame as its list by class string.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TemeljFinStudijForm;

/**
 *  Naslovni frame za formu "Temelj financiranja studija".
 */
public class TemeljFinStudijFrame extends ClassicFormFrame {
  // Bindings
  public static final String TEMELJFINSTUDIJ_LISTA_NAME  = "temeljFinStudij_lista";
  /**
   * This matches TemeljFinStudijListaFrame's preview title after the "Lista-" prefix.
   */
  public static final String TEMELJFINSTUDIJ_LISTA_TITLE = "Lista-Temelj financiranja studija";
  public static final String TEMELJFINSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TemeljFinStudijListaFrame";

  // Forms
  protected TemeljFinStudijForm temeljFinStudijForm;

  /**
   * The class has no constructor, so unlike TipDvoranaFrame it never calls setHelpIDString.
   */
  protected void init() {
    // Instantiate forms
    temeljFinStudijForm = new TemeljFinStudijForm(this);

    // Add forms
    addForm(temeljFinStudijForm);

    // Init primitive form component(s)
    addFrameComponent(temeljFinStudijForm);

    // Bind list(s)
    bindList(TEMELJFINSTUDIJ_LISTA_NAME, TEMELJFINSTUDIJ_LISTA_TITLE, TEMELJFINSTUDIJ_LISTA_CLASS);
  }
}
