/*
 * Free form over StudWrapper for a student's personal data: JMBAG, name, date of birth, sex and
 * place of birth, with the place name read from the attached mjesto. simpleLayoutAddNewline lays
 * the fields out in four rows. The wrapper is built before the fields that bind to it.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StudWrapper;

/**
 * Osobni podaci studenta (JMBAG, ime i prezime, datum i mjesto rođenja); lookup studenta po JMBAG-u.
 */
public class StudOPForm extends FreeForm {

	protected StudWrapper stud;

	public StudOPForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaches both the student and the student's place, so mjesto.nazMjesto is available to
		// fetch and show.
		rwec.setAttachPattern("/stud|/stud/mjesto");
		setWrapper(stud = new StudWrapper(rwec));
		stud.setDefaultOrderBy();
		// The fetch list pairs the whole student row with the place name, the one bound field
		// outside StudWrapper's own columns.
		setFetchFields(new Object[] { stud, stud.mjesto.nazMjesto });
	}

	public void setDefaultFormFields() {
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, stud.JMBAG);
		simpleLayoutAddNewline();

		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 20, this);
		addFormField(imeStudFF, stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 25, this);
		addFormField(prezStudFF, stud.prezStud);
		simpleLayoutAddNewline();

		FormField datRodjFF = new TextFormField("F.datRodj", "Datum rođenja", "", 10, this);
		addFormField(datRodjFF, stud.datRodj);
		FormField spolFF = new TextFormField("F.spol", "Spol", "", 1, this);
		addFormField(spolFF, stud.spol);
		simpleLayoutAddNewline();

		FormField oznDrzavaRodjFF = new TextFormField("F.oznDrzavaRodj", "Mjesto rođenja", "", 3, this);
		addFormField(oznDrzavaRodjFF, stud.oznDrzavaRodj);
		// The country and postal code fields are short, and all but the first are unlabelled, so
		// tooltips tell the user what each one holds.
		oznDrzavaRodjFF.setDefaultToolTip("Oznaka države rođenja");
		FormField postOznRodjFF = new TextFormField("F.postOznRodj", "", "", 12, this);
		addFormField(postOznRodjFF, stud.postOznRodj);
		postOznRodjFF.setDefaultToolTip("Poštanska oznaka mjesta rođenja");
		FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto", "", "", 30, this);
		addFormField(mjestoNazMjestoFF, stud.mjesto.nazMjesto);
		simpleLayoutAddNewline();
	}
}
