/*
 * Entry frame for one VrZvanjeForm. The constructor sets help ID "ID_vrZvanje". init builds the
 * form, passes it to addForm and addFrameComponent, and binds VrZvanjeListaFrame under
 * vrZvanje_lista.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrZvanjeForm;

/**
 * Šifarnik vrsta zvanja (i lookup vrste zvanja).
 */
public class VrZvanjeFrame extends ClassicFormFrame {

	public static final String VRZVANJE_LISTA_NAME = "vrZvanje_lista";
	public static final String VRZVANJE_LISTA_TITLE = "Lista-Vrsta zvanja";
	public static final String VRZVANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrZvanjeListaFrame";

	protected VrZvanjeForm vrZvanjeForm;

	public VrZvanjeFrame() {
		// Done in the constructor, so the help ID is set before init creates the form.
		setHelpIDString("ID_vrZvanje");
	}

	protected void init() {
		vrZvanjeForm = new VrZvanjeForm(this);
		addForm(vrZvanjeForm);
		addFrameComponent(vrZvanjeForm);
		bindList(VRZVANJE_LISTA_NAME, VRZVANJE_LISTA_TITLE, VRZVANJE_LISTA_CLASS);
	}
}
