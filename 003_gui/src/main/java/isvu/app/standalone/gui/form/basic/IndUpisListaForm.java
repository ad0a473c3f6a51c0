/*
 * Grid of the enrolment indicator code list over the same two columns as the single-record form.
 * The code is labelled just "Šifra", and there are no newline calls.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IndUpisWrapper;

/**
 * Lista šifarnika indikatora upisa.
 */
public class IndUpisListaForm extends GridForm {

	protected IndUpisWrapper indUpis;

	public IndUpisListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(indUpis = new IndUpisWrapper("indUpis", null, null, null, null));
		// Default order from the wrapper, as in the single-record form, so the grid and the form
		// list records in the same sequence.
		indUpis.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifIndUpisFF = new TextFormField("F.sifIndUpis", "Šifra", "", 4, this);
		addFormField(sifIndUpisFF, indUpis.sifIndUpis);

		FormField opisIndUpisFF = new TextFormField("F.opisIndUpis", "Opis indikatora upisa", "", 50, this);
		addFormField(opisIndUpisFF, indUpis.opisIndUpis);
	}
}
