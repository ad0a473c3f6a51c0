/*
 * Edits records of students writing and defending a final thesis, each record held in a
 * DiplStudWrapper joined to its student, study, mentors, subject, grade, topic and language. The
 * constructors build the wrapper first and then bind text and combo fields to its columns, so
 * every field reads and writes the shared diplStud rows. Insert and update hooks prefill defaults
 * and decide, through a stored procedure, whether the task number is typed by hand or generated,
 * leaving that choice in generirajRbrZadatak for afterInsertCheck. afterFieldInput fills related
 * values from the database after certain fields are entered, and afterInsertPreCommit asks for
 * confirmation when the student still has unfinished obligations.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.DiplStudWrapper;

import java.sql.SQLException;

/**
 * Forma za studente koji pišu završni rad i diplomiraju.
 * 
 */
public class DiplStudForm extends FreeForm {

  /**
   * Omotava tablicu diplStud.
   */
  protected DiplStudWrapper diplStud;
  
  /**
   * Generira novi rbrZadatak
   */
  private boolean generirajRbrZadatak = false;
  
  /**
   * Kratica ocjene završnog rada za visoko učilište.
   */
  private WrapperField wf_kratOcjenaDiplRadZaVU = new CharField();  
  
  /**
   * Pomoćna varijabla za klon wrapper.
   */
  protected DiplStudWrapper copyWrapper;
  
  
  /**
   * Constructor
   * @param parentFrame to jest, frejm gdje ovaj kontrol
   * živi...
   * @param formName naslov forme
   */
  public DiplStudForm( FormFrame parentFrame,
      		                   String formName ) {
      // The wrapper must exist before the form fields are created, because setDefaultFormFields
      // dereferences diplStud and its nested wrappers and would fail on a null reference
      // otherwise; the fields are then added to the form last.
      super( parentFrame, formName );
      setDefaultWrapper();
      setDefaultFormFields();
      addToForm();
  }

  /**
   * Constructor
   * @param parentFrame to jest, frejm gdje ovaj kontrol
   * živi...
   */
  public DiplStudForm( FormFrame parentFrame ) {
  	// Same build order as the titled constructor: wrapper, then fields bound to it, then
  	// addToForm.
  	super( parentFrame );
  	setDefaultWrapper();
  	setDefaultFormFields();
  	addToForm();
  }
  
/**
   * Konstruira wrapper koji ovaj kontrol predstavlja,
   * s pripadnim join referencama i poretkom.
   */
  public void setDefaultWrapper() {
	  // The attach pattern is a list of join paths separated by "|"; the nested wrappers the form
	  // fields use, such as studStudijVU.studVU.stud, osobaUst2.osoba, predZaDiplStud and jezik,
	  // all lie on these paths.
	  RowWrapperExpandConstraint rwec = new
	          RowWrapperExpandConstraint();
	  rwec.setAttachPattern(
	          "/diplStud/studStudijVU/studVU/orgJed/nadOrgJed" +
	       "|/diplStud/studStudijVU/studVU/orgJed/genOrgJed" +
	       "|/diplStud/studStudijVU/studVU/orgJed/mjesto" +
           "|/diplStud/studStudijVU/studVU/stud/mjesto/drzava" +
           "|/diplStud/studStudijVU/studVU/stud/skola/mjesto" +
           "|/diplStud/diplRok/smjer/strucniNaziv" +
           "|/diplStud/diplRok/smjer/tipSmjer" +
           "|/diplStud/osobaUst/osoba" +
           "|/diplStud/osobaUst2/osoba" +
           "|/diplStud/predZaDiplStud/najUzaOrgJed" +
           "|/diplStud/predZaDiplStud/najUzaOrgJed/vrOrgJed" +
           "|/diplStud/ocjena" +
           "|/diplStud/diplTemaPrijedlogSmjer/diplTema" +
           "|/diplStud/jezik" 
	  );
	  
	  // setWrapper registers diplStud as the form's wrapper, which later
	  // getFormField(...).getWrapperField() lookups resolve against.
	  diplStud = new DiplStudWrapper( rwec );
	  setWrapper( diplStud );
	  // Rows are sorted by institution, then thesis-term date, then student surname and first
	  // name, so students of one term appear alphabetically together.
	  diplStud.setOrderBy(new WrapperField[]{diplStud.sifVU, diplStud.datumDiplRok,
	                                 diplStud.studStudijVU.studVU.stud.prezStud,
	                                 diplStud.studStudijVU.studVU.stud.imeStud});
	  copyWrapper = new DiplStudWrapper();
  }

