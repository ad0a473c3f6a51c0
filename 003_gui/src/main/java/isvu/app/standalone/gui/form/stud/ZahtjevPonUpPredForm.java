/*
 * Single-record form for a student's request to re-enrol a course offering in an academic year.
 * The student's first and last names come from the joined studVU/stud records, and the course name
 * from pred. Before a search, the base institution is filled in and focus moves to JMBAG. Before
 * an insert, the current academic year for that institution and today's date are also filled in.
 * Both hooks read Globals.temUstanova, so that object must be set before the form is used.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.basic.ZahtjevPonUpPredWrapper;

import java.util.Date;

/**
 * Zahtjev studenta za ponovni upis predmeta (izvedbe predmeta) u akademskoj godini.
 */
public class ZahtjevPonUpPredForm extends FreeForm {

	/** Wrapper zahtjeva za ponovni upis predmeta */
	protected ZahtjevPonUpPredWrapper zahtjevPonUpPred;

	public ZahtjevPonUpPredForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// studVU/stud reaches the student's names through the student-at-institution record, and
		// pred supplies nazPred.
		rwec.setAttachPattern("/zahtjevPonUpPred/studVU/stud|/zahtjevPonUpPred/pred");
		setWrapper(zahtjevPonUpPred = new ZahtjevPonUpPredWrapper(rwec));
		zahtjevPonUpPred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, zahtjevPonUpPred.sifVU);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, zahtjevPonUpPred.akGodina);
		simpleLayoutAddNewline();
		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
		addFormField(JMBAGFF, zahtjevPonUpPred.JMBAG);
		// The fields with empty labels (first name, surname and, below, the course name) sit on
		// the same row as the code they describe, so the preceding field's label serves for them.
		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF, zahtjevPonUpPred.studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 20, this);
		addFormField(prezStudFF, zahtjevPonUpPred.studVU.stud.prezStud);
		simpleLayoutAddNewline();
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, zahtjevPonUpPred.sifPred);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, zahtjevPonUpPred.rbrIzvedba);
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 35, this);
		addFormField(nazPredFF, zahtjevPonUpPred.pred.nazPred);
		simpleLayoutAddNewline();
		FormField datumZahtjevFF = new TextFormField("F.datumZahtjev", "Datum zahtjeva", "", 8, this);
		addFormField(datumZahtjevFF, zahtjevPonUpPred.datumZahtjev);
	}

	/**
	 * A search starts with the institution already filled in, so the user only has to enter the
	 * student.
	 */
	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		moveFocus(getFormField("F.JMBAG"));
	}

	/**
	 * Novi zahtjev: temeljna ustanova, tekuća akademska godina i današnji datum.
	 */
	protected void beforeInsert() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		// getAktAkGodina takes the institution code as an int, so sifOrgJed must hold a numeric
		// value for getIntValue to read.
		setValue(getFormField("F.akGodina"),
			IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue()));
		// new Date() takes the client machine's current clock, not a database time.
		setValue(getFormField("F.datumZahtjev"), new Date());
		// Focus goes to JMBAG because the institution, year and date are already filled.
		moveFocus(getFormField("F.JMBAG"));
	}
}
