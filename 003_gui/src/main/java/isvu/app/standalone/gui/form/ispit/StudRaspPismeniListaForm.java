/*
 * A grid of the students assigned to a written-exam slot. After each insert or delete, it sets the
 * student's daRasp flag in studZaPismeni to D or N. The static oznaciRasporedjen does that update,
 * and the committee and appeal slot list calls it as well with its own table names. Unlike that
 * list, this form has no pre-insert lookup, so a row is written with whatever the user entered.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudRaspPismeniWrapper;

import java.sql.SQLException;

/**
 * Studenti raspoređeni u termin pismenog ispita (studRaspPismeni). Raspoređivanjem i
 * uklanjanjem studenta iz termina ažurira se oznaka raspoređenosti (daRasp) prijave studenta
 * za pismeni (studZaPismeni), po kojoj okvir nudi neraspoređene studente.
 */
public class StudRaspPismeniListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper; its key fields are what oznaciRasporedjen matches against.
	 */
	protected StudRaspPismeniWrapper studRaspPismeni;

	public StudRaspPismeniListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// The check-area tree is built first, and then the slot node is disabled.
		disableCheckAreaNode("/studRaspPismeni/terminPismeni");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/studRaspPismeni/terminPismeni|/studRaspPismeni/ispit/studVU/stud"
				+ "|/studRaspPismeni/ispit/rok/pred");
		setWrapper(studRaspPismeni = new StudRaspPismeniWrapper(rwec));
		// Students are listed by surname, then by first name.
		studRaspPismeni.setOrderBy(new WrapperField[] { studRaspPismeni.ispit.studVU.stud.prezStud,
				studRaspPismeni.ispit.studVU.stud.imeStud });
		setFetchFields(new Object[] { studRaspPismeni, studRaspPismeni.ispit.sifVU,
				studRaspPismeni.ispit.studVU.stud.imeStud, studRaspPismeni.ispit.studVU.stud.prezStud,
				studRaspPismeni.ispit.rok.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifTerminPismeniFF = new TextFormField("F.sifTerminPismeni", "Termin", "", 5, this);
		addFormField(sifTerminPismeniFF, studRaspPismeni.sifTerminPismeni, false, false);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studRaspPismeni.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
		addFormField(imeStudFF, studRaspPismeni.ispit.studVU.stud.imeStud, true, false);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 15, this);
		addFormField(prezStudFF, studRaspPismeni.ispit.studVU.stud.prezStud, true, false);
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, studRaspPismeni.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 20, this);
		addFormField(nazPredFF, studRaspPismeni.ispit.rok.pred.nazPred, true, false);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 8, this);
		addFormField(datumRokFF, studRaspPismeni.datumRok);
		FormField ispitSifVUFF = new TextFormField("F.ispitSifVU", "Visoko učilište", "", 5, this);
		// Shows the institution of the joined exam record and is registered with both flags false,
		// like the slot key.
		addFormField(ispitSifVUFF, studRaspPismeni.ispit.sifVU, false, false);
	}

	protected void afterInsertRow() {
		// After an insert, the student's written-exam registration for this subject and term is
		// marked as assigned.
		oznaciRasporedjen(this, "studZaPismeni", studRaspPismeni.JMBAG, studRaspPismeni.sifPred,
				studRaspPismeni.datumRok, "D");
	}

	protected void afterDeleteRow() {
		// After a delete, the registration is marked as unassigned again.
		oznaciRasporedjen(this, "studZaPismeni", studRaspPismeni.JMBAG, studRaspPismeni.sifPred,
				studRaspPismeni.datumRok, "N");
	}

	/**
	 * Postavlja oznaku raspoređenosti (daRasp) prijave studenta za dio ispita u tablici
	 * prijavljenih (studZaPismeni, studZaUsmeni, studZaIspitPov, studZaIspitZalba).
	 */
	static void oznaciRasporedjen(ClassicForm forma, String tablica, WrapperField JMBAG, WrapperField sifPred,
			WrapperField datumRok, String daRasp) {
		// If any key field is null, nothing is updated and no message is shown.
		if (JMBAG.isNull() || sifPred.isNull() || datumRok.isNull())
			return;
		try {
			// The table name is built into the statement text, and the four values are bound as
			// parameters. The table must therefore have daRasp, JMBAG, sifPred and datumRok
			// columns. Example: deleting a student from a written slot runs an update of
			// studZaPismeni that sets daRasp to N for that student, subject and date.
			Globals.izvrsi("UPDATE " + tablica + " SET daRasp = ? WHERE JMBAG = ? AND sifPred = ? AND datumRok = ?",
					new Object[] { daRasp, JMBAG.getString(), Integer.valueOf(sifPred.getIntValue()), datumRok.getDate() });
		} catch (SQLException e) {
			// The error is shown on the calling form. The insert or delete that triggered the
			// update is not undone here.
			forma.setMessage(e);
		}
	}
}