  /**
   * Postavlja polja forme.
   */
  public void setDefaultFormFields() {
	// Fields are added in visual order; the simpleLayoutAddSpaces and simpleLayoutAddNewline calls
	// between them shape the row layout, so moving an addFormField call also moves the field on
	// screen.
	FormField sifVUFF, ulogaOsoba2FF;

  // Šifra visokog učilišta
    sifVUFF = new TextFormField( "F.sifVU", "Visoko učilište", "", 4, this );
    sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
    addFormField( sifVUFF, diplStud.sifVU, false );
     
    // The institution name has an empty label and follows the code field, so the two read as one
    // labelled pair; the same code-then-unlabelled-name pattern repeats for study element,
    // student, subject and second mentor.
    FormField nazVUFF = new TextFormField("F.nazVU", "", "", 40, this);
    nazVUFF.setDefaultToolTip("Naziv visokog učilišta");
    addFormField(nazVUFF, diplStud.studStudijVU.studVU.orgJed.nazOrgJed, false);
    
    FormField datumDiplRokFF;
    // Datum roka diplomskog ispita
    datumDiplRokFF = new TextFormField("F.datumDiplRok", "Datum roka", "", 7, this);
    addFormField(datumDiplRokFF, diplStud.datumDiplRok);
    
    // Temeljni strukturni element studija
    FormField sifSmjerFF = new TextFormField( "F.sifSmjer", "El. strukt. studija", "", 3, this );
    sifSmjerFF.setDefaultToolTip("Šifra");
    addFormField( sifSmjerFF, diplStud.sifSmjer, false );
    
    // Mentor diplomskog rada
    FormField oznOsobaFF = new TextFormField( "F.oznOsoba", "Mentor", "", 7, this );
    addFormField( oznOsobaFF, diplStud.oznOsoba, false );
        
    FormField rbrTemaFF = new TextFormField( "F.rbrTema", "Rbr. teme", "", 3, this );
    addFormField( rbrTemaFF, diplStud.rbrTema, false );
    
    // Naziv temeljnog strukturnog elementa studija
    FormField nazSmjerFF = new TextFormField( "F.nazSmjer", "", "", 25, this );
    nazSmjerFF.setDefaultToolTip("Naziv");
    addFormField( nazSmjerFF, diplStud.diplRok.smjer.nazSmjer, false );
    
    simpleLayoutAddSpaces(-1);
  
    // Datum dokumentiranja završnog zadatka
    FormField datumDiplZadatakFF = new TextFormField("F.datumDiplZadatak", "Datum dokum.", "", 7, this);
    addFormField(datumDiplZadatakFF, diplStud.datumDiplZadatak);
    
    simpleLayoutAddSpaces(-1);

    // Datum dodjele teme
    FormField datumDodjelaTemaFF = new TextFormField("F.datumDodjelaTema", "Datum dodjele teme", "", 7, this);
    addFormField(datumDodjelaTemaFF, diplStud.datumDodjelaTema);

    simpleLayoutAddSpaces(3);
    
    // Redni broj završnog zadatka
    FormField rbrDiplZadatakFF = new TextFormField("F.rbrDiplZadatak","Rbr. zadatka","",8,this);
    addFormField(rbrDiplZadatakFF,diplStud.rbrDiplZadatak);
            
    simpleLayoutAddNewline();
    
    // JMBAG studenta
    FormField JMBAGFF = new TextFormField( "F.JMBAG", "Student", "", 7, this );
    JMBAGFF.setDefaultToolTip("JMBAG");
    addFormField( JMBAGFF, diplStud.JMBAG );

    // Ime studenta
    FormField imeStudFF = new TextFormField( "F.imeStud", "", "", 14, this );
    imeStudFF.setDefaultToolTip("Ime studenta");
    addFormField( imeStudFF, diplStud.studStudijVU.studVU.stud.imeStud );

    // Prezime studenta
    FormField prezStudFF = new TextFormField( "F.prezStud","","",19,this );
    prezStudFF.setDefaultToolTip("Prezime studenta");
    addFormField( prezStudFF, diplStud.studStudijVU.studVU.stud.prezStud );
    
    // Da li je paralelni studij
    String[] values2 = { "N", "1", "2", "3", "4", "5" };
    String[] displayValues2 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
    // The stored values are "N" and "1" to "5", shown as Ne, Prvi, Drugi and so on, with "N" as
    // the default; for example a stored "2" is displayed as Drugi.
    FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.paralelniStudij","Paralelan studij","",2,values2,displayValues2,"N",false,this);
    addFormField(paralelniStudijFF, diplStud.paralelniStudij, false);
    // Input and update are both disabled, so the user cannot type this value; it is filled only by
    // the lookup in afterFieldInput after JMBAG entry and by the query in afterInsertPreCommit.
    paralelniStudijFF.setInputEnabled(false);
    paralelniStudijFF.setUpdateEnabled(false);

    simpleLayoutAddSpaces(0);
  
    // Jezik u kojem je napisan završni rad
    ComboBoxFormField oznJezikRadFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
        "F.oznJezikRad","Jezik izrade rada","",4,
        diplStud.jezik.oznJezik,diplStud.jezik.nazJezik,true,false,
        new WrapperField[] {diplStud.jezik.oznJezik},
        new String[] {"ASC"},
        null,
        this);
    addFormField(oznJezikRadFF,diplStud.oznJezikRad);
    
