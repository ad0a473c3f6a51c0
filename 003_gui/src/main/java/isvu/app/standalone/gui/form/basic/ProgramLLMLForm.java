/*
 * Edits one name of a lifelong-learning programme for a given language and grammatical case. The
 * first row shows the programme code with the programme's name from programLL. The second row
 * shows the language and case codes with their names, and the third the name being edited. All
 * three relations are attached and their name columns fetched with the wrapper, matching the
 * related fields bound below.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ProgramLLMLWrapper;

/**
 * Naziv programa cjeloživotnog učenja na jeziku i u padežu (redak tablice programLLML).
 */
public class ProgramLLMLForm extends FreeForm {

	protected ProgramLLMLWrapper programLLML;

	public ProgramLLMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/programLLML/programLL|/programLLML/jezik|/programLLML/padez");
		setWrapper(programLLML = new ProgramLLMLWrapper("programLLML", null, null, null, rwec));
		programLLML.setDefaultOrderBy();
		setFetchFields(new Object[] { programLLML, programLLML.programLL.nazProgramLL, programLLML.jezik.nazJezik, programLLML.padez.nazPadez });
	}

	public void setDefaultFormFields() {
		FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Program", "", 3, this);
		addFormField(sifProgramLLFF, programLLML.sifProgramLL);
		sifProgramLLFF.setDefaultToolTip("Šifra programa");
		// Bound to programLL.nazProgramLL, the head record's name, not to
		// programLLML.nazProgramLL, which the last row edits. Its field name
		// 'F.programLLNazProgramLL' also differs from the last row's 'F.nazProgramLL'.
		FormField nazProgramLLGlavniFF = new TextFormField("F.programLLNazProgramLL", "", "", 40, this);
		addFormField(nazProgramLLGlavniFF, programLLML.programLL.nazProgramLL);
		nazProgramLLGlavniFF.setDefaultToolTip("Naziv programa na zadanom jeziku");
		simpleLayoutAddNewline();

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, programLLML.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, programLLML.jezik.nazJezik);
		// Three spaces separate the language pair from the case pair on one row.
		simpleLayoutAddSpaces(3);
		FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
		addFormField(oznPadezFF, programLLML.oznPadez);
		FormField nazPadezFF = new TextFormField("F.nazPadez", "", "", 15, this);
		addFormField(nazPadezFF, programLLML.padez.nazPadez);
		simpleLayoutAddNewline();

		FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "Naziv programa", "", 60, this);
		addFormField(nazProgramLLFF, programLLML.nazProgramLL);
		simpleLayoutAddNewline();
	}
}
