/*
 * Opens the teaching-type form and ties it to its list frame, which lives in this package.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.VrNastMLForm;

/**
 * Vrsta nastave s oznakom i nazivom na svim jezicima (lookup vrste nastave).
 */
public class VrNastMLFrame extends ClassicFormFrame {

	/**
	 * Name, title and class passed together to bindList; the class is given as a fully qualified
	 * string.
	 */
	public static final String VRNAST_LISTA_NAME = "vrNast_lista";
	public static final String VRNAST_LISTA_TITLE = "Lista - Vrsta nastave";
	public static final String VRNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrNastMLListaFrame";

	/**
	 * Assigned in init and handed to addForm and addFrameComponent.
	 */
	protected VrNastMLForm vrNastForm;

	public VrNastMLFrame() {
		// Help topic ID of this frame.
		setHelpIDString("ID_vrNast");
	}

	protected void init() {
		vrNastForm = new VrNastMLForm(this);
		addForm(vrNastForm);
		addFrameComponent(vrNastForm);
		// Ties the form to VrNastMLListaFrame.
		bindList(VRNAST_LISTA_NAME, VRNAST_LISTA_TITLE, VRNAST_LISTA_CLASS);
	}
}
