/*
 * Lists the mentors that a staff member from the head form may work with. Each row shows the
 * mentor's code, first name, last name and a D/N flag. The constructor fixes the call order: the
 * wrapper is built first because every form field binds to one of its fields, and addToForm runs
 * last, once all fields exist.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.DjelatDozvMentorWrapper;

/**
 * Lista mentora s čijim podacima djelatnik glave smije raditi (osoba dolazi iz glave);
 * mozeMijenjati 'D' dopušta i izmjenu podataka mentora.
 */
public class DjelatDozvMentorListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper and read by setDefaultFormFields; it stays null until
	 * setDefaultWrapper has run.
	 */
	protected DjelatDozvMentorWrapper djelatDozvMentor;

	public DjelatDozvMentorListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern joins the mentor row under djelatDozvMentor, which supplies imeOsoba and
		// prezOsoba both for display and for ordering.
		rwec.setAttachPattern("/djelatDozvMentor/mentor");
		setWrapper(djelatDozvMentor = new DjelatDozvMentorWrapper(rwec));
		// Rows sort by surname first and then by first name.
		djelatDozvMentor.setOrderBy(new WrapperField[] { djelatDozvMentor.mentor.prezOsoba, djelatDozvMentor.mentor.imeOsoba });
	}

	public void setDefaultFormFields() {
		// ključ glave, ne prikazuje se
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Djelatnik", "", 5, this);
		addFormField(oznOsobaFF, djelatDozvMentor.oznOsoba, false, false);

		FormField oznMentorFF = new TextFormField("F.oznMentor", "Mentor", "", 5, this);
		addFormField(oznMentorFF, djelatDozvMentor.oznMentor);

		FormField imeMentorFF = new TextFormField("F.imeMentor", "Ime", "", 15, this);
		addFormField(imeMentorFF, djelatDozvMentor.mentor.imeOsoba);

		FormField prezMentorFF = new TextFormField("F.prezMentor", "Prezime", "", 24, this);
		addFormField(prezMentorFF, djelatDozvMentor.mentor.prezOsoba);

		// values and displayValues are parallel arrays of equal length, so stored "D" appears as
		// "Da" and "N" as "Ne".
		String[] values = { "D", "N" };
		String[] displayValues = { "Da", "Ne" };
		FormField mozeMijenjatiFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mozeMijenjati",
				"Može mijenjati", "", 4, values, displayValues, "N", true, this);
		addFormField(mozeMijenjatiFF, djelatDozvMentor.mozeMijenjati);
	}
}
