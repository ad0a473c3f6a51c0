/*
 * Defines the grid list of persons. The constructor builds the wrapper first, then registers seven
 * text columns bound to its fields, then calls addToForm. The order matters: setDefaultFormFields
 * reads fields of osoba, which stays null until setDefaultWrapper assigns it. The last column is
 * read from the person's joined home unit (osobaMatOrgJed), not from the person row itself.
 */
package isvu.app.standalone.gui.form.kadrovska;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.kadrovska.OsobaWrapper;

/**
 * Lista osoba (lista okvira OsobaMDFrame): oznaka, ime i prezime, JMBG, OIB i matična ustanova.
 */
public class OsobaListaForm extends GridForm {

	/**
	 * Set only in setDefaultWrapper. Every column binding and the sort order read fields from it.
	 */
	protected OsobaWrapper osoba;

	public OsobaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The path names the osobaMatOrgJed field of the person. Its nazOrgJed feeds the last
		// column.
		rwec.setAttachPattern("/osoba/osobaMatOrgJed");
		setWrapper(osoba = new OsobaWrapper(rwec));
		// The fetch fields are the person wrapper and its joined home unit, so both sides of that
		// join are listed for the grid.
		setFetchFields(new Object[] { osoba, osoba.osobaMatOrgJed });
		// kao na formi osobe: po prezimenu, pa po imenu
		osoba.setOrderBy(new WrapperField[] { osoba.prezOsoba, osoba.imeOsoba });
	}

	public void setDefaultFormFields() {
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
		addFormField(oznOsobaFF, osoba.oznOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 19, this);
		addFormField(prezOsobaFF, osoba.prezOsoba);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 12, this);
		addFormField(imeOsobaFF, osoba.imeOsoba);

		FormField jmbgFF = new TextFormField("F.jmbg", "JMBG", "", 13, this);
		addFormField(jmbgFF, osoba.jmbg);

		FormField oibFF = new TextFormField("F.oib", "OIB", "", 11, this);
		addFormField(oibFF, osoba.oib);

		FormField sifMatUstanovaFF = new TextFormField("F.sifMatUstanova", "Matična ustanova", "", 5, this);
		addFormField(sifMatUstanovaFF, osoba.sifMatUstanova);

		// Bound through osobaMatOrgJed rather than to a person field. At 26 it is the widest
		// column in this list.
		FormField nazMatUstanovaFF = new TextFormField("F.osobaMatOrgJedNazOrgJed", "Naziv matične ustanove", "", 26, this);
		addFormField(nazMatUstanovaFF, osoba.osobaMatOrgJed.nazOrgJed);
	}
}
