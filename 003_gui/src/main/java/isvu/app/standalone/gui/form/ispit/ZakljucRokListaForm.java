/*
 * Lists each student's exam in the term being closed, ordered by surname, first name and JMBAG.
 * The constructor initialises OcjenaUtils once; a database error there is shown as a message, and
 * the form is still built. Before insert or update, postaviOcjenuUsmenog turns the typed local
 * oral-grade label into a grade code through ocjenaUtils, or refuses the row. An insert then calls
 * the database procedure odrediRbrIzlaz to fill the attempt number, and only after that defers to
 * the superclass check.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.ispit.OcjenaUtils;
import isvu.db.wrapper.ispit.ZakljucRokListaWrapper;

import java.sql.SQLException;

/**
 * Ispiti studenata na roku koji se zaključuje: ocjena pismenog dijela, datum usmenog ispita,
 * ocjena usmenog (upisuje se lokalnom oznakom ocjene ustanove) i ispitivač. Redni broj izlaska
 * novog zapisa određuje procedura odrediRbrIzlaz.
 */
public class ZakljucRokListaForm extends GridForm {

	protected ZakljucRokListaWrapper ispit;
	/**
	 * The lookup object is used by every insert and update check, so it is created with the form
	 * and initialised in the constructor.
	 */
	private final OcjenaUtils ocjenaUtils = new OcjenaUtils();

	public ZakljucRokListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		try {
			ocjenaUtils.initialize();
		} catch (SQLException e) {
			setMessage(e);
		}
	}

	public void setDefaultWrapper() {
		setWrapper(ispit = new ZakljucRokListaWrapper());
		wrapper.setOrderBy(new WrapperField[] { ispit.studVU.stud.prezStud, ispit.studVU.stud.imeStud, ispit.JMBAG });
	}

	public void setDefaultFormFields() {
		// The four term-key fields are bound with false, while the student and grade fields below
		// use the one-argument form.
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), ispit.sifVU, false);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), ispit.sifPred, false);
		addFormField(new TextFormField("F.datumRok", "Datum roka", "", 10, this), ispit.datumRok, false);
		addFormField(new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this), ispit.oznVrstaRok, false);

		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), ispit.JMBAG);
		addFormField(new TextFormField("F.prezStud", "Prezime", "", 16, this), ispit.studVU.stud.prezStud);
		addFormField(new TextFormField("F.imeStud", "Ime", "", 12, this), ispit.studVU.stud.imeStud);
		FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Izlazak", "Redni broj izlaska na ispit", 3, this);
		addFormField(rbrIzlazFF, ispit.rbrIzlaz);
		// The attempt number cannot be typed, because afterInsertRowCheck fills it from the
		// procedure.
		rbrIzlazFF.setInputEnabled(false);
		rbrIzlazFF.setUpdateEnabled(false);

		FormField ocjenaPFF = new TextFormField("F.kratOcjenaPismeni", "Ocj. pism.", "Ocjena pismenog dijela", 4, this);
		addFormField(ocjenaPFF, ispit.kratOcjenaPismeni);
		// The written grade is shown but never entered or updated in this grid.
		ocjenaPFF.setInputEnabled(false);
		ocjenaPFF.setUpdateEnabled(false);
		addFormField(new TextFormField("F.oznDjelPismeni", "Ispravljač", "", 5, this), ispit.oznDjelPismeni);
		addFormField(new TextFormField("F.datumIspit", "Datum usm.", "Datum usmenog ispita", 10, this), ispit.datumIspit);
		addFormField(new TextFormField("F.kratOcjenaUsmeni", "Ocj. usm.", "Ocjena usmenog dijela (oznaka ustanove)", 4,
				this), ispit.kratOcjenaUsmeni);
		// The grade code is bound with false and is set only by postaviOcjenuUsmenog from the
		// typed label.
		addFormField(new TextFormField("F.sifOcjenaUsmeni", "Šifra ocjene", "", 2, this), ispit.sifOcjenaUsmeni, false);
		addFormField(new TextFormField("F.oznDjelUsmeni", "Ispitivač", "", 5, this), ispit.oznDjelUsmeni);
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.ispitVazi", "Vrijedi", "Ispit vrijedi", 3,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "D", true, this), ispit.ispitVazi);
		// The complaint combo has the single value D and no default, so a new row leaves it null
		// unless Da is chosen.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.oznReklam", "Reklam.", "Reklamacija uvažena", 3,
				new String[] { "D" }, new String[] { "Da" }, null, false, this), ispit.oznReklam);
	}

	/**
	 * Lokalna oznaka ocjene usmenog pretvara se u šifru ocjene; nepoznata oznaka odbija redak.
	 */
	private boolean postaviOcjenuUsmenog() {
		// A missing or blank label clears the grade code and accepts the row, so the oral grade
		// can be removed.
		if (ispit.kratOcjenaUsmeni.isNull() || ispit.kratOcjenaUsmeni.getString().trim().length() == 0) {
			ispit.sifOcjenaUsmeni.setNull();
			return true;
		}
		// The label is passed to vratiECTSOcjenu untrimmed. A null result means the label is
		// unknown for the institution.
		Short sif = ocjenaUtils.vratiECTSOcjenu(ispit.kratOcjenaUsmeni.getString());
		if (sif == null) {
			// The message shows the trimmed label and the current institution's name from
			// Globals.temUstanova.
			setMessage("Ocjena " + ispit.kratOcjenaUsmeni.getString().trim() + " ne postoji na visokom učilištu "
					+ Globals.temUstanova.nazOrgJed.getString().trim(), Message.ALERT);
			return false;
		}
		ispit.sifOcjenaUsmeni.setValue(sif.intValue());
		return true;
	}

	protected boolean afterUpdateRowCheck() {
		// The && short-circuits, so the superclass check runs only when the grade label converts
		// or is blank.
		return postaviOcjenuUsmenog() && super.afterUpdateRowCheck();
	}

	protected boolean afterInsertRowCheck() {
		// The grade is converted first, so an unknown label refuses the insert before the
		// procedure is called.
		if (!postaviOcjenuUsmenog()) return false;
		try {
			// JMBAG, subject code and term date are passed to the procedure, and its single result
			// is written into rbrIzlaz before the row is stored.
			Globals.dohvati("EXECUTE PROCEDURE odrediRbrIzlaz(?, ?, ?)",
					new Object[] { ispit.JMBAG.getString(), Integer.valueOf(ispit.sifPred.getIntValue()), ispit.datumRok.getDate() },
					new WrapperField[] { ispit.rbrIzlaz });
		} catch (SQLException e) {
			// If the procedure fails, the message is shown and the insert is refused, so no row is
			// stored without an attempt number from this path.
			setMessage(e);
			return false;
		}
		return super.afterInsertRowCheck();
	}
}
