/*
 * Header form for the later recording of exams, showing one student at a higher education
 * institution on four layout rows. Insert, update and delete are refused at root level, so the
 * form is used for querying. Before each query, the institution field is set to the user's home
 * institution and the focus moves to JMBAG.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.NaknEvidGlavaWrapper;

/**
 * Zaglavlje naknadne evidencije (i priznavanja) ispita: student na visokom učilištu. Podaci o
 * studentu se samo dohvaćaju; ispiti se evidentiraju u listama ispod zaglavlja.
 */
public class NaknEvidGlavaForm extends FreeForm {

	/** Wrapper zaglavlja - student na visokom učilištu */
	protected NaknEvidGlavaWrapper naknEvidGlava;

	public NaknEvidGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper is named naknEvidGlava, the same segment that the exam lists disable in
		// their check-area trees. The other four constructor arguments are passed as null.
		setWrapper(naknEvidGlava = new NaknEvidGlavaWrapper("naknEvidGlava", null, null, null, null));
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, naknEvidGlava.sifVU);
		// Each simpleLayoutAddNewline starts a new row, giving four rows: the institution, then
		// JMBAG and local number, then first name and surname, then withdrawal date and e-mail.
		simpleLayoutAddNewline();
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, naknEvidGlava.JMBAG);
		FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni matični broj", "", 12, this);
		addFormField(mbrStudStariFF, naknEvidGlava.mbrStudStari);
		simpleLayoutAddNewline();
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 20, this);
		addFormField(imeStudFF, naknEvidGlava.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 25, this);
		addFormField(prezStudFF, naknEvidGlava.prezStud);
		simpleLayoutAddNewline();
		FormField datIspisFF = new TextFormField("F.datIspis", "Datum ispisa", "", 8, this);
		addFormField(datIspisFF, naknEvidGlava.datIspis);
		FormField eMailStudFF = new TextFormField("F.eMailStud", "E-mail", "", 30, this);
		addFormField(eMailStudFF, naknEvidGlava.eMailStud);
	}

	/**
	 * Studenti se u zaglavlju samo dohvaćaju.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// Each of the three editing actions is refused here. Any other action is decided by the
		// inherited rule.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	/**
	 * Dohvat se ograničava na temeljnu ustanovu korisnika.
	 */
	protected void beforeQuery() {
		// sifVU is filled from Globals.temUstanova before the query runs, so the search includes
		// the user's home institution, and the user starts typing at JMBAG.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		moveFocus(getFormField("F.JMBAG"));
	}
}
