/*
 * Grid listing the same head rows as the head form, with the same attached orgJed, fetch fields
 * and four-key sort, so both show rows in one order. Unlike the head form, it sets no institution
 * filter and no action restrictions of its own.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.PocIzvPredAGGlavaWrapper;

/**
 * Lista semestara u akademskoj godini visokih učilišta (lista okvira predavanja izbornih predmeta).
 */
public class PocIzvPredAGGlavaListaForm extends GridForm {

	protected PocIzvPredAGGlavaWrapper pocIzvPredAGGlava;

	public PocIzvPredAGGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pocIzvPredAGGlava/orgJed");
		setWrapper(pocIzvPredAGGlava = new PocIzvPredAGGlavaWrapper(rwec));
		// Sort by institution, then by year and element descending, then by starting semester
		// ascending; two rows differing only in starting semester list the lower semester first.
		pocIzvPredAGGlava.setOrderBy(new WrapperField[] { pocIzvPredAGGlava.sifVU, pocIzvPredAGGlava.akGodina,
				pocIzvPredAGGlava.oznElUstNast, pocIzvPredAGGlava.pocRbrElUstNast }, new String[] { "ASC", "DESC",
				"DESC", "ASC" });
		setFetchFields(new Object[] { pocIzvPredAGGlava, pocIzvPredAGGlava.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), pocIzvPredAGGlava.sifVU);
		// The institution name comes from orgJed and uses the flag pair true, false, like the
		// fetched name columns in the other lists.
		addFormField(new TextFormField("F.nazOrgJed", "Naziv", "", 40, this), pocIzvPredAGGlava.orgJed.nazOrgJed, true,
				false);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), pocIzvPredAGGlava.akGodina);
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this),
				pocIzvPredAGGlava.oznElUstNast);
		addFormField(new TextFormField("F.pocRbrElUstNast", "Po\u010d. sem. predavanja", "", 2, this),
				pocIzvPredAGGlava.pocRbrElUstNast);
	}
}
