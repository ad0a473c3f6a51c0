/*
 * Grid listing over the vrDokum wrapper. It uses the same two fields, labels and numeric arguments
 * as VrDokumForm but adds no layout newlines.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrDokumWrapper;

/**
 * Lista šifarnika vrsta dokumenta.
 */
public class VrDokumListaForm extends GridForm {

	protected VrDokumWrapper vrDokum;

	/**
	 * The wrapper must exist before fields are bound to its columns, and addToForm comes after all
	 * fields.
	 */
	public VrDokumListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrDokum = new VrDokumWrapper("vrDokum", null, null, null, null));
		vrDokum.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrDokumFF = new TextFormField("F.sifVrDokum", "Šifra vrste dokumenta", "", 3, this);
		addFormField(sifVrDokumFF, vrDokum.sifVrDokum);

		FormField nazVrDokumFF = new TextFormField("F.nazVrDokum", "Naziv vrste dokumenta", "", 40, this);
		addFormField(nazVrDokumFF, vrDokum.nazVrDokum);
	}
}
