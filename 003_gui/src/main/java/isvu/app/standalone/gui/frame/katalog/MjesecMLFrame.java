/*
 * Shows one MjesecMLForm record form with the help topic "ID_mjesec", and binds MjesecMLListaFrame
 * as its list.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.MjesecMLForm;

/**
 * Mjesec s nazivom na svim jezicima. Naziv mjeseca u padežima održava se u okviru
 * MjesecPadezMDFrame.
 */
public class MjesecMLFrame extends ClassicFormFrame {

	/**
	 * The list is registered under the name "mjesec_lista". bindList gets the class as a string,
	 * so the compiler does not check a rename of MjesecMLListaFrame.
	 */
	public static final String MJESECML_LISTA_NAME = "mjesec_lista";
	public static final String MJESECML_LISTA_TITLE = "Lista - Mjesec";
	public static final String MJESECML_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.MjesecMLListaFrame";

	protected MjesecMLForm mjesecForm;

	public MjesecMLFrame() {
		setHelpIDString("ID_mjesec");
	}

	protected void init() {
		mjesecForm = new MjesecMLForm(this);
		addForm(mjesecForm);
		addFrameComponent(mjesecForm);
		bindList(MJESECML_LISTA_NAME, MJESECML_LISTA_TITLE, MJESECML_LISTA_CLASS);
	}
}
