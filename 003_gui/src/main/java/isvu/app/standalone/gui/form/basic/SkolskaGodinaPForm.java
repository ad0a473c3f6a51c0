/*
 * Edits one school-year entry of the code table from the meal system, in a free-layout form over
 * SkolskaGodinaPWrapper. The wrapper is created before the fields because both fields are bound to
 * its members, and addToForm runs last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.SkolskaGodinaPWrapper;

/**
 * Forma šifarnika školske godine iz sustava prehrane.
 */
public class SkolskaGodinaPForm extends FreeForm {

	protected SkolskaGodinaPWrapper skolskaGodinaP;

	public SkolskaGodinaPForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(skolskaGodinaP = new SkolskaGodinaPWrapper("skolskaGodinaP", null, null, null, null));
		skolskaGodinaP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifSkolskaGodinaPFF = new TextFormField("F.sifSkolskaGodinaP", "Šifra školske godine iz sustava prehrane", "", 4, this);
		addFormField(sifSkolskaGodinaPFF, skolskaGodinaP.sifSkolskaGodinaP);
		// Each field ends its row, which places the code above the name.
		simpleLayoutAddNewline();

		FormField nazSkolskaGodinaPFF = new TextFormField("F.nazSkolskaGodinaP", "Naziv školske godine iz sustava prehrane", "", 50, this);
		addFormField(nazSkolskaGodinaPFF, skolskaGodinaP.nazSkolskaGodinaP);
		simpleLayoutAddNewline();
	}
}
