/*
 * Edits an appeal against a grade given at a committee obligation, along with the decision on it,
 * who made it and in what role. The wrapper attaches the osoba node so that the decider's first
 * and last name can be shown next to the person code. Setup runs wrapper, then fields, then
 * addToForm, because the field bindings dereference pdsTemaZalba.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.zavrsetakstudijpds.PdsTemaZalbaWrapper;

/**
 * Žalba na ocjenu teme ili rada (uz obvezu pred povjerenstvom) i odluka o žalbi s osobom i
 * dužnošću donositelja.
 */
public class PdsTemaZalbaForm extends FreeForm {

	protected PdsTemaZalbaWrapper pdsTemaZalba;

	public PdsTemaZalbaForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pdsTemaZalba|/pdsTemaZalba/osoba");
		// Unlike the topic forms, no setOrderBy call is made here.
		setWrapper(pdsTemaZalba = new PdsTemaZalbaWrapper(rwec));
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), pdsTemaZalba.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), pdsTemaZalba.JMBAG, false);
		addFormField(new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this), pdsTemaZalba.paralelniStudij,
				false);
		addFormField(new TextFormField("F.sifKategorijaObveze", "Kategorija obveze", "", 4, this),
				pdsTemaZalba.sifKategorijaObveze, false);
		// The control is named F.datum while it binds datumObveze, so any lookup of this field by
		// name must use F.datum.
		addFormField(new TextFormField("F.datum", "Datum obveze", "", 10, this), pdsTemaZalba.datumObveze, false);
		addFormField(new TextFormField("F.datumZalbe", "Datum žalbe", "", 10, this), pdsTemaZalba.datumZalbe);
		addFormField(new TextFormField("F.brojZalbe", "Broj žalbe", "", 15, this), pdsTemaZalba.brojZalbe);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.naslovOdluke", "Odluka", "", 50, this), pdsTemaZalba.naslovOdluke);
		addFormField(new TextFormField("F.datumOdluke", "Datum odluke", "", 10, this), pdsTemaZalba.datumOdluke);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.oznOsobaOdluka", "Odluku donio", "", 5, this), pdsTemaZalba.oznOsobaOdluka);
		// Name and surname come from the attached osoba node and are made read-only right after
		// binding, so the decider is entered only through oznOsobaOdluka.
		FormField ime = new TextFormField("F.imeOsobaOdluka", "", "Ime", 12, this);
		addFormField(ime, pdsTemaZalba.osoba.imeOsoba);
		ime.setInputEnabled(false);
		FormField prez = new TextFormField("F.prezOsobaOdluka", "", "Prezime", 15, this);
		addFormField(prez, pdsTemaZalba.osoba.prezOsoba);
		prez.setInputEnabled(false);
		addFormField(new TextFormField("F.sifDuznostOsobaOdluka", "Dužnost", "", 4, this),
				pdsTemaZalba.sifDuznostOsobaOdluka);
		simpleLayoutAddNewline();
	}
}
