/*
 * Lists the students barred from the exam of the header's subject-delivery component, with their
 * enrolment status. The student's names and the status description come through joins, and rows
 * are ordered by surname and first name. The six header key fields are bound with (false, false).
 * JMBAG and the status code are bound editable, and the joined name and description columns with
 * (true, false). No validation or row hooks are overridden, so stored rows go through the GridForm
 * defaults only.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.ZabranaIzlPredWrapper;

/**
 * Studenti kojima je zabranjen izlazak na ispit komponente izvedbe predmeta glave, sa statusom
 * upisa predmeta.
 */
public class ZabranaIzlPredListaForm extends GridForm {

	protected ZabranaIzlPredWrapper zabranaIzlPred;

	public ZabranaIzlPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// The header path is also the first attached join in setDefaultWrapper.
		disableCheckAreaNode("/zabranaIzlPred/zabranaIzlPredGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The student join gives first and last name, and the statUpPred join gives the status
		// description in the fetch list.
		rwec.setAttachPattern("/zabranaIzlPred/zabranaIzlPredGlava|/zabranaIzlPred/studVU/stud|/zabranaIzlPred/statUpPred");
		setWrapper(zabranaIzlPred = new ZabranaIzlPredWrapper("zabranaIzlPred", null, null, null, rwec));
		zabranaIzlPred.setOrderBy(new WrapperField[] { zabranaIzlPred.studVU.stud.prezStud,
				zabranaIzlPred.studVU.stud.imeStud });
		setFetchFields(new Object[] { zabranaIzlPred, zabranaIzlPred.studVU.stud.imeStud,
				zabranaIzlPred.studVU.stud.prezStud, zabranaIzlPred.statUpPred.opisStatUpPred });
	}

	public void setDefaultFormFields() {
		// These six fields repeat the header's key: institution, subject, delivery, component,
		// academic year and semester.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, zabranaIzlPred.sifVU, false, false);
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, zabranaIzlPred.sifPred, false, false);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Rbr. izvedbe", "", 2, this);
		addFormField(rbrIzvedbaFF, zabranaIzlPred.rbrIzvedba, false, false);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Rbr. komponente", "", 2, this);
		addFormField(rbrKompIzvPredFF, zabranaIzlPred.rbrKompIzvPred, false, false);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, zabranaIzlPred.akGodina, false, false);
		FormField rbrElUAkGodFF = new TextFormField("F.rbrElUAkGod", "Semestar", "", 1, this);
		addFormField(rbrElUAkGodFF, zabranaIzlPred.rbrElUAkGod, false, false);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		// JMBAG is the only student column edited. The names below are read through studVU/stud.
		addFormField(JMBAGFF, zabranaIzlPred.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
		addFormField(imeStudFF, zabranaIzlPred.studVU.stud.imeStud, true, false);
		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 15, this);
		addFormField(prezStudFF, zabranaIzlPred.studVU.stud.prezStud, true, false);
		FormField sifStatUpPredFF = new TextFormField("F.sifStatUpPred", "Status upisa predmeta", "", 2, this);
		// The status code is edited directly. Its description comes from the statUpPred join and
		// is bound as a display column.
		addFormField(sifStatUpPredFF, zabranaIzlPred.sifStatUpPred);
		FormField opisStatUpPredFF = new TextFormField("F.opisStatUpPred", "Opis statusa", "", 15, this);
		addFormField(opisStatUpPredFF, zabranaIzlPred.statUpPred.opisStatUpPred, true, false);
	}
}
