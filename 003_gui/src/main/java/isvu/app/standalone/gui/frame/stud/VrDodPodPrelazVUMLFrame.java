/*
 * Maintains the multilingual code table of additional-data kinds for transfers to an institution
 * in one form. init creates and registers the form before bindList attaches the list frame named
 * by the three constants.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.VrDodPodPrelazVUMLForm;

/**
 * Šifarnik vrsta dodatnih podataka uz prelaz na VU (nazivi na svim jezicima).
 */
public class VrDodPodPrelazVUMLFrame extends ClassicFormFrame {

	public static final String VRDODPODPRELAZVU_LISTA_NAME = "vrDodPodPrelazVU_lista";
	public static final String VRDODPODPRELAZVU_LISTA_TITLE = "Lista-Vrsta dodatnih podataka uz prelaz na VU";
	/**
	 * The fully qualified class name is held in a string, so renaming the list class is not caught
	 * at compile time.
	 */
	public static final String VRDODPODPRELAZVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.VrDodPodPrelazVUMLListaFrame";

	protected VrDodPodPrelazVUMLForm vrDodPodPrelazVUForm;

	protected void init() {
		vrDodPodPrelazVUForm = new VrDodPodPrelazVUMLForm(this);
		addForm(vrDodPodPrelazVUForm);
		addFrameComponent(vrDodPodPrelazVUForm);
		bindList(VRDODPODPRELAZVU_LISTA_NAME, VRDODPODPRELAZVU_LISTA_TITLE, VRDODPODPRELAZVU_LISTA_CLASS);
	}
}
