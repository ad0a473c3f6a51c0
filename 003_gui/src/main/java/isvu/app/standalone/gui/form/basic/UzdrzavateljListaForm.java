/*
 * Grid listing of uzdrzavatelj rows with a code column and a description column. It builds the
 * wrapper the same way as UzdrzavateljForm but adds no layout newlines, and the code column uses
 * the shorter label Šifra.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.UzdrzavateljWrapper;

/**
 * Lista šifarnika uzdržavatelja.
 */
public class UzdrzavateljListaForm extends GridForm {

	protected UzdrzavateljWrapper uzdrzavatelj;

	/**
	 * The order matters: the wrapper must exist before setDefaultFormFields reads its columns, and
	 * addToForm runs last, after every field has been added.
	 */
	public UzdrzavateljListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(uzdrzavatelj = new UzdrzavateljWrapper("uzdrzavatelj", null, null, null, null));
		uzdrzavatelj.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifUzdrzavateljFF = new TextFormField("F.sifUzdrzavatelj", "Šifra", "", 4, this);
		addFormField(sifUzdrzavateljFF, uzdrzavatelj.sifUzdrzavatelj);

		FormField opisUzdrzavateljFF = new TextFormField("F.opisUzdrzavatelj", "Opis uzdržavatelja", "", 50, this);
		addFormField(opisUzdrzavateljFF, uzdrzavatelj.opisUzdrzavatelj);
	}
}
