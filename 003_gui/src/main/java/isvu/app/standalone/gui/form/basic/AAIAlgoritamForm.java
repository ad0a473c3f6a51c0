/*
 * Edit form for one AAI algorithm record, with code, description and algorithm kind each on its
 * own line. The constructor binds the wrapper before it creates the fields, because every
 * addFormField call reads a member of AAIAlgoritam, which is null until setDefaultWrapper assigns
 * it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.AAIAlgoritamWrapper;

/**
 * Forma za održavanje šifarnika algoritama za AAI. Vrsta algoritma 1 generira identifikator
 * korisnika (UID), a 2 prvi dio mail adrese (kao što ih nudi forma parametara ustanove za AAI).
 */
public class AAIAlgoritamForm extends FreeForm {

	protected AAIAlgoritamWrapper AAIAlgoritam;

	public AAIAlgoritamForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(AAIAlgoritam = new AAIAlgoritamWrapper("AAIAlgoritam", null, null, null, null));
		AAIAlgoritam.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifAAIAlgoritamFF = new TextFormField("F.sifAAIAlgoritam", "Šifra algoritma", "", 6, this);
		addFormField(sifAAIAlgoritamFF, AAIAlgoritam.sifAAIAlgoritam);
		simpleLayoutAddNewline();

		FormField opisFF = new TextFormField("F.opis", "Opis algoritma", "", 50, this);
		addFormField(opisFF, AAIAlgoritam.opis);
		simpleLayoutAddNewline();

		// The two arrays pair by index, so value 1 shows as UID generation and 2 as mail-prefix
		// generation. They must keep the same length and order, and the default passed below is 1.
		String[] values = { "1", "2" };
		String[] displayValues = { "Generiranje UID-a", "Generiranje prvog dijela maila" };
		FormField vrAlgoritamFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrAlgoritam", "Vrsta algoritma", "", 20,
				values, displayValues, "1", false, this);
		addFormField(vrAlgoritamFF, AAIAlgoritam.vrAlgoritam);
		simpleLayoutAddNewline();
	}
}
