/*
 * Shows totals for the displayed student's passed courses, computed from the session table
 * _polozPredTemp: the course count, the total hours, the number of grades counted in the average,
 * and the average itself. sumaSvihPodataka fills the four wrapper fields with one aggregate query
 * and copies them to the form. The standard search and edit actions are refused, so the form holds
 * only what that method last computed.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.studopcipodaci.UkupniPodaciTempWrapper;

import java.sql.SQLException;

/**
 * Ukupni podaci o položenim predmetima prikazanog studenta (iz _polozPredTemp): broj predmeta,
 * ukupno sati i prosjek ocjena predmeta koji ulaze u prosjek.
 */
public class UkupniPodaciTempForm extends FreeForm {

	protected UkupniPodaciTempWrapper ukupniPodaciTemp;

	public UkupniPodaciTempForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper only holds the four computed values; it is not bound to a query of the form.
		setWrapper(ukupniPodaciTemp = new UkupniPodaciTempWrapper("ukupniPodaciTemp", null, null, null, null));
	}

	public void setDefaultFormFields() {
		FormField brojPredmetaFF = new TextFormField("F.brojPredmeta", "Položenih predmeta", "", 4, this);
		addFormField(brojPredmetaFF, ukupniPodaciTemp.brojPredmeta);
		simpleLayoutAddSpaces(3);
		FormField ukupnoSatiFF = new TextFormField("F.ukupnoSati", "Ukupno sati", "", 6, this);
		addFormField(ukupnoSatiFF, ukupniPodaciTemp.ukupnoSati);
		simpleLayoutAddNewline();
		// brojOcjena holds how many grades count toward the average, not a grade value.
		FormField brojOcjenaFF = new TextFormField("F.brojOcjena", "Ocjena u prosjeku", "", 4, this);
		addFormField(brojOcjenaFF, ukupniPodaciTemp.brojOcjena);
		simpleLayoutAddSpaces(3);
		FormField prosjekOcjenaFF = new TextFormField("F.prosjekOcjena", "Prosjek ocjena", "", 6, this);
		addFormField(prosjekOcjenaFF, ukupniPodaciTemp.prosjekOcjena);
		simpleLayoutAddNewline();
	}

	/**
	 * Zbraja podatke svih položenih predmeta iz _polozPredTemp i prikazuje ih; u prosjek ulaze
	 * brojčane ocjene predmeta s oznakom ulaziProsjek = 'D'.
	 */
	public void sumaSvihPodataka() {
		try {
			// Only rows with ulaziProsjek = 'D' and a grade of '2' to '5' enter the last two
			// columns. Every row still counts in COUNT(*) and SUM(satiUkupno). AVG skips the NULL
			// that the CASE gives other rows. Example: grades 5, 4 and 3 marked D plus one D row
			// with a different grade give brojPredmeta 4, brojOcjena 3 and prosjekOcjena 4.000.
			DbStatement.executeSelectIntoAndRelease(
					"SELECT COUNT(*), SUM(satiUkupno)"
					+ ", SUM(CASE WHEN ulaziProsjek = 'D' AND kratOcjena IN ('2', '3', '4', '5') THEN 1 ELSE 0 END)"
					+ ", AVG(CASE WHEN ulaziProsjek = 'D' AND kratOcjena IN ('2', '3', '4', '5') THEN CAST(kratOcjena AS DECIMAL(5,3)) END)"
					+ " FROM _polozPredTemp",
					new WrapperField[] { ukupniPodaciTemp.brojPredmeta, ukupniPodaciTemp.ukupnoSati, ukupniPodaciTemp.brojOcjena, ukupniPodaciTemp.prosjekOcjena });
		} catch (SQLException e) {
			// On error the wrapper is cleared, so no totals from an earlier student remain.
			ukupniPodaciTemp.clearWrapperFields();
			setMessage(e);
		}
		// The form is refreshed whether or not the query failed.
		wrapperToForm();
	}

	/**
	 * Podaci se samo prikazuju: nema dohvata, unosa, izmjene ni brisanja.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// The four standard actions are refused, so sumaSvihPodataka is the only source of data.
		if (action.equals(DOHVATI) || action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
