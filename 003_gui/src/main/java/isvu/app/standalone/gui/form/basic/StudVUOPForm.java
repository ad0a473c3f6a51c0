/*
 * Single-record form over a student's basic data (institution, JMBAG, old registry number, e-mail)
 * that only fetches and selects. isActionPermittedRoot refuses the edit, insert and delete actions
 * by their labels and hands every other action to the superclass.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StudVUOPWrapper;

/**
 * Student na visokom učilištu (osnovni podaci: JMBAG, učilište, stari matični broj, e-pošta);
 * samo za dohvat i odabir.
 */
public class StudVUOPForm extends FreeForm {

	protected StudVUOPWrapper studVU;

	public StudVUOPForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper gets no expand constraint and no order-by call.
		setWrapper(studVU = new StudVUOPWrapper("studVUOP", null, null, null, null));
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), studVU.sifVU);
		simpleLayoutAddNewline();
		// Each newline puts the next field on its own line.
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), studVU.JMBAG);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.mbrStudStari", "Stari mat. broj", "", 10, this), studVU.mbrStudStari);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.eMailStud", "E-pošta", "", 40, this), studVU.eMailStud);
		simpleLayoutAddNewline();
		// predmet kojim okvir koji otvara odabir ograničava studente (samo za prikaz uvjeta)
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), studVU.sifPred, false);
	}

	protected boolean isActionPermittedRoot(String action) {
		// Compares against the full label text, function key included; any other label falls
		// through to the superclass. A null action throws here, because equals is called on it.
		if (action.equals("Izmijeni (F9)") || action.equals("Unesi (F8)") || action.equals("Obriši (F3)"))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
