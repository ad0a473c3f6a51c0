/*
 * Lists, in a grid, the questions one committee member asked at a defense, ordered by rbrPitanje.
 * The six key columns identify that member and are bound with the extra flags. beforeInsertRow
 * reads those same key fields to number a new question, so they must already hold the current
 * member's key when a row is inserted.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.DiplStudObranaPovPitanjeWrapper;

import java.sql.SQLException;

/**
 * Pitanja koja je član povjerenstva postavio studentu na obrani (detalj člana povjerenstva).
 */
public class DiplStudObranaPovPitanjeForm extends GridForm {

	/** Wrapper za pitanja člana povjerenstva */
	protected DiplStudObranaPovPitanjeWrapper diplStudObranaPovPitanje;

	public DiplStudObranaPovPitanjeForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// The path matches the wrapper's link to the parent committee member row.
		disableCheckAreaNode("/diplStudObranaPovPitanje/diplStudObranaPov");
	}

	public void setDefaultWrapper() {
		// No attach pattern is set, so nothing is joined. The question rows carry only their own
		// columns.
		setWrapper(diplStudObranaPovPitanje = new DiplStudObranaPovPitanjeWrapper(new RowWrapperExpandConstraint()));
		diplStudObranaPovPitanje.setOrderBy(new WrapperField[] { diplStudObranaPovPitanje.rbrPitanje });
	}

	public void setDefaultFormFields() {
		FormField ff;
		// ključ člana povjerenstva - ne prikazuje se
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		addFormField(ff, diplStudObranaPovPitanje.JMBAG, false, true);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, diplStudObranaPovPitanje.sifVU, false, true);
		ff = new TextFormField("F.sifSmjer", "", "", 4, this);
		addFormField(ff, diplStudObranaPovPitanje.sifSmjer, false, true);
		ff = new TextFormField("F.datumDiplRok", "", "", 8, this);
		addFormField(ff, diplStudObranaPovPitanje.datumDiplRok, false, true);
		ff = new TextFormField("F.rbrObrana", "", "", 2, this);
		addFormField(ff, diplStudObranaPovPitanje.rbrObrana, false, true);
		ff = new TextFormField("F.oznOsoba", "", "", 6, this);
		addFormField(ff, diplStudObranaPovPitanje.oznOsoba, false, true);

		ff = new TextFormField("F.rbrPitanje", "Rbr.", "", 3, this);
		addFormField(ff, diplStudObranaPovPitanje.rbrPitanje);
		ff = new TextFormField("F.tekstPitanje", "Pitanje", "", 60, this);
		addFormField(ff, diplStudObranaPovPitanje.tekstPitanje);
	}

	/**
	 * Novo pitanje dobiva sljedeći redni broj među pitanjima člana povjerenstva na toj obrani.
	 */
	protected void beforeInsertRow() {
		// Receives the single computed column returned by the query.
		SmallintField rbr = new SmallintField();
		DbCursor dbc = new DbCursor();
		try {
			DbPreparedStatement ps = new DbPreparedStatement();
			try {
				// The query numbers a new question as one past the highest existing number. For
				// example, existing numbers 1, 2 and 5 give MAX 5, so the new question gets 6, and
				// gaps are not refilled. With no questions yet, NVL turns the null MAX into 0 and
				// the result is 1.
				ps.prepareStatement("SELECT NVL(MAX(rbrPitanje), 0) + 1 FROM diplStudObranaPovPitanje"
					+ " WHERE sifVU = ? AND sifSmjer = ? AND jmbag = ? AND datumDiplRok = ? AND rbrObrana = ?"
					+ " AND oznOsoba = ?");
				// The parameter order must follow the WHERE clause: sifVU, sifSmjer, jmbag,
				// datumDiplRok, rbrObrana, oznOsoba.
				ps.setValueFromWrapperField(1, diplStudObranaPovPitanje.sifVU);
				ps.setValueFromWrapperField(2, diplStudObranaPovPitanje.sifSmjer);
				ps.setValueFromWrapperField(3, diplStudObranaPovPitanje.JMBAG);
				ps.setValueFromWrapperField(4, diplStudObranaPovPitanje.datumDiplRok);
				ps.setValueFromWrapperField(5, diplStudObranaPovPitanje.rbrObrana);
				ps.setValueFromWrapperField(6, diplStudObranaPovPitanje.oznOsoba);
				dbc.open(ps, new WrapperField[] { rbr });
			} finally {
				// The statement is closed in finally whether binding or opening succeeds or fails.
				// The cursor is read only afterwards.
				ps.close();
			}
			// If no row comes back, F.rbrPitanje keeps whatever value it already had.
			if (dbc.fetchFirst())
				setValue(getFormField("F.rbrPitanje"), rbr);
		} catch (SQLException e) {
			// A database error is shown through setMessage and not rethrown, so the number is
			// simply left unset.
			setMessage(e);
		}
	}
}
