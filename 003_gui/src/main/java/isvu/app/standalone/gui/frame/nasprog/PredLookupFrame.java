/*
 * Opens the subject form on its own and ties it to the subject list, so a subject can be picked in
 * an academic year.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PredForm;

/**
 * Predmet (lookup predmeta u akademskoj godini).
 */
public class PredLookupFrame extends ClassicFormFrame {

	/**
	 * The name, title and class name go to bindList together. The list frame is named by a fully
	 * qualified class name string, so renaming that class does not update this value.
	 */
	public static final String LISTA_NAME = "pred_lista";
	public static final String LISTA_TITLE = "Lista - Predmet";
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	protected PredForm forma;

	protected void init() {
		forma = new PredForm(this);
		addForm(forma);
		addFrameComponent(forma);
		// Without this call no list is tied to the subject form here.
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
