/*
 * Sets up a single-form editing frame for a work place and the organisational unit it belongs to.
 * init creates one MjestoRadaForm and adds it both as a form and as the frame's visible component.
 * It then binds the form's list frame and attaches a free and a grid lookup for the unit. Each
 * lookup constant group is passed to bindLookup as title, name, menu text and class name, in that
 * order.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.MjestoRadaForm;

/**
 * Mjesto rada (u sustavu Studentske prehrane) i ustrojstvena jedinica kojoj pripada.
 */
public class MjestoRadaFrame extends ClassicFormFrame {

	public static final String MJESTORADA_LISTA_NAME = "mjestoRada_lista";
	public static final String MJESTORADA_LISTA_TITLE = "Lista - Mjesto rada (u sustavu Studentske prehrane)";
	public static final String MJESTORADA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoRadaListaFrame";

	// Ustrojstvena jedinica
	public static final String ORGJED_NAME = "orgJed";
	public static final String ORGJED_TITLE = "Ustrojstvena jedinica";
	public static final String ORGJED_MENU = "Ustrojstvena jedinica";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Ustrojstvena jedinica";
	public static final String ORGJED_LISTA_MENU = "Lista - Ustrojstvena jedinica";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	protected MjestoRadaForm mjestoRadaForm;

	public MjestoRadaFrame() {
		// Only the help topic key is set here; the form itself is created in init.
		setHelpIDString("ID_mjestoRada");
	}

	protected void init() {
		mjestoRadaForm = new MjestoRadaForm(this);
		addForm(mjestoRadaForm);
		addFrameComponent(mjestoRadaForm);
		bindList(MJESTORADA_LISTA_NAME, MJESTORADA_LISTA_TITLE, MJESTORADA_LISTA_CLASS);

		// The key arrays are matched by position, so the form's F.sifOrgJed pairs with the
		// lookup's F.sifOrgJed. The free and grid lookups reuse the same two arrays.
		Object[] bfFkOrgJed = { "F.sifOrgJed" };
		Object[] bfPkOrgJed = { "F.sifOrgJed" };
		bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, mjestoRadaForm, bfFkOrgJed, bfPkOrgJed);
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, mjestoRadaForm,
				bfFkOrgJed, bfPkOrgJed);
	}
}
