/*
 * Free form that looks up one student at an institution through StudVUWrapper. It shows the
 * institution and its name, JMBAG, OIB, local number, name, date of birth and place of birth. The
 * wrapper is built before the fields, since every field binds to a member of studVU. Editing
 * actions are refused, so the form only fetches.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StudVUWrapper;

/**
 * Student na nadležnom visokom učilištu. Forma služi za dohvat studenta (i po mjestu rođenja);
 * nadležno visoko učilište mijenja se akcijom okvira StudNadleznoVUFrame.
 */
public class StudNadleznoVUForm extends FreeForm {

	/** Wrapper za studenta na visokom učilištu */
	protected StudVUWrapper studVU;

	public StudNadleznoVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaches the student's place and the institution, which back
		// studVU.stud.mjesto.nazMjesto and studVU.orgJed.nazOrgJed. The student itself is reached
		// as the leading part of the first path.
		rwec.setAttachPattern("/studVU/stud/mjesto|/studVU/orgJed");
		setWrapper(studVU = new StudVUWrapper(rwec));
		studVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Nadležno visoko učilište", "", 6, this);
		addFormField(sifVUFF, studVU.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, studVU.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studVU.JMBAG);
		FormField OIBFF = new TextFormField("F.OIB", "OIB", "", 11, this);
		addFormField(OIBFF, studVU.stud.OIB);
		FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni matični broj", "", 12, this);
		addFormField(mbrStudStariFF, studVU.mbrStudStari);
		simpleLayoutAddNewline();

		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 20, this);
		addFormField(imeStudFF, studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 25, this);
		addFormField(prezStudFF, studVU.stud.prezStud);
		simpleLayoutAddNewline();

		FormField datRodjFF = new TextFormField("F.datRodj", "Datum rođenja", "", 8, this);
		addFormField(datRodjFF, studVU.stud.datRodj);
		// Place of birth takes three fields on one line: the country code under the label, then
		// the postal code and the place name, both unlabelled.
		FormField oznDrzavaRodjFF = new TextFormField("F.oznDrzavaRodj", "Mjesto rođenja", "", 2, this);
		addFormField(oznDrzavaRodjFF, studVU.stud.oznDrzavaRodj);
		FormField postOznRodjFF = new TextFormField("F.postOznRodj", "", "", 6, this);
		addFormField(postOznRodjFF, studVU.stud.postOznRodj);
		FormField nazMjestoRodjFF = new TextFormField("F.nazMjestoRodj", "", "", 25, this);
		addFormField(nazMjestoRodjFF, studVU.stud.mjesto.nazMjesto);
	}

	/**
	 * Podaci o studentu se ovdje samo dohvaćaju.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// Insert, update and delete are refused by name, and everything else follows the parent
		// class, so the student data can be searched but not changed here.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
