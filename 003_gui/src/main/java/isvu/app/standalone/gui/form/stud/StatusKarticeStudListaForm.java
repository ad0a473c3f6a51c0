/*
 * Shows the food system's code list of card statuses as a grid with two text columns, code and
 * name, over a StatusKarticeStudWrapper. The constructor builds the wrapper first, then the fields
 * bound to it, then adds them to the form.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.stud.StatusKarticeStudWrapper;

/**
 * Lista šifarnika statusa kartice iz sustava prehrane.
 */
public class StatusKarticeStudListaForm extends GridForm {

	protected StatusKarticeStudWrapper statusKarticeStud;

	public StatusKarticeStudListaForm(FormFrame frame) {
		super(frame);
		// The wrapper must exist before the fields, because setDefaultFormFields reads
		// statusKarticeStud's members and would otherwise hit a null reference.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(statusKarticeStud = new StatusKarticeStudWrapper("statusKarticeStud", null, null, null, null));
		statusKarticeStud.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifStatusKarticeFF = new TextFormField("F.sifStatusKartice", "Šifra", "", 4, this);
		addFormField(sifStatusKarticeFF, statusKarticeStud.sifStatusKartice);

		FormField nazStatusKarticeFF = new TextFormField("F.nazStatusKartice", "Naziv statusa kartice iz sustava prehrane", "", 50, this);
		addFormField(nazStatusKarticeFF, statusKarticeStud.nazStatusKartice);
	}
}
