/*
 * Grid listing over the vrPosPravoPreh wrapper with the code and description columns of
 * VrPosPravoPrehForm. It uses the short label Šifra for the code and adds no layout newlines.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrPosPravoPrehWrapper;

/**
 * Lista šifarnika vrste posebnog prava na prehranu.
 */
public class VrPosPravoPrehListaForm extends GridForm {

	protected VrPosPravoPrehWrapper vrPosPravoPreh;

	/**
	 * The call order is required: fields bind to wrapper columns, so the wrapper comes first, and
	 * addToForm comes after every field.
	 */
	public VrPosPravoPrehListaForm(FormFrame frame) {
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
		FormField sifVrPosPravoPrehFF = new TextFormField("F.sifVrPosPravoPreh", "Šifra", "", 4, this);
		addFormField(sifVrPosPravoPrehFF, vrPosPravoPreh.sifVrPosPravoPreh);

		FormField opisVrPosPravoPrehFF = new TextFormField("F.opisVrPosPravoPreh", "Opis vrste posebnog prava na prehranu", "", 50, this);
		addFormField(opisVrPosPravoPrehFF, vrPosPravoPreh.opisVrPosPravoPreh);
	}
}
