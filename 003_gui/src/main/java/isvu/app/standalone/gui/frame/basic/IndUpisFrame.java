package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.IndUpisForm;

/**
 *  Naslovni frame za formu "Indikator upisa".
 */
public class IndUpisFrame extends ClassicFormFrame {
  // Bindings
  public static final String INDUPIS_LISTA_NAME  = "indUpis_lista";
  public static final String INDUPIS_LISTA_TITLE = "Lista-Indikator upisa";
  public static final String INDUPIS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisListaFrame";

  // Forms
  protected IndUpisForm indUpisForm;

  protected void init() {
    // Instantiate forms
    indUpisForm = new IndUpisForm(this);

    // Add forms
    addForm(indUpisForm);

    // Init primitive form component(s)
    addFrameComponent(indUpisForm);

    // Bind list(s)
    bindList(INDUPIS_LISTA_NAME, INDUPIS_LISTA_TITLE, INDUPIS_LISTA_CLASS);
  }
}
