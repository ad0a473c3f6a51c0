package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PolUZanimanjuForm;

/**
 *  Naslovni frame za formu "Položaj u zanimanju".
 */
public class PolUZanimanjuFrame extends ClassicFormFrame {
  // Bindings
  public static final String POLUZANIMANJU_LISTA_NAME  = "polUZanimanju_lista";
  public static final String POLUZANIMANJU_LISTA_TITLE = "Lista-Položaj u zanimanju";
  public static final String POLUZANIMANJU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PolUZanimanjuListaFrame";

  // Forms
  protected PolUZanimanjuForm polUZanimanjuForm;

  protected void init() {
    // Instantiate forms
    polUZanimanjuForm = new PolUZanimanjuForm(this);

    // Add forms
    addForm(polUZanimanjuForm);

    // Init primitive form component(s)
    addFrameComponent(polUZanimanjuForm);

    // Bind list(s)
    bindList(POLUZANIMANJU_LISTA_NAME, POLUZANIMANJU_LISTA_TITLE, POLUZANIMANJU_LISTA_CLASS);
  }
}
