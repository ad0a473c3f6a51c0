/*
 * A read-only grid of student exam records that were changed while an exam term was unlocked. Each
 * row pairs the earlier state (S columns) with the new state (N columns) for the written and oral
 * parts. The constructor builds the wrapper, then registers the columns against that wrapper's
 * fields, then attaches everything to the form. That order matters because the column registration
 * reads fields of the wrapper created in the first step. Insert, update and delete actions are
 * refused, so rows can be viewed but not edited from here.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.OtkljucRokIspitWrapper;

/**
 * Ispiti studenata promijenjeni dok je rok bio otključan: stanje prije promjene (S) i novo stanje
 * (N) pismenog i usmenog dijela. Zapise upisuje baza pri promjeni ispita, pa se ovdje samo
 * pregledavaju.
 */
public class OtkljucRokIspitListaForm extends GridForm {

	/**
	 * Set at the same moment it is passed to setWrapper, so it stays null until setDefaultWrapper
	 * runs. Every column below is bound to one of its fields.
	 */
	protected OtkljucRokIspitWrapper otkljucRokIspit;

	public OtkljucRokIspitListaForm(FormFrame frame) {
		super(frame);
		// Must run before setDefaultFormFields, which dereferences otkljucRokIspit for every
		// column.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pattern names only the root path. No joined field is registered below, unlike the
		// sibling lists that attach related paths to show names.
		rwec.setAttachPattern("/");
		setWrapper(otkljucRokIspit = new OtkljucRokIspitWrapper("otkljucRokIspit", null, null, null, rwec));
		// Sorting by JMBAG alone keeps all changed exams of one student next to each other.
		otkljucRokIspit.setOrderBy(new WrapperField[] { otkljucRokIspit.JMBAG });
	}

	public void setDefaultFormFields() {
		// ključ otključavanja, ne prikazuje se
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		// These three key columns are registered with both flags false, unlike the data columns
		// that follow.
		addFormField(sifPredFF, otkljucRokIspit.sifPred, false, false);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, otkljucRokIspit.datumRok, false, false);
		FormField rbrOtkljucRokFF = new TextFormField("F.rbrOtkljucRok", "Otključavanje", "", 2, this);
		addFormField(rbrOtkljucRokFF, otkljucRokIspit.rbrOtkljucRok, false, false);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, otkljucRokIspit.JMBAG);

		// The S block is the earlier state: written examiner, written grade, complaint flag, oral
		// examiner, oral grade and exam date.
		FormField oznDjelPismeniSFF = new TextFormField("F.oznDjelPismeniS", "Pismeni ispitivač (prije)", "", 5, this);
		addFormField(oznDjelPismeniSFF, otkljucRokIspit.oznDjelPismeniS);
		FormField sifOcjenaPismeniSFF = new TextFormField("F.sifOcjenaPismeniS", "Ocjena pismenog (prije)", "", 2, this);
		addFormField(sifOcjenaPismeniSFF, otkljucRokIspit.sifOcjenaPismeniS);
		FormField oznReklamSFF = new TextFormField("F.oznReklamS", "Reklamacija (prije)", "", 2, this);
		addFormField(oznReklamSFF, otkljucRokIspit.oznReklamS);
		FormField oznDjelUsmeniSFF = new TextFormField("F.oznDjelUsmeniS", "Usmeni ispitivač (prije)", "", 5, this);
		addFormField(oznDjelUsmeniSFF, otkljucRokIspit.oznDjelUsmeniS);
		FormField sifOcjenaUsmeniSFF = new TextFormField("F.sifOcjenaUsmeniS", "Ocjena (prije)", "", 2, this);
		addFormField(sifOcjenaUsmeniSFF, otkljucRokIspit.sifOcjenaUsmeniS);
		FormField datumIspitSFF = new TextFormField("F.datumIspitS", "Datum ispita (prije)", "", 7, this);
		addFormField(datumIspitSFF, otkljucRokIspit.datumIspitS);

		// The N block repeats the S block field for field, in the same order, so each new value
		// can be read against its earlier one.
		FormField oznDjelPismeniNFF = new TextFormField("F.oznDjelPismeniN", "Pismeni ispitivač (novo)", "", 5, this);
		addFormField(oznDjelPismeniNFF, otkljucRokIspit.oznDjelPismeniN);
		FormField sifOcjenaPismeniNFF = new TextFormField("F.sifOcjenaPismeniN", "Ocjena pismenog (novo)", "", 2, this);
		addFormField(sifOcjenaPismeniNFF, otkljucRokIspit.sifOcjenaPismeniN);
		FormField oznReklamNFF = new TextFormField("F.oznReklamN", "Reklamacija (novo)", "", 2, this);
		addFormField(oznReklamNFF, otkljucRokIspit.oznReklamN);
		FormField oznDjelUsmeniNFF = new TextFormField("F.oznDjelUsmeniN", "Usmeni ispitivač (novo)", "", 5, this);
		addFormField(oznDjelUsmeniNFF, otkljucRokIspit.oznDjelUsmeniN);
		FormField sifOcjenaUsmeniNFF = new TextFormField("F.sifOcjenaUsmeniN", "Ocjena (novo)", "", 2, this);
		addFormField(sifOcjenaUsmeniNFF, otkljucRokIspit.sifOcjenaUsmeniN);
		FormField datumIspitNFF = new TextFormField("F.datumIspitN", "Datum ispita (novo)", "", 7, this);
		addFormField(datumIspitNFF, otkljucRokIspit.datumIspitN);

		// The committee-exam flag and the login of the person who made the change close each row.
		FormField promIspitPovFF = new TextFormField("F.promIspitPov", "Promjena ispita pred povjerenstvom", "", 2, this);
		addFormField(promIspitPovFF, otkljucRokIspit.promIspitPov);
		FormField loginIzmjenaFF = new TextFormField("F.loginIzmjena", "Izmijenio", "", 12, this);
		addFormField(loginIzmjenaFF, otkljucRokIspit.loginIzmjena);
	}

	/**
	 * The action is matched against the exact button label, including the key hint. If a label's
	 * text changes, that action is no longer blocked.
	 */
	@Override
	protected boolean isActionPermittedMD(String action) {
		// promjene ispita bilježi baza; lista se samo pregledava
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)"))
			return false;
		// Any other action, such as query or navigation, is decided by the superclass as usual.
		return super.isActionPermittedMD(action);
	}
}
