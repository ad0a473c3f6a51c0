/*
 * Single-record form for the vocational-area code list. The constructor creates the wrapper, binds
 * a code text field and a name text field to its columns, and only then calls addToForm, so every
 * field exists before the form is assembled.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StrukaWrapper;

/**
 * Forma za održavanje šifarnika: strukovna područja.
 */
public class StrukaForm extends FreeForm {

	protected StrukaWrapper struka;

	public StrukaForm(FormFrame frame) {
		super(frame);
		// Must run before setDefaultFormFields, which dereferences struka and would throw a
		// NullPointerException while the field is still null.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(struka = new StrukaWrapper("struka", null, null, null, null));
		struka.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifStrukaFF = new TextFormField("F.sifStruka", "Šifra strukovnog područja", "", 6, this);
		addFormField(sifStrukaFF, struka.sifStruka);
		// Each newline puts the next field on its own line, giving one field per line.
		simpleLayoutAddNewline();

		FormField nazStrukaFF = new TextFormField("F.nazStruka", "Naziv strukovnog područja", "", 50, this);
		addFormField(nazStrukaFF, struka.nazStruka);
		simpleLayoutAddNewline();
	}
}
