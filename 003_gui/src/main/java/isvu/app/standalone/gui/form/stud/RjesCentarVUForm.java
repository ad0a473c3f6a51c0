/*
 * Drives the form for a decision that moves a student's enrolment record from one centre of a
 * higher-education institution to another, bound to a RjesCentarVUWrapper. The student is
 * identified by institution, JMBAG and parallel-study mark. From these, findJMBAG looks up the
 * student's latest enrolment record and copies its key into the decision's own fields. The lookup
 * runs as soon as all three are entered and again before commit if it has not yet succeeded.
 * Before insert the institution, the parallel-study mark "N", today's date and a generated
 * decision number are preset, and the record's current centre is copied as the old centre at the
 * insert check. After commit a stored procedure decides whether to warn the user that tuition fees
 * may need changing.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.RjesCentarVUWrapper;

import java.sql.SQLException;

public class RjesCentarVUForm extends FreeForm
{
  /**
   * Set once in setDefaultWrapper. Every form field is bound to this wrapper or to one of its
   * attached relations.
   */
  protected RjesCentarVUWrapper rjesCentarVU;

  public RjesCentarVUForm( FormFrame frame )
  {
    super( frame );
    
    setDefaultWrapper();
    
    setDefaultFormFields();    

    addToForm();
  }

  public void setDefaultWrapper()
  {  
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    
    // The joins through upisGodine supply the student's name, institution name, current centre and
    // study funding. The old and new centre relations supply both centre names.
    rwec.setAttachPattern( 
        "/rjesCentarVU/upisGodine/studVU/stud"
      + "|/rjesCentarVU/upisGodine/studVU/orgJed"  
      + "|/rjesCentarVU/upisGodine/centarVU"
      + "|/rjesCentarVU/upisGodine/tmeljFinStudij"
      + "|/rjesCentarVU/stariCentarVU"
      + "|/rjesCentarVU/noviCentarVU"
       );
         
    setWrapper( rjesCentarVU = new RjesCentarVUWrapper( rwec ) );
    
    rjesCentarVU.setDefaultOrderBy();
  }
  
  public void setDefaultFormFields()
  {
    // The decision's own enrolment key and institution code are filled by findJMBAG rather than
    // typed. They are added with a false flag, unlike most fields.
    FormField sifUpGodFF = new TextFormField( "F.sifUpGod", "Upisni list", "", 4, this );
    
    addFormField( sifUpGodFF, rjesCentarVU.sifUpGod, false );    
    
    FormField sifVU2FF = new TextFormField( "F.sifVU2", "Visoko učilište", "", 4, this );
    
    addFormField( sifVU2FF, rjesCentarVU.sifVU, false );

    // The institution is entered through the enrolment record's sifVU. findJMBAG copies it into
    // F.sifVU2 so that both institution codes match.
    FormField sifVUFF = new TextFormField( "F.sifVU", "Visoko učilište", "", 4, this );
    
    addFormField( sifVUFF, rjesCentarVU.upisGodine.sifVU );

    sifVUFF.setEchoInputEnabled(true);
    
    sifVUFF.setDefaultToolTip( "Šifra" );

    FormField nazVUFF = new TextFormField( "F.nazVU", "", "", 30, this );
         
    addFormField( nazVUFF, rjesCentarVU.upisGodine.studVU.orgJed.nazOrgJed );
    
    nazVUFF.setDefaultToolTip( "Naziv" );
    
    simpleLayoutAddNewline();

    FormField upisGodineJMBAGFF = new TextFormField( "F.JMBAG", "Student", "", 7, this );
    
    addFormField( upisGodineJMBAGFF, rjesCentarVU.upisGodine.JMBAG );
    
    upisGodineJMBAGFF.setDefaultToolTip( "JMBAG" );
    
    upisGodineJMBAGFF.setEchoInputEnabled(true);

    FormField imeStudFF = new TextFormField( "F.imeStud", "", "", 12, this );
    
    addFormField( imeStudFF, rjesCentarVU.upisGodine.studVU.stud.imeStud );
    
    imeStudFF.setDefaultToolTip( "Ime" );
    
    FormField prezStudFF = new TextFormField( "F.prezStud", "", "", 14, this );
    
    addFormField( prezStudFF, rjesCentarVU.upisGodine.studVU.stud.prezStud );
    
    prezStudFF.setDefaultToolTip( "Prezime" );
    
    simpleLayoutAddNewline();
    
    // Stores "N" for no parallel study or "1" to "5" for its order. "N" is the default and is also
    // preset before query and insert.
    String[] values2 = { "N", "1", "2", "3", "4", "5" };
    String[] displayValues2 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
    
    FormField upisGodineParalelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField( "F.upisGodineParalelniStudij", "Paralelan studij", "", 2, values2, displayValues2, "N", false, this );
    
    addFormField( upisGodineParalelniStudijFF, rjesCentarVU.upisGodine.paralelniStudij );
    
    upisGodineParalelniStudijFF.setEchoInputEnabled(true);
    
    simpleLayoutAddSpaces(7);
    
    FormField datumRjesenjeFF = new TextFormField( "F.datumRjesenje", "Datum rješenja", "", 7, this );
    
    addFormField( datumRjesenjeFF, rjesCentarVU.datumRjesenje);

    simpleLayoutAddNewline();
    
    FormField upisGodineOznCentarVUFF = new TextFormField( "F.upisGodineOznCentarVU", "Centar visokog učilišta na upisnom listu", "", 4, this );
    
    addFormField( upisGodineOznCentarVUFF, rjesCentarVU.upisGodine.oznCentarVU );
    
    upisGodineOznCentarVUFF.setDefaultToolTip( "Šifra" );

    FormField upisGodineNazCentarVUFF = new TextFormField( "F.upisGodineNazCentarVU", "", "", 23, this );
    
    addFormField( upisGodineNazCentarVUFF, rjesCentarVU.upisGodine.centarVU.nazCentarVU );
    
    upisGodineNazCentarVUFF.setDefaultToolTip( "Naziv" );

    simpleLayoutAddNewline();
    
    FormField oznCentarVUStariFF = new TextFormField( "F.oznCentarVUStari", "Stari centar visokog učilišta", "", 4, this );
    
    addFormField( oznCentarVUStariFF, rjesCentarVU.oznCentarVUStari );
    
    // The old centre cannot be typed. afterInsertCheck copies it from the centre shown on the
    // enrolment record.
    oznCentarVUStariFF.setInputEnabled(false);
    
    oznCentarVUStariFF.setUpdateEnabled(false);
    
    oznCentarVUStariFF.setDefaultToolTip( "Šifra" );

    FormField nazCentarVUStariFF = new TextFormField( "F.nazCentarVUStari", "", "", 23, this );
    
    addFormField( nazCentarVUStariFF, rjesCentarVU.stariCentarVU.nazCentarVU );
    
    nazCentarVUStariFF.setDefaultToolTip( "Naziv" );

    simpleLayoutAddNewline();
    
    FormField oznCentarVuNoviFF = new TextFormField( "F.oznCentarVUNovi", "Novi centar visokog učilišta", "", 4, this );
    
    addFormField( oznCentarVuNoviFF, rjesCentarVU.oznCentarVuNovi );
    
    // The new centre can be entered on insert but not changed afterwards.
    oznCentarVuNoviFF.setUpdateEnabled(false);
    
    oznCentarVuNoviFF.setDefaultToolTip( "Šifra" );

    FormField nazNoviCentarVUFF = new TextFormField( "F.nazCentarVUNovi", "", "", 23, this );
    
    addFormField( nazNoviCentarVUFF, rjesCentarVU.noviCentarVU.nazCentarVU );
    
    nazNoviCentarVUFF.setDefaultToolTip( "Naziv" );

    simpleLayoutAddNewline();
    
    FormField brojRjesenjeFF = new TextFormField( "F.brojRjesenje", "Broj rješenja", "", 17, this );
      
    addFormField( brojRjesenjeFF, rjesCentarVU.brojRjesenje );
    
    FormField genBrojRjesenjeFF = new TextFormField( "F.genBrojRjesenje", "Generirani broj rješenja", "", 4, this );
      
    addFormField( genBrojRjesenjeFF, rjesCentarVU.genBrojRjesenje );
    
    genBrojRjesenjeFF.setUpdateEnabled(false);
    
    genBrojRjesenjeFF.setInputEnabled(false);
  }

  @Override
  public void beforeQuery()
  {
    // SifVU, nazVU
    setValue( getFormField( "F.sifVU" ), Globals.temUstanova.sifOrgJed );
    setValue( getFormField( "F.nazVU" ), Globals.temUstanova.nazOrgJed );

    // Paralelan studij
    setValue( getFormField( "F.upisGodineParalelniStudij" ), "N" );
    
    wrapperToForm();
    
    moveFocus(getFormField("F.JMBAG"));
  }
  
  @Override
  public void beforeInsert()
  {
    // Disabled while the institution is preset and re-enabled on both the success path and the
    // SQLException path.
    disableCheckAreaNode( "/rjesCentarVU/upisGodine/studVU/orgJed" );
    
    // SifVU, nazVU
    setValue( getFormField( "F.sifVU" ), Globals.temUstanova.sifOrgJed );
    setValue( getFormField( "F.nazVU" ), Globals.temUstanova.nazOrgJed );
      
    // Paralelan studij
    setValue( getFormField( "F.upisGodineParalelniStudij" ), "N" );

    // Datum rješenja
    setValue( getFormField( "F.datumRjesenje" ), DateField.getToday() );

    // Broj rješenja
    try {
      
      WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
      wf_genBrojRjesenje[0] = new IntegerField();

      // The institution is read from the F.sifVU form field just set. A result of 0 or less leaves
      // genBrojRjesenje unchanged. A positive result is written into the wrapper and then shown by
      // wrapperToForm.
      DbStatement.executeSelectIntoAndRelease( "EXECUTE PROCEDURE genBrojRjesCentarVU(" 
        + getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
        + ") " ,
        wf_genBrojRjesenje
      );
        
      if( wf_genBrojRjesenje[0].getIntValue() > 0 )
      {
        rjesCentarVU.genBrojRjesenje.setValue( wf_genBrojRjesenje[0].getIntValue() );
      } 
  
    }
    catch( SQLException e )
    {
      setMessage( e );

      enableCheckAreaNode( "/rjesCentarVU/upisGodine/studVU/orgJed" );
  
      return;
    }
  
    wrapperToForm();
    
    moveFocus(getFormField("F.JMBAG"));

    enableCheckAreaNode( "/rjesCentarVU/upisGodine/studVU/orgJed" );
  }
  
  /**
  *  Traži zadnji upisni list studenta (onaj koji nema nasljednika)
  *   i postavlja njegovu šifru u polja F.sifUpGod i F.sifVU2.
  */
  private boolean findJMBAG()
  {
    // Selects the enrolment record for the given institution, JMBAG and parallel-study mark to
    // which no other record points as its predecessor through sifPrethUpGod, that is, the last
    // record in the student's chain. The values are inlined through getQuotedFormatted.
    String upit = 
        "SELECT upisGodine.sifUpGod FROM upisGodine "   
      + " WHERE upisGodine.sifVU = " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted() 
      + " AND upisGodine.JMBAG = " + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()
      + " AND upisGodine.paralelniStudij = " + getFormField("F.upisGodineParalelniStudij").getWrapperField().getQuotedFormatted()
      + " AND NOT EXISTS (SELECT * FROM upisGodine upisGodineNaslj "
      + " WHERE upisGodineNaslj.sifVU = " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted() 
      + " AND upisGodineNaslj.JMBAG = " + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()
      + " AND upisGodine.paralelniStudij = " + getFormField("F.upisGodineParalelniStudij").getWrapperField().getQuotedFormatted()
      + " AND upisGodineNaslj.sifPrethUpGod = upisGodine.sifUpGod)";
      
      IntegerField sifra = new IntegerField();

      try {
      
        DbStatement.executeSelectIntoAndRelease( upit, new WrapperField[] { sifra } );
    
        // A null key means no record matched. The user is alerted and false is returned, so
        // afterInsertPreCommit can stop the commit.
        if( sifra.isNull() )
        {
          setMessage("Ne postoji upisni list za studenta.", Message.ALERT);
          
          return false;
        }
        else
        {
          setValue( getFormField("F.sifUpGod"), sifra.getIntValue() );
  
          // The decision's own institution is copied from the entered one, so it always matches
          // the record just found.
          setValue( getFormField("F.sifVU2"), getFormField("F.sifVU").getWrapperField().getIntValue() );
        }
      }
      catch( SQLException e )
      {
        setMessage(e);
        
        return false;
      }
      
      
      return true;
    }
  
    /**
    *  Čim su uneseni visoko učilište, JMBAG i paralelnost studija,
    *   traži se upisni list studenta.
    *
    *@see #afterInsertPreCommit
    **/
    public void afterFieldInsert_BeforeCheckIntegrities()
    {
      // Only reacts when one of the three identifying fields holds focus and all three are set.
      // The boolean result is ignored, so a failed lookup here only shows a message.
      if( isFocusedField( "F.JMBAG" )
          || isFocusedField( "F.sifVU" )
          || isFocusedField( "F.upisGodineParalelniStudij" )
        )
      {
        if( !getFormField( "F.sifVU" ).getWrapperField().isNull() 
          && !getFormField( "F.upisGodineParalelniStudij" ).getWrapperField().isNull() 
          && !getFormField( "F.JMBAG" ).getWrapperField().isNull()  
          )
        {   
          findJMBAG();
        }
      }
    }
  
    @Override
    protected boolean afterInsertCheck()
    {
      // Records the centre shown on the enrolment record as the old centre. The check itself
      // always passes.
      setValue( getFormField("F.oznCentarVUStari"), getFormField("F.upisGodineOznCentarVU").getWrapperField().getFormatted() );
      return true;
    }  
    
    @Override
    public boolean afterInsertPreCommit()
    {
      // When no enrolment key was found yet, the lookup is retried if all three identifying fields
      // are set; otherwise the commit is refused with an alert. An already filled key is accepted
      // without being looked up again.
      if( getFormField( "F.sifUpGod" ).getWrapperField().isNull() )
      {
        if( !getFormField( "F.sifVU" ).getWrapperField().isNull() 
          && !getFormField( "F.upisGodineParalelniStudij" ).getWrapperField().isNull() 
          && !getFormField( "F.JMBAG" ).getWrapperField().isNull()  
          )
        {   
          return findJMBAG();
        }
        else
        {
          setMessage( "Nisu upisane odgovarajuće vrijednosti za JMBAG,\nšifru visokog učilišta i paralelnost studija.", Message.ALERT );
          
          return false;
        }
      }
      
      return true;
    }  
      
    @Override
    public void afterInsertPostCommit()
    {
      SmallintField cnt = new SmallintField();
      
      try {
      
        // Asks, for the decision's institution and the enrolment record's academic year, a count
        // into a small integer field. On a database error only a message is shown.
        DbStatement.executeSelectIntoAndRelease( 
             "EXECUTE PROCEDURE skolarinaSeVodiKrozIsvu("
           + rjesCentarVU.sifVU.getQuotedFormatted()
           + ", " + rjesCentarVU.upisGodine.akGodina.getQuotedFormatted()
           + ")" ,
           new WrapperField[]{ cnt }
        );
        
      }
      catch( SQLException e )
      {
        setMessage(e);
        
        return;
      }
  
      // Only a count of exactly 1 brings up the tuition warning. Any other value shows nothing.
      if( cnt.getIntValue() == 1 )
      {
        MessageDialog.warning( 
            "Provjerite školarine.\n"
          + "Promjenom centra visokog učilišta studentu se možda mijenjaju i školarine.\n"
          + "Školarine možete promijeniti evidencijom Rješenja o promjeni školarine."
          );
      }    
    }
}
