/*
 * Edits the teachers of one subject in one academic year through a per-session temporary table
 * izvodjacTemp. The constructor builds the wrapper, the grid fields and the temporary table.
 * openMainCursor refills that table from the production tables for the row selected in the frame's
 * "predAkGodGlava" form, then reads it back joined with person data. On commit,
 * afterUpdatePreCommit checks the holder numbering with integritetRedaka, writes each row that has
 * a person to uIzvodjac, and deletes uIzvodjac rows no longer present in the temporary table.
 * predAkGodForm is only set by openMainCursor, so beforeUpdateGrid and afterUpdatePreCommit depend
 * on a fetch having run first.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FocusMovingException;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridCellEditor;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.form.TextFieldCellEditor;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.IzvodjacTempWrapper;
import isvu.db.wrapper.nasprog.PredAkGodWrapper;

import java.awt.Font;
import java.sql.SQLException;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class IzvodjacTempListaForm extends GridForm {

  /**
   * Serves both as the button label and as the action key compared in executeCustomAction and
   * isCustomActionPermittedMD, so all three uses stay in step.
   */
  private final String ACTION_DUPLICATE = "Kopiranje retka";

  /**
   * Assigned in openMainCursor and read later by beforeUpdateGrid and afterUpdatePreCommit to
   * reach the selected subject-year row; it stays null until the first fetch.
   */
  protected PredAkGodGlavaForm predAkGodForm;

  /**
   * Renderer and editor for the F.oznOsoba column, handed out by getCellRenderer and getCellEditor
   * in place of the grid defaults.
   */
  private GridCellRenderer gclOznOsoba;
  private GridCellEditor gceOznOsoba;
  
  //
  // Wrapper koji koristim za privremenu tablicu
  //
  protected IzvodjacTempWrapper izvodjacTemp;
  
  //
  // Wrapper za kopiranje retka
  //
  private IzvodjacTempWrapper copyWrapper;

  // ------------------------- constructors --------------------------
  public IzvodjacTempListaForm(FormFrame frame) {

    // The order of these calls matters: the form fields bind to wrapper fields, so the wrapper
    // must exist first, and the renderer below looks up F.oznOsoba, so the fields must exist
    // before it.
    super(frame);

    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    initTempTable();
    addDuplicateButton();
    
    //
    // Oznaka osobe se prikazuje i uređuje neproporcionalnim fontom
    //
    gclOznOsoba = new GridCellRenderer(getFormField("F.oznOsoba"));
    // Keeps the form's current font size and only swaps in a fixed-width face, so the person codes
    // line up in the column.
    Font neprop = new Font("Monospaced", Font.PLAIN, getFont().getSize());
    gclOznOsoba.setNewFont(neprop);
    
    gceOznOsoba = new TextFieldCellEditor(getFormField("F.oznOsoba"));
    gceOznOsoba.setNewFont(neprop);

  }

  // ------------------------ Definiranje podataka --------------------
  public void setDefaultWrapper() {

    // The attach pattern names the related wrappers joined under izvodjacTemp: the person and its
    // title, the teaching type, and the subject-year. The fetch fields and form fields below refer
    // to those paths.
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setAttachPattern("/izvodjacTemp/allOsobaUstPub/allOsobaPub" +
                          "|/izvodjacTemp/allOsobaUstPub/zvanje" +
                          "|/izvodjacTemp/vrNastVU" +
                          "|/izvodjacTemp/predAkGod");
                          
    setWrapper(izvodjacTemp = new IzvodjacTempWrapper(rwec));
    // Built with the same constraint as izvodjacTemp, so it has the same fields and can hold the
    // key values of a row while umetniDupliciraniRedak copies it.
    copyWrapper = new IzvodjacTempWrapper(rwec);
    
    System.out.println(getWrapper().getWrapperTree());
    
    //
    // Uvijek se trazi s istim order by
    //
    izvodjacTemp.setOrderBy(new WrapperField[] {izvodjacTemp.rbrIzvedba, 
                                                izvodjacTemp.rbrKompIzvPred,
                                                izvodjacTemp.rbrElUstNast,
                                                izvodjacTemp.vrNastVU.rbrVrNast});

    // The order of these entries matches the select list in openMainCursor: izvodjacTemp.*,
    // allOsobaPub.*, zvanje.kratTitula and vrNastVU.rbrVrNast. Reordering one side without the
    // other would fill the wrong fields.
    setFetchFields(new Object[] 
      { izvodjacTemp ,
        izvodjacTemp.allOsobaUstPub.allOsobaPub ,
        izvodjacTemp.allOsobaUstPub.zvanje.kratTitula ,
        izvodjacTemp.vrNastVU.rbrVrNast });
        
  }

  public void setDefaultFormFields() { 

    // Subject, year, run, component, semester and teaching type identify a row and come from
    // openMainCursor, so most of them are made read-only for both input and update.
    FormField sifPredFF = 
    	new TextFormField("F.sifPred", "Šifra predmeta", "", 15, this);
    addFormField(sifPredFF, izvodjacTemp.sifPred, false, true);
    sifPredFF.setUpdateEnabled(false);
    sifPredFF.setInputEnabled(false);
    FormField sifVUFF = 
    	new TextFormField("F.sifVU", "VU predmeta", "", 12, this);
    addFormField(sifVUFF, izvodjacTemp.sifVU, false, true);
    FormField akGodinaFF = 
    	new TextFormField("F.akGodina", "Akademska godina početka", "", 25, this);
    addFormField(akGodinaFF, izvodjacTemp.akGodina, true, false);
    akGodinaFF.setInputEnabled(false);
    akGodinaFF.setUpdateEnabled(false);
    FormField rbrIzvedbaFF = 
    	new TextFormField("F.rbrIzvedba", "Izvedba", "", 8, this);
    addFormField(rbrIzvedbaFF, izvodjacTemp.rbrIzvedba, true, false);
    rbrIzvedbaFF.setUpdateEnabled(false);
    rbrIzvedbaFF.setInputEnabled(false);
    rbrIzvedbaFF.setUserDefinedReportLongName("Izvedba");
    FormField rbrKompIzvPredFF =
    	new TextFormField("F.rbrKompIzvPred", "Rbr. komp.", "", 10, this);
    addFormField(rbrKompIzvPredFF, izvodjacTemp.rbrKompIzvPred, true, false);
    rbrKompIzvPredFF.setUpdateEnabled(false);
    rbrKompIzvPredFF.setInputEnabled(false);
    rbrKompIzvPredFF.setUserDefinedReportLongName("Rbr.komp.");
    FormField rbrElUstNastFF =
    	new TextFormField("F.rbrElUstNast", "Rbr. semestra", "", 13, this);
    addFormField(rbrElUstNastFF, izvodjacTemp.rbrElUstNast, true, false);
    rbrElUstNastFF.setUpdateEnabled(false);
    rbrElUstNastFF.setInputEnabled(false);
    rbrElUstNastFF.setUserDefinedReportLongName("Rbr. semestra");
    FormField akGodinaIzvKomFF = 
    	new TextFormField("F.akGodinaIzvKom", "Ak. god. izvođenja komp.", "", 21, this);
    addFormField(akGodinaIzvKomFF, izvodjacTemp.akGodinaIzvKom, true, false);
    akGodinaIzvKomFF.setInputEnabled(false);
    akGodinaIzvKomFF.setUpdateEnabled(false);
    akGodinaIzvKomFF.setUserDefinedReportLongName("Ak. god. izvođenja komp.");
    FormField oznVrNastFF =
    	new TextFormField("F.oznVrNast", "Vr. nast.", "", 8, this);  
    addFormField(oznVrNastFF, izvodjacTemp.oznVrNast, true, true);
    oznVrNastFF.setUpdateEnabled(false);
    oznVrNastFF.setInputEnabled(false);
    oznVrNastFF.setUserDefinedReportLongName("Vr. nast.");
    FormField oznOsobaFF =
    	new TextFormField("F.oznOsoba", "Ozn. osobe", "", 11, this);  
    // The person code is the one column explicitly opened for input and update. Changes to it
    // drive the prefix lookup and the checks in the two afterFieldUpdate methods.
    addFormField(oznOsobaFF, izvodjacTemp.oznOsoba, true, true);
    oznOsobaFF.setUpdateEnabled(true);
    oznOsobaFF.setInputEnabled(true);
    oznOsobaFF.setUserDefinedReportLongName("Ozn. osobe");
    FormField rbrNositeljFF =
    	new TextFormField("F.rbrNositelj", "Rbr. nosit.", "", 10, this);  
    // Neither input nor update is disabled here, so the holder number stays editable under the
    // defaults. Its numbering rules are checked in integritetRedaka.
    addFormField(rbrNositeljFF, izvodjacTemp.rbrNositelj, true, true);
    rbrNositeljFF.setUserDefinedReportLongName("Rbr. nositelja");
    FormField kratTitulaFF =
    	new TextFormField("F.kratTitula", "Titula", "", 6, this);  
    addFormField(kratTitulaFF, izvodjacTemp.allOsobaUstPub.zvanje.kratTitula, true, false);
    FormField osobaImeOsobaFF =
    	new TextFormField("F.osobaImeOsoba", "Ime", "", 20, this);  
    // The title, name and surname fields are filled from the joined person wrappers.
    // afterFieldUpdate clears them when the person code is emptied.
    addFormField(osobaImeOsobaFF, izvodjacTemp.allOsobaUstPub.allOsobaPub.imeOsoba, true, false);
    FormField osobaPrezOsobaFF =
    	new TextFormField("F.osobaPrezOsoba", "Prezime", "", 20, this);  
    addFormField(osobaPrezOsobaFF, izvodjacTemp.allOsobaUstPub.allOsobaPub.prezOsoba, true, false);

    FormField pkeyFF = 
        new TextFormField("F.pkey", "", "", 2, this);
    // pkey is the SERIAL column of the temporary table. umetniDupliciraniRedak sets it to 0 on
    // copied rows.
    addFormField(pkeyFF, izvodjacTemp.pkey, false, true);

  }

  private void initTempTable() {

    // The table may not exist yet, for example on the first open in a session, so a failed DROP is
    // ignored and the CREATE below still runs on a fresh table.
    try { DbStatement.executeUpdateAndRelease("DROP TABLE izvodjacTemp");
    } catch (SQLException e) { }

    // The column order must match the SELECT list of the INSERT in openMainCursor, because that
    // INSERT fills the table by position. WITH NO LOG is the Informix option for an unlogged
    // temporary table.
    try { DbStatement.executeUpdateAndRelease
      ("CREATE TEMP TABLE izvodjacTemp"  
     + " (   sifPred             INTEGER " 
     + " , sifVU               INTEGER "
     + " , akGodina            SMALLINT " 
     + " , rbrIzvedba          SMALLINT " 
     + " , rbrKompIzvPred      SMALLINT " 
     + " , rbrElUstNast        SMALLINT "
     + " , akGodinaIzvKom      SMALLINT " 
     + " , oznVrNast           NCHAR(3) " 
     + " , oznOsoba            NCHAR(5) " 
     + " , rbrNositelj         SMALLINT "
     + " , pkey                SERIAL)"
     + " WITH NO LOG" );
    }
    catch (SQLException e) { setMessage(e);}
  }

  // ---------------------- openMainCursor ----------------------------
  @ Override
  protected void openMainCursor(Object[] intoObjects) throws SQLException {

    //
    // Ako sam pozvao PredAkGodGlavaForm moram dobiti wrapper na pravom redku
    // i koristiti njegovu strukturu - dio podataka wrappera.
    //
    predAkGodForm = (PredAkGodGlavaForm)frame.getForm("predAkGodGlava");
    // The subject code and academic year of the current predAkGod row are the only filters that
    // limit the INSERT below to one subject-year.
    PredAkGodWrapper predAkGodWrapper = (PredAkGodWrapper)predAkGodForm.getWrapper();

    // Clears the rows of any earlier fetch, so each fetch starts from the production data again
    // and edits that were never committed are dropped.
    DbStatement.executeUpdateAndRelease("DELETE FROM izvodjacTemp");

   // For the "isvuzav" application, the ZaZav and VU variants of the tables are aliased to the
   // usual names, so the rest of the SQL is shared. Only component 1 is taken, and akGodina is
   // selected twice, into akGodina and akGodinaIzvKom. The Informix OUTER on izvodjac also keeps
   // components that have no teacher, with a null person and holder number. The MOD test maps the
   // enrolment semester onto a position within the year: with brojElAkGod 2, enrolment semester 3
   // gives MOD(4,2)+1 = 1, and enrolment semester 2 gives MOD(3,2)+1 = 2. A row is kept only when
   // kompPredUAkGodISem returns more than zero. The trailing 0 goes into the SERIAL pkey, and
   // under Informix that makes the database assign the next serial number.
   DbStatement.executeUpdateAndRelease
      ("INSERT INTO izvodjacTemp " 
      + " SELECT kompIzvPred.sifPred , pred.sifVU , predAkGod.akGodina "
      + " , kompIzvPred.rbrIzvedba "
      + " , kompIzvPred.rbrKompIzvPred " 
      + " , rbrElUstNast.rbr "
      + " , predAkGod.akGodina "
      + " , optKompIzvPred.oznVrNast "
      + " , izvodjac.oznOsoba , izvodjac.rbrNositelj , 0"
      + " FROM " + (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav") ? 
                  "kompIzvPred, optKompIzvPred, predAkGodZaZav predAkGod, pred, izvPred ," :
                  "kompIzvPred, optKompIzvPred, predAkGod, pred, izvPred ,")   
      + " rbrElUstNast, elUstNast, OUTER izvodjac"   
      + " WHERE kompIzvPred.sifPred = optKompIzvPred.sifPred"
      + " AND kompIzvPred.rbrIzvedba = optKompIzvPred.rbrIzvedba "
      + " AND kompIzvPred.rbrKompIzvPred = optKompIzvPred.rbrKompIzvPred"
      + " AND kompIzvPred.sifPred = predAkGod.sifPred "
      + " AND kompIzvPred.rbrKompIzvPred = 1 " 
      + " AND predAkGod.sifPred = pred.sifPred "
      + " AND optKompIzvPred.sifPred = predAkGod.sifPred " 
      + " AND izvPred.sifPred = kompIzvPred.sifPred "
      + " AND izvPred.rbrIzvedba = kompIzvPred.rbrIzvedba"
      + " AND izvPred.oznElUstNast = rbrElUstNast.oznElUstNast" 
      + " AND izvPred.oznElUstNast = elUstNast.oznElUstNast" 
      + " AND izvodjac.sifPred = optKompIzvPred.sifPred"
      + " AND izvodjac.rbrIzvedba = optKompIzvPred.rbrIzvedba" 
      + " AND izvodjac.rbrKompIzvPred = optKompIzvPred.rbrKompIzvPred"
      + " AND izvodjac.oznVrNast = optKompIzvPred.oznVrNast" 
      + " AND izvodjac.akGodina = predAkGod.akGodina"
      + " AND izvodjac.rbrElUstNast = rbrElUstNast.rbr"
      + " AND ( EXISTS" 
      //
      // Semestar u kojem se predmet predaje prema pocIzvPredAkGod
      //
      + " (SELECT * FROM pocIzvPredAkGod "  
      + " WHERE sifPred = izvPred.sifPred "
      + " AND rbrIzvedba = izvPred.rbrIzvedba "
      + " AND pocIzvPredAkGod.akGodina = predAkGod.akGodina "
      + " AND pocIzvPredAkGod.pocRbrElUstNast = rbrElUstNast.rbr "
      + " AND pocIzvPredAkGod.predajeSe = 'D')"
      //
      // Semestar u kojem se predmet predaje prema nastavnom programu smjera
      //
      + " OR EXISTS" 
      + " (SELECT * FROM " + (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav") ? 
                              "nasProgSmjerVU nasProgSmjer, nasProgPredVU nasProgPred" :
                              "nasProgSmjer, nasProgPred" ) 
      + " WHERE nasProgSmjer.sifNasProgSmjer = nasProgPred.sifNasProgSmjer" 
      + " AND nasProgPred.sifPred = kompIzvPred.sifPred"
      + " AND nasProgPred.rbrIzvedba = kompIzvPred.rbrIzvedba"
      + " AND nasProgSmjer.akGodina = predAkGod.akGodina"
      + " AND MOD" 
      + " ((nasProgSmjer.rbrElUstNastUpis + elUstNast.brojElAkGod - 1), elUstNast.brojElAkGod) + 1"
      + " = rbrElUstNast.rbr" 
      + " AND getRbrElUstNast(rbrElUstNast.oznElUstNast, nasProgSmjer.rbrElUstNastUpis)" 
      + " = rbrElUstNast.rbr"
      + " AND nasProgPred.rbrKompIzvPred = kompIzvPred.rbrKompIzvPred))" 
   
      + " AND predAkGod.sifPred = " + predAkGodWrapper.sifPred.getQuotedFormatted()
      + " AND predAkGod.akGodina = " + predAkGodWrapper.akGodina.getQuotedFormatted()
    
      + "   AND (kompPredUAkGodISem (pred.sifVU, kompIzvPred.sifPred" +
        ", kompIzvPred.rbrIzvedba " +
        ", kompIzvPred.rbrKompIzvPred, predAkGod.akGodina" +
        ", rbrElUstNast.rbr) > 0 ) ");
  
   // The stored procedure runs after the table is filled. If it fails, only a message is shown and
   // the cursor below is still opened on whatever the table holds.
   try { 
       String ex = "EXECUTE PROCEDURE InsertIzvodjacTemp ()";
       DbStatement.executeUpdateAndRelease(ex);
   }
   catch (SQLException e) {setMessage(e);} 
   
    System.out.println(inputWrapperFields);
    // The person, institution and title joins are OUTER, so rows without a person still appear.
    // vrNastVU is an inner join, so a row whose teaching type has no match for the institution is
    // not shown. The ORDER BY repeats the wrapper's order and then sorts by holder number and
    // person code.
    dbcursor.openAndRelease
      ("SELECT izvodjacTemp.* , allOsobaPub.*  , zvanje.kratTitula , vrNastVU.rbrVrNast " 
      + "FROM izvodjacTemp , vrNastVU " 
      + " , OUTER (allOsobaUstPub, allOsobaPub, OUTER zvanje)"
      + " WHERE izvodjacTemp.oznOsoba = allOsobaUstPub.oznOsoba" 
      + "   AND izvodjacTemp.sifVU = allOsobaUstPub.sifUstanova" 
      + "   AND allOsobaUstPub.oznOsoba = allOsobaPub.oznOsoba"
      + "   AND allOsobaUstPub.sifZvanje = zvanje.sifZvanje "
      + "   AND izvodjacTemp.sifVU = vrNastVU.sifVU"
      + "   AND izvodjacTemp.oznVrNast = vrNastVU.oznVrNast "
      + "ORDER BY izvodjacTemp.rbrIzvedba "
      + "       , izvodjacTemp.rbrKompIzvPred "
      + "       , izvodjacTemp.rbrElUstNast "
      + "       , vrNastVU.rbrVrNast "
      + "       , izvodjacTemp.rbrNositelj "
      + "       , izvodjacTemp.oznOsoba"
      , inputWrapperFields);
 }

  //-----------------------------------------------------------------------------------------------
  // Before rows in the grid are changed, the wrapper from PredAkGodForm is locked;
  // if locking fails, the update is cancelled.
  protected boolean beforeUpdateGrid() {

    // Focus is placed on the person code, which is the only column meant for input, before editing
    // starts.
    disableCheckAreaNode("/izvodjacTemp");
    moveFocus(getFormField("F.oznOsoba"));
    
  	PredAkGodWrapper predAkGodWrapper =
      (PredAkGodWrapper)predAkGodForm.getWrapper();

    // Locking the parent subject-year row lets two sessions not edit the same teachers at once. It
    // relies on predAkGodForm having been set by openMainCursor.
    try { predAkGodWrapper.lock(); return true; }
 
    catch (SQLException e) {
     // If the lock fails, the update is cancelled and the database error is shown, and returning
     // false stops the grid from entering edit mode.
     cancelUpdate(false);
     setMessage(e);
     return false;
    }
  }

  // --------------------------------------------------------------------------------------------
  public void afterFieldUpdate_BeforeCheckIntegrities() {

    if (isFocusedField("F.oznOsoba")) {
      // Single quotes are doubled so the typed value can sit inside the quoted MATCHES literal
      // below.
      String value = izvodjacTemp.oznOsoba.getString().replace("'", "''");
      // The lookup only starts once exactly two characters have been typed. For example, "AB"
      // becomes MATCHES 'AB*', which matches every code starting with AB within the row's
      // institution.
      if (izvodjacTemp.oznOsoba.getString().length() == 2) {
        IntegerField cnt = new IntegerField();
        try {
          DbStatement.executeSelectIntoAndRelease(
            "SELECT COUNT(*) FROM allOsobaUstPub " +
            "  WHERE sifUstanova = " + izvodjacTemp.sifVU.getQuotedFormatted() +
            "    AND oznOsoba MATCHES '" + value + "*'", new WrapperField[] {cnt});
        
          System.out.println("->" + cnt.getString());
        
          // With exactly one match, the full code replaces the typed prefix. With several matches,
          // a lookup filtered by the prefix is opened. With no match, nothing happens and the
          // value stays as typed.
          if (cnt.getIntValue() == 1)
            DbStatement.executeSelectIntoAndRelease(
              "SELECT oznOsoba FROM allOsobaUstPub " +
              "  WHERE sifUstanova = " + izvodjacTemp.sifVU.getQuotedFormatted() +
              "    AND oznOsoba MATCHES '" + value + "*'", new WrapperField[] {izvodjacTemp.oznOsoba});
          else if (cnt.getIntValue() > 1) {
            ((ClassicFormFrame)frame).setLookupWherePart("allOsobaUstPub.oznOsoba MATCHES '" + value + "*'");
            ((ClassicFormFrame)frame).openLookupByKey("Lookup grid");
            ((ClassicFormFrame)frame).setLookupWherePart("");
            // The lookup filter is reset first so later lookups are not narrowed by it. The
            // exception then keeps focus on the person field. Only SQLException is caught, so this
            // exception leaves the method, while a database error is ignored.
            throw new FocusMovingException(getFormField("F.oznOsoba"));
          }
        }
        catch (SQLException e) { }
      }     
    }      
  }

   //---------------------------------------------------------------------------------------------------
   // Provjera postoji li komponenta predmeta u kompIzvPredAkGod za semestar
   // i akademsku godinu izvodjenja komponente.
   //--------------------------------------------------------------------------------------------------------------- 
   private boolean existsInKIPAkGod () {

   // The key comes from the form fields of the focused row. akGodinaIzvKom, not akGodina, is
   // compared with kompIzvPredAkGod.akGodina.
   WrapperField sifPred     = getFormField("F.sifPred").getWrapperField();
   WrapperField rbrIzvedba  = getFormField("F.rbrIzvedba").getWrapperField();
   WrapperField rbrKompIzvPred   = getFormField("F.rbrKompIzvPred").getWrapperField();
   WrapperField rbrElUstNast   = getFormField("F.rbrElUstNast").getWrapperField();
   WrapperField akGodinaIzvKom   = getFormField("F.akGodinaIzvKom").getWrapperField();

   IntegerField count =  new IntegerField();

   String upit = "SELECT COUNT(*) FROM kompIzvPredAkGod"
                    + " WHERE sifPred = " + sifPred.getQuotedFormatted()
                   + "   AND rbrIzvedba = " + rbrIzvedba.getQuotedFormatted()
                   + "   AND rbrKompIzvPred = " + rbrKompIzvPred.getQuotedFormatted()
                   + "   AND rbrElUstNast = " + rbrElUstNast.getQuotedFormatted()
                   + "   AND akGodina = " + akGodinaIzvKom.getQuotedFormatted();

   try {
     DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{count});

     // Any positive count counts as present. A query failure shows the error and reports the
     // component as missing.
     if (count.getIntValue() != 0) 
        return true;
     else 
        return false;
   }
   catch(SQLException e) { setMessage(e); return false;}
}

 //---------------------------------------------------------------------------------------------------
 public void afterFieldUpdate() {

   if (isFocusedField("F.oznOsoba")) {
     // Clearing the person also clears the holder number and the displayed name and title, so no
     // holder number is left without a person.
     if (izvodjacTemp.oznOsoba.isNull()) {
       setNullValue(getFormField("F.rbrNositelj"));
       setNullValue(getFormField("F.osobaImeOsoba"));
       setNullValue(getFormField("F.osobaPrezOsoba"));
       setNullValue(getFormField("F.kratTitula"));
  
     } else {
       // A person may only be set when the component exists in kompIzvPredAkGod for that semester
       // and year. Otherwise a warning is shown and focus goes back to the person code.
       if (!existsInKIPAkGod()) {
         // The year is printed as a range: an akGodinaIzvKom of N appears in the message as N/N+1.
         int akGodina = getFormField("F.akGodinaIzvKom").getWrapperField().getIntValue();
         String poruka = "  Ne možete definirati izvođača jer se predmet\n" +
             "ne nalazi u nastavnom programu za " +
             Integer.toString(akGodina) + "/" +
             Integer.toString(akGodina + 1) + " godinu!";
         setMessage(poruka, Message.WARNING);

         moveFocus("F.oznOsoba");
       }
     }
  } else if (isFocusedField("F.rbrNositelj")) {
     // A holder number typed while the person is empty gets an error dialog, and focus returns to
     // the holder number.
     if (izvodjacTemp.oznOsoba.isNull() && !izvodjacTemp.rbrNositelj.isNull()) {
       MessageDialog.error("Redni broj nositelja nije dozvoljeno unijeti ako nije upisana\n" +
                              "oznaka osobe-izvođača");
       moveFocus(getFormField("F.rbrNositelj"));
     }
   }
 }

 //---------------------------------------------------------------------------------------------------
 // true  - nema više nositelja istog rednog broja u istom semestru u istom predmetu, i predmeta, izvedbi
 // false - problem s unosom
 //---------------------------------------------------------------------------------------------------
 private boolean integritetRedaka() throws SQLException {

   IntegerField cnt = new IntegerField();

   //
   // Ispitivanje zadavanja više od jednog nositelja pojedine komponente u semestru
   //
   DbCursor dbc = new DbCursor();
   // First rule: within one run, component and semester, no holder number may appear twice. Any
   // group returned by HAVING COUNT(*) > 1 is a violation, so only the row count is checked.
   // sifPred and akGodina are not grouped because the table holds a single subject-year.
   dbc.openAndRelease("SELECT COUNT(*) " +
                      " FROM izvodjacTemp " +
                      "  WHERE rbrNositelj IS NOT NULL " +
                      "  GROUP BY rbrNositelj" +
                      "         , rbrIzvedba" +
                      "         , rbrKompIzvPred" +
                      "         , rbrElUstNast " +
                      "  HAVING COUNT(*) > 1", new WrapperField[] {cnt});

  if (dbc.getRowCount() > 0) {
     MessageDialog.error(
         "Nije dozvoljeno da za istu izvedbu i komponentu predmeta\n" +
         "postoje dva nositelja s istim rednim brojem nositelja u istom semestru");
     return false; 
   }

   //
   // Ispitivanje definiranja istog izvodjaca unutar predmeta
   //
   dbc.openAndRelease("SELECT COUNT(*) " +
                      " FROM izvodjacTemp " +
                      "  WHERE rbrNositelj IS NOT NULL " +
                      "  GROUP BY oznOsoba" +
                      "         , rbrIzvedba" +
                      "         , rbrKompIzvPred" +
                      "         , rbrElUstNast " +
                      "  HAVING COUNT(*) > 1", new WrapperField[] {cnt});

   // Second rule: the same cursor is reused to group holders by person. A person marked as holder
   // on two rows of the same component, even for different teaching types, fails.
   if (dbc.getRowCount() > 0) {
     MessageDialog.error(
        "Osoba se kao nositelj može označiti samo jednom unutar istog predmeta,\n" +
        "izvedbe i komponente, bez obzira koliko vrsta nastave izvodi.");
     return false; 
   }

   //
   // Redni brojevi nositelja moraju pocinjati s brojem jedan za svaku komponentu
   // i izvedbu predmeta.
   //
   IntegerField min = new IntegerField();
   IntegerField max = new IntegerField();
   DbCursor dbc2 = new DbCursor();
   // Third rule, one result row per run, component and semester: the holder numbers must start at
   // 1 and have no gaps.
   dbc2.openAndRelease("SELECT COUNT(*)" +
                       "     , MIN(rbrNositelj)" +
                       "     , MAX(rbrNositelj) " + 
                       " FROM izvodjacTemp " +
                       "  WHERE rbrNositelj IS NOT NULL " +
                       "  GROUP BY rbrIzvedba" +
                       "        , rbrKompIzvPred" +
                       "        , rbrElUstNast ", new WrapperField[] {cnt, min, max});

   // fetchAbsolute counts from 1, so the loop goes from 1 up to the row count, and each fetch
   // fills cnt, min and max.
   for (int i = 1; i <= dbc2.getRowCount(); i++) {
    dbc2.fetchAbsolute(i);
    if (!min.isNull()) {
     // For example, numbers 2 and 3 give a MIN of 2 and fail here.
     if (min.getIntValue() != 1) {
       MessageDialog.error(
         "Redni brojevi nositelja predmeta u semestru moraju započeti s brojem jedan\n" +
         "za svaku komponentu i izvedbu predmeta");
       return false; 
     }

     // For numbers 1, 2 and 4: max 4 - min 1 + 1 = 4, which differs from count 3, so the gap is
     // reported. Repeated numbers such as 1, 1, 2 were already caught by the first rule.
     if (max.getIntValue() - min.getIntValue() + 1 != cnt.getIntValue()) {
       MessageDialog.error(
         "Redni brojevi nositelja predmeta u semestru se ne smiju preskakati, tj. moraju\n" +
         "biti zadani u nizu od jedan na više za svaku komponentu i izvedbu predmeta");
       return false; 
     }
    }
   }
   return true;  
 }


  //--------------------------------------------------------------------------------------
   // 
   // Existing izvodjaci are updated - difference: the ShortField rbrNositelj can be NULL = has no value
   // 
   protected boolean afterUpdatePreCommit() {
  
       // The count is read into a SmallintField and compared through getIntValue. The parent
       // wrapper gives the subject and year used by the final DELETE.
       SmallintField cnt = new SmallintField();
       PredAkGodWrapper predAkGodWrapper =
            (PredAkGodWrapper)predAkGodForm.getWrapper();
  
       try {
            /*
              A nositelji?
                - za iste izvedbu i komponentu predmeta se ne smiju ponoviti redni brojevi nositelja
                - za iste izvedbu i komponentu predmeta se ne smije isti nositelj
                - ako se za izvedbu i komponentu definira nositelj, onda su svi drugi nositelji 
                  unutar iste izvedbe i komponente 'iza' toga u smislu rednog broja nositelja.
           */
 
            if (!integritetRedaka()) return false;

            // Each grid row is upserted into uIzvodjac on its full key: subject, run, component,
            // semester, teaching type, person and year. Rows without a person are skipped.
            for (int i = 0; i < getRowCount(); i++) {
  
                 if (!isValueNull(getFormField("F.oznOsoba"), i)) {

                     // Both string keys have their single quotes doubled, because they are
                     // inserted into quoted SQL literals.
                     String oznOsoba = getString(getFormField("F.oznOsoba"), i).replace("'", "''");
                     String oznVrNast = getString(getFormField("F.oznVrNast"), i).replace("'", "''");
  
                     String upit = "SELECT COUNT(*) FROM uIzvodjac" +
                                   " WHERE sifPred = " + getInteger(getFormField("F.sifPred"), i) +
                                   " AND rbrIzvedba = " + getShort(getFormField("F.rbrIzvedba"), i) +
                                   " AND rbrKompIzvPred = " + getShort(getFormField("F.rbrKompIzvPred"), i) +
                                   " AND rbrElUstNast = " + getShort(getFormField("F.rbrElUstNast"), i) +
                                   " AND oznVrNast = '" + oznVrNast + "'" +
                                   " AND oznOsoba = '" + oznOsoba + "'" +
                                   " AND akGodina = " + getShort(getFormField("F.akGodina"), i);
 
                     DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {cnt});
             
                     // An existing row only gets its holder number rewritten, since every other
                     // column is part of the match. A null holder number is written as SQL null.
                     if (cnt.getIntValue() > 0) {
  
                       upit = "UPDATE uIzvodjac "
                            + " SET rbrNositelj = ";

                       if (!isValueNull(getFormField("F.rbrNositelj"), i))
                           upit += getShort(getFormField("F.rbrNositelj"), i);
                       else
                           upit += " null ";

                       upit += " WHERE sifPred = " + getInteger(getFormField("F.sifPred"), i) + 
                         " AND rbrIzvedba = " + getShort(getFormField("F.rbrIzvedba"), i) +
                         " AND rbrKompIzvPred = " + getShort(getFormField("F.rbrKompIzvPred"), i) +
                         " AND rbrElUstNast = " + getShort(getFormField("F.rbrElUstNast"), i) +    
                         " AND oznVrNast = '" + oznVrNast + "'" +
                         " AND oznOsoba = '" + oznOsoba + "'" +
                         " AND akGodina = " + getShort(getFormField("F.akGodina"), i);
      
                       DbStatement.executeUpdateAndRelease(upit);
                     }  else {

                       // The positional VALUES list relies on uIzvodjac's column order: subject,
                       // run, component, year, semester, component year, teaching type, person,
                       // holder number.
                       upit = "INSERT INTO uIzvodjac "
                            + " VALUES ( " 
                            + getInteger(getFormField("F.sifPred"), i) + ", " 
                            + getShort(getFormField("F.rbrIzvedba"), i) + ", " 
                            + getShort(getFormField("F.rbrKompIzvPred"), i) + ", " 
                            + getShort(getFormField("F.akGodina"), i) + ", "  
                            + getShort(getFormField("F.rbrElUstNast"), i) + ", "  
                            + getShort(getFormField("F.akGodinaIzvKom"), i) + ", "
                            + "'" + oznVrNast + "', " 
                            + "'" + oznOsoba + "', ";

                       if (!isValueNull(getFormField("F.rbrNositelj"), i))
                           upit += getShort(getFormField("F.rbrNositelj"), i);
                       else
                           upit += " null ";

                       upit += ")";
				
                       DbStatement.executeUpdateAndRelease(upit);
                     }
		    }
	      }


           /*
              Brisanje izvodjaca kojih vise nema u izvodjacTemp.
           */

           DbStatement.executeUpdateAndRelease(
              "DELETE FROM uIzvodjac WHERE sifPred = " 
              + predAkGodWrapper.sifPred.getQuotedFormatted()
              + "   AND akGodina = " 
              + predAkGodWrapper.akGodina.getQuotedFormatted()
              + "   AND NOT EXISTS (SELECT * "
              + "  FROM izvodjacTemp "
              + " WHERE izvodjacTemp.sifPred = uIzvodjac.sifPred "
              + "   AND izvodjacTemp.akGodina = uIzvodjac.akGodina "
              + "   AND izvodjacTemp.rbrIzvedba = uIzvodjac.rbrIzvedba "
              + "   AND izvodjacTemp.rbrKompIzvPred = uIzvodjac.rbrKompIzvPred "
              + "   AND izvodjacTemp.rbrElUstNast = uIzvodjac.rbrElUstNast "
              + "   AND izvodjacTemp.oznVrNast = uIzvodjac.oznVrNast "
              + "   AND izvodjacTemp.oznOsoba = uIzvodjac.oznOsoba) "
              );
           
          // At this point the upserts have succeeded, and so has the DELETE of uIzvodjac rows for
          // this subject-year with no matching temporary row. Any SQLException along the way shows
          // the error and returns false, so the commit does not go ahead.
          return true;
       } catch (SQLException e) { setMessage(e); return false; }
   }

  // ------------------------ Dupliciranje retka ---------------------------
  private void addDuplicateButton() {
    // The button is both placed on the panel and registered as a custom action, so clicks are
    // routed to executeCustomAction.
    ControlButton cb = new ControlButton(ACTION_DUPLICATE);
    addToButtonPanel(cb);
    addCustomButton(cb);
    cb.setToolTipText("Načini kopiju retka");
  }
  
  protected void executeCustomAction(String action) {
    if (action.equals(ACTION_DUPLICATE)) umetniDupliciraniRedak();
  }
  
  protected boolean isCustomActionPermittedMD(String action) {
    // Copying a row is only allowed while the form is in the IZMJENA state of the form state
    // machine.
    if (action.equals(ACTION_DUPLICATE)) 
      return fsa.getState() == Fsa.IZMJENA;
    else 
      return super.isCustomActionPermittedMD(action);
  }
  
  private void umetniDupliciraniRedak() {
  
    if (canParseRowAndColumn()) {

        // Only the key columns are copied. The person, holder number and name stay empty so a
        // second teacher can be entered for the same component and teaching type. They are stored
        // in copyWrapper, apart from izvodjacTemp, while the grid row is inserted.
        copyWrapper.sifVU.setValue(izvodjacTemp.sifVU.getValue());
        copyWrapper.sifPred.setValue(izvodjacTemp.sifPred.getValue());
        copyWrapper.akGodina.setValue(izvodjacTemp.akGodina.getValue());
        copyWrapper.akGodinaIzvKom.setValue(izvodjacTemp.akGodinaIzvKom.getValue());
        copyWrapper.rbrIzvedba.setValue(izvodjacTemp.rbrIzvedba.getValue());
        copyWrapper.rbrKompIzvPred.setValue(izvodjacTemp.rbrKompIzvPred.getValue());
        copyWrapper.rbrElUstNast.setValue(izvodjacTemp.rbrElUstNast.getValue());
        copyWrapper.oznVrNast.setValue(izvodjacTemp.oznVrNast.getValue());
        // A pkey of 0 matches what openMainCursor inserts into the SERIAL column.
        copyWrapper.pkey.setValue(0);
        
        // The new row is inserted directly below the selected one, and the copied values are then
        // written into the row that getSelectedRow returns.
        insertRow(getSelectedRow() + 1);
        
        setValue(getFormField("F.sifVU"), copyWrapper.sifVU, getSelectedRow());
        setValue(getFormField("F.sifPred"), copyWrapper.sifPred, getSelectedRow());
        setValue(getFormField("F.akGodina"), copyWrapper.akGodina, getSelectedRow());
        setValue(getFormField("F.akGodinaIzvKom"), copyWrapper.akGodinaIzvKom, getSelectedRow());
        setValue(getFormField("F.rbrIzvedba"), copyWrapper.rbrIzvedba, getSelectedRow());
        setValue(getFormField("F.rbrKompIzvPred"), copyWrapper.rbrKompIzvPred, getSelectedRow());
        setValue(getFormField("F.rbrElUstNast"), copyWrapper.rbrElUstNast, getSelectedRow());
        setValue(getFormField("F.oznVrNast"), copyWrapper.oznVrNast, getSelectedRow());
        setValue(getFormField("F.pkey"), copyWrapper.pkey, getSelectedRow());

        // The form is refreshed from the wrapper and the row and column position is parsed again
        // before focus moves to the person code, the only field still to fill.
        wrapperToForm();
        canParseRowAndColumn();

        moveFocus(getFormField("F.oznOsoba"));

    }

  }
  
  protected boolean isActionPermittedMD(String action) {
    // New rows never come from plain input: they appear only through openMainCursor or the copy
    // button.
    if (action.equals("Unesi (F8)")) 
      return false;
    else if (action.equals("Obriši (F3)")) {
      // Deleting is allowed only for a single selected row that has another row with the same
      // subject, run, component, semester and teaching type. This way every component and teaching
      // type keeps at least one row.
      if (tablePanel.getSelectedRows().length == 1 && existsAnother()) return true; 
      else return false;
    }
    else
      return super.isActionPermittedMD(action);
  }
  
  private boolean existsAnother() {
    int row = getSelectedRow();
    
    for (int i = 0; i < getRowCount(); i++) {
      if (i != row) {
        // Compares the selected row with every other row on subject, run, component, semester and
        // teaching type, and returns on the first match.
        if (getIntValue(getFormField("F.sifPred"), i) == getIntValue(getFormField("F.sifPred"), row) &&      
            getShortValue(getFormField("F.rbrIzvedba"), i) == getShortValue(getFormField("F.rbrIzvedba"), row) &&
            getShortValue(getFormField("F.rbrKompIzvPred"), i) == getShortValue(getFormField("F.rbrKompIzvPred"), row) &&
            getShortValue(getFormField("F.rbrElUstNast"), i) == getShortValue(getFormField("F.rbrElUstNast"), row) &&
            getString(getFormField("F.oznVrNast"), i).equals(getString(getFormField("F.oznVrNast"), row)))
          return true;
      }
    }
    
    return false;
      
  }   
  
  // ------------------------ Renderer/editor --------------------
  protected TableCellRenderer getCellRenderer(FormField ff) {
    // Only the person code column gets the fixed-width renderer. Every other field uses the grid
    // default.
    if (ff.getName().equals("F.oznOsoba"))
      return gclOznOsoba;
    else
      return super.getCellRenderer(ff);
  }
  
  protected TableCellEditor getCellEditor(FormField ff) {
    if (ff.getName().equals("F.oznOsoba"))
      return gceOznOsoba;
    else
      return super.getCellEditor(ff);
  }

  
}
