/*
 * Grid listing of the strucniNaziv catalog that shows only the entry's own columns. The two
 * foreign codes appear as plain values, with no related names beside them, so no fetch list is
 * set. The wrapper is still created first because the fields read it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StrucniNazivWrapper;

/**
 * Lista stručnih naziva (s kraticom, stručnom spremom i razinom studija).
 */
public class StrucniNazivListaForm extends GridForm {

	protected StrucniNazivWrapper strucniNaziv;

	public StrucniNazivListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(strucniNaziv = new StrucniNazivWrapper("strucniNaziv", null, null, null, new RowWrapperExpandConstraint()));
		// Same wrapper setup as StrucniNazivForm but without setFetchFields, matching the fields
		// below, which bind no related column.
		strucniNaziv.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifStrucniNaziv", "Šifra", "", 5, this), strucniNaziv.sifStrucniNaziv);
		addFormField(new TextFormField("F.kratStrucniNaziv", "Kratica", "", 10, this), strucniNaziv.kratStrucniNaziv);
		addFormField(new TextFormField("F.nazStrucniNazivM", "Naziv", "", 50, this), strucniNaziv.nazStrucniNazivM);
		// Stručna sprema and Razina studija are the entry's own code columns, not names read
		// through strSprema or razStudij.
		addFormField(new TextFormField("F.sifStrSprema", "Stručna sprema", "", 3, this), strucniNaziv.sifStrSprema);
		addFormField(new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this), strucniNaziv.sifRazStudij);
	}
}
