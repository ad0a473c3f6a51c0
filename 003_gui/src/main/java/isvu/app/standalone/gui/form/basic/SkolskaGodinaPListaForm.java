/*
 * Grid listing of the meal-system school years, built like SkolskaGodinaPForm: wrapper first, then
 * the two fields bound to its members, then addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.SkolskaGodinaPWrapper;

/**
 * Lista šifarnika školske godine iz sustava prehrane.
 */
public class SkolskaGodinaPListaForm extends GridForm {

	protected SkolskaGodinaPWrapper skolskaGodinaP;

	public SkolskaGodinaPListaForm(FormFrame frame) {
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
		// The code column uses the short "Šifra" label where the free form uses the full label,
		// and no row breaks are added in the grid.
		FormField sifSkolskaGodinaPFF = new TextFormField("F.sifSkolskaGodinaP", "Šifra", "", 4, this);
		addFormField(sifSkolskaGodinaPFF, skolskaGodinaP.sifSkolskaGodinaP);

		FormField nazSkolskaGodinaPFF = new TextFormField("F.nazSkolskaGodinaP", "Naziv školske godine iz sustava prehrane", "", 50, this);
		addFormField(nazSkolskaGodinaPFF, skolskaGodinaP.nazSkolskaGodinaP);
	}
}
