/*
 * Grid of places with the same wrapper setup as the single-place editor: a fresh expand
 * constraint, a sort by country code, place name and postal mark, and a fetch list that adds the
 * country and county names. Six columns follow, two of which are joined names.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.MjestoWrapper;

/**
 * Lista mjesta s nazivima države i županije.
 */
public class MjestoListaForm extends GridForm {

	protected MjestoWrapper mjesto;

	public MjestoListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(mjesto = new MjestoWrapper("mjesto", null, null, null, new RowWrapperExpandConstraint()));
		// Same three-key order as the editor, so rows are grouped by country code first.
		mjesto.setOrderBy(new WrapperField[] { mjesto.oznDrzava, mjesto.nazMjesto, mjesto.postOzn });
		setFetchFields(new Object[] { mjesto, mjesto.drzava.nazDrzava, mjesto.zupanija.nazZupanija });
	}

	public void setDefaultFormFields() {
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država", "", 3, this);
		addFormField(oznDrzavaFF, mjesto.oznDrzava);

		FormField nazDrzavaFF = new TextFormField("F.nazDrzava", "Naziv države", "", 20, this);
		// The joined country name is one of the two columns registered with the extra true, false
		// arguments. Both are values read through a relation rather than stored on the place row.
		addFormField(nazDrzavaFF, mjesto.drzava.nazDrzava, true, false);

		FormField postOznFF = new TextFormField("F.postOzn", "Poštanska oznaka", "", 12, this);
		addFormField(postOznFF, mjesto.postOzn);

		FormField nazMjestoFF = new TextFormField("F.nazMjesto", "Naziv mjesta", "", 30, this);
		addFormField(nazMjestoFF, mjesto.nazMjesto);

		FormField sifZupanijaFF = new TextFormField("F.sifZupanija", "Županija", "", 3, this);
		addFormField(sifZupanijaFF, mjesto.sifZupanija);

		FormField nazZupanijaFF = new TextFormField("F.nazZupanija", "Naziv županije", "", 20, this);
		addFormField(nazZupanijaFF, mjesto.zupanija.nazZupanija, true, false);
	}
}
