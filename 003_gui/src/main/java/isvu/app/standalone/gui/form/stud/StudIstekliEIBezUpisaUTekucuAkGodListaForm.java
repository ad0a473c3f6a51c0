/*
 * Read-only grid of students, bound to StudIstekliEIBezUpisaUTekucuAkGodWrapper. It shows JMBAG,
 * name, electronic identity and its status, and every one of these except JMBAG is reached through
 * studVU. Rows are sorted by surname and then first name, several rows can be selected at once,
 * and insert, update and delete are refused.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudIstekliEIBezUpisaUTekucuAkGodWrapper;

/**
 * Lista studenata visokog učilišta kojima je elektronički identitet istekao prije više od 90
 * dana, a nemaju upis u tekuću akademsku godinu. Odabranim studentima okvir traži brisanje
 * elektroničkog identiteta.
 */
public class StudIstekliEIBezUpisaUTekucuAkGodListaForm extends GridForm {

	/** Wrapper za studente s isteklim elektroničkim identitetom */
	protected StudIstekliEIBezUpisaUTekucuAkGodWrapper studIstekliEI;

	public StudIstekliEIBezUpisaUTekucuAkGodListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// Lets the user pick several students at once for the frame's action.
		setMultiSelectionAllowed(true);
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/studIstekliEIBezUpisaUTekucuAkGod/studVU/stud");
		setWrapper(studIstekliEI = new StudIstekliEIBezUpisaUTekucuAkGodWrapper(rwec));
		studIstekliEI.setOrderBy(new WrapperField[] {
			studIstekliEI.studVU.stud.prezStud,
			studIstekliEI.studVU.stud.imeStud});
		// Besides the name fields, the two identity fields of studVU are fetched, matching the
		// columns bound below.
		setFetchFields(new Object[] {
			studIstekliEI,
			studIstekliEI.studVU.stud.imeStud,
			studIstekliEI.studVU.stud.prezStud,
			studIstekliEI.studVU.AAIkorisnickaOznaka,
			studIstekliEI.studVU.virtualIDstatus});
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(ff, studIstekliEI.JMBAG);
		ff = new TextFormField("F.imeStud", "Ime", "", 15, this);
		addFormField(ff, studIstekliEI.studVU.stud.imeStud);
		ff = new TextFormField("F.prezStud", "Prezime", "", 20, this);
		addFormField(ff, studIstekliEI.studVU.stud.prezStud);
		ff = new TextFormField("F.AAIkorisnickaOznaka", "Elektronički identitet", "", 25, this);
		addFormField(ff, studIstekliEI.studVU.AAIkorisnickaOznaka);
		ff = new TextFormField("F.virtualIDstatus", "Status", "", 2, this);
		addFormField(ff, studIstekliEI.studVU.virtualIDstatus);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		// The institution code has no label and is bound with the extra flags false, true, as the
		// key fields are in other lists of this package.
		addFormField(ff, studIstekliEI.sifVU, false, true);
	}

	/**
	 * Lista služi samo za pregled i odabir studenata.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// Only these three action names are refused, and every other one goes to the parent's
		// rule. A null action throws NullPointerException at equals.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
