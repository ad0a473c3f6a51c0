/*
 * A grid of the students assigned to a slot of a committee exam (K) or an appeal exam (Ž). Before
 * a row is inserted, afterInsertRowCheck looks up the student's exam registration and copies its
 * term type and institution into the row. A student with no registration is refused. After each
 * insert or delete, StudRaspPismeniListaForm.oznaciRasporedjen sets the assigned flag to D or N.
 * The table it updates, the committee or the appeal registration table, is chosen by the exam type
 * given to the constructor.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.ispit.StudIspitPovTempWrapper;

import java.sql.SQLException;

/**
 * Studenti raspoređeni u termin ispita pred povjerenstvom (K) ili po žalbi (Ž) (studIspitPov).
 * Raspoređivanjem i uklanjanjem studenta ažurira se oznaka raspoređenosti njegove prijave
 * (studZaIspitPov odnosno studZaIspitZalba).
 */
public class StudIspitPovTempListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper. Its key fields feed both the pre-insert lookup and the flag
	 * update.
	 */
	protected StudIspitPovTempWrapper studIspitPovTemp;
	/** Vrsta ispita grupe termina (K ili Ž). */
	protected final String vrstaIspita;

	public StudIspitPovTempListaForm(FormFrame frame, String vrstaIspita, String title) {
		super(frame, title);
		this.vrstaIspita = vrstaIspita;
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// The check-area tree is built first, and then the slot node is disabled.
		disableCheckAreaNode("/studIspitPovTemp/terminIspitPov");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three paths attach the slot, the student through the exam's student-institution link,
		// and the subject through the exam's term.
		rwec.setAttachPattern("/studIspitPovTemp/terminIspitPov|/studIspitPovTemp/ispit/studVU/stud"
				+ "|/studIspitPovTemp/ispit/rok/pred");
		setWrapper(studIspitPovTemp = new StudIspitPovTempWrapper(rwec));
		// Students are listed by surname, then by first name.
		studIspitPovTemp.setOrderBy(new WrapperField[] { studIspitPovTemp.ispit.studVU.stud.prezStud,
				studIspitPovTemp.ispit.studVU.stud.imeStud });
		setFetchFields(new Object[] { studIspitPovTemp, studIspitPovTemp.ispit.sifVU,
				studIspitPovTemp.ispit.oznVrstaRok, studIspitPovTemp.ispit.studVU.stud.imeStud,
				studIspitPovTemp.ispit.studVU.stud.prezStud, studIspitPovTemp.ispit.rok.pred.nazPred });
	}

	public void setDefaultFormFields() {
		FormField sifTerminIspitPovFF = new TextFormField("F.sifTerminIspitPov", "Termin", "", 5, this);
		addFormField(sifTerminIspitPovFF, studIspitPovTemp.sifTerminIspitPov, false, false);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studIspitPovTemp.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
		addFormField(imeStudFF, studIspitPovTemp.ispit.studVU.stud.imeStud, true, false);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 15, this);
		addFormField(prezStudFF, studIspitPovTemp.ispit.studVU.stud.prezStud, true, false);
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, studIspitPovTemp.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 20, this);
		addFormField(nazPredFF, studIspitPovTemp.ispit.rok.pred.nazPred, true, false);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 8, this);
		addFormField(datumRokFF, studIspitPovTemp.datumRok);
		FormField ispitSifVUFF = new TextFormField("F.ispitSifVU", "Visoko učilište", "", 5, this);
		// Bound to the institution of the joined exam record, not to the row's own sifVU, which
		// afterInsertRowCheck fills.
		addFormField(ispitSifVUFF, studIspitPovTemp.ispit.sifVU, false, false);
	}

	/**
	 * Vrsta roka i visoko učilište retka prepisuju se iz prijave ispita studenta prije upisa;
	 * student bez prijave ispita za predmet i rok ne raspoređuje se.
	 */
	protected boolean afterInsertRowCheck() {
		// Until the student, subject and date are all filled, no lookup is made and the row is let
		// through.
		if (studIspitPovTemp.JMBAG.isNull() || studIspitPovTemp.sifPred.isNull() || studIspitPovTemp.datumRok.isNull())
			return true;
		CharField oznVrstaRok = new CharField();
		IntegerField sifVU = new IntegerField();
		try {
			// One exam registration is matched by student, subject and date. If there is none, an
			// alert names all three and the row is refused.
			if (!Globals.dohvati("SELECT oznVrstaRok, sifVU FROM ispit WHERE JMBAG = ? AND sifPred = ? AND datumRok = ?",
					new Object[] { studIspitPovTemp.JMBAG.getString(), Integer.valueOf(studIspitPovTemp.sifPred.getIntValue()),
							studIspitPovTemp.datumRok.getDate() }, new WrapperField[] { oznVrstaRok, sifVU })) {
				setMessage("Student " + studIspitPovTemp.JMBAG.getFormatted() + " nije prijavio ispit iz predmeta "
						+ studIspitPovTemp.sifPred.getFormatted() + " u roku " + studIspitPovTemp.datumRok.getFormatted() + ".",
						Message.ALERT);
				return false;
			}
		} catch (SQLException e) {
			// A database error is shown on the form and the row is refused.
			setMessage(e);
			return false;
		}
		// The copy happens only after a successful lookup. It fills the row's own term type and
		// institution.
		studIspitPovTemp.oznVrstaRok.setValue(oznVrstaRok.getString());
		studIspitPovTemp.sifVU.setValue(sifVU.getIntValue());
		return true;
	}

	protected void afterInsertRow() {
		// After an insert, the student's registration for this subject and term is marked as
		// assigned (D).
		StudRaspPismeniListaForm.oznaciRasporedjen(this, tablicaPrijava(), studIspitPovTemp.JMBAG,
				studIspitPovTemp.sifPred, studIspitPovTemp.datumRok, "D");
	}

	protected void afterDeleteRow() {
		// After a delete, the same registration is marked as unassigned again (N).
		StudRaspPismeniListaForm.oznaciRasporedjen(this, tablicaPrijava(), studIspitPovTemp.JMBAG,
				studIspitPovTemp.sifPred, studIspitPovTemp.datumRok, "N");
	}

	private String tablicaPrijava() {
		// Example: a form built with K updates studZaIspitPov. One built with the Ž type, or any
		// other value, updates studZaIspitZalba.
		return "K".equals(vrstaIspita) ? "studZaIspitPov" : "studZaIspitZalba";
	}
}
