/*
 * Drives a free-layout form over one ZavrsetakStudijStudWrapper row. The constructor builds the
 * wrapper and binds each form field to one of its columns; the framework hooks (beforeQuery,
 * beforeInsert, afterFieldInput, afterInsertCheck and the commit hooks) then fill defaults and
 * call database procedures. When JMBAG, sifVU and paralelniStudij are all set and one of them
 * differs from its wf_ snapshot, the form offers the dates and total grade, reads the document
 * type, and lets enableBrDokum decide whether brDokum is generated. That decision is kept in
 * generirajBrDokum for afterInsertCheck, and glavniStudij carries a flag from the pre-commit hook
 * to afterInsertPostCommit, which may record a change of the student's main study or pass the
 * choice to the frame.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.ZavrsetakStudijStudMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.ZavrsetakStudijStudWrapper;

import java.sql.SQLException;

/**
 * Form of student's end of study information.
 */
public class ZavrsetakStudijStudForm extends FreeForm {

	/**
	 * Typed handle on the bound row; paths such as studStudijVU.studVU.orgJed reach joined data
	 * attached by setDefaultWrapper.
	 */
	protected ZavrsetakStudijStudWrapper zavrsetakStudijStud;
	// Field used in afterInsertPreCommit() and afterInsertPostCommit()
	private boolean glavniStudij = false;
	
	// Wrapper fields holding previous values, used to detect changes
	private WrapperField wf_sifVU= new IntegerField();
	/**
	 * The snapshots are refreshed in beforeInsert and after each key-field exit. Comparing against
	 * them makes the offer block in afterFieldInput run only when JMBAG, sifVU or paralelniStudij
	 * has really changed, not on every focus exit.
	 */
	private WrapperField wf_JMBAG= new CharField();
	private WrapperField wf_paralelniStudij= new CharField();
	/**
	 * Snapshot of ukOcjenaStudij taken in beforeInsert and beforeUpdate. The ECTS check is not
	 * followed by a refresh, so leaving the grade field again with a changed grade repeats the
	 * vratiECTSOcjenu call.
	 */
	private WrapperField wf_ukOcjenaStudij= new DecimalField();
	
	int intIzgledDokumenata = 2;
	
	// If this TRUE then brDokum is not editable and system will generate it automatically
	private boolean generirajBrDokum = false;

	public ZavrsetakStudijStudForm(FormFrame frame) {
	   super(frame);

	   // The wrapper has to exist before setDefaultFormFields, which reads zavrsetakStudijStud's
	   // columns, and both run before addToForm.
	   setDefaultWrapper();
	   setDefaultFormFields();
	   addToForm();
	}
	
	public void setDefaultWrapper() {
	  // Lists the joined paths to load with the row, separated by "|". Fields below read cumLaude
	  // names and genOrgJed.nazOrgJed through these joins.
	  RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
	  rwec.setAttachPattern(
	    "/zavrsetakStudijStud/cumLaude|"+
	    "/zavrsetakStudijStud/studStudijVU/studVU/orgJed/nadOrgJed|"+
	    "/zavrsetakStudijStud/studStudijVU/studVU/orgJed/genOrgJed|"+
	    "/zavrsetakStudijStud/studStudijVU/studVU/orgJed/mjesto|"+
	    "/zavrsetakStudijStud/studStudijVU/studVU/stud/mjesto/drzava"
	  );
	  // Assigning inside the call keeps the typed field and the base form's wrapper on the same
	  // object.
	  setWrapper(zavrsetakStudijStud = new ZavrsetakStudijStudWrapper(rwec));
	  zavrsetakStudijStud.setDefaultOrderBy();    
	}
	
	public void setDefaultFormFields() {
	  // Fields are laid out in the order they are added, and simpleLayoutAddNewline starts a new
	  // row. The first argument is the key later passed to getFormField, setFocusEnabled and
	  // isFocusedField.
	  FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 5, this);
	  sifVUFF.setDefaultToolTip("\u0160ifra visokog u\u010dili\u0161ta");
	  addFormField(sifVUFF, zavrsetakStudijStud.sifVU);
	  
	  FormField nazVUFF = new TextFormField("F.nazVU", "", "", 38, this);
	  nazVUFF.setDefaultToolTip("Naziv visokog u\u010dili\u0161ta");
	  // Name fields bind to joined columns, not to the row's own columns, so they show data loaded
	  // through the attach pattern.
	  addFormField(nazVUFF, zavrsetakStudijStud.studStudijVU.studVU.orgJed.nazOrgJed);
	  nazVUFF.setUserDefinedReportLongName("Naziv VU");

