/*
 * Edit form for a thesis topic's title and description in a language other than the default. The
 * topic key (teacher mark, institution and topic number) is added with an extra false flag, and
 * the existing comment ties these fields to the link with the main topic form. The language code
 * and its name follow, then title and description on separate lines. The expand constraint joins
 * diplTema and jezik, and jezik.nazJezik is added to the fetch list so the language name next to
 * the code is read with the row.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.DiplTemaNaslovWrapper;

/**
 * Naslov i opis diplomske teme na jezicima osim zadanog.
 */
public class DiplTemaNaslovForm extends FreeForm {

	protected DiplTemaNaslovWrapper diplTemaNaslov;

	public DiplTemaNaslovForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/diplTemaNaslov/diplTema|/diplTemaNaslov/jezik");
		setWrapper(diplTemaNaslov = new DiplTemaNaslovWrapper("diplTemaNaslov", null, null, null, rwec));
		diplTemaNaslov.setDefaultOrderBy();
		setFetchFields(new Object[] { diplTemaNaslov, diplTemaNaslov.jezik.nazJezik });
	}

	public void setDefaultFormFields() {
		// ključ teme: puni ga veza s glavnom formom teme
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka nastavnika", "", 5, this);
		addFormField(oznOsobaFF, diplTemaNaslov.oznOsoba, false);
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, diplTemaNaslov.sifVU, false);
		FormField rbrTemaFF = new TextFormField("F.rbrTema", "Redni broj teme", "", 3, this);
		addFormField(rbrTemaFF, diplTemaNaslov.rbrTema, false);

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, diplTemaNaslov.oznJezik);
		oznJezikFF.setDefaultToolTip("Oznaka jezika");
		// The label is empty because this field sits on the same row as the language code; only
		// its tooltip identifies it.
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, diplTemaNaslov.jezik.nazJezik);
		nazJezikFF.setDefaultToolTip("Naziv jezika");
		simpleLayoutAddNewline();

		FormField naslovTemaFF = new TextFormField("F.naslovTema", "Naslov teme", "", 60, this);
		addFormField(naslovTemaFF, diplTemaNaslov.naslovTema);
		simpleLayoutAddNewline();
		FormField opisTemaFF = new TextFormField("F.opisTema", "Opis teme", "", 60, this);
		addFormField(opisTemaFF, diplTemaNaslov.opisTema);
		simpleLayoutAddNewline();
	}
}
