/*
 * Shows a grid of duty assignments on study-structure elements, pairing each row's codes with
 * names from the linked smjer, person and duty rows. The constructor runs setDefaultWrapper,
 * setDefaultFormFields and addToForm in that order. The wrapper must come first: every
 * addFormField call dereferences obavljaDuznostSmjer, which is null until setDefaultWrapper
 * assigns it. The fetch list and the attach pattern name the same three relations, so each name
 * column has a joined source.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ObavljaDuznostSmjerWrapper;

/**
 * Lista obavljanja dužnosti na elementu strukture studija (lista okvira ObavljaDuznostSmjerFrame).
 */
public class ObavljaDuznostSmjerListaForm extends GridForm {

	/**
	 * Wrapper for the listed rows. It is assigned once in setDefaultWrapper and read by every
	 * field binding below.
	 */
	protected ObavljaDuznostSmjerWrapper obavljaDuznostSmjer;

	public ObavljaDuznostSmjerListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Each '|'-separated path attaches one related row. The person is reached through
		// osobaUst, so first and last names come from two levels below obavljaDuznostSmjer.
		rwec.setAttachPattern("/obavljaDuznostSmjer/smjer|/obavljaDuznostSmjer/osobaUst/osoba|/obavljaDuznostSmjer/duznost");
		setWrapper(obavljaDuznostSmjer = new ObavljaDuznostSmjerWrapper("obavljaDuznostSmjer", null, null, null, rwec));
		// Besides the wrapper's own columns, the joined columns fetched are exactly the four name
		// columns that are bound to fields below.
		setFetchFields(new Object[] { obavljaDuznostSmjer, obavljaDuznostSmjer.smjer.nazSmjer,
				obavljaDuznostSmjer.osobaUst.osoba.imeOsoba, obavljaDuznostSmjer.osobaUst.osoba.prezOsoba,
				obavljaDuznostSmjer.duznost.nazDuznostM });
		obavljaDuznostSmjer.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Code columns get widths of 3 to 7 and name columns 12 to 30; for example, 4 for the
		// institution code against 30 for the element name.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 4, this);
		addFormField(sifVUFF, obavljaDuznostSmjer.sifVU);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Smjer", "", 4, this);
		addFormField(sifSmjerFF, obavljaDuznostSmjer.sifSmjer);

		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer", "Naziv elementa strukture studija", "", 30, this);
		addFormField(smjerNazSmjerFF, obavljaDuznostSmjer.smjer.nazSmjer);

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
		addFormField(oznOsobaFF, obavljaDuznostSmjer.oznOsoba);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 12, this);
		addFormField(imeOsobaFF, obavljaDuznostSmjer.osobaUst.osoba.imeOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 19, this);
		addFormField(prezOsobaFF, obavljaDuznostSmjer.osobaUst.osoba.prezOsoba);

		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Du\u017enost", "", 3, this);
		addFormField(sifDuznostFF, obavljaDuznostSmjer.sifDuznost);

		FormField duznostNazDuznostMFF = new TextFormField("F.duznostNazDuznostM", "Naziv du\u017enosti", "", 30, this);
		addFormField(duznostNazDuznostMFF, obavljaDuznostSmjer.duznost.nazDuznostM);

		FormField datumOdFF = new TextFormField("F.datumOd", "Datum od", "", 7, this);
		addFormField(datumOdFF, obavljaDuznostSmjer.datumOd);

		FormField datumDoFF = new TextFormField("F.datumDo", "Datum do", "", 7, this);
		addFormField(datumDoFF, obavljaDuznostSmjer.datumDo);
	}
}
