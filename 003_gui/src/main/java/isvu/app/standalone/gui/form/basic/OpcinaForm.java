/*
 * Single-record form for the municipality code table: a code field and a name field bound to
 * opcina's columns, each on its own row, with the wrapper in its default order.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.OpcinaWrapper;

/**
 * Forma za održavanje šifarnika općina.
 */
public class OpcinaForm extends FreeForm {

	protected OpcinaWrapper opcina;

	public OpcinaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(opcina = new OpcinaWrapper("opcina", null, null, null, null));
		opcina.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifOpcinaFF = new TextFormField("F.sifOpcina", "Šifra općine", "", 6, this);
		addFormField(sifOpcinaFF, opcina.sifOpcina);
		// Each newline call ends the current layout row, so the code and the name sit on separate
		// lines.
		simpleLayoutAddNewline();

		FormField nazOpcinaFF = new TextFormField("F.nazOpcina", "Naziv općine", "", 40, this);
		addFormField(nazOpcinaFF, opcina.nazOpcina);
		simpleLayoutAddNewline();
	}
}
