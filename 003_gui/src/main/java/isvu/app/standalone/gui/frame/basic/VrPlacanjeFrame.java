package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrPlacanjeForm;

/**
 *  Naslovni frame za formu "Način plaćanja".
 */
public class VrPlacanjeFrame extends ClassicFormFrame {
  // Bindings
  public static final String VRPLACANJE_LISTA_NAME  = "vrPlacanje_lista";
  public static final String VRPLACANJE_LISTA_TITLE = "Lista-Način plaćanja";
  public static final String VRPLACANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrPlacanjeListaFrame";

  // Forms
  protected VrPlacanjeForm vrPlacanjeForm;

  protected void init() {
    // Instantiate forms
    vrPlacanjeForm = new VrPlacanjeForm(this);

    // Add forms
    addForm(vrPlacanjeForm);

    // Init primitive form component(s)
    addFrameComponent(vrPlacanjeForm);

    // Bind list(s)
    bindList(VRPLACANJE_LISTA_NAME, VRPLACANJE_LISTA_TITLE, VRPLACANJE_LISTA_CLASS);
  }
}
