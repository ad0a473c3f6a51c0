/*
 * A grid of exam-term unlocks, one row for each unlock of a subject's term. It shows the reason,
 * who unlocked the term and when, and when it was locked again. The wrapper is joined through the
 * term to its subject, so the subject name is fetched next to the unlock's own columns. The most
 * recent unlocks are listed first.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OtkljucRokWrapper;

/**
 * Lista otključavanja ispitnih rokova (lista okvira OtkljucRokMDFrame).
 */
public class OtkljucRokListaForm extends GridForm {

	protected OtkljucRokWrapper otkljucRok;

	public OtkljucRokListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The path reaches the subject through the term, which is what makes rok.pred.nazPred
		// available to the fetch list and the name column.
		rwec.setAttachPattern("/otkljucRok/rok/pred");
		setWrapper(otkljucRok = new OtkljucRokWrapper(rwec));
		// The fetch list holds the whole wrapper plus the one joined column shown in the grid.
		setFetchFields(new Object[] { otkljucRok, otkljucRok.rok.pred.nazPred });
		// Example: two unlocks of subject 120 on the same day, numbered 1 and 2, appear as 2 then
		// 1. On that same day, subject 120 comes before subject 340.
		otkljucRok.setOrderBy(new WrapperField[] { otkljucRok.datumOtkljuc, otkljucRok.sifPred, otkljucRok.rbrOtkljucRok },
				new String[] { "DESC", "ASC", "DESC" });
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, otkljucRok.sifPred);

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this);
		// The column is bound to the joined subject name, not to a field of the unlock row itself.
		addFormField(nazPredFF, otkljucRok.rok.pred.nazPred);

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, otkljucRok.datumRok);

		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, otkljucRok.oznVrstaRok);

		FormField rbrOtkljucRokFF = new TextFormField("F.rbrOtkljucRok", "Rbr.", "", 2, this);
		addFormField(rbrOtkljucRokFF, otkljucRok.rbrOtkljucRok);

		FormField razlogOtkljucFF = new TextFormField("F.razlogOtkljuc", "Razlog otključavanja", "", 30, this);
		addFormField(razlogOtkljucFF, otkljucRok.razlogOtkljuc);

		FormField datumOtkljucFF = new TextFormField("F.datumOtkljuc", "Otključan", "", 7, this);
		addFormField(datumOtkljucFF, otkljucRok.datumOtkljuc);

		FormField loginOtkljucFF = new TextFormField("F.loginOtkljuc", "Otključao", "", 12, this);
		addFormField(loginOtkljucFF, otkljucRok.loginOtkljuc);

		FormField datumZakljucFF = new TextFormField("F.datumZakljuc", "Ponovo zaključan", "", 7, this);
		addFormField(datumZakljucFF, otkljucRok.datumZakljuc);
	}
}
