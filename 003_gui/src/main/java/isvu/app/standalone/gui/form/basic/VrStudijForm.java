/*
 * Single-record form for study types: the constructor builds a VrStudijWrapper, then a
 * two-character designation field and a 30-character name field bound to it, and then calls
 * addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.VrStudijWrapper;

/**
 * Forma vrste studija; glava liste naziva vrste studija u padežima.
 */
public class VrStudijForm extends FreeForm {

	protected VrStudijWrapper vrStudij;

	public VrStudijForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Passes a fresh RowWrapperExpandConstraint to the wrapper, whereas VrStudijListaForm uses
		// the no-argument constructor; the field is assigned in the same expression so
		// setDefaultFormFields can read it.
		setWrapper(vrStudij = new VrStudijWrapper(new RowWrapperExpandConstraint()));
		vrStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznVrStudijFF = new TextFormField("F.oznVrStudij", "Oznaka vrste studija", "", 2, this);
		addFormField(oznVrStudijFF, vrStudij.oznVrStudij);
		simpleLayoutAddNewline();

		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "Naziv vrste studija", "", 30, this);
		addFormField(nazVrStudijFF, vrStudij.nazVrStudij);
		simpleLayoutAddNewline();
	}
}
