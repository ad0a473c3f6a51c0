/*
 * Grid listing over the vOsobaPub wrapper, built like VOsobaPubForm but with five columns. There
 * is no field for sifStrucniNaziv and no layout newlines are added.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VOsobaPubWrapper;

/**
 * Lista osoba (javni podaci osoba, pogled vOsobaPub).
 */
public class VOsobaPubListaForm extends GridForm {

	protected VOsobaPubWrapper vOsobaPub;

	public VOsobaPubListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vOsobaPub = new VOsobaPubWrapper("vOsobaPub", null, null, null, null));
		vOsobaPub.setDefaultOrderBy();
	}

	/**
	 * Column order follows the order of the addFormField calls. Names, labels and numeric
	 * arguments match those in VOsobaPubForm for the same columns.
	 */
	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.oznOsoba", "Osoba", "", 5, this), vOsobaPub.oznOsoba);
		addFormField(new TextFormField("F.imeOsoba", "Ime", "", 20, this), vOsobaPub.imeOsoba);
		addFormField(new TextFormField("F.prezOsoba", "Prezime", "", 25, this), vOsobaPub.prezOsoba);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), vOsobaPub.JMBAG);
		addFormField(new TextFormField("F.sifMatUstanova", "Matična ustanova", "", 5, this), vOsobaPub.sifMatUstanova);
	}
}
