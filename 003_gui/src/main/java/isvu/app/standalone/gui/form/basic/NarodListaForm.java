/*
 * Grid listing of nationality codes, set up in the usual order: the wrapper with its default sort,
 * then the code and name columns, then addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.NarodWrapper;

/**
 * Lista šifarnika nacionalnosti.
 */
public class NarodListaForm extends GridForm {

	protected NarodWrapper narod;

	public NarodListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(narod = new NarodWrapper("narod", null, null, null, null));
		narod.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The columns use the same field names and labels as the editor, with no layout row breaks
		// since each one is a grid column.
		FormField sifNarodFF = new TextFormField("F.sifNarod", "Šifra nacionalnosti", "", 4, this);
		addFormField(sifNarodFF, narod.sifNarod);

		FormField nazNarodFF = new TextFormField("F.nazNarod", "Naziv nacionalnosti", "", 35, this);
		addFormField(nazNarodFF, narod.nazNarod);
	}
}
