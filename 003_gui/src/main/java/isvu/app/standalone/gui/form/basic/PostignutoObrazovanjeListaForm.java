/*
 * Shows the same postignutoObrazovanje code table as a grid with a code column and a name column.
 * The wrapper is built with the same name, null arguments and default ordering as in
 * PostignutoObrazovanjeForm. Only the base class, the shorter code label and the missing newline
 * calls differ.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.PostignutoObrazovanjeWrapper;

/**
 * Lista šifarnika postignutog obrazovanja.
 */
public class PostignutoObrazovanjeListaForm extends GridForm {

	protected PostignutoObrazovanjeWrapper postignutoObrazovanje;

	public PostignutoObrazovanjeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(postignutoObrazovanje = new PostignutoObrazovanjeWrapper("postignutoObrazovanje", null, null, null, null));
		postignutoObrazovanje.setDefaultOrderBy();
	}

	/**
	 * The two fields are added back to back with no simpleLayoutAddNewline calls, unlike the
	 * detail form, which ends each field with one.
	 */
	public void setDefaultFormFields() {
		FormField sifPostignutoObrazovanjeFF = new TextFormField("F.sifPostignutoObrazovanje", "Šifra", "", 4, this);
		addFormField(sifPostignutoObrazovanjeFF, postignutoObrazovanje.sifPostignutoObrazovanje);

		FormField nazPostignutoObrazovanjeFF = new TextFormField("F.nazPostignutoObrazovanje", "Naziv postignutog obrazovanja", "", 40, this);
		addFormField(nazPostignutoObrazovanjeFF, postignutoObrazovanje.nazPostignutoObrazovanje);
	}
}
