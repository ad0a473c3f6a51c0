/*
 * Lists the grade code table as a lookup grid: one wrapper over ocjena in its default order, bound
 * column by column to four text fields, with no related rows attached and no fetch list set.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.OcjenaWrapper;

/**
 * Lista ocjena (lookup).
 */
public class OcjenaPubListaForm extends GridForm {

	protected OcjenaWrapper ocjena;

	public OcjenaPubListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Every constructor argument after the name is null, so no expand constraint is given, and
		// the four fields bind only to ocjena's own columns.
		setWrapper(ocjena = new OcjenaWrapper("ocjena", null, null, null, null));
		ocjena.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifOcjenaFF = new TextFormField("F.sifOcjena", "Šifra ocjene", "", 4, this);
		addFormField(sifOcjenaFF, ocjena.sifOcjena);
		FormField kratOcjenaFF = new TextFormField("F.kratOcjena", "Ocjena", "", 3, this);
		addFormField(kratOcjenaFF, ocjena.kratOcjena);
		FormField nazOcjenaFF = new TextFormField("F.nazOcjena", "Naziv ocjene", "", 20, this);
		addFormField(nazOcjenaFF, ocjena.nazOcjena);
		FormField oznProlazFF = new TextFormField("F.oznProlaz", "Prolazna", "", 2, this);
		addFormField(oznProlazFF, ocjena.oznProlaz);
	}
}
