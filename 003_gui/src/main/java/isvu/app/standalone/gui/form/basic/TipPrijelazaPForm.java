/*
 * Single-record form for the code list of transfer types from the meal system. The constructor
 * creates the wrapper with its default order, binds a code field and a name field on separate
 * lines, and calls addToForm last, after every field is bound.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.TipPrijelazaPWrapper;

/**
 * Forma šifarnika tipa prelaska iz sustava prehrane.
 */
public class TipPrijelazaPForm extends FreeForm {

	protected TipPrijelazaPWrapper tipPrijelazaP;

	public TipPrijelazaPForm(FormFrame frame) {
		super(frame);
		// Must run before setDefaultFormFields, which reads the tipPrijelazaP field and would fail
		// while it is still null.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(tipPrijelazaP = new TipPrijelazaPWrapper("tipPrijelazaP", null, null, null, null));
		tipPrijelazaP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Width 4 for the code and 50 for the name, the same as in the list form.
		FormField sifTipPrijelazaPFF = new TextFormField("F.sifTipPrijelazaP", "Šifra tipa prelaska iz sustava prehrane", "", 4, this);
		addFormField(sifTipPrijelazaPFF, tipPrijelazaP.sifTipPrijelazaP);
		simpleLayoutAddNewline();

		FormField nazTipPrijelazaPFF = new TextFormField("F.nazTipPrijelazaP", "Naziv tipa prelaska iz sustava prehrane", "", 50, this);
		addFormField(nazTipPrijelazaPFF, tipPrijelazaP.nazTipPrijelazaP);
		simpleLayoutAddNewline();
	}
}
