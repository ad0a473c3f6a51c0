/*
 * Edits countries through one DrzavaForm, with a bound list window and the help ID ID_drzava. init
 * creates and attaches the form before binding the list.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DrzavaForm;

public class DrzavaFrame extends ClassicFormFrame {
  

  public static final String DRZAVA_LISTA_NAME  = "drzava_lista";
  public static final String DRZAVA_LISTA_TITLE = "Lista-Država";
  public static final String DRZAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaListaFrame";
  
  protected DrzavaForm drzavaForm;
  
  public DrzavaFrame() {
    setHelpIDString("ID_drzava");
  }
  

  @Override
  protected void init(){
    this.drzavaForm = new DrzavaForm(this);
    addForm(drzavaForm);
    addFrameComponent(drzavaForm);
    bindList(DRZAVA_LISTA_NAME,DRZAVA_LISTA_TITLE,DRZAVA_LISTA_CLASS);
  }

}
