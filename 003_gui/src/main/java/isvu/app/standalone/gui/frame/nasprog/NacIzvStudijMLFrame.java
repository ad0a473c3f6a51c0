/*
 * Shows one NacIzvStudijMLForm in a frame: init creates it, registers it both as a form and as the
 * frame component, and binds a list frame.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.NacIzvStudijMLForm;

/**
 * Način izvođenja studija s nazivom na svim jezicima.
 */
public class NacIzvStudijMLFrame extends ClassicFormFrame {

	public static final String NACIZVSTUDIJ_LISTA_NAME = "nacIzvStudij_lista";
	public static final String NACIZVSTUDIJ_LISTA_TITLE = "Lista - Način izvođenja studija";
	/**
	 * The class is named by a string, so the compiler does not check that it matches an existing
	 * frame class.
	 */
	public static final String NACIZVSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.NacIzvStudijListaFrame";

	protected NacIzvStudijMLForm nacIzvStudijForm;

	public NacIzvStudijMLFrame() {
		setHelpIDString("ID_nacIzvStudij");
	}

	protected void init() {
		nacIzvStudijForm = new NacIzvStudijMLForm(this);
		addForm(nacIzvStudijForm);
		addFrameComponent(nacIzvStudijForm);
		bindList(NACIZVSTUDIJ_LISTA_NAME, NACIZVSTUDIJ_LISTA_TITLE, NACIZVSTUDIJ_LISTA_CLASS);
	}
}
