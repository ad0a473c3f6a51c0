/*
 * Shows a single ZupanijaDGUForm record form with the help topic "ID_zupanijaDGU", and binds
 * ZupanijaDGUListaFrame as its list through the three list constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZupanijaDGUForm;

/**
 * Registar županija Državne geodetske uprave (DGU).
 */
public class ZupanijaDGUFrame extends ClassicFormFrame {

	/**
	 * bindList receives the list frame class as a plain string, so the compiler does not check a
	 * rename or move of ZupanijaDGUListaFrame.
	 */
	public static final String ZUPANIJADGU_LISTA_NAME = "zupanijaDGU_lista";
	public static final String ZUPANIJADGU_LISTA_TITLE = "Lista-Županija - DGU";
	public static final String ZUPANIJADGU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaDGUListaFrame";

	protected ZupanijaDGUForm zupanijaDGUForm;

	public ZupanijaDGUFrame() {
		setHelpIDString("ID_zupanijaDGU");
	}

	protected void init() {
		zupanijaDGUForm = new ZupanijaDGUForm(this);
		addForm(zupanijaDGUForm);
		addFrameComponent(zupanijaDGUForm);
		bindList(ZUPANIJADGU_LISTA_NAME, ZUPANIJADGU_LISTA_TITLE, ZUPANIJADGU_LISTA_CLASS);
	}
}
