/*
 * Frame around one OrgJedForm. The constructor assigns help ID "ID_orgJed", and init creates the
 * form with this frame as owner, adds it as a form and as a component, then calls bindList with
 * the LISTA constants.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OrgJedForm;

/**
 * Ustrojstvena jedinica (lookup generičke, nadređene i matične ustrojstvene jedinice).
 */
public class OrgJedFrame extends ClassicFormFrame {

	public static final String LISTA_NAME = "orgJed_lista";
	public static final String LISTA_TITLE = "Lista - Ustrojstvena jedinica";
	/**
	 * Fully qualified name of OrgJedListaFrame as plain text; it must match that class's package
	 * and name exactly.
	 */
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	protected OrgJedForm forma;

	public OrgJedFrame() {
		setHelpIDString("ID_orgJed");
	}

	protected void init() {
		forma = new OrgJedForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
