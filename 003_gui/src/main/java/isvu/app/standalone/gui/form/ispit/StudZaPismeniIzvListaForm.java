/*
 * Lists the students of one exam group (read from the SIF_ISPITGRUPA user property) in a grid,
 * with a set of coloured columns for each teaching type they are grouped under. The constructor
 * first reads the distinct teaching types into dbcVrNast and fills the colour table; it then
 * builds one group, teacher code and teacher-name column per type, up to 15, and creates a session
 * temp table. Each load of the grid in openMainCursor clears and refills that temp table, fills
 * its numbered columns per teaching type in the same row order, and selects it joined with exam,
 * student, course and term data. Refresh re-applies the stored sort after every reload.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.calendar.CalendarDisplayAttributes;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.StudZaPismeniIzvWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/**
 * Grid form whose per-teaching-type columns are fixed when the form is built, from the teaching
 * types found at that time.
 */
public class StudZaPismeniIzvListaForm extends GridForm {
  
  protected StudZaPismeniIzvWrapper studZaPismeniIzv;
  protected Color dbg;
  
  /**
   * Cursor over the distinct teaching types, ordered by their sequence number; its row i supplies
   * suffix i for both the form fields and the temp table columns.
   */
  protected DbCursor dbcVrNast;
  
  /**
   * Maps each coloured FormField to its GridCellRenderer; the key is the form field object itself,
   * so lookups in getCellRenderer need the same instance.
   */
  private Map renderersForColumns = new HashMap(30);
  
  /**
   * Colour strings filled by napuniBoje; entry i-1 colours the columns of teaching type i, which
   * is why at most 15 types get columns.
   */
  String[] boja = new String[15];
  
  /**
   * Receive the current row of dbcVrNast after each fetchAbsolute; wfs lists them in the same
   * order as the two columns of the SELECT in openVrNast.
   */
  CharField pOznVrNast = new CharField();
  SmallintField pRbrVrNast = new SmallintField();
  
  WrapperField[] wfs = {pOznVrNast, pRbrVrNast};
  
  /**
   * Order matters: the wrapper must exist and dbcVrNast and boja must be filled before
   * setDefaultFormFields reads them. A SQLException from openVrNast, including a non-numeric exam
   * group, stops construction.
   */
  public StudZaPismeniIzvListaForm(FormFrame frame) throws SQLException {
    super(frame);
    
    setDefaultWrapper();
    openVrNast();
    napuniBoje();
    setDefaultFormFields();
    addToForm();
    initTempTable();
  }
  
  //UGLY: Baca SORT pri svakom Refresh
  boolean doNotRefresh=false;
  /**
   * After the base reload, the saved ORDER BY is loaded and the rows are sorted by it. The flag is
   * held true during sortRows, so if sorting leads back into refresh, that nested call only
   * reloads and does not sort again.
   */
  @Override
  public void refresh(){
    super.refresh();
    if (!doNotRefresh){
      super.loadOrderBy();
      
      doNotRefresh = true;
      
      super.sortRows(wrapper.orderByWrapperFields, wrapper.orderBySortDirection);
      
      doNotRefresh = false;
    }
  }
  
  /**
   * Default order is course name, then student surname, then first name.
   */
  public void setDefaultWrapper() {
    
    setWrapper(studZaPismeniIzv = new StudZaPismeniIzvWrapper());
    
    studZaPismeniIzv.setOrderBy(new WrapperField[] {
      studZaPismeniIzv.ispit.rok.pred.nazPred,
      studZaPismeniIzv.ispit.studVU.stud.prezStud,
      studZaPismeniIzv.ispit.studVU.stud.imeStud
    });
    
    // The fields after the wrapper are in the same order as the extra columns after
    // studZaPismeniIzvTemp.* in openMainCursor's SELECT, so changing one list means changing the
    // other.
    setFetchFields(new Object[] {
      studZaPismeniIzv,
      studZaPismeniIzv.ispit.sifVU,
      studZaPismeniIzv.ispit.studVU.orgJed.nazOrgJed,
      studZaPismeniIzv.ispit.studVU.mbrStudStari,
      studZaPismeniIzv.ispit.studVU.stud.imeStud,
      studZaPismeniIzv.ispit.studVU.stud.prezStud,
      studZaPismeniIzv.ispit.rok.oznZakljuc,
      studZaPismeniIzv.ispit.rok.pred.nazPred,
      studZaPismeniIzv.ispit.rok.pred.kratPred,
      studZaPismeniIzv.ispit.oznVrstaRok,
      studZaPismeniIzv.ispit.rbrIzlaz
    });
  }
  
  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
    addFormField(sifVUFF, studZaPismeniIzv.ispit.sifVU, false, false);
    
    FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 14, this);
    addFormField(nazVUFF, studZaPismeniIzv.ispit.studVU.orgJed.nazOrgJed, false, false);
    
    FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
    addFormField(JMBAGFF, studZaPismeniIzv.JMBAG);
    
    FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 10, this);
    addFormField(mbrStudStariFF, studZaPismeniIzv.ispit.studVU.mbrStudStari, false, false);
    
    FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
    addFormField(imeStudFF, studZaPismeniIzv.ispit.studVU.stud.imeStud);
    
    FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "",17, this);
    addFormField(prezStudFF, studZaPismeniIzv.ispit.studVU.stud.prezStud);
    
    FormField sifPredFF = new TextFormField("F.sifPred", "Predmet","", 4, this);
    addFormField(sifPredFF, studZaPismeniIzv.sifPred);
    
    FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "",15, this);
    addFormField(nazPredFF, studZaPismeniIzv.ispit.rok.pred.nazPred);
    
    FormField kratPredFF = new TextFormField("kratPred", "Kratica predmeta", "",9, this);
    addFormField(kratPredFF, studZaPismeniIzv.ispit.rok.pred.kratPred, false,false);
    
    FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
    addFormField(datumRokFF, studZaPismeniIzv.datumRok, false, false);
    
    FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
    addFormField(oznVrstaRokFF, studZaPismeniIzv.ispit.oznVrstaRok, false, false);
    
    String values[] = {"N", "D"};
    String displayValues[] = {"Ne", "Da"};
    FormField rokOznZakljucFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rokOznZakljuc", "Rok zaključan", "", 2, values, displayValues, "N", false, this);
    addFormField(rokOznZakljucFF, studZaPismeniIzv.ispit.rok.oznZakljuc, false, false);
    
    FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this);
    addFormField(rbrIzlazFF, studZaPismeniIzv.ispit.rbrIzlaz, true, false);
    
    String valuesOslob[] = {"P", "U"};
    String displayValuesOslob[] = {"Pismenog", "Usmenog"};
    FormField oznVrOslobFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznVrOslob", "Oslobođen od", "", 2, valuesOslob, displayValuesOslob, "P", false, this);
    addFormField(oznVrOslobFF, studZaPismeniIzv.oznVrOslob, true, false);
    
    FormField daRaspFF = new TextFormField("F.daRasp", "Raspoređen", "", 7, this);
    addFormField(daRaspFF, studZaPismeniIzv.daRasp, false, true);
    
    // Keeps the default background of the daRasp field component, read once the field has been
    // added.
    dbg = daRaspFF.getFormComponent().getBackground();
    
    FormField zadnjaAkGodSlusaFF =
            new TextFormField("F.zadnjaAkGodSlusa", "Zadnja ak.god. sluša.","" ,          7, this);
    addFormField(zadnjaAkGodSlusaFF, studZaPismeniIzv.zadnjaAkGodSlusa, false, false);
    
    FormField centarVUIRazStudijFF =
            new TextFormField("F.centriVUINacinIzvedbe", "Centar VU(način izvedbe)","", 10, this);
    addFormField(centarVUIRazStudijFF, studZaPismeniIzv.centriVUINacinIzvedbe, false, false);
    
    FormField smjeroviZadnjaAkGodSlusaFF =
            new TextFormField("F.smjeroviZadnjaAkGodSlusa", "El.strukt.studija (izborna grupa)","", 10, this);
    addFormField(smjeroviZadnjaAkGodSlusaFF, studZaPismeniIzv.smjeroviZadnjaAkGodSlusa, false, false);
    
    
    FormField oznGrupaFF;
    FormField oznOsobaFF;
    FormField prezImeOsobaFF;
    
    try {
      // At most 15 teaching types get columns, since the loop stops after i == 15. Row i uses suffix
      // i and colour boja[i-1]. For example, 3 rows give oznGrupa1..3 coloured with boja[0..2].
      // openMainCursor uses the same bound and row order, so suffixes line up.
      for (int i=1; i<=dbcVrNast.getRowCount() && i<=15; i++){
        // fetchAbsolute(i) loads row i into pOznVrNast and pRbrVrNast, so the column titles below
        // carry that teaching type's code.
        dbcVrNast.fetchAbsolute(i);
        
        Color c = CalendarDisplayAttributes.getColorFromString(boja[i-1]);
        
        oznGrupaFF = new TextFormField("F.oznGrupa"+i, pOznVrNast.getFormatted()+"-Grupa", "", 6, this);
        addFormField(oznGrupaFF, studZaPismeniIzv.getWrapperField("oznGrupa"+i), true, false);
        createRenderer(oznGrupaFF, c);
        
        oznOsobaFF = new TextFormField("F.oznOsoba"+i, pOznVrNast.getFormatted()+"-Izvođač ", "", 5, this);
        addFormField(oznOsobaFF, studZaPismeniIzv.getWrapperField("oznOsoba"+i), true, false);
        createRenderer(oznOsobaFF, c);
        
        prezImeOsobaFF = new TextFormField("F.prezImeOsoba"+i, pOznVrNast.getFormatted()+"-Prezime,ime izvođača", "", 25, this);
        addFormField(prezImeOsobaFF, studZaPismeniIzv.getWrapperField("prezImeOsoba"+i), true, false);
        createRenderer(prezImeOsobaFF, c);
      }
    }
    catch (SQLException e) {
      // A cursor error is shown as a form message; fields created before it stay, and the rest of
      // the teaching-type columns are not added.
      setMessage(e);
    }
  }
  
  /**
   * Drops any existing studZaPismeniIzvTemp (the error when it does not exist is ignored) and
   * recreates it. The table always has 15 sets of oznVrNast, oznGrupa, oznOsoba and prezImeOsoba
   * columns, whatever the number of teaching types, so openMainCursor can fill any suffix up to
   * 15.
   */
  private void initTempTable(){
    
    String sql;
    try{
      DbStatement.executeUpdateAndRelease(
              "DROP TABLE studZaPismeniIzvTemp");
    }catch (SQLException e){ /*Zanemariti*/ }
    
    try {
      sql = "CREATE TEMP TABLE studZaPismeniIzvTemp ( "
              + "  sifIspitGrupa          INTEGER"
              + " , JMBAG                  CHAR(10)"
              + " , sifPred                INTEGER"
              + " , datumRok               DATE"
              + " , oznVrOslob             CHAR(1)"
              + " , daRasp                 CHAR(1)"
              + " , zadnjaAkGodSlusa       SMALLINT"
              + " , centriVUInacinIzvedbe  VARCHAR(200)"
              + " , smjeroviZadnjaAkGodSlusa VARCHAR(200)"
              ;
      
      for (int i=1; i<=15; i++){
        sql +=  " , oznVrNast"+i+" CHAR(3)"
                +  " , oznGrupa"+i+" CHAR(10)"
                + " , oznOsoba"+i+" CHAR(5)"
                + " , prezImeOsoba"+i+" VARCHAR(60)";
      }
      sql += ") WITH NO LOG";
      
      DbStatement.executeUpdateAndRelease(sql);
    }
    catch (SQLException e) {
      setMessage(e);
    }
  }
  
  /**
   * Reads the exam group code from the user property; a missing property becomes the text "null",
   * so the parse fails. That failure and any other NumberFormatException are rethrown as
   * SQLException.
   */
  public void openVrNast() throws SQLException {
    dbcVrNast = new DbCursor();
    StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper = new StudGrupaZaNast2Wrapper();
    String sel;
    int sifIspitGrupa;
    try {
      sifIspitGrupa = Integer.parseInt(String.valueOf(UserPropertyManager.getUserProperty("SIF_ISPITGRUPA")).trim());
    }
    catch (NumberFormatException e) {
      throw new SQLException(e.getMessage());
    }
    // Selects each distinct teaching type held by any student of the group for one of the group's
    // courses, ordered by rbrVrNast, which fixes which type gets suffix 1, 2 and so on.
    sel="SELECT DISTINCT studGrupaZaNast.oznVrNast, vrNastVU.rbrVrNast FROM "
            + studGrupaZaNast2Wrapper.getTableSelectName()+" studGrupaZaNast, studZaPismeni, vrNastVU"
            +" WHERE"
            +" studGrupaZaNast.JMBAG = studZaPismeni.JMBAG"
            +"  AND studGrupaZaNast.sifPred = studZaPismeni.sifPred"
            +"  AND studGrupaZaNast.sifVU = vrNastVU.sifVU"
            +"  AND studGrupaZaNast.oznVrNast = vrNastVU.oznVrNast"
            +"  AND studZaPismeni.sifIspitGrupa = "+sifIspitGrupa
            +" ORDER BY vrNastVU.rbrVrNast";
    
    dbcVrNast.openAndRelease(sel, wfs);
  }
  
  /**
   * Refills the temp table on each load. First it copies the group's rows from studZaPismeni under
   * the QBE predefined filter and adds derived values: last academic year attended, centres with
   * mode of delivery, and elements of study structure, all computed by database functions.
   */
  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    
    String updateTemp, insertSelectFromTemp;
    
    DbStatement.executeUpdateAndRelease("DELETE FROM studZaPismeniIzvTemp");
    String pomUpdatenu = "INSERT INTO studZaPismeniIzvTemp ("
            + "   sifIspitGrupa , JMBAG , sifPred , datumRok , oznVrOslob , daRasp"
            + " , zadnjaAkGodSlusa , centriVUInacinIzvedbe , smjeroviZadnjaAkGodSlusa)"
            + " SELECT"
            + " studZaPismeni.sifIspitGrupa, studZaPismeni.JMBAG, studZaPismeni.sifPred"
            + " , studZaPismeni.datumRok, studZaPismeni.oznVrOslob, studZaPismeni.daRasp"
            + ", getZadnjaAkGodSlusa(studZaPismeni.JMBAG, studZaPismeni.sifPred, studZaPismeni.datumRok)"
            + ", centriVUINacinIzvedbeUpPred"
            +  "(studZaPismeni.JMBAG,(SELECT pred.sifVU FROM pred WHERE sifPred = studZaPismeni.sifPred),"
            + " getZadnjaAkGodSlusa"
            +  "(studZaPismeni.JMBAG,studZaPismeni.sifPred,studZaPismeni.datumRok)"
            +  ",studZaPismeni.sifPred, 2)"
            + ", smjeroviOdslusZadnjaAkGodSlusa"
            + "((SELECT pred.sifVU FROM pred WHERE sifPred = studZaPismeni.sifPred),"
            + " studZaPismeni.JMBAG,studZaPismeni.sifPred, studZaPismeni.datumRok)"
            
            + " FROM studZaPismeni WHERE "+studZaPismeniIzv.getQBEManager().getPredefinedWherePart();
    DbStatement.executeUpdateAndRelease(pomUpdatenu);
    
    // Same bound and row order as setDefaultFormFields, so suffix i here fills the columns shown
    // for teaching type i.
    for (int i=1; i<=dbcVrNast.getRowCount() && i<=15; i++){
      dbcVrNast.fetchAbsolute(i);
      
      // Sets oznVrNast i to the type code and sets oznGrupa i and oznOsoba i together from
      // studGrupaZaNastRasp for the row's student, course and this type.
      updateTemp = "UPDATE studZaPismeniIzvTemp SET "
              + "(oznVrNast"+i +", oznGrupa"+i+", oznOsoba"+i+") = "
              +" ("+pOznVrNast.getQuotedFormatted()
              + ", studGrupaZaNastRasp (studZaPismeniIzvTemp.JMBAG"
              + ", studZaPismeniIzvTemp.sifPred"
              + ", "+pOznVrNast.getQuotedFormatted()+" )"
              +")";
      
      DbStatement.executeUpdateAndRelease(updateTemp);
      
      //prezime i ime izvoditelja na i/temu mjestu
      updateTemp = "UPDATE studZaPismeniIzvTemp SET prezImeOsoba"+i+" = "
              + "(SELECT TRIM(prezOsoba) || ', ' || TRIM(imeOsoba) FROM vOsobaPub"
              +" WHERE vosobaPub.oznOsoba = studZaPismeniIzvTemp.oznOsoba"+i+")";
      
      DbStatement.executeUpdateAndRelease(updateTemp);
    }
    
    // Inner joins to ispit, student, course, organisational unit and exam-term rows, so a temp row
    // without a matching exam record on the same course and date is not shown.
    insertSelectFromTemp = "SELECT studZaPismeniIzvTemp.*"
            + " , ispit.sifVU , vOrgJed.nazOrgJed"
            + " , studVUOP.mbrStudStari"
            + " , studOP.imeStud , studOP.prezStud"
            + " , rok.oznZakljuc"
            + " , vpred.nazPred , vpred.kratPred , ispit.oznVrstaRok , ispit.rbrIzlaz"
            
            + " FROM studZaPismeniIzvTemp , ispit, studOP, studVUOP, vPred, vOrgJed, rok"
            + " WHERE studZaPismeniIzvTemp.JMBAG = ispit.JMBAG"
            + " AND studZaPismeniIzvTemp.sifPred = ispit.sifPred"
            + " AND studZaPismeniIzvTemp.datumRok = ispit.datumRok"
            
            + " AND ispit.JMBAG = studOP.JMBAG"
            + " AND ispit.sifPred = vpred.sifPred"
            + " AND vpred.sifVU = vOrgJed.sifOrgJed"
            
            + " AND rok.sifPred = ispit.sifPred"
            + " AND rok.datumRok = ispit.datumRok"
            + " AND rok.oznVrstaRok = ispit.oznVrstaRok"
            
            + " AND studOP.JMBAG = studVUOP.JMBAG"
            + " AND ispit.sifVU = studVUOP.sifVU";
    
    dbcursor.openAndRelease(insertSelectFromTemp, inputWrapperFields);
  }
  
  /**
   * Fills boja with 15 colour strings in the form accepted by
   * CalendarDisplayAttributes.getColorFromString.
   */
  public void napuniBoje(){
    boja[0]="B7C9D3";
    boja[1]="A9C0CD";
    boja[2]="9BB7C7";
    boja[3]="8DAEC1";
    boja[4]="7FA5BB";
    boja[5]="6A98B2";
    boja[6]="C9D4D9";
    boja[7]="BDCBD1";
    boja[8]="B1C1C9";
    boja[9]="A5B8C1";
    boja[10]="99AFB9";
    boja[11]="8DA6B1";
    boja[12]="819CA9";
    boja[13]="7593A1";
    boja[14]="B6CEC9";
  }
  
  /**
   * Creates a renderer that uses the given colour as the unselected background and registers it
   * for this field.
   */
  private void createRenderer(FormField ff, Color c) {
    GridCellRenderer gcr = new GridCellRenderer(ff);
    
    gcr.setBackgroundUnselected(c);
    
    renderersForColumns.put(ff,gcr);
  }
  
  /**
   * Teaching-type columns get their coloured renderer; every other field falls back to the
   * GridForm default.
   */
  protected TableCellRenderer getCellRenderer(FormField ff) {
    
    GridCellRenderer gcr = (GridCellRenderer) renderersForColumns.get(ff);
    
    if (gcr != null) return gcr;
    
    return super.getCellRenderer(ff);
  }
}
