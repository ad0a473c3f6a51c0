/*
 * Grid list over the same scholarship-type columns as VrStipendijaForm: a new wrapper with its
 * default ordering, then a code column and a description column bound to it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrStipendijaWrapper;

/**
 * Lista šifarnika vrste stipendije.
 */
public class VrStipendijaListaForm extends GridForm {

	protected VrStipendijaWrapper vrStipendija;

	public VrStipendijaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrStipendija = new VrStipendijaWrapper("vrStipendija", null, null, null, null));
		vrStipendija.setDefaultOrderBy();
	}

	/**
	 * Unlike the single-record form this one makes no newline calls, and the code column is
	 * labelled just Šifra; widths 4 and 50 match the single-record form.
	 */
	public void setDefaultFormFields() {
		FormField sifVrStipendijaFF = new TextFormField("F.sifVrStipendija", "Šifra", "", 4, this);
		addFormField(sifVrStipendijaFF, vrStipendija.sifVrStipendija);

		FormField opisVrStipendijaFF = new TextFormField("F.opisVrStipendija", "Opis vrste stipendije", "", 50, this);
		addFormField(opisVrStipendijaFF, vrStipendija.opisVrStipendija);
	}
}
