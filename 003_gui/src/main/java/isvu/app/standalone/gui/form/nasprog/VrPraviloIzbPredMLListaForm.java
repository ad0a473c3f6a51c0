/*
 * A grid of elective-rule kinds: the rule code followed by one description column per language.
 * definirajMLListe builds ffieldsML from the single name "opisVrPravilo", and each field is bound
 * to the wrapper field at the same index in getWfieldsML.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.nasprog.VrPraviloIzbPredMLWrapper;

import java.util.List;

/**
 * Lista vrsta pravila za upis izbornih predmeta s opisom na svim jezicima.
 */
public class VrPraviloIzbPredMLListaForm extends MLListaForm {

	protected VrPraviloIzbPredMLWrapper vrPraviloIzbPred;

	public VrPraviloIzbPredMLListaForm(FormFrame frame) {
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
		lengthList.add(Integer.valueOf(50));
		definirajMLListe(new String[] { "opisVrPravilo" });

		FormField sifVrPraviloFF = new TextFormField("F.sifVrPravilo", "Šifra", "", 4, this);
		addFormField(sifVrPraviloFF, vrPraviloIzbPred.sifVrPravilo);

		List wfieldsML = vrPraviloIzbPred.getWfieldsML();
		for (int i = 0; i < ffieldsML.size(); i++) {
			FormField ff = (FormField) ffieldsML.get(i);
			// Prefixing keeps the field's existing label and marks the column as a description, so
			// a label X becomes "Opis-X".
			ff.getPreLabel().setText("Opis-" + ff.getPreLabel().getText());
			addFormField(ff, (WrapperField) wfieldsML.get(i));
		}
	}
}
