/*
 * Single-record form for a hall. The constructor builds the wrapper first, then binds three text
 * fields to its columns, then calls addToForm. The fields read the wrapper's columns, so the
 * wrapper must exist before they are bound.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.DvoranaWrapper;

/**
 * Forma dvorane: šifra, oznaka i adresa.
 */
public class DvoranaForm extends FreeForm {

	protected DvoranaWrapper dvorana;

	public DvoranaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The field and the form's wrapper are one object, so the columns bound later belong to
		// the wrapper the form queries.
		setWrapper(dvorana = new DvoranaWrapper("dvorana", null, null, null, null));
		dvorana.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifDvorana", "Šifra dvorane", "", 5, this), dvorana.sifDvorana);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 20, this), dvorana.oznDvorana);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.ulicaBr", "Ulica i broj", "", 40, this), dvorana.ulicaBr);
		simpleLayoutAddNewline();
	}
}
