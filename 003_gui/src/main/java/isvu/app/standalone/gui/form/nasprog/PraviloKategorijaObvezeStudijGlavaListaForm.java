/*
 * Grid of the same head rows as the head form: same wrapper, attach path, fetched names, and
 * institution and study-element sort. The two name columns come from smjer and smjer.orgJed and
 * are added with the flag pair true, false, while the two code columns use the plain binding.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.PraviloKategorijaObvezeStudijGlavaWrapper;

/**
 * Lista studija (elemenata strukture studija) s kategorijama obveza.
 */
public class PraviloKategorijaObvezeStudijGlavaListaForm extends GridForm {

	protected PraviloKategorijaObvezeStudijGlavaWrapper praviloKategorijaObvezeStudijGlava;

	public PraviloKategorijaObvezeStudijGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The path reaches both smjer and its orgJed because both names are fetched below.
		rwec.setAttachPattern("/praviloKategorijaObvezeStudijGlava/smjer/orgJed");
		setWrapper(praviloKategorijaObvezeStudijGlava = new PraviloKategorijaObvezeStudijGlavaWrapper(rwec));
		praviloKategorijaObvezeStudijGlava.setOrderBy(new WrapperField[] { praviloKategorijaObvezeStudijGlava.sifVU,
				praviloKategorijaObvezeStudijGlava.sifSmjer });
		setFetchFields(new Object[] { praviloKategorijaObvezeStudijGlava, praviloKategorijaObvezeStudijGlava.smjer.nazSmjer,
				praviloKategorijaObvezeStudijGlava.smjer.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), praviloKategorijaObvezeStudijGlava.sifVU);
		// The institution name is read through smjer.orgJed, so it is the institution of the row's
		// study element.
		addFormField(new TextFormField("F.nazOrgJed", "Naziv visokog učilišta", "", 30, this),
				praviloKategorijaObvezeStudijGlava.smjer.orgJed.nazOrgJed, true, false);
		addFormField(new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this),
				praviloKategorijaObvezeStudijGlava.sifSmjer);
		addFormField(new TextFormField("F.nazSmjer", "Naziv elementa strukture", "", 40, this),
				praviloKategorijaObvezeStudijGlava.smjer.nazSmjer, true, false);
	}
}
