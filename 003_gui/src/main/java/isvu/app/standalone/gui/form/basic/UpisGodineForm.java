/*
 * Builds a single-record form for one student's year enrolment. The constructor creates the
 * enrolment wrapper first. It then binds text and combo-box fields to the enrolment's own columns
 * and to columns of related records reached through it: institution, student, study record,
 * funding basis, enrolment indicator and centre. Last, it calls addToForm. The wrapper has to
 * exist before any field is built, because every addFormField call reads a column from upisGodine.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.UpisGodineWrapper;

public class UpisGodineForm extends FreeForm {
	/**
	 * Assigned in setDefaultWrapper and passed to setWrapper in the same statement, so the form
	 * and these field bindings use one wrapper instance.
	 */
	protected UpisGodineWrapper upisGodine;

	public UpisGodineForm(FormFrame frame) {
		super(frame);
	    // Order matters: setDefaultFormFields dereferences upisGodine, which stays null until
	    // setDefaultWrapper runs, and addToForm comes only after every field has been added.
	    setDefaultWrapper();
	    setDefaultFormFields();
	    addToForm();
	}

	public void setDefaultWrapper() {
	    setWrapper(upisGodine = new UpisGodineWrapper());
		upisGodine.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// ff holds more than one combo box in turn, so each setUpdateEnabled call on it has to
		// come before ff is reassigned.
		FormField ff, sifUpGodFF,
			sifVUFF, nazVUFF, JMBAGFF, akGodinaFF;

		sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 4, this);
		addFormField(sifUpGodFF, upisGodine.sifUpGod, false);

		sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, upisGodine.studVU.sifVU);
		sifVUFF.setUpdateEnabled(false);

		// The empty label lets this name sit beside the code field above, which carries the
		// caption; surname, funding description, indicator description and centre name are paired
		// with their code fields the same way.
		nazVUFF = new TextFormField("F.nazOrgJed", "", "", 38, this);
		addFormField(nazVUFF, upisGodine.studVU.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
		addFormField(JMBAGFF, upisGodine.JMBAG);
		JMBAGFF.setUpdateEnabled(false);

		akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, upisGodine.akGodina);
		akGodinaFF.setUpdateEnabled(false);

        FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava vrijede do", "", 6, this);
		addFormField(datPravaDoFF, upisGodine.studStudijVU.datPravaDo);
        // The date comes from the related study record, and unlike the institution, JMBAG and
        // academic-year fields it is explicitly enabled for both update and input.
        datPravaDoFF.setUpdateEnabled(true);
		datPravaDoFF.setInputEnabled(true);
        simpleLayoutAddNewline();

        FormField imeStudFF = new TextFormField("F.imeStud", "Ime i prezime", "", 17, this);
        addFormField(imeStudFF, upisGodine.studVU.stud.imeStud);

        FormField prezStudFF = new TextFormField("F.prezStud", "", "", 19, this);
        addFormField(prezStudFF, upisGodine.studVU.stud.prezStud);

        simpleLayoutAddNewline();

		FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Temelj financiranja studija", "", 2, this);
		addFormField(sifTemeljFinFF, upisGodine.sifTemeljFin);

		FormField opisTemeljFinFF = new TextFormField("F.opisTemeljFin", "", "", 20, this);
		addFormField(opisTemeljFinFF, upisGodine.temeljFinStudij.opisTemeljFin);

        simpleLayoutAddNewline();

		FormField sifIndUpisFF = new TextFormField("F.sifIndUpis", "Indikator upisa", "", 2, this);
		addFormField(sifIndUpisFF, upisGodine.sifIndUpis);

		FormField opisIndUpisFF = new TextFormField("F.opisIndUpis", "", "", 9, this);
		addFormField(opisIndUpisFF, upisGodine.indUpis.opisIndUpis);

		// The same 1-to-6 interval supplies the stored values and the display values, so each
		// teaching year is shown as its own number, with 1 preselected.
		ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.nastGodina",
				"Nastavna godina", "", 1, ComboBoxFormField.intervalToValues(1, 6),
				ComboBoxFormField.intervalToValues(1, 6), "1", false, this);
		addFormField(ff, upisGodine.nastGodina);
		ff.setUpdateEnabled(false);

		addFormField(new TextFormField("F.oznCentarVU", "Centar visokog učilišta", "", 2, this), upisGodine.oznCentarVU);
		addFormField(new TextFormField("F.nazCentarVU", "", "", 10, this), upisGodine.centarVU.nazCentarVU);
		simpleLayoutAddNewline();
		
		// Codes and display texts are paired by index, so D shows as Da and N as Ne, and N is the
		// default.
		String[] values2 = {"D", "N"};
		String[] displayValues2 = {"Da", "Ne"};
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
				"Paralelan studij", "", 1, values2, displayValues2, "N", false, this), upisGodine.paralelniStudij);

		addFormField(new TextFormField("F.datUpis", "Datum upisa", "", 6, this), upisGodine.datUpis);

		String[] values4 = {"K", "S"};
		String[] displayValues4 = {"Klasično", "Preko studomata"};
		ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinUpisa", "Način upisa",
				"", 9,	values4, displayValues4, "K", true, this);
		addFormField(ff, upisGodine.nacinUpisa, false);
		// Only K and S are offered here, while the list form's combo for the same column adds a
		// third code.
		ff.setUpdateEnabled(false);

		String[] values5 = {"D", "N"};
		String[] displayValues5 = {"Da", "Ne"};
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.obavioSve",
				"Upis obavljen u cijelosti", "", 1, values5, displayValues5, "D", false, this), upisGodine.obavioSve);	
	}
}
