/*
 * Lets the user edit the name of one study level in each language and grammatical case through a
 * temporary table. The constructor binds the grid to a wrapper over razStudijPadezTemp and
 * recreates that table. openMainCursor fills the table for the level currently held by the
 * "razStudij" form of the same frame and opens the grid on it. afterUpdatePreCommit copies
 * non-empty names into nazRazStudij, then deletes the stored names that no longer have an equal
 * temp row. Insert and delete are refused in master-detail mode, so the user can only change the
 * generated rows.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.RazStudijPadezTempWrapper;
import isvu.db.wrapper.basic.RazStudijWrapper;

import java.sql.SQLException;

/**
 * Lista zapisa padeža tekstova razine studija
 */
public class RazStudijPadezTempListaForm extends GridForm {
	
    /**
     * Head form fetched in openMainCursor and read again in afterUpdatePreCommit, so saving relies
     * on the cursor having been opened first.
     */
    protected RazStudijForm razStudijGlavaForm;
    protected RazStudijPadezTempWrapper razStudijPadezTemp;

    public RazStudijPadezTempListaForm(FormFrame frame) {
		super(frame);
		
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		initTempTable();
	}
	
    public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		setWrapper(razStudijPadezTemp = new RazStudijPadezTempWrapper(rwec));
		// The sort keys (level, default-language flag, language order number, case code) are the
		// same as in the ORDER BY used when the cursor is opened.
		razStudijPadezTemp.setOrderBy(new WrapperField[] {
			razStudijPadezTemp.sifRazStudij,
			razStudijPadezTemp.padezJezik.jezik.defJezik,
			razStudijPadezTemp.padezJezik.jezik.rbr,
			razStudijPadezTemp.oznPadez
		});

