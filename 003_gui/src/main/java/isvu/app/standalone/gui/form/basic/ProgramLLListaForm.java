/*
 * Lists lifelong-learning programmes in a grid with code, name, type code and type name. The
 * wrapper and fetch list are set up exactly as in ProgramLLForm. The grid gives each column its
 * own label instead of a shared label with tooltips.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ProgramLLWrapper;

/**
 * Lista programa cjeloživotnog učenja.
 */
public class ProgramLLListaForm extends GridForm {

	protected ProgramLLWrapper programLL;

	public ProgramLLListaForm(FormFrame frame) {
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
		FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Šifra programa", "", 3, this);
		addFormField(sifProgramLLFF, programLL.sifProgramLL);
		FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "Naziv programa", "", 40, this);
		addFormField(nazProgramLLFF, programLL.nazProgramLL);
		FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Šifra vrste programa", "", 3, this);
		addFormField(sifVrProgramLLFF, programLL.sifVrProgramLL);
		// The type name is read through vrProgramLL. It is the only related column, and the only
		// entry in the fetch list besides the wrapper.
		FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "Naziv vrste programa", "", 30, this);
		addFormField(nazVrProgramLLFF, programLL.vrProgramLL.nazVrProgramLL);
	}
}
