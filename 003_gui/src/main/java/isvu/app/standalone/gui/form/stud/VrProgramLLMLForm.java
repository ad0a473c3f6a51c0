/*
 * Edits one lifelong-learning programme type: its code, then its name in the default language,
 * then a separator and its names in the other languages. ffieldsML and wfieldsML are paired by
 * index, and entry 0 is placed apart from the rest.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.stud.VrProgramLLML2Wrapper;

import java.util.List;

/**
 * ML forma vrste programa cjeloživotnog učenja s nazivima na više jezika.
 */
public class VrProgramLLMLForm extends MLForm {

	protected VrProgramLLML2Wrapper vrProgramLL;

	public VrProgramLLMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper is built without an expand constraint because the form shows only the type's
		// own columns and no joined record.
		setWrapper(vrProgramLL = new VrProgramLLML2Wrapper());
		vrProgramLL.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The length is set before definirajMLListe, and ffieldsML is not read until that call has
		// run.
		setDefaultFormFieldLengths(new int[] { 40 });
		definirajMLListe();
		List wfieldsML = vrProgramLL.getWfieldsML();

		FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Šifra vrste programa", "", 3, this);
		addFormField(sifVrProgramLLFF, vrProgramLL.sifVrProgramLL);
		simpleLayoutAddNewline();

		// naziv na zadanom jeziku
		FormField defaultLangFF = (FormField) ffieldsML.get(0);
		// The longer label replaces the generated one only on the default-language field.
		defaultLangFF.getPreLabel().setText("Naziv vrste programa");
		addFormField(defaultLangFF, (WrapperField) wfieldsML.get(0));
		simpleLayoutAddNewline();

		simpleLayoutAddNewline();
		// The separator sits on the current layoutRow and the heading on the next row.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv vrste programa na ostalim jezicima");

		// nazivi na ostalim jezicima
		for (int i = 1; i < ffieldsML.size(); i++) {
			// Entry i of the form fields is bound to entry i of the wrapper fields; a mismatch in
			// list sizes would surface here as an index error.
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
