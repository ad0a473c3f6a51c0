/*
 * Edits the name of the selected study type in each language and grammatical case through a
 * session temporary table. The constructor recreates `vrStudijPadezTemp`. Each time the main
 * cursor opens, the table is refilled with one row per `padezJezik` pair, holding the existing
 * name or NULL, and the grid reads it joined with `padez` and `jezik`. Before commit,
 * `afterUpdatePreCommit` copies each non-null name into `nazVrStudij`, by update or insert, and
 * then deletes that study type's names that have no matching temp row. The `vrStudij` header form,
 * found through the frame when the cursor opens, supplies the study type for both phases. Insert
 * and delete are refused, so the grid keeps exactly the generated rows.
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

import isvu.db.wrapper.basic.VrStudijPadezTempWrapper;
import isvu.db.wrapper.basic.VrStudijWrapper;

import java.sql.SQLException;

public class VrStudijPadezTempListaForm extends GridForm {

  /**
   * Assigned only in `openMainCursor`, but dereferenced in `afterUpdatePreCommit`, so the cursor
   * must have been opened before an update reaches commit.
   */
  protected VrStudijForm vrStudijGlavaForm;

  private GridCellRenderer gclNazVrStudij;
  private GridCellEditor gceNazVrStudij;

  protected VrStudijPadezTempWrapper vrStudijPadezTemp;

  public VrStudijPadezTempListaForm(final FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    initTempTable();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // The detach pattern names the `/vrStudijPadezTemp/vrStudij` subtree.
    rwec.setDetachPattern("/vrStudijPadezTemp/vrStudij/*");
    setWrapper(vrStudijPadezTemp = new VrStudijPadezTempWrapper(rwec));
    // Writes the wrapper tree to standard output every time the form is built.
    System.out.println(getWrapper().getWrapperTree());
    // The sort keys match the ORDER BY of the SELECT in `openMainCursor`: study type,
    // default-language flag, language order, then case.
    vrStudijPadezTemp.setOrderBy(new WrapperField[] { vrStudijPadezTemp.oznVrStudij,
                                  vrStudijPadezTemp.padezJezik.jezik.defJezik,
                                  vrStudijPadezTemp.padezJezik.jezik.rbr,
                                  vrStudijPadezTemp.oznPadez });
    // These four entries line up with the column groups of the cursor SELECT:
    // `vrStudijPadezTemp.*`, `padez.*`, `jezik.defJezik` and `jezik.rbr`. Changing one side means
    // changing the other.
    setFetchFields(new Object[] { vrStudijPadezTemp, 
                                  vrStudijPadezTemp.padezJezik.padez, 
                                  vrStudijPadezTemp.padezJezik.jezik.defJezik, 
                                  vrStudijPadezTemp.padezJezik.jezik.rbr });
  }

  public void setDefaultFormFields() {
    FormField oznVrStudijFF = new TextFormField("F.oznVrStudij", "Oznaka vrste studija", "", 2, this);
    // Input and update are disabled for the key columns (study type, language and case), because
    // those come from the generated rows.
    addFormField(oznVrStudijFF, vrStudijPadezTemp.oznVrStudij, false, true);
    oznVrStudijFF.setUpdateEnabled(false);
    oznVrStudijFF.setInputEnabled(false);
    FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
    addFormField(oznJezikFF, vrStudijPadezTemp.oznJezik, true, false);
    oznJezikFF.setInputEnabled(false);
    oznJezikFF.setUpdateEnabled(false);
    oznJezikFF.setUserDefinedReportLongName("Jezik");
    FormField oznPadezFF = new TextFormField("F.oznPadez", "Pade\u017e", "", 2, this);
    addFormField(oznPadezFF, vrStudijPadezTemp.oznPadez, true, false);
    oznPadezFF.setInputEnabled(false);
    oznPadezFF.setUpdateEnabled(false);
    oznPadezFF.setUserDefinedReportLongName("Pade\u017e");
    FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv pade\u017ea", "", 6, this);
    addFormField(nazPadezFF, vrStudijPadezTemp.padezJezik.padez.nazPadez, true, false);
    FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "Naziv vrste studija u pade\u017eu", "", 30, this);
    // The name in the given case is the column the user edits, and `afterUpdatePreCommit` reads it
    // through the key "F.nazVrStudij".
    addFormField(nazVrStudijFF, vrStudijPadezTemp.nazVrStudij, true, true);
    nazVrStudijFF.setUserDefinedReportLongName("Naziv vrste studija u pade\u017eu");
  }

  /**
   * Drops the temp table and creates it again. The columns are CHAR(1), CHAR(2), CHAR(2) and
   * NCHAR(30), and they match what `openMainCursor` inserts.
   */
  private void initTempTable() {
    try {
      // A failed DROP, for instance when the table does not exist yet, is swallowed, so creation
      // still runs.
      DbStatement.executeUpdateAndRelease("DROP TABLE vrStudijPadezTemp");
    } catch (SQLException e) {
    }
    try {
      DbStatement.executeUpdateAndRelease(
        "CREATE TEMP TABLE vrStudijPadezTemp ( " +
        "  oznVrStudij         CHAR(1) , " +
        "oznJezik            CHAR(2) , " +
        "oznPadez            CHAR(2) , " +
        "nazVrStudij         NCHAR(30) " +
        ") WITH NO LOG ");
    } catch (SQLException e) {
      // Only a failed CREATE is reported to the user.
      setMessage(e);
    }
  }

  // Fills the temp table with every case/language pair of the selected study type, joined with its existing names
  @Override
  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    // The header form registered as "vrStudij" in the same frame supplies the current study type,
    // and the cast fails if that form is of another class.
    vrStudijGlavaForm = (VrStudijForm) frame.getForm("vrStudij");
    VrStudijWrapper vrStudijWrapper = (VrStudijWrapper) vrStudijGlavaForm.getWrapper();

    // Emptying the table first makes each open show only the current study type.
    DbStatement.executeUpdateAndRelease(
      "DELETE FROM vrStudijPadezTemp");

    // `OUTER nazVrStudij` keeps every study-type and language-case pair even without a stored
    // name, leaving the name NULL. The pair of case 'no' with `getDefaultJezik()` is excluded. For
    // example, 2 languages with 7 cases each give 14 pairs; with that one pair excluded, 13 rows
    // are inserted.
    DbStatement.executeUpdateAndRelease(
      "INSERT INTO vrStudijPadezTemp "+
      " SELECT vrStudij.oznVrStudij , padezJezik.oznJezik , padezJezik.oznPadez , nazVrStudij.nazVrStudij "+
      "FROM vrStudij, padezJezik, OUTER nazVrStudij "+
      "WHERE nazVrStudij.oznVrStudij  = vrStudij.oznVrStudij "+
      "  AND nazVrStudij.oznJezik  = padezJezik.oznJezik "+
      "  AND nazVrStudij.oznPadez  = padezJezik.oznPadez "+
      "  AND NOT (padezJezik.oznPadez='no' "+
      " AND padezJezik.oznJezik = getDefaultJezik() ) "+
      "  AND vrStudij.oznVrStudij = " +
             vrStudijWrapper.oznVrStudij.getQuotedFormatted());

    // The SELECT joins back through `padezJezik` to `padez` and `jezik`, so the case name and the
    // sort columns reach `inputWrapperFields`.
    dbcursor.openAndRelease(  "SELECT vrStudijPadezTemp.* , padez.*, jezik.defJezik, jezik.rbr "+
			      " FROM vrStudijPadezTemp, padezJezik, padez, jezik WHERE vrStudijPadezTemp.oznPadez = padezJezik.oznPadez "+
			      "AND vrStudijPadezTemp.oznJezik = padezJezik.oznJezik AND padezJezik.oznPadez = padez.oznPadez "+
			      "AND padezJezik.oznJezik = jezik.oznJezik ORDER BY vrStudijPadezTemp.oznVrStudij , jezik.defJezik , "+
			      "jezik.rbr , vrStudijPadezTemp.oznPadez",
                              inputWrapperFields);
  }

  // Doubles single quotes so a value can be placed inside an SQL string literal
  private static String escapeSql(String value) {
    // For example, `a'b` becomes `a''b`, and null is returned as null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Writes the edited grid rows into `nazVrStudij` and then prunes stale names. The method returns
   * true when every statement succeeds. On the first SQLException it shows the error with
   * `setMessage` and returns false.
   */
  @Override
  protected boolean afterUpdatePreCommit() {
    int i;
    // Receives the single COUNT(*) value of the existence check for each row.
    SmallintField cnt = new SmallintField();
    VrStudijWrapper vrStudijWrapper = (VrStudijWrapper) vrStudijGlavaForm.getWrapper();
    String upit;
    try {
      // Works row by row, and each row is keyed by study type, language and case.
      for (i = 0; i<getRowCount(); i++) {
        // Rows with a null name are skipped here, so no statement is run for them.
        if (! isValueNull(getFormField("F.nazVrStudij"), i)) {
          upit =  "SELECT COUNT(*) FROM nazVrStudij "+
            "WHERE oznVrStudij = '"+
            escapeSql(getString(getFormField("F.oznVrStudij"), i))+
            "'"+
            " AND oznJezik = '"+
            escapeSql(getString(getFormField("F.oznJezik"), i))+
            "'"+
            " AND oznPadez = '"+
            escapeSql(getString(getFormField("F.oznPadez"), i))+
            "'";
          DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { cnt });
          // A count above zero means a stored name exists and is updated. Zero leads to an insert.
          if (cnt.getIntValue() > 0) {
            upit =  "UPDATE nazVrStudij  SET nazVrStudij = ";
            if (! isValueNull(getFormField("F.nazVrStudij"), i)) {
              upit += "'"+escapeSql(getString(getFormField("F.nazVrStudij"), i))+"'";
            } else {
              upit += " NULL ";
            }
            upit +=  " WHERE oznVrStudij = '"+
              escapeSql(getString(getFormField("F.oznVrStudij"), i))+
              "'"+
              " AND oznJezik = '"+
              escapeSql(getString(getFormField("F.oznJezik"), i))+
              "'"+
              " AND oznPadez = '"+
              escapeSql(getString(getFormField("F.oznPadez"), i))+
              "'";
            DbStatement.executeUpdateAndRelease(upit);
          } else {
            // The INSERT lists no column names, so the values must follow the column order of
            // `nazVrStudij`: study type, language, case, name.
            upit =  "INSERT INTO nazVrStudij  VALUES ( '"+
              escapeSql(getString(getFormField("F.oznVrStudij"), i))+
              "' ";
            upit +=    ", '"+
              escapeSql(getString(getFormField("F.oznJezik"), i))+
              "' ";
            upit +=    ", '"+
              escapeSql(getString(getFormField("F.oznPadez"), i))+
              "' ";
            if (! isValueNull(getFormField("F.nazVrStudij"), i)) {
              upit +=    ", '"+
                escapeSql(getString(getFormField("F.nazVrStudij"), i))+
                "' ";
            } else {
              upit +=    ", NULL ";
            }
            upit += ")";
            DbStatement.executeUpdateAndRelease(upit);
          }
        } 
      } 
      // Removes names of the study type that are no longer present in the temp table
      DbStatement.executeUpdateAndRelease(
	"DELETE FROM nazVrStudij "+
	" WHERE oznVrStudij = "+
        vrStudijWrapper.oznVrStudij.getQuotedFormatted()+
        "  "+
        " AND NOT (nazVrStudij.oznPadez='no' "+
        " AND nazVrStudij.oznJezik = getDefaultJezik() " +
        ")"+
        "  "+
	" AND NOT EXISTS (SELECT * "+
	"  FROM vrStudijPadezTemp "+
	" WHERE oznVrStudij = nazVrStudij.oznVrStudij "+
	"   AND oznJezik = nazVrStudij.oznJezik "+
	"   AND oznPadez = nazVrStudij.oznPadez "+
	"   AND nazVrStudij = nazVrStudij.nazVrStudij) "
	);

      // This is reached only after the loop and the pruning DELETE have both run without an
      // SQLException.
      return true;
    } catch (SQLException e) {
      setMessage(e);
      return false;
    }
  }

  /**
   * Refuses the actions whose labels are exactly "Unesi (F8)" and "Obriši (F3)", so rows can be
   * neither added nor removed. All other actions are passed to the superclass.
   */
  @Override
  protected boolean isActionPermittedMD(final String action) {
    if( action.equals("Unesi (F8)")  ) {return false;}
    if( action.equals("Obri\u0161i (F3)")  ) {return false;}
    return super.isActionPermittedMD(action);
  }
}
