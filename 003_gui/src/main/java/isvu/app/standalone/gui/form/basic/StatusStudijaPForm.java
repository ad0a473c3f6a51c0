/*
 * Edit form for the statusStudijaP catalog. The wrapper is created with its default order before
 * the fields, because the fields bind its columns; the code and the name then go on separate
 * lines. No related wrappers are involved.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StatusStudijaPWrapper;

/**
 * Forma šifarnika statusa studija iz sustava prehrane.
 */
public class StatusStudijaPForm extends FreeForm {

	protected StatusStudijaPWrapper statusStudijaP;

	public StatusStudijaPForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The expand-constraint argument is null and no fetch fields are set, so only the
		// catalog's own code and name are loaded.
		setWrapper(statusStudijaP = new StatusStudijaPWrapper("statusStudijaP", null, null, null, null));
		statusStudijaP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifStatusStudijaPFF = new TextFormField("F.sifStatusStudijaP", "Šifra statusa studija iz sustava prehrane", "", 4, this);
		addFormField(sifStatusStudijaPFF, statusStudijaP.sifStatusStudijaP);
		simpleLayoutAddNewline();

		FormField nazStatusStudijaPFF = new TextFormField("F.nazStatusStudijaP", "Naziv statusa studija iz sustava prehrane", "", 50, this);
		addFormField(nazStatusStudijaPFF, statusStudijaP.nazStatusStudijaP);
		simpleLayoutAddNewline();
	}
}
