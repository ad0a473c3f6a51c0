/*
 * Grid list of the DGU county register with code and name columns bound to a ZupanijaDGUWrapper
 * using its default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZupanijaDGUWrapper;

/**
 * Lista registra županija Državne geodetske uprave.
 */
public class ZupanijaDGUListaForm extends GridForm {

	protected ZupanijaDGUWrapper zupanijaDGU;

	/**
	 * Order of calls: the wrapper, then the fields bound to its columns, then addToForm.
	 */
	public ZupanijaDGUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zupanijaDGU = new ZupanijaDGUWrapper("zupanijaDGU", null, null, null, null));
		zupanijaDGU.setDefaultOrderBy();
	}

	/**
	 * Same labels and widths as ZupanijaDGUForm, but with no newline calls.
	 */
	public void setDefaultFormFields() {
		FormField sifZupanijaDGUFF = new TextFormField("F.sifZupanijaDGU", "Šifra županije", "", 6, this);
		addFormField(sifZupanijaDGUFF, zupanijaDGU.sifZupanijaDGU);

		FormField nazZupanijaDGUFF = new TextFormField("F.nazZupanijaDGU", "Naziv županije", "", 40, this);
		addFormField(nazZupanijaDGUFF, zupanijaDGU.nazZupanijaDGU);
	}
}
