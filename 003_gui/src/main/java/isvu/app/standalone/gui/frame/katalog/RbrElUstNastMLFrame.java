/*
 * Edits the ordinal numbers of teaching-structure elements in one RbrElUstNastForm, with a list
 * frame and lookups to the element itself. init builds and registers the form and binds the list.
 * It then binds a free lookup and a grid lookup, both keyed on F.oznElUstNast. Each lookup
 * constant group gives the name, title, menu text and class name of the frame to open.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RbrElUstNastForm;

/**
 * Redni brojevi elemenata ustroja nastave (semestri, godine) s nazivom.
 */
public class RbrElUstNastMLFrame extends ClassicFormFrame {

	public static final String RBRELUSTNAST_LISTA_NAME = "rbrElUstNast_lista";
	public static final String RBRELUSTNAST_LISTA_TITLE = "Lista - Rbr. elementa ustroja nastave";
	public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

	// Element ustroja nastave
	public static final String ELUSTNAST_NAME = "elUstNast";
	public static final String ELUSTNAST_TITLE = "Element ustroja nastave";
	public static final String ELUSTNAST_MENU = "Element ustroja nastave";
	public static final String ELUSTNAST_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastFrame";

	public static final String ELUSTNAST_LISTA_NAME = "elUstNast_lista";
	public static final String ELUSTNAST_LISTA_TITLE = "Lista - Element ustroja nastave";
	public static final String ELUSTNAST_LISTA_MENU = "Lista - Element ustroja nastave";
	public static final String ELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastListaFrame";

	protected RbrElUstNastForm rbrElUstNastForm;

	public RbrElUstNastMLFrame() {
		setHelpIDString("ID_rbrElUstNast");
	}

	protected void init() {
		rbrElUstNastForm = new RbrElUstNastForm(this);
		addForm(rbrElUstNastForm);
		addFrameComponent(rbrElUstNastForm);
		bindList(RBRELUSTNAST_LISTA_NAME, RBRELUSTNAST_LISTA_TITLE, RBRELUSTNAST_LISTA_CLASS);

		// Foreign-key and primary-key entries are paired by position, so the form's F.oznElUstNast
		// matches the lookup's F.oznElUstNast. Both lookups reuse these arrays, so a key field
		// added here applies to both.
		Object[] bfFkElUstNast = { "F.oznElUstNast" };
		Object[] bfPkElUstNast = { "F.oznElUstNast" };
		bindLookup("Lookup free", ELUSTNAST_TITLE, ELUSTNAST_NAME, ELUSTNAST_MENU, ELUSTNAST_CLASS, rbrElUstNastForm, bfFkElUstNast,
				bfPkElUstNast);
		bindLookup("Lookup grid", ELUSTNAST_LISTA_TITLE, ELUSTNAST_LISTA_NAME, ELUSTNAST_LISTA_MENU, ELUSTNAST_LISTA_CLASS,
				rbrElUstNastForm, bfFkElUstNast, bfPkElUstNast);
	}
}
