/*
 * Edits which teaching types an institution offers, in one form with its own list and four
 * lookups. Institution lookups, free and grid, copy F.sifOrgJed of the chosen organisational unit
 * into the form's F.sifVU. Teaching-type lookups copy F.oznVrNast into the same field name. The
 * form must exist before the lookups are bound, since each call receives it.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrNastVUForm;

/**
 * Vrste nastave koje visoko učilište izvodi, s labelom, rednim brojem i bojama za ispis.
 */
public class VrNastVUFrame extends ClassicFormFrame {

	/**
	 * The list of this frame comes from the basic package, unlike the teaching-type list below.
	 */
	public static final String VRNASTVU_LISTA_NAME = "vrNastVU_lista";
	public static final String VRNASTVU_LISTA_TITLE = "Lista - Vrsta nastave na visokom učilištu";
	public static final String VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame";

	// Visoko učilište
	public static final String ORGJED_NAME = "orgJed";
	/**
	 * Free-form lookup of the institution through the organisational unit frame.
	 */
	public static final String ORGJED_TITLE = "Visoko učilište";
	public static final String ORGJED_MENU = "Visoko učilište";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	/**
	 * Grid lookup of organisational units for the same F.sifVU field.
	 */
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	// Vrsta nastave
	public static final String VRNAST_NAME = "vrNast";
	/**
	 * Free-form lookup of the teaching type through VrNastMLFrame in this package.
	 */
	public static final String VRNAST_TITLE = "Vrsta nastave";
	public static final String VRNAST_MENU = "Vrsta nastave";
	public static final String VRNAST_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrNastMLFrame";

	/**
	 * Grid lookup of teaching types; the class is the nasprog list frame.
	 */
	public static final String VRNAST_LISTA_NAME = "vrNast_lista";
	public static final String VRNAST_LISTA_TITLE = "Lista - Vrsta nastave";
	public static final String VRNAST_LISTA_MENU = "Lista - Vrsta nastave";
	public static final String VRNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrNastMLListaFrame";

	/**
	 * Single form that receives the list and all four lookups.
	 */
	protected VrNastVUForm vrNastVUForm;

	public VrNastVUFrame() {
		// Help topic ID of this frame.
		setHelpIDString("ID_vrNastVU");
	}

	protected void init() {
		vrNastVUForm = new VrNastVUForm(this);
		addForm(vrNastVUForm);
		addFrameComponent(vrNastVUForm);
		// Binds the frame's own list before the lookups.
		bindList(VRNASTVU_LISTA_NAME, VRNASTVU_LISTA_TITLE, VRNASTVU_LISTA_CLASS);

		// visoko učilište je ustrojstvena jedinica (F.sifVU = F.sifOrgJed), vrsta nastave po oznaci
		Object[] bfFkOrgJed = { "F.sifVU" };
		// Source key read from the chosen unit; a unit with code 7 writes 7 into F.sifVU.
		Object[] bfPkOrgJed = { "F.sifOrgJed" };
		// Teaching type maps onto a field of the same name on both sides.
		Object[] bfFkVrNast = { "F.oznVrNast" };
		Object[] bfPkVrNast = { "F.oznVrNast" };

		// Both institution lookups share the same target and source keys.
		bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, vrNastVUForm, bfFkOrgJed, bfPkOrgJed);
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, vrNastVUForm,
				bfFkOrgJed, bfPkOrgJed);
		// Both teaching-type lookups share the same target and source keys.
		bindLookup("Lookup free", VRNAST_TITLE, VRNAST_NAME, VRNAST_MENU, VRNAST_CLASS, vrNastVUForm, bfFkVrNast, bfPkVrNast);
		bindLookup("Lookup grid", VRNAST_LISTA_TITLE, VRNAST_LISTA_NAME, VRNAST_LISTA_MENU, VRNAST_LISTA_CLASS, vrNastVUForm,
				bfFkVrNast, bfPkVrNast);
	}
}
