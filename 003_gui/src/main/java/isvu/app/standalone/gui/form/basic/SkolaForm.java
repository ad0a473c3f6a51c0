/*
 * Maintains one school record: its code, name, country, postal code, and the place name read from
 * the related mjesto wrapper. The wrapper is created with an empty expand constraint and a fetch
 * list that names the place name. The fields are then bound, and addToForm runs last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SkolaWrapper;

/**
 * Forma za održavanje šifarnika škola (naziv i mjesto škole).
 */
public class SkolaForm extends FreeForm {

	protected SkolaWrapper skola;

	public SkolaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(skola = new SkolaWrapper("skola", null, null, null, new RowWrapperExpandConstraint()));
		skola.setDefaultOrderBy();
		// The fetch list holds the school wrapper plus mjesto.nazMjesto, the only displayed value
		// that is not a column of skola.
		setFetchFields(new Object[] { skola, skola.mjesto.nazMjesto });
	}

	public void setDefaultFormFields() {
		FormField sifSkolaFF = new TextFormField("F.sifSkola", "Šifra škole", "", 6, this);
		addFormField(sifSkolaFF, skola.sifSkola);
		simpleLayoutAddNewline();

		FormField nazSkolaFF = new TextFormField("F.nazSkola", "Naziv škole", "", 40, this);
		addFormField(nazSkolaFF, skola.nazSkola);
		simpleLayoutAddNewline();

		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država i mjesto", "", 3, this);
		addFormField(oznDrzavaFF, skola.oznDrzava);
		oznDrzavaFF.setDefaultToolTip("Oznaka države");
		// The postal code and the place name have empty labels and follow the country code on one
		// row under "Država i mjesto"; they are told apart by their tooltips.
		FormField postOznFF = new TextFormField("F.postOzn", "", "", 7, this);
		addFormField(postOznFF, skola.postOzn);
		postOznFF.setDefaultToolTip("Poštanska oznaka mjesta");
		FormField nazMjestoFF = new TextFormField("F.nazMjesto", "", "", 28, this);
		addFormField(nazMjestoFF, skola.mjesto.nazMjesto);
		nazMjestoFF.setDefaultToolTip("Naziv mjesta");
		simpleLayoutAddNewline();
	}
}
