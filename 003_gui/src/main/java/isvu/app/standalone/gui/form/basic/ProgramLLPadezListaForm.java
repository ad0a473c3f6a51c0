/*
 * Shows, in a grid, one row per language and case pair for the program held by the frame's
 * "programLL" form, and saves the edited names to programLLML. The constructor builds the wrapper
 * and fields and creates a session temp table programLLPadez. openMainCursor refills that table
 * for the current program key, then reads it back joined with padezJezik, padez and jezik.
 * afterUpdatePreCommit writes each non-null name to programLLML by update or insert, then deletes
 * that program's programLLML rows with no matching temp table row. Both steps use the head form
 * captured in openMainCursor, so a cursor must be opened before the pre-commit hook runs.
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

import isvu.db.wrapper.basic.ProgramLLPadezWrapper;
import isvu.db.wrapper.basic.ProgramLLWrapper;

import java.sql.SQLException;

public class ProgramLLPadezListaForm extends GridForm {

  /**
   * Set on each openMainCursor call and read again in afterUpdatePreCommit for the program key.
   */
  protected ProgramLLForm programLLGlavaForm;                                                                      // deklaracija forme glave programa LL

  private GridCellRenderer gclNazProgramLL;                                                                                        // cell listener i renderer za nazProgramLL u ekranskom gridu
  private GridCellEditor gceNazProgramLL;

  /**
   * Created in setDefaultWrapper; the field setup and the ordering read its members, so it must
   * exist before setDefaultFormFields.
   */
  protected ProgramLLPadezWrapper programLLPadez;

  /**
   * Order matters: the wrapper must exist before fields bind to its members, and the temp table is
   * created once the form is assembled, before any cursor opens.
   */
  public ProgramLLPadezListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    initTempTable();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setDetachPattern("/programLLPadez/programLL/*");
    setWrapper(programLLPadez = new ProgramLLPadezWrapper(rwec));
    // Prints the wrapper tree to standard output every time the form is built.
    System.out.println(getWrapper().getWrapperTree());

    // Same order as the ORDER BY in openMainCursor: program key, then the language's defJezik and
    // rbr, then the case code.
    programLLPadez.setOrderBy(new WrapperField[]{programLLPadez.sifProgramLL,
            programLLPadez.padezJezik.jezik.defJezik, programLLPadez.padezJezik.jezik.rbr,
            programLLPadez.oznPadez});
    // Fetch order must match the select list in openMainCursor: programLLPadez.*, padez.*,
    // defJezik, rbr.
    setFetchFields(new Object[]{programLLPadez, programLLPadez.padezJezik.padez,
            programLLPadez.padezJezik.jezik.defJezik, programLLPadez.padezJezik.jezik.rbr});
  }

  public void setDefaultFormFields() {
    // The key is shown but can be neither typed in nor changed; like the language and case codes
    // below, it comes from the query.
    FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Šifra programa", "", 2, this);
    addFormField(sifProgramLLFF, programLLPadez.sifProgramLL, false, true);
    sifProgramLLFF.setUpdateEnabled(false);
    sifProgramLLFF.setInputEnabled(false);
    FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
    addFormField(oznJezikFF, programLLPadez.oznJezik, true, false);
    oznJezikFF.setInputEnabled(false);
    oznJezikFF.setUpdateEnabled(false);
    FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
    addFormField(oznPadezFF, programLLPadez.oznPadez, true, false);
    oznPadezFF.setInputEnabled(false);
    oznPadezFF.setUpdateEnabled(false);

    FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 6, this);
		addFormField(nazPadezFF, programLLPadez.padezJezik.padez.nazPadez, true, false);
    // This is the value afterUpdatePreCommit copies into programLLML.
    FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "Naziv programa", "", 30, this);
    addFormField(nazProgramLLFF, programLLPadez.nazProgramLL, true, true);
  }

  private void initTempTable() {
    try {
      // Any SQLException here, such as when no such table exists yet, is swallowed so the CREATE
      // below still runs.
      DbStatement.executeUpdateAndRelease("DROP TABLE programLLPadez");
    } catch (SQLException e) {
    }
    try {
      // Column names and order match the INSERT ... SELECT in openMainCursor, which fills the
      // table by position.
      DbStatement.executeUpdateAndRelease("CREATE TEMP TABLE programLLPadez (" +
              "   sifProgramLL        SMALLINT " +
              ", oznJezik            CHAR(2) " +
              ", oznPadez            CHAR(2) " +
              ", nazProgramLL          NCHAR(255) " +
              ") WITH NO LOG ");
    } catch (SQLException e) {
      // A failed CREATE is only reported through setMessage; the constructor carries on.
      setMessage(e);
    }
  }

  @Override
  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    // The head form is read from the frame on each open, so the grid follows whichever program
    // that form currently holds.
    programLLGlavaForm = (ProgramLLForm) frame.getForm("programLL");
    ProgramLLWrapper programLLWrapper = (ProgramLLWrapper) programLLGlavaForm.getWrapper();
    // Clears earlier rows so the table holds only the current program's pairs.
    DbStatement.executeUpdateAndRelease("DELETE FROM programLLPadez");
    // The OUTER join keeps each padezJezik pair even without a stored programLLML row, giving NULL
    // for nazProgramLL; the NOT clause drops the 'no' case of the language getDefaultJezik()
    // returns. With three languages of two cases each this gives six rows, or five if one of them
    // is that excluded pair.
    DbStatement.executeUpdateAndRelease("INSERT INTO programLLPadez " +
            " SELECT " +
            "programLL.sifProgramLL " +
            ", padezJezik.oznJezik " +
            ", padezJezik.oznPadez " +
            ", programLLML.nazProgramLL " +
            "FROM " +
            "programLL, padezJezik, OUTER programLLML " +
            "WHERE programLLML.sifprogramLL = programLL.sifprogramLL " +
            "  AND programLLML.oznJezik  = padezJezik.oznJezik " +
            "  AND programLLML.oznPadez  = padezJezik.oznPadez " +
            "  AND NOT (padezJezik.oznPadez='no'  AND padezJezik.oznJezik = getDefaultJezik() ) " +
            "  AND programLL.sifprogramLL = " + programLLWrapper.sifProgramLL.getQuotedFormatted());

    // Reads the temp table back with case and language data; inputWrapperFields receive the
    // columns in setFetchFields order, and the ORDER BY mirrors setOrderBy.
    dbcursor.openAndRelease("SELECT programLLPadez.* , padez.*, jezik.defJezik, jezik.rbr " +
            " FROM programLLPadez, padezJezik, padez, jezik " +
            "WHERE programLLPadez.oznPadez = padezJezik.oznPadez " +
            "AND programLLPadez.oznJezik = padezJezik.oznJezik " +
            "AND padezJezik.oznPadez = padez.oznPadez " +
            "AND padezJezik.oznJezik = jezik.oznJezik " +
            "ORDER BY programLLPadez.sifProgramLL " +
            ", jezik.defJezik , jezik.rbr , programLLPadez.oznPadez", inputWrapperFields);

  }

  @Override
  protected boolean afterUpdatePreCommit() {
    // Receives the COUNT(*) of each probe select.
    SmallintField cnt = new SmallintField();
    int i;
    ProgramLLWrapper programLLWrapper = (ProgramLLWrapper) programLLGlavaForm.getWrapper();
    try {
      // Walks every grid row; each written row is an upsert keyed by program, language and case.
      for (i = 0; i < getRowCount(); i++) {
        // Rows with an empty name are not written here; a stored programLLML row for such a pair
        // is left to the DELETE after the loop.
        if (isValueNull(getFormField("F.nazProgramLL"), i)) continue;
        {                                                                                             // probaj update
          // Each value is wrapped in quotes with inner single quotes doubled, so O'x becomes
          // 'O''x'.
          String upit = "SELECT COUNT(*) FROM programLLML WHERE sifProgramLL = '" +
                  getString(getFormField("F.sifProgramLL"), i).replace("'", "''") + "'" +
                  " AND oznJezik = '" + getString(getFormField("F.oznJezik"), i).replace("'", "''") + "'" +
                  " AND oznPadez = '" + getString(getFormField("F.oznPadez"), i).replace("'", "''") + "'";
          DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{cnt});
          // A positive count means the key triple already has a row, so it is updated; a count of
          // zero leads to an insert.
          if (cnt.getIntValue() > 0) {                                                                    // vec postoji
            upit = "UPDATE programLLML  SET nazProgramLL = ";
            if (!isValueNull(getFormField("F.nazProgramLL"), i)) {
              upit = upit + "'" + getString(getFormField("F.nazProgramLL"), i).replace("'", "''") + "'";
            } else {
              upit = upit + " NULL ";
            }
            upit = upit + " WHERE sifProgramLL = '" + getString(getFormField("F.sifProgramLL"), i).replace("'", "''") + "'"
                    + " AND oznJezik = '" + getString(getFormField("F.oznJezik"), i).replace("'", "''") + "'"
                    + " AND oznPadez = '" + getString(getFormField("F.oznPadez"), i).replace("'", "''") + "'";
            DbStatement.executeUpdateAndRelease(upit);
          } else {                                                                                      // jos ne postoji
            // No column list is given, so programLLML's columns must be in key, language, case,
            // name order.
            upit = "INSERT INTO programLLML  VALUES (" +
                    "   '" + getString(getFormField("F.sifProgramLL"), i).replace("'", "''") + "' " +
                    ", '" + getString(getFormField("F.oznJezik"), i).replace("'", "''") + "' " +
                    ", '" + getString(getFormField("F.oznPadez"), i).replace("'", "''") + "' ";
            if (!isValueNull(getFormField("F.nazProgramLL"), i)) {
              upit = upit + ", '" + getString(getFormField("F.nazProgramLL"), i).replace("'", "''") + "' ";
            } else {
              upit = upit + ", NULL ";
            }
            upit = upit + ")";
            DbStatement.executeUpdateAndRelease(upit);
          }
        }
      }

      // da se ne bi unosio što ne treba u programLLML - npr. za jezike/padeže koji nisu predviđeni uz glavu programa:
      DbStatement.executeUpdateAndRelease(
              "DELETE FROM programLLML  WHERE sifProgramLL = " + programLLWrapper.sifProgramLL.getQuotedFormatted() +
                      "   AND NOT (programLLML.oznPadez='no' " +
                      " AND programLLML.oznJezik = getDefaultJezik() " +
                      ")" +
                      "   AND NOT EXISTS (SELECT * " +
                      "  FROM programLLPadez " +
                      " WHERE sifProgramLL = programLLML.sifProgramLL " +
                      "   AND oznJezik = programLLML.oznJezik " +
                      "   AND oznPadez = programLLML.oznPadez " +
                      "   AND nazProgramLL = programLLML.nazProgramLL) ");

      // Reached only after every upsert and the cleanup DELETE succeed. That DELETE compares names
      // with =, so a programLLML row of this program whose name is NULL or differs from the temp
      // table row is removed, except the 'no' case of the default language.
      return true;
    } catch (SQLException e) {
      // Any SQLException stops the remaining rows; the error is shown through setMessage and false
      // is returned.
      setMessage(e);
      return false;
    }
  }

  @Override
  protected boolean isActionPermittedMD(String action) {
    // Rows are built from padezJezik pairs, so insert and delete are refused; any other action
    // label is decided by the parent. Labels must match exactly.
    if (action.equals("Unesi (F8)")) return false;
    if (action.equals("Obriši (F3)")) return false;
    return super.isActionPermittedMD(action);
  }
}
