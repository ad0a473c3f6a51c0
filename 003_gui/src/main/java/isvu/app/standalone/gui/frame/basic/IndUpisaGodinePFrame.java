package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.IndUpisaGodinePForm;

/**
 *  Naslovni frame za formu "Indikator upisa godine iz sustava prehrane".
 */
public class IndUpisaGodinePFrame extends ClassicFormFrame {
  // Bindings
  public static final String INDUPISAGODINEP_LISTA_NAME  = "indUpisaGodineP_lista";
  public static final String INDUPISAGODINEP_LISTA_TITLE = "Lista-Indikator upisa godine iz sustava prehrane";
  public static final String INDUPISAGODINEP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisaGodinePListaFrame";

  // Forms
  protected IndUpisaGodinePForm indUpisaGodinePForm;

  protected void init() {
    // Instantiate forms
    indUpisaGodinePForm = new IndUpisaGodinePForm(this);

    // Add forms
    addForm(indUpisaGodinePForm);

    // Init primitive form component(s)
    addFrameComponent(indUpisaGodinePForm);

    // Bind list(s)
    bindList(INDUPISAGODINEP_LISTA_NAME, INDUPISAGODINEP_LISTA_TITLE, INDUPISAGODINEP_LISTA_CLASS);
  }
}
