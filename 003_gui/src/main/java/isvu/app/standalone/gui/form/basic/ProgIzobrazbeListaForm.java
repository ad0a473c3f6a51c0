/*
 * Lists training programmes in a grid with the same three columns, labels and size arguments as
 * ProgIzobrazbeForm. The wrapper is built identically, with default ordering and no related rows,
 * so only the base class and the missing newline calls differ.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ProgIzobrazbeWrapper;

/**
 * Lista šifarnika: programi izobrazbe.
 */
public class ProgIzobrazbeListaForm extends GridForm {

	protected ProgIzobrazbeWrapper progIzobrazbe;

	public ProgIzobrazbeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(progIzobrazbe = new ProgIzobrazbeWrapper("progIzobrazbe", null, null, null, null));
		progIzobrazbe.setDefaultOrderBy();
	}

	/**
	 * No simpleLayoutAddNewline calls: the detail form ends each field with one, while this grid
	 * adds the fields back to back.
	 */
	public void setDefaultFormFields() {
		FormField sifProgIzobrazbeFF = new TextFormField("F.sifProgIzobrazbe", "Šifra programa izobrazbe", "", 6, this);
		addFormField(sifProgIzobrazbeFF, progIzobrazbe.sifProgIzobrazbe);

		FormField opisProgIzobrazbeFF = new TextFormField("F.opisProgIzobrazbe", "Opis programa izobrazbe", "", 60, this);
		addFormField(opisProgIzobrazbeFF, progIzobrazbe.opisProgIzobrazbe);

		FormField trajanjeIzobrazbeFF = new TextFormField("F.trajanjeIzobrazbe", "Trajanje izobrazbe", "", 4, this);
		addFormField(trajanjeIzobrazbeFF, progIzobrazbe.trajanjeIzobrazbe);
	}
}
