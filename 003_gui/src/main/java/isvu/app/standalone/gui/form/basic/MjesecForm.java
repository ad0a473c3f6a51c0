/*
 * Free-form editor for one month row. The wrapper gets its default sort, then the month number and
 * month name are bound on two layout rows before addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.MjesecWrapper;

/**
 * Forma mjeseca (redni broj i naziv na zadanom jeziku); glava liste naziva mjeseca u padežima.
 */
public class MjesecForm extends FreeForm {

	protected MjesecWrapper mjesec;

	public MjesecForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(mjesec = new MjesecWrapper("mjesec", null, null, null, null));
		mjesec.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The month number comes first and ends its own layout row, so it sits above the name
		// rather than beside it.
		FormField rbrMjesecFF = new TextFormField("F.rbrMjesec", "Redni broj mjeseca", "", 2, this);
		addFormField(rbrMjesecFF, mjesec.rbrMjesec);
		simpleLayoutAddNewline();

		FormField nazMjesecFF = new TextFormField("F.nazMjesec", "Naziv mjeseca", "", 22, this);
		addFormField(nazMjesecFF, mjesec.nazMjesec);
		simpleLayoutAddNewline();
	}
}
