/*
 * A grid of per-semester rules under a rule header. Each row states, for one semester number,
 * whether the student chooses a mentor, a subject and a topic, and the dates of that choosing
 * period. The header key fields sifVU, akGodina and sifSmjer are bound on every row, which ties
 * each row to its header. Rows are sorted by semester number.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.DiplSmjer2Wrapper;

/**
 * Pravila izbora mentora, predmeta i teme u pojedinom semestru (detalj zaglavlja pravila): što
 * student bira u kojem semestru i u kojem razdoblju.
 */
public class DiplSmjer2ListaForm extends GridForm {

	/** Wrapper pravila izbora po semestrima */
	protected DiplSmjer2Wrapper diplSmjer2;

	public DiplSmjer2ListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// The check-area tree has to be built before a node in it can be disabled. The node
		// disabled here is the path to the joined header.
		checkAreaTreeInit();
		disableCheckAreaNode("/diplSmjer2/diplSmjerGlava");
	}

	public void setDefaultWrapper() {
		setWrapper(diplSmjer2 = new DiplSmjer2Wrapper(new RowWrapperExpandConstraint()));
		// Only a sort field is given, with no direction array, so semesters follow the wrapper's
		// default sort direction.
		diplSmjer2.setOrderBy(new WrapperField[] { diplSmjer2.rbrElUstNast });
	}

	public void setDefaultFormFields() {
		FormField ff;
		// ključ zaglavlja - ne prikazuje se
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, diplSmjer2.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(ff, diplSmjer2.akGodina, false, true);
		ff = new TextFormField("F.sifSmjer", "", "", 5, this);
		addFormField(ff, diplSmjer2.sifSmjer, false, true);

		ff = new TextFormField("F.rbrElUstNast", "Semestar", "", 3, this);
		addFormField(ff, diplSmjer2.rbrElUstNast);
		// The same value and label arrays serve all three combo boxes: "D" shows as "Da" and "N"
		// as "Ne". Each box has "N" preselected, so a new semester row starts with no choice
		// enabled.
		String[] values = { "D", "N" };
		String[] displayValues = { "Da", "Ne" };
		ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.izborMentora", "Izbor mentora", "", 4,
			values, displayValues, "N", false, this);
		addFormField(ff, diplSmjer2.izborMentora);
		ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.izborPredmeta", "Izbor predmeta", "", 4,
			values, displayValues, "N", false, this);
		addFormField(ff, diplSmjer2.izborPredmeta);
		ff = ComboBoxFormFieldFactory.createComboBoxFormField("F.izborTeme", "Izbor teme", "", 4,
			values, displayValues, "N", false, this);
		addFormField(ff, diplSmjer2.izborTeme);
		// The two dates bound the period in which the choices marked above are made.
		ff = new TextFormField("F.datumOd", "Izbor od", "", 8, this);
		addFormField(ff, diplSmjer2.datumOd);
		ff = new TextFormField("F.datumDo", "Izbor do", "", 8, this);
		addFormField(ff, diplSmjer2.datumDo);
	}
}
