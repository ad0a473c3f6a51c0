/*
 * Shows a single StudBoravakIzvanMatVUForm as the window's only form, bound to the full list of
 * its records. It has three lookup relationships: Studij na VU, Organizacijska jedinica and
 * Program cjeloživotnog učenja. Each relationship is bound twice, as "Lookup free" with the
 * single-record frame and as "Lookup grid" with the list frame, and both bindings use the same
 * pair of key arrays.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudBoravakIzvanMatVUForm;

/**
 * Each related frame has a NAME, TITLE, MENU and CLASS constant group. CLASS names are plain
 * strings, so the compiler does not check them against real classes.
 */
public class StudBoravakIzvanMatVUFrame extends ClassicFormFrame {
	// Lista-Boravak studenta izvan matičnog VU
	public static final String STUDBORAVAKIZVANMATVU_LISTA_NAME = "studBoravakIzvanMatVU_lista";
	public static final String STUDBORAVAKIZVANMATVU_LISTA_TITLE = "Lista-Boravak studenta izvan matičnog VU";
	public static final String STUDBORAVAKIZVANMATVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudBoravakIzvanMatVUListaFrame";	

	// Studij na VU
	public static final String STUDSTUDIJVU_NAME = "studStudijVU";
	public static final String STUDSTUDIJVU_TITLE = "Studij na VU";
	public static final String STUDSTUDIJVU_MENU = "Studij na VU";
	public static final String STUDSTUDIJVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUFrame";	

	public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
	public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Studij na VU";
	public static final String STUDSTUDIJVU_LISTA_MENU = "Lista-Studij na VU";
	public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";	

	// OrgJed
	public static final String ORGJED_NAME = "orgJed";
	public static final String ORGJED_TITLE = "Organizacijska jedinica";
	public static final String ORGJED_MENU = "Organizacijska jedinica";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";	

	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
	public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";	

	// ProgramLL
	public static final String PROGRAMLL_NAME = "programLL";
	public static final String PROGRAMLL_TITLE = "Program cjeloživotnog učenja";
	public static final String PROGRAMLL_MENU = "Program cjeloživotnog učenja";
	public static final String PROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLFrame";	

	public static final String PROGRAMLL_LISTA_NAME = "programLL_lista";
	public static final String PROGRAMLL_LISTA_TITLE = "Lista-Program cjeloživotnog učenja";
	public static final String PROGRAMLL_LISTA_MENU = "Lista-Program cjeloživotnog učenja";
	public static final String PROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLListaFrame";	

	protected StudBoravakIzvanMatVUForm studBoravakIzvanMatVUForm;

	protected void init() {
		// The form must exist before the binding calls below, since each bindLookup receives this
		// instance.
		studBoravakIzvanMatVUForm = new StudBoravakIzvanMatVUForm(this);
		addForm(studBoravakIzvanMatVUForm);
		addFrameComponent(studBoravakIzvanMatVUForm);

		// Ukupna lista boravaka
		bindList(STUDBORAVAKIZVANMATVU_LISTA_NAME, STUDBORAVAKIZVANMATVU_LISTA_TITLE, STUDBORAVAKIZVANMATVU_LISTA_CLASS);

		// Veze prema ostalim formama
		Object[] bfFkStudStudijVU = {"F.JMBAG","F.sifVU","F.paralelniStudij"};
		// Three-field composite key with identical names on both sides. A Studij na VU match needs
		// F.JMBAG, F.sifVU and F.paralelniStudij together, in this order.
		Object[] bfPkStudStudijVU = {"F.JMBAG","F.sifVU","F.paralelniStudij"};	
		Object[] bfFkOrgJed = {"F.sifOrgJedPartner"};
		// The names differ here: this form's F.sifOrgJedPartner is matched by position to
		// F.sifOrgJed of the organisational unit frames.
		Object[] bfPkOrgJed = {"F.sifOrgJed"};
		Object[] bfFkProgramLL = {"F.sifProgramLL"};
		Object[] bfPkProgramLL = {"F.sifProgramLL"};

		// StudStudijVU
		bindLookup("Lookup free", STUDSTUDIJVU_TITLE, STUDSTUDIJVU_NAME, STUDSTUDIJVU_MENU, STUDSTUDIJVU_CLASS, studBoravakIzvanMatVUForm, bfFkStudStudijVU,
				bfPkStudStudijVU);
		// The grid lookup reuses the free lookup's three-field arrays unchanged, so both bindings
		// match the same composite key.
		bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS, studBoravakIzvanMatVUForm, bfFkStudStudijVU,
				bfPkStudStudijVU);

		// OrgJed
		bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, studBoravakIzvanMatVUForm, bfFkOrgJed,
				bfPkOrgJed);
		// Both OrgJed bindings pass the same partner-to-unit key mapping.
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, studBoravakIzvanMatVUForm, bfFkOrgJed,
				bfPkOrgJed);

		// ProgramLL
		bindLookup("Lookup free", PROGRAMLL_TITLE, PROGRAMLL_NAME, PROGRAMLL_MENU, PROGRAMLL_CLASS, studBoravakIzvanMatVUForm, bfFkProgramLL,
				bfPkProgramLL);
		// The ProgramLL key pair uses the same field name on both sides, as F.sifProgramLL.
		bindLookup("Lookup grid", PROGRAMLL_LISTA_TITLE, PROGRAMLL_LISTA_NAME, PROGRAMLL_LISTA_MENU, PROGRAMLL_LISTA_CLASS, studBoravakIzvanMatVUForm, bfFkProgramLL,
				bfPkProgramLL);
	}
}
