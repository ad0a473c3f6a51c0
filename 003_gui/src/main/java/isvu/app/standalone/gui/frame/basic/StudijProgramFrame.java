/*
 * Frame with one StudijProgramForm, help ID string "ID_studijProgram", and a list binding to
 * StudijProgramListaFrame by class string.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudijProgramForm;

/**
 * Studijski program (šifarnik na koji se veže razina studija).
 */
public class StudijProgramFrame extends ClassicFormFrame {

	/**
	 * The title "Lista - Studijski program" carries the same text StudijProgramListaFrame passes
	 * to its preview, after the prefix.
	 */
	public static final String STUDIJPROGRAM_LISTA_NAME = "studijProgram_lista";
	public static final String STUDIJPROGRAM_LISTA_TITLE = "Lista - Studijski program";
	public static final String STUDIJPROGRAM_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudijProgramListaFrame";

	protected StudijProgramForm studijProgramForm;

	public StudijProgramFrame() {
		setHelpIDString("ID_studijProgram");
	}

	/**
	 * Form first, then the add calls, then the list binding.
	 */
	protected void init() {
		studijProgramForm = new StudijProgramForm(this);
		addForm(studijProgramForm);
		addFrameComponent(studijProgramForm);
		bindList(STUDIJPROGRAM_LISTA_NAME, STUDIJPROGRAM_LISTA_TITLE, STUDIJPROGRAM_LISTA_CLASS);
	}
}
