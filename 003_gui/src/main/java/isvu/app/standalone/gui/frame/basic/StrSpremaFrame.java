/*
 * Frame with one StrSpremaForm, help ID string "ID_strSprema", and a list binding to
 * StrSpremaListaFrame given as a class string.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StrSpremaForm;

/**
 * Šifarnik stručnih sprema.
 */
public class StrSpremaFrame extends ClassicFormFrame {

	/**
	 * These three values are passed together to bindList below.
	 */
	public static final String LISTA_NAME = "strSprema_lista";
	public static final String LISTA_TITLE = "Lista - Stručna sprema";
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaListaFrame";

	protected StrSpremaForm forma;

	public StrSpremaFrame() {
		setHelpIDString("ID_strSprema");
	}

	protected void init() {
		forma = new StrSpremaForm(this);
		addForm(forma);
		addFrameComponent(forma);
		// This runs last, after the form is created and added.
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
