/*
 * Edits the names kept in nazOrgJed for one unit, which is chosen in the frame's "orgJedDefaultML"
 * form, with one row for each language and case. The constructor binds the grid to a wrapper over
 * orgJedPadezTemp and recreates that session temp table. openMainCursor refills the table with one
 * row per padezJezik pair for the chosen sifOrgJed, outer-joined to any existing name, and reads
 * the grid from it. On save, afterUpdatePreCommit writes each named row back into nazOrgJed and
 * deletes the unit's names that lack an exact match in the temp table. Insert and delete actions
 * are refused.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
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

import isvu.app.standalone.gui.form.katalog.OrgJedDefaultMLForm;
import isvu.db.wrapper.basic.OrgJedPadezTempWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.SQLException;

public class OrgJedPadezTempListaForm extends GridForm {

	/**
	 * Set in openMainCursor from the frame. afterUpdatePreCommit reads it, so it is null until the
	 * cursor has been opened once.
	 */
	protected OrgJedDefaultMLForm orgJedGlavaForm;

	private GridCellRenderer gclNazOrgJed;
	private GridCellEditor gceNazOrgJed;
	
	protected OrgJedPadezTempWrapper orgJedPadezTemp;

	public OrgJedPadezTempListaForm(FormFrame frame) {
		this(frame, "");
	}

	public OrgJedPadezTempListaForm(FormFrame frame, String name) {
		super(frame, name);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// Runs after the fields are built; a new instance drops whatever the table held before.
		initTempTable();
	}

	public void setDefaultWrapper() {

		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/orgJedPadezTemp/orgJed/*");

		setWrapper(orgJedPadezTemp = new OrgJedPadezTempWrapper(rwec));
		System.out.println(getWrapper().getWrapperTree());
		// These are the same four keys as the ORDER BY in openMainCursor, so the wrapper order and
		// the cursor order agree.
		orgJedPadezTemp.setOrderBy(new WrapperField[] {
				orgJedPadezTemp.sifOrgJed,
				orgJedPadezTemp.padezJezik.jezik.defJezik,
				orgJedPadezTemp.padezJezik.jezik.rbr,
				orgJedPadezTemp.oznPadez});
		
		setFetchFields(new Object[]{
				orgJedPadezTemp,
				orgJedPadezTemp.padezJezik.padez,
				orgJedPadezTemp.padezJezik.jezik.defJezik,
				orgJedPadezTemp.padezJezik.jezik.rbr
				});
		
	}

	public void setDefaultFormFields() {

		// F.sifOrgJed
		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed",
				"Šifra ustr. jed.", "", 4, this);
		// sifOrgJed, oznJezik and oznPadez all have input and update disabled; they only show
		// which pair a row belongs to.
		addFormField(sifOrgJedFF, orgJedPadezTemp.sifOrgJed, false, true);
		sifOrgJedFF.setUpdateEnabled(false);
		sifOrgJedFF.setInputEnabled(false);

		// F.oznJezik
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 6,
				this);
		addFormField(oznJezikFF, orgJedPadezTemp.oznJezik, true, false);
		oznJezikFF.setInputEnabled(false);
		oznJezikFF.setUpdateEnabled(false);
		oznJezikFF.setUserDefinedReportLongName("Oznaka jezika");

		// F.oznPadez
		ComboBoxFormField oznPadezFF = CatalogComboBoxFormFieldHelper
				.createComboBoxFormField("F.oznPadez",
						"Padež", "", 15,
						orgJedPadezTemp.padezJezik.padez.oznPadez,
						orgJedPadezTemp.padezJezik.padez.nazPadez, false, true,
						new WrapperField[] {
								orgJedPadezTemp.padezJezik.padez.oznPadez },
						new String[] { "ASC" }, null, this);
		addFormField(oznPadezFF, orgJedPadezTemp.oznPadez);
		oznPadezFF.setInputEnabled(false);
		oznPadezFF.setUpdateEnabled(false);
		oznPadezFF.setUserDefinedReportLongName("Oznaka i naziv padeža");

		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed",
				"Naziv ustr. jedinice u padežu", "", 30, this);
		// This is the only field left enabled for input and update.
		addFormField(nazOrgJedFF, orgJedPadezTemp.nazOrgJed, true, true);
		nazOrgJedFF.setUserDefinedReportLongName("Naziv ustr. jedinice u padežu");
	}

	private void initTempTable() {
		// A failed drop is ignored, for example when the table does not yet exist in this session.
		// A failed create is shown through setMessage instead of being thrown.
		try {
			DbStatement.executeUpdateAndRelease(
					"DROP TABLE orgJedPadezTemp");
		} catch (SQLException ignorable) { }
		try {
			DbStatement.executeUpdateAndRelease(
					  "CREATE TEMP TABLE orgJedPadezTemp "
					+ "(   sifOrgJed           INTEGER "
					+ ", oznJezik            CHAR(2) "
					+ ", oznPadez            CHAR(2) "
					+ ", nazOrgJed           NCHAR(120) "
					+ ") "
					+ "WITH NO LOG "
			);
		} catch (SQLException e) { setMessage(e); }
	}
	
	@Override
	protected void openMainCursor(Object[] intoObjects) throws SQLException {
		// The cast needs a form registered under "orgJedDefaultML" whose wrapper is an
		// OrgJedWrapper.
		orgJedGlavaForm = (OrgJedDefaultMLForm) frame.getForm("orgJedDefaultML");
		OrgJedWrapper orgJedWrapper = (OrgJedWrapper) orgJedGlavaForm.getWrapper();
		// Emptying the table first keeps an earlier unit's rows out. The insert then adds one row
		// per padezJezik pair for this sifOrgJed, with a null name where the OUTER join finds
		// none, and leaves out oznPadez 'no' in the getDefaultJezik() language.
		DbStatement.executeUpdateAndRelease(
				"DELETE FROM orgJedPadezTemp");
		DbStatement.executeUpdateAndRelease(
				  "INSERT INTO orgJedPadezTemp "
				+ " SELECT orgJed.sifOrgJed , padezJezik.oznJezik , padezJezik.oznPadez , nazOrgJed.nazOrgJed "
				+ "FROM orgJed, padezJezik, OUTER nazOrgJed "
				+ "WHERE nazOrgJed.sifOrgJed = orgJed.sifOrgJed "
				+ "  AND nazOrgJed.oznJezik  = padezJezik.oznJezik "
				+ "  AND nazOrgJed.oznPadez  = padezJezik.oznPadez "
				+ "  AND NOT (padezJezik.oznPadez='no'  AND padezJezik.oznJezik = getDefaultJezik() ) "
			    + "  AND orgJed.sifOrgJed = " + orgJedWrapper.sifOrgJed.getQuotedFormatted()
		);
		// The join to padez and jezik supplies padez.*, defJezik and rbr, which match the fetch
		// fields.
		dbcursor.openAndRelease(
				  "SELECT orgJedPadezTemp.* , padez.*, jezik.defJezik, jezik.rbr "
				+ " FROM orgJedPadezTemp, padezJezik, padez, jezik "
				+ "WHERE orgJedPadezTemp.oznPadez = padezJezik.oznPadez "
				+ "AND orgJedPadezTemp.oznJezik = padezJezik.oznJezik "
				+ "AND padezJezik.oznPadez = padez.oznPadez "
				+ "AND padezJezik.oznJezik = jezik.oznJezik "
				+ "ORDER BY orgJedPadezTemp.sifOrgJed , jezik.defJezik , jezik.rbr , orgJedPadezTemp.oznPadez",	
				inputWrapperFields);
	}

	@Override
	protected boolean afterUpdatePreCommit() {
		SmallintField cnt = new SmallintField();
		OrgJedWrapper orgJedWrapper = (OrgJedWrapper) orgJedGlavaForm.getWrapper();
		try {
			for (int i = 0; i < getRowCount(); i++) {
				// Rows with an empty name are skipped here. Any stored name for them is left to
				// the DELETE below.
				if (!isValueNull(getFormField("F.nazOrgJed"), i)) {
					String upit =  
							"SELECT COUNT(*) "
						+ "FROM nazOrgJed "
						+ "WHERE sifOrgJed = " + getIntValue(getFormField("F.sifOrgJed"), i)
						+ " AND oznJezik = '" + getString(getFormField("F.oznJezik"), i) + "'"
						+ " AND oznPadez = '" + getString(getFormField("F.oznPadez"), i) + "'";
					DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {cnt});
					// Upsert by count. For example, a row with sifOrgJed 12, oznJezik 'xx',
					// oznPadez 'yy' and name A'B, with no match, becomes INSERT ... VALUES (12,
					// 'xx', 'yy', 'A''B').
					if (cnt.getIntValue() > 0) {
						upit = "UPDATE nazOrgJed "
							+ " SET nazOrgJed = ";
						if (!isValueNull(getFormField("F.nazOrgJed"), i)) {
							// single quotes are doubled so the name stays a literal
							upit += "'" + getString(getFormField("F.nazOrgJed"), i).replace("'", "''") + "'";
						} else {
							upit += " NULL ";
						}
						upit += " WHERE sifOrgJed = " + 
								getIntValue(getFormField("F.sifOrgJed"), i)
							+ " AND oznJezik = '" + getString(getFormField("F.oznJezik"), i) + "'"
							+ " AND oznPadez = '" + getString(getFormField("F.oznPadez"), i) + "'";
						DbStatement.executeUpdateAndRelease(upit);
					} else {
						upit = "INSERT INTO nazOrgJed "
							+ " VALUES ("
							+ "   " + getIntValue(getFormField("F.sifOrgJed"), i)
							+ ", '" + getString(getFormField("F.oznJezik"), i) + "' "
							+ ", '" + getString(getFormField("F.oznPadez"), i) + "' ";
						if (!isValueNull(getFormField("F.nazOrgJed"), i)) {
							upit +=  ", '" + getString(getFormField("F.nazOrgJed"), i).replace("'", "''") + "' ";
						} else {
							upit += ", NULL ";
						}
						upit +=  ")";
						DbStatement.executeUpdateAndRelease(upit);
					}
				}
			}
			// Removes every nazOrgJed row of this unit, except the excluded default-language 'no'
			// row, that has no temp row with the same language, case and name.
			DbStatement.executeUpdateAndRelease(
					  "DELETE FROM nazOrgJed "
					+ " WHERE sifOrgJed = "		+ orgJedWrapper.sifOrgJed.getQuotedFormatted()
					+ "   AND NOT (nazOrgJed.oznPadez='no' "
					+ " AND nazOrgJed.oznJezik = getDefaultJezik() "
					+ ")"
					+ "   AND NOT EXISTS "
					+ "(SELECT * "
					+ "  FROM orgJedPadezTemp "
					+ " WHERE sifOrgJed = nazOrgJed.sifOrgJed "
					+ "   AND oznJezik = nazOrgJed.oznJezik "
					+ "   AND oznPadez = nazOrgJed.oznPadez "
					+ "   AND nazOrgJed = nazOrgJed.nazOrgJed) "
			);
			// Returning false on an SQLException, after setMessage, reports the failure to the
			// caller instead of throwing.
			return true;
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
	}

	@Override
	protected boolean isActionPermittedMD(String action) {
		// The grid rows come only from the padezJezik pairs, so the "Unesi (F8)" and "Obriši (F3)"
		// actions are refused. Other actions go to the superclass.
		if (action.equals("Unesi (F8)")) {
			return false;
		}
		if (action.equals("Obriši (F3)")) {
			return false;
		}
		return super.isActionPermittedMD(action);
	}

}

/*
 * vim:ts=4:sw=4:tw=78
 */
