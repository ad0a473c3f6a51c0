package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.MjestoForm;

/**
 *  Naslovni frame za formu "Mjesto".
 */
public class MjestoFrame extends ClassicFormFrame {
  // Bindings
  public static final String MJESTO_LISTA_NAME  = "mjesto_lista";
  public static final String MJESTO_LISTA_TITLE = "Lista-Mjesto";
  public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

  // Forms
  protected MjestoForm mjestoForm;

  public MjestoFrame() {
    setHelpIDString("ID_mjesto");
  }

  protected void init() {
    // Instantiate forms
    mjestoForm = new MjestoForm(this);

    // Add forms
    addForm(mjestoForm);

    // Init primitive form component(s)
    addFrameComponent(mjestoForm);

    // Bind list(s)
    bindList(MJESTO_LISTA_NAME, MJESTO_LISTA_TITLE, MJESTO_LISTA_CLASS);
  }
}
