/*
 * Single-record form for an element of teaching organisation, with its code, its name and its
 * count per academic year, built as wrapper, then fields, then addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ElUstNastWrapper;

/**
 * Element ustroja nastave (semestar, godina …) i broj takvih elemenata u akademskoj godini.
 */
public class ElUstNastForm extends FreeForm {

	protected ElUstNastWrapper elUstNast;

	public ElUstNastForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// This wrapper gets no setDefaultOrderBy or setOrderBy call.
		setWrapper(elUstNast = new ElUstNastWrapper("elUstNast", null, null, null, null));
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this), elUstNast.oznElUstNast);
		// Code and name share one row, and the newline after the name puts the yearly count on the
		// next row.
		addFormField(new TextFormField("F.nazElUstNast", "Naziv", "", 30, this), elUstNast.nazElUstNast);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.brojElAkGod", "Broj elemenata u ak. godini", "", 2, this), elUstNast.brojElAkGod);
		simpleLayoutAddNewline();
	}
}
