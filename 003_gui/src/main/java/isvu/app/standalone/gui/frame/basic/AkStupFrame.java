/*
 * Frame for the academic degree code list. The constructor sets the help ID, and init creates,
 * registers and shows the form, then binds the list frame named by the constants below.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AkStupForm;

/**
 * Šifarnik akademskih stupnjeva (i lookup akademskog stupnja osobe).
 */
public class AkStupFrame extends ClassicFormFrame {

	public static final String AKSTUP_LISTA_NAME = "akStup_lista";
	public static final String AKSTUP_LISTA_TITLE = "Lista-Akademski stupanj";
	/**
	 * Class name given as a string; it must stay equal to AkStupListaFrame's full name.
	 */
	public static final String AKSTUP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AkStupListaFrame";

	protected AkStupForm akStupForm;

	public AkStupFrame() {
		setHelpIDString("ID_akStup");
	}

	protected void init() {
		akStupForm = new AkStupForm(this);
		addForm(akStupForm);
		addFrameComponent(akStupForm);
		bindList(AKSTUP_LISTA_NAME, AKSTUP_LISTA_TITLE, AKSTUP_LISTA_CLASS);
	}
}
