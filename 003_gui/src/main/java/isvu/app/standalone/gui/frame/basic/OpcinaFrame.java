/*
 * Single-record frame built around one OpcinaForm. The constructor sets a help ID, and init
 * creates the form, registers and shows it, then binds a list frame through the three constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OpcinaForm;

/**
 * Šifarnik općina.
 */
public class OpcinaFrame extends ClassicFormFrame {

	public static final String OPCINA_LISTA_NAME = "opcina_lista";
	public static final String OPCINA_LISTA_TITLE = "Lista-Općina";
	/**
	 * Held as a string, so renaming or moving OpcinaListaFrame would not be flagged by the
	 * compiler; keep it in step by hand.
	 */
	public static final String OPCINA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OpcinaListaFrame";

	protected OpcinaForm opcinaForm;

	public OpcinaFrame() {
		setHelpIDString("ID_opcina");
	}

	protected void init() {
		opcinaForm = new OpcinaForm(this);
		addForm(opcinaForm);
		addFrameComponent(opcinaForm);
		bindList(OPCINA_LISTA_NAME, OPCINA_LISTA_TITLE, OPCINA_LISTA_CLASS);
	}
}
