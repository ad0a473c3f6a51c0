/*
 * Single-record form for the DGU county register: a six-character code and a 40-character name,
 * each on its own row, bound to one ZupanijaDGUWrapper with default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZupanijaDGUWrapper;

/**
 * Forma za održavanje registra županija Državne geodetske uprave.
 */
public class ZupanijaDGUForm extends FreeForm {

	protected ZupanijaDGUWrapper zupanijaDGU;

	/**
	 * The wrapper must exist before setDefaultFormFields, which binds each field to a zupanijaDGU
	 * column.
	 */
	public ZupanijaDGUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zupanijaDGU = new ZupanijaDGUWrapper("zupanijaDGU", null, null, null, null));
		zupanijaDGU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The code has width 6 here versus 3 for sifZupanija in ZupanijaForm, which covers a
		// separate code list.
		FormField sifZupanijaDGUFF = new TextFormField("F.sifZupanijaDGU", "Šifra županije", "", 6, this);
		addFormField(sifZupanijaDGUFF, zupanijaDGU.sifZupanijaDGU);
		simpleLayoutAddNewline();

		FormField nazZupanijaDGUFF = new TextFormField("F.nazZupanijaDGU", "Naziv županije", "", 40, this);
		addFormField(nazZupanijaDGUFF, zupanijaDGU.nazZupanijaDGU);
		simpleLayoutAddNewline();
	}
}
