/*
 * Grid list over the index-type code list with the same three columns as the single-record form,
 * but with shorter titles ("Oznaka", "Broj rubrika") to suit a grid header.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TipIndeksWrapper;

/**
 * Lista šifarnika tipova indeksa.
 */
public class TipIndeksListaForm extends GridForm {

	protected TipIndeksWrapper tipIndeks;

	public TipIndeksListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		// Runs before setDefaultFormFields, whose fields are bound to columns of the tipIndeks
		// wrapper created here.
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(tipIndeks = new TipIndeksWrapper("tipIndeks", null, null, null, null));
		tipIndeks.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznTipIndeksFF = new TextFormField("F.oznTipIndeks", "Oznaka", "", 2, this);
		addFormField(oznTipIndeksFF, tipIndeks.oznTipIndeks);

		FormField opisTipIndeksFF = new TextFormField("F.opisTipIndeks", "Opis tipa indeksa", "", 50, this);
		addFormField(opisTipIndeksFF, tipIndeks.opisTipIndeks);

		// Width 4, the same as in the single-record form.
		FormField brojRubrikaUindeksuFF = new TextFormField("F.brojRubrikaUindeksu", "Broj rubrika", "", 4, this);
		addFormField(brojRubrikaUindeksuFF, tipIndeks.brojRubrikaUindeksu);
	}
}
