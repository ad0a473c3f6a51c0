/*
 * Lays out a free-form editor for a work place: code, name, then its organisational unit as a code
 * with the unit name beside it. The unit name comes through the wrapper's orgJed field, which
 * matches the attach pattern set in setDefaultWrapper. That method must run before
 * setDefaultFormFields reads mjestoRada.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.MjestoRadaWrapper;

/**
 * Forma za održavanje šifarnika mjesta rada (u sustavu Studentske prehrane) s ustrojstvenom
 * jedinicom mjesta rada.
 */
public class MjestoRadaForm extends FreeForm {

	protected MjestoRadaWrapper mjestoRada;

	public MjestoRadaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The path names the orgJed field of the work place, whose nazOrgJed fills the field
		// beside the unit code.
		rwec.setAttachPattern("/mjestoRada/orgJed");
		setWrapper(mjestoRada = new MjestoRadaWrapper(rwec));
		mjestoRada.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifMjestoRadaFF = new TextFormField("F.sifMjestoRada", "Šifra mjesta rada", "", 6, this);
		addFormField(sifMjestoRadaFF, mjestoRada.sifMjestoRada);
		simpleLayoutAddNewline();

		FormField nazMjestoRadaFF = new TextFormField("F.nazMjestoRada", "Naziv mjesta rada", "", 50, this);
		addFormField(nazMjestoRadaFF, mjestoRada.nazMjestoRada);
		simpleLayoutAddNewline();

		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 6, this);
		addFormField(sifOrgJedFF, mjestoRada.sifOrgJed);
		// The labelled code field and the unlabelled name field share one row, so their tooltips
		// tell them apart.
		sifOrgJedFF.setDefaultToolTip("Šifra");

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 30, this);
		addFormField(orgJedNazOrgJedFF, mjestoRada.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		// The on-screen label is empty, so a separate long name is given for reports.
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv ustrojstvene jedinice");
		simpleLayoutAddNewline();
	}
}
