/*
 * Single-record form for the year-enrolment indicator code list: wrapper with its default order,
 * then code and name fields each followed by a newline, then addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IndUpisaGodinePWrapper;

/**
 * Forma šifarnika indikatora upisa godine iz sustava prehrane.
 */
public class IndUpisaGodinePForm extends FreeForm {

	protected IndUpisaGodinePWrapper indUpisaGodineP;

	public IndUpisaGodinePForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// setDefaultFormFields reads this same field, so the wrapper must exist before the fields
		// are bound, and the constructor keeps that order.
		setWrapper(indUpisaGodineP = new IndUpisaGodinePWrapper("indUpisaGodineP", null, null, null, null));
		indUpisaGodineP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifIndUpisaGodinePFF = new TextFormField("F.sifIndUpisaGodineP", "Šifra indikatora upisa godine iz sustava prehrane", "", 4, this);
		addFormField(sifIndUpisaGodinePFF, indUpisaGodineP.sifIndUpisaGodineP);
		simpleLayoutAddNewline();

		FormField nazIndUpisaGodinePFF = new TextFormField("F.nazIndUpisaGodineP", "Naziv indikatora upisa godine iz sustava prehrane", "", 50, this);
		addFormField(nazIndUpisaGodinePFF, indUpisaGodineP.nazIndUpisaGodineP);
		simpleLayoutAddNewline();
	}
}
