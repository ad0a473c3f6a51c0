/*
 * Single-record form over the vrRjesPromSkolarina wrapper with the code and description of a
 * reason for a tuition change. The constructor creates and orders the wrapper, binds both text
 * fields with a newline after each, then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrRjesPromSkolarinaWrapper;

/**
 * Forma šifarnika razloga promjene školarine.
 */
public class VrRjesPromSkolarinaForm extends FreeForm {

	/**
	 * Wrapper whose columns sifRazlogPromSkola and opisRazlogPromSkola back the two fields. It is
	 * set in setDefaultWrapper before those fields are bound.
	 */
	protected VrRjesPromSkolarinaWrapper vrRjesPromSkolarina;

	public VrRjesPromSkolarinaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrRjesPromSkolarina = new VrRjesPromSkolarinaWrapper("vrRjesPromSkolarina", null, null, null, null));
		vrRjesPromSkolarina.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifRazlogPromSkolaFF = new TextFormField("F.sifRazlogPromSkola", "Šifra razloga promjene školarine", "", 4, this);
		addFormField(sifRazlogPromSkolaFF, vrRjesPromSkolarina.sifRazlogPromSkola);
		simpleLayoutAddNewline();

		FormField opisRazlogPromSkolaFF = new TextFormField("F.opisRazlogPromSkola", "Opis razloga promjene školarine", "", 50, this);
		addFormField(opisRazlogPromSkolaFF, vrRjesPromSkolarina.opisRazlogPromSkola);
		simpleLayoutAddNewline();
	}
}
