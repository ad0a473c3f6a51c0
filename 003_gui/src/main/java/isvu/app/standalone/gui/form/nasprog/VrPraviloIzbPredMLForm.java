/*
 * A free-layout form for one kind of elective-subject rule, with its description in several
 * languages. definirajMLListe fills the inherited ffieldsML list, and each entry is paired by
 * index with the wrapper's getWfieldsML list. The layout comes in this order: the rule code, then
 * the description in slot 0, then a divider and heading, then every remaining language slot on its
 * own line.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.nasprog.VrPraviloIzbPredMLWrapper;

import java.util.List;

/**
 * Forma vrste pravila za upis izbornih predmeta s opisom na svim jezicima.
 */
public class VrPraviloIzbPredMLForm extends MLForm {

	protected VrPraviloIzbPredMLWrapper vrPraviloIzbPred;

	public VrPraviloIzbPredMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrPraviloIzbPred = new VrPraviloIzbPredMLWrapper(new RowWrapperExpandConstraint()));
		vrPraviloIzbPred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		setDefaultFormFieldLengths(new int[] { 50 });
		definirajMLListe();
		List wfieldsML = vrPraviloIzbPred.getWfieldsML();

		FormField sifVrPraviloFF = new TextFormField("F.sifVrPravilo", "Šifra vrste pravila", "", 4, this);
		addFormField(sifVrPraviloFF, vrPraviloIzbPred.sifVrPravilo);
		simpleLayoutAddNewline();

		// opis na zadanom jeziku
		if (ffieldsML.size() >= 1) {
			FormField opisFF = (FormField) ffieldsML.get(0);
			opisFF.getPreLabel().setText("Opis vrste pravila");
			addFormField(opisFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Opis vrste pravila na ostalim jezicima");

		// Starting at 1 skips the slot already placed above. With zero or one language the loop
		// adds nothing, and only the divider and heading appear.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
