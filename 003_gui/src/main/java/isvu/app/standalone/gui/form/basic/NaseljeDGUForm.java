/*
 * Free-form editor for one settlement of the state geodetic register. The settlement code and name
 * are the row's own columns, and the city/municipality code sits beside that unit's name, which is
 * read through gradOpcinaDGU. setDefaultWrapper supplies the fetch entry the name needs, and
 * setDefaultFormFields lays out three rows.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.NaseljeDGUWrapper;

/**
 * Forma za održavanje registra naselja Državne geodetske uprave (naselje u gradu/općini).
 */
public class NaseljeDGUForm extends FreeForm {

	protected NaseljeDGUWrapper naseljeDGU;

	public NaseljeDGUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// A fresh expand constraint with no pattern set is passed, as in the list form.
		setWrapper(naseljeDGU = new NaseljeDGUWrapper("naseljeDGU", null, null, null, new RowWrapperExpandConstraint()));
		naseljeDGU.setDefaultOrderBy();
		// Fetching gradOpcinaDGU.nazGradOpcinaDGU together with the row supplies the name field
		// bound on the last layout row.
		setFetchFields(new Object[] { naseljeDGU, naseljeDGU.gradOpcinaDGU.nazGradOpcinaDGU });
	}

	public void setDefaultFormFields() {
		FormField sifNaseljeDGUFF = new TextFormField("F.sifNaseljeDGU", "Šifra naselja", "", 6, this);
		addFormField(sifNaseljeDGUFF, naseljeDGU.sifNaseljeDGU);
		simpleLayoutAddNewline();

		FormField nazNaseljeDGUFF = new TextFormField("F.nazNaseljeDGU", "Naziv naselja", "", 40, this);
		addFormField(nazNaseljeDGUFF, naseljeDGU.nazNaseljeDGU);
		simpleLayoutAddNewline();

		FormField sifGradOpcinaDGUFF = new TextFormField("F.sifGradOpcinaDGU", "Grad/općina", "", 6, this);
		addFormField(sifGradOpcinaDGUFF, naseljeDGU.sifGradOpcinaDGU);
		sifGradOpcinaDGUFF.setDefaultToolTip("Šifra grada/općine");
		// The empty label keeps the name beside the code on one row; its tooltip identifies it.
		FormField nazGradOpcinaDGUFF = new TextFormField("F.nazGradOpcinaDGU", "", "", 30, this);
		addFormField(nazGradOpcinaDGUFF, naseljeDGU.gradOpcinaDGU.nazGradOpcinaDGU);
		nazGradOpcinaDGUFF.setDefaultToolTip("Naziv grada/općine");
		simpleLayoutAddNewline();
	}
}
