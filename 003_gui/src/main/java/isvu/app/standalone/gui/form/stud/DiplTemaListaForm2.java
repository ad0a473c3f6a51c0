/*
 * Shows thesis topics as a grid that cannot be edited, with the mentor's name joined in.
 * setDefaultWrapper joins osobaUst/osoba and fetches its name columns, and setDefaultFormFields
 * binds those next to the topic's own columns. isActionPermittedRoot refuses UNESI, IZMIJENI and
 * OBRISI and leaves every other action to GridForm.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.DiplTemaWrapper;

/**
 * Lista tema završnih/diplomskih radova s mentorom i naslovom teme.
 */
public class DiplTemaListaForm2 extends GridForm {

	/** Wrapper za teme */
	protected DiplTemaWrapper diplTema;

	public DiplTemaListaForm2(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The join to the person record provides imeOsoba and prezOsoba for the mentor named by
		// oznOsoba.
		rwec.setAttachPattern("/diplTema/osobaUst/osoba");
		setWrapper(diplTema = new DiplTemaWrapper(rwec));
		// Rows sort by institution, then by academic year descending, then by mentor and topic
		// number. Within one sifVU, a later akGodina therefore lists before an earlier one.
		diplTema.setOrderBy(new WrapperField[] { diplTema.sifVU, diplTema.akGodina, diplTema.oznOsoba,
				diplTema.rbrTema }, new String[] { "ASC", "DESC", "ASC", "ASC" });
		// Name and surname are listed beside the row itself so that the joined person columns are
		// fetched with it.
		setFetchFields(new Object[] {
			diplTema,
			diplTema.osobaUst.osoba.imeOsoba,
			diplTema.osobaUst.osoba.prezOsoba});
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(ff, diplTema.sifVU);
		ff = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(ff, diplTema.akGodina);
		ff = new TextFormField("F.oznOsoba", "Mentor", "", 5, this);
		addFormField(ff, diplTema.oznOsoba);
		ff = new TextFormField("F.imeOsoba", "Ime", "", 12, this);
		addFormField(ff, diplTema.osobaUst.osoba.imeOsoba);
		ff = new TextFormField("F.prezOsoba", "Prezime", "", 15, this);
		addFormField(ff, diplTema.osobaUst.osoba.prezOsoba);
		ff = new TextFormField("F.rbrTema", "Rbr. teme", "", 3, this);
		addFormField(ff, diplTema.rbrTema);
		ff = new TextFormField("F.naslovTema", "Naslov teme", "", 40, this);
		addFormField(ff, diplTema.naslovTema);
		ff = new TextFormField("F.datumOdobrTema", "Datum odobrenja", "", 8, this);
		addFormField(ff, diplTema.datumOdobrTema);
	}

	/**
	 * Lista služi za pregled i odabir teme.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// Only these three actions are blocked; every other action is decided by super.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
