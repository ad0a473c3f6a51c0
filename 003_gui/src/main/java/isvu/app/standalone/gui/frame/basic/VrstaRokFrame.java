/*
 * Frame with one VrstaRokForm. init creates the form, adds and places it, and then binds
 * VrstaRokListaFrame under the name vrstaRok_lista. No help ID is set.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrstaRokForm;

/**
 * Šifarnik vrsta ispitnih rokova (lookup vrste roka okvira ispitnih rokova).
 */
public class VrstaRokFrame extends ClassicFormFrame {

	public static final String VRSTAROK_LISTA_NAME = "vrstaRok_lista";
	public static final String VRSTAROK_LISTA_TITLE = "Lista - Vrsta roka";
	/**
	 * The class is given as a string, so the compiler does not check it against
	 * VrstaRokListaFrame.
	 */
	public static final String VRSTAROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrstaRokListaFrame";

	protected VrstaRokForm vrstaRokForm;

	protected void init() {
		vrstaRokForm = new VrstaRokForm(this);
		addForm(vrstaRokForm);
		addFrameComponent(vrstaRokForm);
		bindList(VRSTAROK_LISTA_NAME, VRSTAROK_LISTA_TITLE, VRSTAROK_LISTA_CLASS);
	}
}
