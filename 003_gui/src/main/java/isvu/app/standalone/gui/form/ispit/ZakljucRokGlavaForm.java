/*
 * A single-record header for closing an exam term: subject, term date and type, the closed flag,
 * and four counters. Records are ordered newest term date first, then by subject. The counters are
 * form-owned IntegerFields, not columns. In afterMove, prijaviloUk is recounted from the database
 * for the current subject, date and term type. When the frame is a ZakljucRokMDFrame, refreshing
 * the display is left to the frame's azurirajZakljucRokGlavaForm; otherwise the wrapper is copied
 * to the form directly. The closed flag cannot be entered or updated here.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.ispit.ZakljucRokMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.ispit.ZakljucRokGlavaWrapper;

import java.sql.SQLException;

/**
 * Glava zaključivanja ispitnog roka: predmet, datum i vrsta roka, oznaka zaključanosti te broj
 * prijavljenih studenata i prijavnica za ispis prema parametrima ispisa okvira. Rok se zaključava
 * akcijom okvira, pa se oznaka zaključanosti ne mijenja u formi.
 */
public class ZakljucRokGlavaForm extends FreeForm {

	protected ZakljucRokGlavaWrapper zakljucRokGlava;
	/** Model baze okvira (ZakljucRokMDFrame.STUDENTSKA, ZAVODSKA ili PDS). */
	protected final String dbModel;

	private final IntegerField prijaviloUk = new IntegerField();
	private final IntegerField otisnutiUk = new IntegerField();
	private final IntegerField otisnutiPov = new IntegerField();
	private final IntegerField otisnutiReg = new IntegerField();

	public ZakljucRokGlavaForm(FormFrame frame, String dbModel) {
		super(frame);
		this.dbModel = dbModel;
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zakljucRokGlava = new ZakljucRokGlavaWrapper("zakljucRokGlava", null, null, null, null));
		// The descending date shows the most recent term first. Subject sorts ascending within the
		// same date.
		wrapper.setOrderBy(new WrapperField[] { zakljucRokGlava.datumRok, zakljucRokGlava.sifPred },
				new String[] { "DESC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, zakljucRokGlava.pred.sifVU);
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, zakljucRokGlava.sifPred);
		FormField kratPredFF = new TextFormField("F.predKratPred", "", "Kratica predmeta", 8, this);
		addFormField(kratPredFF, zakljucRokGlava.pred.kratPred);
		FormField nazPredFF = new TextFormField("F.predNazPred", "", "Naziv predmeta", 40, this);
		addFormField(nazPredFF, zakljucRokGlava.pred.nazPred);
		simpleLayoutAddNewline();

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 10, this);
		addFormField(datumRokFF, zakljucRokGlava.datumRok);
		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, zakljucRokGlava.oznVrstaRok);
		FormField opisVrstaRokFF = new TextFormField("F.opisVrstaRok", "", "Opis vrste roka", 20, this);
		addFormField(opisVrstaRokFF, zakljucRokGlava.vrstaRok.opisVrstaRok);
		// The flag is a D/N combo defaulting to N. Because input and update are disabled just
		// below, this form never changes it.
		FormField oznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznZakljuc", "Rok zaključan", "", 4,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", true, this);
		addFormField(oznZakljucFF, zakljucRokGlava.oznZakljuc);
		oznZakljucFF.setUpdateEnabled(false);
		oznZakljucFF.setInputEnabled(false);
		simpleLayoutAddNewline();

		addBrojac("F.prijaviloUk", "Prijavilo ispit", prijaviloUk);
		addBrojac("F.otisnutiUk", "Prijavnica za ispis", otisnutiUk);
		addBrojac("F.otisnutiPov", "od toga pred povjerenstvom", otisnutiPov);
		addBrojac("F.otisnutiReg", "redovnih", otisnutiReg);
		simpleLayoutAddNewline();
	}

	/** Brojač koji puni forma (nije stupac tablice): samo prikaz. */
	private void addBrojac(String naziv, String oznaka, IntegerField polje) {
		FormField ff = new TextFormField(naziv, oznaka, "", 5, this);
		addFormField(ff, polje);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
		ff.setQueryEnabled(false);
	}

	/**
	 * Nakon prikaza zapisa osvježava broj prijavljenih studenata i (preko okvira) broj prijavnica
	 * za ispis.
	 */
	protected void afterMove() {
		// The count is cleared first, so a record without a subject or date shows an empty count
		// rather than the previous record's.
		prijaviloUk.setNull();
		// Both subject and term date must be present before counting. The term type is passed as
		// is.
		if (!zakljucRokGlava.sifPred.isNull() && !zakljucRokGlava.datumRok.isNull()) {
			try {
				// Globals.isPDS selects the table counted: ispitZaPDS when true, ispit otherwise.
				// The single COUNT(*) value lands in prijaviloUk.
				Globals.dohvati("SELECT COUNT(*) FROM " + (Globals.isPDS ? "ispitZaPDS" : "ispit")
						+ " WHERE sifPred = ? AND datumRok = ? AND oznVrstaRok = ?",
						new Object[] { Integer.valueOf(zakljucRokGlava.sifPred.getIntValue()), zakljucRokGlava.datumRok.getDate(),
								zakljucRokGlava.oznVrstaRok.getString() },
						new WrapperField[] { prijaviloUk });
			} catch (SQLException e) {
				// On a database error the message is shown, prijaviloUk stays null, and the
				// display refresh below still runs.
				setMessage(e);
			}
		}
		// Inside a ZakljucRokMDFrame, the frame refreshes this form itself. In any other frame,
		// only the wrapper-to-form copy happens, and the three print counters are not set by this
		// method.
		if (frame instanceof ZakljucRokMDFrame) {
			((ZakljucRokMDFrame) frame).azurirajZakljucRokGlavaForm();
		} else {
			wrapperToForm();
		}
	}
}
