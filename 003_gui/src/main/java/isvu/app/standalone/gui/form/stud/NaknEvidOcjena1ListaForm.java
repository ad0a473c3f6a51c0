/*
 * Grid of exams recorded later, narrowed to exam-period type 'N'. It adds examiner code,
 * examiner's first name and surname, academic degree, title and exam date to the columns inherited
 * from NaknEvid1ListaForm. After an update or a delete commits, it asks the enclosing
 * NaknEvidOcjenaMDFrame to refetch all its forms, so the sibling list in that frame is reread as
 * well.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.frame.stud.NaknEvidOcjenaMDFrame;

/**
 * Lista naknadno evidentiranih ispita studenta (ispiti vrste roka 'N').
 */
public class NaknEvidOcjena1ListaForm extends NaknEvid1ListaForm {

	public NaknEvidOcjena1ListaForm(FormFrame frame, String title) {
		super(frame, title);
	}

	public void setDefaultWrapper() {
		super.setDefaultWrapper();
		// The parent's setDefaultWrapper sets no predefined where part, so this is the whole fixed
		// condition. --table-- is put in place of this wrapper's table in the generated query.
		naknEvid1.getQBEManager().setPredefinedWherePart(" --table--.oznVrstaRok = 'N' ");
		naknEvid1.setLongName("Naknadno evidentirani ispiti");
	}

	public void setDefaultFormFields() {
		super.setDefaultFormFields();

		FormField oznDjelUsmeniFF = new TextFormField("F.oznDjelUsmeni", "Ispitivač", "", 6, this);
		// Examiner and exam date are added with true, true, unlike the joined name, degree and
		// title columns, which are added with the two-argument call.
		addFormField(oznDjelUsmeniFF, naknEvid1.oznDjelUsmeni, true, true);
		FormField imeDjelUsmeniFF = new TextFormField("F.imeDjelUsmeni", "Ime", "", 10, this);
		addFormField(imeDjelUsmeniFF, naknEvid1.osobaUstU.osoba.imeOsoba);
		FormField prezDjelUsmeniFF = new TextFormField("F.prezDjelUsmeni", "Prezime", "", 10, this);
		addFormField(prezDjelUsmeniFF, naknEvid1.osobaUstU.osoba.prezOsoba);
		FormField osobaKratAkStupFF = new TextFormField("F.osobaKratAkStup", "Akademski stupanj", "", 2, this);
		addFormField(osobaKratAkStupFF, naknEvid1.osobaUstU.osoba.akStup.kratAkStup);
		FormField osobaNazZvanjeFF = new TextFormField("F.osobaNazZvanje", "Zvanje", "", 2, this);
		addFormField(osobaNazZvanjeFF, naknEvid1.osobaUstU.zvanje.nazZvanje);
		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 4, this);
		addFormField(datumIspitFF, naknEvid1.datumIspit, true, true);
	}

	/**
	 * Izmjena ispita mijenja i listu neevidentiranih ispita, pa se osvježavaju obje liste.
	 */
	protected void afterUpdatePostCommitPostEvent() {
		((NaknEvidOcjenaMDFrame) frame).refetchAllForms();
	}

	/**
	 * The cast requires the form to sit inside a NaknEvidOcjenaMDFrame; in any other frame it
	 * throws ClassCastException.
	 */
	protected void afterDeletePostCommit() {
		((NaknEvidOcjenaMDFrame) frame).refetchAllForms();
	}
}
