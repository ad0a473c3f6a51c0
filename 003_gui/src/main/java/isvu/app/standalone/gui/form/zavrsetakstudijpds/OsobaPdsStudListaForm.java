/*
 * Lists the people assigned to a postgraduate student, with their duty, period, decision number,
 * topic and confirmation flag, one row per assignment. The rows are sorted by start date, then by
 * duty code and person. The person's first and last names come from the joined osoba record and
 * are display-only, so only the person code is entered.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.OsobaPdsStudWrapper;

/**
 * Mentori i savjetnici studenta poslijediplomskog studija: osoba, dužnost, razdoblje, odluka,
 * tema na koju se odnose i potvrda.
 */
public class OsobaPdsStudListaForm extends GridForm {

	protected OsobaPdsStudWrapper osobaPdsStud;

	public OsobaPdsStudListaForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern lists the root together with osoba, studentVUPDS and pdsTema. Of these, only
		// osoba fields are shown on this form.
		rwec.setAttachPattern("/osobaPdsStud|/osobaPdsStud/osoba|/osobaPdsStud/studentVUPDS|/osobaPdsStud/pdsTema");
		setWrapper(osobaPdsStud = new OsobaPdsStudWrapper(rwec));
		// Assignments with the same start date are ordered by duty code, then by person code.
		wrapper.setOrderBy(new WrapperField[] { osobaPdsStud.datumOd, osobaPdsStud.sifDuznost, osobaPdsStud.oznOsoba });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), osobaPdsStud.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), osobaPdsStud.JMBAG, false);
		addFormField(new TextFormField("F.oznOsoba", "Osoba", "", 5, this), osobaPdsStud.oznOsoba);
		FormField imeFF = new TextFormField("F.imeOsoba", "Ime", "", 12, this);
		addFormField(imeFF, osobaPdsStud.osoba.imeOsoba);
		// The name comes from the joined osoba record, so editing it here is disabled; it changes
		// only through oznOsoba.
		imeFF.setInputEnabled(false);
		FormField prezFF = new TextFormField("F.prezOsoba", "Prezime", "", 15, this);
		addFormField(prezFF, osobaPdsStud.osoba.prezOsoba);
		prezFF.setInputEnabled(false);
		addFormField(new TextFormField("F.sifDuznost", "Dužnost", "Šifra dužnosti (mentor, savjetnik…)", 4, this),
				osobaPdsStud.sifDuznost);
		addFormField(new TextFormField("F.datumOd", "Od", "", 10, this), osobaPdsStud.datumOd);
		addFormField(new TextFormField("F.datumDo", "Do", "", 10, this), osobaPdsStud.datumDo);
		addFormField(new TextFormField("F.brojOdluke", "Broj odluke", "", 15, this), osobaPdsStud.brojOdluke);
		addFormField(new TextFormField("F.sifPDSTema", "Tema", "", 6, this), osobaPdsStud.sifPDSTema);
		// The two arrays pair by position: the stored D is shown as Da and the stored N as Ne.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.potvrdjen", "Potvrđen", "", 4,
				new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", true, this), osobaPdsStud.potvrdjen);
	}
}
