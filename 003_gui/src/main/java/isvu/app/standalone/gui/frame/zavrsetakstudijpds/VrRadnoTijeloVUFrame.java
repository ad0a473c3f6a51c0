/*
 * Maintains kinds of working body at an institution in one free form, with a bound list frame and
 * lookups for the institution and the obligation category. The institution can be picked only from
 * a grid list, while the category has both a free lookup on its code-table frame and a grid lookup
 * on its list. The constructor sets the help ID, and init registers the form before any binding
 * that refers to it.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.VrRadnoTijeloVUForm;

/**
 * Vrste radnih tijela (povjerenstava za završetak studija) na visokom učilištu.
 */
public class VrRadnoTijeloVUFrame extends ClassicFormFrame {

	public static final String VRRADNOTIJELOVU_LISTA_NAME = "vrRadnoTijeloVU_lista";
	public static final String VRRADNOTIJELOVU_LISTA_TITLE = "Lista - Vrsta radnog tijela na visokom učilištu";
	public static final String VRRADNOTIJELOVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.VrRadnoTijeloVUListaFrame";

	// Visoko učilište
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

	// Kategorija obveze
	public static final String KATEGORIJAOBVEZE_NAME = "kategorijaObveze";
	public static final String KATEGORIJAOBVEZE_TITLE = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_MENU = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeFrame";

	public static final String KATEGORIJAOBVEZE_LISTA_NAME = "kategorijaObveze_lista";
	public static final String KATEGORIJAOBVEZE_LISTA_TITLE = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_MENU = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeListaFrame";

	protected VrRadnoTijeloVUForm vrRadnoTijeloVUForm;

	public VrRadnoTijeloVUFrame() {
		setHelpIDString("ID_vrRadnoTijeloVU");
	}

	protected void init() {
		vrRadnoTijeloVUForm = new VrRadnoTijeloVUForm(this);
		addForm(vrRadnoTijeloVUForm);
		addFrameComponent(vrRadnoTijeloVUForm);
		bindList(VRRADNOTIJELOVU_LISTA_NAME, VRRADNOTIJELOVU_LISTA_TITLE, VRRADNOTIJELOVU_LISTA_CLASS);

		// visoko učilište je ustrojstvena jedinica (F.sifVU = F.sifOrgJed)
		Object[] bfFkOrgJed = { "F.sifVU" };
		Object[] bfPkOrgJed = { "F.sifOrgJed" };
		// The category key has the same name on both sides, so these two arrays hold equal
		// contents.
		Object[] bfFkKategorijaObveze = { "F.sifKategorijaObveze" };
		Object[] bfPkKategorijaObveze = { "F.sifKategorijaObveze" };

		// The form's F.sifVU is filled from F.sifOrgJed of the row picked in the institution list;
		// swapping the two arrays would reverse that mapping.
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, vrRadnoTijeloVUForm,
				bfFkOrgJed, bfPkOrgJed);
		// The free and grid category lookups share the same key arrays, so either route writes the
		// same form field.
		bindLookup("Lookup free", KATEGORIJAOBVEZE_TITLE, KATEGORIJAOBVEZE_NAME, KATEGORIJAOBVEZE_MENU, KATEGORIJAOBVEZE_CLASS,
				vrRadnoTijeloVUForm, bfFkKategorijaObveze, bfPkKategorijaObveze);
		bindLookup("Lookup grid", KATEGORIJAOBVEZE_LISTA_TITLE, KATEGORIJAOBVEZE_LISTA_NAME, KATEGORIJAOBVEZE_LISTA_MENU,
				KATEGORIJAOBVEZE_LISTA_CLASS, vrRadnoTijeloVUForm, bfFkKategorijaObveze, bfPkKategorijaObveze);
	}
}