    simpleLayoutAddNewline();
    

//  Šifra predmeta diplomskog (završnog) ispita
    FormField sifPredFF = new TextFormField( "F.sifPred",
                                             "Predmet",
                                             "",
                                             5,
                                             this );
    sifPredFF.setDefaultToolTip("Šifra predmeta");
    addFormField( sifPredFF, diplStud.sifPred );

   // Naziv diplomskog (završnog) ispita
    FormField predNazPredFF =
        new TextFormField( "F.predNazPred", "", "", 28, this );
    predNazPredFF.setDefaultToolTip("Naziv predmeta");
    addFormField( predNazPredFF, diplStud.predZaDiplStud.nazPred );
    predNazPredFF.setUserDefinedReportLongName("Naziv predmeta");

    //  Kratica diplomskog (završnog) ispita
    FormField predKratPredFF =
    	new TextFormField( "F.predKratPred", "", "", 7, this );
    predKratPredFF.setDefaultToolTip("Kratica predmeta");
    addFormField( predKratPredFF, diplStud.predZaDiplStud.kratPred );
    predKratPredFF.setUserDefinedReportLongName("Kratica predmeta");

	// Datum predaje rada
    FormField datumPredajaRadFF =
    	new TextFormField( "F.datumPredajaRad", "Datum predaje rada", "", 7, this );
    addFormField( datumPredajaRadFF, diplStud.datumPredajaRad );
    
    // Šifra ocjene diplomskog (završnog ispita)
    FormField sifOcjenaDiplRadFF =
        new TextFormField("F.sifOcjenaDiplRad", "Šifra ocjene", "", 2, this);
    addFormField(sifOcjenaDiplRadFF, diplStud.sifOcjenaDiplRad, false);

    // Napomena uz ocjenu
    FormField napomenaDiplRadFF =
      new TextFormField("F.napomenaDiplRad", "Napomena", "", 37, this);
    addFormField(napomenaDiplRadFF, diplStud.napomenaDiplRad, false);
    
    simpleLayoutAddNewline();

    // Šifra drugog mentora diplomskog
    FormField oznOsoba2FF = new TextFormField( "F.oznOsoba2","Drugi mentor/komentor","",7,this );
    addFormField( oznOsoba2FF, diplStud.oznOsoba2 );

    // Ime drugog mentora
    FormField imeOsoba2FF = new TextFormField( "F.imeOsoba2", "", "", 14, this );
    imeOsoba2FF.setDefaultToolTip("Ime drugog mentora/komentora");
    addFormField( imeOsoba2FF, diplStud.osobaUst2.osoba.imeOsoba );

    // Prezime drugog mentora
    FormField prezOsoba2FF = new TextFormField( "F.prezOsoba2", "", "", 19, this );
    prezOsoba2FF.setDefaultToolTip("Prezime drugog mentora/komentora");
    addFormField( prezOsoba2FF, diplStud.osobaUst2.osoba.prezOsoba );

    simpleLayoutAddSpaces(3);

