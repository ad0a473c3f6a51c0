/*
 * Lays out a free-form editor for a month: its ordinal number, the name in the default language, a
 * separator with a heading, then one row per remaining language's name. Multilingual form fields
 * and wrapper fields are matched by list index.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.MjesecMLWrapper;

import java.util.List;

/**
 * Forma mjeseca s nazivom mjeseca na svim jezicima.
 */
public class MjesecMLForm extends MLForm {

	protected MjesecMLWrapper mjesec;

	public MjesecMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(mjesec = new MjesecMLWrapper(new RowWrapperExpandConstraint()));
		mjesec.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// A single length, 22, because a month has one multilingual attribute. Each entry in
		// ffieldsML is therefore one name.
		setDefaultFormFieldLengths(new int[] { 22 });
		definirajMLListe();
		List wfieldsML = mjesec.getWfieldsML();

		FormField rbrMjesecFF = new TextFormField("F.rbrMjesec", "Redni broj mjeseca", "", 2, this);
		addFormField(rbrMjesecFF, mjesec.rbrMjesec);
		simpleLayoutAddNewline();

		// naziv mjeseca na zadanom jeziku
		if (ffieldsML.size() >= 1) {
			// Index 0 is the default-language name. When the list is empty, this block and the
			// loop below both add nothing.
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv mjeseca");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		// This line is 40 wide, against 60 on the other multilingual forms here. The heading is
		// placed one row below it.
		addGraphicLine(layoutRow, 2, 40);
		dodajNaslovOstalihJezika(layoutRow + 1, 10, 22, "Naziv mjeseca na ostalim jezicima");

		// Starts at 1 and gives each remaining name its own row. With three languages, it adds
		// rows for indices 1 and 2.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
