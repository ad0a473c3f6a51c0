/*
 * Grid of the grammatical case code table that shows code and name side by side, with the same
 * wrapper setup and column widths as PadezForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.PadezWrapper;

/**
 * Lista šifarnika padeža.
 */
public class PadezListaForm extends GridForm {

	protected PadezWrapper padez;

	public PadezListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(padez = new PadezWrapper("padez", null, null, null, null));
		padez.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznPadezFF = new TextFormField("F.oznPadez", "Oznaka padeža", "", 2, this);
		// Widths 2 and 30 match the single-record form, so the two views show the same lengths.
		addFormField(oznPadezFF, padez.oznPadez);

		FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 30, this);
		addFormField(nazPadezFF, padez.nazPadez);
	}
}
