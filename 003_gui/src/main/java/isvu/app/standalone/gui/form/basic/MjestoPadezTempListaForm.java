/*
 * Lets the user edit, in a grid, the name of one place in each grammatical case and language, for
 * the place currently selected on the frame's "mjesto" form. Rows are staged in a session temp
 * table. The constructor drops and recreates that table. openMainCursor refills it from mjesto,
 * padezJezik and the stored names, then reads it back joined with padez and jezik.
 * afterUpdatePreCommit writes each non-null name back, then deletes stored names that no staged
 * row still matches. openMainCursor has to run first, because it sets mjestoGlavaForm, which
 * afterUpdatePreCommit reads.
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

import isvu.db.wrapper.basic.MjestoPadezTempWrapper;
import isvu.db.wrapper.basic.MjestoWrapper;

import java.sql.SQLException;

public class MjestoPadezTempListaForm extends GridForm {
  
  /**
   * Assigned in openMainCursor from the frame's "mjesto" form; afterUpdatePreCommit reads the
   * current place's key from its wrapper.
   */
  protected MjestoForm           mjestoGlavaForm;
  
  private   GridCellRenderer     gclNazMjesto;
  private   GridCellEditor       gceNazMjesto;
  
  /**
   * The same object passed to setWrapper; its fields bind the grid columns, the ordering and the
   * fetch targets.
   */
  protected MjestoPadezTempWrapper mjestoPadezTemp;
  
  public MjestoPadezTempListaForm(FormFrame frame) {
    super(frame);
    // The wrapper must exist before form fields are bound to its fields. The temp table is created
    // last, once per form instance.
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    initTempTable();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setDetachPattern("/mjestoPadezTemp/mjesto/*");
    setWrapper(mjestoPadezTemp = new MjestoPadezTempWrapper(rwec));
    
    System.out.println(getWrapper().getWrapperTree());
  
    // Mirrors the ORDER BY in openMainCursor: country, postal code, default-language flag,
    // language rank, then case.
    mjestoPadezTemp.setOrderBy(
      new WrapperField[] { mjestoPadezTemp.oznDrzava,
                           mjestoPadezTemp.postOzn,
                           mjestoPadezTemp.padezJezik.jezik.defJezik,
                           mjestoPadezTemp.padezJezik.jezik.rbr,
                           mjestoPadezTemp.oznPadez
                         }
    );
    
    // Fetched columns land in this order: the temp-row wrapper, the joined padez record, then
    // defJezik and rbr. This matches the select list mjestoPadezTemp.*, padez.*, jezik.defJezik,
    // jezik.rbr.
    setFetchFields(
      new Object[] {
        mjestoPadezTemp,
        mjestoPadezTemp.padezJezik.padez,
        mjestoPadezTemp.padezJezik.jezik.defJezik,
        mjestoPadezTemp.padezJezik.jezik.rbr
      }
    );
  }
  
  public void setDefaultFormFields() {
    
    FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Oznaka država", "", 2, this);
    // Country and postal code come from the selected place. The country column is also locked
    // against input and update.
    addFormField(oznDrzavaFF, mjestoPadezTemp.oznDrzava, false, true);
    oznDrzavaFF.setUpdateEnabled(false);
    oznDrzavaFF.setInputEnabled(false);
    
    FormField postOznFF = new TextFormField("F.postOzn", "Poštanska oznaka", "", 4, this);
    addFormField(postOznFF, mjestoPadezTemp.postOzn, false, true);
    
    FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
    // Language and case identify the row within the place, so both are locked against input and
    // update.
    addFormField(oznJezikFF, mjestoPadezTemp.oznJezik, true, false);
    oznJezikFF.setInputEnabled(false);
    oznJezikFF.setUpdateEnabled(false);
    
    FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
    addFormField(oznPadezFF, mjestoPadezTemp.oznPadez, true, false);
    oznPadezFF.setInputEnabled(false);
    oznPadezFF.setUpdateEnabled(false);
    
    FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 6, this);
    addFormField(nazPadezFF, mjestoPadezTemp.padezJezik.padez.nazPadez, true, false);
    
    FormField nazMjestoFF = new TextFormField("F.nazMjesto", "Naziv mjesta u padežu", "", 20, this);
    // The place name in the given case; the temp column holding it is NCHAR(40).
    addFormField(nazMjestoFF, mjestoPadezTemp.nazMjesto, true, true);
    
  }
  
  /**
   * A TEMP table lasts for the database session, and WITH NO LOG keeps its writes out of the log.
   * If creation fails, only a message is shown, and later statements on the table fail with
   * SQLException.
   */
  private void initTempTable() {
    // a leftover table may or may not exist, so a failed drop is ignored
    try {
      DbStatement.executeUpdateAndRelease(
          "DROP TABLE mjestoPadezTemp"
      ); 
    } 
    catch (SQLException se) {
    
    }
    
    try {
    DbStatement.executeUpdateAndRelease(
      "CREATE TEMP TABLE mjestoPadezTemp " + 
      "(   oznDrzava           CHAR(2) " +
      ", postOzn             NCHAR(12) " +
      ", oznJezik            CHAR(2) " +
      ", oznPadez            CHAR(2) " +
      ", nazMjesto           NCHAR(40) " +
      ") WITH NO LOG "
    );
    }
    catch (SQLException se) {
      setMessage(se);
    }
  }
  
  /**
   * Builds an SQL string literal, doubling each single quote: O'Neil becomes 'O''Neil'. A null
   * value becomes the text 'null' through String.valueOf, not SQL NULL.
   */
  private static String quoted(String value) {
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }
  
  @Override
  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    // The cast requires the frame to hold a MjestoForm under "mjesto"; any other type throws
    // ClassCastException.
    mjestoGlavaForm = (MjestoForm)frame.getForm("mjesto");
    MjestoWrapper mjestoWrapper = (MjestoWrapper)mjestoGlavaForm.getWrapper();
    
    // Emptying the table first keeps rows of a previously selected place out of the new result.
    DbStatement.executeUpdateAndRelease(
      "DELETE FROM mjestoPadezTemp"
    );
    
    // OUTER on nazMjesto yields one row for every padezJezik pair of this place, with a null name
    // where none is stored. The pair with case 'no' in the default language from getDefaultJezik()
    // is excluded, so it is never staged here.
    DbStatement.executeUpdateAndRelease(
      "INSERT INTO mjestoPadezTemp " +
      " SELECT mjesto.oznDrzava " + 
      ", mjesto.postOzn " + 
      ", padezJezik.oznJezik " +
      ", padezJezik.oznPadez " + 
      ", nazMjesto.nazMjesto " +
      "FROM mjesto, padezJezik, OUTER nazMjesto " + 
      "WHERE nazMjesto.oznDrzava = mjesto.oznDrzava " + 
      "  AND nazMjesto.postOzn   = mjesto.postOzn " + 
      "  AND nazMjesto.oznJezik  = padezJezik.oznJezik " +  
      "  AND nazMjesto.oznPadez  = padezJezik.oznPadez " + 
      "  AND NOT (padezJezik.oznPadez='no' " + 
      " AND padezJezik.oznJezik = getDefaultJezik() )" +
      "   AND mjesto.oznDrzava = " + mjestoWrapper.oznDrzava.getQuotedFormatted() +
      "   AND mjesto.postOzn = " + mjestoWrapper.postOzn.getQuotedFormatted() 
    );
    
    // Reads the staged rows back with their case data and language ordering keys into
    // inputWrapperFields. The result is the grid content.
    dbcursor.openAndRelease(
      "SELECT mjestoPadezTemp.* " + 
      ", padez.*, jezik.defJezik, jezik.rbr " +
      " FROM mjestoPadezTemp, padezJezik, padez, jezik" +
      " WHERE mjestoPadezTemp.oznPadez = padezJezik.oznPadez AND " + 
      "mjestoPadezTemp.oznJezik = padezJezik.oznJezik AND " + 
      "padezJezik.oznPadez = padez.oznPadez AND " + 
      "padezJezik.oznJezik = jezik.oznJezik " +
      "ORDER BY mjestoPadezTemp.oznDrzava " + 
      ", mjestoPadezTemp.postOzn " + 
      ", jezik.defJezik " + 
      ", jezik.rbr " + 
      ", mjestoPadezTemp.oznPadez", 
      inputWrapperFields
    );
  }
  
  @Override
  protected boolean afterUpdatePreCommit() {
    
    // Receives COUNT(*) for each row and is reused across iterations.
    SmallintField cnt = new SmallintField();
    MjestoWrapper mjestoWrapper = (MjestoWrapper)mjestoGlavaForm.getWrapper();
    
    try {
      for (int i = 0; i < getRowCount(); i++) {
        
        // Rows whose name is null are skipped, so they are neither updated nor inserted.
        if (!isValueNull(getFormField("F.nazMjesto"), i)) {
        
          String upit =  "SELECT COUNT(*) FROM nazMjesto WHERE oznDrzava = " + 
                              quoted(getString(getFormField("F.oznDrzava"), i)) + 
                              " AND postOzn = " + quoted(getString(getFormField("F.postOzn"), i)) + 
                              " AND oznJezik = " + quoted(getString(getFormField("F.oznJezik"), i)) + 
                              " AND oznPadez = " + quoted(getString(getFormField("F.oznPadez"), i));
                              
          DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { cnt });
          
          // A count of 1 or more means a name already exists for the four key values, so it is
          // updated. A count of 0 leads to an INSERT of the four keys followed by the name.
          if (cnt.getIntValue() > 0) {
            upit = "UPDATE uNazMjesto " +
                         " SET nazMjesto = ";
            if (!isValueNull(getFormField("F.nazMjesto"), i)) {
              upit += "\"" + getString(getFormField("F.nazMjesto"), i).replace("\"", "\"\"") + "\"";
            }
            else {
              upit += " NULL ";
            }
            
            upit += " WHERE oznDrzava = " + quoted(getString(getFormField("F.oznDrzava"), i)) + 
                        " AND postOzn = " + quoted(getString(getFormField("F.postOzn"), i)) + 
                        " AND oznJezik = " + quoted(getString(getFormField("F.oznJezik"), i)) + 
                        " AND oznPadez = " + quoted(getString(getFormField("F.oznPadez"), i));
            
            DbStatement.executeUpdateAndRelease(upit);
          }
          else {
            upit = "INSERT INTO uNazMjesto " + 
                          " VALUES (" + 
                          "   " + quoted(getString(getFormField("F.oznDrzava"), i)) + " " +
                          ", " + quoted(getString(getFormField("F.postOzn"), i)) + " " +
                          ", " + quoted(getString(getFormField("F.oznJezik"), i)) + " " +
                          ", " + quoted(getString(getFormField("F.oznPadez"), i)) + " ";
            
            if (!isValueNull(getFormField("F.nazMjesto"), i)) {
              upit += ", \"" + getString(getFormField("F.nazMjesto"), i).replace("\"", "\"\"") + "\" ";
            }
            else {
              upit += ", NULL ";
            }
            upit += ")";
            DbStatement.executeUpdateAndRelease(upit);
          }
        }
      }
      
      // Deletes stored names of the current place that lack a staged row with the same key and the
      // same name, again sparing the default-language 'no' case. Because nazMjesto =
      // uNazMjesto.nazMjesto is not true when either side is null, a staged null name does not
      // protect its stored row.
      DbStatement.executeUpdateAndRelease(
        "DELETE FROM uNazMjesto " + 
        " WHERE oznDrzava = " + mjestoWrapper.oznDrzava.getQuotedFormatted() +
        "   AND postOzn = " + mjestoWrapper.postOzn.getQuotedFormatted() +
        "   AND NOT (uNazMjesto.oznPadez='no' " + 
        " AND uNazMjesto.oznJezik = getDefaultJezik() " +
        ")" + 
        "   AND NOT EXISTS (SELECT * " +  
        "  FROM mjestoPadezTemp " + 
        " WHERE oznDrzava = uNazMjesto.oznDrzava " + 
        "   AND postOzn = uNazMjesto.postOzn " + 
        "   AND oznJezik = uNazMjesto.oznJezik " + 
        "   AND oznPadez = uNazMjesto.oznPadez " + 
        "   AND nazMjesto = uNazMjesto.nazMjesto) " 
      );
    }
    catch (SQLException se) {
      // Any SQL failure in the loop or the delete shows the message and returns false instead of
      // true.
      setMessage(se);
      return false;
    }
    
    return true;
    
  }
  
  @Override
  protected boolean isActionPermittedMD(String action) {
    // Rows are generated from the padezJezik pairs, so entering and deleting rows are refused;
    // every other action defers to GridForm.
    if (action.equals("Unesi (F8)")) {
      return false;
    }
    if (action.equals("Obriši (F3)")) {
      return false;
    }
    
    return super.isActionPermittedMD(action);
  }

}
