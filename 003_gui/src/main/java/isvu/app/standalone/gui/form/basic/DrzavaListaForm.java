/*
 * Grid of countries with code, name and EU-membership columns, built in the usual order: wrapper,
 * columns, then addToForm. The membership column is a plain text field of width 2, so it shows the
 * stored code, whereas the edit form offers a Da/Ne combo whose look depends on the GUI version.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.DrzavaWrapper;

/**
 * Lista šifarnika država.
 */
public class DrzavaListaForm extends GridForm {

	protected DrzavaWrapper drzava;

	public DrzavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(drzava = new DrzavaWrapper());
		drzava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Oznaka države", "", 3, this);
		addFormField(oznDrzavaFF, drzava.oznDrzava);

		FormField nazDrzavaFF = new TextFormField("F.nazDrzava", "Naziv države", "", 40, this);
		addFormField(nazDrzavaFF, drzava.nazDrzava);

		FormField clanEUFF = new TextFormField("F.clanEU", "Članica EU", "", 2, this);
		addFormField(clanEUFF, drzava.clanEU);
	}
}
