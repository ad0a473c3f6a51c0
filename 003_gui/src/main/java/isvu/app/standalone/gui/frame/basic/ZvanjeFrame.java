/*
 * Edits titles in a single ZvanjeForm, binds ZvanjeListaFrame as its list, and links the title
 * type field to two lookups. init creates the form, then binds the list and the two title-type
 * lookups, which share one key field.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZvanjeForm;

/**
 * Šifarnik zvanja (i lookup zvanja osobe u ustanovi); vrsta zvanja bira se lookupom.
 */
public class ZvanjeFrame extends ClassicFormFrame {

	public static final String ZVANJE_LISTA_NAME = "zvanje_lista";
	public static final String ZVANJE_LISTA_TITLE = "Lista-Zvanje";
	public static final String ZVANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZvanjeListaFrame";

	/**
	 * These are the constants for the two title-type lookups: the record frame VrZvanjeFrame and
	 * its list VrZvanjeListaFrame, each with its own name, title and menu text.
	 */
	public static final String VRZVANJE_NAME = "vrZvanje";
	public static final String VRZVANJE_TITLE = "Vrsta zvanja";
	public static final String VRZVANJE_MENU = "Vrsta zvanja";
	public static final String VRZVANJE_CLASS = "isvu.app.standalone.gui.frame.basic.VrZvanjeFrame";
	public static final String VRZVANJE_LISTA_NAME = "vrZvanje_lista";
	public static final String VRZVANJE_LISTA_TITLE = "Lista-Vrsta zvanja";
	public static final String VRZVANJE_LISTA_MENU = "Lista-Vrsta zvanja";
	public static final String VRZVANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrZvanjeListaFrame";

	protected ZvanjeForm zvanjeForm;

	public ZvanjeFrame() {
		setHelpIDString("ID_zvanje");
	}

	protected void init() {
		zvanjeForm = new ZvanjeForm(this);
		addForm(zvanjeForm);
		addFrameComponent(zvanjeForm);
		bindList(ZVANJE_LISTA_NAME, ZVANJE_LISTA_TITLE, ZVANJE_LISTA_CLASS);

		// F.sifVrZvanje is both the foreign-key field on zvanjeForm and the key on the lookup
		// side, so the two arrays hold the same single name.
		Object[] bfFkVrZvanje = { "F.sifVrZvanje" };
		Object[] bfPkVrZvanje = { "F.sifVrZvanje" };
		// Both lookups attach to zvanjeForm with the same key mapping. "Lookup free" opens the
		// record frame and "Lookup grid" opens the list frame.
		bindLookup("Lookup free", VRZVANJE_TITLE, VRZVANJE_NAME, VRZVANJE_MENU, VRZVANJE_CLASS, zvanjeForm, bfFkVrZvanje, bfPkVrZvanje);
		bindLookup("Lookup grid", VRZVANJE_LISTA_TITLE, VRZVANJE_LISTA_NAME, VRZVANJE_LISTA_MENU, VRZVANJE_LISTA_CLASS, zvanjeForm, bfFkVrZvanje, bfPkVrZvanje);
	}
}
