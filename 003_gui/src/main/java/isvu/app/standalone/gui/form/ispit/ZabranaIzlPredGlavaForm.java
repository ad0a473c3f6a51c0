/*
 * A single-record form for the header of an exam-attendance ban: institution, subject, delivery
 * and component numbers, academic year and semester. Records are ordered newest year first, then
 * by semester and subject. Before a query and before an insert, the institution code is prefilled
 * from Globals.temUstanova. An insert also gets the current academic year for that institution.
 * Focus then moves to the subject code. Each time the current record changes, afterMove clears the
 * two name fields, looks the names up by code, and pushes the wrapper to the form.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.ispit.ZabranaIzlPredGlavaWrapper;

import java.sql.SQLException;

/**
 * Glava zabrane izlaska na ispit: komponenta izvedbe predmeta (predmet, rbr. izvedbe i komponente)
 * u akademskoj godini i semestru, za koju se u listi navode studenti kojima je izlazak zabranjen.
 */
public class ZabranaIzlPredGlavaForm extends FreeForm {

	protected ZabranaIzlPredGlavaWrapper zabranaIzlPredGlava;
	/** Naziv visokog učilišta i predmeta glave (nisu stupci tablice, čitaju se uz zapis). */
	private final CharField nazVU = new CharField();
	private final CharField nazPred = new CharField();

	public ZabranaIzlPredGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zabranaIzlPredGlava = new ZabranaIzlPredGlavaWrapper("zabranaIzlPredGlava", null, null, null, null));
		// The descending year puts the latest academic year first. Semester and subject then sort
		// ascending within it.
		zabranaIzlPredGlava.setOrderBy(new WrapperField[] { zabranaIzlPredGlava.akGodina, zabranaIzlPredGlava.rbrElUAkGod,
				zabranaIzlPredGlava.sifPred }, new String[] { "DESC", "ASC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, zabranaIzlPredGlava.sifVU);
		// Each name field sits right after its code on the same layout line, and a newline
		// follows.
		addNaziv("F.nazVU", 30, nazVU);
		simpleLayoutAddNewline();

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, zabranaIzlPredGlava.sifPred);
		addNaziv("F.nazPred", 40, nazPred);
		simpleLayoutAddNewline();

		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Rbr. izvedbe", "", 2, this);
		addFormField(rbrIzvedbaFF, zabranaIzlPredGlava.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Rbr. komponente", "", 2, this);
		addFormField(rbrKompIzvPredFF, zabranaIzlPredGlava.rbrKompIzvPred);
		simpleLayoutAddNewline();

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, zabranaIzlPredGlava.akGodina);
		FormField rbrElUAkGodFF = new TextFormField("F.rbrElUAkGod", "Semestar u ak. godini", "", 1, this);
		addFormField(rbrElUAkGodFF, zabranaIzlPredGlava.rbrElUAkGod);
	}

	/** Naziv uz šifru: samo prikaz. */
	private void addNaziv(String naziv, int sirina, CharField polje) {
		FormField ff = new TextFormField(naziv, "", "", sirina, this);
		addFormField(ff, polje);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
		ff.setQueryEnabled(false);
	}

	protected void beforeQuery() {
		// The current institution code is placed in the institution field before the user enters
		// query criteria.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		moveFocus("F.sifPred");
	}

	protected void beforeInsert() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		// The current academic year comes from IsvuFunctions for the institution code taken as an
		// int.
		setValue(getFormField("F.akGodina"), IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue()));
		wrapperToForm();
		moveFocus("F.sifPred");
	}

	/** Uz prikazani zapis čita nazive visokog učilišta i predmeta. */
	protected void afterMove() {
		// Both names are cleared first, so a record with a missing code, or a failed lookup, shows
		// an empty name rather than the previous record's.
		nazVU.setNull();
		nazPred.setNull();
		try {
			// Each lookup runs only when its code is present, binding the code as an Integer
			// parameter and reading the single name column into the matching field.
			if (!zabranaIzlPredGlava.sifVU.isNull())
				Globals.dohvati("SELECT nazOrgJed FROM orgJed WHERE sifOrgJed = ?",
						new Object[] { Integer.valueOf(zabranaIzlPredGlava.sifVU.getIntValue()) }, new WrapperField[] { nazVU });
			if (!zabranaIzlPredGlava.sifPred.isNull())
				Globals.dohvati("SELECT nazPred FROM pred WHERE sifPred = ?",
						new Object[] { Integer.valueOf(zabranaIzlPredGlava.sifPred.getIntValue()) }, new WrapperField[] { nazPred });
		} catch (SQLException e) {
			// A database error is shown as a message. The names already cleared stay empty, and
			// the display refresh below still runs.
			setMessage(e);
		}
		// This runs last so that the freshly read names reach the screen.
		wrapperToForm();
	}
}
