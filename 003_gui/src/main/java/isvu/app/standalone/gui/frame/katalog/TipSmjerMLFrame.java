/*
 * Edits a study-structure element type in one TipSmjerMLForm, with no lookups. The constructor
 * sets the help key. init creates the form, adds it as both form and displayed component, and
 * binds the tipSmjer list frame by name, title and class name.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.TipSmjerMLForm;

/**
 * Tip elementa strukture studija (tip smjera) s nazivom na svim jezicima.
 */
public class TipSmjerMLFrame extends ClassicFormFrame {

	public static final String TIPSMJER_LISTA_NAME = "tipSmjer_lista";
	public static final String TIPSMJER_LISTA_TITLE = "Lista - Tip elementa strukture studija";
	public static final String TIPSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipSmjerListaFrame";

	protected TipSmjerMLForm tipSmjerForm;

	public TipSmjerMLFrame() {
		setHelpIDString("ID_tipSmjer");
	}

	protected void init() {
		tipSmjerForm = new TipSmjerMLForm(this);
		addForm(tipSmjerForm);
		addFrameComponent(tipSmjerForm);
		bindList(TIPSMJER_LISTA_NAME, TIPSMJER_LISTA_TITLE, TIPSMJER_LISTA_CLASS);
	}
}
