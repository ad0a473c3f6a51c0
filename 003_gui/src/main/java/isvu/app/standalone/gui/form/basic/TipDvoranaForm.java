/*
 * Single-record form for the hall-type code list. The constructor sets up the wrapper with its
 * default order, binds a code field and a name field one per line, and then calls addToForm, in
 * that order.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TipDvoranaWrapper;

/**
 * Forma za održavanje šifarnika: tipovi dvorana.
 */
public class TipDvoranaForm extends FreeForm {

	protected TipDvoranaWrapper tipDvorana;

	public TipDvoranaForm(FormFrame frame) {
		super(frame);
		// Runs first because setDefaultFormFields binds to columns of the tipDvorana wrapper
		// assigned here.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(tipDvorana = new TipDvoranaWrapper("tipDvorana", null, null, null, null));
		tipDvorana.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Width 4 for the code and 40 for the name, the same as in the list form.
		FormField sifTipDvoranaFF = new TextFormField("F.sifTipDvorana", "Šifra tipa dvorane", "", 4, this);
		addFormField(sifTipDvoranaFF, tipDvorana.sifTipDvorana);
		simpleLayoutAddNewline();

		FormField nazTipDvoranaFF = new TextFormField("F.nazTipDvorana", "Naziv tipa dvorane", "", 40, this);
		addFormField(nazTipDvoranaFF, tipDvorana.nazTipDvorana);
		simpleLayoutAddNewline();
	}
}
