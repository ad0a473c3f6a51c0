/*
 * Grid list of health-insurance codes, with code and description columns bound to a
 * ZdravOsigWrapper using its default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZdravOsigWrapper;

/**
 * Lista šifarnika zdravstvenog osiguranja.
 */
public class ZdravOsigListaForm extends GridForm {

	protected ZdravOsigWrapper zdravOsig;

	/**
	 * setDefaultFormFields depends on zdravOsig, which only setDefaultWrapper assigns, so these
	 * calls must keep their order.
	 */
	public ZdravOsigListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zdravOsig = new ZdravOsigWrapper("zdravOsig", null, null, null, null));
		zdravOsig.setDefaultOrderBy();
	}

	/**
	 * The short label Šifra replaces the longer one in ZdravOsigForm, and this grid makes no
	 * newline calls.
	 */
	public void setDefaultFormFields() {
		FormField sifZdravOsigFF = new TextFormField("F.sifZdravOsig", "Šifra", "", 4, this);
		addFormField(sifZdravOsigFF, zdravOsig.sifZdravOsig);

		FormField opisZdravOsigFF = new TextFormField("F.opisZdravOsig", "Opis zdravstvenog osiguranja", "", 50, this);
		addFormField(opisZdravOsigFF, zdravOsig.opisZdravOsig);
	}
}
