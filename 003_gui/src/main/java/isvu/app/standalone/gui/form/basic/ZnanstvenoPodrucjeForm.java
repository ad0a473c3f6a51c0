/*
 * Single-record form for scientific areas. Code and designation share the first row, followed by
 * the name, the type, the parent-area code and a from/to validity period on one row, all bound to
 * one ZnanstvenoPodrucjeWrapper created before the fields.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ZnanstvenoPodrucjeWrapper;

/**
 * Forma znanstvenog područja (polja, grane) s nadređenim područjem i razdobljem važenja.
 */
public class ZnanstvenoPodrucjeForm extends FreeForm {

	protected ZnanstvenoPodrucjeWrapper znanstvenoPodrucje;

	public ZnanstvenoPodrucjeForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(znanstvenoPodrucje = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje", null, null, null, null));
		znanstvenoPodrucje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifZnanstvenoPodrucjeFF = new TextFormField("F.sifZnanstvenoPodrucje", "Šifra", "", 6, this);
		addFormField(sifZnanstvenoPodrucjeFF, znanstvenoPodrucje.sifZnanstvenoPodrucje);
		// Three spaces instead of a newline keep the designation on the same row as the code.
		simpleLayoutAddSpaces(3);
		FormField oznZnanstvenoPodrucjeFF = new TextFormField("F.oznZnanstvenoPodrucje", "Oznaka", "", 10, this);
		addFormField(oznZnanstvenoPodrucjeFF, znanstvenoPodrucje.oznZnanstvenoPodrucje);
		simpleLayoutAddNewline();

		FormField nazZnanstvenoPodrucjeFF = new TextFormField("F.nazZnanstvenoPodrucje", "Naziv", "", 60, this);
		addFormField(nazZnanstvenoPodrucjeFF, znanstvenoPodrucje.nazZnanstvenoPodrucje);
		simpleLayoutAddNewline();

		// The type is entered as a plain three-character code; the label lists the levels it
		// distinguishes.
		FormField sifVrZnanstvenoPodrucjeFF = new TextFormField("F.sifVrZnanstvenoPodrucje", "Vrsta (područje, polje, grana)", "", 3, this);
		addFormField(sifVrZnanstvenoPodrucjeFF, znanstvenoPodrucje.sifVrZnanstvenoPodrucje);
		simpleLayoutAddNewline();

		// The parent is entered as a code of width 6, the same width as this record's own
		// sifZnanstvenoPodrucje field.
		FormField sifNadZnanstvenoPodrucjeFF = new TextFormField("F.sifNadZnanstvenoPodrucje", "Nadređeno znanstveno područje", "", 6, this);
		addFormField(sifNadZnanstvenoPodrucjeFF, znanstvenoPodrucje.sifNadZnanstvenoPodrucje);
		simpleLayoutAddNewline();

		FormField vrijediOdFF = new TextFormField("F.vrijediOd", "Vrijedi od", "", 10, this);
		addFormField(vrijediOdFF, znanstvenoPodrucje.vrijediOd);
		// With no newline between the two dates, the label do continues the Vrijedi od row.
		FormField vrijediDoFF = new TextFormField("F.vrijediDo", "do", "", 10, this);
		addFormField(vrijediDoFF, znanstvenoPodrucje.vrijediDo);
		simpleLayoutAddNewline();
	}
}
