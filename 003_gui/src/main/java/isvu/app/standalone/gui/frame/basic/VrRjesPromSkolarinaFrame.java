/*
 * Entry frame for one VrRjesPromSkolarinaForm. init creates the form, passes it to addForm and
 * addFrameComponent, and binds the list frame under vrRjesPromSkolarina_lista.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrRjesPromSkolarinaForm;

/**
 *  Naslovni frame za formu "Razlog promjene školarine".
 */
public class VrRjesPromSkolarinaFrame extends ClassicFormFrame {
  // Bindings
  public static final String VRRJESPROMSKOLARINA_LISTA_NAME  = "vrRjesPromSkolarina_lista";
  public static final String VRRJESPROMSKOLARINA_LISTA_TITLE = "Lista-Razlog promjene školarine";
  /**
   * The list frame is named by a fully qualified string. A rename or move of
   * VrRjesPromSkolarinaListaFrame is not checked by the compiler and must be mirrored here.
   */
  public static final String VRRJESPROMSKOLARINA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrRjesPromSkolarinaListaFrame";

  // Forms
  protected VrRjesPromSkolarinaForm vrRjesPromSkolarinaForm;

  /**
   * The form is added and placed before bindList is called.
   */
  protected void init() {
    // Instantiate forms
    vrRjesPromSkolarinaForm = new VrRjesPromSkolarinaForm(this);

    // Add forms
    addForm(vrRjesPromSkolarinaForm);

    // Init primitive form component(s)
    addFrameComponent(vrRjesPromSkolarinaForm);

    // Bind list(s)
    bindList(VRRJESPROMSKOLARINA_LISTA_NAME, VRRJESPROMSKOLARINA_LISTA_TITLE, VRRJESPROMSKOLARINA_LISTA_CLASS);
  }
}
