/*
 * Single-record form for the study-programme code list. The constructor creates the wrapper with
 * its default order, binds a code field and a name field to its columns, one per line, and then
 * calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StudijProgramWrapper;

/**
 * Forma za održavanje šifarnika studijskih programa.
 */
public class StudijProgramForm extends FreeForm {

	protected StudijProgramWrapper studijProgram;

	public StudijProgramForm(FormFrame frame) {
		super(frame);
		// Must run before setDefaultFormFields, which reads the studijProgram field and would fail
		// while it is still null.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(studijProgram = new StudijProgramWrapper("studijProgram", null, null, null, null));
		studijProgram.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Width 6 for the code and 50 for the name, the same widths as in the matching list form.
		FormField sifStudijProgramFF = new TextFormField("F.sifStudijProgram", "Šifra studijskog programa", "", 6, this);
		addFormField(sifStudijProgramFF, studijProgram.sifStudijProgram);
		simpleLayoutAddNewline();

		FormField nazStudijProgramFF = new TextFormField("F.nazStudijProgram", "Naziv studijskog programa", "", 50, this);
		addFormField(nazStudijProgramFF, studijProgram.nazStudijProgram);
		simpleLayoutAddNewline();
	}
}
