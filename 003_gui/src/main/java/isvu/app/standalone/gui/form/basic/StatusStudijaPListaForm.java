/*
 * Grid listing of the statusStudijaP catalog with the wrapper setup of StatusStudijaPForm, adding
 * code and name without layout calls. The wrapper is created first because both fields read it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StatusStudijaPWrapper;

/**
 * Lista šifarnika statusa studija iz sustava prehrane.
 */
public class StatusStudijaPListaForm extends GridForm {

	protected StatusStudijaPWrapper statusStudijaP;

	public StatusStudijaPListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(statusStudijaP = new StatusStudijaPWrapper("statusStudijaP", null, null, null, null));
		statusStudijaP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The code column uses the short label "Šifra", while the name keeps the full label from
		// the edit form.
		FormField sifStatusStudijaPFF = new TextFormField("F.sifStatusStudijaP", "Šifra", "", 4, this);
		addFormField(sifStatusStudijaPFF, statusStudijaP.sifStatusStudijaP);

		FormField nazStatusStudijaPFF = new TextFormField("F.nazStatusStudijaP", "Naziv statusa studija iz sustava prehrane", "", 50, this);
		addFormField(nazStatusStudijaPFF, statusStudijaP.nazStatusStudijaP);
	}
}
