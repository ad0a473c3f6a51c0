/*
 * Edit form for the statUpPred catalog. The constructor creates the wrapper with its default
 * order, then places the code and the description on separate lines, and calls addToForm last.
 * Neither field needs related data.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StatUpPredWrapper;

/**
 * Forma šifarnika statusa upisanog predmeta.
 */
public class StatUpPredForm extends FreeForm {

	protected StatUpPredWrapper statUpPred;

	public StatUpPredForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// No expand constraint and no fetch fields: the form reads only statUpPred's own columns.
		setWrapper(statUpPred = new StatUpPredWrapper("statUpPred", null, null, null, null));
		statUpPred.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifStatUpPredFF = new TextFormField("F.sifStatUpPred", "Šifra statusa upisanog predmeta", "", 4, this);
		addFormField(sifStatUpPredFF, statUpPred.sifStatUpPred);
		simpleLayoutAddNewline();

		FormField opisStatUpPredFF = new TextFormField("F.opisStatUpPred", "Opis statusa upisanog predmeta", "", 50, this);
		addFormField(opisStatUpPredFF, statUpPred.opisStatUpPred);
		simpleLayoutAddNewline();
	}
}
