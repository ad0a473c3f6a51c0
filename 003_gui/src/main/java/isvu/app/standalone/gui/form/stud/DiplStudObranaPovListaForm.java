/*
 * Shows the members of one defense committee as a grid, with one row per member giving name,
 * surname and role, ordered by surname. The constructor runs setDefaultWrapper before
 * setDefaultFormFields because the field setup reads diplStudObranaPov and its joined
 * osobaUst.osoba members, which stay null until the wrapper is assigned. After that, addToForm
 * places the fields and the check area tree is set up.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.DiplStudObranaPovWrapper;

/**
 * Članovi povjerenstva na obrani završnog/diplomskog rada (detalj obrane).
 */
public class DiplStudObranaPovListaForm extends GridForm {

	/** Wrapper za članove povjerenstva na obrani */
	protected DiplStudObranaPovWrapper diplStudObranaPov;

	public DiplStudObranaPovListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// ključ obrane puni forma obrana
		disableCheckAreaNode("/diplStudObranaPov/diplStudObrana");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two join paths are separated by '|'. The first reaches the person record for names, and
		// the second reaches the parent defense, whose datumObrana is fetched. The second path is
		// also the node the constructor disables in the check area tree.
		rwec.setAttachPattern("/diplStudObranaPov/osobaUst/osoba|/diplStudObranaPov/diplStudObrana");
		setWrapper(diplStudObranaPov = new DiplStudObranaPovWrapper("diplStudObranaPov", null, null, null, rwec));
		diplStudObranaPov.setOrderBy(new WrapperField[] { diplStudObranaPov.osobaUst.osoba.prezOsoba });
		// The joined columns are listed next to the row itself, so each member row comes back with
		// its name, surname and defense date.
		setFetchFields(new Object[] {
			diplStudObranaPov,
			diplStudObranaPov.osobaUst.osoba.imeOsoba,
			diplStudObranaPov.osobaUst.osoba.prezOsoba,
			diplStudObranaPov.diplStudObrana.datumObrana});
	}

	public void setDefaultFormFields() {
		FormField ff;
		// ključ obrane - ne prikazuje se
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		// JMBAG, sifVU, sifSmjer, datumDiplRok and rbrObrana together identify the parent defense.
		// They use the four-argument overload, unlike the labelled member fields below.
		addFormField(ff, diplStudObranaPov.JMBAG, false, true);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, diplStudObranaPov.sifVU, false, true);
		ff = new TextFormField("F.sifSmjer", "", "", 4, this);
		addFormField(ff, diplStudObranaPov.sifSmjer, false, true);
		ff = new TextFormField("F.datumDiplRok", "", "", 8, this);
		addFormField(ff, diplStudObranaPov.datumDiplRok, false, true);
		ff = new TextFormField("F.rbrObrana", "", "", 2, this);
		addFormField(ff, diplStudObranaPov.rbrObrana, false, true);

		// oznOsoba is the member's own key column. Its labelled field is the one the user edits,
		// while name and surname come from the join.
		ff = new TextFormField("F.oznOsoba", "Član povjerenstva", "", 6, this);
		addFormField(ff, diplStudObranaPov.oznOsoba);
		ff = new TextFormField("F.imeOsoba", "Ime", "", 12, this);
		addFormField(ff, diplStudObranaPov.osobaUst.osoba.imeOsoba);
		ff = new TextFormField("F.prezOsoba", "Prezime", "", 15, this);
		addFormField(ff, diplStudObranaPov.osobaUst.osoba.prezOsoba);
		ff = new TextFormField("F.funkcijaOsoba", "Funkcija u povjerenstvu", "", 25, this);
		addFormField(ff, diplStudObranaPov.funkcijaOsoba);
	}
}
