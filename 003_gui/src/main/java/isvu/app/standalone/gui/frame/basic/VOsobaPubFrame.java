/*
 * Frame with one VOsobaPubForm. init adds the form, places it, and then binds VOsobaPubListaFrame
 * under the name osobaPub_lista.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VOsobaPubForm;

/**
 * Osoba (javni podaci, pogled vOsobaPub), za odabir osobe.
 */
public class VOsobaPubFrame extends ClassicFormFrame {

	public static final String OSOBA_LISTA_NAME = "osobaPub_lista";
	public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
	/**
	 * The class is referenced only as a string, so the compiler does not check it against
	 * VOsobaPubListaFrame.
	 */
	public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";

	protected VOsobaPubForm forma;

	protected void init() {
		forma = new VOsobaPubForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(OSOBA_LISTA_NAME, OSOBA_LISTA_TITLE, OSOBA_LISTA_CLASS);
	}
}
