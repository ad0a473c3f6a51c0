/*
 * Edit form for a kind of study with its name in every language, built like the other MLForm
 * screens. It shows a two-character code, then the default-language name with a new label, then a
 * ruled section listing the remaining languages one per row.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.VrStudijMLWrapper;

import java.util.List;

/**
 * Forma vrste studija s nazivom na svim jezicima.
 */
public class VrStudijMLForm extends MLForm {

	protected VrStudijMLWrapper vrStudij;

	public VrStudijMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrStudij = new VrStudijMLWrapper(new RowWrapperExpandConstraint()));
		vrStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The name length is set to 30 before definirajMLListe runs, and ffieldsML is read only
		// after that call.
		setDefaultFormFieldLengths(new int[] { 30 });
		definirajMLListe();
		List wfieldsML = vrStudij.getWfieldsML();

		FormField oznVrStudijFF = new TextFormField("F.oznVrStudij", "Oznaka vrste studija", "", 2, this);
		addFormField(oznVrStudijFF, vrStudij.oznVrStudij);
		simpleLayoutAddNewline();

		// naziv na zadanom jeziku
		if (ffieldsML.size() >= 1) {
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv vrste studija");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv vrste studija na ostalim jezicima");

		// The loop starts at 1 because entry 0 was already placed above; with three languages,
		// entries 1 and 2 each get a row under the heading.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
