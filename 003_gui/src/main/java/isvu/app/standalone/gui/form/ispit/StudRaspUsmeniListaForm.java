/*
 * Shows, as a grid, the students assigned to one oral-exam slot, ordered by surname and then first
 * name. Student names and the subject name are fetched through joined paths. After each inserted
 * row, afterInsertRow passes the row's JMBAG, subject and term date with "D" to
 * StudRaspPismeniListaForm.oznaciRasporedjen for the table "studZaUsmeni". After each deleted row,
 * afterDeleteRow passes the same values with "N". The constructor must build the wrapper before
 * the fields, because every field binds to a member of studRaspUsmeni.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudRaspUsmeniWrapper;

/**
 * Studenti raspoređeni u termin usmenog ispita (studRaspUsmeni). Raspoređivanjem i
 * uklanjanjem studenta iz termina ažurira se oznaka raspoređenosti (daRasp) prijave studenta
 * za usmeni (studZaUsmeni), po kojoj okvir nudi neraspoređene studente.
 */
public class StudRaspUsmeniListaForm extends GridForm {

	protected StudRaspUsmeniWrapper studRaspUsmeni;

	public StudRaspUsmeniListaForm(FormFrame frame, String title) {
		super(frame, title);
		// setDefaultWrapper has to run first: until it does, studRaspUsmeni is null and
		// setDefaultFormFields would fail on its first member access.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/studRaspUsmeni/terminUsmeni");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The three attached paths are the joins that the order-by and fetch fields reach through:
		// the slot, the student through ispit/studVU/stud, and the subject through ispit/rok/pred.
		rwec.setAttachPattern("/studRaspUsmeni/terminUsmeni|/studRaspUsmeni/ispit/studVU/stud"
				+ "|/studRaspUsmeni/ispit/rok/pred");
		setWrapper(studRaspUsmeni = new StudRaspUsmeniWrapper(rwec));
		studRaspUsmeni.setOrderBy(new WrapperField[] { studRaspUsmeni.ispit.studVU.stud.prezStud,
				studRaspUsmeni.ispit.studVU.stud.imeStud });
		// The fetch list holds the whole row plus the joined columns that only the grid shows:
		// institution code, student first and last name, and subject name.
		setFetchFields(new Object[] { studRaspUsmeni, studRaspUsmeni.ispit.sifVU,
				studRaspUsmeni.ispit.studVU.stud.imeStud, studRaspUsmeni.ispit.studVU.stud.prezStud,
				studRaspUsmeni.ispit.rok.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifTerminUsmeniFF = new TextFormField("F.sifTerminUsmeni", "Termin", "", 5, this);
		// Slot and institution codes are bound with (false, false). Every joined display column
		// below is bound with (true, false). JMBAG, subject and term date use the two-argument
		// form.
		addFormField(sifTerminUsmeniFF, studRaspUsmeni.sifTerminUsmeni, false, false);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studRaspUsmeni.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
		addFormField(imeStudFF, studRaspUsmeni.ispit.studVU.stud.imeStud, true, false);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 15, this);
		addFormField(prezStudFF, studRaspUsmeni.ispit.studVU.stud.prezStud, true, false);
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, studRaspUsmeni.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 20, this);
		addFormField(nazPredFF, studRaspUsmeni.ispit.rok.pred.nazPred, true, false);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 8, this);
		addFormField(datumRokFF, studRaspUsmeni.datumRok);
		FormField ispitSifVUFF = new TextFormField("F.ispitSifVU", "Visoko učilište", "", 5, this);
		addFormField(ispitSifVUFF, studRaspUsmeni.ispit.sifVU, false, false);
	}

	protected void afterInsertRow() {
		// JMBAG, subject code and term date identify the student's oral-exam registration row. "D"
		// is passed once the row has been stored.
		StudRaspPismeniListaForm.oznaciRasporedjen(this, "studZaUsmeni", studRaspUsmeni.JMBAG, studRaspUsmeni.sifPred,
				studRaspUsmeni.datumRok, "D");
	}

	protected void afterDeleteRow() {
		// The delete hook passes the same key with "N", so removing a student reverses the value
		// that the insert hook wrote.
		StudRaspPismeniListaForm.oznaciRasporedjen(this, "studZaUsmeni", studRaspUsmeni.JMBAG, studRaspUsmeni.sifPred,
				studRaspUsmeni.datumRok, "N");
	}
}
