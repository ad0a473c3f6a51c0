/*
 * Grid of academic degree catalog entries with code, abbreviation and name columns, built in the
 * same order as the edit form: wrapper, then columns, then addToForm. Unlike the edit form it
 * makes no newline calls, so the three fields sit side by side, and the code column carries a
 * shorter label.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.AkStupWrapper;

/**
 * Lista šifarnika akademskih stupnjeva.
 */
public class AkStupListaForm extends GridForm {

	protected AkStupWrapper akStup;

	public AkStupListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(akStup = new AkStupWrapper("akStup", null, null, null, null));
		akStup.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifAkStupFF = new TextFormField("F.sifAkStup", "Šifra", "", 4, this);
		addFormField(sifAkStupFF, akStup.sifAkStup);

		FormField kratAkStupFF = new TextFormField("F.kratAkStup", "Kratica", "", 20, this);
		addFormField(kratAkStupFF, akStup.kratAkStup);

		FormField nazAkStupFF = new TextFormField("F.nazAkStup", "Naziv akademskog stupnja", "", 40, this);
		addFormField(nazAkStupFF, akStup.nazAkStup);
	}
}
