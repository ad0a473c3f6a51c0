/*
 * Grid for entering oral exam results for the applications of one exam period. The constructor
 * builds the wrapper, binds and lays out the fields, excludes the header and oral-schedule nodes
 * from the check area, and loads the grade lookup. Editing a row first copies the examiner from
 * the row above when the row has none. After the update, the typed local grade is turned into a
 * grade code, or the change is rejected. Insert and delete are not offered.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.ispit.OcjenaUtils;
import isvu.db.wrapper.ispit.IspitEvidUsmWrapper;

import java.sql.SQLException;

/**
 * Evidencija rezultata usmenog ispita: prijave ispita roka glave (visoko učilište, datum roka)
 * s terminom usmenog u koji je student raspoređen; upisuju se ispitivač, datum ispita i ocjena
 * usmenog (lokalna ocjena visokog učilišta, iz koje se određuje šifra ocjene). Prijave se ovdje
 * ne unose ni brišu.
 */
public class IspitEvidUsmListaForm extends GridForm {

	protected IspitEvidUsmWrapper ispit;
	/**
	 * Grade lookup, loaded once in the constructor and used by afterUpdateRowCheck to turn a local
	 * grade into a grade code.
	 */
	private final OcjenaUtils ocjenaUtils = new OcjenaUtils();

	public IspitEvidUsmListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/ispitEvidUsm/evidPIspitGlava");
		disableCheckAreaNode("/ispitEvidUsm/studRaspUsmeni");
		// A failed load is only reported; the form is still built.
		try {
			ocjenaUtils.initialize();
		} catch (SQLException e) {
			setMessage(e);
		}
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching the header, the student, the subject, the examiner's person and the oral term
		// lets names, time and room be shown beside each application.
		rwec.setAttachPattern("/ispitEvidUsm/evidPIspitGlava|/ispitEvidUsm/studVU/stud|/ispitEvidUsm/pred"
				+ "|/ispitEvidUsm/osobaUstU/osoba|/ispitEvidUsm/studRaspUsmeni/terminUsmeni");
		setWrapper(ispit = new IspitEvidUsmWrapper(rwec));
		ispit.setOrderBy(new WrapperField[] { ispit.pred.nazPred, ispit.studVU.stud.prezStud, ispit.studVU.stud.imeStud });
		setFetchFields(new Object[] { ispit, ispit.studVU.stud.imeStud, ispit.studVU.stud.prezStud, ispit.pred.nazPred,
				ispit.osobaUstU.osoba.imeOsoba, ispit.osobaUstU.osoba.prezOsoba,
				ispit.studRaspUsmeni.terminUsmeni.satIspitOd, ispit.studRaspUsmeni.terminUsmeni.sifDvorana });
	}

	public void setDefaultFormFields() {
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 8, this);
		addFormField(datumRokFF, ispit.datumRok, false);
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, ispit.sifVU, false, false);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šif. pred.", "", 4, this);
		addFormField(sifPredFF, ispit.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 12, this);
		addFormField(nazPredFF, ispit.pred.nazPred);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, ispit.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
		addFormField(imeStudFF, ispit.studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 15, this);
		addFormField(prezStudFF, ispit.studVU.stud.prezStud);
		FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this);
		addFormField(rbrIzlazFF, ispit.rbrIzlaz, true, false);
		// The exit number is shown but cannot be changed on an existing row.
		rbrIzlazFF.setUpdateEnabled(false);

		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 8, this);
		addFormField(datumIspitFF, ispit.datumIspit);
		FormField satIspitOdFF = new TextFormField("F.satIspitOd", "Vrijeme", "", 5, this);
		addFormField(satIspitOdFF, ispit.studRaspUsmeni.terminUsmeni.satIspitOd, true, false);
		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this);
		addFormField(sifDvoranaFF, ispit.studRaspUsmeni.terminUsmeni.sifDvorana, true, false);

		FormField oznDjelUsmeniFF = new TextFormField("F.oznDjelUsmeni", "Ispitivač", "", 5, this);
		addFormField(oznDjelUsmeniFF, ispit.oznDjelUsmeni);
		FormField imeDjelUsmeniFF = new TextFormField("F.imeDjelUsmeni", "Ime ispitivača", "", 10, this);
		addFormField(imeDjelUsmeniFF, ispit.osobaUstU.osoba.imeOsoba, true, false);
		FormField prezDjelUsmeniFF = new TextFormField("F.prezDjelUsmeni", "Prezime ispitivača", "", 10, this);
		addFormField(prezDjelUsmeniFF, ispit.osobaUstU.osoba.prezOsoba, true, false);

		FormField sifOcjenaUsmeniFF = new TextFormField("F.sifOcjenaUsmeni", "Šifra ocjene usmenog", "", 2, this);
		// The grade code is never typed here; afterUpdateRowCheck sets it from kratOcjenaUsmeni.
		addFormField(sifOcjenaUsmeniFF, ispit.sifOcjenaUsmeni, false, true);
		FormField kratOcjenaUsmeniFF = new TextFormField("F.kratOcjenaUsmeni", "Ocjena", "", 3, this);
		addFormField(kratOcjenaUsmeniFF, ispit.kratOcjenaUsmeni);
	}

	/** Lokalna ocjena retka određuje šifru ocjene usmenog; nepostojeća ocjena se ne upisuje. */
	protected boolean afterUpdateRowCheck() {
		// Clearing the local grade also clears the code, so the two never disagree.
		if (ispit.kratOcjenaUsmeni.isNull()) {
			ispit.sifOcjenaUsmeni.setNull();
			wrapperToForm();
			return true;
		}
		// The formatted text of the local grade is looked up; null means the institution has no
		// such grade.
		Short sifOcjena = ocjenaUtils.vratiECTSOcjenu(ispit.kratOcjenaUsmeni.getFormatted());
		if (sifOcjena == null) {
			setMessage("Ocjena " + ispit.kratOcjenaUsmeni.getFormatted() + " ne postoji na visokom učilištu "
					+ Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
			// Returning false keeps the row change from being accepted, with an alert naming the
			// home institution.
			return false;
		}
		ispit.sifOcjenaUsmeni.setValue(sifOcjena);
		// wrapperToForm pushes the new code back into the grid.
		wrapperToForm();
		return true;
	}

	/** Ispitivač praznog retka prepisuje se iz prethodnog retka. */
	protected void beforeUpdateRow() {
		// Example: the selected row 4 has no examiner and row 3 has one, so row 4 gets row 3's
		// code. Row 0 has no predecessor and is skipped.
		if (ispit.oznDjelUsmeni.isNull() && getSelectedRow() > 0
				&& !isValueNull(getFormField("F.oznDjelUsmeni"), getSelectedRow() - 1)) {
			ispit.oznDjelUsmeni.setValue(getString(getFormField("F.oznDjelUsmeni"), getSelectedRow() - 1));
			try {
				// The copied code is checked against the referenced examiner; an error is only
				// reported, and the copied value stays.
				ispit.checkRefInt(ispit.oznDjelUsmeni);
			} catch (SQLException e) {
				setMessage(e);
			}
			wrapperToForm();
		}
	}

	protected boolean isActionPermittedMD(String action) {
		// Actions are compared by their visible labels: delete and insert are refused, and every
		// other action goes to the base check.
		if (action.equals("Obriši (F3)") || action.equals("Unesi (F8)"))
			return false;
		return super.isActionPermittedMD(action);
	}
}
