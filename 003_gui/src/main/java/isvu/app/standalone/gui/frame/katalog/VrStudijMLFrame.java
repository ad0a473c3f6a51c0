/*
 * Edits a kind of study in one VrStudijMLForm, with no lookups. The constructor sets the help key.
 * init creates the form, adds it as both form and displayed component, and binds the vrStudij list
 * frame by name, title and class name.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.VrStudijMLForm;

/**
 * Vrsta studija s nazivom na svim jezicima (lookup vrste studija).
 */
public class VrStudijMLFrame extends ClassicFormFrame {

	public static final String VRSTUDIJ_LISTA_NAME = "vrStudij_lista";
	public static final String VRSTUDIJ_LISTA_TITLE = "Lista - Vrsta studija";
	public static final String VRSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrStudijListaFrame";

	protected VrStudijMLForm vrStudijForm;

	public VrStudijMLFrame() {
		setHelpIDString("ID_vrStudij");
	}

	protected void init() {
		vrStudijForm = new VrStudijMLForm(this);
		addForm(vrStudijForm);
		addFrameComponent(vrStudijForm);
		bindList(VRSTUDIJ_LISTA_NAME, VRSTUDIJ_LISTA_TITLE, VRSTUDIJ_LISTA_CLASS);
	}
}
