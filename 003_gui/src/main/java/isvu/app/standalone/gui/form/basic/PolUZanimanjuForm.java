/*
 * Single-record form for the job-position code table: a code field and a description field bound
 * to polUZan's columns, each on its own row, with the wrapper in its default order.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.PolUZanWrapper;

/**
 * Forma šifarnika položaja u zanimanju.
 */
public class PolUZanimanjuForm extends FreeForm {

	protected PolUZanWrapper polUZan;

	public PolUZanimanjuForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(polUZan = new PolUZanWrapper("polUZan", null, null, null, null));
		polUZan.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifPolUZanimanjuFF = new TextFormField("F.sifPolUZanimanju", "Šifra položaja u zanimanju", "", 4, this);
		addFormField(sifPolUZanimanjuFF, polUZan.sifPolUZanimanju);
		// The newline after each field puts the code and the description on separate rows.
		simpleLayoutAddNewline();

		// The description is 50 wide, the widest field in this form.
		FormField opisPolUZanimanjuFF = new TextFormField("F.opisPolUZanimanju", "Opis položaja u zanimanju", "", 50, this);
		addFormField(opisPolUZanimanjuFF, polUZan.opisPolUZanimanju);
		simpleLayoutAddNewline();
	}
}
