/*
 * A grid form that lists, for one sifTipSmjer, a nazTipSmjer name per padezJezik pair and writes
 * the edited names back into nazTipSmjer. The constructor builds the wrapper and fields and then
 * recreates the temp table tipSmjerPadezTemp. openMainCursor reads the current sifTipSmjer from
 * the frame's "tipSmjer" form, refills the temp table, and reads it back joined with padez and
 * jezik. afterUpdatePreCommit then upserts each named grid row into nazTipSmjer and prunes stored
 * rows that have no identical temp-table row. It uses the form reference cached by openMainCursor,
 * so a cursor must have been opened first.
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

import isvu.db.wrapper.basic.TipSmjerPadezTempWrapper;
import isvu.db.wrapper.basic.TipSmjerWrapper;

import java.sql.SQLException;

/**
 * Rows cannot be inserted or deleted here; only existing padezJezik pairs can be named.
 */
public class TipSmjerPadezTempListaForm extends GridForm {
  /**
   * Set on every openMainCursor call and read by afterUpdatePreCommit, which would fail with a
   * null reference if no cursor had been opened yet.
   */
  protected TipSmjerForm tipSmjerGlavaForm;
  private GridCellRenderer gclNazTipSmjer;
  private GridCellEditor gceNazTipSmjer;

  /**
   * Also the form's default wrapper; its fields are the columns that the grid fields bind to.
   */
  protected TipSmjerPadezTempWrapper tipSmjerPadezTemp;
  
	public TipSmjerPadezTempListaForm(FormFrame frame) {
		super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
		addToForm();
		// Runs last because openMainCursor's DELETE and INSERT need the temp table to exist.
		initTempTable();
	}

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec;
    rwec=new RowWrapperExpandConstraint();
rwec.setDetachPattern("/tipSmjerPadezTemp/tipSmjer/*");
    setWrapper(tipSmjerPadezTemp=new TipSmjerPadezTempWrapper(rwec));
System.out.println(getWrapper().getWrapperTree());
    // Same key order as the ORDER BY in openMainCursor: sifTipSmjer, defJezik, rbr, oznPadez.
    tipSmjerPadezTemp.setOrderBy(new WrapperField[] {
        tipSmjerPadezTemp.sifTipSmjer,tipSmjerPadezTemp.padezJezik.jezik.defJezik,
        tipSmjerPadezTemp.padezJezik.jezik.rbr,tipSmjerPadezTemp.oznPadez
    });
    // Listed in the same order as the columns of openMainCursor's SELECT: the temp row, padez.*,
    // defJezik, rbr.
    setFetchFields(new Object[] {
        tipSmjerPadezTemp,tipSmjerPadezTemp.padezJezik.padez,
        tipSmjerPadezTemp.padezJezik.jezik.defJezik,
        tipSmjerPadezTemp.padezJezik.jezik.rbr,
    });
  }

	public void setDefaultFormFields() {
    FormField formField;
    // The key stays read-only, since changing it would break the lookups in afterUpdatePreCommit.
    formField=new TextFormField("F.sifTipSmjer","Šifra tipa smjera","",2,this);
    addFormField(formField,tipSmjerPadezTemp.sifTipSmjer,false,true);
    formField.setUpdateEnabled(false);
    formField.setInputEnabled(false);
    formField=new TextFormField("F.oznJezik","Jezik","",2,this);
    addFormField(formField,tipSmjerPadezTemp.oznJezik,true,false);
    formField.setInputEnabled(false);
    formField.setUpdateEnabled(false);
    formField.setUserDefinedReportLongName("Jezik");

    formField=new TextFormField("F.oznPadez","Padež","",2,this);
    addFormField(formField,tipSmjerPadezTemp.oznPadez,true,false);
    formField.setInputEnabled(false);
    formField.setUpdateEnabled(false);
    formField.setUserDefinedReportLongName("Padež");

    formField=new TextFormField("F.nazPadez","Naziv padeža","",6,this);
    addFormField(formField,tipSmjerPadezTemp.padezJezik.padez.nazPadez,true,false);
    // The one field left editable on update. Its width of 20 matches the NCHAR(20) temp column,
    // and this is the value that afterUpdatePreCommit stores.
    formField=new TextFormField("F.nazTipSmjer","Naziv tipa smjera u padežu","",20,this);
    addFormField(formField,tipSmjerPadezTemp.nazTipSmjer,true,true);
    formField.setUserDefinedReportLongName("Naziv tipa smjera u padežu");
  }

