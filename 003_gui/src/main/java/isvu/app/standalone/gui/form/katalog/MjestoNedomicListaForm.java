/*
 * Builds the grid list of places: country code, postal code and place name, sorted by name and
 * then by postal code.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.MjestoWrapper;

/**
 * Lista mjesta jedne države (stavke okvira MjestoNedomicMDFrame): poštanska oznaka i naziv mjesta;
 * država dolazi iz glave.
 */
public class MjestoNedomicListaForm extends GridForm {

	protected MjestoWrapper mjesto;

	public MjestoNedomicListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Unlike the other forms here, this wrapper is built from the name "mjesto" and four null
		// arguments, not from an expand constraint.
		setWrapper(mjesto = new MjestoWrapper("mjesto", null, null, null, null));
		mjesto.setOrderBy(new WrapperField[] { mjesto.nazMjesto, mjesto.postOzn });
	}

	public void setDefaultFormFields() {
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država", "", 3, this);
		// Only this column passes the extra false, false flags. The postal code and name columns
		// use the two-argument addFormField.
		addFormField(oznDrzavaFF, mjesto.oznDrzava, false, false);

		FormField postOznFF = new TextFormField("F.postOzn", "Poštanska oznaka", "", 12, this);
		addFormField(postOznFF, mjesto.postOzn);

		FormField nazMjestoFF = new TextFormField("F.nazMjesto", "Naziv mjesta", "", 40, this);
		addFormField(nazMjestoFF, mjesto.nazMjesto);
	}
}