	  FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 28, this);
	  addFormField(orgJedNazGenOrgJedFF, zavrsetakStudijStud.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
	  orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
	  orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");
	  orgJedNazGenOrgJedFF.setUserDefinedReportShortName("nazGenOrgJed");

	  simpleLayoutAddNewline();
	  
	  FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
	  addFormField(JMBAGFF, zavrsetakStudijStud.JMBAG);
	  
	  FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
	  addFormField(imeStudFF, zavrsetakStudijStud.studStudijVU.studVU.stud.imeStud);
	  imeStudFF.setDefaultToolTip("Ime");

	  FormField prezStudFF = new TextFormField("F.prezStud", "", "", 19, this);
	  addFormField(prezStudFF, zavrsetakStudijStud.studStudijVU.studVU.stud.prezStud);
	  prezStudFF.setDefaultToolTip("Prezime");
	  
	  // realValues and displayValues are parallel arrays, so position 0 pairs "Muški" with "M".
	  String[] displayValues = {"Mu\u0161ki", "\u017denski"};
	  String[] realValues = {"M", "\u017d"};

	  FormField spolFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.spol", "Spol", "", 3, 
	      realValues, displayValues, null, false, this);
	  addFormField(spolFF, zavrsetakStudijStud.studStudijVU.studVU.stud.spol);
	  spolFF.setUserDefinedReportLongName("Spol");

	  // "N" is passed below as the default and shown as "Ne". The digits are the same codes that
	  // afterInsertPostCommit turns into ordinal wording.
	  String[] values2 = {"N", "1", "2", "3", "4", "5"};
	  String[] displayValues2 = {"Ne", "Prvi", "Drugi", "Tre\u0107i", "\u010cetvrti", "Peti"};

	  FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", 
	      "Paralelan studij", "", 4, values2, displayValues2, "N", false, this);
	  addFormField(paralelniStudijFF, zavrsetakStudijStud.paralelniStudij);

	  simpleLayoutAddNewline();
	  
	  FormField datZavrsetakStudijFF = new TextFormField("F.datZavrsetakStudij", "Datum zavr\u0161etka studija", "", 7, this);
	  addFormField(datZavrsetakStudijFF, zavrsetakStudijStud.datZavrsetakStudij);
	  datZavrsetakStudijFF.setUserDefinedReportLongName("Datum zavr\u0161etka studija");

      simpleLayoutAddSpaces(-1);
	  
	  FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "", 7, this);
	  addFormField(datPravaDoFF, zavrsetakStudijStud.datPravaDo);
	  datPravaDoFF.setUserDefinedReportLongName("Studentska prava na studiju do");

	  simpleLayoutAddSpaces(3);

	  // "1" is passed as the default. Only this field supplies the extra hint text.
	  String[] valuesKZ = {"1", "2", "3", "4"};
	  String[] displayValuesKZ = {"Do 100%", "Od 100% do 150%", "Od 150% do 200%", "Preko 200%"};

	  FormField kategorijaZavrsnostFF = ComboBoxFormFieldFactory.createComboBoxFormField(
	      "F.kategorijaZavrsnost", "Vrijeme studiranja", "trajanja studija", 8, valuesKZ, 
	      displayValuesKZ, "1", false, this);
	  addFormField(kategorijaZavrsnostFF, zavrsetakStudijStud.kategorijaZavrsnost);
	  kategorijaZavrsnostFF.setUserDefinedReportLongName("Vrijeme studiranja");

	  simpleLayoutAddNewline();
	  
	 FormField ukOcjenaStudijFF = new TextFormField("F.ukOcjenaStudij", "Ukupna ocjena studija", "", 5, this);
	  addFormField(ukOcjenaStudijFF, zavrsetakStudijStud.ukOcjenaStudij);
	  ukOcjenaStudijFF.setUserDefinedReportLongName("Ukupna ocjena studija");

	  // Only codes 14 and 15 are offered. Input and update are disabled because
	  // getSifVrDokumZavrsetakStudij fills sifVrDokum from razStudij, and that code is then passed
	  // to the brDokum procedures.
	  String[] valuesVrDokum = {"14", "15"};
	  String[] displayValuesVrDokum = {"Svjedod\u017eba", "Diploma"};

	  FormField sifVrDokumFF = ComboBoxFormFieldFactory.createComboBoxFormField(
	      "F.sifVrDokum", "Vrsta dokumenta", "", 6, valuesVrDokum, displayValuesVrDokum, "14", false, this);
	  addFormField(sifVrDokumFF, zavrsetakStudijStud.sifVrDokum);
	  sifVrDokumFF.setUpdateEnabled(false);
	  sifVrDokumFF.setInputEnabled(false);
	  sifVrDokumFF.setUserDefinedReportLongName("Vrsta dokumenta");

	  FormField brDokumFF = new TextFormField("F.brDokum", "Broj dokumenta", "", 9, this);
	  addFormField(brDokumFF, zavrsetakStudijStud.brDokum);
	  brDokumFF.setUserDefinedReportLongName("Broj dokumenta");

	  FormField datDokumZavStudijFF = new TextFormField("F.datDokumZavStudij", "Datum dokumenta", "", 7, this);
	  // datDokumZavStudij is also prefilled from the completion date by afterFieldInsert and
	  // ponudiDatZavrsetakStudij.
	  addFormField(datDokumZavStudijFF, zavrsetakStudijStud.datDokumZavStudij, true);

	  simpleLayoutAddNewline();
	  
	  // oznCumLaude is the row's own column. The two name fields beside it come from the cumLaude
	  // join in the attach pattern.
	  FormField oznCumLaudeFF = new TextFormField("F.oznCumLaude", "Pohvala", "", 4, this);
	  addFormField(oznCumLaudeFF, zavrsetakStudijStud.oznCumLaude);
	  
	  FormField nazCumLaudeFF = new TextFormField("F.nazCumLaude", "", "", 20, this);
	  addFormField(nazCumLaudeFF, zavrsetakStudijStud.cumLaude.nazCumLaude);

	  FormField latNazCumLaudeFF = new TextFormField("F.latNazCumLaude", "", "", 20, this);
	  addFormField(latNazCumLaudeFF, zavrsetakStudijStud.cumLaude.latNazCumLaude);
	  
	}
	
	 /**
	  * Withholds the delete action, matched by its menu label, from any user without
	  * Globals.isDjelatnikCP. Every other action, and delete for those users, falls through to the
	  * base rule.
	  */
	 protected boolean isActionPermittedRoot(String action) {
	  	
	  if(action.equals("Obri\u0161i (F3)") && !Globals.isDjelatnikCP) return false;
	  return super.isActionPermittedRoot(action);	  	
	 }
	 
	 /**
	  * Prefills the form for query and, through beforeInsert, for insert. With no stored SIF_VU
	  * preference, the current institution from Globals.temUstanova is shown and focus goes to
	  * JMBAG. Otherwise the stored sifVU, JMBAG and paralelniStudij are loaded and their fields
	  * taken out of focus so the key stays fixed, and focus jumps to the completion date.
	  */
	 public void beforeQuery() {

	  // Get preferred value(s) from properties and set it on query form
	  String str = UserPropertyManager.getUserProperty(getPropertyName("SIF_VU"));
	  if ("".equals(str)) {
	    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
        // As after every wrapper change in this class, wrapperToForm pushes the values to the
        // screen.
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
	  } else {
	    // Integer.valueOf throws NumberFormatException if the stored preference is not numeric.
	    setValue(getFormField("F.sifVU"), Integer.valueOf(str));
	    str = UserPropertyManager.getUserProperty(getPropertyName("JMBAG"));
	    setValue(getFormField("F.JMBAG"), str);
	    str = UserPropertyManager.getUserProperty(getPropertyName("PARALELNI_STUDIJ"));
	    setValue(getFormField("F.paralelniStudij"), str);
	    setFocusEnabled("F.JMBAG", false);
	    setFocusEnabled("F.sifVU", false);
	    setFocusEnabled("F.paralelniStudij", false);
	    wrapperToForm();
	    moveFocus(getFormField("F.datZavrsetakStudij"));
	  }
	}

	/**
	 * Checks on the org-unit subtree are suspended while beforeQuery writes names into it, and
	 * re-enabled before returning.
	 */
	public void beforeInsert() {
	  disableCheckAreaNode("/zavrsetakStudijStud/studStudijVU/studVU/orgJed");
	  beforeQuery();
	  // Taken after beforeQuery, so the snapshot holds the prefilled key. With a stored key,
	  // afterFieldInput sees no change until one of the key fields is edited.
	  wf_ukOcjenaStudij.setValue(zavrsetakStudijStud.ukOcjenaStudij.getValue());
	  wf_sifVU.setValue(zavrsetakStudijStud.sifVU.getValue());
	  wf_JMBAG.setValue(zavrsetakStudijStud.JMBAG.getValue());
	  wf_paralelniStudij.setValue(zavrsetakStudijStud.paralelniStudij.getValue());
      enableCheckAreaNode("/zavrsetakStudijStud/studStudijVU/studVU/orgJed");
	}

	/**
	 * datPravaDo is locked on update and the grade snapshot is retaken for the ECTS check.
	 * enableBrDokum then decides again, for the loaded row, whether brDokum may be typed.
	 */
	public void beforeUpdate() {
	  setFocusEnabled("F.datPravaDo", false);
	  wf_ukOcjenaStudij.setValue(zavrsetakStudijStud.ukOcjenaStudij.getValue());
	  enableBrDokum();
	}

	/**
	 * Only isDjelatnikCP users are asked to confirm, and their answer decides the delete. Everyone
	 * else gets true, though isActionPermittedRoot already withholds delete from them.
	 */
	public boolean beforeDeleteCheck() {
    	if (Globals.isDjelatnikCP) return MessageDialog.askConfirm(this,
    		"Brisanje je dozvoljeno SAMO uz pisani zahtjev korisnika!\n\n"+
    	    "Brisanjem zapisa o zavr\u0161etku studija studenta obavit \u0107e se i sljede\u0107e:\n"+
    	    "- brisanje datuma i razloga ispisa iz Student na visokom u\u010dili\u0161tu (ako ti podaci postoje) i\n"+
    	    "- a\u017euriranje datuma do kad student ima prava na paralelnom studiju \u010diji zavr\u0161etak se bri\u0161e.\n\n"+
    	    "\u017delite li nastaviti?",
    	    "Potvrda brisanja zapisa o zavr\u0161etku studija");
    	return true;	
	}
	
	// Direct transfer from datum završetka studija to datuma izdavanja dokumenta
	protected final void afterFieldInsert() {
      // Copies the completion date into datDokumZavStudij only while the document date is empty,
      // so a date entered earlier is kept.
      if (isFocusedField("F.datZavrsetakStudij")) {
     	if ( !zavrsetakStudijStud.datZavrsetakStudij.isNull() && zavrsetakStudijStud.datDokumZavStudij.isNull()) {
     	 zavrsetakStudijStud.datDokumZavStudij.setValue(zavrsetakStudijStud.datZavrsetakStudij.getValue());
     	 wrapperToForm();  
     	}
      }
	}

	/**
	 * Dispatches on the field that had focus, and several blocks can run on one exit. For example,
	 * leaving JMBAG first offers a parallel study and then, with the whole key set, may refill the
	 * other defaults.
	 */
	protected final void afterFieldInput() {
	  if (isFocusedField("F.datZavrsetakStudij")) {
		// As with the document date in afterFieldInsert, datPravaDo takes the completion date only
		// while it is empty.
		if ( !zavrsetakStudijStud.datZavrsetakStudij.isNull() && zavrsetakStudijStud.datPravaDo.isNull()) {
		 zavrsetakStudijStud.datPravaDo.setValue(zavrsetakStudijStud.datZavrsetakStudij.getValue());
		 wrapperToForm();  
		}
	  }
	  // Poziva se DB funkcija za ponudu paralelnog studija	  
	  if (isFocusedField("F.JMBAG") || isFocusedField("F.sifVU" ) ) {
		  // ponudiParalelniStudij writes straight into paralelniStudij, so the next block already
		  // sees it set.
		  if ( !zavrsetakStudijStud.JMBAG.isNull() && !zavrsetakStudijStud.sifVU.isNull() ) ponudiParalelniStudij();
	  }
      if (isFocusedField("F.JMBAG") || isFocusedField("F.sifVU" ) || isFocusedField("F.paralelniStudij") ) {
         // Needs all three key fields non-null and at least one of them different from its wf_
         // snapshot. Example: the snapshot holds JMBAG A, sifVU 10 and paralelniStudij N; typing
         // JMBAG B makes the first equals test false, so defaults are offered again for the new
         // student.
         if ( !zavrsetakStudijStud.JMBAG.isNull() && !zavrsetakStudijStud.sifVU.isNull() && 
        	  !zavrsetakStudijStud.paralelniStudij.isNull() &&
             ( !zavrsetakStudijStud.JMBAG.getValue().equals(wf_JMBAG.getValue() ) ||
               !zavrsetakStudijStud.paralelniStudij.getValue().equals(wf_paralelniStudij.getValue() ) ||
               !zavrsetakStudijStud.sifVU.getValue().equals(wf_sifVU.getValue() )
             )
           )
           {	
           // Dates are offered only when empty, but the grade, the document type and the brDokum
           // decision are recomputed on every key change.
           if (zavrsetakStudijStud.datZavrsetakStudij.isNull() ) ponudiDatZavrsetakStudij();
           if (zavrsetakStudijStud.datPravaDo.isNull() ) ponudiDatPravaDo();
           ponudiUkOcjenaStudij();
           // sifVrDokum must be read before enableBrDokum, which passes it to
           // trebaGenBrojVrDokumStudStudijVU.
           getSifVrDokumZavrsetakStudij();
           enableBrDokum();
           // When the number is to be generated at insert, any typed number is cleared so that the
           // value from afterInsertCheck is the one stored.
           if (generirajBrDokum) zavrsetakStudijStud.brDokum.setNull();
           wrapperToForm();
          }
          // The snapshots follow the latest key on every exit from a key field, even when the
          // block above did not run.
          wf_sifVU.setValue(zavrsetakStudijStud.sifVU.getValue());
          wf_JMBAG.setValue(zavrsetakStudijStud.JMBAG.getValue());
          wf_paralelniStudij.setValue(zavrsetakStudijStud.paralelniStudij.getValue());
       }
       // Ukoliko je promijenjena ukupna ocjena studija, poziva se stored procedure  vratiECTSOcjenu
       if (isFocusedField("F.ukOcjenaStudij") ) {
          // The procedure runs only for a non-null grade that differs from the snapshot.
          if ( !zavrsetakStudijStud.ukOcjenaStudij.getValue().equals(wf_ukOcjenaStudij.getValue() ) && 
    	        !zavrsetakStudijStud.ukOcjenaStudij.isNull()) {
            SmallintField sifOUkOcjenaStudij = new SmallintField();
            // vratiECTSOcjenu gets the grade and the current institution's sifOrgJed. A null
            // result means the grade is not found there, so the user is alerted and focus goes
            // back to the grade field.
            String upit = "EXECUTE PROCEDURE vratiECTSOcjenu("+
                          zavrsetakStudijStud.ukOcjenaStudij.getQuotedFormatted()+", "+
                          Globals.temUstanova.sifOrgJed.getQuotedFormatted()+")";
            try {
              // executeSelectIntoAndRelease fills the given fields, in order, from the columns the
              // statement returns.
              DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { sifOUkOcjenaStudij } );
              if ( sifOUkOcjenaStudij.isNull() ) {
                setMessage("Ocjena "+zavrsetakStudijStud.ukOcjenaStudij.getFormatted()+
                           " ne postoji na visokom u\u010dili\u0161tu "+Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
          	    moveFocus("F.ukOcjenaStudij");              
              }
            } catch (SQLException e) {
            	// SQL errors are only shown; the grade keeps its value.
            	setMessage(e.getMessage());
            }
          }
       }
       
       // Passes the current institution, the three key fields, the document type and the number to
       // getTekstBrDokumUniqueRazStudij, and shows any non-empty text it returns as an alert.
       if (isFocusedField("F.brDokum") ) {
    	   // Ako je broj dokumenta unesen, poziva se stored procedure getTekstBrDokumUniqueRazStudij
    	   if ( !zavrsetakStudijStud.brDokum.isNull() ) {
    		   CharField tekstBrDokumUniqueRazStudij = new CharField();
    		   
    		   String upit = "EXECUTE PROCEDURE getTekstBrDokumUniqueRazStudij("+
    		   				  Globals.temUstanova.sifOrgJed.getQuotedFormatted()+", "+
    		                  zavrsetakStudijStud.JMBAG.getQuotedFormatted()+", "+
    		                  zavrsetakStudijStud.paralelniStudij.getQuotedFormatted()+", "+
    		                  zavrsetakStudijStud.sifVrDokum.getQuotedFormatted()+", "+
    		                  zavrsetakStudijStud.brDokum.getQuotedFormatted()+")";
    		   
    		   tekstBrDokumUniqueRazStudij.setNull();
    		   try {
    		     DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { tekstBrDokumUniqueRazStudij } );
                 if (tekstBrDokumUniqueRazStudij.getString().length() > 0 ) {
                   // The regex "\\\\n" matches a literal backslash followed by n and turns each
                   // such pair from the returned text into a real line break.
                   String tekst = (tekstBrDokumUniqueRazStudij.getString()).replaceAll("\\\\n", "\n");
                   setMessage(tekst, Message.ALERT);
                 }
               } catch (SQLException e) {
                  setMessage(e.getMessage());
               }
    		   
    	   }
    	   // Refreshes the screen even when brDokum is empty.
    	   wrapperToForm();
       }
	}
	
	/**
	 * 
	 * @return true - broj dokumenta generiran ili nije potreban <br/> false - ako je došlo do greške.
	 */
	public boolean afterInsertCheck() {
		// Ako se generira automatski broj dokumenta	
		if (generirajBrDokum) {
		  // Runs only when enableBrDokum has set generirajBrDokum. The integer from
		  // genBrojVrDokumStudStudijVU is stored in brDokum as decimal text, so 1234 becomes
		  // "1234".
		  IntegerField intBrDiploma = new IntegerField();
		  try {
		    DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojVrDokumStudStudijVU ("+ 
                zavrsetakStudijStud.JMBAG.getQuotedFormatted()+" , "+
			    zavrsetakStudijStud.sifVU.getQuotedFormatted()+" , "+
			    zavrsetakStudijStud.paralelniStudij.getQuotedFormatted()+" , "+
			    zavrsetakStudijStud.sifVrDokum.getQuotedFormatted()+")", 
			  	new WrapperField[] {intBrDiploma});
		    zavrsetakStudijStud.brDokum.setValue(Integer.toString(intBrDiploma.getIntValue()));
		  } catch (SQLException e) {
		      // On error the message is shown, brDokum is left unchanged and false is returned.
		      setMessage(e);
		      return false;
		  }
		}
		return true;
	}
	
	/**
	 * Records before commit whether the closed study is marked main (oznGlavniStudij "D") for
	 * afterInsertPostCommit. The user's answer to the irreversible-action prompt is the return
	 * value.
	 */
	public boolean afterInsertPreCommit() {
		glavniStudij = false;
		if ( zavrsetakStudijStud.studStudijVU.oznGlavniStudij.getFormatted().equals("D") ) glavniStudij=true;		
	    return MessageDialog.askConfirm(this, "Ovo je nepovratna akcija!\nEvidencijom ukupne ocjene studija zavr\u0161ava studentov studij.\n\u017delite li nastaviti?", "Potvrda unosa zavr\u0161etka studija");
	}

	public void afterInsertPostCommit() {
        SmallintField cnt = new SmallintField();
        CharField nazSmjer = new CharField();
        CharField paralelniStudijNovi = new CharField();
		
        // Ako se zavrsava glavni studij studenta, a ima jos samo jedan upisani paralelan studij, pitaj da li se studentska prava prenose na to
        if (glavniStudij) {
          // Counts the student's other studies at this institution that have no
          // razlogPrestanakPrava. A count of exactly one leads to a yes/no prompt, more than one
          // to the frame's selection, and zero to nothing.
          try {
            // Nadi broj ostalih paralelnih studija bez prestanka prava
            DbStatement.executeSelectIntoAndRelease("SELECT COUNT (*) FROM studStudijVU WHERE "+
              "sifVU = "+zavrsetakStudijStud.sifVU.getQuotedFormatted()+" AND "+
              "JMBAG = "+zavrsetakStudijStud.JMBAG.getQuotedFormatted()+" AND "+
              "paralelniStudij <> "+zavrsetakStudijStud.paralelniStudij.getQuotedFormatted()+" AND "+            	
              "razlogPrestanakPrava IS NULL", new WrapperField[] {cnt} );
          } catch (SQLException e) {
        	  // A failed count is reported, and execution still reaches the cnt test below.
        	  setMessage(e);
          }       
        if (cnt.getIntValue()==1) {
            // Uses the same filter as the count, so with cnt 1 it reads that single row's name
            // from getNazSmjerOnParalelStudij and its paralelniStudij code.
            try {
                // Nadi naziv smjera (ili paralelni studij) na kojem ce prebaciti studentska prava ako je korisnik to tako odgovurio
                DbStatement.executeSelectIntoAndRelease("SELECT getNazSmjerOnParalelStudij (sifVU, JMBAG, paralelniStudij), paralelniStudij" +
              	" FROM studStudijVU WHERE "+
              	"sifVU = "+zavrsetakStudijStud.sifVU.getQuotedFormatted()+" AND "+
              	"JMBAG = "+zavrsetakStudijStud.JMBAG.getQuotedFormatted()+" AND "+
              	"paralelniStudij <> "+zavrsetakStudijStud.paralelniStudij.getQuotedFormatted()+" AND "+            	
              	"razlogPrestanakPrava IS NULL", new WrapperField[] {nazSmjer, paralelniStudijNovi} );
              } catch (SQLException e) {
            	  setMessage(e);
              }            	
             // Prikazi dijalog  
             
             String poruka = "\u017delite li prebaciti studentova studentska prava na paralelni studij ";
        	 // The prompt names the target study: the returned name if present, else an ordinal
        	 // for codes 1 to 4, else just a question mark. Example: with a null name and code
        	 // "2", the text ends "(na drugi paralelni studij) ?".
        	 if (!nazSmjer.isNull()) 
        	   poruka = poruka+nazSmjer.getFormatted()+'?';
        	 else if (paralelniStudijNovi.getString().equals("1")) 
        		   poruka = poruka+"(na prvi paralelni studij) ?";
        	 else if (paralelniStudijNovi.getString().equals("2")) 
        		   poruka = poruka+"(na drugi paralelni studij) ?";
        	 else if (paralelniStudijNovi.getString().equals("3")) 
        		   poruka = poruka+"(na tre\u0107i paralelni studij) ?";
        	 else if (paralelniStudijNovi.getString().equals("4")) 
        		   poruka = poruka+"(na \u010detvrti paralelni studij) ?";
        	 else poruka = poruka+'?';
        	             
        	 // On confirmation, a decision number is generated for the institution and a
        	 // rjesGlavniStudij row is inserted in one unit of work. Commit runs only if both
        	 // statements succeed.
        	 if ( MessageDialog.askConfirm( this, poruka, "Promjena glavnog studija studenta") ) {
               try {
                 beginWork("ZAV_STUD_GL");
                 IntegerField genBrRjes = new IntegerField();
                 DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesGlavniStudij("+
                     zavrsetakStudijStud.sifVU.getQuotedFormatted()+") ", new WrapperField[] {genBrRjes} );	
                 // Values are positional, so they must follow the table's column order. The
                 // completion date uses getQuotedFormatted, while the other fields use the insert
                 // variant.
                 DbStatement.executeUpdateAndRelease(
                     "INSERT INTO rjesGlavniStudij VALUES ("+
                     getFormField("F.JMBAG").getWrapperField().getQuotedFormattedForInsert() + ", " +
                     getFormField("F.sifVU").getWrapperField().getQuotedFormattedForInsert() + ", " + 
                     getFormField("F.paralelniStudij").getWrapperField().getQuotedFormattedForInsert() + ", " + 
                     getFormField("F.datZavrsetakStudij").getWrapperField().getQuotedFormatted() + ", "+
                     paralelniStudijNovi.getQuotedFormattedForInsert() + ", " +
                     "NULL, " +                            		
                     genBrRjes.getQuotedFormattedForInsert() + ", "+                 			                 			
                     "2, "+                 			
                     "NULL)" );
                 commitWork();
               } catch (SQLException e) { 
            	 // A failed rollback is reported on its own, followed by the original error.
            	 try {
                   rollbackWork();
            	 } catch (SQLException e2) { 
            		setMessage(e2);
            	 } 
            	 setMessage(e);
               }
             }
        	} else if (cnt.getIntValue() > 1) {
 			((ZavrsetakStudijStudMDFrame)frame).odaberiNoviGlavniStudij();
        	}        	
          }
	}
	
	/**
	 * Takes the new study from the given form's F.paralelniStudij and records it as the
	 * single-candidate path of afterInsertPostCommit does, but dated today rather than by the
	 * completion date. The approval message appears only after a commit; on failure the method
	 * reports and returns.
	 */
	public void transferDataFromSelectionChild(ClassicForm form) {
	   // Unesi zapis u tablicu rekodificiranja glavnog studija i rjesenje
           try {
             beginWork("ZAV_STUD_GL_LISTA");
             IntegerField genBrRjes = new IntegerField();
             DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesGlavniStudij("+
                 zavrsetakStudijStud.sifVU.getQuotedFormatted()+") ", new WrapperField[] {genBrRjes} );	
             DbStatement.executeUpdateAndRelease(
                 "INSERT INTO rjesGlavniStudij VALUES ("+
                 getFormField("F.JMBAG").getWrapperField().getQuotedFormattedForInsert() + ", " +
                 getFormField("F.sifVU").getWrapperField().getQuotedFormattedForInsert() + ", " + 
                 getFormField("F.paralelniStudij").getWrapperField().getQuotedFormattedForInsert() + ", '" + 
                 DateField.formatDateTime(DateField.getToday(), "dd.MM.yyyy") + "', "+
                 form.getFormField("F.paralelniStudij").getWrapperField().getQuotedFormattedForInsert() + ", " +
                 "null, " +                            		
                 genBrRjes.getQuotedFormattedForInsert() + ", "+                 			                 			
                 "2, "+                 			
                 "null)" );
            commitWork();
           } catch (SQLException e) { 
        	 try {
               rollbackWork();
        	 } catch (SQLException e2) { 
        		setMessage(e2);
        	 } 
        	 setMessage(e);
        	 return;
           }
   	       setMessage("Glavni studij studenta \nje promijenjen.",Message.APPROVAL);       	
	}

	/* ***** Private methods ****** */
	// Reads the document type from the kind of study of the student's study
	private void getSifVrDokumZavrsetakStudij() {
	   // getPodZavStudStudijVU returns two values for the key, but only p_sifRazStudij is used, to
	   // look up sifVrDokum in razStudij and write it straight into the row. If the first call
	   // fails, the lookup is skipped.
	   SmallintField p_izgledDokumenta = new SmallintField();
	   SmallintField p_sifRazStudij = new SmallintField();
	   
	   String upit="EXECUTE PROCEDURE getPodZavStudStudijVU("+
	               zavrsetakStudijStud.JMBAG.getQuotedFormatted()+" , "+
	               zavrsetakStudijStud.sifVU.getQuotedFormatted()+" , "+
	               zavrsetakStudijStud.paralelniStudij.getQuotedFormatted()+")";
	   try {
	       DbStatement.executeSelectIntoAndRelease(upit, 
	           new WrapperField[] { p_izgledDokumenta, p_sifRazStudij } );
		   upit = "SELECT sifVrDokum FROM razStudij WHERE "+
		          "sifRazStudij = "+p_sifRazStudij.getFormatted();
		   DbStatement.executeSelectIntoAndRelease(upit, 
		           new WrapperField[] { zavrsetakStudijStud.sifVrDokum } );
	   } catch (SQLException e) {
   		  setMessage(e.getMessage());
	   }
	}
	
	// Procedure for polling default value for date of end of study
	private void ponudiDatZavrsetakStudij() {
	   // A non-null result sets both datZavrsetakStudij and datDokumZavStudij, overwriting the
	   // document date whatever it holds. A null result or an error leaves both fields unchanged.
	   DateField p_datum = new DateField();
	   
	   // Pozovi stored PROCEDURU ponudiDatZavrsetakStudij za ponudu datuma zavrsetka studija    	
	   try {
		   DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiDatZavrsetakStudij("+
	              getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + ", " + 
	              getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " + 
	              getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted()+ ")",
	              new WrapperField[] { p_datum } );
	   } catch (SQLException e) {
		setMessage(e);
		return;  
	   }
	   if ( !p_datum.isNull() ) {
	     zavrsetakStudijStud.datZavrsetakStudij.setValue(p_datum.getValue());
		 zavrsetakStudijStud.datDokumZavStudij.setValue(zavrsetakStudijStud.datZavrsetakStudij.getValue());
	   }
	}
	
	// Procedure for polling default value for datPravaDo
	private void ponudiDatPravaDo() {
      // Reads the stored datPravaDo of the student's study row for the current key.
      DateField p_datPravaDoStudStudijVU = new DateField();
      p_datPravaDoStudStudijVU.setNull();
   
   	  try {
		   DbStatement.executeSelectIntoAndRelease("SELECT datPravaDo FROM studStudijVU WHERE "+
	               "sifVU = "+zavrsetakStudijStud.sifVU.getQuotedFormatted()+" AND "+
	               "JMBAG = "+zavrsetakStudijStud.JMBAG.getQuotedFormatted()+" AND "+
	               "paralelniStudij = "+zavrsetakStudijStud.paralelniStudij.getQuotedFormatted(),    		   
			    new WrapperField[] { p_datPravaDoStudStudijVU } );
	   } catch (SQLException e) {
			setMessage(e);
			return;  
	   }
	   // The result is the earlier of the two dates: if the stored date is on or after the
	   // completion date, the completion date is used. Example: stored day 20 and completion day
	   // 10 give day 10, while stored day 5 stays day 5. A null completion date takes the stored
	   // date as it is.
	   if (!zavrsetakStudijStud.datZavrsetakStudij.isNull() && 
		    p_datPravaDoStudStudijVU.compareTo(zavrsetakStudijStud.datZavrsetakStudij) >= 0 )
			zavrsetakStudijStud.datPravaDo.setValue(zavrsetakStudijStud.datZavrsetakStudij.getValue());
	   else zavrsetakStudijStud.datPravaDo.setValue(p_datPravaDoStudStudijVU.getValue());
    }
	
    // Procedure for polling default value for Ukupna ocjena studija
	private void ponudiUkOcjenaStudij() {
	 // The offered grade replaces ukOcjenaStudij only when the procedure returns a value. Because
	 // wf_ukOcjenaStudij is not updated here, leaving the grade field afterwards runs
	 // vratiECTSOcjenu on the offered grade.
	 DecimalField p_ukOcjenaStudij = new DecimalField();

	 try {
		   DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiUkOcjenaStudij("+
	              getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + ", " + 
	              getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " + 
	              getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted()+ ")",
	              new WrapperField[] { p_ukOcjenaStudij } );
	  } catch (SQLException e) {
	    setMessage(e);
		return;   
	  }

	  if ( !p_ukOcjenaStudij.isNull() ) {
	    zavrsetakStudijStud.ukOcjenaStudij.setValue(p_ukOcjenaStudij.getValue());
	  }
	  
	}

	/**
	 * Writes the procedure's result straight into paralelniStudij, replacing whatever was
	 * selected. On error the current value is kept.
	 */
	private void ponudiParalelniStudij() {
		// Pozovi stored PROCEDURU ponudiParalelniStudij za ponudu vrijednosti 
		// šifParalelniStudija
	   	try {
		   DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiParalelniStudij (" +
			   zavrsetakStudijStud.sifVU.getQuotedFormatted() + ", " +
			   zavrsetakStudijStud.JMBAG.getQuotedFormatted() + ")", 
			   new WrapperField[] { zavrsetakStudijStud.paralelniStudij } );
	   	} catch (SQLException e) {
	   	 	setMessage(e);
	   	}
	}
	
	/**
	 * Sets generirajBrDokum from trebaGenBrojVrDokumStudStudijVU. "D" means the number is
	 * generated, so brDokum loses focus; any other answer makes it focusable again. With a null
	 * key field, or on an SQL error, the flag stays false and focus is left as it was.
	 */
	private void enableBrDokum() {
	    CharField genBrojDiploma = new CharField();	

	    generirajBrDokum = false;
	    if ( !zavrsetakStudijStud.sifVU.isNull() && !zavrsetakStudijStud.JMBAG.isNull() && !zavrsetakStudijStud.paralelniStudij.isNull() ) {
	      String upit = "EXECUTE PROCEDURE trebaGenBrojVrDokumStudStudijVU ("+
	        zavrsetakStudijStud.JMBAG.getQuotedFormatted() + "," +
	        zavrsetakStudijStud.sifVU.getQuotedFormatted() + "," +
	        zavrsetakStudijStud.paralelniStudij.getQuotedFormatted() + "," +
	        zavrsetakStudijStud.sifVrDokum.getQuotedFormatted() + ")";
	      try {
	        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { genBrojDiploma });
	      } catch (SQLException e) {
		    setMessage(e);
		    return;   
	      }
	      if (genBrojDiploma.getString().equals("D")) {
	    	  generirajBrDokum = true;
	    	  setFocusEnabled("F.brDokum", false);
	      } else {
	    	  generirajBrDokum = false;
	    	  setFocusEnabled("F.brDokum", true);   	  
	      }
	    }  		
	}
}
