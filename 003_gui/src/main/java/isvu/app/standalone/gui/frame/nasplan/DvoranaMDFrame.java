/*
 * Edits a hall in a single DvoranaForm, despite the MD in its name. init adds the form as form and
 * component and binds the hall list frame; there is no detail form, lookup or help key.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DvoranaForm;

/**
 * Dvorana: šifra, oznaka i adresa.
 */
public class DvoranaMDFrame extends ClassicFormFrame {

	public static final String DVORANA_LISTA_NAME = "dvorana_lista";
	public static final String DVORANA_LISTA_TITLE = "Lista - Dvorana";
	public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";

	protected DvoranaForm forma;

	protected void init() {
		forma = new DvoranaForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(DVORANA_LISTA_NAME, DVORANA_LISTA_TITLE, DVORANA_LISTA_CLASS);
	}
}
