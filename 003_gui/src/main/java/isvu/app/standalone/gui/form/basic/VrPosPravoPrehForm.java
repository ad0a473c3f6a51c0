/*
 * Single-record form over the vrPosPravoPreh wrapper with the code and description of a special
 * meal-entitlement type. The constructor creates and orders the wrapper, binds both text fields
 * with a newline after each, then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrPosPravoPrehWrapper;

/**
 * Forma šifarnika vrste posebnog prava na prehranu.
 */
public class VrPosPravoPrehForm extends FreeForm {

	/**
	 * Created and ordered in setDefaultWrapper. Both field bindings in setDefaultFormFields read
	 * columns from it.
	 */
	protected VrPosPravoPrehWrapper vrPosPravoPreh;

	public VrPosPravoPrehForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrPosPravoPreh = new VrPosPravoPrehWrapper("vrPosPravoPreh", null, null, null, null));
		vrPosPravoPreh.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrPosPravoPrehFF = new TextFormField("F.sifVrPosPravoPreh", "Šifra vrste posebnog prava na prehranu", "", 4, this);
		addFormField(sifVrPosPravoPrehFF, vrPosPravoPreh.sifVrPosPravoPreh);
		simpleLayoutAddNewline();

		FormField opisVrPosPravoPrehFF = new TextFormField("F.opisVrPosPravoPreh", "Opis vrste posebnog prava na prehranu", "", 50, this);
		addFormField(opisVrPosPravoPrehFF, vrPosPravoPreh.opisVrPosPravoPreh);
		simpleLayoutAddNewline();
	}
}
