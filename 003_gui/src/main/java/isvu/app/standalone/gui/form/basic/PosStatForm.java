/*
 * Single-record form for the special student status code table: a code field and a name field
 * bound to posStat's columns, each on its own row, with the wrapper in its default order.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.PosStatWrapper;

/**
 * Forma šifarnika posebnih statusa studenata.
 */
public class PosStatForm extends FreeForm {

	protected PosStatWrapper posStat;

	public PosStatForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(posStat = new PosStatWrapper("posStat", null, null, null, null));
		posStat.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Šifra posebnog statusa", "", 4, this);
		addFormField(sifPosStatFF, posStat.sifPosStat);
		// The newline after each field puts the code and the name on separate rows.
		simpleLayoutAddNewline();

		// The name field is 50 wide, against 4 for the code.
		FormField nazPosStatFF = new TextFormField("F.nazPosStat", "Naziv posebnog statusa", "", 50, this);
		addFormField(nazPosStatFF, posStat.nazPosStat);
		simpleLayoutAddNewline();
	}
}
