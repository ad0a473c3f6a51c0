/*
 * Lets the user edit, in a grid, the name of one study delivery mode in each grammatical case and
 * language, for the mode selected on the frame's "nacIzvStudij" form. The flow matches a
 * staged-temp-table pattern. The constructor recreates nacIzvStudijPadezTemp, and openMainCursor
 * stages one row per padezJezik pair and reads them back joined with padez and jezik.
 * afterUpdatePreCommit then updates or inserts each non-null name in nazNacIzvStudij and deletes
 * unmatched ones. openMainCursor must run before afterUpdatePreCommit, since it sets
 * nacIzvStudijGlavaForm.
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

import isvu.db.wrapper.basic.NacIzvStudijPadezTempWrapper;
import isvu.db.wrapper.basic.NacIzvStudijWrapper;

import java.sql.SQLException;

public class NacIzvStudijPadezTempListaForm extends GridForm {
  
  /**
   * Set in openMainCursor and used in afterUpdatePreCommit to read the current mode key.
   */
  protected NacIzvStudijForm              nacIzvStudijGlavaForm;
  
  protected NacIzvStudijPadezTempWrapper nacIzvStudijPadezTemp;
  
  public NacIzvStudijPadezTempListaForm(FormFrame frame) {
    super(frame);
    // Fields bind to the wrapper's fields, so the wrapper comes first. The temp table is recreated
    // once, at construction.
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    initTempTable();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setDetachPattern("/nacIzvStudijPadezTemp/nacIzvStudij/*");
    setWrapper(nacIzvStudijPadezTemp = new NacIzvStudijPadezTempWrapper(rwec));
    
    System.out.println(getWrapper().getWrapperTree());
  
    // Same order as the cursor's ORDER BY: mode, default-language flag, language rank, case.
    nacIzvStudijPadezTemp.setOrderBy(
      new WrapperField[] { nacIzvStudijPadezTemp.oznNacIzvStudij,
                           nacIzvStudijPadezTemp.padezJezik.jezik.defJezik,
                           nacIzvStudijPadezTemp.padezJezik.jezik.rbr,
                           nacIzvStudijPadezTemp.oznPadez
                         }
    );
    
    // Target order matches the select list nacIzvStudijPadezTemp.*, padez.*, jezik.defJezik,
    // jezik.rbr.
    setFetchFields(
      new Object[] {
        nacIzvStudijPadezTemp,
        nacIzvStudijPadezTemp.padezJezik.padez,
        nacIzvStudijPadezTemp.padezJezik.jezik.defJezik,
        nacIzvStudijPadezTemp.padezJezik.jezik.rbr
      }
    );
  }
  
  public void setDefaultFormFields() {
    
    FormField oznNacIzvStudijFF = new TextFormField("F.oznNacIzvStudij", "Oznaka nač.izv. studja", "", 2, this);
    // The mode key comes from the selected master record and cannot be typed or changed.
    addFormField(oznNacIzvStudijFF, nacIzvStudijPadezTemp.oznNacIzvStudij, false, true);
    oznNacIzvStudijFF.setUpdateEnabled(false);
    oznNacIzvStudijFF.setInputEnabled(false);
    
    FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
    // Language and case fix which name a row holds, so both are locked.
    addFormField(oznJezikFF, nacIzvStudijPadezTemp.oznJezik, true, false);
    oznJezikFF.setInputEnabled(false);
    oznJezikFF.setUpdateEnabled(false);
    oznJezikFF.setUserDefinedReportLongName("Jezik");
    
    FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
    addFormField(oznPadezFF, nacIzvStudijPadezTemp.oznPadez, true, false);
    oznPadezFF.setInputEnabled(false);
    oznPadezFF.setUpdateEnabled(false);
    oznPadezFF.setUserDefinedReportLongName("Padež");
    
    FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 6, this);
    addFormField(nazPadezFF, nacIzvStudijPadezTemp.padezJezik.padez.nazPadez, true, false);
    
    FormField nazNacIzvStudijFF = new TextFormField("F.nazNacIzvStudij", "Način izvođenja studija u padežu", "", 20, this);
    // The editable value, stored in an NCHAR(40) temp column; the other report names follow the
    // labels.
    addFormField(nazNacIzvStudijFF, nacIzvStudijPadezTemp.nazNacIzvStudij, true, true);
    nazNacIzvStudijFF.setUserDefinedReportLongName("Način izvođenja studija u padežu");
  }
  
  /**
   * The drop clears a table left from an earlier instance in the same session. A failed create
   * only shows a message, and later statements on the table then throw.
   */
  private void initTempTable() {
    // a leftover table may or may not exist, so a failed drop is ignored
    try {
      DbStatement.executeUpdateAndRelease(
          "DROP TABLE nacIzvStudijPadezTemp"
      ); 
    } 
    catch (SQLException se) {
    
    }
    
    try {
    DbStatement.executeUpdateAndRelease(
      "CREATE TEMP TABLE nacIzvStudijPadezTemp " + 
      "(   oznNacIzvStudij     CHAR(1) " +
      ", oznJezik            CHAR(2) " +
      ", oznPadez            CHAR(2) " +
      ", nazNacIzvStudij     NCHAR(40) " +
      ") WITH NO LOG "
    );
    }
    catch (SQLException se) {
      setMessage(se);
    }
  }
  
  /**
   * Produces 'it''s' for it's. A null argument yields the literal 'null', not SQL NULL.
   */
  private static String quoted(String value) {
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }
  
  @Override
  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    // Requires the frame's "nacIzvStudij" form to be a NacIzvStudijForm, or a ClassCastException
    // is thrown.
    nacIzvStudijGlavaForm = (NacIzvStudijForm)frame.getForm("nacIzvStudij");
    NacIzvStudijWrapper nacIzvStudijWrapper = (NacIzvStudijWrapper)nacIzvStudijGlavaForm.getWrapper();
    
    DbStatement.executeUpdateAndRelease(
      "DELETE FROM nacIzvStudijPadezTemp"
    );
    
    // One staged row per padezJezik pair for this mode; OUTER leaves the name null where
    // nazNacIzvStudij has none. The default-language 'no' pair is left out.
    DbStatement.executeUpdateAndRelease(
      "INSERT INTO nacIzvStudijPadezTemp " +
      " SELECT nacIzvStudij.oznNacIzvStudij " + 
      ", padezJezik.oznJezik " +
      ", padezJezik.oznPadez " + 
      ", nazNacIzvStudij.nazNacIzvStudij " +
      "FROM nacIzvStudij, padezJezik, OUTER nazNacIzvStudij " + 
      "WHERE nazNacIzvStudij.oznNacIzvStudij = nacIzvStudij.oznNacIzvStudij " + 
      "  AND nazNacIzvStudij.oznJezik  = padezJezik.oznJezik " +  
      "  AND nazNacIzvStudij.oznPadez  = padezJezik.oznPadez " + 
      "  AND NOT (padezJezik.oznPadez='no' " + 
      " AND padezJezik.oznJezik = getDefaultJezik() )" +
      "   AND nacIzvStudij.oznNacIzvStudij = " + nacIzvStudijWrapper.oznNacIzvStudij.getQuotedFormatted()  
    );
    
    // The grid shows the staged rows, with case data and language ordering keys.
    dbcursor.openAndRelease(
      "SELECT nacIzvStudijPadezTemp.* " + 
      ", padez.*, jezik.defJezik, jezik.rbr " +
      " FROM nacIzvStudijPadezTemp, padezJezik, padez, jezik" +
      " WHERE nacIzvStudijPadezTemp.oznPadez = padezJezik.oznPadez AND " + 
      "nacIzvStudijPadezTemp.oznJezik = padezJezik.oznJezik AND " + 
      "padezJezik.oznPadez = padez.oznPadez AND " + 
      "padezJezik.oznJezik = jezik.oznJezik " +
      "ORDER BY nacIzvStudijPadezTemp.oznNacIzvStudij " + 
      ", jezik.defJezik " +  
      ", jezik.rbr " + 
      ", nacIzvStudijPadezTemp.oznPadez", 
      inputWrapperFields
    );
  }
  
  @Override
  protected boolean afterUpdatePreCommit() {
    
    SmallintField cnt = new SmallintField();
    NacIzvStudijWrapper nacIzvStudijWrapper = (NacIzvStudijWrapper)nacIzvStudijGlavaForm.getWrapper();
    
    try {
      for (int i = 0; i < getRowCount(); i++) {
        
        // A null name skips the row entirely, so the null branches below run only if the value
        // changes between checks.
        if (!isValueNull(getFormField("F.nazNacIzvStudij"), i)) {
        
          String upit =  "SELECT COUNT(*) FROM nazNacIzvStudij WHERE oznNacIzvStudij = " + 
                              quoted(getString(getFormField("F.oznNacIzvStudij"), i)) + 
                              " AND oznJezik = " + quoted(getString(getFormField("F.oznJezik"), i)) + 
                              " AND oznPadez = " + quoted(getString(getFormField("F.oznPadez"), i));
                              
          DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { cnt });
          
          // With a count of 0 the row is inserted as mode, language, case, name; otherwise the
          // existing name is replaced.
          if (cnt.getIntValue() > 0) {
            upit = "UPDATE nazNacIzvStudij " +
                         " SET nazNacIzvStudij = ";
            if (!isValueNull(getFormField("F.nazNacIzvStudij"), i)) {
              upit += "'" + getString(getFormField("F.nazNacIzvStudij"), i).replace("'", "''") + "'";
            }
            else {
              upit += " NULL ";
            }
            
            upit += " WHERE oznNacIzvStudij = " + quoted(getString(getFormField("F.oznNacIzvStudij"), i)) + 
                        " AND oznJezik = " + quoted(getString(getFormField("F.oznJezik"), i)) + 
                        " AND oznPadez = " + quoted(getString(getFormField("F.oznPadez"), i));
            
            DbStatement.executeUpdateAndRelease(upit);
          }
          else {
            upit = "INSERT INTO nazNacIzvStudij " + 
                          " VALUES (" + 
                          "   " + quoted(getString(getFormField("F.oznNacIzvStudij"), i)) + " " +
                          ", " + quoted(getString(getFormField("F.oznJezik"), i)) + " " +
                          ", " + quoted(getString(getFormField("F.oznPadez"), i)) + " ";
            
            if (!isValueNull(getFormField("F.nazNacIzvStudij"), i)) {
              upit += ", '" + getString(getFormField("F.nazNacIzvStudij"), i).replace("'", "''") + "' ";
            }
            else {
              upit += ", NULL ";
            }
            upit += ")";
            DbStatement.executeUpdateAndRelease(upit);
          }
        }
      }
      
      // Deletes this mode's stored names that have no staged row with matching key and name,
      // except the default-language 'no' case. A null on either side of the name comparison leaves
      // the stored row deletable.
      DbStatement.executeUpdateAndRelease(
        "DELETE FROM nazNacIzvStudij " + 
        " WHERE oznNacIzvStudij = " + nacIzvStudijWrapper.oznNacIzvStudij.getQuotedFormatted() +
        "   AND NOT (nazNacIzvStudij.oznPadez='no' " + 
        " AND nazNacIzvStudij.oznJezik = getDefaultJezik() " +
        ")" + 
        "   AND NOT EXISTS (SELECT * " +  
        "  FROM nacIzvStudijPadezTemp " + 
        " WHERE oznNacIzvStudij = nazNacIzvStudij.oznNacIzvStudij " + 
        "   AND oznJezik = nazNacIzvStudij.oznJezik " + 
        "   AND oznPadez = nazNacIzvStudij.oznPadez " + 
        "   AND nazNacIzvStudij = nazNacIzvStudij.nazNacIzvStudij) " 
      );
    }
    catch (SQLException se) {
      // On SQLException the message is shown and false is returned.
      setMessage(se);
      return false;
    }
    
    return true;
    
  }
  
  @Override
  protected boolean isActionPermittedMD(String action) {
    // Entering and deleting rows are refused, since rows come from padezJezik; other actions go to
    // GridForm.
    if (action.equals("Unesi (F8)")) {
      return false;
    }
    if (action.equals("Obriši (F3)")) {
      return false;
    }
    
    return super.isActionPermittedMD(action);
  }

}
