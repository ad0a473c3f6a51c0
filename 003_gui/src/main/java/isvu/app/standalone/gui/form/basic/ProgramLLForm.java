/*
 * Edits a lifelong-learning programme: its code and name on one row, then its type code and the
 * type name read through vrProgramLL on the next. The wrapper uses its no-argument constructor and
 * sets no attach pattern. The fetch list adds vrProgramLL.nazVrProgramLL after the wrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ProgramLLWrapper;

/**
 * Forma programa cjeloživotnog učenja; glava liste naziva programa u padežima.
 */
public class ProgramLLForm extends FreeForm {

	protected ProgramLLWrapper programLL;

	public ProgramLLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(programLL = new ProgramLLWrapper());
		programLL.setDefaultOrderBy();
		setFetchFields(new Object[] { programLL, programLL.vrProgramLL.nazVrProgramLL });
	}

	public void setDefaultFormFields() {
		FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Program", "", 3, this);
		addFormField(sifProgramLLFF, programLL.sifProgramLL);
		sifProgramLLFF.setDefaultToolTip("Šifra programa");
		// The label is empty, so the name follows the code under 'Program'. The tooltips 'Šifra
		// programa' and 'Naziv programa' distinguish the two.
		FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "", "", 50, this);
		addFormField(nazProgramLLFF, programLL.nazProgramLL);
		nazProgramLLFF.setDefaultToolTip("Naziv programa");
		simpleLayoutAddNewline();

		FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Vrsta programa", "", 3, this);
		addFormField(sifVrProgramLLFF, programLL.sifVrProgramLL);
		sifVrProgramLLFF.setDefaultToolTip("Šifra vrste programa");
		FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "", "", 40, this);
		addFormField(nazVrProgramLLFF, programLL.vrProgramLL.nazVrProgramLL);
		nazVrProgramLLFF.setDefaultToolTip("Naziv vrste programa");
		simpleLayoutAddNewline();
	}
}
