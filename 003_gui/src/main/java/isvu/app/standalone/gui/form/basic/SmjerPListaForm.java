/*
 * Grid listing of the smjerP catalog with the same wrapper setup as SmjerPForm, registering code
 * and name with no layout calls. setDefaultWrapper runs first because the fields read smjerP.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.SmjerPWrapper;

/**
 * Lista šifarnika smjera iz sustava prehrane.
 */
public class SmjerPListaForm extends GridForm {

	protected SmjerPWrapper smjerP;

	public SmjerPListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(smjerP = new SmjerPWrapper("smjerP", null, null, null, null));
		smjerP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The code column gets the short label "Šifra", while the name keeps the edit form's full
		// label.
		FormField sifSmjerPFF = new TextFormField("F.sifSmjerP", "Šifra", "", 4, this);
		addFormField(sifSmjerPFF, smjerP.sifSmjerP);

		FormField nazSmjerPFF = new TextFormField("F.nazSmjerP", "Naziv smjera iz sustava prehrane", "", 50, this);
		addFormField(nazSmjerPFF, smjerP.nazSmjerP);
	}
}
