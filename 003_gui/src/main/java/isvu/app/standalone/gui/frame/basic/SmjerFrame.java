/*
 * Frame with one SmjerForm and a list binding to SmjerListaFrame, given by its fully qualified
 * class name as a string; the constructor only calls setHelpIDString with "ID_smjer".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerForm;

/**
 * Element strukture studija (lookup elementa strukture studija i nadređenog elementa).
 */
public class SmjerFrame extends ClassicFormFrame {

	public static final String LISTA_NAME = "smjer_lista";
	public static final String LISTA_TITLE = "Lista - Element strukture studija";
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	protected SmjerForm forma;

	public SmjerFrame() {
		setHelpIDString("ID_smjer");
	}

	protected void init() {
		forma = new SmjerForm(this);
		addForm(forma);
		addFrameComponent(forma);
		// Bound after the form is added, using the three constants above.
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
