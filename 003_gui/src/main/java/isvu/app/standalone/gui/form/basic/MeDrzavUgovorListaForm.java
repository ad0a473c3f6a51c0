/*
 * Grid listing of interstate agreement codes. It is built in the same order as the single-record
 * form (wrapper, then fields, then addToForm) and sorted by the wrapper's default order.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.MeDrzavUgovorWrapper;

/**
 * Lista šifarnika međudržavnog ugovora.
 */
public class MeDrzavUgovorListaForm extends GridForm {

	protected MeDrzavUgovorWrapper meDrzavUgovor;

	public MeDrzavUgovorListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(meDrzavUgovor = new MeDrzavUgovorWrapper("meDrzavUgovor", null, null, null, null));
		meDrzavUgovor.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Same field name and column as in the editor, with a shorter label. There are no
		// simpleLayoutAddNewline calls here because each field is a grid column.
		FormField sifMeDrzavUgovorFF = new TextFormField("F.sifMeDrzavUgovor", "Šifra", "", 4, this);
		addFormField(sifMeDrzavUgovorFF, meDrzavUgovor.sifMeDrzavUgovor);

		FormField opisMeDrzavUgovorFF = new TextFormField("F.opisMeDrzavUgovor", "Opis međudržavnog ugovora", "", 50, this);
		addFormField(opisMeDrzavUgovorFF, meDrzavUgovor.opisMeDrzavUgovor);
	}
}
