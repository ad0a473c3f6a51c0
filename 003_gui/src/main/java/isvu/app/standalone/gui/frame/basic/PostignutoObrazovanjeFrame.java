/*
 * Single-form frame. init creates a PostignutoObrazovanjeForm owned by this frame, registers it
 * with addForm, places it with addFrameComponent and then binds the list frame from the three
 * constants. Unlike OpcinaFrame, this class has no constructor and sets no help ID.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PostignutoObrazovanjeForm;

/**
 *  Naslovni frame za formu "Postignuto obrazovanje".
 */
public class PostignutoObrazovanjeFrame extends ClassicFormFrame {
  // Bindings
  public static final String POSTIGNUTOOBRAZOVANJE_LISTA_NAME  = "postignutoObrazovanje_lista";
  public static final String POSTIGNUTOOBRAZOVANJE_LISTA_TITLE = "Lista-Postignuto obrazovanje";
  /**
   * The class is named only as text, so a rename of PostignutoObrazovanjeListaFrame goes unchecked
   * at compile time.
   */
  public static final String POSTIGNUTOOBRAZOVANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PostignutoObrazovanjeListaFrame";

  // Forms
  protected PostignutoObrazovanjeForm postignutoObrazovanjeForm;

  protected void init() {
    // Instantiate forms
    postignutoObrazovanjeForm = new PostignutoObrazovanjeForm(this);

    // Add forms
    addForm(postignutoObrazovanjeForm);

    // Init primitive form component(s)
    addFrameComponent(postignutoObrazovanjeForm);

    // Bind list(s)
    bindList(POSTIGNUTOOBRAZOVANJE_LISTA_NAME, POSTIGNUTOOBRAZOVANJE_LISTA_TITLE, POSTIGNUTOOBRAZOVANJE_LISTA_CLASS);
  }
}
