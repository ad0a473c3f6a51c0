/*
 * Backs a single-record form for tuition headers, each keyed by institution, academic year and
 * study, with the institution's and study level's names pulled in through nested rows. The
 * constructor builds the wrapper first, then binds the fields, then registers the form.
 * beforeQuery and beforeInsert prefill the institution from Globals.temUstanova. confirmInsert
 * commits a new header and then hands focus to the "skolarinaVUTempLista" grid. The lock flag is
 * handled in afterFieldUpdate, which compares it with old_zakljucan, saved by beforeUpdateCheck,
 * and writes the change to zakljucavanje in a transaction of its own.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.SkolarinaVUGlavaWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *
 * Forma za prikaz i ažuriranje zaglavlja evidencije o iznosima školarina na visokim učilištima po studijima koji se pohađaju.
 *
 * SkolarinaVUGlavaForm
 *
 */
public class SkolarinaVUGlavaForm extends FreeForm {

  protected SkolarinaVUGlavaWrapper skolarinaVUGlava;
  /**
   * Holds the lock flag as it was when beforeUpdateCheck ran; afterFieldUpdate compares against it
   * to detect a change from "D" to "N" and to restore the flag when the user backs out.
   */
  private WrapperField old_zakljucan = new CharField();

  public SkolarinaVUGlavaForm(FormFrame frame) {
    super(frame);

    // The wrapper must exist before setDefaultFormFields runs, because every field there is bound
    // to a member of skolarinaVUGlava.
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  /**
   * Metoda postavlja wrapper i parametre koji se tiču prikaza slogova kontejnera ugniježdenih do razine istog sloga po kojem je kreirana ova kontejnerska forma.
   */
  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // The attached paths make the generic institution and the study level available, and the
    // fields bound to orgJed.genOrgJed.nazOrgJed and smjer.razStudij.nazRazStudij read through
    // them.
    rwec.setAttachPattern("/skolarinaVUGlava/orgJed/genOrgJed|/skolarinaVUGlava/smjer/razStudij");
    setWrapper(skolarinaVUGlava = new SkolarinaVUGlavaWrapper( rwec ));    

    // Rows sort by institution ascending, then year descending so the newest year comes first,
    // then study ascending.
    wrapper.setOrderBy(new WrapperField[] {skolarinaVUGlava.sifVU, skolarinaVUGlava.akGodina, skolarinaVUGlava.sifSmjer}, new String[] {"ASC","DESC","ASC"});    
  }

  /**
   * Metoda kreira komponente za unos podataka i povezuje ih polja u wrapperu.
   */
  public void setDefaultFormFields() {

	FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište","",4,this);
	addFormField(sifVUFF, skolarinaVUGlava.sifVU);
	sifVUFF.setDefaultToolTip("Šifra");

	FormField nazVUFF = new TextFormField("F.nazVU","","",28,this);
	addFormField(nazVUFF, skolarinaVUGlava.orgJed.nazOrgJed);
    nazVUFF.setDefaultToolTip("Naziv");
    nazVUFF.setUserDefinedReportLongName("Naziv VU");
    
    FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 16,this);
    addFormField(orgJedNazGenOrgJedFF,skolarinaVUGlava.orgJed.genOrgJed.nazOrgJed);
    orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
    orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
    
    simpleLayoutAddNewline();
    
    FormField akGodinaFF = new TextFormField("F.akGodina","Akademska godina","",4,this);
    addFormField(akGodinaFF,skolarinaVUGlava.akGodina);

    FormField akGodina2FF = new TextFormField("F.akGodina2","/","",4,this);
    addFormField(akGodina2FF,skolarinaVUGlava.akGodina2);
    akGodina2FF.setUserDefinedReportLongName("");

    simpleLayoutAddSpaces(20);

    // The flag is stored as "D" or "N" and shown as "Da" or "Ne"; both combo variants below
    // default to "N".
    String[] values = { "D","N" };
    String[] displayValues = { "Da","Ne" };
    
    ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
    
    FormField oznZakljucanFF;
    // GUI version 1 gets a plain combo; any other version also gets icons, given in the same order
    // as the values, so "D" gets the accept icon.
    if (GUIApplicationContext.getGuiVersion()==1) {
      oznZakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznZakljucan","Školarine zaključane","",2,values,displayValues,"N",false,this);
    } else {
      oznZakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznZakljucan","Školarine zaključane","",2,values,displayValues, new Icon[] { yesIcon, noIcon },"N",false,false,this);
    }
    
    addFormField(oznZakljucanFF, skolarinaVUGlava.oznZakljucan);
    // The flag cannot be edited through update mode.
    oznZakljucanFF.setUpdateEnabled(false);
    oznZakljucanFF.setUserDefinedReportLongName("Zaključan?");

    simpleLayoutAddNewline();
    
