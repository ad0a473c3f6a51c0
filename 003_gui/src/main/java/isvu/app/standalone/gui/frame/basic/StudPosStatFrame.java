package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudPosStatForm;

/**
 *  Naslovni frame za formu "Poseban status studenta".
 */
public class StudPosStatFrame extends ClassicFormFrame {
  // Bindings
  public static final String STUDPOSSTAT_LISTA_NAME  = "studPosStat_lista";
  public static final String STUDPOSSTAT_LISTA_TITLE = "Lista-Poseban status studenta";
  public static final String STUDPOSSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudPosStatListaFrame";

  // Forms
  protected StudPosStatForm studPosStatForm;

  protected void init() {
    // Instantiate forms
    studPosStatForm = new StudPosStatForm(this);

    // Add forms
    addForm(studPosStatForm);

    // Init primitive form component(s)
    addFrameComponent(studPosStatForm);

    // Bind list(s)
    bindList(STUDPOSSTAT_LISTA_NAME, STUDPOSSTAT_LISTA_TITLE, STUDPOSSTAT_LISTA_CLASS);
  }
}
