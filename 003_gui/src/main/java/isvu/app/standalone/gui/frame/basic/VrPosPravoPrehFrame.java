package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrPosPravoPrehForm;

/**
 *  Naslovni frame za formu "Vrsta posebnog prava na prehranu".
 */
public class VrPosPravoPrehFrame extends ClassicFormFrame {
  // Bindings
  public static final String VRPOSPRAVOPREH_LISTA_NAME  = "vrPosPravoPreh_lista";
  public static final String VRPOSPRAVOPREH_LISTA_TITLE = "Lista-Vrsta posebnog prava na prehranu";
  public static final String VRPOSPRAVOPREH_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrPosPravoPrehListaFrame";

  // Forms
  protected VrPosPravoPrehForm vrPosPravoPrehForm;

  protected void init() {
    // Instantiate forms
    vrPosPravoPrehForm = new VrPosPravoPrehForm(this);

    // Add forms
    addForm(vrPosPravoPrehForm);

    // Init primitive form component(s)
    addFrameComponent(vrPosPravoPrehForm);

    // Bind list(s)
    bindList(VRPOSPRAVOPREH_LISTA_NAME, VRPOSPRAVOPREH_LISTA_TITLE, VRPOSPRAVOPREH_LISTA_CLASS);
  }
}
