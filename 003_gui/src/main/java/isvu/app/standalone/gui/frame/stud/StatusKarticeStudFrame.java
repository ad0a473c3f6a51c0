package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StatusKarticeStudForm;

/**
 *  Naslovni frame za formu "Status kartice iz sustava prehrane".
 */
public class StatusKarticeStudFrame extends ClassicFormFrame {
  // Bindings
  public static final String STATUSKARTICESTUD_LISTA_NAME  = "statusKarticeStud_lista";
  public static final String STATUSKARTICESTUD_LISTA_TITLE = "Lista-Status kartice iz sustava prehrane";
  public static final String STATUSKARTICESTUD_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StatusKarticeStudListaFrame";

  // Forms
  protected StatusKarticeStudForm statusKarticeStudForm;

  protected void init() {
    // Instantiate forms
    statusKarticeStudForm = new StatusKarticeStudForm(this);

    // Add forms
    addForm(statusKarticeStudForm);

    // Init primitive form component(s)
    addFrameComponent(statusKarticeStudForm);

    // Bind list(s)
    bindList(STATUSKARTICESTUD_LISTA_NAME, STATUSKARTICESTUD_LISTA_TITLE, STATUSKARTICESTUD_LISTA_CLASS);
  }
}
