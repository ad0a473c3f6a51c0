/*
 * Entry frame for one VrDokumForm. The constructor sets the help ID "ID_vrDokum". init creates the
 * form, adds and places it, and then binds VrDokumListaFrame under vrDokum_lista.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrDokumForm;

/**
 * Šifarnik vrsta dokumenta (i lookup vrste dokumenta).
 */
public class VrDokumFrame extends ClassicFormFrame {

	public static final String VRDOKUM_LISTA_NAME = "vrDokum_lista";
	public static final String VRDOKUM_LISTA_TITLE = "Lista-Vrsta dokumenta";
	public static final String VRDOKUM_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDokumListaFrame";

	protected VrDokumForm vrDokumForm;

	public VrDokumFrame() {
		// Set in the constructor, so the help ID is in place before init builds the form.
		setHelpIDString("ID_vrDokum");
	}

	protected void init() {
		vrDokumForm = new VrDokumForm(this);
		addForm(vrDokumForm);
		addFrameComponent(vrDokumForm);
		bindList(VRDOKUM_LISTA_NAME, VRDOKUM_LISTA_TITLE, VRDOKUM_LISTA_CLASS);
	}
}
