/*
 * Grid of students placed in one assessment slot. Each row holds the slot key and a JMBAG, and two
 * subqueries on stud fill in the surname and first name. Those two names drive the sort.
 */
package isvu.app.standalone.gui.form.kontpracenje;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.kontpracenje.StudRaspProvjeraKPWrapper;

/**
 * Studenti raspoređeni u termin provjere kontinuiranog praćenja. Termin puni veza s listom
 * termina; student se bira iz popisa prijavljenih ili upisanih studenata (okvir ne nudi studente
 * već raspoređene u neki termin iste provjere).
 */
public class StudRaspProvjeraKPListaForm extends GridForm {

	protected StudRaspProvjeraKPWrapper studRaspProvjeraKP;

	protected CharField prezStud;
	protected CharField imeStud;

	public StudRaspProvjeraKPListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(studRaspProvjeraKP = new StudRaspProvjeraKPWrapper("studRaspProvjeraKP", null, null, null, null));
		prezStud = new CharField(studRaspProvjeraKP, "prezStud", "Prezime", "", 40, 0, true, true);
		// Both subqueries look up stud by the row's JMBAG; imeStud repeats the same pattern below.
		prezStud.setSqlExpressionSubquery("(SELECT stud.prezStud FROM stud WHERE stud.JMBAG = --table--.JMBAG)");
		studRaspProvjeraKP.addWrapperField(prezStud);
		imeStud = new CharField(studRaspProvjeraKP, "imeStud", "Ime", "", 40, 0, true, true);
		imeStud.setSqlExpressionSubquery("(SELECT stud.imeStud FROM stud WHERE stud.JMBAG = --table--.JMBAG)");
		studRaspProvjeraKP.addWrapperField(imeStud);
		// JMBAG breaks ties, so two students with the same surname and first name still sort in a
		// fixed order.
		studRaspProvjeraKP.setOrderBy(new WrapperField[] { prezStud, imeStud, studRaspProvjeraKP.JMBAG });
		setFetchFields(new Object[] { studRaspProvjeraKP, prezStud, imeStud });
	}

	public void setDefaultFormFields() {
		// The slot key uses the false, true flag pair, as the key columns do on the other lists
		// here.
		addFormField(new TextFormField("F.sifTerminProvjeraKP", "Termin", "", 6, this),
				studRaspProvjeraKP.sifTerminProvjeraKP, false, true);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), studRaspProvjeraKP.JMBAG);
		// The name columns take the reverse pair, true, false, which is the pair used here for
		// computed columns.
		addFormField(new TextFormField("F.prezStud", "Prezime", "", 20, this), prezStud, true, false);
		addFormField(new TextFormField("F.imeStud", "Ime", "", 15, this), imeStud, true, false);
	}
}
