package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrStipendijaForm;

/**
 *  Naslovni frame za formu "Vrsta stipendije".
 */
public class VrStipendijaFrame extends ClassicFormFrame {
  // Bindings
  public static final String VRSTIPENDIJA_LISTA_NAME  = "vrStipendija_lista";
  public static final String VRSTIPENDIJA_LISTA_TITLE = "Lista-Vrsta stipendije";
  public static final String VRSTIPENDIJA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrStipendijaListaFrame";

  // Forms
  protected VrStipendijaForm vrStipendijaForm;

  protected void init() {
    // Instantiate forms
    vrStipendijaForm = new VrStipendijaForm(this);

    // Add forms
    addForm(vrStipendijaForm);

    // Init primitive form component(s)
    addFrameComponent(vrStipendijaForm);

    // Bind list(s)
    bindList(VRSTIPENDIJA_LISTA_NAME, VRSTIPENDIJA_LISTA_TITLE, VRSTIPENDIJA_LISTA_CLASS);
  }
}
