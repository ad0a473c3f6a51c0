/*
 * Holds one NarodForm and sets its help ID in the constructor. init creates and adds the form,
 * then binds the list frame given by the NAROD_LISTA constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NarodForm;

/**
 * Šifarnik nacionalnosti.
 */
public class NarodFrame extends ClassicFormFrame {

	public static final String NAROD_LISTA_NAME = "narod_lista";
	public static final String NAROD_LISTA_TITLE = "Lista-Nacionalnost";
	/**
	 * This is a string, not a class literal, so it must be kept equal to the full name of
	 * NarodListaFrame by hand.
	 */
	public static final String NAROD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.NarodListaFrame";

	protected NarodForm narodForm;

	public NarodFrame() {
		setHelpIDString("ID_narod");
	}

	protected void init() {
		narodForm = new NarodForm(this);
		addForm(narodForm);
		addFrameComponent(narodForm);
		bindList(NAROD_LISTA_NAME, NAROD_LISTA_TITLE, NAROD_LISTA_CLASS);
	}
}
