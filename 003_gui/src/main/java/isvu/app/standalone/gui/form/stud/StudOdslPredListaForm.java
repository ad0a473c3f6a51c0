/*
 * Read-only lookup grid of students on a course. Each row joins the student's name, the course
 * name and the enrolment status description to the keys of StudOdslPredWrapper. The expand
 * pattern, fetch list and bound fields all name the same three nested paths, so a new nested
 * column follows that pattern in each.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudOdslPredWrapper;

/**
 * Lista studenata koji su odslušali predmet (imaju pravo polaganja ispita iz predmeta). Koristi
 * se kao lookup lista za odabir studenta na predmetu.
 */
public class StudOdslPredListaForm extends GridForm {

	/** Wrapper za odslušane predmete studenata */
	protected StudOdslPredWrapper studOdslPred;

	public StudOdslPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three attached paths: the student under studVU, the course, and the enrolment status.
		rwec.setAttachPattern("/studOdslPred/studVU/stud|/studOdslPred/pred|/studOdslPred/statUpPred");
		setWrapper(studOdslPred = new StudOdslPredWrapper(rwec));
		studOdslPred.setOrderBy(new WrapperField[] {
			studOdslPred.studVU.stud.prezStud,
			studOdslPred.studVU.stud.imeStud});
		// Sorting is by surname and then first name. The fetch list adds the nested name, course
		// and status fields to the root row.
		setFetchFields(new Object[] {
			studOdslPred,
			studOdslPred.studVU.stud.imeStud,
			studOdslPred.studVU.stud.prezStud,
			studOdslPred.pred.nazPred,
			studOdslPred.statUpPred.opisStatUpPred});
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(ff, studOdslPred.JMBAG);
		ff = new TextFormField("F.imeStud", "Ime", "", 15, this);
		addFormField(ff, studOdslPred.studVU.stud.imeStud);
		ff = new TextFormField("F.prezStud", "Prezime", "", 20, this);
		addFormField(ff, studOdslPred.studVU.stud.prezStud);
		ff = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(ff, studOdslPred.sifPred);
		ff = new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this);
		addFormField(ff, studOdslPred.pred.nazPred);
		ff = new TextFormField("F.sifStatUpPred", "", "", 2, this);
		// The status code is bound with false, true while its description gets the visible label,
		// the same split used for sifVU below.
		addFormField(ff, studOdslPred.sifStatUpPred, false, true);
		ff = new TextFormField("F.opisStatUpPred", "Status upisa predmeta", "", 20, this);
		addFormField(ff, studOdslPred.statUpPred.opisStatUpPred);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, studOdslPred.sifVU, false, true);
	}

	/**
	 * Lista služi samo za pregled i odabir.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// Only these three actions are refused, and every other action keeps the parent's rule.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
