/*
 * Grid of duties held by people at institutions. It is built on the same attach pattern and fetch
 * list as the single-record editor and has eight columns, from institution code to end date.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ObavljaDuznostWrapper;

/**
 * Lista dužnosti koje osobe obavljaju na visokom učilištu.
 */
public class ObavljaDuznostListaForm extends GridForm {

	protected ObavljaDuznostWrapper obavljaDuznost;

	public ObavljaDuznostListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Reaches the same three relations that the joined name and duty-name columns below are
		// read through.
		rwec.setAttachPattern("/obavljaDuznost/duznost|/obavljaDuznost/osobaUst|/obavljaDuznost/osobaUst/osoba");
		setWrapper(obavljaDuznost = new ObavljaDuznostWrapper("obavljaDuznost", null, null, null, rwec));
		// Unlike the editor, which sorts explicitly by institution, duty, person and start date,
		// the grid uses the wrapper's default order.
		obavljaDuznost.setDefaultOrderBy();
		setFetchFields(new Object[] { obavljaDuznost, obavljaDuznost.duznost, obavljaDuznost.osobaUst.osoba.imeOsoba, obavljaDuznost.osobaUst.osoba.prezOsoba });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, obavljaDuznost.sifVU);
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
		addFormField(oznOsobaFF, obavljaDuznost.oznOsoba);
		// The name columns have their own labels here, whereas the editor leaves them empty and
		// relies on tooltips.
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 15, this);
		addFormField(imeOsobaFF, obavljaDuznost.osobaUst.osoba.imeOsoba);
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 20, this);
		addFormField(prezOsobaFF, obavljaDuznost.osobaUst.osoba.prezOsoba);
		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Dužnost", "", 3, this);
		addFormField(sifDuznostFF, obavljaDuznost.sifDuznost);
		FormField nazDuznostMFF = new TextFormField("F.nazDuznostM", "Naziv dužnosti", "", 30, this);
		addFormField(nazDuznostMFF, obavljaDuznost.duznost.nazDuznostM);
		// The start and end dates are plain text columns, created with the same 10 as in the
		// editor.
		FormField datumOdFF = new TextFormField("F.datumOd", "Od", "", 10, this);
		addFormField(datumOdFF, obavljaDuznost.datumOd);
		FormField datumDoFF = new TextFormField("F.datumDo", "Do", "", 10, this);
		addFormField(datumDoFF, obavljaDuznost.datumDo);
	}
}
