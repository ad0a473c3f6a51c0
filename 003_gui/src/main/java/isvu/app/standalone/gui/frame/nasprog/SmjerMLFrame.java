/*
 * Opens the study (element of study structure) form and ties it to the study list frame in this
 * package via bindList.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerForm;

/**
 * Studij (element strukture studija) visokog učilišta.
 */
public class SmjerMLFrame extends ClassicFormFrame {

	/**
	 * The list class is SmjerMLListaFrame in this package, not a list frame from the basic
	 * package.
	 */
	public static final String SMJER_LISTA_NAME = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista - Studij";
	public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLListaFrame";

	protected SmjerForm forma;

	protected void init() {
		forma = new SmjerForm(this);
		addForm(forma);
		addFrameComponent(forma);
		// Links the form to the list named by the three constants above.
		bindList(SMJER_LISTA_NAME, SMJER_LISTA_TITLE, SMJER_LISTA_CLASS);
	}
}
