/*
 * Edits one kind of additional data linked to a transfer to a higher-education institution, with
 * its name in each language that the multilingual base form provides. The layout runs from the
 * institution and code fields, to the default-language name, to a separator and heading, and then
 * to one field for each other language. ffieldsML and wfieldsML are read as parallel lists: entry
 * i of one is bound to entry i of the other.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.stud.VrDodPodPrelazVUMLWrapper;

import java.util.List;

/**
 * Forma vrsta dodatnih podataka uz prelaz na VU s nazivom na svim jezicima.
 */
public class VrDodPodPrelazVUMLForm extends MLForm {

	protected VrDodPodPrelazVUMLWrapper vrDodPodPrelazVU;

	public VrDodPodPrelazVUMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrDodPodPrelazVU = new VrDodPodPrelazVUMLWrapper(new RowWrapperExpandConstraint()));
		vrDodPodPrelazVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The single length is set before definirajMLListe runs, and ffieldsML is read only after
		// that call.
		setDefaultFormFieldLengths(new int[] { 40 });
		definirajMLListe();
		List wfieldsML = vrDodPodPrelazVU.getWfieldsML();

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, vrDodPodPrelazVU.sifVU);
		simpleLayoutAddNewline();

		FormField sifVrDodPodPrelazVUFF = new TextFormField("F.sifVrDodPodPrelazVU", "Šifra vrste dodatnog podatka", "", 4, this);
		addFormField(sifVrDodPodPrelazVUFF, vrDodPodPrelazVU.sifVrDodPodPrelazVU);
		simpleLayoutAddNewline();

		// naziv na zadanom jeziku
		FormField defaultLangFF = (FormField) ffieldsML.get(0);
		// Only the default-language field is relabelled here; the other language fields keep the
		// labels they were created with.
		defaultLangFF.getPreLabel().setText("Naziv");
		addFormField(defaultLangFF, (WrapperField) wfieldsML.get(0));
		simpleLayoutAddNewline();

		simpleLayoutAddNewline();
		// The line is drawn on the current layoutRow and the heading is placed one row below it,
		// before the loop adds further rows.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv na ostalim jezicima");

		// The loop starts at 1 because entry 0 was already added above; with only one language the
		// loop adds nothing.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
