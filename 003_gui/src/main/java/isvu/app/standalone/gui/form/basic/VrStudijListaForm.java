/*
 * Grid list of study types: a no-argument VrStudijWrapper with default ordering, with designation
 * and name columns bound to it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrStudijWrapper;

/**
 * Lista vrsta studija.
 */
public class VrStudijListaForm extends GridForm {

	protected VrStudijWrapper vrStudij;

	/**
	 * setDefaultWrapper must come before setDefaultFormFields, which dereferences vrStudij and
	 * would throw NullPointerException while it is still null.
	 */
	public VrStudijListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrStudij = new VrStudijWrapper());
		vrStudij.setDefaultOrderBy();
	}

	/**
	 * Widths 2 and 30 are the same as in VrStudijForm.
	 */
	public void setDefaultFormFields() {
		FormField oznVrStudijFF = new TextFormField("F.oznVrStudij", "Oznaka", "", 2, this);
		addFormField(oznVrStudijFF, vrStudij.oznVrStudij);

		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "Naziv vrste studija", "", 30, this);
		addFormField(nazVrStudijFF, vrStudij.nazVrStudij);
	}
}
