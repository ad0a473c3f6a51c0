/*
 * Free-form editor for one place. Country code, postal mark, place name and county code are
 * editable columns; the country and county names are read through the drzava and zupanija
 * relations. setDefaultWrapper fixes the sort and the fetch list that those name fields rely on,
 * and setDefaultFormFields lays out four rows.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.MjestoWrapper;

/**
 * Forma mjesta (država, poštanska oznaka, naziv i županija); glava liste naziva mjesta u padežima.
 */
public class MjestoForm extends FreeForm {

	protected MjestoWrapper mjesto;

	public MjestoForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// A fresh expand constraint with no pattern set is passed, the same as in the place grid.
		setWrapper(mjesto = new MjestoWrapper("mjesto", null, null, null, new RowWrapperExpandConstraint()));
		// Sorts by country code, then place name, then postal mark. Two places in one country with
		// the same name are therefore ordered by their postal marks.
		mjesto.setOrderBy(new WrapperField[] { mjesto.oznDrzava, mjesto.nazMjesto, mjesto.postOzn });
		// Listing drzava.nazDrzava and zupanija.nazZupanija here supplies the two name fields
		// bound below, which are not columns of the place row itself.
		setFetchFields(new Object[] { mjesto, mjesto.drzava.nazDrzava, mjesto.zupanija.nazZupanija });
	}

	public void setDefaultFormFields() {
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država", "", 3, this);
		addFormField(oznDrzavaFF, mjesto.oznDrzava);
		oznDrzavaFF.setDefaultToolTip("Oznaka države");
		// The label is empty because the name sits beside the country code on the same row; only
		// its tooltip tells the two apart.
		FormField nazDrzavaFF = new TextFormField("F.nazDrzava", "", "", 30, this);
		addFormField(nazDrzavaFF, mjesto.drzava.nazDrzava);
		nazDrzavaFF.setDefaultToolTip("Naziv države");
		simpleLayoutAddNewline();

		FormField postOznFF = new TextFormField("F.postOzn", "Poštanska oznaka", "", 12, this);
		addFormField(postOznFF, mjesto.postOzn);
		simpleLayoutAddNewline();

		FormField nazMjestoFF = new TextFormField("F.nazMjesto", "Naziv mjesta", "", 40, this);
		addFormField(nazMjestoFF, mjesto.nazMjesto);
		simpleLayoutAddNewline();

		FormField sifZupanijaFF = new TextFormField("F.sifZupanija", "Županija", "", 3, this);
		addFormField(sifZupanijaFF, mjesto.sifZupanija);
		sifZupanijaFF.setDefaultToolTip("Šifra županije");
		FormField nazZupanijaFF = new TextFormField("F.nazZupanija", "", "", 30, this);
		addFormField(nazZupanijaFF, mjesto.zupanija.nazZupanija);
		nazZupanijaFF.setDefaultToolTip("Naziv županije");
		simpleLayoutAddNewline();
	}
}
