/*
 * Frame for persons employed at the institution. init creates a VOsobaUstPubForm, registers and
 * shows it, and binds the list frame given by the three constants. Unlike the other frames here,
 * no help ID is set.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VOsobaUstPubForm;

/**
 * Osoba zaposlena u ustanovi (lookup izvođača predmeta).
 */
public class AllOsobaUstPubFrame extends ClassicFormFrame {

	public static final String LISTA_NAME = "vOsobaUstPub_lista";
	public static final String LISTA_TITLE = "Lista osoba zaposlenih u ustanovi";
	public static final String LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";

	protected VOsobaUstPubForm forma;

	protected void init() {
		forma = new VOsobaUstPubForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(LISTA_NAME, LISTA_TITLE, LISTA_CLASS);
	}
}
