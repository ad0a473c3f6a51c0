/*
 * Grid of a subject's exam terms, ordered by date and then by term type. D/N combo boxes cover a
 * separate written term, published written results and the locked flag. The constructor builds the
 * wrapper before the fields, since every field binds to a wrapper field.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.Rok2Wrapper;

/**
 * Ispitni rokovi predmeta: datum i vrsta roka, zasebni pismeni rok, krajnja vremena prijave i
 * odjave, objava rezultata pismenog i zaključanost roka (zaključava se u okviru zaključivanja).
 */
public class Rok2ListaForm extends GridForm {

	protected Rok2Wrapper rok2;

	public Rok2ListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// No expand constraint is passed, so nothing is joined and every column comes from rok2
		// itself.
		setWrapper(rok2 = new Rok2Wrapper("rok2", null, null, null, null));
		// Two terms on the same date are ordered by term type.
		wrapper.setOrderBy(new WrapperField[] { rok2.datumRok, rok2.oznVrstaRok });
	}

	public void setDefaultFormFields() {
		// dn and daNe are parallel arrays reused by all three combo boxes: "D" shows as "Da" and
		// "N" as "Ne".
		String[] dn = { "D", "N" };
		String[] daNe = { "Da", "Ne" };
		// sifPred is bound with one extra false flag, unlike the other fields.
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), rok2.sifPred, false);
		addFormField(new TextFormField("F.datumRok", "Datum roka", "", 10, this), rok2.datumRok);
		addFormField(new TextFormField("F.oznVrstaRok", "Vrsta", "Vrsta roka", 3, this), rok2.oznVrstaRok);
		addFormField(new TextFormField("F.opisRok", "Opis roka", "", 25, this), rok2.opisRok);
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.oznPismeni", "Pismeni rok",
				"Pismeni dio ispita je zaseban rok", 4, dn, daNe, "N", true, this), rok2.oznPismeni);
		addFormField(new TextFormField("F.vrijemePrijavaDo", "Prijava do", "Krajnje vrijeme prijave", 16, this),
				rok2.vrijemePrijavaDo);
		addFormField(new TextFormField("F.vrijemeOdjavaDo", "Odjava do", "Krajnje vrijeme odjave", 16, this),
				rok2.vrijemeOdjavaDo);
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.objavRezultatPismeni", "Objava rez.",
				"Objavljeni rezultati pismenog dijela", 4, dn, daNe, "N", true, this), rok2.objavRezultatPismeni);
		FormField oznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznZakljuc", "Zaključan",
				"Rok je zaključan", 4, dn, daNe, "N", true, this);
		addFormField(oznZakljucFF, rok2.oznZakljuc);
		// Only updating is turned off, while input stays enabled. The lock flag is therefore not
		// editable on existing rows in this grid.
		oznZakljucFF.setUpdateEnabled(false);
	}
}
