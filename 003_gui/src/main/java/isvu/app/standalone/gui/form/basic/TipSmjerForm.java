/*
 * Single-record form for study-direction types: a code of width 3 and a name of width 20, each on
 * its own line. The wrapper is built from an expand constraint with no attach pattern set and uses
 * its default order; the fields are bound afterwards, then addToForm runs.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.TipSmjerWrapper;

/**
 * Forma tipa smjera; glava liste naziva tipa smjera u padežima.
 */
public class TipSmjerForm extends FreeForm {

	protected TipSmjerWrapper tipSmjer;

	public TipSmjerForm(FormFrame frame) {
		super(frame);
		// Runs first because setDefaultFormFields binds to columns of the tipSmjer wrapper
		// assigned here.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// A fresh constraint is passed as is, with no attach pattern set on it.
		setWrapper(tipSmjer = new TipSmjerWrapper(new RowWrapperExpandConstraint()));
		tipSmjer.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifTipSmjerFF = new TextFormField("F.sifTipSmjer", "Šifra tipa smjera", "", 3, this);
		addFormField(sifTipSmjerFF, tipSmjer.sifTipSmjer);
		simpleLayoutAddNewline();

		FormField nazTipSmjerFF = new TextFormField("F.nazTipSmjer", "Naziv tipa smjera", "", 20, this);
		addFormField(nazTipSmjerFF, tipSmjer.nazTipSmjer);
		simpleLayoutAddNewline();
	}
}
