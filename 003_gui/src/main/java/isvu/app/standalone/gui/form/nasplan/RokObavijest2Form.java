/*
 * Form for one notice attached to an exam term, holding the term's key fields, a notice number,
 * the publication time, an active flag and a text area. Publication time and the active flag are
 * disabled for both input and update, so users cannot edit them here.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.RokObavijest2Wrapper;

/**
 * Obavijesti uz ispitni rok: redni broj, tekst, vrijeme objave i aktivnost (aktivna obavijest
 * vidljiva je na studomatu). Objavljuje se i (de)aktivira akcijama okvira.
 */
public class RokObavijest2Form extends FreeForm {

	protected RokObavijest2Wrapper rokObavijest2;

	public RokObavijest2Form(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(rokObavijest2 = new RokObavijest2Wrapper("rokObavijest2", null, null, null, null));
		// Notices of a term sort by their ordinal number.
		wrapper.setOrderBy(new WrapperField[] { rokObavijest2.rbrObavijest });
	}

	public void setDefaultFormFields() {
		// The three key fields are bound with a third, false argument, unlike the editable fields.
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), rokObavijest2.sifPred, false);
		addFormField(new TextFormField("F.datumRok", "Datum roka", "", 10, this), rokObavijest2.datumRok, false);
		addFormField(new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this), rokObavijest2.oznVrstaRok, false);
		addFormField(new TextFormField("F.rbrObavijest", "Obavijest br.", "", 3, this), rokObavijest2.rbrObavijest);
		FormField vrijemeFF = new TextFormField("F.vrijemeObjava", "Objavljena", "Vrijeme objave", 16, this);
		addFormField(vrijemeFF, rokObavijest2.vrijemeObjava);
		vrijemeFF.setInputEnabled(false);
		vrijemeFF.setUpdateEnabled(false);
		// Uses the same D/N pair as elsewhere: stored "D" shows as "Da" and "N" as "Ne".
		FormField aktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivnaObavijest", "Aktivna",
				"Aktivna obavijest je vidljiva na studomatu", 4, new String[] { "D", "N" }, new String[] { "Da", "Ne" },
				"N", true, this);
		addFormField(aktivnaFF, rokObavijest2.aktivnaObavijest);
		// With input and update both off, the activity flag cannot be changed through this form.
		aktivnaFF.setInputEnabled(false);
		aktivnaFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		addFormField(new TextAreaFormField("F.tekstObavijest", "Tekst obavijesti", "", layoutRow, 18, 30, 5, 0, 0, 0, 0, 60, 40, this),
				rokObavijest2.tekstObavijest);
		simpleLayoutAddNewline(5);
	}
}
