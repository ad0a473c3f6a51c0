/*
 * Single-record form for the occupation code list: a four-character code and a 50-character
 * description, each on its own row, bound to one ZanimanjeWrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZanimanjeWrapper;

/**
 * Forma šifarnika zanimanja.
 */
public class ZanimanjeForm extends FreeForm {

	protected ZanimanjeWrapper zanimanje;

	/**
	 * setDefaultFormFields reads zanimanje, so it must run after setDefaultWrapper and before
	 * addToForm.
	 */
	public ZanimanjeForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The assignment inside setWrapper keeps the typed field and the form's wrapper as the
		// same object.
		setWrapper(zanimanje = new ZanimanjeWrapper("zanimanje", null, null, null, null));
		zanimanje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifZanimanjeFF = new TextFormField("F.sifZanimanje", "Šifra zanimanja", "", 4, this);
		addFormField(sifZanimanjeFF, zanimanje.sifZanimanje);
		simpleLayoutAddNewline();

		FormField opisZanimanjeFF = new TextFormField("F.opisZanimanje", "Opis zanimanja", "", 50, this);
		addFormField(opisZanimanjeFF, zanimanje.opisZanimanje);
		simpleLayoutAddNewline();
	}
}