private void initTempTable() {
  // the temp table may not exist yet
  try {
    // Drops any earlier temp table so the CREATE below does not fail on an existing name.
    DbStatement.executeUpdateAndRelease("DROP TABLE tipSmjerPadezTemp");
  } catch(SQLException e) {}
  try {
    DbStatement.executeUpdateAndRelease(
"CREATE TEMP TABLE tipSmjerPadezTemp ("+
"   sifTipSmjer         SMALLINT ,"+
" oznJezik            CHAR(2) ,"+
" oznPadez            CHAR(2) ,"+
" nazTipSmjer         NCHAR(20) "+
") WITH NO LOG "
      );
  } catch(SQLException e) {
    // The error is reported, not thrown, so the constructor still finishes; the later statements
    // against the table would then raise SQLException.
    setMessage(e);
  }
}

  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    // The head form's wrapper holds the sifTipSmjer whose names are listed.
    tipSmjerGlavaForm=(TipSmjerForm)frame.getForm("tipSmjer");
    TipSmjerWrapper tipSmjerWrapper=(TipSmjerWrapper)tipSmjerGlavaForm.getWrapper();

    // Clears rows from a previous open so the table holds only the current sifTipSmjer.
    DbStatement.executeUpdateAndRelease("DELETE FROM tipSmjerPadezTemp");
    // Inserts one row per padezJezik pair, except oznPadez 'no' in the default language. OUTER
    // keeps pairs that have no stored name, with a NULL nazTipSmjer. For example, 3 pairs with 2
    // stored names give 3 rows, one of them NULL.
    DbStatement.executeUpdateAndRelease(
"INSERT INTO tipSmjerPadezTemp "+
" SELECT tipSmjer.sifTipSmjer , padezJezik.oznJezik , padezJezik.oznPadez , nazTipSmjer.nazTipSmjer"+
" FROM tipSmjer, padezJezik, OUTER nazTipSmjer"+
" WHERE nazTipSmjer.sifTipSmjer  = tipSmjer.sifTipSmjer"+
"   AND nazTipSmjer.oznJezik  = padezJezik.oznJezik"+
"   AND nazTipSmjer.oznPadez  = padezJezik.oznPadez"+
"   AND NOT (padezJezik.oznPadez='no' "+
" AND padezJezik.oznJezik = getDefaultJezik() )"+
"   AND tipSmjer.sifTipSmjer = "+tipSmjerWrapper.sifTipSmjer.getQuotedFormatted()
      );

      // These are inner joins, so a temp row without matching padezJezik, padez and jezik rows is
      // not shown.
      dbcursor.openAndRelease(
"SELECT tipSmjerPadezTemp.* , padez.*, jezik.defJezik, jezik.rbr "+
" FROM tipSmjerPadezTemp, padezJezik, padez, jezik"+
" WHERE tipSmjerPadezTemp.oznPadez = padezJezik.oznPadez"+
" AND tipSmjerPadezTemp.oznJezik = padezJezik.oznJezik"+
" AND padezJezik.oznPadez = padez.oznPadez"+
" AND padezJezik.oznJezik = jezik.oznJezik"+
" ORDER BY"+
" tipSmjerPadezTemp.sifTipSmjer"+
" , jezik.defJezik"+
" , jezik.rbr"+
" , tipSmjerPadezTemp.oznPadez",
inputWrapperFields);
  }

  // doubles single quotes so the value can be embedded in an SQL string literal
  private static String escapeSql(String value) {
    // For example, O'Brien becomes O''Brien.
    return value==null ? null : value.replace("'","''");
  }

  /**
   * Returns false after reporting the first SQL error; any later rows are not processed.
   */
  protected boolean afterUpdatePreCommit() {
    SmallintField cnt=new SmallintField();
    TipSmjerWrapper tipSmjerWrapper=(TipSmjerWrapper)tipSmjerGlavaForm.getWrapper();
    try {
      for(int i=0;i<getRowCount();i++) {
        // A row with an empty name is not written. What happens to its stored name is decided by
        // the DELETE after the loop.
        if(isValueNull(getFormField("F.nazTipSmjer"),i)) continue;

        // Counts the existing nazTipSmjer rows with this row's key to choose between UPDATE and
        // INSERT.
        String upit="SELECT COUNT(*) FROM nazTipSmjer WHERE sifTipSmjer = "+getShortValue(getFormField("F.sifTipSmjer"),i)+
          " AND oznJezik = '"+escapeSql(getString(getFormField("F.oznJezik"),i))+"'"+
          " AND oznPadez = '"+escapeSql(getString(getFormField("F.oznPadez"),i))+"'"
          ;
        DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {cnt});
        // A count of 1 updates the name in place; a count of 0 inserts a new row.
        if(cnt.getIntValue()>0) {
          upit="UPDATE nazTipSmjer "+
            " SET nazTipSmjer = ";
          if(!isValueNull(getFormField("F.nazTipSmjer"),i))
            upit+="'"+escapeSql(getString(getFormField("F.nazTipSmjer"),i))+"'";
            else upit+=" NULL ";
          upit+=
            " WHERE sifTipSmjer = "+getShortValue(getFormField("F.sifTipSmjer"),i)+
            " AND oznJezik = '"+escapeSql(getString(getFormField("F.oznJezik"),i))+"'"+
            " AND oznPadez = '"+escapeSql(getString(getFormField("F.oznPadez"),i))+"'"
          ;
          DbStatement.executeUpdateAndRelease(upit);
        } else {
          // Has no column list, so it relies on nazTipSmjer's columns being in the order
          // sifTipSmjer, oznJezik, oznPadez, nazTipSmjer.
          upit="INSERT INTO nazTipSmjer "+
            " VALUES (  "+getShortValue(getFormField("F.sifTipSmjer"),i)+
            ", '"+escapeSql(getString(getFormField("F.oznJezik"),i))+"' "+
            ", '"+escapeSql(getString(getFormField("F.oznPadez"),i))+"' "
            ;
          if(!isValueNull(getFormField("F.nazTipSmjer"),i))
            upit+=", '"+escapeSql(getString(getFormField("F.nazTipSmjer"),i))+"' ";
            else upit+=", NULL ";
          upit+=")"
          ;
          DbStatement.executeUpdateAndRelease(upit);
        }
      }
      // Deletes this sifTipSmjer's stored names, except the default-language 'no' row, when no
      // temp row matches on the key and the same name. A temp row with a NULL name never matches,
      // because NULL = NULL is not true in SQL.
      DbStatement.executeUpdateAndRelease(
"DELETE FROM nazTipSmjer "+
" WHERE sifTipSmjer = "+tipSmjerWrapper.sifTipSmjer.getQuotedFormatted()+
"   AND NOT (nazTipSmjer.oznPadez='no' "+
" AND nazTipSmjer.oznJezik = getDefaultJezik() "+
")"+
"   AND NOT EXISTS (SELECT * "+
"  FROM tipSmjerPadezTemp "+
" WHERE sifTipSmjer = nazTipSmjer.sifTipSmjer "+
"   AND oznJezik = nazTipSmjer.oznJezik "+
"   AND oznPadez = nazTipSmjer.oznPadez "+
"   AND nazTipSmjer = nazTipSmjer.nazTipSmjer) "
      );
    } catch(SQLException e) {
      setMessage(e);
      return false;
    }
    return true;
  }

  /**
   * Refuses the two labelled actions, insert on F8 and delete on F3; every other action is decided
   * by the superclass.
   */
  protected boolean isActionPermittedMD(String action) {
    if(action.equals("Unesi (F8)")) return false;
    if(action.equals("Obri\u0161i (F3)")) return false;
    return super.isActionPermittedMD(action);
  }

}
