/*
 * Edits a notice attached to a subject's exam period, which the queries identify by subject code,
 * exam date and period type. Three hooks join the form's lifecycle: beforeInsert marks a new
 * notice inactive, afterInsertCheck numbers it from the database, and isActionPermittedRoot blocks
 * change and delete once a publication time is present. The ordinal, publication time and active
 * flag are disabled for both input and update, so the user never types them.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;

import isvu.db.wrapper.nasplan.RokObavijest2Wrapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTextArea;

/**
 * Obavijest uz ispitni rok predmeta. Obavijest se objavljuje akcijom okvira (vrijeme objave);
 * objavljenu obavijest nije moguće mijenjati ni brisati.
 */
public class RokObavijestForm extends FreeForm {

	protected RokObavijest2Wrapper rokObavijest;

	public RokObavijestForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(rokObavijest = new RokObavijest2Wrapper("rokObavijest", null, null, null, null));
		rokObavijest.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, rokObavijest.sifPred);
		sifPredFF.setDefaultToolTip("Šifra predmeta");
		simpleLayoutAddSpaces(3);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 10, this);
		addFormField(datumRokFF, rokObavijest.datumRok);
		simpleLayoutAddSpaces(3);
		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, rokObavijest.oznVrstaRok);
		simpleLayoutAddNewline();

		FormField rbrObavijestFF = new TextFormField("F.rbrObavijest", "Redni broj obavijesti", "", 3, this);
		addFormField(rbrObavijestFF, rokObavijest.rbrObavijest);
		// The ordinal cannot be typed; afterInsertCheck fills it in.
		rbrObavijestFF.setInputEnabled(false);
		rbrObavijestFF.setUpdateEnabled(false);
		simpleLayoutAddSpaces(3);
		FormField vrijemeObjavaFF = new TextFormField("F.vrijemeObjava", "Objavljena", "", 16, this);
		addFormField(vrijemeObjavaFF, rokObavijest.vrijemeObjava);
		vrijemeObjavaFF.setInputEnabled(false);
		vrijemeObjavaFF.setUpdateEnabled(false);
		simpleLayoutAddSpaces(3);
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		FormField aktivnaObavijestFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.aktivnaObavijest", "Aktivna", "", 2, valDaNe, dispValDaNe, "N", false, this);
		addFormField(aktivnaObavijestFF, rokObavijest.aktivnaObavijest);
		// The active flag is also disabled for typing; beforeInsert sets it to "N" for every new
		// notice.
		aktivnaObavijestFF.setInputEnabled(false);
		aktivnaObavijestFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		// The value component is cast to JTextArea to turn on line wrapping at word boundaries, so
		// long text breaks between words rather than in the middle of a word.
		TextAreaFormField tekstObavijestFF = new TextAreaFormField("F.tekstObavijest", "Tekst obavijesti", "", 3, 18, 35, 10, 3, 1, 0, 0, 70, 500, this);
		((JTextArea) (tekstObavijestFF.getValueComponent())).setWrapStyleWord(true);
		((JTextArea) (tekstObavijestFF.getValueComponent())).setLineWrap(true);
		addFormField(tekstObavijestFF, rokObavijest.tekstObavijest);
	}

	/**
	 * Nova obavijest nije aktivna dok se ne objavi.
	 */
	protected void beforeInsert() {
		// The field is looked up by the name it was given at creation, F.aktivnaObavijest.
		setValue(getFormField("F.aktivnaObavijest"), "N");
	}

	/**
	 * Nova obavijest dobiva sljedeći redni broj obavijesti za ispitni rok.
	 */
	protected boolean afterInsertCheck() {
		// Without all three identifying values the numbering query has nothing to match, so
		// numbering is skipped and the check still returns true.
		if (rokObavijest.sifPred.isNull() || rokObavijest.datumRok.isNull() || rokObavijest.oznVrstaRok.isNull())
			return true;
		try {
			DbPreparedStatement st = new DbPreparedStatement();
			try {
				// MAX over no matching rows is null and NVL turns it into 0, so the first notice
				// of a period gets 1; with existing numbers 1 and 2 the result is 3. The table
				// name is concatenated into the query, while the three values are bound as
				// parameters.
				st.prepareStatement("SELECT NVL(MAX(rbrObavijest), 0) + 1 FROM " + rokObavijest.getTable().getSelectName()
						+ " WHERE sifPred = ? AND datumRok = ? AND oznVrstaRok = ?");
				st.setValueFromWrapperField(1, rokObavijest.sifPred);
				st.setValueFromWrapperField(2, rokObavijest.datumRok);
				st.setValueFromWrapperField(3, rokObavijest.oznVrstaRok);
				ResultSet rs = st.getPreparedStatement().executeQuery();
				if (rs.next())
					setValue(getFormField("F.rbrObavijest"), rs.getInt(1));
				rs.close();
			} finally {
				st.close();
			}
			return true;
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
	}

	/**
	 * Objavljena obavijest (upisano vrijeme objave) ne može se mijenjati ni brisati.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// Only the change and delete actions are refused, and only while fsa reports a data state
		// and a publication time is set; every other case is decided by the parent class.
		if ((action.equals(IZMIJENI) || action.equals(OBRISI)) && fsa.isDataState() && !rokObavijest.vrijemeObjava.isNull())
			return false;
		return super.isActionPermittedRoot(action);
	}
}
