/*
 * Grid listing over the vrRjesPromSkolarina wrapper with the same two columns as
 * VrRjesPromSkolarinaForm. The code column uses the short label Šifra and no layout newlines are
 * added.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrRjesPromSkolarinaWrapper;

/**
 * Lista šifarnika razloga promjene školarine.
 */
public class VrRjesPromSkolarinaListaForm extends GridForm {

	protected VrRjesPromSkolarinaWrapper vrRjesPromSkolarina;

	/**
	 * The wrapper is created before setDefaultFormFields dereferences it, and addToForm follows
	 * once every field is bound.
	 */
	public VrRjesPromSkolarinaListaForm(FormFrame frame) {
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
		FormField sifRazlogPromSkolaFF = new TextFormField("F.sifRazlogPromSkola", "Šifra", "", 4, this);
		addFormField(sifRazlogPromSkolaFF, vrRjesPromSkolarina.sifRazlogPromSkola);

		FormField opisRazlogPromSkolaFF = new TextFormField("F.opisRazlogPromSkola", "Opis razloga promjene školarine", "", 50, this);
		addFormField(opisRazlogPromSkolaFF, vrRjesPromSkolarina.opisRazlogPromSkola);
	}
}
