/*
 * Single-record form for the health-insurance code list: code and description fields on separate
 * rows, bound to one ZdravOsigWrapper with default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZdravOsigWrapper;

/**
 * Forma šifarnika zdravstvenog osiguranja.
 */
public class ZdravOsigForm extends FreeForm {

	protected ZdravOsigWrapper zdravOsig;

	/**
	 * Wrapper first, then fields, then addToForm: the field step dereferences zdravOsig and fails
	 * on null if it runs earlier.
	 */
	public ZdravOsigForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zdravOsig = new ZdravOsigWrapper("zdravOsig", null, null, null, null));
		zdravOsig.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Widths 4 for the code and 50 for the description match ZdravOsigListaForm.
		FormField sifZdravOsigFF = new TextFormField("F.sifZdravOsig", "Šifra zdravstvenog osiguranja", "", 4, this);
		addFormField(sifZdravOsigFF, zdravOsig.sifZdravOsig);
		simpleLayoutAddNewline();

		FormField opisZdravOsigFF = new TextFormField("F.opisZdravOsig", "Opis zdravstvenog osiguranja", "", 50, this);
		addFormField(opisZdravOsigFF, zdravOsig.opisZdravOsig);
		simpleLayoutAddNewline();
	}
}
