/*
 * Records the unlocking of a locked exam period. The wrapper is built before the fields bind to
 * it. The number, date and login of the unlocking are closed to input; afterInsertCheck fills them
 * from one query. afterInsertPreCommit then runs the otkljucajRok procedure, so a procedure error
 * keeps the record from being committed. The period key fields can be entered but not changed
 * later.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OtkljucRokWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Otključavanje zaključanog ispitnog roka: rok, razlog, datum i korisnik otključavanja te datum
 * ponovnog zaključavanja. Redni broj, datum i korisnik otključavanja određuju se pri unosu, a
 * otključavanje roka (procedura otkljucajRok) izvodi se u istoj transakciji s upisom zapisa.
 */
public class OtkljucRokForm extends FreeForm {

	protected OtkljucRokWrapper otkljucRok;

	public OtkljucRokForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching pred and vrstaRok supplies the subject name and the period-type description.
		rwec.setAttachPattern("/otkljucRok/rok/pred|/otkljucRok/rok/vrstaRok");
		setWrapper(otkljucRok = new OtkljucRokWrapper(rwec));
		// najnovija otključavanja prva
		otkljucRok.setOrderBy(new WrapperField[] { otkljucRok.datumOtkljuc, otkljucRok.sifPred, otkljucRok.rbrOtkljucRok },
				new String[] { "DESC", "ASC", "DESC" });
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, otkljucRok.sifPred);
		sifPredFF.setDefaultToolTip("Šifra");
		sifPredFF.setUpdateEnabled(false);

		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 37, this);
		addFormField(nazPredFF, otkljucRok.rok.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, otkljucRok.datumRok);
		datumRokFF.setUpdateEnabled(false);

		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, otkljucRok.oznVrstaRok);
		oznVrstaRokFF.setUpdateEnabled(false);

		FormField opisVrstaRokFF = new TextFormField("F.opisVrstaRok", "", "", 15, this);
		addFormField(opisVrstaRokFF, otkljucRok.rok.vrstaRok.opisVrstaRok);
		simpleLayoutAddNewline();

		FormField rbrOtkljucRokFF = new TextFormField("F.rbrOtkljucRok", "Redni broj otključavanja", "", 2, this);
		addFormField(rbrOtkljucRokFF, otkljucRok.rbrOtkljucRok);
		rbrOtkljucRokFF.setInputEnabled(false);
		rbrOtkljucRokFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		FormField razlogOtkljucFF = new TextFormField("F.razlogOtkljuc", "Razlog otključavanja", "", 40, this);
		addFormField(razlogOtkljucFF, otkljucRok.razlogOtkljuc);
		simpleLayoutAddNewline();

		FormField datumOtkljucFF = new TextFormField("F.datumOtkljuc", "Datum otključavanja", "", 7, this);
		addFormField(datumOtkljucFF, otkljucRok.datumOtkljuc);
		datumOtkljucFF.setInputEnabled(false);
		datumOtkljucFF.setUpdateEnabled(false);

		FormField loginOtkljucFF = new TextFormField("F.loginOtkljuc", "Otključao", "", 12, this);
		addFormField(loginOtkljucFF, otkljucRok.loginOtkljuc);
		loginOtkljucFF.setInputEnabled(false);
		loginOtkljucFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		// datumZakljuc is display only: neither input nor update can set it here.
		FormField datumZakljucFF = new TextFormField("F.datumZakljuc", "Datum ponovnog zaključavanja", "", 7, this);
		addFormField(datumZakljucFF, otkljucRok.datumZakljuc);
		datumZakljucFF.setInputEnabled(false);
		datumZakljucFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
	}

	/**
	 * Novo otključavanje dobiva sljedeći redni broj otključavanja roka, današnji datum i
	 * prijavljenog korisnika.
	 */
	protected boolean afterInsertCheck() {
		// Without a subject and a period date there is no period to number within, so the insert
		// goes ahead with these fields empty.
		if (otkljucRok.sifPred.isNull() || otkljucRok.datumRok.isNull())
			return true;
		try {
			DbPreparedStatement st = new DbPreparedStatement();
			try {
				// One query yields the next number together with the server's TODAY and USER, so
				// the date and login come from the database, not from the client's clock or
				// account.
				st.prepareStatement("SELECT NVL(MAX(rbrOtkljucRok), 0) + 1, TODAY, USER FROM "
						+ otkljucRok.getTable().getSelectName() + " WHERE sifPred = ? AND datumRok = ?");
				st.setValueFromWrapperField(1, otkljucRok.sifPred);
				st.setValueFromWrapperField(2, otkljucRok.datumRok);
				ResultSet rs = st.getPreparedStatement().executeQuery();
				// Example: unlockings 1 and 2 exist for the period, so the new one gets 3. With
				// none, NVL turns the empty MAX into 0 and the first gets 1.
				if (rs.next()) {
					otkljucRok.rbrOtkljucRok.setDbValue(otkljucRok.rbrOtkljucRok.readValue(rs, 1));
					otkljucRok.datumOtkljuc.setDbValue(otkljucRok.datumOtkljuc.readValue(rs, 2));
					otkljucRok.loginOtkljuc.setDbValue(otkljucRok.loginOtkljuc.readValue(rs, 3));
				}
				rs.close();
			} finally {
				// The finally closes the statement even if preparing or running the query throws.
				st.close();
			}
			// wrapperToForm shows the filled values before the record is written.
			wrapperToForm();
			return true;
		} catch (SQLException e) {
			setMessage(e);
			// On a database error the message is shown, and false stops the insert.
			return false;
		}
	}

	/**
	 * Upisani zapis otključava rok; pogreška procedure (rok nije zaključan) poništava upis.
	 */
	protected boolean afterInsertPreCommit() {
		try {
			DbPreparedStatement st = new DbPreparedStatement();
			try {
				// The arguments are the period's subject, date and kind, all taken from the record
				// just inserted.
				st.prepareStatement("EXECUTE PROCEDURE otkljucajRok(?, ?, ?)");
				st.setValueFromWrapperField(1, otkljucRok.sifPred);
				st.setValueFromWrapperField(2, otkljucRok.datumRok);
				st.setValueFromWrapperField(3, otkljucRok.oznVrstaRok);
				st.getPreparedStatement().execute();
			} finally {
				st.close();
			}
			// true lets the commit go ahead.
			return true;
		} catch (SQLException e) {
			setMessage(e);
			// false, by the method's rule, undoes the insert together with the unlocking attempt.
			return false;
		}
	}
}