    FormField sifSmjerFF = new TextFormField("F.sifSmjer","Studij","",4,this);
    addFormField(sifSmjerFF,skolarinaVUGlava.sifSmjer);
    sifSmjerFF.setDefaultToolTip("Šifra");
    sifSmjerFF.setUserDefinedReportLongName("Šifra smjera");
    
    FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer","","",20,this);
    addFormField(smjerNazSmjerFF,skolarinaVUGlava.smjer.nazSmjer);
    smjerNazSmjerFF.setDefaultToolTip("Naziv");

    FormField sifRazStudijFF = new TextFormField("F.sifRazStudij","Razina studija","",2,this);
    addFormField(sifRazStudijFF,skolarinaVUGlava.smjer.sifRazStudij);
    sifRazStudijFF.setDefaultToolTip("Šifra razine studija");

    FormField nazRazStudijFF = new TextFormField( "F.nazRazStudij", "", "", 13, this );
    addFormField( nazRazStudijFF, skolarinaVUGlava.smjer.razStudij.nazRazStudij );
    nazRazStudijFF.setDefaultToolTip("Naziv razine studija");

  }

  /**
   * Metoda potrebna zbog bržeg ispunjavanja nekih polja kod querya.
   */
  @Override
  public void beforeQuery() {

    // Fills the current institution's code and names before a query, so the criteria start at that
    // institution; wrapperToForm then pushes the values to the screen and focus moves to the year.
    setValue(getFormField("F.sifVU"),Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazVU"),Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.orgJedNazGenOrgJed"),Globals.temUstanova.genOrgJed.nazOrgJed);

	wrapperToForm();

    moveFocus(getFormField("F.akGodina"));

  }

  /**
   * Metoda osigurava inicijalni unos šifre te naziva visokog učilišta iz tekuće ustanove, kao i akademske godine postavljajući je na godinu
   * nakon aktualne akademske godine za to učilište.
   */
  @Override
  public void beforeInsert() {

	// The check on the orgJed node is off while the institution fields are filled from code, and
	// it is enabled again once focus has moved.
	disableCheckAreaNode("/skolarinaVUGlava/orgJed");

	setValue(getFormField("F.sifVU"),Globals.temUstanova.sifOrgJed);
    setValue(getFormField("F.nazVU"),Globals.temUstanova.nazOrgJed);
    setValue(getFormField("F.orgJedNazGenOrgJed"),Globals.temUstanova.genOrgJed.nazOrgJed);

    // The new header defaults to the year after the institution's current academic year; if
    // getAktAkGodina returns 2023, akGodina becomes 2024 and akGodina2 becomes 2025.
    int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue()) + 1;
    setValue(getFormField("F.akGodina"),godina);
    setValue(getFormField("F.akGodina2"),godina+1);
    wrapperToForm();

    moveFocus(getFormField("F.sifSmjer"));
    enableCheckAreaNode("/skolarinaVUGlava/orgJed");

  }

  /**
   * Metoda provjerava ispravnost unesene akademske godine.
   *
   * @return TRUE - ako je akademska godina u zadanom skupu vrijednosti, a FALSE ako nije.
   */
  @Override
  public boolean afterInsertCheck() {

    // The accepted range is 1970 to 2050 inclusive, so 1969 is refused and 2050 passes; a refusal
    // shows an alert and returns false.
    if ((skolarinaVUGlava.akGodina.getIntValue() < 1970) || (skolarinaVUGlava.akGodina.getIntValue() > 2050)) {
  	  setMessage("Vrijednost akademske godine mora biti iz intervala \n1970 i 2050",Message.ALERT);
  	  return false;
    } else {
      return true;      
    }    

  }

  /**
   * Postavlja akademsku godinu +1 u ovisnosti o akademskoj godini.
   */
  public void afterFieldInput() {

    // The second year is derived only while the first-year field has focus and holds a value;
    // entering 2024 sets akGodina2 to 2025.
    if (isFocusedField("F.akGodina") && !skolarinaVUGlava.akGodina.isNull()) setValue(getFormField("F.akGodina2"),skolarinaVUGlava.akGodina.getIntValue()+1);

	wrapperToForm();
  }
  
  @Override
  protected boolean isActionPermittedRoot(String action) {
    // Delete is refused when the cursor has no rows, and update is always refused; any other
    // action falls through to the parent's rule.
    if (action.equals("Obriši (F3)") && getDbCursor().getRowCount()==0) return false;
    
    if (action.equals("Izmijeni (F9)")) return false; 
    
    return super.isActionPermittedRoot(action);
  }  
  
  @Override
  public void confirmInsert(boolean byUser) {
    // If the check fails, nothing else happens. If the pre-commit step fails,
    // afterInsertPreCommitFailed runs and nothing is committed.
    boolean insertSuccess = defaultAfterInsertCheck();
    
    if (insertSuccess) {
      if (defaultAfterInsertPreCommit()) {          
            
        try {
          // On an SQL error the form shows the message, refocuses and restores the cursor, then
          // returns without touching navigation or state.
          commitWork();        
          
        } catch (SQLException sqle) {
          setMessage( sqle );
          focusToFirstField();
          frame.setDefaultCursor();
          return;
        }       
        
        // After a commit the form shows exactly one record: position 1 of 1.
        counter.setPos( 1 );
        counter.setMax( 1 );
        setNavigation( 1, 1 );          
        fsa.setState( 1 );

        setMessage("Zapis je upisan u tablicu.");
        maskForView();
        refresh();
        // Copies the form values into the QBE strings and saves them on the wrapper before the
        // post-commit step runs.
        formToQbeStrings();
        wrapper.saveMFQbeStrings();
        frame.permitClosing();
        fireFormEvent(1,1202,-2); 
        focusToFirstField();
        
        defaultAfterInsertPostCommit();              
        
      } else {
        afterInsertPreCommitFailed();
      }
    }
    
    
  }  
    
  /**
   * Nakon unosa prebacuje fokus u kontejnersku formu od razine ispod.
   */
  @Override
  public void afterInsertPostCommit() {
	SmallintField cnt = new SmallintField();
	try {
	  // Counts the rows in _skolarinaVUTemp; if any exist, the grid is switched to edit mode and
	  // focus goes to its amount field. An SQL error only shows a message.
	  DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM _skolarinaVUTemp",new WrapperField[] {cnt});
	} catch (SQLException e) {
	  setMessage(e);
	  return;
	}

	if (cnt.getIntValue() > 0) {
	  frame.getForm("skolarinaVUTempLista").executeAction("Izmijeni (F9)");
	  moveFocus(((GridForm)frame.getForm("skolarinaVUTempLista")).getFormField("F.iznosSkolarina"));
	}

  }

  /**
   * Prije brisanja zaglavlja potrebno je provjeriti ako postoje zapisi o iznosima školarina.
   *
   * @return TRUE - ako se može obrisati, a FALSE ako ne može.
   */
  @Override
  protected boolean beforeDeleteCheck() {

	// Counts the tuition amounts stored for the same institution, study and year as the header
	// being deleted.
	String upit = "SELECT COUNT(*) FROM skolarinaVU WHERE sifVU = " + skolarinaVUGlava.sifVU.getQuotedFormatted() +
				  " AND sifSmjer = " + skolarinaVUGlava.sifSmjer.getQuotedFormatted() +
				  " AND akGodina = " + skolarinaVUGlava.akGodina.getQuotedFormatted();
	
	IntegerField count = new IntegerField();
	
	  try {
	    DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {count});
	    
	    // With no amounts, deletion goes ahead without asking; otherwise the user must confirm
	    // that all the amounts will go too. An SQL error blocks the deletion.
	    if (count.getIntValue()<=0) {
	      return true;
	    } else {
	      if (MessageDialog.askConfirm(this,"Izbrisat će se svi iznosi školarina za prikazani smjer na visokom učilištu za tu akademsku godinu !!! \n" +
	      		                      "Želite li nastaviti s brisanjem ? ","Potvrda brisanja")) {
	        return true;
	      } else {
            return false;
	      }  
	    }
	  } catch (SQLException e) {
        setMessage(e);
        return false;
	  }
  }

  /**
   * Nakon promjene oznake zaključanosti provjerava smiju li se školarine zaključati odnosno otključati
   * te upisuje novu oznaku u tablicu zaključavanja.
   */
  @Override
  public void afterFieldUpdate() {    

    // All of the logic below, including the write to zakljucavanje, runs only when the lock flag
    // field has focus.
    if (isFocusedField("F.oznZakljucan"))
    {
      // Locking needs a zakljucavanje row with sifVrZakljucavanje 6 for this institution and year.
      // With none, the flag reverts to "N" and execution continues, so the update below writes
      // "N".
      if (skolarinaVUGlava.oznZakljucan.getValue().equals("D"))
      {
        String upit =
          "SELECT COUNT(*) FROM zakljucavanje " +
          "   WHERE zakljucavanje.sifOrgJed = "+ skolarinaVUGlava.sifVU.getQuotedFormatted() +
          "     AND zakljucavanje.akGodina  = " + skolarinaVUGlava.akGodina.getQuotedFormatted() +
          "     AND zakljucavanje.sifVrZakljucavanje = 6 ";
        WrapperField[] wf_cnt = new WrapperField[1]; wf_cnt[0] = new SmallintField();

        try {
		  DbStatement.executeSelectIntoAndRelease(upit, wf_cnt);

		  if (wf_cnt[0].getIntValue()==0)
	        {
		      setMessage("Školarine ne mogu biti zaključane jer nisu\ndefinirane sve školarine na visokom učilištu.\n",Message.ALERT);
			  skolarinaVUGlava.oznZakljucan.setValue("N");
			  moveFocus(getFormField("F.oznZakljucan"));
			  wrapperToForm();
	        }
	    } catch (SQLException e) {
		  setMessage(e);
		  moveFocus(getFormField("F.oznZakljucan"));
		  return;
		}
	  }

	  // Unlocking is detected from the saved value. Declining either confirmation restores the old
	  // flag and returns before anything is written.
	  if (skolarinaVUGlava.oznZakljucan.getValue().equals("N") && old_zakljucan.getValue().equals("D"))
	  {
		try {
		  IntegerField broj = new IntegerField();
		  // The first warning appears only when the current login user has at least one
		  // cpOsobaFunkcija row with sifFunkcijaUISVU 0. An SQL error here also restores the old
		  // flag.
		  DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM cpOsobaFunkcija, rtOrgJed WHERE sifFunkcijaUISVU = 0 AND cpOsobaFunkcija.oznOsoba = rtOrgJed.oznOsoba AND rtOrgJed.login_name = USER",new WrapperField[] {broj});
		  if (broj.getIntValue()>0)
		  {
		    if (!MessageDialog.askConfirm(this,"Otključavanje školarina treba poduzeti samo uz pisani zahtjev korisnika.\n" +
		    		                          "Jeste li sigurni da želite nastaviti?","Upozorenje"))
		    {
		      skolarinaVUGlava.oznZakljucan.setValue(old_zakljucan.getValue()); 
		      return;
		    }  	
		  } 
		} catch (SQLException e) {
		  setMessage(e);
		  skolarinaVUGlava.oznZakljucan.setValue(old_zakljucan.getValue());
		  return;
		}	

		try {
		  IntegerField broj = new IntegerField();
		  // The second warning appears when isKoordinator returns a positive value for the current
		  // institution. For year 2024 it names records for 2024/2025.
		  DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE isKoordinator("+Globals.temUstanova.sifOrgJed.getIntValue()+")",new WrapperField[] {broj});
		  if (broj.getIntValue()>0)
		  {
		    int akgodina = getFormField("F.akGodina").getWrapperField().getIntValue();
		    if (!MessageDialog.askConfirm(this,"Ako postoje aktivni (nestornirani) zapisi o školarinama studenata za " + akgodina + "/" + (akgodina + 1) + ",\n" +
				                               "nakon izmjene podataka o školarinama na visokom učilištu i ponovnog zaključavanja školarina\n" +
  		    		                           "bit će potrebno ručno ažurirati te zapise u prozoru Upis godine -> Evidencija školarine." +
				                               "\n\nŽelite li nastaviti s izmjenom?","Upozorenje - otključavanje školarina"))
		    {
		      skolarinaVUGlava.oznZakljucan.setValue(old_zakljucan.getValue()); 
		      return;
		    }
		  }			  
		} catch (SQLException e) {
	      setMessage(e);
	      return;
	    }
	  }

	  // upis u tablicu zaključavanja
	  String upd =
		  "UPDATE zakljucavanje " +
		  "   SET oznZakljucan = " + skolarinaVUGlava.oznZakljucan.getQuotedFormatted() +
		  "   WHERE zakljucavanje.sifOrgJed = "+ skolarinaVUGlava.sifVU.getQuotedFormatted() +
          "     AND zakljucavanje.akGodina = "   + skolarinaVUGlava.akGodina.getQuotedFormatted() +
	      "     AND zakljucavanje.sifVrZakljucavanje = 6 ";

	  try {
		// Pending work is rolled back so that the flag update alone is committed in the
		// SKOLAR_ZAKLJ transaction; afterwards SKOLAR is reopened, so the form always ends up
		// inside a transaction.
		rollbackWork();
	    beginWork("SKOLAR_ZAKLJ");
	    DbStatement.executeUpdateAndRelease(upd);
	    commitWork();
	    beginWork("SKOLAR");
	  } catch (SQLException e) {
		setMessage(e);
		moveFocus(getFormField("F.oznZakljucan"));
		try {
		  // On failure the form rolls back and reopens SKOLAR; a second error is only reported.
		  rollbackWork();
		  beginWork("SKOLAR");
		} catch (SQLException e1) {
		  setMessage(e1);
		}
		return;
	  }

    }

    // Refreshes the display after any field update, not just after a change to the flag.
    wrapperToForm();
  }
  
  public boolean beforeUpdateCheck() {
    // Saves the flag before editing starts so that afterFieldUpdate can compare against it; the
    // check itself always allows the update.
    old_zakljucan.setValue(skolarinaVUGlava.oznZakljucan.getValue());
    
    return true;
  }

}
