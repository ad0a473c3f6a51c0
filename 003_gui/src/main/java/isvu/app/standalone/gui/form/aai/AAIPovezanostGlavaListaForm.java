/*
 * Grid listing AAI role heads, one row per institution and connection type. It uses the same
 * wrapper setup as the single-record head form, so both show the same joined institution and role
 * names. Unlike that form, the role code here is a plain text column, and its name is a separate
 * column read from the joined type.
 */
package isvu.app.standalone.gui.form.aai;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.AAIPovezanostGlavaWrapper;

/**
 * Lista uloga (vrsta povezanosti) za AAI po visokim učilištima.
 */
public class AAIPovezanostGlavaListaForm extends GridForm {

	protected AAIPovezanostGlavaWrapper AAIPovezanostGlava;

	public AAIPovezanostGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/AAIPovezanostGlava/orgJed|/AAIPovezanostGlava/AAIVrstaPovezanost");
		// The same attach pattern as the head form is required, because the name columns at 347
		// and 350 come from the attached org unit and connection type.
		setWrapper(AAIPovezanostGlava = new AAIPovezanostGlavaWrapper("AAIPovezanostGlava", null, null, null, rwec));
		AAIPovezanostGlava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 5, this), AAIPovezanostGlava.sifVU);
		addFormField(new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "", 40, this),
				AAIPovezanostGlava.orgJed.nazOrgJed);
		addFormField(new TextFormField("F.sifVrPovezanost", "Uloga", "", 4, this), AAIPovezanostGlava.sifVrPovezanost);
		addFormField(new TextFormField("F.nazivPovezanost", "Naziv uloge", "", 30, this),
				AAIPovezanostGlava.AAIVrstaPovezanost.nazivPovezanost);
	}
}
