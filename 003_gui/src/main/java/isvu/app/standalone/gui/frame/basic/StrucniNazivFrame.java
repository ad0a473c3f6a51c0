/*
 * Shows a single StrucniNazivForm as the window's only form. It binds the full list of stručni
 * naziv records and two lookups, Stručna sprema and Razina studija. Each lookup is bound in both
 * its single-record and list form and uses matching one-field key arrays.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StrucniNazivForm;

public class StrucniNazivFrame extends ClassicFormFrame {
	// Lista - Stručni naziv
	public static final String STRUCNINAZIV_LISTA_NAME = "strucniNaziv_lista";
	public static final String STRUCNINAZIV_LISTA_TITLE = "Lista - Stručni naziv";
	public static final String STRUCNINAZIV_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivListaFrame";
	
	// Stručna sprema
	public static final String STRSPREMA_NAME = "strSprema";
	public static final String STRSPREMA_TITLE = "Stručna sprema";
	public static final String STRSPREMA_MENU = "Stručna sprema";
	public static final String STRSPREMA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaFrame";
	
	public static final String STRSPREMA_LISTA_NAME = "strSprema_lista";
	public static final String STRSPREMA_LISTA_TITLE = "Lista - Stručna sprema";
	public static final String STRSPREMA_LISTA_MENU = "Lista - Stručna sprema";
	public static final String STRSPREMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaListaFrame";
	
	// Razina studija
	public static final String RAZSTUDIJ_NAME = "razStudij";
	public static final String RAZSTUDIJ_TITLE = "Razina studija";
	public static final String RAZSTUDIJ_MENU = "Razina studija";
	public static final String RAZSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLFrame";

	public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
	public static final String RAZSTUDIJ_LISTA_TITLE = "Lista - Razina studija";
	public static final String RAZSTUDIJ_LISTA_MENU = "Lista - Razina studija";
	/**
	 * This list frame class comes from the katalog package, unlike the Razina studija list class
	 * used by the study-structure frame.
	 */
	public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLListaFrame";

	protected StrucniNazivForm strucniNazivForm;
	
	public StrucniNazivFrame() {
		super();
		
		// The constructor sets only the help ID; the form and its bindings are created in init().
		setHelpIDString("ID_strucni_naziv");
	}

	protected void init() {
		// The form is created before the bindList and bindLookup calls below because every lookup
		// is given this form instance.
		strucniNazivForm = new StrucniNazivForm(this);
		addForm(strucniNazivForm);
		addFrameComponent(strucniNazivForm);

		// Ukupna lista stručnih naziva
		bindList(STRUCNINAZIV_LISTA_NAME, STRUCNINAZIV_LISTA_TITLE, STRUCNINAZIV_LISTA_CLASS);

		// Veze prema ostalim formama
		Object[] bfFkStrSprema = {"F.sifStrSprema"};
		// Both key arrays of a lookup name the same field, so the value is looked up under the
		// same name on both sides.
		Object[] bfPkStrSprema = {"F.sifStrSprema"};
		Object[] bfFkRazStudij = {"F.sifRazStudij"};
		Object[] bfPkRazStudij = {"F.sifRazStudij"};
		
		// Stručna sprema
		bindLookup("Lookup free",STRSPREMA_TITLE, STRSPREMA_NAME, STRSPREMA_MENU, STRSPREMA_CLASS, strucniNazivForm, bfFkStrSprema,
				bfPkStrSprema);
		// The grid lookup reuses the free lookup's key arrays, so both resolve the same
		// F.sifStrSprema value.
		bindLookup("Lookup grid", STRSPREMA_LISTA_TITLE, STRSPREMA_LISTA_NAME, STRSPREMA_LISTA_MENU, STRSPREMA_LISTA_CLASS, strucniNazivForm, bfFkStrSprema,
				bfPkStrSprema);
		
		// Razina studija
		bindLookup("Lookup free", RAZSTUDIJ_TITLE, RAZSTUDIJ_NAME, RAZSTUDIJ_MENU, RAZSTUDIJ_CLASS, strucniNazivForm, bfFkRazStudij,
				bfPkRazStudij);
		// The Razina studija lookups pair with a single-record frame and a list frame that both
		// come from the katalog package.
		bindLookup("Lookup grid", RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_NAME, RAZSTUDIJ_LISTA_MENU, RAZSTUDIJ_LISTA_CLASS, strucniNazivForm, bfFkRazStudij,
				bfPkRazStudij);
	}
}
