/*
 * Entry frame for one VrOrgJedForm, with help ID "ID_vrOrgJed" set in the constructor. init adds
 * and places the form and then binds VrOrgJedListaFrame under vrOrgJed_lista.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrOrgJedForm;

/**
 * Šifarnik vrsta ustrojstvenih jedinica.
 */
public class VrOrgJedFrame extends ClassicFormFrame {

	public static final String LISTA_NAME = "vrOrgJed_lista";
	public static final String LISTA_TITLE = "Lista - Vrsta ustrojstvene jedinice";
	/**
	 * The class name is a plain string, so the compiler does not check it against
	 * VrOrgJedListaFrame.
	 */
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedListaFrame";

	protected VrOrgJedForm forma;

	public VrOrgJedFrame() {
		setHelpIDString("ID_vrOrgJed");
	}

	protected void init() {
		forma = new VrOrgJedForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
