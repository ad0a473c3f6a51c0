/*
 * Grid list of exam-period types showing only designation and description, bound to a
 * VrstaRokWrapper with its default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrstaRokWrapper;

/**
 * Lista vrsta ispitnih rokova.
 */
public class VrstaRokListaForm extends GridForm {

	protected VrstaRokWrapper vrstaRok;

	public VrstaRokListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrstaRok = new VrstaRokWrapper("vrstaRok", null, null, null, null));
		vrstaRok.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Fields are built inline without locals; the zaStudomat column edited in VrstaRokForm is
		// not shown here, and the designation column has width 3, not 2.
		addFormField(new TextFormField("F.oznVrstaRok", "Vrsta roka", "Oznaka vrste roka", 3, this), vrstaRok.oznVrstaRok);
		addFormField(new TextFormField("F.opisVrstaRok", "Opis", "Opis vrste roka", 40, this), vrstaRok.opisVrstaRok);
	}
}
