/*
 * Maintains the multilingual code table of student award kinds at the institution in one form,
 * with a list frame bound after the form is registered.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.VrNagradaVUMLForm;

/**
 * Šifarnik vrsta nagrada studenta na visokom učilištu (opisi na svim jezicima).
 */
public class VrNagradaVUMLFrame extends ClassicFormFrame {

	public static final String VRNAGRADAVU_LISTA_NAME = "vrNagradaVU_lista";
	public static final String VRNAGRADAVU_LISTA_TITLE = "Lista-Vrsta nagrade na visokom učilištu";
	/**
	 * This list class sits in the basic package, not in this stud package.
	 */
	public static final String VRNAGRADAVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNagradaVUListaFrame";

	protected VrNagradaVUMLForm vrNagradaVUForm;

	protected void init() {
		vrNagradaVUForm = new VrNagradaVUMLForm(this);
		addForm(vrNagradaVUForm);
		addFrameComponent(vrNagradaVUForm);
		bindList(VRNAGRADAVU_LISTA_NAME, VRNAGRADAVU_LISTA_TITLE, VRNAGRADAVU_LISTA_CLASS);
	}
}
