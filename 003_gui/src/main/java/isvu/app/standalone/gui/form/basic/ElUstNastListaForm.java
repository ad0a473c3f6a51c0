/*
 * Grid of elements of teaching organisation over the same three columns as the single-record form,
 * with shorter labels.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ElUstNastWrapper;

/**
 * Lista elemenata ustroja nastave.
 */
public class ElUstNastListaForm extends GridForm {

	protected ElUstNastWrapper elUstNast;

	public ElUstNastListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// As in the single-record form, no order is set on this wrapper.
		setWrapper(elUstNast = new ElUstNastWrapper("elUstNast", null, null, null, null));
	}

	public void setDefaultFormFields() {
		// Fields are added in the order code, name, yearly count.
		addFormField(new TextFormField("F.oznElUstNast", "Oznaka", "", 1, this), elUstNast.oznElUstNast);
		addFormField(new TextFormField("F.nazElUstNast", "Naziv", "", 30, this), elUstNast.nazElUstNast);
		addFormField(new TextFormField("F.brojElAkGod", "Broj u ak. godini", "", 2, this), elUstNast.brojElAkGod);
	}
}
