/*
 * Maintains the code table of postgraduate completion kinds in one form. The constructor sets the
 * help topic ID, and init registers the form before bindList attaches the list frame named by the
 * three constants.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.katalog.VrPdsZavrsetakStudijForm;

/**
 * Vrsta završetka poslijediplomskog studija (npr. obrana doktorskog rada).
 */
public class VrPdsZavrsetakStudijFrame extends ClassicFormFrame {

	public static final String VRPDSZAVRSETAKSTUDIJ_LISTA_NAME = "vrPdsZavrsetakStudij_lista";
	public static final String VRPDSZAVRSETAKSTUDIJ_LISTA_TITLE = "Lista - Vrsta završetka poslijediplomskog studija";
	/**
	 * The fully qualified class name is held in a string, so moving the list class means changing
	 * this text by hand.
	 */
	public static final String VRPDSZAVRSETAKSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsetakStudijListaFrame";

	protected VrPdsZavrsetakStudijForm vrPdsZavrsetakStudijForm;

	public VrPdsZavrsetakStudijFrame() {
		setHelpIDString("ID_vrPdsZavrsetakStudij");
	}

	protected void init() {
		vrPdsZavrsetakStudijForm = new VrPdsZavrsetakStudijForm(this);
		addForm(vrPdsZavrsetakStudijForm);
		addFrameComponent(vrPdsZavrsetakStudijForm);
		bindList(VRPDSZAVRSETAKSTUDIJ_LISTA_NAME, VRPDSZAVRSETAKSTUDIJ_LISTA_TITLE, VRPDSZAVRSETAKSTUDIJ_LISTA_CLASS);
	}
}
