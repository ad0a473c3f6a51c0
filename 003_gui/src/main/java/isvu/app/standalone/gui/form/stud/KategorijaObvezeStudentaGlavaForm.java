/*
 * Header form naming the student, institution and parallel study whose completed obligations are
 * kept. The wrapper joins studVU/stud for the student's names and orgJed for the institution name.
 * beforeQuery fills sifVU and nazOrgJed from the user's home institution and moves focus to JMBAG.
 * beforeInsert reuses beforeQuery, so query and insert start from the same pre-filled state.
 * Records are ordered by surname, first name and paralelniStudij.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.KategorijaObvezeStudentaGlavaWrapper;

/**
 * Zaglavlje aktivnosti studenta na poslijediplomskom studiju: student, visoko učilište i
 * paralelni studij za koje se vode odrađene obveze (kategorijaObvezeStudentaGlava).
 */
public class KategorijaObvezeStudentaGlavaForm extends FreeForm {

	/** Wrapper zaglavlja aktivnosti studenta */
	protected KategorijaObvezeStudentaGlavaWrapper kategorijaObvezeStudentaGlava;

	public KategorijaObvezeStudentaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two paths are separated by '|'. The same pattern is used by
		// KategorijaObvezeStudentaGlavaListaForm over the same wrapper.
		rwec.setAttachPattern("/kategorijaObvezeStudentaGlava/studVU/stud|/kategorijaObvezeStudentaGlava/orgJed");
		setWrapper(kategorijaObvezeStudentaGlava = new KategorijaObvezeStudentaGlavaWrapper(rwec));
		// paralelniStudij comes last, so the same student's headers for different parallel studies
		// sit next to each other.
		kategorijaObvezeStudentaGlava.setOrderBy(new WrapperField[] {
			kategorijaObvezeStudentaGlava.studVU.stud.prezStud,
			kategorijaObvezeStudentaGlava.studVU.stud.imeStud,
			kategorijaObvezeStudentaGlava.paralelniStudij});
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, kategorijaObvezeStudentaGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, kategorijaObvezeStudentaGlava.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 10, this);
		addFormField(JMBAGFF, kategorijaObvezeStudentaGlava.JMBAG);
		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF, kategorijaObvezeStudentaGlava.studVU.stud.imeStud);
		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 20, this);
		addFormField(prezStudFF, kategorijaObvezeStudentaGlava.studVU.stud.prezStud);
		simpleLayoutAddNewline();

		// N: nije paralelni studij, 1 do 5: redni broj paralelnog studija
		String[] values = { "N", "1", "2", "3", "4", "5" };
		// displayValues is matched to values by position, so both arrays must keep the same length
		// and order; for example, a stored '3' displays as Treći.
		String[] displayValues = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		// The combo box is created with 'N' as its default value and a width of 7.
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
			"F.paralelniStudij", "Paralelni studij", "", 7, values, displayValues, "N", false, this);
		addFormField(paralelniStudijFF, kategorijaObvezeStudentaGlava.paralelniStudij);
	}

	/**
	 * Visoko učilište je temeljna ustanova korisnika.
	 */
	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		// nazOrgJed is copied from the same global as sifVU, so the two shown values always match
		// each other.
		setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
		moveFocus(getFormField("F.JMBAG"));
	}

	protected void beforeInsert() {
		// Delegates to beforeQuery so that a new header starts with the same institution and focus
		// as a query does.
		beforeQuery();
	}
}
