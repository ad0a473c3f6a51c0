/*
 * Single-record form over the vOsobaPub wrapper showing six person fields: mark, first name,
 * surname, JMBAG, professional title code and home institution code. setDefaultWrapper creates and
 * orders the wrapper, setDefaultFormFields binds one text field per column with a newline after
 * each, and addToForm runs last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VOsobaPubWrapper;

/**
 * Javni podaci osobe (pogled vOsobaPub): oznaka, ime i prezime, JMBAG, stručni naziv, matična ustanova.
 */
public class VOsobaPubForm extends FreeForm {

	protected VOsobaPubWrapper vOsobaPub;

	public VOsobaPubForm(FormFrame frame) {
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
	 * Fields appear in call order. Each addFormField pairs a new TextFormField with the vOsobaPub
	 * column of the same name, so the wrapper must already be set.
	 */
	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.oznOsoba", "Osoba", "", 5, this), vOsobaPub.oznOsoba);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.imeOsoba", "Ime", "", 20, this), vOsobaPub.imeOsoba);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.prezOsoba", "Prezime", "", 25, this), vOsobaPub.prezOsoba);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), vOsobaPub.JMBAG);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifStrucniNaziv", "Stručni naziv", "", 5, this), vOsobaPub.sifStrucniNaziv);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifMatUstanova", "Matična ustanova", "", 5, this), vOsobaPub.sifMatUstanova);
		simpleLayoutAddNewline();
	}
}
