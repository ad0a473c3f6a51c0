/*
 * Read-only grid of exam records, newest period first, then by subject and JMBAG. Rows carry the
 * student's name and the subject name through the attached stud and pred paths. The wrapper is
 * built before the fields bind to it, and isActionPermittedRoot refuses insert, update and delete.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.IspitWrapper;

/**
 * Lista ispita (lista okvira IspitFrame).
 */
public class IspitListaForm extends GridForm {

	protected IspitWrapper ispit;

	public IspitListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ispit/studVU/stud|/ispit/rok/pred");
		setWrapper(ispit = new IspitWrapper("ispit", null, null, null, rwec));
		// When the database model is PDS, rows are read from the ispitZaPDS view instead of the
		// default select name, as in the single-record exam form.
		if (IspitWrapper.getDbModel().equals(IspitWrapper.PDS))
			ispit.getTable().setSelectName("ispitZaPDS");
		// Beyond the wrapper, only the surname, first name and subject name are fetched, matching
		// the two attached paths.
		setFetchFields(new Object[] { ispit, ispit.studVU.stud.prezStud, ispit.studVU.stud.imeStud, ispit.rok.pred.nazPred });
		// DESC on datumRok puts the latest periods first; subject and JMBAG ascend within a
		// period.
		ispit.setOrderBy(new WrapperField[] { ispit.datumRok, ispit.sifPred, ispit.JMBAG },
				new String[] { "DESC", "ASC", "ASC" });
	}

	/**
	 * Columns appear in the order they are added: student, subject, period, attempt, grades, exam
	 * date, institution.
	 */
	public void setDefaultFormFields() {
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, ispit.JMBAG);

		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 20, this);
		addFormField(prezStudFF, ispit.studVU.stud.prezStud);

		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 15, this);
		addFormField(imeStudFF, ispit.studVU.stud.imeStud);

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, ispit.sifPred);

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this);
		addFormField(nazPredFF, ispit.rok.pred.nazPred);

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, ispit.datumRok);

		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, ispit.oznVrstaRok);

		FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Izlazak", "", 3, this);
		addFormField(rbrIzlazFF, ispit.rbrIzlaz);

		FormField sifOcjenaPismeniFF = new TextFormField("F.sifOcjenaPismeni", "Ocjena pismenog", "", 2, this);
		addFormField(sifOcjenaPismeniFF, ispit.sifOcjenaPismeni);

		FormField sifOcjenaUsmeniFF = new TextFormField("F.sifOcjenaUsmeni", "Ocjena", "", 2, this);
		addFormField(sifOcjenaUsmeniFF, ispit.sifOcjenaUsmeni);

		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 7, this);
		addFormField(datumIspitFF, ispit.datumIspit);

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, ispit.sifVU);
	}

	/**
	 * This compares against the inherited constants UNESI, IZMIJENI and OBRISI rather than literal
	 * labels; other actions fall to the base form.
	 */
	@Override
	protected boolean isActionPermittedRoot(String action) {
		// pregled: ispiti se ne unose, ne mijenjaju i ne brišu
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
