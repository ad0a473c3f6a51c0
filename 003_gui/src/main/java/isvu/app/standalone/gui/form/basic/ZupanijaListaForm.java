/*
 * Grid list of counties with code and name columns bound to a ZupanijaWrapper using its default
 * ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZupanijaWrapper;

/**
 * Lista šifarnika županija.
 */
public class ZupanijaListaForm extends GridForm {

	protected ZupanijaWrapper zupanija;

	/**
	 * The wrapper comes first, because each field in setDefaultFormFields binds to a zupanija
	 * column.
	 */
	public ZupanijaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(zupanija = new ZupanijaWrapper("zupanija", null, null, null, null));
		zupanija.setDefaultOrderBy();
	}

	/**
	 * Labels and widths (3 and 40) match ZupanijaForm, and no newline calls are made.
	 */
	public void setDefaultFormFields() {
		FormField sifZupanijaFF = new TextFormField("F.sifZupanija", "Šifra županije", "", 3, this);
		addFormField(sifZupanijaFF, zupanija.sifZupanija);

		FormField nazZupanijaFF = new TextFormField("F.nazZupanija", "Naziv županije", "", 40, this);
		addFormField(nazZupanijaFF, zupanija.nazZupanija);
	}
}
