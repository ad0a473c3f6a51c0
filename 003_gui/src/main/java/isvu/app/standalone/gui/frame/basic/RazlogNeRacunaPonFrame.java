/*
 * Single-form frame. init creates a RazlogNeRacunaPonForm owned by this frame, registers it, makes
 * it the frame component and binds its list frame from the three constants. This class has no
 * constructor and sets no help ID.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazlogNeRacunaPonForm;

/**
 *  Naslovni frame za formu "Razlog neračunanja ponavljanja".
 */
public class RazlogNeRacunaPonFrame extends ClassicFormFrame {
  // Bindings
  public static final String RAZLOGNERACUNAPON_LISTA_NAME  = "razlogNeRacunaPon_lista";
  public static final String RAZLOGNERACUNAPON_LISTA_TITLE = "Lista-Razlog neračunanja ponavljanja";
  /**
   * Class name held as text; it must track RazlogNeRacunaPonListaFrame by hand.
   */
  public static final String RAZLOGNERACUNAPON_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlogNeRacunaPonListaFrame";

  // Forms
  protected RazlogNeRacunaPonForm razlogNeRacunaPonForm;

  protected void init() {
    // Instantiate forms
    razlogNeRacunaPonForm = new RazlogNeRacunaPonForm(this);

    // Add forms
    addForm(razlogNeRacunaPonForm);

    // Init primitive form component(s)
    addFrameComponent(razlogNeRacunaPonForm);

    // Bind list(s)
    bindList(RAZLOGNERACUNAPON_LISTA_NAME, RAZLOGNERACUNAPON_LISTA_TITLE, RAZLOGNERACUNAPON_LISTA_CLASS);
  }
}
