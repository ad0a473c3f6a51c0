/*
 * Grid listing of the statStan catalog, built like StatStanForm but without layout calls. The code
 * and description are registered after the wrapper they bind to.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StatStanWrapper;

/**
 * Lista šifarnika statusa stanovanja.
 */
public class StatStanListaForm extends GridForm {

	protected StatStanWrapper statStan;

	public StatStanListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(statStan = new StatStanWrapper("statStan", null, null, null, null));
		statStan.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Short "Šifra" label for the code; the description label is the same one used in the edit
		// form.
		FormField sifStatStanFF = new TextFormField("F.sifStatStan", "Šifra", "", 4, this);
		addFormField(sifStatStanFF, statStan.sifStatStan);

		FormField opisStatStanFF = new TextFormField("F.opisStatStan", "Opis statusa stanovanja", "", 50, this);
		addFormField(opisStatStanFF, statStan.opisStatStan);
	}
}
