/*
 * Builds the grid list of months: the ordinal-number column followed by one name column per
 * language. The length 22 goes into lengthList before definirajMLListe receives the single
 * attribute nazMjesec.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.katalog.MjesecMLWrapper;

import java.util.List;

/**
 * Lista mjeseci s nazivom mjeseca na svim jezicima.
 */
public class MjesecMLListaForm extends MLListaForm {

	protected MjesecMLWrapper mjesec;

	public MjesecMLListaForm(FormFrame frame) {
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
		lengthList.add(Integer.valueOf(22));
		definirajMLListe(new String[] { "nazMjesec" });

		FormField rbrMjesecFF = new TextFormField("F.rbrMjesec", "Redni broj mjeseca", "", 2, this);
		addFormField(rbrMjesecFF, mjesec.rbrMjesec);

		List wfieldsML = mjesec.getWfieldsML();
		for (int i = 0; i < ffieldsML.size(); i++) {
			FormField ff = (FormField) ffieldsML.get(i);
			// Prefixes "Naziv-" to the label each field already has, keeping its own text after
			// the dash. The field is then bound to the wrapper field at the same index.
			ff.getPreLabel().setText("Naziv-" + ff.getPreLabel().getText());
			addFormField(ff, (WrapperField) wfieldsML.get(i));
		}
	}
}
