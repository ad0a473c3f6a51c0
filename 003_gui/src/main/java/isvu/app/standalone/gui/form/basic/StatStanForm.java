/*
 * Edit form for the statStan catalog: a standalone wrapper in its default order, then the code and
 * description fields, each on its own line. The wrapper must exist before the fields, since both
 * bind its columns.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StatStanWrapper;

/**
 * Forma šifarnika statusa stanovanja.
 */
public class StatStanForm extends FreeForm {

	protected StatStanWrapper statStan;

	public StatStanForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Name only, with nulls for the rest including the expand constraint; no related data is
		// fetched because both fields are the catalog's own columns.
		setWrapper(statStan = new StatStanWrapper("statStan", null, null, null, null));
		statStan.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifStatStanFF = new TextFormField("F.sifStatStan", "Šifra statusa stanovanja", "", 4, this);
		addFormField(sifStatStanFF, statStan.sifStatStan);
		simpleLayoutAddNewline();

		FormField opisStatStanFF = new TextFormField("F.opisStatStan", "Opis statusa stanovanja", "", 50, this);
		addFormField(opisStatStanFF, statStan.opisStatStan);
		simpleLayoutAddNewline();
	}
}
