package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.CentarVUForm;

/**
 *  Naslovni frame za formu "Centri visokog učilišta".
 */
public class CentarVUFrame extends ClassicFormFrame {
  // Bindings
  public static final String CENTARVU_LISTA_NAME  = "centarVU_lista";
  public static final String CENTARVU_LISTA_TITLE = "Lista-Centri visokog učilišta";
  public static final String CENTARVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.CentarVUListaFrame";

  // Forms
  protected CentarVUForm centarVUForm;

  protected void init() {
    // Instantiate forms
    centarVUForm = new CentarVUForm(this);

    // Add forms
    addForm(centarVUForm);

    // Init primitive form component(s)
    addFrameComponent(centarVUForm);

    // Bind list(s)
    bindList(CENTARVU_LISTA_NAME, CENTARVU_LISTA_TITLE, CENTARVU_LISTA_CLASS);
  }
}
