/*
 * Single-record form over the vrPlacanje wrapper with a payment-method code and description. The
 * constructor creates and orders the wrapper, binds both text fields with a newline after each,
 * then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrPlacanjeWrapper;

/**
 * Forma šifarnika načina plaćanja.
 */
public class VrPlacanjeForm extends FreeForm {

	/**
	 * Assigned in setDefaultWrapper. setDefaultFormFields reads its two columns, so it must run
	 * after that assignment.
	 */
	protected VrPlacanjeWrapper vrPlacanje;

	public VrPlacanjeForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrPlacanje = new VrPlacanjeWrapper("vrPlacanje", null, null, null, null));
		vrPlacanje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrPlacanjeFF = new TextFormField("F.sifVrPlacanje", "Šifra načina plaćanja", "", 4, this);
		addFormField(sifVrPlacanjeFF, vrPlacanje.sifVrPlacanje);
		simpleLayoutAddNewline();

		FormField opisVrPlacanjeFF = new TextFormField("F.opisVrPlacanje", "Opis načina plaćanja", "", 50, this);
		addFormField(opisVrPlacanjeFF, vrPlacanje.opisVrPlacanje);
		simpleLayoutAddNewline();
	}
}
