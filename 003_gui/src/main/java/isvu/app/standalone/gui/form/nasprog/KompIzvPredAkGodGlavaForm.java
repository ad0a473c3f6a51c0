/*
 * Head form of the per-semester course frame: institution, academic year, teaching element and
 * semester, with the institution name joined from orgJed. It is query only, because the insert,
 * update and delete actions are refused at the root. Before each query, the institution is
 * prefilled with the home institution and focus moves to the year. For users who are neither super
 * users nor CP staff, the results are limited to their home institution.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.KompIzvPredAkGodGlavaWrapper;

/**
 * Glava okvira predmeta u semestru u akademskoj godini: visoko učilište, vrsta elementa ustroja
 * nastave, akademska godina i semestar unutar godine. Glava se samo dohvaća (semestri su
 * semestri godina u kojima visoko učilište ima predmete); predmeti se upisuju u listama ispod.
 */
public class KompIzvPredAkGodGlavaForm extends FreeForm {

	protected KompIzvPredAkGodGlavaWrapper kompIzvPredAkGodGlava;

	public KompIzvPredAkGodGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/kompIzvPredAkGodGlava/orgJed");
		setWrapper(kompIzvPredAkGodGlava = new KompIzvPredAkGodGlavaWrapper(rwec));
		// Sorting is ascending by institution and descending by year, so a later academic year
		// lists before an earlier one. Within a year the teaching element runs descending and the
		// semester ascending.
		kompIzvPredAkGodGlava.setOrderBy(new WrapperField[] { kompIzvPredAkGodGlava.sifVU, kompIzvPredAkGodGlava.akGodina,
				kompIzvPredAkGodGlava.oznElUstNast, kompIzvPredAkGodGlava.rbrElUstNast }, new String[] { "ASC", "DESC",
				"DESC", "ASC" });
		setFetchFields(new Object[] { kompIzvPredAkGodGlava, kompIzvPredAkGodGlava.orgJed.nazOrgJed });
		// Only users who are neither super users nor CP staff, and who have a home institution
		// loaded, get the fixed WHERE part on kompIzvPredAkGodGlava.sifVU.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			kompIzvPredAkGodGlava.getQBEManager().setPredefinedWherePart(
					" kompIzvPredAkGodGlava.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), kompIzvPredAkGodGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 50, this);
		addFormField(nazOrgJedFF, kompIzvPredAkGodGlava.orgJed.nazOrgJed);
		// The joined institution name can neither be typed in nor changed.
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), kompIzvPredAkGodGlava.akGodina);
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this),
				kompIzvPredAkGodGlava.oznElUstNast);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar predavanja", "", 2, this),
				kompIzvPredAkGodGlava.rbrElUstNast);
		simpleLayoutAddNewline();
	}

	/**
	 * Runs before a query. When a home institution is loaded, its code is put into F.sifVU and
	 * wrapperToForm refreshes the shown fields. Focus moves to the year whether or not that
	 * happened.
	 */
	public void beforeQuery() {
		if (Globals.temUstanova != null) {
			setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
			wrapperToForm();
		}
		moveFocus("F.akGodina");
	}

	/**
	 * Only these three actions are refused; any other action is decided by the superclass.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
