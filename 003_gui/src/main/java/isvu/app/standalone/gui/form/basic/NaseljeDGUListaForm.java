/*
 * Grid of register settlements with the same wrapper, default sort and fetch list as the
 * single-settlement editor. It shows the code, the name, the city/municipality code and that
 * unit's name as four columns.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.NaseljeDGUWrapper;

/**
 * Lista registra naselja Državne geodetske uprave s nazivom grada/općine.
 */
public class NaseljeDGUListaForm extends GridForm {

	protected NaseljeDGUWrapper naseljeDGU;

	public NaseljeDGUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(naseljeDGU = new NaseljeDGUWrapper("naseljeDGU", null, null, null, new RowWrapperExpandConstraint()));
		naseljeDGU.setDefaultOrderBy();
		// The joined name is the only fetch entry besides the row itself, matching the one column
		// read through gradOpcinaDGU.
		setFetchFields(new Object[] { naseljeDGU, naseljeDGU.gradOpcinaDGU.nazGradOpcinaDGU });
	}

	public void setDefaultFormFields() {
		FormField sifNaseljeDGUFF = new TextFormField("F.sifNaseljeDGU", "Šifra naselja", "", 6, this);
		addFormField(sifNaseljeDGUFF, naseljeDGU.sifNaseljeDGU);

		FormField nazNaseljeDGUFF = new TextFormField("F.nazNaseljeDGU", "Naziv naselja", "", 30, this);
		addFormField(nazNaseljeDGUFF, naseljeDGU.nazNaseljeDGU);

		FormField sifGradOpcinaDGUFF = new TextFormField("F.sifGradOpcinaDGU", "Grad/općina", "", 6, this);
		addFormField(sifGradOpcinaDGUFF, naseljeDGU.sifGradOpcinaDGU);

		FormField nazGradOpcinaDGUFF = new TextFormField("F.nazGradOpcinaDGU", "Naziv grada/općine", "", 20, this);
		// Registered with the extra true, false arguments, as the joined name columns in the place
		// grid are too.
		addFormField(nazGradOpcinaDGUFF, naseljeDGU.gradOpcinaDGU.nazGradOpcinaDGU, true, false);
	}
}
