/*
 * Grid listing over the vrPlacanje wrapper with the same two columns as VrPlacanjeForm. The code
 * column uses the shorter label Šifra, and no layout newlines are added.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrPlacanjeWrapper;

/**
 * Lista šifarnika načina plaćanja.
 */
public class VrPlacanjeListaForm extends GridForm {

	protected VrPlacanjeWrapper vrPlacanje;

	/**
	 * Wrapper first, fields second, addToForm last; setDefaultFormFields would fail on a null
	 * wrapper if run earlier.
	 */
	public VrPlacanjeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrPlacanje = new VrPlacanjeWrapper("vrPlacanje", null, null, null, null));
		vrPlacanje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrPlacanjeFF = new TextFormField("F.sifVrPlacanje", "Šifra", "", 4, this);
		addFormField(sifVrPlacanjeFF, vrPlacanje.sifVrPlacanje);

		FormField opisVrPlacanjeFF = new TextFormField("F.opisVrPlacanje", "Opis načina plaćanja", "", 50, this);
		addFormField(opisVrPlacanjeFF, vrPlacanje.opisVrPlacanje);
	}
}
