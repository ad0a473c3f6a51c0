/*
 * Free-form editor for one duty held by a person at an institution. setDefaultWrapper attaches the
 * duty, the person's institutional record and the person behind it, sorts by institution, duty,
 * person and start date, and fetches the duty plus first and last name. setDefaultFormFields puts
 * the institution, person, duty, dates and exam recognition on five rows.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ObavljaDuznostWrapper;

/**
 * Forma za unos i održavanje dužnosti koje osoba obavlja na visokom učilištu.
 */
public class ObavljaDuznostForm extends FreeForm {

	protected ObavljaDuznostWrapper obavljaDuznost;

	public ObavljaDuznostForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three paths joined by |: the duty, the osobaUst row, and the osoba reached through it.
		// The name fields below read from that osoba.
		rwec.setAttachPattern("/obavljaDuznost/duznost|/obavljaDuznost/osobaUst|/obavljaDuznost/osobaUst/osoba");
		setWrapper(obavljaDuznost = new ObavljaDuznostWrapper("obavljaDuznost", null, null, null, rwec));
		// Explicit four-key sort: if one person holds the same duty twice at one institution, the
		// two periods are separate rows ordered by datumOd.
		obavljaDuznost.setOrderBy(new WrapperField[] { obavljaDuznost.sifVU, obavljaDuznost.sifDuznost, obavljaDuznost.oznOsoba, obavljaDuznost.datumOd });
		// Fetching the whole duznost covers nazDuznostM; first and last name are listed one by
		// one.
		setFetchFields(new Object[] { obavljaDuznost, obavljaDuznost.duznost, obavljaDuznost.osobaUst.osoba.imeOsoba, obavljaDuznost.osobaUst.osoba.prezOsoba });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, obavljaDuznost.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		simpleLayoutAddNewline();

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
		addFormField(oznOsobaFF, obavljaDuznost.oznOsoba);
		oznOsobaFF.setDefaultToolTip("Oznaka osobe");
		// The name fields have empty labels so they follow the person code on one row; their
		// tooltips say Ime and Prezime.
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "", "", 15, this);
		addFormField(imeOsobaFF, obavljaDuznost.osobaUst.osoba.imeOsoba);
		imeOsobaFF.setDefaultToolTip("Ime");
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "", "", 20, this);
		addFormField(prezOsobaFF, obavljaDuznost.osobaUst.osoba.prezOsoba);
		prezOsobaFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();

		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Dužnost", "", 3, this);
		addFormField(sifDuznostFF, obavljaDuznost.sifDuznost);
		sifDuznostFF.setDefaultToolTip("Šifra dužnosti");
		FormField nazDuznostMFF = new TextFormField("F.nazDuznostM", "", "", 40, this);
		addFormField(nazDuznostMFF, obavljaDuznost.duznost.nazDuznostM);
		nazDuznostMFF.setDefaultToolTip("Naziv dužnosti");
		simpleLayoutAddNewline();

		FormField datumOdFF = new TextFormField("F.datumOd", "Obavlja dužnost od", "", 10, this);
		addFormField(datumOdFF, obavljaDuznost.datumOd);
		FormField datumDoFF = new TextFormField("F.datumDo", "do", "", 10, this);
		addFormField(datumDoFF, obavljaDuznost.datumDo);
		simpleLayoutAddNewline();

		FormField priznavanjeIspitaFF = new TextFormField("F.priznavanjeIspita", "Priznavanje ispita", "", 50, this);
		addFormField(priznavanjeIspitaFF, obavljaDuznost.priznavanjeIspita);
		simpleLayoutAddNewline();
	}
}
