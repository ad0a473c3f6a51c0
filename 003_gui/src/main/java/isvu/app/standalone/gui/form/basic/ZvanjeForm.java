/*
 * Single-record form for academic titles: code, name and title abbreviation, then the title-type
 * code beside the type's name read through the related vrZvanje row, all bound to one
 * ZvanjeWrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ZvanjeWrapper;

/**
 * Forma za održavanje šifarnika zvanja (naziv, kratica titule i vrsta zvanja).
 */
public class ZvanjeForm extends FreeForm {

	protected ZvanjeWrapper zvanje;

	public ZvanjeForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// A RowWrapperExpandConstraint with no attach pattern set, unlike in
		// ZnanstvenoPodrucjeOrgJedForm.
		setWrapper(zvanje = new ZvanjeWrapper("zvanje", null, null, null, new RowWrapperExpandConstraint()));
		zvanje.setDefaultOrderBy();
		// The fetch list names the wrapper and also vrZvanje.nazVrZvanje, which nazVrZvanjeFF
		// below is bound to; that column is reached through the related row, not from zvanje
		// itself.
		setFetchFields(new Object[] { zvanje, zvanje.vrZvanje.nazVrZvanje });
	}

	public void setDefaultFormFields() {
		FormField sifZvanjeFF = new TextFormField("F.sifZvanje", "Šifra zvanja", "", 3, this);
		addFormField(sifZvanjeFF, zvanje.sifZvanje);
		simpleLayoutAddNewline();

		FormField nazZvanjeFF = new TextFormField("F.nazZvanje", "Naziv zvanja", "", 40, this);
		addFormField(nazZvanjeFF, zvanje.nazZvanje);
		simpleLayoutAddNewline();

		FormField kratTitulaFF = new TextFormField("F.kratTitula", "Kratica titule", "", 20, this);
		addFormField(kratTitulaFF, zvanje.kratTitula);
		simpleLayoutAddNewline();

		FormField sifVrZvanjeFF = new TextFormField("F.sifVrZvanje", "Vrsta zvanja", "", 4, this);
		addFormField(sifVrZvanjeFF, zvanje.sifVrZvanje);
		sifVrZvanjeFF.setDefaultToolTip("Šifra vrste zvanja");
		// The empty label puts the type name beside its code on one row, and the tooltips tell the
		// two apart.
		FormField nazVrZvanjeFF = new TextFormField("F.nazVrZvanje", "", "", 30, this);
		addFormField(nazVrZvanjeFF, zvanje.vrZvanje.nazVrZvanje);
		nazVrZvanjeFF.setDefaultToolTip("Naziv vrste zvanja");
		simpleLayoutAddNewline();
	}
}
