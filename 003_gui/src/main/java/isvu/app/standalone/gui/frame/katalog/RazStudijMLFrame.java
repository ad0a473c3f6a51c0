/*
 * Edits a study level in one RazStudijMLForm, with no lookups. The constructor sets the help key.
 * init creates the form, adds it as both form and displayed component, and binds the razStudij
 * list frame by name, title and class name.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.RazStudijMLForm;

/**
 * Razina studija s nazivom na svim jezicima (lookup razine studija).
 */
public class RazStudijMLFrame extends ClassicFormFrame {

	public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
	public static final String RAZSTUDIJ_LISTA_TITLE = "Lista-Razina studija";
	public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";

	protected RazStudijMLForm razStudijForm;

	public RazStudijMLFrame() {
		setHelpIDString("ID_razStudij");
	}

	protected void init() {
		razStudijForm = new RazStudijMLForm(this);
		addForm(razStudijForm);
		addFrameComponent(razStudijForm);
		bindList(RAZSTUDIJ_LISTA_NAME, RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_CLASS);
	}
}
