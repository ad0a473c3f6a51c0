/*
 * Edits a decision on the starting semester of a student's study, with the stored codes shown next
 * to names read from related rows. The wrapper is built first with an expand constraint covering
 * two paths: studVU to orgJed for the institution name, and studVU to stud for the student's
 * names. setDefaultFormFields then binds the fields to those paths, and addToForm runs last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.RjesPocElUstNastWrapper;

/**
 * Rješenje o početnom semestru na studentovom studiju: studij studenta (visoko učilište, JMBAG,
 * paralelni studij), semestar od kojeg student studij nastavlja te broj i datum rješenja.
 */
public class RjesPocElUstNastForm extends FreeForm {

	protected RjesPocElUstNastWrapper rjesPocElUstNast;

	public RjesPocElUstNastForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two paths are joined by a vertical bar, one for each related wrapper that the fields
		// below read from. The list form attaches only the stud path because it shows no
		// institution name.
		rwec.setAttachPattern("/rjesPocElUstNast/studVU/orgJed|/rjesPocElUstNast/studVU/stud");
		setWrapper(rjesPocElUstNast = new RjesPocElUstNastWrapper(rwec));
		rjesPocElUstNast.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, rjesPocElUstNast.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");

		// This field has an empty label and no newline before it, so the name sits on the same row
		// right after the code and is told apart only by its tooltip; the student name fields
		// after JMBAG follow the same pattern.
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 36, this);
		addFormField(nazVUFF, rjesPocElUstNast.studVU.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 9, this);
		addFormField(JMBAGFF, rjesPocElUstNast.JMBAG);
		JMBAGFF.setDefaultToolTip("JMBAG");

		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF, rjesPocElUstNast.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");

		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 16, this);
		addFormField(prezStudFF, rjesPocElUstNast.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();

		// "N" nije paralelni studij, "1" do "5" njegov redni broj
		String[] values = { "N", "1", "2", "3", "4", "5" };
		// The display values line up with the values by index, so the stored "3" is shown as
		// "Treći"; "N" is the preselected value.
		String[] displayValues = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
				"Paralelni studij", "", 5, values, displayValues, "N", false, this);
		addFormField(paralelniStudijFF, rjesPocElUstNast.paralelniStudij);
		// Only updating is switched off, so the parallel-study choice can be made when a record is
		// entered but not changed afterwards through this form.
		paralelniStudijFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Početni semestar", "", 2, this);
		addFormField(rbrElUstNastFF, rjesPocElUstNast.rbrElUstNast);
		simpleLayoutAddNewline();

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
		addFormField(brojRjesenjeFF, rjesPocElUstNast.brojRjesenje);

		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF, rjesPocElUstNast.datumRjesenje);
		simpleLayoutAddNewline();
	}
}
