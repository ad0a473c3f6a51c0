/*
 * Builds a single-record edit form over the postignutoObrazovanje code table, with the code on one
 * row and its name on the next. The constructor fixes the order: the wrapper is created first,
 * then the fields that bind to its columns, and addToForm runs last, once both exist.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.PostignutoObrazovanjeWrapper;

/**
 * Forma šifarnika postignutog obrazovanja.
 */
public class PostignutoObrazovanjeForm extends FreeForm {

	/**
	 * Assigned in setDefaultWrapper and dereferenced in setDefaultFormFields. It stays null until
	 * the first call runs, so calling them in the other order would throw NullPointerException.
	 */
	protected PostignutoObrazovanjeWrapper postignutoObrazovanje;

	public PostignutoObrazovanjeForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(postignutoObrazovanje = new PostignutoObrazovanjeWrapper("postignutoObrazovanje", null, null, null, null));
		postignutoObrazovanje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifPostignutoObrazovanjeFF = new TextFormField("F.sifPostignutoObrazovanje", "Šifra postignutog obrazovanja", "", 4, this);
		addFormField(sifPostignutoObrazovanjeFF, postignutoObrazovanje.sifPostignutoObrazovanje);
		simpleLayoutAddNewline();

		FormField nazPostignutoObrazovanjeFF = new TextFormField("F.nazPostignutoObrazovanje", "Naziv postignutog obrazovanja", "", 40, this);
		addFormField(nazPostignutoObrazovanjeFF, postignutoObrazovanje.nazPostignutoObrazovanje);
		simpleLayoutAddNewline();
	}
}
