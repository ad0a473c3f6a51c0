/*
 * Free-form editor for one language row. The constructor builds a JezikWrapper, binds the code,
 * name, default flag and order fields to its columns on two layout rows, and then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.JezikWrapper;

/**
 * Jezik (oznaka, naziv, je li zadani jezik, redoslijed).
 */
public class JezikForm extends FreeForm {

	protected JezikWrapper jezik;

	public JezikForm(FormFrame frame) {
		super(frame);
		// setDefaultWrapper must run before setDefaultFormFields, because that method reads
		// jezik.oznJezik and the other columns and would throw NullPointerException while jezik is
		// still null.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(jezik = new JezikWrapper("jezik", null, null, null, null));
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.oznJezik", "Jezik", "", 2, this), jezik.oznJezik);
		addFormField(new TextFormField("F.nazJezik", "Naziv", "", 30, this), jezik.nazJezik);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.defJezik", "Zadani jezik (D/N)", "", 1, this), jezik.defJezik);
		addFormField(new TextFormField("F.rbr", "Redoslijed", "", 3, this), jezik.rbr);
		simpleLayoutAddNewline();
	}
}
