/*
 * Grid list over the study-programme code list, with the same wrapper, default order and two
 * columns as the single-record form, but without newline calls between the fields.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StudijProgramWrapper;

/**
 * Lista šifarnika studijskih programa.
 */
public class StudijProgramListaForm extends GridForm {

	protected StudijProgramWrapper studijProgram;

	public StudijProgramListaForm(FormFrame frame) {
		super(frame);
		// Must precede setDefaultFormFields, because the fields are bound to columns of the
		// studijProgram wrapper created here.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(studijProgram = new StudijProgramWrapper("studijProgram", null, null, null, null));
		studijProgram.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifStudijProgramFF = new TextFormField("F.sifStudijProgram", "Šifra studijskog programa", "", 6, this);
		addFormField(sifStudijProgramFF, studijProgram.sifStudijProgram);

		// Same column widths as the single-record form: 6 for the code and 50 for the name.
		FormField nazStudijProgramFF = new TextFormField("F.nazStudijProgram", "Naziv studijskog programa", "", 50, this);
		addFormField(nazStudijProgramFF, studijProgram.nazStudijProgram);
	}
}
