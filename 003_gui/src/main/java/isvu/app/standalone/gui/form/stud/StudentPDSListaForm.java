/*
 * Grid of postgraduate students over StudentPDSWrapper, with six labelled columns all read
 * straight from the root wrapper.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.StudentPDSWrapper;

/**
 * Lista studenata poslijediplomskih studija: JMBAG, ime i prezime, nadležno visoko učilište,
 * datum rođenja i OIB.
 */
public class StudentPDSListaForm extends GridForm {

	protected StudentPDSWrapper studentPDS;

	public StudentPDSListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern names only the root path. Name, institution and OIB are fields of the root
		// here, so no nested row is needed.
		rwec.setAttachPattern("/studentPDS");
		setWrapper(studentPDS = new StudentPDSWrapper(rwec));
		studentPDS.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Each field is created inline and added in this order: JMBAG, first name, surname,
		// institution, date of birth, OIB.
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), studentPDS.JMBAG);
		addFormField(new TextFormField("F.imeStud", "Ime", "", 15, this), studentPDS.imeStud);
		addFormField(new TextFormField("F.prezStud", "Prezime", "", 20, this), studentPDS.prezStud);
		addFormField(new TextFormField("F.sifVU", "Nadležno VU", "", 5, this), studentPDS.sifVU);
		addFormField(new TextFormField("F.datRodj", "Datum rođenja", "", 10, this), studentPDS.datRodj);
		addFormField(new TextFormField("F.OIB", "OIB", "", 11, this), studentPDS.OIB);
	}
}
