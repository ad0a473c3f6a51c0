/*
 * Single-record form for exam-period types: designation, description and Studomat name fields,
 * each on its own row, bound to one VrstaRokWrapper with default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrstaRokWrapper;

/**
 * Forma šifarnika vrsta ispitnih rokova.
 */
public class VrstaRokForm extends FreeForm {

	protected VrstaRokWrapper vrstaRok;

	public VrstaRokForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrstaRok = new VrstaRokWrapper("vrstaRok", null, null, null, null));
		vrstaRok.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Unlike most forms here, each TextFormField gets a descriptive third argument; the
		// designation is two characters wide here but three in VrstaRokListaForm.
		FormField oznFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "Oznaka vrste roka", 2, this);
		addFormField(oznFF, vrstaRok.oznVrstaRok);
		simpleLayoutAddNewline();
		FormField opisFF = new TextFormField("F.opisVrstaRok", "Opis", "Opis vrste roka", 40, this);
		addFormField(opisFF, vrstaRok.opisVrstaRok);
		simpleLayoutAddNewline();
		// zaStudomat appears only on this form, not in VrstaRokListaForm.
		FormField studomatFF = new TextFormField("F.zaStudomat", "Za studomat", "Naziv vrste roka na studomatu", 40, this);
		addFormField(studomatFF, vrstaRok.zaStudomat);
		simpleLayoutAddNewline();
	}
}
