/*
 * Sets up a frame with one form and its list binding and no lookups; the constructor assigns the
 * frame's help ID.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZupanijaForm;

/**
 *  Naslovni frame za formu "Zupanija".
 */
public class ZupanijaFrame extends ClassicFormFrame {
  // Bindings
  public static final String ZUPANIJA_LISTA_NAME  = "zupanija_lista";
  public static final String ZUPANIJA_LISTA_TITLE = "Lista-Županija";
  public static final String ZUPANIJA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaListaFrame";

  // Forms
  protected ZupanijaForm zupanijaForm;

  public ZupanijaFrame() {
    // The help ID is set in the constructor rather than in init, so the frame carries it
    // regardless of when init runs.
    setHelpIDString("ID_zupanija");
  }

  /**
   * Binds only the list, so this frame has no lookup bindings for lookup checks to act on.
   */
  protected void init() {
    // Instantiate forms
    zupanijaForm = new ZupanijaForm(this);

    // Add forms
    addForm(zupanijaForm);

    // Init primitive form component(s)
    addFrameComponent(zupanijaForm);

    // Bind list(s)
    bindList(ZUPANIJA_LISTA_NAME, ZUPANIJA_LISTA_TITLE, ZUPANIJA_LISTA_CLASS);
  }
}
