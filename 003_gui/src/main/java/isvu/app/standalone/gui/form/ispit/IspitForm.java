/*
 * Read-only view of student exam records, one at a time: student, subject, period, examiners, and
 * written and oral grades. The wrapper is built first. Fields are then bound to it in layout
 * order, with simpleLayoutAddNewline closing each line. isActionPermittedRoot refuses insert,
 * update and delete. Before a query the institution code is preset and focus moves to the student
 * field.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.ispit.IspitWrapper;

/**
 * Pregled ispita studenata: student, predmet, rok, izlazak, ispitivači i ocjene pismenog i
 * usmenog dijela. Ispiti se ovdje samo dohvaćaju (evidentiraju se u okvirima evidencije ispita).
 */
public class IspitForm extends FreeForm {

	protected IspitWrapper ispit;

	public IspitForm(FormFrame frame) {
		super(frame);
		// The wrapper must exist before setDefaultFormFields, because every field binds to one of
		// its columns.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching the student, the subject, the period type and both examiners' persons supplies
		// the names and descriptions shown next to the codes.
		rwec.setAttachPattern("/ispit/studVU/stud|/ispit/rok/pred|/ispit/rok/vrstaRok|/ispit/osobaUstP/osoba|/ispit/osobaUstU/osoba");
		setWrapper(ispit = new IspitWrapper("ispit", null, null, null, rwec));
		// za pds varijantu koristi se poseban pogled ispita
		if (IspitWrapper.getDbModel().equals(IspitWrapper.PDS))
			ispit.getTable().setSelectName("ispitZaPDS");
		// najnoviji rokovi prvi
		ispit.setOrderBy(new WrapperField[] { ispit.datumRok, ispit.sifPred, ispit.JMBAG },
				new String[] { "DESC", "ASC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, ispit.sifVU);
		// Each simpleLayoutAddNewline ends one visual row; fields added between two calls share a
		// row.
		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
		addFormField(JMBAGFF, ispit.JMBAG);
		JMBAGFF.setDefaultToolTip("JMBAG");

		// Name fields have empty labels and rely on tooltips, so they read as continuations of the
		// labelled code field before them.
		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF, ispit.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");

		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 20, this);
		addFormField(prezStudFF, ispit.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, ispit.sifPred);
		sifPredFF.setDefaultToolTip("Šifra");

		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 37, this);
		addFormField(nazPredFF, ispit.rok.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, ispit.datumRok);

		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, ispit.oznVrstaRok);

		FormField opisVrstaRokFF = new TextFormField("F.opisVrstaRok", "", "", 15, this);
		addFormField(opisVrstaRokFF, ispit.rok.vrstaRok.opisVrstaRok);
		simpleLayoutAddNewline();

		FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Izlazak na ispit", "", 3, this);
		addFormField(rbrIzlazFF, ispit.rbrIzlaz);

		FormField ispitVaziFF = new TextFormField("F.ispitVazi", "Ispit vrijedi", "", 2, this);
		addFormField(ispitVaziFF, ispit.ispitVazi);
		simpleLayoutAddNewline();

		// Written part: the examiner code, examiner surname, grade code and complaint flag share
		// one row. The oral part below mirrors it, with the exam date in place of the complaint
		// flag.
		FormField oznDjelPismeniFF = new TextFormField("F.oznDjelPismeni", "Pismeni ispit", "", 5, this);
		addFormField(oznDjelPismeniFF, ispit.oznDjelPismeni);
		oznDjelPismeniFF.setDefaultToolTip("Ispitivač");

		FormField prezDjelPismeniFF = new TextFormField("F.prezDjelPismeni", "", "", 20, this);
		addFormField(prezDjelPismeniFF, ispit.osobaUstP.osoba.prezOsoba);
		prezDjelPismeniFF.setDefaultToolTip("Prezime ispitivača");

		FormField sifOcjenaPismeniFF = new TextFormField("F.sifOcjenaPismeni", "Ocjena", "", 2, this);
		addFormField(sifOcjenaPismeniFF, ispit.sifOcjenaPismeni);

		FormField oznReklamFF = new TextFormField("F.oznReklam", "Reklamacija", "", 2, this);
		addFormField(oznReklamFF, ispit.oznReklam);
		simpleLayoutAddNewline();

		FormField oznDjelUsmeniFF = new TextFormField("F.oznDjelUsmeni", "Usmeni ispit", "", 5, this);
		addFormField(oznDjelUsmeniFF, ispit.oznDjelUsmeni);
		oznDjelUsmeniFF.setDefaultToolTip("Ispitivač");

		FormField prezDjelUsmeniFF = new TextFormField("F.prezDjelUsmeni", "", "", 20, this);
		addFormField(prezDjelUsmeniFF, ispit.osobaUstU.osoba.prezOsoba);
		prezDjelUsmeniFF.setDefaultToolTip("Prezime ispitivača");

		FormField sifOcjenaUsmeniFF = new TextFormField("F.sifOcjenaUsmeni", "Ocjena", "", 2, this);
		addFormField(sifOcjenaUsmeniFF, ispit.sifOcjenaUsmeni);

		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 7, this);
		addFormField(datumIspitFF, ispit.datumIspit);
		simpleLayoutAddNewline();
	}

	/**
	 * Only insert, update and delete are refused, matched by label; any other action is decided by
	 * the base form.
	 */
	@Override
	protected boolean isActionPermittedRoot(String action) {
		// pregled: ispiti se ne unose, ne mijenjaju i ne brišu
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)"))
			return false;
		return super.isActionPermittedRoot(action);
	}

	@Override
	public void beforeQuery() {
		// Presetting sifVU from Globals.temUstanova puts the home institution into the query
		// criteria, and wrapperToForm then shows it.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		// Focus lands on JMBAG, the first field after the institution.
		moveFocus(getFormField("F.JMBAG"));
	}
}
