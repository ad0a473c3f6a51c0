/*
 * Shows totals for the displayed student's failed courses, computed from the session table
 * _nepolozPredTemp. sumaSvihPodatakaNepolozPred runs one aggregate query into the two wrapper
 * fields and copies them to the form. All four standard actions, including search, are refused, so
 * that method is the only way the form gets data.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.studopcipodaci.UkupniPodaciNepolozPredTempWrapper;

import java.sql.SQLException;

/**
 * Ukupni podaci o nepoloženim predmetima prikazanog studenta (iz _nepolozPredTemp): broj
 * predmeta i nepoloženih sati.
 */
public class UkupniPodaciNepolozPredTempForm extends FreeForm {

	protected UkupniPodaciNepolozPredTempWrapper ukupniPodaciNepolozPredTemp;

	public UkupniPodaciNepolozPredTempForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper takes a name and four nulls; it is only a holder for the two aggregate
		// values.
		setWrapper(ukupniPodaciNepolozPredTemp = new UkupniPodaciNepolozPredTempWrapper("ukupniPodaciNepolozPredTemp", null, null, null, null));
	}

	public void setDefaultFormFields() {
		FormField brojPredmetaFF = new TextFormField("F.brojPredmeta", "Nepoloženih predmeta", "", 4, this);
		addFormField(brojPredmetaFF, ukupniPodaciNepolozPredTemp.brojPredmeta);
		simpleLayoutAddSpaces(3);
		FormField nepolozenoSatiFF = new TextFormField("F.nepolozenoSati", "Nepoloženo sati", "", 6, this);
		addFormField(nepolozenoSatiFF, ukupniPodaciNepolozPredTemp.nepolozenoSati);
		simpleLayoutAddNewline();
	}

	/**
	 * Zbraja podatke svih nepoloženih predmeta iz _nepolozPredTemp i prikazuje ih.
	 */
	public void sumaSvihPodatakaNepolozPred() {
		try {
			// The two result columns map in order to brojPredmeta and nepolozenoSati. On an empty
			// table, COUNT(*) gives 0 while SUM gives NULL, so the hours field can be empty even
			// though the count shows 0.
			DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*), SUM(nepolozenoSati) FROM _nepolozPredTemp",
					new WrapperField[] { ukupniPodaciNepolozPredTemp.brojPredmeta, ukupniPodaciNepolozPredTemp.nepolozenoSati });
		} catch (SQLException e) {
			// Clearing on error keeps totals from a previous student from staying in the wrapper.
			ukupniPodaciNepolozPredTemp.clearWrapperFields();
			setMessage(e);
		}
		// wrapperToForm sits outside the try, so it runs after both success and failure.
		wrapperToForm();
	}

	/**
	 * Podaci se samo prikazuju: nema dohvata, unosa, izmjene ni brisanja.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// The rule is the same as in the other read-only summary forms: search, insert, update and
		// delete are refused.
		if (action.equals(DOHVATI) || action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
