/*
 * Single-record form linking an organisational unit to a scientific area. It shows the unit code
 * with the name from the related orgJed row, plus a catalog combo box for the area, all bound to
 * one wrapper whose expand constraint attaches both related rows.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ZnanstvenoPodrucjeOrgJedWrapper;

/**
 * Znanstvena područja u kojima djeluje ustrojstvena jedinica.
 */
public class ZnanstvenoPodrucjeOrgJedForm extends FreeForm {

	protected ZnanstvenoPodrucjeOrgJedWrapper znanstvenoPodrucjeOrgJed;

	public ZnanstvenoPodrucjeOrgJedForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two paths joined by |, one for orgJed and one for znanstvenoPodrucje; the form later
		// reads orgJed.nazOrgJed and the znanstvenoPodrucje columns through these relations.
		rwec.setAttachPattern("/znanstvenoPodrucjeOrgJed/orgJed|/znanstvenoPodrucjeOrgJed/znanstvenoPodrucje");
		setWrapper(znanstvenoPodrucjeOrgJed = new ZnanstvenoPodrucjeOrgJedWrapper("znanstvenoPodrucjeOrgJed", null, null, null, rwec));
		znanstvenoPodrucjeOrgJed.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 5, this);
		addFormField(sifOrgJedFF, znanstvenoPodrucjeOrgJed.sifOrgJed);
		sifOrgJedFF.setDefaultToolTip("Šifra");
		// The empty label lets the name follow the code on the same row, and the tooltips Šifra
		// and Naziv tell the two fields apart.
		FormField nazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, znanstvenoPodrucjeOrgJed.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// The combo takes codes and names from the related znanstvenoPodrucje columns, sorted by
		// designation ascending, but is bound to this record's own sifZnanstvenoPodrucje column.
		ComboBoxFormField sifZnanstvenoPodrucjeFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifZnanstvenoPodrucje", "Znanstveno područje", "", 40,
				znanstvenoPodrucjeOrgJed.znanstvenoPodrucje.sifZnanstvenoPodrucje, znanstvenoPodrucjeOrgJed.znanstvenoPodrucje.nazZnanstvenoPodrucje, true, false,
				new WrapperField[] { znanstvenoPodrucjeOrgJed.znanstvenoPodrucje.oznZnanstvenoPodrucje }, new String[] { "ASC" }, null, this);
		addFormField(sifZnanstvenoPodrucjeFF, znanstvenoPodrucjeOrgJed.sifZnanstvenoPodrucje);
		simpleLayoutAddNewline();
	}
}
