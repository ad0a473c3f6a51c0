/*
 * Frame for editing one school: init builds the form, binds a list frame by name, and wires two
 * lookups that fill the place fields of the form. The list and lookup targets are given as
 * class-name strings, so each string must keep matching a real fully qualified class name; the
 * compiler will not catch a rename.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SkolaForm;

/**
 * Šifarnik škola; mjesto škole bira se lookupom.
 */
public class SkolaFrame extends ClassicFormFrame {

	/**
	 * These three values go to bindList; the class string names SkolaListaFrame in this package.
	 */
	public static final String SKOLA_LISTA_NAME = "skola_lista";
	public static final String SKOLA_LISTA_TITLE = "Lista-Škola";
	public static final String SKOLA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SkolaListaFrame";

	public static final String MJESTO_NAME = "mjesto";
	public static final String MJESTO_TITLE = "Mjesto";
	public static final String MJESTO_MENU = "Mjesto";
	public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoFrame";
	public static final String MJESTO_LISTA_NAME = "mjesto_lista";
	public static final String MJESTO_LISTA_TITLE = "Lista-Mjesto";
	public static final String MJESTO_LISTA_MENU = "Lista-Mjesto";
	public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

	protected SkolaForm skolaForm;

	public SkolaFrame() {
		setHelpIDString("ID_skola");
	}

	protected void init() {
		skolaForm = new SkolaForm(this);
		addForm(skolaForm);
		addFrameComponent(skolaForm);
		bindList(SKOLA_LISTA_NAME, SKOLA_LISTA_TITLE, SKOLA_LISTA_CLASS);

		// Mjesto je ključ od dva polja, država pa poštanska oznaka, istim redom na obje strane.
		Object[] bfFkMjesto = { "F.oznDrzava", "F.postOzn" };
		Object[] bfPkMjesto = { "F.oznDrzava", "F.postOzn" };
		// The free lookup opens the single place frame, and the grid lookup below opens the place
		// list; both reuse the same two key arrays.
		bindLookup("Lookup free", MJESTO_TITLE, MJESTO_NAME, MJESTO_MENU, MJESTO_CLASS, skolaForm, bfFkMjesto, bfPkMjesto);
		bindLookup("Lookup grid", MJESTO_LISTA_TITLE, MJESTO_LISTA_NAME, MJESTO_LISTA_MENU, MJESTO_LISTA_CLASS, skolaForm, bfFkMjesto, bfPkMjesto);
	}
}
