/*
 * Holds one JezikForm and, after adding it, binds the list frame given by the LISTA constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.JezikForm;

/**
 * Jezik (lookup jezika izvođenja studija).
 */
public class JezikFrame extends ClassicFormFrame {

	public static final String LISTA_NAME = "jezik_lista";
	public static final String LISTA_TITLE = "Lista - Jezik";
	/**
	 * This must stay the full name of JezikListaFrame. As a string, it escapes compile-time
	 * checks.
	 */
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

	protected JezikForm forma;

	protected void init() {
		forma = new JezikForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