    // Uloga drugog mentora
    String[] ulogaOsoba2Values =  { "M", "K", "S"};
    String[] displayUlogaOsoba2 = { "mentor", "komentor", "sumentor"};
    // The role is stored as one of "M", "K" or "S", shown as mentor, komentor and sumentor, with
    // an empty default.
    ulogaOsoba2FF = ComboBoxFormFieldFactory.createComboBoxFormField(
        "F.ulogaOsoba2", "- uloga", "", 6, ulogaOsoba2Values,
        displayUlogaOsoba2,
        "", true,
        this);
    addFormField(ulogaOsoba2FF, diplStud.ulogaOsoba2);
    
   }
  
  /**
   * Postavlja zadane vrijednosti prije unosa.
   */  
  @Override
  public void beforeInsert(){
  	
	  // Clears the second mentor's role so a new record does not start with a role left over in
	  // the wrapper.
	  diplStud.ulogaOsoba2.setNull();
	  
	  // Zadani jezik završnog rada
	  diplStud.oznJezikRad.setValue("hr");

      // Datum dokumentiranja zadatka završnog rada je današnji datum
      if (diplStud.datumDiplZadatak.isNull()) {
         // Fills the documentation date with today only when it is empty, so a date already in the
         // wrapper is kept; wrapperToForm then pushes the new value to the screen.
         diplStud.datumDiplZadatak.setValue( DateField.getToday() );
         wrapperToForm();
      }
      
      // Decides whether the task number is generated for this institution and study, setting
      // generirajRbrZadatak and the focus state of the task-number and subject fields before the
      // user starts typing.
      enableRbrZadatak();
   }
  
  	@Override
  	public void beforeUpdate() {
  		// Runs the same check before updates, so the flag and field focus reflect the record's
  		// current institution and study.
  		enableRbrZadatak();	
  	}
  
  /**
   * Nakon unosa polja dohvaća pripadne podatke tako da ih
   * korisnik ne mora unositi ručno.
   */
  protected final void afterFieldInput() {
      
      // Called after a field is entered; isFocusedField picks which lookups run, and each lookup
      // writes straight into diplStud columns before wrapperToForm refreshes the display.
      String upit1, upit2, upitMentor, upitTema,
             upitParalelniStudij, upitPredmet;
    
      // Lookups for the thesis-term date: both queries read diplRokVrdan for the same institution,
      // study and term and differ only in sifDiplVrDan (2 for the topic date, 3 for the submission
      // date).
      if (isFocusedField("F.datumDiplRok")) {
      
          // Datumi se dohvaćaju samo ako je datum roka unesen
          if (!diplStud.datumDiplRok.isNull()) {
              
            // The topic-assignment date is looked up only when empty, so a date the user already
            // typed is never overwritten.
            if ( diplStud.datumDodjelaTema.isNull() ) {
              // Datum dodjele teme za rok
             upit1 = "SELECT datumDiplVrDan " +
            	      "FROM diplRokVrdan " +
            	      "WHERE " +
            	      "sifVU = " + diplStud.sifVU.getQuotedFormatted() +
            	      " AND sifSmjer = " + diplStud.sifSmjer.getQuotedFormatted() + 
            	      " AND datumDiplRok = " + diplStud.datumDiplRok.getQuotedFormatted() +
            	      " AND sifDiplVrDan = 2";
              // On an SQL error only a message is shown; the submission-date lookup below still
              // runs.
              try {
                DbStatement.executeSelectIntoAndRelease( upit1, new WrapperField[]{
                                                                    diplStud.datumDodjelaTema
                                                                } );
              } catch (SQLException sqle) {
                setMessage(sqle.getMessage());
              } // endtry/catch
            } // endif
              // Checked independently of the previous branch, so either date can be filled while
              // the other stays as entered.
              if (diplStud.datumPredajaRad.isNull()) {
                // Datum predaje završnog rada
                   upit2 = "SELECT datumDiplVrDan " +
                	      "FROM diplRokVrdan " +
                	      " WHERE " +
                	      "sifVU = " + diplStud.sifVU.getQuotedFormatted() +
                	      " AND sifSmjer = " + diplStud.sifSmjer.getQuotedFormatted() + 
                	      " AND datumDiplRok = " + diplStud.datumDiplRok.getQuotedFormatted() +
                	      " AND sifDiplVrDan = 3";
                try {
                       DbStatement.executeSelectIntoAndRelease( upit2, new WrapperField[]{
                                                                            diplStud.datumPredajaRad
                                                                        } );
                } catch (SQLException sqle) {
                  setMessage(sqle.getMessage());
                } // endtry/catch
              } // endif
            
            // Refreshes the form even when neither query ran, which is harmless because the
            // wrapper is unchanged then.
            wrapperToForm();

          } // endif (unos datuma roka napravljen)
     
      } 
      // All JMBAG lookups need the student, institution and study, because every query filters on
      // all three.
      if (isFocusedField("F.JMBAG") && !diplStud.JMBAG.isNull() &&
    	!diplStud.sifVU.isNull() && !diplStud.sifSmjer.isNull()) {
      	// Mentor, topic and subject are taken from the student's choices marked as valid ('D'),
      	// and each is fetched only when its field is still empty.
      	if (diplStud.oznOsoba.isNull()) {
      		upitMentor = 
      			"SELECT oznOsoba " +
                "FROM diplStudIzborMentor " +
                "WHERE " +
                "JMBAG = " + diplStud.JMBAG.getQuotedFormatted() +
                " AND sifVU = " + diplStud.sifVU.getQuotedFormatted() +
                " AND sifSmjer = " + diplStud.sifSmjer.getQuotedFormatted() + 
                " AND mentorVazi = 'D';";
      		try {
                DbStatement.executeSelectIntoAndRelease( upitMentor, new WrapperField[]{ diplStud.oznOsoba} );
                wrapperToForm();
            } catch (SQLException sqle) {
            	setMessage(sqle);
              } // endtry/catch
      	} //endif
      	if (diplStud.rbrTema.isNull()) {
      		upitTema =
      		    "SELECT rbrTema " +
      			"FROM diplStudIzborTema " +
      			"WHERE " +
      			"JMBAG = " + diplStud.JMBAG.getQuotedFormatted() +
      			" AND sifVU = " + diplStud.sifVU.getQuotedFormatted() +
      			" AND sifSmjer = " + diplStud.sifSmjer.getQuotedFormatted() +
      			" AND temaVazi = 'D';";
      		try {
      			DbStatement.executeSelectIntoAndRelease( upitTema, new WrapperField[]{ diplStud.rbrTema} );
      			wrapperToForm();
      		} catch (SQLException sqle) {
            	setMessage(sqle);
              } // endtry/catch
      	} //endif
      	
      	// Paralelni studij iz posljednjeg upisnog lista na smjeru
      	upitParalelniStudij = 
      		"SELECT upisGodine.paralelniStudij " +
            "FROM upisGodine, upGodSmjer " +
            "WHERE upisGodine.sifupGod = upGodSmjer.sifUpGod " +
            " AND upisGodine.sifVU = upGodSmjer.sifVU" +
            " AND upisGodine.JMBAG = " + diplStud.JMBAG.getQuotedFormatted() +
            " AND upisGodine.sifVU = " + diplStud.sifVU.getQuotedFormatted() +
            " AND dioSmjer (" + diplStud.sifSmjer.getQuotedFormatted() +
            ", upGodSmjer.sifSmjer, upGodSmjer.sifVU" + ") = 1" +
            " AND NOT EXISTS (SELECT * " +
            " FROM upisGodine ug " +
            " WHERE ug.sifPrethUpGod = upisGodine.sifUpGod)" +
            " AND NOT EXISTS (SELECT * FROM studstudijvu" +
            " WHERE JMBAG = upisgodine.JMBAG" +
            " AND sifVU = upisGodine.sifVU" +
            " AND paralelniStudij = upisGodine.paralelniStudij" +
            " AND razlogPrestanakPrava IS NOT NULL)";

      	// Unlike the other lookups, the parallel-study value is queried on every JMBAG entry. The
      	// query keeps the enrolment record that no other record names as its predecessor and skips
      	// studies whose rights ended.
      	try {
            // A separate field receives the result so that an empty result can be detected without
            // clearing the value already in the wrapper.
            CharField paralelniStudij = new CharField();

            DbStatement.executeSelectIntoAndRelease( upitParalelniStudij, new WrapperField[]{paralelniStudij});

            // When no matching enrolment record is found, a message is shown and
            // diplStud.paralelniStudij keeps its previous value.
            if ( paralelniStudij.isNull() ){
                setMessage( "Nije moguće pronaći upisni list studenta na navedenom smjeru." );
            }
            else {
                diplStud.paralelniStudij.setValue(
                        paralelniStudij.getFormatted() );
            }
            wrapperToForm();
      	} catch (SQLException sqle) {
              setMessage(sqle);
        } // endtry/catch
      	
      	// The subject is filled last, after the parallel-study lookup, and only when empty.
      	if (diplStud.sifPred.isNull()) {
      	   	upitPredmet =  
      	   		"SELECT sifPred " +
      			"FROM diplStudIzborPred " +
      			"WHERE " +
      			"JMBAG = " + diplStud.JMBAG.getQuotedFormatted() +
      			" AND sifVU = " + diplStud.sifVU.getQuotedFormatted() +
      			" AND sifSmjer = " + diplStud.sifSmjer.getQuotedFormatted() +
      			" AND predVazi = 'D';";   
      	   	try {
      	        DbStatement.executeSelectIntoAndRelease( upitPredmet, new WrapperField[]{ diplStud.sifPred} );
      	        wrapperToForm();
      	     } catch (SQLException sqle) {
     	           setMessage(sqle);
      	     } // endtry/catch    		
      	} 
      }
      // After a subject code is entered, the student's standing in that subject is checked and
      // reported.
      if (isFocusedField("F.sifPred") && !diplStud.sifPred.isNull()) {
    	  provjeraStatusa();
      }
  } // endmethod afterFieldInput()
      
  /** 
   * Provjerava status predmeta za studenta i prikazuje
   * odgovarajuću poruku.
   */ 
  private void provjeraStatusa() {
	  // The stored procedure returns one integer into status; only -1, 0 and 1 produce a message.
	  IntegerField status = new IntegerField();

	  // status:
	  // -1 = student nije upisao predmet
	  //  0 = student je oslobođen polaganja ispita iz predmeta
	  //  1 = student ima upisan predmet, ali ga nije položio

	  String poruka = "";
	  // The subject code is passed as an unquoted integer while JMBAG is passed quoted.
	  String sSql = "EXECUTE PROCEDURE " +
	           "checkDiplStudIzborPredUpisniNaUpList("+ 
	           diplStud.JMBAG.getQuotedFormatted() + ", "+
	          diplStud.sifPred.getInteger() +
	          ");";
	  try {
	      DbStatement.executeSelectIntoAndRelease(sSql, new WrapperField[]{status}); 
	      // For example status 0 with subject 1234 named Matematika builds a message saying the
	      // student is exempt from the exam in "1234 Matematika".
	      switch (status.getIntValue()) {
	          case  -1: 
		      poruka = "Predmet " + diplStud.sifPred.getIntValue() + " " +
		          diplStud.predZaDiplStud.nazPred.getString() +
		          "\n student nije upisao.\n";
		      break; 
		  case  0:
		      poruka = "\nStudent je oslobođen polaganja ispita iz predmeta\n" +
                   diplStud.sifPred.getIntValue() + " " +
                   diplStud.predZaDiplStud.nazPred.getString();
                break;
	      case 1:
		      poruka = "\nStudent ima upisan predmet \n" +
		        diplStud.sifPred.getIntValue() + " " +
		          diplStud.predZaDiplStud.nazPred.getString() +
		          "\n ali ga nije položio.";
		      break;
	      // Any other status leaves poruka empty, so no dialog appears.
	      default:
		      break;
	      }
	      // The dialog only informs; the entered subject is kept whatever the status.
	      if (!poruka.equals("")) {
	    	  MessageDialog.information(poruka);
	      }
	  }
	  catch (SQLException e) { 
	      setMessage(e);
	  }
  } // endmethod provjeraStatusa()
  
  /**
   * Provjerava je li student obavio sve nastavne obaveze na smjeru
   * i traži potvrdu za nastavak ako nije.
   */
  @Override
  public boolean afterInsertPreCommit() {
	  
	  // Returning false stops the insert before commit; true lets it proceed.
	  DbCursor dbc = new DbCursor();
	  CharField upozorenje = new CharField();
	  String tekstUpozorenja = "Student nije obavio sve nastavne obaveze:";
	  int brojNeobavljenih = 0;

		try {
		  // Overwrites diplStud.paralelniStudij with the value from studZaDiplStud for this
		  // student, institution and study before the checks run; the values come from the wrapper
		  // fields bound to F.JMBAG, F.sifVU and F.sifSmjer.
		  DbStatement.executeSelectIntoAndRelease(
					"SELECT DISTINCT paralelniStudij  " +
		  			"FROM studZaDiplStud " +
		  			"WHERE studZaDiplStud.JMBAG = " + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
		  			"  AND studZaDiplStud.sifVU = " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
		  			"  AND studZaDiplStud.sifSmjer = " + getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted(), 
					new WrapperField[] { diplStud.paralelniStudij }
				);
		  
			// The procedure returns one row per unfinished obligation, each row's text going into
			// upozorenje.
			dbc.openAndRelease("EXECUTE PROCEDURE obavioSveNaSmjeru(" + 
					getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " +
					getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()  + ", " +
					getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted()  +
					", 1)", new WrapperField[] { upozorenje } );
		
			// With zero rows the student has met all obligations and no confirmation is asked.
			brojNeobavljenih = dbc.getRowCount();
			if (brojNeobavljenih != 0) {
				// Each fetched row appends a line; for two rows "A" and "B" the text becomes the
				// header followed by "\n   - A" and "\n   - B".
				dbc.fetchFirst();
				do {
					tekstUpozorenja += "\n   - " + upozorenje.getFormatted();
				} while (dbc.fetchNext());
			}
		} catch (SQLException e) {
			// Any SQL error aborts the insert after showing the message.
			setMessage(e);
			return false;
		}
		
		if (brojNeobavljenih != 0) {
			if (!MessageDialog.askConfirm(this, 
					tekstUpozorenja + "\nŽelite li nastaviti?", "Upozorenje")) {
				
				// Declining the confirmation stops the insert; accepting continues to the commit.
				return false;
			}
		}
		
		return true;
	}
  
  /**
   * Asks the database whether task numbers are generated for this institution and study (document
   * type 12) and records the answer in generirajRbrZadatak for afterInsertCheck.
   */
  private void enableRbrZadatak() {
	  
	  CharField genBrojDiplZavIspit = new CharField();
	  // The procedure answers with a single character; 'D' means the number is generated.
	  String upit = "EXECUTE PROCEDURE trebaGenBrojVrDokumSmjer (" + diplStud.sifVU.getQuotedFormatted() + ","
		+ diplStud.sifSmjer.getQuotedFormatted() + ", 12)";
	  try {
		// Treba li generirati redni broj zadatka ('D')
		DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{
		 genBrojDiplZavIspit
	     });
	  } catch (SQLException e) {
		setMessage(e);
		// On an SQL error the method returns before changing the flag or any field's focus, so the
		// previous state stays in force.
		return;
	  }
	  
	  // Subject focus is re-enabled first so that a value disabled by an earlier call does not
	  // persist when the institution changes.
	  setFocusEnabled("F.sifPred", true);
	  if (genBrojDiplZavIspit.getString().equals("D")) {

		  generirajRbrZadatak = true;
		  // When the number is generated, the task-number field cannot be focused, since
		  // afterInsertCheck overwrites it.
		  setFocusEnabled("F.rbrDiplZadatak", false);
		  
		  // For institution code 36 the subject field is also made unfocusable when numbers are
		  // generated.
		  if (diplStud.sifVU.getIntValue() == 36) {
			  setFocusEnabled("F.sifPred", false);
		  }
		  
	  } else {
		  // Any answer other than 'D' leaves the task number to the user, so the field is made
		  // focusable again.
		  generirajRbrZadatak = false;
		  setFocusEnabled("F.rbrDiplZadatak", true);
	  }	    
  }

  /**
   * Generira redni broj zadatka ako je potrebno.
   */
  @Override
  public boolean afterInsertCheck() {
	  
	  // Only when enableRbrZadatak last found generation enabled does this call the generating
	  // procedure with the same institution, study and document type 12.
	  if (generirajRbrZadatak) {
		  
		  IntegerField intRbrDiplZadatak = new IntegerField();
		  
		  try {
			// rbrDiplZadatak
			DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojVrDokumSmjer ("
					+ diplStud.sifVU.getQuotedFormatted() + 
					" , " + diplStud.sifSmjer.getQuotedFormatted() 
				    + ", 12)", new WrapperField[]{intRbrDiplZadatak});
			// The generated integer is stored through its string form; for example 57 becomes "57"
			// in rbrDiplZadatak.
			diplStud.rbrDiplZadatak.setValue(Integer.toString(intRbrDiplZadatak.getIntValue()));
		} catch (SQLException e) {
			setMessage(e);
			// A failed generation returns false so the insert does not go ahead without a task
			// number.
			return false;
		}

	  }
	  
	  // Without generation the user-entered task number is kept unchanged.
	  return true;
  }
    
} // endclass DiplStudForm
