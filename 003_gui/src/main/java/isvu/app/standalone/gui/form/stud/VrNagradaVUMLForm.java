/*
 * Edits one kind of student award at an institution, with its description in each language that
 * the multilingual base form provides. It follows the same sequence as the other multilingual
 * forms: institution and award-code fields, the default-language description, a separator with a
 * heading, then the remaining languages. Entry i of ffieldsML is bound to entry i of wfieldsML.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.stud.VrNagradaVUMLWrapper;

import java.util.List;

/**
 * Forma vrsta nagrada studenta na visokom učilištu s opisom na svim jezicima.
 */
public class VrNagradaVUMLForm extends MLForm {

	protected VrNagradaVUMLWrapper vrNagradaVU;

	public VrNagradaVUMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrNagradaVU = new VrNagradaVUMLWrapper(new RowWrapperExpandConstraint()));
		vrNagradaVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The length is set before definirajMLListe, which must run before ffieldsML is read
		// below.
		setDefaultFormFieldLengths(new int[] { 40 });
		definirajMLListe();
		List wfieldsML = vrNagradaVU.getWfieldsML();

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, vrNagradaVU.sifVU);
		simpleLayoutAddNewline();

		FormField sifVrNagradaFF = new TextFormField("F.sifVrNagrada", "Šifra vrste nagrade", "", 4, this);
		addFormField(sifVrNagradaFF, vrNagradaVU.sifVrNagrada);
		simpleLayoutAddNewline();

		// opis na zadanom jeziku
		FormField defaultLangFF = (FormField) ffieldsML.get(0);
		// Only entry 0 gets the "Opis" label; the other language fields keep their own labels.
		defaultLangFF.getPreLabel().setText("Opis");
		addFormField(defaultLangFF, (WrapperField) wfieldsML.get(0));
		simpleLayoutAddNewline();

		simpleLayoutAddNewline();
		// The heading goes on the row after the separator line, and both are placed before the
		// loop moves layoutRow on.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Opis na ostalim jezicima");

		// Entry 0 has already been added, so the loop starts at 1 and does nothing when there is
		// only one language.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
