/*
 * Grid listing of languages. The constructor builds the wrapper, applies its default sort,
 * registers two columns (code and name), and then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.JezikWrapper;

/**
 * Lista jezika.
 */
public class JezikListaForm extends GridForm {

	protected JezikWrapper jezik;

	public JezikListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(jezik = new JezikWrapper("jezik", null, null, null, null));
		// The sort is set on the wrapper right after it is created, so the grid is ordered by the
		// wrapper's own default order.
		jezik.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Oznaka jezika", "", 3, this);
		addFormField(oznJezikFF, jezik.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "Naziv jezika", "", 30, this);
		addFormField(nazJezikFF, jezik.nazJezik);
	}
}
