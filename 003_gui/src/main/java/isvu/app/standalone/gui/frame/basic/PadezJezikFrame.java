/*
 * Frame for one PadezJezikForm. init creates and registers the form and binds its own list frame.
 * It then binds four lookups: for each of the two referenced entities, one goes to the
 * single-record frame and one to its list frame, and each carries a key array for this form and
 * one for the target. The constructor only sets the help ID. Every bindLookup call receives
 * padezJezikForm, so the lookups must be bound after the form is assigned.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PadezJezikForm;

/**
 * Padeži za jezik: jezik i padež biraju se lookupom.
 */
public class PadezJezikFrame extends ClassicFormFrame {

	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista-Padeži za jezik";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	/**
	 * Targets for the language lookups: NAME, TITLE, MENU and CLASS feed the free lookup, and the
	 * LISTA set feeds the grid lookup.
	 */
	public static final String JEZIK_NAME = "jezik";
	public static final String JEZIK_TITLE = "Jezik";
	public static final String JEZIK_MENU = "Jezik";
	public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";
	public static final String JEZIK_LISTA_NAME = "jezik_lista";
	public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
	public static final String JEZIK_LISTA_MENU = "Lista-Jezik";
	public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

	public static final String PADEZ_NAME = "padez";
	public static final String PADEZ_TITLE = "Padež";
	public static final String PADEZ_MENU = "Padež";
	public static final String PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.PadezFrame";
	/**
	 * Same values as PadezFrame's PADEZ_LISTA constants, kept here as separate copies.
	 */
	public static final String PADEZ_LISTA_NAME = "padez_lista";
	public static final String PADEZ_LISTA_TITLE = "Lista-Padež";
	public static final String PADEZ_LISTA_MENU = "Lista-Padež";
	public static final String PADEZ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezListaFrame";

	protected PadezJezikForm padezJezikForm;

	public PadezJezikFrame() {
		setHelpIDString("ID_padezJezik");
	}

	protected void init() {
		padezJezikForm = new PadezJezikForm(this);
		addForm(padezJezikForm);
		addFrameComponent(padezJezikForm);
		bindList(PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_CLASS);

		// Each key array holds one field name, and the foreign-key and primary-key arrays carry
		// the same name, F.oznJezik or F.oznPadez.
		Object[] bfFkJezik = { "F.oznJezik" };
		Object[] bfPkJezik = { "F.oznJezik" };
		Object[] bfFkPadez = { "F.oznPadez" };
		Object[] bfPkPadez = { "F.oznPadez" };
		// The free and grid bindings for one entity reuse the same array objects, so both bindings
		// receive identical key definitions.
		bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME, JEZIK_MENU, JEZIK_CLASS, padezJezikForm, bfFkJezik, bfPkJezik);
		bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME, JEZIK_LISTA_MENU, JEZIK_LISTA_CLASS, padezJezikForm, bfFkJezik, bfPkJezik);
		bindLookup("Lookup free", PADEZ_TITLE, PADEZ_NAME, PADEZ_MENU, PADEZ_CLASS, padezJezikForm, bfFkPadez, bfPkPadez);
		bindLookup("Lookup grid", PADEZ_LISTA_TITLE, PADEZ_LISTA_NAME, PADEZ_LISTA_MENU, PADEZ_LISTA_CLASS, padezJezikForm, bfFkPadez, bfPkPadez);
	}
}
