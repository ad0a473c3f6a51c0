/*
 * Holds one ElUstNastForm and, after adding it, binds the list frame given by the three LISTA
 * constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ElUstNastForm;

/**
 * Element ustroja nastave (lookup elementa strukture studija).
 */
public class ElUstNastFrame extends ClassicFormFrame {

	public static final String LISTA_NAME = "elUstNast_lista";
	public static final String LISTA_TITLE = "Lista - Element ustroja nastave";
	/**
	 * This is a plain string, so renaming ElUstNastListaFrame is not flagged at compile time.
	 */
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastListaFrame";

	protected ElUstNastForm forma;

	protected void init() {
		forma = new ElUstNastForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