		setFetchFields(new Object[] {
			razStudijPadezTemp,
			razStudijPadezTemp.padezJezik.padez,
			razStudijPadezTemp.padezJezik.jezik.defJezik,
			razStudijPadezTemp.padezJezik.jezik.rbr
		});
	}

    public void setDefaultFormFields() {
	
		FormField sifRazStudijFF = new TextFormField(
			"F.sifRazStudij",
			"Šifra razine studija",
			"",
			2, this
		);
		addFormField(sifRazStudijFF, razStudijPadezTemp.sifRazStudij, false, true);
		// The level code is shown but locked for input and update; the language and case columns
		// below are locked the same way, so rows cannot be moved to another key.
		sifRazStudijFF.setUpdateEnabled(false);
		sifRazStudijFF.setInputEnabled(false);
		
		FormField oznJezikFF = new TextFormField(
			"F.oznJezik",
			"Jezik",
			"",
			2, this
		);
		addFormField(oznJezikFF, razStudijPadezTemp.oznJezik, true, false);
		oznJezikFF.setInputEnabled(false);
		oznJezikFF.setUpdateEnabled(false);
		oznJezikFF.setUserDefinedReportLongName("Jezik");
		
		FormField oznPadezFF = new TextFormField(
			"F.oznPadez",
			"Padež",
			"",
			2, this
		);
		addFormField(oznPadezFF, razStudijPadezTemp.oznPadez, true, false);
		oznPadezFF.setInputEnabled(false);
		oznPadezFF.setUpdateEnabled(false);
		oznPadezFF.setUserDefinedReportLongName("Padež");
		
		FormField nazPadezFF = new TextFormField(			
			"F.nazPadez",
			"Naziv padeža",
			"",
			6, this
		);
		addFormField(nazPadezFF, razStudijPadezTemp.padezJezik.padez.nazPadez, true, false);
		
		FormField nazRazStudijFF = new TextFormField(
			"F.nazRazStudij",
			"Naziv razine studija u padežu",
			"",
			20, this
		);
		addFormField(nazRazStudijFF, razStudijPadezTemp.nazRazStudij, true, true);
		nazRazStudijFF.setUserDefinedReportLongName("Naziv razine studija u padežu");
	}

	private void initTempTable() {
		
		// kreiranje privremene tablice
		try {
			// Dropping first lets the create below succeed when a table of that name remains from
			// an earlier instance; if none exists the drop fails and the error is ignored.
			DbStatement.executeUpdateAndRelease("DROP TABLE razStudijPadezTemp");
		}
		catch (SQLException e) {}

		try {
			// Column order matters because the INSERT ... SELECT in openMainCursor fills this
			// table by position: level, language, case, name.
			DbStatement.executeUpdateAndRelease(
				"CREATE TEMP TABLE razStudijPadezTemp ("
				+ "   sifRazStudij        SMALLINT "
				+ ", oznJezik            CHAR(2) "
				+ ", oznPadez            CHAR(2) "
				+ ", nazRazStudij        NCHAR(240) ) "
				+ "WITH NO LOG ");
		} catch (SQLException e) {
			// A failed create is shown to the user and construction continues.
			setMessage(e);
		}
	}

	protected void openMainCursor (Object[] intoObjects) throws SQLException {

		// The cast requires the frame to hold a RazStudijForm under "razStudij"; its wrapper's
		// sifRazStudij selects the level that is loaded.
		razStudijGlavaForm = (RazStudijForm) frame.getForm("razStudij");
		RazStudijWrapper razStudijWrapper = (RazStudijWrapper) razStudijGlavaForm.getWrapper();

		// insert u temp
		DbStatement.executeUpdateAndRelease (
			"DELETE FROM razStudijPadezTemp"
		);

		// The DELETE above empties the temp table, so each reopen holds only the current level.
		// The outer join gives one row per language and case pair in padezJezik, with a null name
		// where none is stored, e.g. with names for two of six pairs, six rows, four empty. The
		// 'no' case in the language from getDefaultJezik() is left out.
		DbStatement.executeUpdateAndRelease (
			"INSERT INTO razStudijPadezTemp "
			+ " SELECT razStudij.sifRazStudij "
			+ ", padezJezik.oznJezik "	
			+ ", padezJezik.oznPadez "
			+ ", nazRazStudij.nazRazStudij "
			+ "FROM razStudij, padezJezik, OUTER nazRazStudij "
			+ "WHERE nazRazStudij.sifRazStudij = razStudij.sifRazStudij "
			+ "AND nazRazStudij.oznJezik = padezJezik.oznJezik "
			+ "AND nazRazStudij.oznPadez = padezJezik.oznPadez "
			+ "AND NOT (padezJezik.oznPadez='no' "
			+ " AND padezJezik.oznJezik = getDefaultJezik() ) "
			+ "AND razStudij.sifRazStudij = " + razStudijWrapper.sifRazStudij.getQuotedFormatted()
		);

		// lista na temp
		dbcursor.openAndRelease(
			"SELECT razStudijPadezTemp.* "
			+ ", padez.*, jezik.defJezik, jezik.rbr "
			+ " FROM razStudijPadezTemp, padezJezik, padez, jezik "
			+ "WHERE razStudijPadezTemp.oznPadez = padezJezik.oznPadez "
			+ "AND razStudijPadezTemp.oznJezik = padezJezik.oznJezik "
			+ "AND padezJezik.oznPadez = padez.oznPadez "
			+ "AND padezJezik.oznJezik = jezik.oznJezik "
			+ "ORDER BY razStudijPadezTemp.sifRazStudij, jezik.defJezik, jezik.rbr, razStudijPadezTemp.oznPadez",
			inputWrapperFields
		);
	}

	// udvostrucuje apostrofe da tekst ostane unutar SQL literala
	private static String quoteSql (String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// Snimanje temp tablice u realnu tablicu
	protected boolean afterUpdatePreCommit () {
		// Receives the count from each existence check and is reused for every row.
		SmallintField cnt = new SmallintField();
		String upit = "";
		
		RazStudijWrapper razStudijWrapper = (RazStudijWrapper) razStudijGlavaForm.getWrapper();
		
		try {
			for (int i = 0; i < getRowCount(); i++) {

				// nazRazStudij not null
				if ( isValueNull(getFormField("F.nazRazStudij"), i) ) {
					// Rows with an empty name write nothing here; whether their stored name
					// survives is decided by the DELETE after the loop.
					continue;
				}

				// UPDATE - ako postoje u realnoj tablici
				upit = "SELECT COUNT(*) FROM nazRazStudij "
					+ "WHERE sifRazStudij = " + getShortValue(getFormField("F.sifRazStudij"), i)
					+ " AND oznJezik = '" + quoteSql(getString(getFormField("F.oznJezik"), i)) + "'"
					+ " AND oznPadez = '" + quoteSql(getString(getFormField("F.oznPadez"), i)) + "'";
				
				// The row is looked up by level, language and case: a count above zero sends it to
				// UPDATE and zero to INSERT, e.g. level 3, language 'aa', case 'bb' with nothing
				// stored gives 0, so the INSERT runs.
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { cnt });
			
				if ( cnt.getIntValue() > 0 ) {
				
					// update realne tablice
					upit = "UPDATE nazRazStudij "
							+ " SET nazRazStudij = ";
					if ( !isValueNull(getFormField("F.nazRazStudij"), i) ) {
						upit += "'" + quoteSql(getString(getFormField("F.nazRazStudij"), i)) + "'";
					}
					else {
						upit += " NULL ";
					}	
					
					upit += " WHERE sifRazStudij = " + getShortValue(getFormField("F.sifRazStudij"), i)
					+ " AND oznJezik = '" + quoteSql(getString(getFormField("F.oznJezik"), i)) + "'"
					+ " AND oznPadez = '" + quoteSql(getString(getFormField("F.oznPadez"), i)) + "'";
							
					DbStatement.executeUpdateAndRelease(upit);	
				}
				else {
					// Insert realne tablice
					upit = "INSERT INTO nazRazStudij  VALUES ( "
						+ getShortValue(getFormField("F.sifRazStudij"), i)
						+ ", '" + quoteSql(getString(getFormField("F.oznJezik"), i)) + "' "
						+ ", '" + quoteSql(getString(getFormField("F.oznPadez"), i)) + "' ";
					
					if ( !isValueNull(getFormField("F.nazRazStudij"), i) ) {
						upit += ", '" + quoteSql(getString(getFormField("F.nazRazStudij"), i)) + "' ";
					}
					else {
						upit += ", NULL ";
					}

					upit += ")";
							
					DbStatement.executeUpdateAndRelease(upit);	
				}
			}
	
			// DELETE iz baze
			// ako su poslani iz tempa
			upit = "DELETE FROM nazRazStudij  WHERE sifRazStudij = "
				+ razStudijWrapper.sifRazStudij.getQuotedFormatted()
				+ "   AND NOT (nazRazStudij.oznPadez='no' " // ne brise default templatea i prazne uglavnom
				+ " AND nazRazStudij.oznJezik = getDefaultJezik() "	
				+ ")"
				+ "   AND NOT EXISTS (SELECT * "
				+ " FROM razStudijPadezTemp "
				+ "WHERE sifRazStudij = nazRazStudij.sifRazStudij "
				+ "AND oznJezik = nazRazStudij.oznJezik  "
				+ "AND oznPadez = nazRazStudij.oznPadez  "
				+ "AND nazRazStudij = nazRazStudij.nazRazStudij ) ";
		
			// For this level, removes every stored name that lacks a temp row with the same key
			// and an equal name, except the 'no' case in the default language. Rows written by the
			// loop match and stay; a temp row whose name is null never compares equal in SQL, so
			// the stored name for that key is deleted.
			DbStatement.executeUpdateAndRelease(upit);
		} catch (SQLException e) {
			setMessage(e);
			// Any SQL error stops the remaining statements, is shown to the user and yields false;
			// statements already executed are not undone by this method.
			return false;
		}			
			
		return true;
	}
	
	// override same form temporary tables
	protected boolean isActionPermittedMD (String action) {
		// Rows are generated from padezJezik each time the cursor opens, so the set of rows is
		// fixed; inserting or deleting here is refused and only the values can be updated.
		if (action.equals("Unesi (F8)")) {
			return false;
		}
		else if (action.equals("Obriši (F3)")) {
			return false;
		}		
		return super.isActionPermittedMD(action);
	}	
}
