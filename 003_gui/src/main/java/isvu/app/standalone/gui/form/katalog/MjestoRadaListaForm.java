/*
 * Builds the grid list of work places with their organisational unit code and name. It uses the
 * same attach pattern and default order as the matching free form.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.MjestoRadaWrapper;

/**
 * Lista mjesta rada (u sustavu Studentske prehrane) s nazivom ustrojstvene jedinice.
 */
public class MjestoRadaListaForm extends GridForm {

	protected MjestoRadaWrapper mjestoRada;

	public MjestoRadaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/mjestoRada/orgJed");
		setWrapper(mjestoRada = new MjestoRadaWrapper(rwec));
		mjestoRada.setDefaultOrderBy();
		// Besides the wrapper, the joined unit name reached through orgJed is fetched; it fills
		// the last column.
		setFetchFields(new Object[] { mjestoRada, mjestoRada.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifMjestoRadaFF = new TextFormField("F.sifMjestoRada", "Šifra mjesta rada", "", 6, this);
		addFormField(sifMjestoRadaFF, mjestoRada.sifMjestoRada);

		FormField nazMjestoRadaFF = new TextFormField("F.nazMjestoRada", "Naziv mjesta rada", "", 30, this);
		addFormField(nazMjestoRadaFF, mjestoRada.nazMjestoRada);

		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Šifra ustr. jedinice", "", 6, this);
		addFormField(sifOrgJedFF, mjestoRada.sifOrgJed);

		// The widths here, 30 for the place name and 25 for the unit name, are shorter than on the
		// free form (50 and 30).
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv ustr. jedinice", "", 25, this);
		addFormField(orgJedNazOrgJedFF, mjestoRada.orgJed.nazOrgJed);
	}
}
