/*
 * Grid of the instalment counts allowed for one institution and academic year, sorted by brojRata.
 * sifVU and akGodina are bound with both addFormField flags set to false, while brojRata uses the
 * default two-argument call.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.PredlozakEvidSkolarinaWrapper;

/**
 * Brojevi rata na koje se školarina na visokom učilištu u akademskoj godini smije podijeliti (upis
 * godine nudi one do najvećeg broja rata upisnog lista).
 */
public class PredlozakEvidSkolarinaListaForm extends GridForm {

	protected PredlozakEvidSkolarinaWrapper predlozakEvidSkolarina;

	public PredlozakEvidSkolarinaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Built from the table name alone, with no expand constraint, so no joined fields are
		// loaded and every column comes from predlozakEvidSkolarina itself.
		setWrapper(predlozakEvidSkolarina = new PredlozakEvidSkolarinaWrapper("predlozakEvidSkolarina", null, null, null, null));
		predlozakEvidSkolarina.setOrderBy(new WrapperField[] { predlozakEvidSkolarina.brojRata });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, predlozakEvidSkolarina.sifVU, false, false);

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, predlozakEvidSkolarina.akGodina, false, false);

		FormField brojRataFF = new TextFormField("F.brojRata", "Broj rata", "", 4, this);
		// brojRata is the only field added with the default flags, and the only one that differs
		// from row to row.
		addFormField(brojRataFF, predlozakEvidSkolarina.brojRata);
	}
}
