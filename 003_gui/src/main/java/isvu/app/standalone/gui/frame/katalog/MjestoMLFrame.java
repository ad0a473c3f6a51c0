package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.MjestoForm;

/**
 * Mjesto (lookup mjesta ustrojstvene jedinice). Naziv mjesta na ostalim jezicima i u padežima
 * održava se u okviru MjestoPadezMDFrame.
 */
public class MjestoMLFrame extends ClassicFormFrame {

	public static final String MJESTO_LISTA_NAME = "mjesto_lista";
	public static final String MJESTO_LISTA_TITLE = "Lista - Mjesto";
	public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

	protected MjestoForm mjestoForm;

	public MjestoMLFrame() {
		setHelpIDString("ID_mjesto");
	}

	protected void init() {
		mjestoForm = new MjestoForm(this);
		addForm(mjestoForm);
		addFrameComponent(mjestoForm);
		bindList(MJESTO_LISTA_NAME, MJESTO_LISTA_TITLE, MJESTO_LISTA_CLASS);
	}
}
