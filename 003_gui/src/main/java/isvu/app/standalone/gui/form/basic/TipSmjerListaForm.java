/*
 * Grid list of study-direction types with two columns, code and name; the name column is 40 wide
 * here against 20 in the single-record form.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TipSmjerWrapper;

/**
 * Lista tipova elemenata strukture studija (tip smjera).
 */
public class TipSmjerListaForm extends GridForm {

	protected TipSmjerWrapper tipSmjer;

	public TipSmjerListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Uses the single-argument constructor and sets no explicit or default order.
		setWrapper(tipSmjer = new TipSmjerWrapper("tipSmjer"));
	}

	public void setDefaultFormFields() {
		// Fields are created inline and bound in column order: code, then name.
		addFormField(new TextFormField("F.sifTipSmjer", "Šifra", "", 3, this), tipSmjer.sifTipSmjer);
		addFormField(new TextFormField("F.nazTipSmjer", "Naziv tipa", "", 40, this), tipSmjer.nazTipSmjer);
	}
}
