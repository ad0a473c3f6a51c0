/*
 * Grid of the teachers named for one survey calendar entry. The five calendar key columns are
 * filled through the link to the calendar form, and the only editable column is the person code.
 * First and last name are not stored here. They are added to the wrapper as subqueries on osoba
 * keyed by oznOsoba, then fetched and used for sorting. izraz must be called after the wrapper is
 * assigned, because it registers each new field on osobaZaAnketa.
 */
package isvu.app.standalone.gui.form.anketa;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.anketa.OsobaZaAnketaWrapper;

/**
 * Nastavnici koji ispunjavaju anketu kalendara (kad je ne ispunjava cijela grupa ispitanika).
 * Nastavnik se bira iz izvođača nastave u akademskoj godini i semestru ankete.
 */
public class OsobaZaAnketaListaForm extends GridForm {

	protected OsobaZaAnketaWrapper osobaZaAnketa;

	protected CharField imeOsoba;
	protected CharField prezOsoba;

	public OsobaZaAnketaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// No expand constraint is passed, so names come only from the subquery fields below.
		setWrapper(osobaZaAnketa = new OsobaZaAnketaWrapper("osobaZaAnketa", null, null, null, null));
		imeOsoba = izraz("imeOsoba", "Ime", 40, "(SELECT osoba.imeOsoba FROM osoba WHERE osoba.oznOsoba = --table--.oznOsoba)");
		prezOsoba = izraz("prezOsoba", "Prezime", 40,
				"(SELECT osoba.prezOsoba FROM osoba WHERE osoba.oznOsoba = --table--.oznOsoba)");
		// Sorts by surname, then first name, with the person code breaking ties between people
		// with the same name.
		osobaZaAnketa.setOrderBy(new WrapperField[] { prezOsoba, imeOsoba, osobaZaAnketa.oznOsoba });
		setFetchFields(new Object[] { osobaZaAnketa, imeOsoba, prezOsoba });
	}

	public void setDefaultFormFields() {
		// ključ kalendara ankete (puni ga veza s formom kalendara)
		addFormField(new TextFormField("F.sifVU", "Ustanova", "", 6, this), osobaZaAnketa.sifVU, false, true);
		addFormField(new TextFormField("F.sifAnketa", "Anketa", "", 6, this), osobaZaAnketa.sifAnketa, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), osobaZaAnketa.akGodina, false, true);
		addFormField(new TextFormField("F.oznElUstNast", "Element", "", 1, this), osobaZaAnketa.oznElUstNast, false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Rbr.", "", 2, this), osobaZaAnketa.rbrElUstNast, false, true);

		// This is the only editable column outside the calendar key.
		addFormField(new TextFormField("F.oznOsoba", "Nastavnik", "Oznaka osobe", 5, this), osobaZaAnketa.oznOsoba);
		// The subquery columns take true, false, the reverse of the key columns' false, true.
		addFormField(new TextFormField("F.prezOsoba", "Prezime", "", 20, this), prezOsoba, true, false);
		addFormField(new TextFormField("F.imeOsoba", "Ime", "", 15, this), imeOsoba, true, false);
	}

	/** Polje čija se vrijednost čita podupitom (samo za prikaz i upit). */
	private CharField izraz(String ime, String naziv, int duljina, String sql) {
		CharField polje = new CharField(osobaZaAnketa, ime, naziv, "", duljina, 0, true, true);
		polje.setSqlExpressionSubquery(sql);
		osobaZaAnketa.addWrapperField(polje);
		return polje;
	}
}
