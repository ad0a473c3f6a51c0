/*
 * Maintains kinds of lifelong-learning programme with multilingual names in one form; init
 * registers the form and then binds its list frame.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.VrProgramLLMLForm;

/**
 * Vrsta programa cjeloživotnog učenja s nazivima na više jezika.
 */
public class VrProgramLLMLFrame extends ClassicFormFrame {

	/**
	 * The list name leaves out the ML suffix that the constants and the class names carry.
	 */
	public static final String VRPROGRAMLLML_LISTA_NAME = "vrProgramLL_lista";
	public static final String VRPROGRAMLLML_LISTA_TITLE = "Lista-Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLLML_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.VrProgramLLMLListaFrame";

	protected VrProgramLLMLForm vrProgramLLForm;

	protected void init() {
		vrProgramLLForm = new VrProgramLLMLForm(this);
		addForm(vrProgramLLForm);
		addFrameComponent(vrProgramLLForm);

		bindList(VRPROGRAMLLML_LISTA_NAME, VRPROGRAMLLML_LISTA_TITLE, VRPROGRAMLLML_LISTA_CLASS);
	}
}
