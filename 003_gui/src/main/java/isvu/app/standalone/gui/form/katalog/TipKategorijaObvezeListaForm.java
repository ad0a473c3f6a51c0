/*
 * Grid version of the same code list. It uses the same wrapper setup and the same two bound text
 * fields, but has no newline calls between them, so both become columns of a single row per
 * record.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TipKategorijaObvezeWrapper;

/**
 * Lista tipova kategorija obveza.
 */
public class TipKategorijaObvezeListaForm extends GridForm {

	protected TipKategorijaObvezeWrapper tipKategorijaObveze;

	public TipKategorijaObvezeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		// Order matters here: setDefaultFormFields reads tipKategorijaObveze, which stays null
		// until setDefaultWrapper assigns it, and addToForm runs only after all fields are added.
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(tipKategorijaObveze = new TipKategorijaObvezeWrapper("tipKategorijaObveze", null, null, null, null));
		tipKategorijaObveze.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifTipKategorijaObvezeFF = new TextFormField("F.sifTipKategorijaObveze", "Šifra tipa kategorije obveze", "", 3, this);
		addFormField(sifTipKategorijaObvezeFF, tipKategorijaObveze.sifTipKategorijaObveze);

		FormField nazTipKategorijaObvezeFF = new TextFormField("F.nazTipKategorijaObveze", "Naziv tipa kategorije obveze", "", 40, this);
		addFormField(nazTipKategorijaObvezeFF, tipKategorijaObveze.nazTipKategorijaObveze);
	}
}
