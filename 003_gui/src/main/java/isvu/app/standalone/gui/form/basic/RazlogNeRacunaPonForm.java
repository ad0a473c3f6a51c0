/*
 * Edits one reason for not counting a repeated enrolment, in a free-layout form over
 * RazlogNeRacunaPonWrapper. setDefaultWrapper must run before setDefaultFormFields because the
 * fields are bound to members of the wrapper it creates. addToForm runs once both are in place.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.RazlogNeRacunaPonWrapper;

/**
 * Forma šifarnika razloga neračunanja ponavljanja.
 */
public class RazlogNeRacunaPonForm extends FreeForm {

	protected RazlogNeRacunaPonWrapper razlogNeRacunaPon;

	public RazlogNeRacunaPonForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Built like the other code-table forms: a name, four null arguments and no expand
		// constraint, with the default ordering taken from the wrapper.
		setWrapper(razlogNeRacunaPon = new RazlogNeRacunaPonWrapper("razlogNeRacunaPon", null, null, null, null));
		razlogNeRacunaPon.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifRazlogNeRacunaFF = new TextFormField("F.sifRazlogNeRacuna", "Šifra razloga neračunanja ponavljanja", "", 4, this);
		addFormField(sifRazlogNeRacunaFF, razlogNeRacunaPon.sifRazlogNeRacuna);
		simpleLayoutAddNewline();

		FormField opisRazlogNeRacunaFF = new TextFormField("F.opisRazlogNeRacuna", "Opis razloga neračunanja ponavljanja", "", 50, this);
		addFormField(opisRazlogNeRacunaFF, razlogNeRacunaPon.opisRazlogNeRacuna);
		simpleLayoutAddNewline();
	}
}
