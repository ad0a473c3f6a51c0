/*
 * Lists a programme's names by language and case in a grid: programme code, language, case and the
 * name itself. Compared with ProgramLLMLForm, the attach pattern and fetch list drop programLL,
 * and no field reads programLL.nazProgramLL. jezik and padez are still attached for their names.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ProgramLLMLWrapper;

/**
 * Lista naziva programa cjeloživotnog učenja po jezicima i padežima.
 */
public class ProgramLLMLListaForm extends GridForm {

	protected ProgramLLMLWrapper programLLML;

	public ProgramLLMLListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// ProgramLLMLForm, which does show programLL.nazProgramLL, lists '/programLLML/programLL'
		// in its pattern and adds that name to its fetch list.
		rwec.setAttachPattern("/programLLML/jezik|/programLLML/padez");
		setWrapper(programLLML = new ProgramLLMLWrapper("programLLML", null, null, null, rwec));
		programLLML.setDefaultOrderBy();
		setFetchFields(new Object[] { programLLML, programLLML.jezik.nazJezik, programLLML.padez.nazPadez });
	}

	public void setDefaultFormFields() {
		FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Šifra programa", "", 3, this);
		addFormField(sifProgramLLFF, programLLML.sifProgramLL);
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, programLLML.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "Naziv jezika", "", 15, this);
		addFormField(nazJezikFF, programLLML.jezik.nazJezik);
		FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
		addFormField(oznPadezFF, programLLML.oznPadez);
		FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 10, this);
		addFormField(nazPadezFF, programLLML.padez.nazPadez);
		// programLLML.nazProgramLL is the row's own name column, not the head programme's name.
		FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "Naziv programa", "", 40, this);
		addFormField(nazProgramLLFF, programLLML.nazProgramLL);
	}
}
