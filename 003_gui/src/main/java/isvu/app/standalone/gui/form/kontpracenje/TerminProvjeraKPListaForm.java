/*
 * Grid of sittings for one assessment. Seven key columns identify the assessment, and each row
 * then adds its slot code, date, times, hall, examiner and a published-schedule switch. Two
 * subqueries turn the hall code and the examiner code into readable text. mozeReportProvjera tells
 * callers whether a schedule printout can be made from the fetched rows.
 */
package isvu.app.standalone.gui.form.kontpracenje;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.kontpracenje.TerminProvjeraKPWrapper;

/**
 * Termini provjere kontinuiranog praćenja: datum i vrijeme, dvorana, nastavnik koji provodi
 * provjeru i oznaka objave rasporeda studenata po terminu. Ključ provjere (sedam polja) puni veza
 * s listom provjera; šifru termina dodjeljuje baza.
 */
public class TerminProvjeraKPListaForm extends GridForm {

	protected TerminProvjeraKPWrapper terminProvjeraKP;

	protected CharField oznDvorana;
	/**
	 * Despite its Java name, this column is registered as prezImeOsoba and holds surname and first
	 * name together.
	 */
	protected CharField prezOsoba;

	public TerminProvjeraKPListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(terminProvjeraKP = new TerminProvjeraKPWrapper("terminProvjeraKP", null, null, null, null));
		oznDvorana = new CharField(terminProvjeraKP, "oznDvorana", "Dvorana", "", 10, 0, true, true);
		oznDvorana.setSqlExpressionSubquery(
				"(SELECT dvorana.oznDvorana FROM dvorana WHERE dvorana.sifDvorana = --table--.sifDvorana)");
		terminProvjeraKP.addWrapperField(oznDvorana);
		prezOsoba = new CharField(terminProvjeraKP, "prezImeOsoba", "Nastavnik", "", 50, 0, true, true);
		// Both parts are trimmed before they are joined, so a padded surname 'X   ' and a name 'Y'
		// give 'X Y'. The lookup uses oznOsobaProvjera from this table.
		prezOsoba.setSqlExpressionSubquery("(SELECT TRIM(osoba.prezOsoba) || ' ' || TRIM(osoba.imeOsoba) FROM osoba"
				+ " WHERE osoba.oznOsoba = --table--.oznOsobaProvjera)");
		terminProvjeraKP.addWrapperField(prezOsoba);
		// Rows are ordered by date and then start time, and sifTerminProvjeraKP decides between
		// sittings that start at the same time.
		terminProvjeraKP.setOrderBy(new WrapperField[] { terminProvjeraKP.datumProvjera, terminProvjeraKP.satOd,
				terminProvjeraKP.sifTerminProvjeraKP });
		// Both computed columns are listed with the wrapper so that they come back with each row.
		setFetchFields(new Object[] { terminProvjeraKP, oznDvorana, prezOsoba });
	}

	public void setDefaultFormFields() {
		// The seven columns down to rbrOdrzProvjera form the assessment key, and all of them use
		// the false, true pair.
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), terminProvjeraKP.sifPred, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), terminProvjeraKP.akGodina, false, true);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), terminProvjeraKP.rbrIzvedba, false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this), terminProvjeraKP.rbrElUstNast, false,
				true);
		addFormField(new TextFormField("F.sifVrProvjera", "Vrsta provjere", "", 3, this), terminProvjeraKP.sifVrProvjera,
				false, true);
		addFormField(new TextFormField("F.rbrVrProvjera", "Rbr. provjere", "", 3, this), terminProvjeraKP.rbrVrProvjera,
				false, true);
		addFormField(new TextFormField("F.rbrOdrzProvjera", "Rbr. održavanja", "", 3, this),
				terminProvjeraKP.rbrOdrzProvjera, false, true);

		// The slot code takes true, false, the same pair used by the two computed columns below.
		addFormField(new TextFormField("F.sifTerminProvjeraKP", "Termin", "Šifra termina", 6, this),
				terminProvjeraKP.sifTerminProvjeraKP, true, false);
		addFormField(new TextFormField("F.datumProvjera", "Datum", "", 10, this), terminProvjeraKP.datumProvjera);
		addFormField(new TextFormField("F.satOd", "Od", "Početak (hh:mm)", 5, this), terminProvjeraKP.satOd);
		addFormField(new TextFormField("F.satDo", "Do", "Završetak (hh:mm)", 5, this), terminProvjeraKP.satDo);
		addFormField(new TextFormField("F.sifDvorana", "Dvorana", "Šifra dvorane", 5, this), terminProvjeraKP.sifDvorana);
		addFormField(new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 10, this), oznDvorana, true, false);
		addFormField(new TextFormField("F.oznOsobaProvjera", "Nastavnik", "Oznaka nastavnika koji provodi provjeru", 5,
				this), terminProvjeraKP.oznOsobaProvjera);
		addFormField(new TextFormField("F.prezImeOsoba", "Prezime i ime", "", 25, this), prezOsoba, true, false);
		// The form-field name objavaRasporeda differs from the column it binds,
		// objavaRaspProvjera; the field stores D or N and starts at N.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.objavaRasporeda", "Raspored objavljen", "", 3,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", true, this),
				terminProvjeraKP.objavaRaspProvjera);
	}

	/**
	 * Raspored provjere ispisuje se iz dohvaćenih termina: lista mora biti u stabilnom stanju i
	 * imati termine.
	 */
	public boolean mozeReportProvjera() {
		// All four checks must hold: the state machine must be stable and in data state, the form
		// must not be disabled, and the cursor must have at least one row, so an empty fetch gives
		// false.
		return getFsa().isStableState() && getFsa().isDataState() && !getFormFsa().isDisabled()
				&& getDbCursor().getRowCount() > 0;
	}
}
