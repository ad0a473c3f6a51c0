/*
 * Shows one postgraduate student at a higher education institution, with the student's name and
 * the institution's name, as a header used only for lookups. Once all fields are bound, every
 * field except the institution code and JMBAG is made read-only, and the insert, update and delete
 * actions are refused. Rows are sorted by institution, surname and first name, with JMBAG last to
 * break ties between equal names.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudentVUPDSWrapper;

/**
 * Student poslijediplomskog studija na visokom učilištu kao glava popisa njegovih mentora i
 * savjetnika; služi samo za dohvat studenta.
 */
public class StudentVUPDSGlavaZaMentoreForm extends FreeForm {

	protected StudentVUPDSWrapper studentVUPDS;

	public StudentVUPDSGlavaZaMentoreForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/studentVUPDS|/studentVUPDS/stud|/studentVUPDS/orgJed|/studentVUPDS/orgJed/genOrgJed");
		setWrapper(studentVUPDS = new StudentVUPDSWrapper(rwec));
		wrapper.setOrderBy(new WrapperField[] { studentVUPDS.sifVU, studentVUPDS.stud.prezStud, studentVUPDS.stud.imeStud,
				studentVUPDS.JMBAG });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), studentVUPDS.sifVU);
		addFormField(new TextFormField("F.orgJedNazOrgJed", "", "Naziv visokog učilišta", 40, this),
				studentVUPDS.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), studentVUPDS.JMBAG);
		addFormField(new TextFormField("F.imeStud", "Ime", "", 15, this), studentVUPDS.stud.imeStud);
		addFormField(new TextFormField("F.prezStud", "Prezime", "", 20, this), studentVUPDS.stud.prezStud);
		simpleLayoutAddNewline();
		// Runs after every addFormField call, so it covers all the fields above; a field added
		// after this loop would stay editable. The map values come back as Object, hence the cast.
		for (Object o : getFormFields().values()) {
			FormField ff = (FormField) o;
			if (!ff.getName().equals("F.JMBAG") && !ff.getName().equals("F.sifOrgJed")) ff.setInputEnabled(false);
		}
	}

	/** Student se ovdje samo dohvaća; unos, izmjena i brisanje rade se u okviru studenta. */
	protected boolean isActionPermittedRoot(String action) {
		// Matches the exact action labels, including the key shown in parentheses; any other
		// action, or a relabelled one, falls through to the superclass.
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)")) return false;
		return super.isActionPermittedRoot(action);
	}
}
