/*
 * Maintains the code table of postgraduate final-work kinds in one form. The constructor sets the
 * help topic ID, and init registers the form before bindList attaches the list frame named by the
 * three constants.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.katalog.VrPdsZavrsniRadForm;

/**
 * Vrsta završnog rada za poslijediplomski studij (npr. doktorski rad).
 */
public class VrPdsZavrsniRadFrame extends ClassicFormFrame {

	public static final String VRPDSZAVRSNIRAD_LISTA_NAME = "vrPdsZavrsniRad_lista";
	public static final String VRPDSZAVRSNIRAD_LISTA_TITLE = "Lista - Vrsta završnog rada za poslijediplomski studij";
	/**
	 * The class name is a plain string, so renaming the list class is not caught by the compiler.
	 */
	public static final String VRPDSZAVRSNIRAD_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsniRadListaFrame";

	protected VrPdsZavrsniRadForm vrPdsZavrsniRadForm;

	public VrPdsZavrsniRadFrame() {
		setHelpIDString("ID_vrPdsZavrsniRad");
	}

	protected void init() {
		vrPdsZavrsniRadForm = new VrPdsZavrsniRadForm(this);
		addForm(vrPdsZavrsniRadForm);
		addFrameComponent(vrPdsZavrsniRadForm);
		bindList(VRPDSZAVRSNIRAD_LISTA_NAME, VRPDSZAVRSNIRAD_LISTA_TITLE, VRPDSZAVRSNIRAD_LISTA_CLASS);
	}
}
