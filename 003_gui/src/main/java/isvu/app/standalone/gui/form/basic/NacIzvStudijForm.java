/*
 * Free-form editor for one mode-of-study-delivery row. The wrapper is created with its default
 * sort, the code and name fields are placed on separate layout rows, and addToForm is called once
 * both are registered.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.NacIzvStudijWrapper;

/**
 * Forma načina izvođenja studija; glava liste naziva u padežima.
 */
public class NacIzvStudijForm extends FreeForm {

	protected NacIzvStudijWrapper nacIzvStudij;

	public NacIzvStudijForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(nacIzvStudij = new NacIzvStudijWrapper("nacIzvStudij", null, null, null, null));
		nacIzvStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznNacIzvStudijFF = new TextFormField("F.oznNacIzvStudij", "Oznaka načina izvođenja studija", "", 2, this);
		addFormField(oznNacIzvStudijFF, nacIzvStudij.oznNacIzvStudij);
		// The code ends its own row here, while the grid form places the same two columns side by
		// side.
		simpleLayoutAddNewline();

		FormField nazNacIzvStudijFF = new TextFormField("F.nazNacIzvStudij", "Naziv načina izvođenja studija", "", 40, this);
		addFormField(nazNacIzvStudijFF, nacIzvStudij.nazNacIzvStudij);
		simpleLayoutAddNewline();
	}
}
