/*
 * Grid list of scientific areas with seven columns bound to a ZnanstvenoPodrucjeWrapper with
 * default ordering: code, designation, name, type, parent code and the two validity dates.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZnanstvenoPodrucjeWrapper;

/**
 * Lista znanstvenih područja, polja i grana.
 */
public class ZnanstvenoPodrucjeListaForm extends GridForm {

	protected ZnanstvenoPodrucjeWrapper znanstvenoPodrucje;

	/**
	 * setDefaultWrapper runs first because every addFormField in setDefaultFormFields reads a
	 * column of znanstvenoPodrucje.
	 */
	public ZnanstvenoPodrucjeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(znanstvenoPodrucje = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje", null, null, null, null));
		znanstvenoPodrucje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifZnanstvenoPodrucje", "Šifra", "", 6, this), znanstvenoPodrucje.sifZnanstvenoPodrucje);
		addFormField(new TextFormField("F.oznZnanstvenoPodrucje", "Oznaka", "", 10, this), znanstvenoPodrucje.oznZnanstvenoPodrucje);
		// The name column is narrower here (50) than in ZnanstvenoPodrucjeForm (60); the other
		// widths match.
		addFormField(new TextFormField("F.nazZnanstvenoPodrucje", "Naziv", "", 50, this), znanstvenoPodrucje.nazZnanstvenoPodrucje);
		addFormField(new TextFormField("F.sifVrZnanstvenoPodrucje", "Vrsta", "", 3, this), znanstvenoPodrucje.sifVrZnanstvenoPodrucje);
		addFormField(new TextFormField("F.sifNadZnanstvenoPodrucje", "Nadređeno", "", 6, this), znanstvenoPodrucje.sifNadZnanstvenoPodrucje);
		addFormField(new TextFormField("F.vrijediOd", "Vrijedi od", "", 10, this), znanstvenoPodrucje.vrijediOd);
		// The end date is labelled Vrijedi do here instead of the bare do that follows Vrijedi od
		// in the single-record form.
		addFormField(new TextFormField("F.vrijediDo", "Vrijedi do", "", 10, this), znanstvenoPodrucje.vrijediDo);
	}
}
