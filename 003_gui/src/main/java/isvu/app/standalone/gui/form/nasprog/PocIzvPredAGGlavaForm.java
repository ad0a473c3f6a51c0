/*
 * Head form for elective lecture offerings per academic year, and it refuses inserts, changes and
 * deletes of its own rows. Users for whom both Globals.isSuperUser and Globals.isDjelatnikCP are
 * false see only the rows of their own institution, through a fixed where part that is added when
 * the wrapper is built. beforeQuery prefills the institution code when Globals.temUstanova is set
 * and then moves focus to the year.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.PocIzvPredAGGlavaWrapper;

/**
 * Glava okvira predavanja izbornih predmeta u akademskoj godini: visoko učilište, vrsta elementa
 * ustroja nastave, akademska godina i semestar unutar godine od kojeg se izvedbe predaju. Glava se
 * samo dohvaća (semestri godina u kojima visoko učilište ima predmete); izvedbe se mijenjaju u
 * listi ispod.
 */
public class PocIzvPredAGGlavaForm extends FreeForm {

	protected PocIzvPredAGGlavaWrapper pocIzvPredAGGlava;

	public PocIzvPredAGGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pocIzvPredAGGlava/orgJed");
		setWrapper(pocIzvPredAGGlava = new PocIzvPredAGGlavaWrapper(rwec));
		// Sort: institution ascending, year descending, teaching-unit element descending, starting
		// semester ascending; for one institution, year and element, the row with the lowest
		// starting semester lists first.
		pocIzvPredAGGlava.setOrderBy(new WrapperField[] { pocIzvPredAGGlava.sifVU, pocIzvPredAGGlava.akGodina,
				pocIzvPredAGGlava.oznElUstNast, pocIzvPredAGGlava.pocRbrElUstNast }, new String[] { "ASC", "DESC",
				"DESC", "ASC" });
		setFetchFields(new Object[] { pocIzvPredAGGlava, pocIzvPredAGGlava.orgJed.nazOrgJed });
		// The filter is set once, at construction, so a later change to Globals does not alter it;
		// with temUstanova null, no filter is added at all.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			// The alias pocIzvPredAGGlava matches the wrapper name, so the condition reads "
			// pocIzvPredAGGlava.sifVU = " followed by the quoted form of the institution code.
			pocIzvPredAGGlava.getQBEManager().setPredefinedWherePart(
					" pocIzvPredAGGlava.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), pocIzvPredAGGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 50, this);
		addFormField(nazOrgJedFF, pocIzvPredAGGlava.orgJed.nazOrgJed);
		// The name comes from the attached orgJed, so its input and update are off.
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), pocIzvPredAGGlava.akGodina);
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this),
				pocIzvPredAGGlava.oznElUstNast);
		addFormField(new TextFormField("F.pocRbrElUstNast", "Po\u010d. sem. predavanja", "", 2, this),
				pocIzvPredAGGlava.pocRbrElUstNast);
		simpleLayoutAddNewline();
	}

	public void beforeQuery() {
		// Without a home institution, the code is left empty and only the focus moves.
		if (Globals.temUstanova != null) {
			setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
			wrapperToForm();
		}
		moveFocus("F.akGodina");
	}

	/**
	 * UNESI, IZMIJENI and OBRISI are always refused; every other action is decided by the
	 * superclass.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
