/*
 * Single-record form for title types: code and name text fields plus a D/N combo box for the
 * teacher flag, all bound to one VrZvanjeWrapper created before the fields.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrZvanjeWrapper;

/**
 * Forma za održavanje šifarnika vrsta zvanja; oznaka nastavnika ('D') kaže da osobe u zvanjima te
 * vrste mogu biti nastavnici (izvođači, mentori, članovi povjerenstava).
 */
public class VrZvanjeForm extends FreeForm {

	protected VrZvanjeWrapper vrZvanje;

	/**
	 * Fields are built after the wrapper because each addFormField call reads a column of
	 * vrZvanje.
	 */
	public VrZvanjeForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrZvanje = new VrZvanjeWrapper("vrZvanje", null, null, null, null));
		vrZvanje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrZvanjeFF = new TextFormField("F.sifVrZvanje", "Šifra vrste zvanja", "", 4, this);
		addFormField(sifVrZvanjeFF, vrZvanje.sifVrZvanje);
		simpleLayoutAddNewline();

		FormField nazVrZvanjeFF = new TextFormField("F.nazVrZvanje", "Naziv vrste zvanja", "", 40, this);
		addFormField(nazVrZvanjeFF, vrZvanje.nazVrZvanje);
		simpleLayoutAddNewline();

		// The two arrays are parallel by index, so the stored value D is shown as Da and N as Ne;
		// the factory also receives N among its arguments, while the list form edits the same
		// column as plain text.
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		FormField oznNastavnikFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznNastavnik", "Nastavničko zvanje", "", 3, valDaNe, dispValDaNe, "N", false, this);
		addFormField(oznNastavnikFF, vrZvanje.oznNastavnik);
		simpleLayoutAddNewline();
	}
}
