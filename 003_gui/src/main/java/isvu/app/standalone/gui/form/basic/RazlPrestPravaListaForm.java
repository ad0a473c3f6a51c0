/*
 * Shows the same code table of reasons why rights end as a grid, with the same wrapper setup as
 * RazlPrestPravaForm. The fields are bound in the constructor only after setDefaultWrapper has
 * created razlprestprava, because binding reads its members.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.RazlprestpravaWrapper;

/**
 * Lista šifarnika razloga prestanka prava (ispisa) studenta na visokom učilištu.
 */
public class RazlPrestPravaListaForm extends GridForm {

	protected RazlprestpravaWrapper razlprestprava;

	public RazlPrestPravaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(razlprestprava = new RazlprestpravaWrapper("razlprestprava", null, null, null, null));
		razlprestprava.setDefaultOrderBy();
	}

	/**
	 * There are no layout calls here, unlike the free form; the grid receives the code field and
	 * then the description field, in that order.
	 */
	public void setDefaultFormFields() {
		FormField sifRazlPrestPravaFF = new TextFormField("F.sifRazlPrestPrava", "Šifra razloga", "", 4, this);
		addFormField(sifRazlPrestPravaFF, razlprestprava.sifRazlPrestPrava);

		FormField opisRazlPrestPravaFF = new TextFormField("F.opisRazlPrestPrava", "Razlog ispisa sa VU", "", 50, this);
		addFormField(opisRazlPrestPravaFF, razlprestprava.opisRazlPrestPrava);
	}
}
