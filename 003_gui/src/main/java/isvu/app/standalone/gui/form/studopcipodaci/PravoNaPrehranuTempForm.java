/*
 * Shows a student's current right to subsidised meals, read from the session table
 * _pravoNaPrehranuTemp. pravoNaPrehranu is the only path that fills the form: it selects into the
 * wrapper fields, copies them with wrapperToForm and reports the outcome as a message. Calling it
 * before the table has been filled for the current student would show stale rows or none. Query,
 * insert, update and delete are blocked.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.studopcipodaci.PravoNaPrehranuTempWrapper;

import java.sql.SQLException;

/**
 * Trenutno pravo studenta na prehranu, iz privremene tablice _pravoNaPrehranuTemp koju za
 * prikazanog studenta puni forma općih podataka (procedura trenutnoPravoNaPrehranu). Forma se
 * ne pretražuje i ne mijenja.
 */
public class PravoNaPrehranuTempForm extends FreeForm {

	protected PravoNaPrehranuTempWrapper pravoNaPrehranuTemp;

	public PravoNaPrehranuTempForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The wrapper is created from a name and four nulls rather than an expand constraint,
		// since the form never runs its own query.
		setWrapper(pravoNaPrehranuTemp = new PravoNaPrehranuTempWrapper("pravoNaPrehranuTemp", null, null, null, null));
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Pravo ostvareno na", "", 4, this);
		addFormField(sifVUFF, pravoNaPrehranuTemp.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, pravoNaPrehranuTemp.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");
		simpleLayoutAddNewline();

		FormField datumUpisaFF = new TextFormField("F.datumUpisa", "Datum upisa", "", 10, this);
		addFormField(datumUpisaFF, pravoNaPrehranuTemp.datumUpisa);
		simpleLayoutAddSpaces(3);
		FormField sifNivoaPravaFF = new TextFormField("F.sifNivoaPrava", "Razina prava", "", 3, this);
		addFormField(sifNivoaPravaFF, pravoNaPrehranuTemp.sifNivoaPrava);
		simpleLayoutAddNewline();

		FormField datPravaOdFF = new TextFormField("F.datPravaOd", "Pravo traje od", "", 10, this);
		addFormField(datPravaOdFF, pravoNaPrehranuTemp.datPravaOd);
		FormField datPravaDoFF = new TextFormField("F.datPravaDo", "do", "", 10, this);
		addFormField(datPravaDoFF, pravoNaPrehranuTemp.datPravaDo);
		simpleLayoutAddNewline();
	}

	/**
	 * Prikazuje trenutno pravo na prehranu (zapis s najkasnijim početkom prava) i javlja ga
	 * porukom; bez zapisa javlja da student nema pravo na prehranu.
	 */
	public void pravoNaPrehranu() {
		// The array order must match the SELECT column order, because each result column is stored
		// into the field at the same position.
		WrapperField[] polja = new WrapperField[] { pravoNaPrehranuTemp.sifVU, pravoNaPrehranuTemp.nazOrgJed,
				pravoNaPrehranuTemp.datumUpisa, pravoNaPrehranuTemp.sifNivoaPrava, pravoNaPrehranuTemp.datPravaOd,
				pravoNaPrehranuTemp.datPravaDo };
		try {
			// Descending datPravaOd puts the latest start first, and that row is the one treated
			// as current. The boolean result is used as "a row was found"; an empty table sends
			// the method to the warning branch.
			boolean imaPravo = DbStatement.executeSelectIntoAndRelease(
					"SELECT sifVU, nazOrgJed, datumUpisa, sifNivoaPrava, datPravaOd, datPravaDo"
					+ " FROM _pravoNaPrehranuTemp ORDER BY datPravaOd DESC", polja);
			// wrapperToForm runs in both branches, so the screen always reflects what the select
			// left in the wrapper.
			wrapperToForm();
			// When datPravaDo is null, the " do ..." part is left out, so an open-ended right with
			// start X reads "Student ima pravo na prehranu od X.".
			if (imaPravo)
				setMessage("Student ima pravo na prehranu od " + pravoNaPrehranuTemp.datPravaOd.getFormatted()
						+ (pravoNaPrehranuTemp.datPravaDo.isNull() ? "" : " do " + pravoNaPrehranuTemp.datPravaDo.getFormatted())
						+ ".", Message.APPROVAL);
			else
				setMessage("Student trenutno nema pravo na prehranu.", Message.WARNING);
		} catch (SQLException e) {
			// On error, the fields are cleared and pushed to the form so that values from an
			// earlier student are not left on screen; the error message is shown afterwards.
			pravoNaPrehranuTemp.clearWrapperFields();
			wrapperToForm();
			setMessage(e);
		}
	}

	/**
	 * Podaci se samo prikazuju: nema dohvata, unosa, izmjene ni brisanja.
	 */
	protected boolean isActionPermittedRoot(String action) {
		// DOHVATI is refused along with the edit actions, so the form cannot run its own query;
		// any other action falls through to the base class.
		if (action.equals(DOHVATI) || action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
