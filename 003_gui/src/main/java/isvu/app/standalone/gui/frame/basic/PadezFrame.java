/*
 * Single-record frame for one PadezForm. The constructor sets help ID "ID_padez", and init builds,
 * registers and lays out the form before binding its list frame by name, title and class-name
 * string.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PadezForm;

/**
 * Šifarnik padeža (i lookup padeža).
 */
public class PadezFrame extends ClassicFormFrame {

	public static final String PADEZ_LISTA_NAME = "padez_lista";
	public static final String PADEZ_LISTA_TITLE = "Lista-Padež";
	/**
	 * PadezJezikFrame repeats this name, title and class string in its own constants, so change
	 * both together.
	 */
	public static final String PADEZ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezListaFrame";

	protected PadezForm padezForm;

	public PadezFrame() {
		setHelpIDString("ID_padez");
	}

	protected void init() {
		padezForm = new PadezForm(this);
		addForm(padezForm);
		addFrameComponent(padezForm);
		bindList(PADEZ_LISTA_NAME, PADEZ_LISTA_TITLE, PADEZ_LISTA_CLASS);
	}
}
