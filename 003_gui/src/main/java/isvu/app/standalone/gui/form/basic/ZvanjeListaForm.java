/*
 * Grid list of academic titles with the type name from the related vrZvanje row, using the same
 * wrapper and fetch setup as ZvanjeForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ZvanjeWrapper;

/**
 * Lista zvanja s nazivom vrste zvanja.
 */
public class ZvanjeListaForm extends GridForm {

	protected ZvanjeWrapper zvanje;

	public ZvanjeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zvanje = new ZvanjeWrapper("zvanje", null, null, null, new RowWrapperExpandConstraint()));
		zvanje.setDefaultOrderBy();
		// Fetching vrZvanje.nazVrZvanje alongside the wrapper supplies the last column, which is
		// reached through the related row rather than being a column of zvanje.
		setFetchFields(new Object[] { zvanje, zvanje.vrZvanje.nazVrZvanje });
	}

	public void setDefaultFormFields() {
		FormField sifZvanjeFF = new TextFormField("F.sifZvanje", "Šifra zvanja", "", 3, this);
		addFormField(sifZvanjeFF, zvanje.sifZvanje);

		// Name and abbreviation are narrower here (30 and 12) than in ZvanjeForm (40 and 20).
		FormField nazZvanjeFF = new TextFormField("F.nazZvanje", "Naziv zvanja", "", 30, this);
		addFormField(nazZvanjeFF, zvanje.nazZvanje);

		FormField kratTitulaFF = new TextFormField("F.kratTitula", "Kratica titule", "", 12, this);
		addFormField(kratTitulaFF, zvanje.kratTitula);

		FormField sifVrZvanjeFF = new TextFormField("F.sifVrZvanje", "Vrsta zvanja", "", 4, this);
		addFormField(sifVrZvanjeFF, zvanje.sifVrZvanje);

		FormField nazVrZvanjeFF = new TextFormField("F.nazVrZvanje", "Naziv vrste zvanja", "", 20, this);
		// Only this field uses the four-argument addFormField, passing true and false for the
		// related-row column.
		addFormField(nazVrZvanjeFF, zvanje.vrZvanje.nazVrZvanje, true, false);
	}
}
