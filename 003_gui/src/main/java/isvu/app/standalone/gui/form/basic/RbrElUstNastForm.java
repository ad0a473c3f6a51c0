/*
 * Edits one ordinal of an element of the teaching structure, such as a semester, together with its
 * name, in a free-layout form. The wrapper is created first because all three fields are bound to
 * its members, and addToForm runs after they are registered.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.RbrElUstNastWrapper;

/**
 * Redni broj elementa ustroja nastave (npr. 3. semestar) i njegov naziv.
 */
public class RbrElUstNastForm extends FreeForm {

	protected RbrElUstNastWrapper rbrElUstNast;

	public RbrElUstNastForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(rbrElUstNast = new RbrElUstNastWrapper("rbrElUstNast", null, null, null, null));
		rbrElUstNast.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Each of the three fields ends its own row: the element marker, then the ordinal, then
		// the name.
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 2, this);
		addFormField(oznElUstNastFF, rbrElUstNast.oznElUstNast);
		simpleLayoutAddNewline();

		FormField rbrFF = new TextFormField("F.rbr", "Redni broj", "", 3, this);
		addFormField(rbrFF, rbrElUstNast.rbr);
		simpleLayoutAddNewline();

		FormField nazRbrElUstNastFF = new TextFormField("F.nazRbrElUstNast", "Naziv", "", 30, this);
		addFormField(nazRbrElUstNastFF, rbrElUstNast.nazRbrElUstNast);
		simpleLayoutAddNewline();
	}
}
