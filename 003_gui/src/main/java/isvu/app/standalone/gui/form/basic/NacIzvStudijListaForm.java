/*
 * Grid listing of modes of study delivery, sorted by the wrapper's default order. Its code and
 * name columns are bound to the same wrapper fields as in the single-record editor.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.NacIzvStudijWrapper;

/**
 * Lista načina izvođenja studija.
 */
public class NacIzvStudijListaForm extends GridForm {

	protected NacIzvStudijWrapper nacIzvStudij;

	public NacIzvStudijListaForm(FormFrame frame) {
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
		// The field name F.oznNacIzvStudij matches the editor's; only the label is shortened to
		// Oznaka for the grid column.
		FormField oznNacIzvStudijFF = new TextFormField("F.oznNacIzvStudij", "Oznaka", "", 2, this);
		addFormField(oznNacIzvStudijFF, nacIzvStudij.oznNacIzvStudij);

		FormField nazNacIzvStudijFF = new TextFormField("F.nazNacIzvStudij", "Naziv načina izvođenja studija", "", 40, this);
		addFormField(nazNacIzvStudijFF, nacIzvStudij.nazNacIzvStudij);
	}
}
