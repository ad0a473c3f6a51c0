/*
 * Grid list of the same per-semester head rows, with the institution name as a read-only column
 * and the same sort order as the head form. This class sets no institution filter and refuses no
 * actions.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.KompIzvPredAkGodGlavaWrapper;

/**
 * Lista semestara u akademskoj godini visokih učilišta (lista okvira predmeta u semestru).
 */
public class KompIzvPredAkGodGlavaListaForm extends GridForm {

	protected KompIzvPredAkGodGlavaWrapper kompIzvPredAkGodGlava;

	public KompIzvPredAkGodGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joining orgJed provides nazOrgJed for the read-only name column.
		rwec.setAttachPattern("/kompIzvPredAkGodGlava/orgJed");
		setWrapper(kompIzvPredAkGodGlava = new KompIzvPredAkGodGlavaWrapper(rwec));
		// Institution ascending, year descending, teaching element descending, semester ascending,
		// which is the same order the head form uses.
		kompIzvPredAkGodGlava.setOrderBy(new WrapperField[] { kompIzvPredAkGodGlava.sifVU, kompIzvPredAkGodGlava.akGodina,
				kompIzvPredAkGodGlava.oznElUstNast, kompIzvPredAkGodGlava.rbrElUstNast }, new String[] { "ASC", "DESC",
				"DESC", "ASC" });
		setFetchFields(new Object[] { kompIzvPredAkGodGlava, kompIzvPredAkGodGlava.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), kompIzvPredAkGodGlava.sifVU);
		// The institution name is bound with true, false, as the other joined name columns in
		// these lists are.
		addFormField(new TextFormField("F.nazOrgJed", "Naziv", "", 40, this), kompIzvPredAkGodGlava.orgJed.nazOrgJed, true,
				false);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), kompIzvPredAkGodGlava.akGodina);
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this),
				kompIzvPredAkGodGlava.oznElUstNast);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar predavanja", "", 2, this),
				kompIzvPredAkGodGlava.rbrElUstNast);
	}
}
