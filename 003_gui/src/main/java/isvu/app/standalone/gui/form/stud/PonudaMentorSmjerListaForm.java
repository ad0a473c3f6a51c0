/*
 * Grid of teachers offered as mentors for one study-structure element in an academic year, ordered
 * by surname and then first name. The header key sifVU, akGodina and sifSmjer is held in
 * unlabelled fields, and the header node of the check-area tree is disabled. When a teacher lookup
 * returns from a grid while this form is in IZMJENA state, each selected teacher is written into
 * its own row instead of copying only the current record.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.common.DoubleHashMap;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.PonudaMentorSmjerWrapper;

import java.sql.SQLException;

/**
 * Nastavnici ponuđeni studentima kao mogući mentori (izbor pomoću studomata) za element strukture
 * studija u akademskoj godini (detalj zaglavlja pravila izbora).
 */
public class PonudaMentorSmjerListaForm extends GridForm {

	/** Wrapper ponuđenih mentora */
	protected PonudaMentorSmjerWrapper ponudaMentorSmjer;

	public PonudaMentorSmjerListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/ponudaMentorSmjer/diplSmjerGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ponudaMentorSmjer/osobaUst/osoba");
		setWrapper(ponudaMentorSmjer = new PonudaMentorSmjerWrapper(rwec));
		// Ordering uses the surname and first name from the attached person row, the same two
		// columns that are added to the fetch list.
		ponudaMentorSmjer.setOrderBy(new WrapperField[] {
			ponudaMentorSmjer.osobaUst.osoba.prezOsoba,
			ponudaMentorSmjer.osobaUst.osoba.imeOsoba});
		setFetchFields(new Object[] {
			ponudaMentorSmjer,
			ponudaMentorSmjer.osobaUst.osoba.imeOsoba,
			ponudaMentorSmjer.osobaUst.osoba.prezOsoba});
	}

	public void setDefaultFormFields() {
		FormField ff;
		// ključ zaglavlja - ne prikazuje se
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, ponudaMentorSmjer.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(ff, ponudaMentorSmjer.akGodina, false, true);
		ff = new TextFormField("F.sifSmjer", "", "", 5, this);
		addFormField(ff, ponudaMentorSmjer.sifSmjer, false, true);

		ff = new TextFormField("F.oznOsoba", "Nastavnik", "", 6, this);
		addFormField(ff, ponudaMentorSmjer.oznOsoba);
		ff = new TextFormField("F.imeOsoba", "Ime", "", 15, this);
		addFormField(ff, ponudaMentorSmjer.osobaUst.osoba.imeOsoba);
		ff = new TextFormField("F.prezOsoba", "Prezime", "", 20, this);
		addFormField(ff, ponudaMentorSmjer.osobaUst.osoba.prezOsoba);
	}

	/**
	 * Iz liste nastavnika (višestruki odabir) u listu se u izmjeni dodaje po jedan redak za svakog
	 * odabranog nastavnika; inače se prenosi samo tekući zapis.
	 */
	public void transferDataFromLookupChild(ClassicForm childForm) {
		// When the lookup is not a grid or this form is not in IZMJENA state, the inherited
		// single-record transfer is used.
		if (!(childForm instanceof GridForm) || fsa.getState() != Fsa.IZMJENA) {
			super.transferDataFromLookupChild(childForm);
			return;
		}
		GridForm lista = (GridForm) childForm;
		DoubleHashMap boundFields = childForm.getBoundFields();
		// These are the bound field names registered under this form's name: the first array holds
		// this form's fields and the second the lookup's. They pair by index, so the second array
		// needs at least as many entries as the first.
		Object[] parentBoundFields = (Object[]) boundFields.getFirst(getName());
		Object[] childBoundFields = (Object[]) boundFields.getSecond(getName());
		int[] odabrani = lista.getTablePanel().getSelectedRows();
		// The edited row index is read once and reused for every selected teacher.
		int redak = getSelectedRow();
		try {
			for (int i = 0; i < odabrani.length; i++) {
				// Positions the lookup's cursor on the i-th selected row, passed as the table
				// index plus 1, so that its wrapper fields hold that teacher.
				lista.getDbCursor().fetchAbsolute(odabrani[i] + 1);
				for (int j = 0; j < parentBoundFields.length; j++) {
					FormField pff = getFormField((String) parentBoundFields[j]);
					WrapperField cwf = childForm.getFormField((String) childBoundFields[j]).getWrapperField();
					setValue(pff, cwf);
					// Each copied value is checked for referential integrity right after it is
					// set. An SQLException from any step ends the whole loop.
					wrapper.checkRefInt(pff.getWrapperField());
				}
				// svaki odabrani nastavnik u svoj redak
				updateCursor(redak + 1);
				wrapperToForm();
				// A row is inserted only between teachers, not after the last one. With three
				// teachers selected, i = 0 and i = 1 insert a row and i = 2 does not, so at most
				// two rows are added.
				if (canParseRowAndColumn() && i < odabrani.length - 1)
					insertRow(redak);
			}
		} catch (SQLException e) {
			// Teachers written before the failure stay in their rows; the error is shown through
			// setMessage.
			setMessage(e);
		}
	}
}
