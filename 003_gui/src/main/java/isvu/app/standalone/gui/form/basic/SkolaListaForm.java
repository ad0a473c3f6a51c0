/*
 * Lists schools as a grid, using the same wrapper, ordering and fetch list as SkolaForm so that
 * the place name from the related mjesto wrapper can be shown beside each school's own columns.
 * The fields are bound only after setDefaultWrapper has created skola.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SkolaWrapper;

/**
 * Lista škola s nazivom mjesta.
 */
public class SkolaListaForm extends GridForm {

	protected SkolaWrapper skola;

	public SkolaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(skola = new SkolaWrapper("skola", null, null, null, new RowWrapperExpandConstraint()));
		skola.setDefaultOrderBy();
		setFetchFields(new Object[] { skola, skola.mjesto.nazMjesto });
	}

	public void setDefaultFormFields() {
		FormField sifSkolaFF = new TextFormField("F.sifSkola", "Šifra škole", "", 6, this);
		addFormField(sifSkolaFF, skola.sifSkola);

		FormField nazSkolaFF = new TextFormField("F.nazSkola", "Naziv škole", "", 35, this);
		addFormField(nazSkolaFF, skola.nazSkola);

		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država", "", 3, this);
		addFormField(oznDrzavaFF, skola.oznDrzava);

		FormField postOznFF = new TextFormField("F.postOzn", "Poštanska oznaka", "", 7, this);
		addFormField(postOznFF, skola.postOzn);

		FormField nazMjestoFF = new TextFormField("F.nazMjesto", "Naziv mjesta", "", 20, this);
		// The place name is the only field added through the overload with two extra boolean
		// arguments, and the only one not taken from a column of skola.
		addFormField(nazMjestoFF, skola.mjesto.nazMjesto, true, false);
	}
}
