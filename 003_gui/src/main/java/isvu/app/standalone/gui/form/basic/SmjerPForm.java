/*
 * Edit form for the smjerP catalog. The wrapper and its default order come first because the
 * fields read smjerP; then the code and the name are each placed on their own line.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.SmjerPWrapper;

/**
 * Forma šifarnika smjera iz sustava prehrane.
 */
public class SmjerPForm extends FreeForm {

	protected SmjerPWrapper smjerP;

	public SmjerPForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Only the name is passed; the fifth argument, where other forms here pass an expand
		// constraint, is null, and no fetch fields are set.
		setWrapper(smjerP = new SmjerPWrapper("smjerP", null, null, null, null));
		smjerP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifSmjerPFF = new TextFormField("F.sifSmjerP", "Šifra smjera iz sustava prehrane", "", 4, this);
		addFormField(sifSmjerPFF, smjerP.sifSmjerP);
		simpleLayoutAddNewline();

		FormField nazSmjerPFF = new TextFormField("F.nazSmjerP", "Naziv smjera iz sustava prehrane", "", 50, this);
		addFormField(nazSmjerPFF, smjerP.nazSmjerP);
		simpleLayoutAddNewline();
	}
}
