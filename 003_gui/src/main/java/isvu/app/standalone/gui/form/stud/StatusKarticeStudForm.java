/*
 * Free form for the code list of card statuses from the food service system: one code and one name
 * per record, in the wrapper's default order, with no hooks overridden.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.stud.StatusKarticeStudWrapper;

/**
 * Forma šifarnika statusa kartice iz sustava prehrane.
 */
public class StatusKarticeStudForm extends FreeForm {

	protected StatusKarticeStudWrapper statusKarticeStud;

	public StatusKarticeStudForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Built from the table name alone with no expand constraint, so nothing is joined in.
		setWrapper(statusKarticeStud = new StatusKarticeStudWrapper("statusKarticeStud", null, null, null, null));
		statusKarticeStud.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Code and name each take a row of their own through simpleLayoutAddNewline, which leaves
		// room for the long labels.
		FormField sifStatusKarticeFF = new TextFormField("F.sifStatusKartice", "Šifra statusa kartice iz sustava prehrane", "", 4, this);
		addFormField(sifStatusKarticeFF, statusKarticeStud.sifStatusKartice);
		simpleLayoutAddNewline();

		FormField nazStatusKarticeFF = new TextFormField("F.nazStatusKartice", "Naziv statusa kartice iz sustava prehrane", "", 50, this);
		addFormField(nazStatusKarticeFF, statusKarticeStud.nazStatusKartice);
		simpleLayoutAddNewline();
	}
}
