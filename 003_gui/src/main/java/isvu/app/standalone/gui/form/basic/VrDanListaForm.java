/*
 * Grid listing over the vrDan wrapper with two columns, the day-type code and its name. The
 * constructor creates and orders the wrapper, binds both columns and then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrDanWrapper;

/**
 * Lista vrsta dana akademskog kalendara.
 */
public class VrDanListaForm extends GridForm {

	protected VrDanWrapper vrDan;

	public VrDanListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrDan = new VrDanWrapper("vrDan", null, null, null, null));
		vrDan.setDefaultOrderBy();
	}

	/**
	 * Binds the code column first and the name column second, which is the grid's column order.
	 */
	public void setDefaultFormFields() {
		FormField sifVrDanFF = new TextFormField("F.sifVrDan", "Šifra vrste dana", "", 3, this);
		addFormField(sifVrDanFF, vrDan.sifVrDan);
		FormField nazVrDanFF = new TextFormField("F.nazVrDan", "Naziv vrste dana", "", 40, this);
		addFormField(nazVrDanFF, vrDan.nazVrDan);
	}
}
