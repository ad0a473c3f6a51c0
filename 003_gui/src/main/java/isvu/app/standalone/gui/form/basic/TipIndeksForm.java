/*
 * Single-record form for the index-type code list with three fields, each on its own line: a short
 * label of width 2, a description and the number of sections in the index. The constructor sets up
 * the wrapper with its default order before binding the fields, then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TipIndeksWrapper;

/**
 * Forma šifarnika tipova indeksa.
 */
public class TipIndeksForm extends FreeForm {

	protected TipIndeksWrapper tipIndeks;

	public TipIndeksForm(FormFrame frame) {
		super(frame);
		// Must precede setDefaultFormFields, which reads the tipIndeks field and would fail while
		// it is null.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(tipIndeks = new TipIndeksWrapper("tipIndeks", null, null, null, null));
		tipIndeks.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField oznTipIndeksFF = new TextFormField("F.oznTipIndeks", "Oznaka tipa indeksa", "", 2, this);
		addFormField(oznTipIndeksFF, tipIndeks.oznTipIndeks);
		simpleLayoutAddNewline();

		FormField opisTipIndeksFF = new TextFormField("F.opisTipIndeks", "Opis tipa indeksa", "", 50, this);
		addFormField(opisTipIndeksFF, tipIndeks.opisTipIndeks);
		simpleLayoutAddNewline();

		// The section count is entered through a plain text field of width 4; no numeric control
		// is used here.
		FormField brojRubrikaUindeksuFF = new TextFormField("F.brojRubrikaUindeksu", "Broj rubrika u indeksu", "", 4, this);
		addFormField(brojRubrikaUindeksuFF, tipIndeks.brojRubrikaUindeksu);
		simpleLayoutAddNewline();
	}
}
