/*
 * Edits the names of one smjer per oznJezik and oznPadez pair through a session temporary table
 * smjerPadezTemp. Opening the cursor refills that table for the smjer currently selected in the
 * frame's "smjer" form, with one row per padezJezik pair joined to any stored nazSmjer name. The
 * grid then reads from the table. Before commit, each row with a name is written back to nazSmjer
 * as an UPDATE or INSERT, and stored names with no matching temp row are deleted. openMainCursor
 * must run before afterUpdatePreCommit, because it is what assigns smjerGlavaForm. Insert and
 * delete actions are refused, so rows only ever come from padezJezik.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellEditor;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazSmjerWrapper;
import isvu.db.wrapper.basic.SmjerPadezTempWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.SQLException;

public class SmjerPadezTempListaForm extends GridForm {

	/**
	 * Stays null until openMainCursor looks it up. afterUpdatePreCommit relies on it having been
	 * set.
	 */
	protected SmjerForm smjerGlavaForm;

	private GridCellRenderer gclNazSmjer;
	private GridCellEditor gceNazSmjer;

	protected SmjerPadezTempWrapper smjerPadezTemp;

	public SmjerPadezTempListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// Runs after the form is built, so the temporary table exists before the first cursor
		// open.
		initTempTable();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec;
		rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/smjerPadezTemp/smjer/*");
		setWrapper(smjerPadezTemp = new SmjerPadezTempWrapper(rwec));
		smjerPadezTemp.setOrderBy(new WrapperField[] { smjerPadezTemp.sifVU, smjerPadezTemp.sifSmjer, smjerPadezTemp.padezJezik.jezik.defJezik, smjerPadezTemp.padezJezik.jezik.rbr, smjerPadezTemp.oznPadez });
		setFetchFields(new Object[] { smjerPadezTemp, smjerPadezTemp.padezJezik.padez, smjerPadezTemp.padezJezik.jezik.defJezik, smjerPadezTemp.padezJezik.jezik.rbr });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		// The key columns are bound with false, true and are locked for both input and update.
		// nazSmjer is the only column left both editable and bound with true, true.
		addFormField(sifVUFF, smjerPadezTemp.sifVU, false, true);
		sifVUFF.setUpdateEnabled(false);
		sifVUFF.setInputEnabled(false);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šifra", "", 4, this);
		addFormField(sifSmjerFF, smjerPadezTemp.sifSmjer, false, true);
		sifSmjerFF.setUpdateEnabled(false);
		sifSmjerFF.setInputEnabled(false);

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, smjerPadezTemp.oznJezik, true, false);

		oznJezikFF.setInputEnabled(false);
		oznJezikFF.setUpdateEnabled(false);
		oznJezikFF.setUserDefinedReportLongName("Jezik");

		FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
		addFormField(oznPadezFF, smjerPadezTemp.oznPadez, true, false);
		oznPadezFF.setInputEnabled(false);
		oznPadezFF.setUpdateEnabled(false);
		oznPadezFF.setUserDefinedReportLongName("Padež");

		FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 6, this);
		addFormField(nazPadezFF, smjerPadezTemp.padezJezik.padez.nazPadez, true, false);

		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv smjera u padežu", "", 20, this);
		addFormField(nazSmjerFF, smjerPadezTemp.nazSmjer, true, true);
		nazSmjerFF.setUserDefinedReportLongName("Naziv smjera u padežu");
	}

	private void initTempTable() {
		try {
			// Dropping first lets the CREATE below succeed when a table with this name is left
			// over in the session. A failure here is expected and ignored.
			DbStatement.executeUpdateAndRelease("DROP TABLE smjerPadezTemp");
		} catch (SQLException e) {
			// the table may not exist yet
		}

		try {
			// The column order sifVU, sifSmjer, oznJezik, oznPadez, nazSmjer must match the column
			// list of the INSERT ... SELECT in openMainCursor, which fills the table positionally.
			DbStatement.executeUpdateAndRelease("CREATE TEMP TABLE smjerPadezTemp " + "(   sifVU               INTEGER , " + "sifSmjer            SMALLINT , " + "oznJezik            CHAR(2) , " + "oznPadez            CHAR(2) , " + "nazSmjer            NCHAR(240) )" + " WITH NO LOG ");
		} catch (SQLException e) {
			// A failed create is only reported and not thrown, so later statements on
			// smjerPadezTemp will fail in their turn.
			setMessage(e);
		}
	}

	@Override
	protected void openMainCursor(Object[] intoObjects) throws SQLException {

		// The lookup runs on every open, so the temp rows always follow whichever smjer the head
		// form currently holds.
		smjerGlavaForm = (SmjerForm) frame.getForm("smjer");
		SmjerWrapper smjerWrapper = (SmjerWrapper) smjerGlavaForm.getWrapper();

		DbStatement.executeUpdateAndRelease("DELETE FROM smjerPadezTemp");

		// The OUTER join keeps every padezJezik pair even when nazSmjer has no row for it, leaving
		// that name NULL. The pair with oznPadez 'no' in the default language is excluded. For
		// example, 2 languages with 3 cases each give 6 pairs, minus the excluded one leaves 5
		// rows.
		DbStatement.executeUpdateAndRelease("INSERT INTO smjerPadezTemp " + " SELECT smjer.sifVU , smjer.sifSmjer , padezJezik.oznJezik , padezJezik.oznPadez , nazSmjer.nazSmjer " + "FROM " + smjerWrapper.getTableSelectName() + " smjer, padezJezik, OUTER nazSmjer" + " WHERE nazSmjer.sifVU = smjer.sifVU" + "   AND nazSmjer.sifSmjer  = smjer.sifSmjer" + "   AND nazSmjer.oznJezik  = padezJezik.oznJezik" + "   AND nazSmjer.oznPadez  = padezJezik.oznPadez" + "   AND NOT (padezJezik.oznPadez='no' " + " AND padezJezik.oznJezik = getDefaultJezik() " + ")" + "   AND smjer.sifVU = " + smjerWrapper.sifVU.getQuotedFormatted() + "   AND smjer.sifSmjer = " + smjerWrapper.sifSmjer.getQuotedFormatted());

		// The join to padez and jezik supplies nazPadez and the defJezik and rbr sort keys. The
		// ORDER BY matches the order set in setDefaultWrapper.
		dbcursor.openAndRelease("SELECT smjerPadezTemp.* " + ", padez.*" + ", jezik.defJezik, jezik.rbr " + " FROM smjerPadezTemp, padezJezik, padez, jezik" + " WHERE smjerPadezTemp.oznPadez = padezJezik.oznPadez" + " AND smjerPadezTemp.oznJezik = padezJezik.oznJezik" + " AND padezJezik.oznPadez = padez.oznPadez" + " AND padezJezik.oznJezik = jezik.oznJezik" + " ORDER BY smjerPadezTemp.sifVU , smjerPadezTemp.sifSmjer , jezik.defJezik , jezik.rbr , smjerPadezTemp.oznPadez", inputWrapperFields);

	}

	@Override
	protected boolean afterUpdatePreCommit() {

		String upit;

		SmallintField cnt = new SmallintField();

		SmjerWrapper smjerWrapper = (SmjerWrapper) smjerGlavaForm.getWrapper();
		NazSmjerWrapper nazSmjerWrapper = new NazSmjerWrapper();

		try {

			for (int i = 0; i < getRowCount(); i++) {

				// A row without a name is neither inserted nor updated here. It is left to the
				// final DELETE.
				if (isValueNull(getFormField("F.nazSmjer"), i)) {
					continue;
				}

				// The count for this row's key decides between UPDATE and INSERT, so nazSmjer
				// never receives a duplicate key from this loop.
				upit = "SELECT COUNT(*) FROM " + nazSmjerWrapper.getTable().getSelectName() + " WHERE sifVU = " + getIntValue(getFormField("F.sifVU"), i) + " AND sifSmjer = " + getShortValue(getFormField("F.sifSmjer"), i) + " AND oznJezik = '" + getString(getFormField("F.oznJezik"), i) + "'" + " AND oznPadez = '" + getString(getFormField("F.oznPadez"), i) + "'";

				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { cnt });

				if (cnt.getIntValue() > 0) {

					upit = "UPDATE " + nazSmjerWrapper.getTable().getUpdateName() + " SET nazSmjer = ";

					if (!isValueNull(getFormField("F.nazSmjer"), i)) {
						// quotes are doubled so the name is taken as an SQL literal
						upit += "'" + getString(getFormField("F.nazSmjer"), i).replace("'", "''") + "'";
					} else {
						upit += " NULL ";
					}

					upit += " WHERE sifVU = " + getIntValue(getFormField("F.sifVU"), i) + " AND sifSmjer = " + getShortValue(getFormField("F.sifSmjer"), i) + " AND oznJezik = '" + getString(getFormField("F.oznJezik"), i) + "'" + " AND oznPadez = '" + getString(getFormField("F.oznPadez"), i) + "'";

					DbStatement.executeUpdateAndRelease(upit);

				} else {
					// No column list is given, so the values must follow the nazSmjer column order
					// sifVU, sifSmjer, oznJezik, oznPadez, nazSmjer.
					upit = "INSERT INTO " + nazSmjerWrapper.getTable().getInsertName() + " VALUES ( " + "  " + getIntValue(getFormField("F.sifVU"), i) + ", " + getShortValue(getFormField("F.sifSmjer"), i) + ", '" + getString(getFormField("F.oznJezik"), i) + "' " + ", '" + getString(getFormField("F.oznPadez"), i) + "' ";

					if (!isValueNull(getFormField("F.nazSmjer"), i)) {
						upit += ", '" + getString(getFormField("F.nazSmjer"), i).replace("'", "''") + "' ";
					} else {
						upit += ", NULL ";
					}

					upit += ")";

					DbStatement.executeUpdateAndRelease(upit);
				}

			}

			// The delete is limited to the head form's smjer and spares the excluded 'no' or
			// default-language pair. It removes a stored name when no temp row has the same key
			// and the same name. For example, it fires when the temp name is NULL, since an
			// equality test against NULL is never true.
			DbStatement.executeUpdateAndRelease("DELETE FROM " + nazSmjerWrapper.getTable().getDeleteName() + " WHERE sifVU = " + smjerWrapper.sifVU.getQuotedFormatted() + "   AND sifSmjer = " + smjerWrapper.sifSmjer.getQuotedFormatted() + "   AND NOT ( " + nazSmjerWrapper.getTable().getDeleteName() + ".oznPadez='no' " + " AND " + nazSmjerWrapper.getTable().getDeleteName() + ".oznJezik = getDefaultJezik() " + ")" + "   AND NOT EXISTS (SELECT * " + "  FROM smjerPadezTemp " + " WHERE sifVU = " + nazSmjerWrapper.getTable().getDeleteName() + ".sifVU " + "   AND sifSmjer = " + nazSmjerWrapper.getTable().getDeleteName() + ".sifSmjer " + "   AND oznJezik = " + nazSmjerWrapper.getTable().getDeleteName() + ".oznJezik " + "   AND oznPadez = " + nazSmjerWrapper.getTable().getDeleteName() + ".oznPadez " + "   AND nazSmjer = " + nazSmjerWrapper.getTable().getDeleteName() + ".nazSmjer)");
			return true;
		} catch (SQLException e) {
			setMessage(e);
			// Returning false after any SQL error signals failure for the whole set of statements
			// rather than for the failing row alone.
			return false;
		}
	}

	@Override
	protected boolean isActionPermittedMD(String action) {
		// "Unesi (F8)" and "Obriši (F3)" are refused because the row set is fixed by padezJezik.
		// Every other action is left to the superclass.
		if (action.equals("Unesi (F8)")) {
			return false;
		} else if (action.equals("Obriši (F3)")) {
			return false;
		} else {
			return super.isActionPermittedMD(action);
		}
	}
}
