/*
 * Drives the entry and search form for a decision on a student's number of exam attempts, bound to
 * one RjesBrojIspitWrapper whose joins supply the names of the institution, student and course.
 * The constructor builds the wrapper, lays out its fields and adds them to the form. Before insert
 * or query, the institution's code and name are preset from Globals.temUstanova, and focus moves
 * to the student's JMBAG. On insert the institution's current academic year, today's date and a
 * generated decision number are also preset. At the insert check a stored procedure supplies the
 * attempt count, and the decision date must fall in the entered academic year.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.RjesBrojIspitWrapper;

import java.sql.SQLException;
import java.util.Date;

public class RjesBrojIspitForm extends FreeForm
{
  /**
   * Set once in setDefaultWrapper. The form fields and the stored procedure calls read and write
   * values through the fields of this wrapper.
   */
  protected RjesBrojIspitWrapper   rjesBrojIspitWrapper;

  public RjesBrojIspitForm( FormFrame frame )
  {
    super( frame );
    
    setDefaultWrapper();
    
    setDefaultFormFields();

    addToForm();
  }

  /**
   * Only the relations listed in the attach pattern are joined. Other form fields read the
   * institution, course and student names through those paths, so each path used below must be
   * listed here.
   */
  public void setDefaultWrapper()
  {  
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setAttachPattern( 
        "/rjesBrojIspit/studVU"
      + "|/rjesBrojIspit/pred"  
      + "|/rjesBrojIspit/studVU/orgJed"  
      + "|/rjesBrojIspit/studVU/stud"
       );
         
    setWrapper( rjesBrojIspitWrapper = new RjesBrojIspitWrapper( rwec ) );
    
    rjesBrojIspitWrapper.setDefaultOrderBy();
  }
  
  /**
   * Builds the layout row by row in the order of the calls. Name fields next to a code have an
   * empty label and take their meaning from the tooltip.
   */
  public void setDefaultFormFields()
  {
    FormField sifVUFF = new TextFormField( "F.sifVU", "Visoko učilište", "", 7, this );
    
    addFormField( sifVUFF, rjesBrojIspitWrapper.sifVU );    

    FormField orgJedNazOrgJedFF = new TextFormField( "F.orgJedNazOrgJed", "", "", 26, this );
         
    addFormField( orgJedNazOrgJedFF, rjesBrojIspitWrapper.studVU.orgJed.nazOrgJed );
    
    orgJedNazOrgJedFF.setDefaultToolTip( "Naziv" );
    
    simpleLayoutAddNewline();

    FormField JMBAGFF = new TextFormField( "F.JMBAG", "Student", "", 7, this );
    
    addFormField( JMBAGFF, rjesBrojIspitWrapper.JMBAG );
    
    FormField imeStudFF = new TextFormField( "F.imeStud", "", "", 11, this );
    
    addFormField( imeStudFF, rjesBrojIspitWrapper.studVU.stud.imeStud );
    
    imeStudFF.setDefaultToolTip( "Ime" );
    
    FormField prezStudFF = new TextFormField( "F.prezStud", "", "", 14, this );
    
    addFormField( prezStudFF, rjesBrojIspitWrapper.studVU.stud.prezStud );
    
    prezStudFF.setDefaultToolTip( "Prezime" );
    
    simpleLayoutAddNewline();
    
    FormField akGodinaFF = new TextFormField( "F.akGodina", "Akademska godina", "", 5, this );
      
    addFormField( akGodinaFF, rjesBrojIspitWrapper.akGodina );
    
    FormField akGodina2FF = new TextFormField( "F.akGodina2", "/", "", 5, this );
      
    addFormField( akGodina2FF, rjesBrojIspitWrapper.akGodina2 );
    
    simpleLayoutAddSpaces(4);
    
    FormField datumRjesenjeFF = new TextFormField( "F.datumRjesenje", "Datum rješenja", "", 7, this );
      
    addFormField( datumRjesenjeFF, rjesBrojIspitWrapper.datumRjesenje );
    
    // The date is preset to today on insert and cannot be changed when updating an existing
    // record.
    datumRjesenjeFF.setUpdateEnabled(false);
    
    simpleLayoutAddNewline();
    
    FormField sifPredFF = new TextFormField( "F.sifPred", "Predmet", "", 7, this );
    
    addFormField( sifPredFF, rjesBrojIspitWrapper.sifPred );

    FormField nazPredFF = new TextFormField( "F.nazPred", "", "", 26, this );
         
    addFormField( nazPredFF, rjesBrojIspitWrapper.pred.nazPred );
    
    nazPredFF.setDefaultToolTip( "Naziv" );

    simpleLayoutAddNewline();
    
    String[] valuesRPP = { "V", "S" };
    String[] displayValuesRPP = { "Visokog učilišta", "Studenta" };
    
    // Values "V" and "S" are stored, with "S" as the default. The user can neither enter nor
    // update this field on this form.
    FormField oznRazlogFF = ComboBoxFormFieldFactory.createComboBoxFormField( "F.oznRazlog", "Na zahtjev", "", 11, valuesRPP, displayValuesRPP, "S", false, this );
    
    addFormField( oznRazlogFF, rjesBrojIspitWrapper.oznRazlog );
    
    oznRazlogFF.setInputEnabled(false);
    
    oznRazlogFF.setUpdateEnabled(false);
    
    simpleLayoutAddSpaces(2);
    
    // The attempt count cannot be entered by hand. It is written into the wrapper by
    // getBrojDodatnihIzlazaka in afterInsertCheck.
    FormField brojIspitFF = new TextFormField( "F.brojIspit", "Broj dodatnih izlazaka", "", 4, this );
      
    addFormField( brojIspitFF, rjesBrojIspitWrapper.brojIspit );
    
    brojIspitFF.setInputEnabled(false);
    
    brojIspitFF.setUpdateEnabled(false);
    
    simpleLayoutAddNewline();
    
    FormField brojRjesenjeFF = new TextFormField( "F.brojRjesenje", "Broj rješenja", "", 15, this );
      
    addFormField( brojRjesenjeFF, rjesBrojIspitWrapper.brojRjesenje );

    simpleLayoutAddSpaces(1);

    FormField genBrojRjesenjeFF = new TextFormField( "F.genBrojRjesenje", "Generirani broj rješenja", "", 4, this );
      
    addFormField( genBrojRjesenjeFF, rjesBrojIspitWrapper.genBrojRjesenje );
    
    // The generated number is filled only by beforeInsert, so it is read-only in every mode.
    genBrojRjesenjeFF.setUpdateEnabled(false);
    
    genBrojRjesenjeFF.setInputEnabled(false);
  }

  @Override
  public void beforeInsert()
  {
    // Disabled while the organisational unit is preset and re-enabled on both the success path and
    // the SQLException path, so no exit leaves it disabled.
    disableCheckAreaNode( "/rjesBrojIspit/studVU/orgJed" );
    
    // SifVU, nazVU
    setValue( getFormField( "F.sifVU" ), Globals.temUstanova.sifOrgJed );
    setValue( getFormField( "F.orgJedNazOrgJed" ), Globals.temUstanova.nazOrgJed );

    try {

      // Takes the institution's code from the F.sifVU value just set, so it must run after that
      // setValue.
      int godina = IsvuFunctions.getAktAkGodina( getFormField("F.sifVU").getWrapperField().getIntValue() );
      
      setValue( getFormField( "F.akGodina" ), godina );
        
      // DatumRjesenje
      setValue( getFormField( "F.datumRjesenje" ), DateField.getToday() );

      // Broj rješenja
      
      setValue( getFormField( "F.genBrojRjesenje" ), 0 );
      
      // The procedure reads the institution from the wrapper's sifVU, which the setValue above has
      // filled. The field was zeroed first, so a result of 0 or less leaves it at 0. Only a
      // positive result is written directly into the wrapper, then shown by wrapperToForm.
      WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
      wf_genBrojRjesenje[0] = new IntegerField();

      DbStatement.executeSelectIntoAndRelease( "EXECUTE PROCEDURE genBrojRjesBrojIspit("+rjesBrojIspitWrapper.sifVU.getQuotedFormatted()+")", wf_genBrojRjesenje );
        
      if( wf_genBrojRjesenje[0].getIntValue() > 0 )
      {
        rjesBrojIspitWrapper.genBrojRjesenje.setValue( wf_genBrojRjesenje[0].getIntValue() );
      } 
      
    }
    catch( SQLException e )
    {
      // On a database error the form is not refreshed and focus is not moved, but the check node
      // is still re-enabled.
      setMessage( e );
  
      enableCheckAreaNode( "/rjesBrojIspit/studVU/orgJed" );

      return;
    }

    wrapperToForm();
    
    moveFocus(getFormField("F.JMBAG"));

    enableCheckAreaNode( "/rjesBrojIspit/studVU/orgJed" );
  }

  @Override
  public void beforeQuery()
  {
    // SifVU, nazVU
    setValue( getFormField( "F.sifVU" ), Globals.temUstanova.sifOrgJed );
    setValue( getFormField( "F.orgJedNazOrgJed" ), Globals.temUstanova.nazOrgJed );

    wrapperToForm();
    
    moveFocus(getFormField("F.JMBAG"));
  }
  
  /**
   * Runs after each input. When the first academic year field is filled, the second is set to the
   * next year, so 2020 gives 2021. The form is refreshed on every call, even when nothing was
   * changed.
   */
  public void afterFieldInput()
  {
    if( isFocusedField("F.akGodina") )
    {
      if( !rjesBrojIspitWrapper.akGodina.isNull() )
      {
        setValue( getFormField("F.akGodina2"), rjesBrojIspitWrapper.akGodina.getIntValue()+1 );
      }
    }   

    wrapperToForm();
  }

  @Override
  public boolean afterInsertCheck()
  {
    // The count is requested only when all five key fields are set. Otherwise brojIspit keeps
    // whatever it already held, and the null check below decides.
    if( !getFormField("F.JMBAG").getWrapperField().isNull() 
      && !getFormField("F.sifVU").getWrapperField().isNull()
      && !getFormField("F.sifPred").getWrapperField().isNull()
      && !getFormField("F.akGodina").getWrapperField().isNull()
      && !getFormField("F.datumRjesenje").getWrapperField().isNull()
      )
    {   
      try {
      
        // The literal 'S' is passed as the last argument, and the result goes straight into the
        // wrapper's brojIspit field.
        DbStatement.executeSelectIntoAndRelease( 
            "EXECUTE PROCEDURE getBrojDodatnihIzlazaka("
            + rjesBrojIspitWrapper.JMBAG.getQuotedFormatted()         
            + ", " + rjesBrojIspitWrapper.sifPred.getQuotedFormatted()
            + ", " + rjesBrojIspitWrapper.sifVU.getQuotedFormatted()
            + ", " + rjesBrojIspitWrapper.datumRjesenje.getQuotedFormatted()
            + ", 'S'"
            + " )", 
           new WrapperField[] { rjesBrojIspitWrapper.brojIspit } );
      }
      catch( SQLException e )
      {
        setMessage(e);
        
        return false;
      }
    }

    // Fails when the procedure returned no count or was never run.
    if( rjesBrojIspitWrapper.brojIspit.isNull() )
    {
      return false;
    } 
    
    Date datum = getFormField("F.datumRjesenje").getWrapperField().getDate();

    // Adding 92 days moves a date from the last 92 days of year Y into Y+1, which gives Y. Any
    // earlier date in year Y stays in Y and gives Y-1. The entered academic year must equal this
    // value.
    int godina = DateField.getYear( DateField.addDay( datum, 92 ) ) - 1;
      
    if( godina != getFormField("F.akGodina").getWrapperField().getIntValue() )
    {
      setMessage("Datum rješenja ne pripada akademskoj godini!", Message.WARNING, true);
      
      return false;
    }   

    return true;
  }

  @Override
  public void afterFieldInsert()
  {
    // Applies the same year check as afterInsertCheck as soon as either field is entered. Here a
    // mismatch only shows a warning and blocks nothing.
    if( ( isFocusedField("F.akGodina") || isFocusedField("F.datumRjesenje") )
      && !getFormField("F.akGodina").getWrapperField().isNull() 
      && !getFormField("F.datumRjesenje").getWrapperField().isNull()
      )
    {
      Date datum = getFormField("F.datumRjesenje").getWrapperField().getDate();

      int godina = DateField.getYear( DateField.addDay( datum, 92 ) ) - 1;
      
      if( godina != getFormField("F.akGodina").getWrapperField().getIntValue() )
      {
        setMessage("Datum rješenja ne pripada akademskoj godini!", Message.WARNING);
      }   
    }
  }
}
