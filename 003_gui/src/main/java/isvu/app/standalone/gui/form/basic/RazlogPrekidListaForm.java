/*
 * Grid listing of reasons for interrupting studies, set up like RazlogPrekidForm with the same
 * wrapper name and the default ordering; the wrapper must exist before the fields bind to it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.RazlogPrekidWrapper;

/**
 * Lista šifarnika razloga prekida studija.
 */
public class RazlogPrekidListaForm extends GridForm {

	protected RazlogPrekidWrapper razlogPrekid;

	public RazlogPrekidListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(razlogPrekid = new RazlogPrekidWrapper("razlogPrekid", null, null, null, null));
		razlogPrekid.setDefaultOrderBy();
	}

	/**
	 * No row breaks are added here, unlike the free form; the code column gets the short label
	 * "Šifra" and the description keeps the full one.
	 */
	public void setDefaultFormFields() {
		FormField sifRazlogPrekidFF = new TextFormField("F.sifRazlogPrekid", "Šifra", "", 4, this);
		addFormField(sifRazlogPrekidFF, razlogPrekid.sifRazlogPrekid);

		FormField opisRazlogPrekidFF = new TextFormField("F.opisRazlogPrekid", "Opis razloga prekida studija", "", 50, this);
		addFormField(opisRazlogPrekidFF, razlogPrekid.opisRazlogPrekid);
	}
}
