/*
 * Frame with one StudStudijVUForm and a list binding to StudStudijVUListaFrame, which itself uses
 * a form from the stud package rather than basic.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudStudijVUForm;

/**
 * Studentov studij na visokom učilištu, samo za pregled (lookup studija studenta).
 */
public class StudStudijVUFrame extends ClassicFormFrame {

	/**
	 * These are passed to bindList in init; the class string must match StudStudijVUListaFrame's
	 * full name.
	 */
	public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
	public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Studentov studij u visokom učilištu";
	public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";

	protected StudStudijVUForm studStudijVUForm;

	protected void init() {
		studStudijVUForm = new StudStudijVUForm(this);
		addForm(studStudijVUForm);
		addFrameComponent(studStudijVUForm);
		bindList(STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_CLASS);
	}
}
