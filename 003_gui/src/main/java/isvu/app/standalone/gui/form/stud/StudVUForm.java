/*
 * Provides a Swing form, built on FreeForm, for viewing and editing one row that links a student
 * to an institution, together with the AAI identity data for that row. The constructor first
 * builds a StudVUWrapper with attached related rows and then binds each form field to one of its
 * fields, so setValue calls and database lookups all end up in the same studVU object. The
 * overridden hooks coordinate through shared fields. wOldSifVU, wOldJMBAG and wOldDatIspis hold
 * earlier values so that changes can be detected. brisiIstud carries the delete decision from
 * beforeDeleteCheck to afterDeletePreCommit. zatrazenVID is set from outside through
 * setZatraziVID, is read while an update is prepared, and is reset after commit or cancel. AAI
 * values are fetched through Globals and copied into the bound fields, and virtualIDstatus moves
 * between "N" and "Z" as the lookups run or the fields are cleared.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * With simpleMasterFrom true, the form leaves out the AAI and address block and refuses the
 * insert, update and delete actions. Otherwise all fields are shown and those actions fall through
 * to the base class.
 */
public class StudVUForm extends FreeForm {
		
	/**
	 * Holds the institution code as it was when an insert started or when the sifVU field last
	 * received input. afterFieldInput compares it with the current code and refreshes the AAI data
	 * only when the code has changed. cancelInsert sets it to null.
	 */
	private WrapperField wOldSifVU = new IntegerField();
	/**
	 * Holds the JMBAG text for which the AAI lookup last ran. It is compared by formatted string,
	 * so a null value and an empty value give the same text.
	 */
	private WrapperField wOldJMBAG = new CharField();
	/**
	 * Holds a snapshot of datIspis taken in beforeUpdate. afterUpdatePreCommit compares against it
	 * to decide whether the student must confirm a change to the leaving date.
	 */
	private WrapperField wOldDatIspis = new DateField();
	/** brisiIstud se postavlja u true ako se uz upis na VU
	 *  brišu i matični podaci o studentu
	 */
	private boolean brisiIstud;
	
	/**
	 * Set only through the constructor and read while the fields are built and when actions are
	 * checked. It must therefore be assigned before setDefaultFormFields runs, which the
	 * constructor does.
	 */
	private boolean simpleMasterFrom = false;
	
	/**
	 * Registered as the form's wrapper in setDefaultWrapper. Every form field below is bound to
	 * one of its fields, so values written through the form and values fetched by the select calls
	 * in this class all land in this object.
	 */
	protected StudVUWrapper studVU;
	
	/**
	 * Jel je zatrazen elektronicki identitet
	 */
	private boolean zatrazenVID = false;
	
	/** Creates a new instance of StudVUForm */
    public StudVUForm(FormFrame frame) {
    	// Delegates with false, which builds the full form including the AAI block.
    	this(frame, false);
    }
    
    public StudVUForm(FormFrame frame, boolean simpleMasterFrom) {
        // The order of the calls after super matters. The flag is needed by setDefaultFormFields.
        // setDefaultWrapper must create studVU first because each addFormField reads fields of
        // studVU, and addToForm runs last, once every field exists.
        super(frame);
        this.simpleMasterFrom = simpleMasterFrom;
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }
    
    /**
     * The request counts for a single update cycle only. cancelUpdate and afterUpdatePostCommit
     * both reset it to false.
     */
    public void setZatraziVID(boolean zvid) {
    	zatrazenVID = zvid;
    }
    
    /** Inicijalizira <code>Wrapper data-object</code> s ekspanzijskim patternom
     *  i poretkom sortiranja.
     */
    public void setDefaultWrapper() {
    	// Postavi ekspanzni pattern
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The paths are separated by pipes and name the related rows loaded with studVU. The
        // fields below read stud, orgJed, orgJed/genOrgJed, mjesto and razlprestprava through
        // these attachments, and beforeUpdate reads the address parts of orgJed.
        rwec.setAttachPattern("/studVU|/studVU/stud|" +
                              "/studVU/orgJed|/studVU/orgJed/genOrgJed|" +
                              "/studVU/smjer|" +
                              "/studVU/mjesto|" +
                              "/studVU/razlprestprava");
        
        // Kreiraj data-object
		studVU = new StudVUWrapper(rwec) {
			// Kod replikacije brisanje se obavlja procedurom
			@Override
		    public int delete() throws SQLException {
				// The property is read again on every delete, so a change to it takes effect
				// without rebuilding the form. Only the exact value "1" selects the procedure
				// path; any other value uses the inherited delete.
				String useRepl = DbManager.getDatabaseProperty("database.useReplication");
				if (useRepl.equals("1")) {
					// Builds the procedure call from the quoted JMBAG and sifVU of this row, and
					// returns the count from executeUpdateAndRelease as the result of the delete.
					String delUpit = "EXECUTE PROCEDURE _7studVUDelLocalCopy(" + 
						JMBAG.getQuotedFormatted() + ", " + 
						sifVU.getQuotedFormatted() + 
						");";
					return DbStatement.executeUpdateAndRelease(delUpit);
				} else {
					return super.delete();
				}
		    }
		};
        // setWrapper has to come before the next line, because setOrderBy is called on the
        // inherited wrapper reference, which only then points to studVU.
        setWrapper(studVU);
        
        // Rows are sorted by institution code first, then by surname, then by first name.
        wrapper.setOrderBy(new WrapperField[] {studVU.sifVU, studVU.stud.prezStud, studVU.stud.imeStud});
    }
    
    /** Postavlja polja forme. */
    public void setDefaultFormFields() {
    	// The "F." names given to fields are the keys that getFormField(String) and the name
    	// comparisons in later methods rely on. Renaming a field here silently breaks those
    	// lookups.
    	FormField sifVUFF = new TextFormField("F.sifVU",
                                              "Visoko u\u010dili\u0161te",
                                              "",
                                              5,
                                              this);
        addFormField(sifVUFF, studVU.sifVU);
		sifVUFF.setDefaultToolTip("\u0160ifra");
		
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed",
													    "",
													    "",
													    32,
													    this);
		// Besides the attached orgJed row, beforeQuery and beforeInsert also fill this field from
		// Globals.temUstanova.
		addFormField(orgJedNazOrgJedFF, studVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv organizacijske jedinice");
		
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed",
		 												   "",
														   "",
														   32,
														   this);
		// Bound two levels deep, to the name of the organisational unit attached to the student's
		// unit, through the /studVU/orgJed/genOrgJed path.
		addFormField(orgJedNazGenOrgJedFF, studVU.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv nadle\u017ene organizacijske jedinice");
		
		simpleLayoutAddNewline();
        // When this field has focus, afterFieldInput looks up the student in studOP and may start
        // the AAI lookup.
        FormField JMBAGFF = new TextFormField("F.JMBAG",
		                                      "Student",
											  "",
											  8,
											  this);
		addFormField(JMBAGFF, studVU.JMBAG);
		JMBAGFF.setDefaultToolTip("JMBAG");
		
		FormField studImeStudFF = new TextFormField("F.studImeStud",
		 									        "",
													"",
													22,
													this);
		// afterFieldInput uses a null imeStud as its sign that no student was found.
		// vrijednostiUPoljaZaAAI needs both imeStud and prezStud to be non-null before it calls
		// Globals.
		addFormField(studImeStudFF, studVU.stud.imeStud);
		studImeStudFF.setDefaultToolTip("Ime");
		
		FormField studPrezStudFF = new TextFormField("F.studPrezStud",
		 									         "",
													 "",
													 22,
													 this);
		addFormField(studPrezStudFF, studVU.stud.prezStud);
		studPrezStudFF.setDefaultToolTip("Prezime");
		
		FormField datUpisFF = new TextFormField("F.datUpis",
					                            "Datum upisa",
							                    "",
							                    8,
							                    this);
        addFormField(datUpisFF, studVU.datUpis);
        
        simpleLayoutAddNewline();
        FormField mbrStudStariFF = new TextFormField("F.mbrStudStari",
									                  "Lokalni mati\u010dni broj",
									                  "",
									                  11,
									                  this);
        addFormField(mbrStudStariFF, studVU.mbrStudStari);
        FormField brKopIndexFF = new TextFormField("F.brKopIndex",
                						           "Broj kopija indeksa",
							                   "",
							                   3,
							                   this);
		addFormField(brKopIndexFF, studVU.brKopIndex);
		FormField rbrMatKnjFF = new TextFormField("F.rbrMatKnj",
                						      	  "Rbr. u mati\u010dnoj knjizi",
							                      "",
							                      6,
							                      this);
		addFormField(rbrMatKnjFF, studVU.rbrMatKnj);
		
		// Student iz dijaspore
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        // The two arrays pair by index, and the icon arrays below follow the same order: "D" is
        // shown as "Da" with yesIcon and "N" as "Ne" with noIcon. Four combo boxes share these
        // arrays, so reordering one array changes all four.
        String[] values = {"D", "N"};
        String[] displayValues = {"Da", "Ne"};
		FormField oznDijasporaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznDijaspora",
														    "Student iz dijaspore",
														    "",
														    3,
														    values,
														    displayValues,
														    new Icon[] {yesIcon, noIcon},
														    "D",
														    true,
														    false,
												        this);
		addFormField(oznDijasporaFF, studVU.oznDijaspora);
		
		simpleLayoutAddNewline();
		
		FormField datIspisFF = new TextFormField("F.datIspis",
									        	 "Datum ispisa",
									        	 "",
									        	 8,
									        	 this);
		addFormField(datIspisFF, studVU.datIspis);
		
		// Razlog ispisa - katalo\u0161ko polje
		ComboBoxFormField sifRazlPrestPravaFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifRazlPrestPrava",
			   															   "Razlog ispisa",
			   															   "",
			   															   18,
			   															   studVU.razlprestprava.sifRazlPrestPrava,
			   															   studVU.razlprestprava.opisRazlPrestPrava,
			   															   true,
			   															   true,
			   															   new WrapperField[] {studVU.razlprestprava.sifRazlPrestPrava},
			   															   new String[] {"ASC"},
			   															   null,
			   															   this);
		// The field is bound to the student row's own sifRazlPrestPrava column, not to the catalog
		// field. The catalog list is ordered by the paired arrays above, which give
		// sifRazlPrestPrava with "ASC".
		addFormField(sifRazlPrestPravaFF, studVU.sifRazlPrestPrava);
		FormField datPodDokFF = new TextFormField("F.datPodDok",
    									          "Datum podizanja dokumenata",
									        	  "",
									        	  8,
									        	  this);
		addFormField(datPodDokFF, studVU.datPodDok);
		
		simpleLayoutAddNewline();
		
		// E-mail studenta
		FormField eMailStudFF = new TextFormField("F.eMailStud",
	                                              "E-mail",
	                                              "",
	                                              24,
	                                              this);
	    addFormField(eMailStudFF, studVU.eMailStud);
	    
	    FormField emailAktivanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.emailAktivan",
	                                                                   "E-mail aktivan",
	                                                                   "",
	                                                                   3,
	                                                                   values,
	                                                                   displayValues,
	                                                                   new Icon[] {yesIcon, noIcon},
	                                                                   "N",
	                                                                   false,
	                                                                   false,
	                                                                   this);
	    addFormField(emailAktivanFF, studVU.emailAktivan);
	    // This setting is not the only guard. srediFokuseUpdate sets update permission back to
	    // true for every field not on its list, and F.emailAktivan is on that list, so it stays
	    // locked during updates.
	    emailAktivanFF.setInputEnabled(false);
	    emailAktivanFF.setUpdateEnabled(false);
	    
	    FormField subvencioniranNaDrugomVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.subvencioniranNaDrugomVU",
				    												       "Prilikom upisa na VU subvencioniran drugdje",
				    												       "",
				    												       3,
				    												       values,
				    												       displayValues,
				    												       new Icon[] {yesIcon, noIcon},
				    												       "N",
				    												       false,
				    												       false,
				    												       this);
	    addFormField(subvencioniranNaDrugomVUFF, studVU.subvencioniranNaDrugomVU);
	    
	    simpleLayoutAddNewline();
	    
	    // komentar
	    FormField komentarFF = new TextFormField("F.komentar",
	                                             "Komentar uz studenta",
	                                             "",
	                                             48,
	                                             this);
	    addFormField(komentarFF, studVU.komentar);
	    
	    // potpuno u ISVU
	    FormField potpunoUISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potpunoUISVU",
	    																		   "Svi podaci vode se kroz ISVU",
	                                                                               "",
	                                                                               3,
	                                                                               values,
	                                                                               displayValues,
	                                                                               new Icon[] {yesIcon, noIcon},
	                                                                               "D",
	                                                                               false,
	                                                                               false,
	                                                                               this);
	    addFormField(potpunoUISVUFF, studVU.potpunoUISVU);
		
    	// Svi dalji podaci se ne prikazuju ako je "jednostavni" slave formulara
    	if (!simpleMasterFrom) {
		    // The fields added from here on exist only in the full form.
		    simpleLayoutAddNewline(2);
		    
		    // Elektronicki identitet
		    JLabel labela2 = new FormLabel("Podaci vezani za AAI");
		    addFormLabel(labela2, 7, 25, 30, 1);
		    
		    // Linije uz naslov
		    addGraphicLine(7, 2, 16);
		    addGraphicLine(7, 41, 17);
		    
		    // korisni\u010dka oznaka
		    FormField AAIkorisnickaOznakaFF = new TextFormField("F.AAIkorisnickaOznaka",
		                                               "AAI oznaka",
		                                               "",
		                                               29,
		                                               this);
		    addFormField(AAIkorisnickaOznakaFF, studVU.AAIkorisnickaOznaka);
		    // These flags are overwritten later. srediFokuseUpdate enables updates for this field,
		    // beforeUpdateCheck narrows that again by AAI state, and srediFokuseInsert opens input
		    // for F.AAIuid when AAI is automatic.
		    AAIkorisnickaOznakaFF.setInputEnabled(false);
		    AAIkorisnickaOznakaFF.setUpdateEnabled(false);
		    
		    // UID
		    FormField AAIuidFF = new TextFormField("F.AAIuid",
		                                           "AAI UID",
		                                           "",
		                                           15,
		                                           this);
		    addFormField(AAIuidFF, studVU.AAIuid);
		    AAIuidFF.setInputEnabled(false);
		    AAIuidFF.setUpdateEnabled(false);
		    
		    simpleLayoutAddNewline();
		    
		    // Sluzbena adresa
		    FormField oznDrzavaFF = new TextFormField("F.oznDrzava",
		                                              "Slu\u017ebena adresa",
		                                              "",
		                                              2,
		                                              this);
		    addFormField(oznDrzavaFF, studVU.oznDrzava);
		    oznDrzavaFF.setInputEnabled(false);
		    oznDrzavaFF.setUpdateEnabled(false);
		    
		    FormField postoznFF = new TextFormField("F.postOzn",
	                                                "",
	                                                "",
	                                                7,
	                                                this);
	        addFormField(postoznFF, studVU.postOzn);
	        postoznFF.setInputEnabled(false);
	        postoznFF.setUpdateEnabled(false);
	        
	        FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto",
	                                                        "",
	                                                        "",
	                                                        18,
	                                                        this);
	        addFormField(mjestoNazMjestoFF, studVU.mjesto.nazMjesto);
	        mjestoNazMjestoFF.setDefaultToolTip("Naziv");
		    // vrijednosti za polje virtualIDstatus
	        String[] realValues3 = {"N", "Z", "B", "K", "G", "H"};
	        // Each stored code pairs by index with the display text shown in its inline comment.
	        // The code only ever writes "N", in clearAAIFields, and "Z", when a lookup runs.
	        // beforeUpdateCheck reads "N" and also "B", "G" and "H", which lock the AAI fields.
	        String[] displayValues3 = {	
	        	"Nije kreiran",						// N
	        	"Postavljen zahtjev za kreiranjem",	// Z
	        	"Postavljen zahtjev za brisanjem",	// B
	        	"Kreiran",							// K
	        	"Gre\u0161ka kod kreiranja",			// G
	        	"Gre\u0161ka kod brisanja"			// H
	        };
	        FormField virtualIDstatusFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.virtualIDstatus",
	                                                           "Status elektroni\u010Dkog identiteta",
	                                                           "",
	                                                           14,
	                                                           realValues3,
	                                                           displayValues3,
	                                                           "N",
	                                                           false,
	                                                           this);
	        addFormField(virtualIDstatusFF, studVU.virtualIDstatus);
	        // neutralno polje, ne radimo edit
	        virtualIDstatusFF.setInputEnabled(false);
	        // Input and update are both off, and srediFokuseUpdate also keeps this field locked,
	        // so the status changes only through the setValue calls in this class.
	        virtualIDstatusFF.setUpdateEnabled(false);
	        virtualIDstatusFF.setUserDefinedReportLongName("Status elektroni\u010Dkog identiteta");
		    
		    simpleLayoutAddNewline();
		    
		    FormField ulicaBrFF = new TextFormField("F.ulicaBr",
		                                            "Ulica i broj",
		                                            "",
		                                            24,
		                                            this);
		    // Filled in from an institution address, either Globals.temUstanova or the attached
		    // orgJed row, when an AAI lookup succeeds. clearAAIFields sets it to null.
		    addFormField(ulicaBrFF, studVU.ulicaBr);
		    ulicaBrFF.setInputEnabled(false);
		    ulicaBrFF.setUpdateEnabled(false);
		    
		    FormField emailNaVUFF = new TextFormField("F.emailNaVU",
		                                              "E-mail na visokom u\u010dili\u0161tu",
		                                              "",
		                                              25,
		                                              this);
		    addFormField(emailNaVUFF, studVU.emailNaVU);
		    emailNaVUFF.setInputEnabled(false);
		    emailNaVUFF.setUpdateEnabled(false);
    	}
    }

    // Za "jednostavnije" slave dijelove ove forme
    @Override
	protected boolean isActionPermittedMD(String action) {
		// The match is on the exact action label, including the key hint and the escaped
		// character. A label written differently elsewhere would not be blocked.
		if (simpleMasterFrom) {
			if (action.equals("Unesi (F8)") || 
			    action.equals("Izmijeni (F9)") || 
			    action.equals("Obri\u0161i (F3)")) {
				return false;
			}
		}
		return super.isActionPermittedMD(action);
	}

    // Za "jednostavnije" slave dijelove ove forme
    @Override
	protected boolean isActionPermittedRoot(String action) {
		// Repeats the check in isActionPermittedMD for root actions, so the list of three actions
		// has to be kept the same in both methods.
		if (simpleMasterFrom) {
			if (action.equals("Unesi (F8)") || 
			    action.equals("Izmijeni (F9)") || 
			    action.equals("Obri\u0161i (F3)")) {
				return false;
			}
		}
		return super.isActionPermittedRoot(action);
	}
    
    /**
     * Before a query, pre-fills the three institution fields with the current institution from
     * Globals.temUstanova. wrapperToForm then shows the new values, and focus moves to JMBAG.
     */
    @Override
    public void beforeQuery() {
        /** Postavljanje polja sifVU, orgJedNazOrgJed, orgJedNazGenOrgJed
            na defaultne vrijednosti dobivene iz globalne varijable temUstanova. */
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
        
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }
    
    @Override
    public void beforeUpdate() {
    	// beforeInsert leaves this node disabled, and it is enabled again here for updates.
    	enableCheckAreaNode("/studVU/stud");
    	
    	// Zapamti stari datum ispisa
    	wOldDatIspis.setValue(studVU.datIspis.getValue());
    	
    	// The lookup block runs only when AAI is enabled for this institution, the status is "N"
    	// and the caller has asked for an identity. For example, a status of "K" skips the block
    	// even when zatrazenVID is true.
    	if (Globals.isAAIEnabled(getFormField("F.sifVU").getWrapperField().getFormatted()) &&
    	   getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") &&
		   zatrazenVID) {
    		
    		// Ako jos nema AAI oznake, dohvati AAI podatke
    		if (getFormField("F.AAIkorisnickaOznaka").getWrapperField().isNull()) {
		    	// getUIDForAffiliation receives studVU.AAIuid and studVU.AAIkorisnickaOznaka to
		    	// fill in. The e-mail lookup then reads the UID through F.AAIuid, which is bound
		    	// to studVU.AAIuid, so it has to run second.
		    	try {
	    			Globals.getUIDForAffiliation(getFormField("F.studImeStud").getWrapperField().getFormatted(),
	                                             getFormField("F.studPrezStud").getWrapperField().getFormatted(), 
										         getFormField("F.sifVU").getWrapperField().getFormatted(),
										         getFormField("F.JMBAG").getWrapperField().getFormatted(),
										         "",
										         "2",
										         studVU.AAIuid,
										         studVU.AAIkorisnickaOznaka);
					Globals.getEMailForAffiliation(getFormField("F.studImeStud").getWrapperField().getFormatted(),
	                                               getFormField("F.studPrezStud").getWrapperField().getFormatted(), 
											       getFormField("F.sifVU").getWrapperField().getFormatted(),
											       getFormField("F.JMBAG").getWrapperField().getFormatted(),
											       "",
											       "2",
											       getFormField("F.AAIuid").getWrapperField().getFormatted(),
											       studVU.emailNaVU);
	    		} catch(SQLException ex) {
	    			// The early return means a failed lookup leaves virtualIDstatus unchanged and
	    			// never sets it to "Z".
	    			ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
                    eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
                    MessageDialog.error(eiei.interpret(ex, DbManager.getDefaultConnection(), null));
                    return;
	    		}
			    		
		    	// Ako je sve u redu dopuni polja
		    	setValue(getFormField("F.oznDrzava"), studVU.orgJed.oznDrzava.getFormatted());
				setValue(getFormField("F.postOzn"), studVU.orgJed.postOzn.getFormatted());
				setValue(getFormField("F.ulicaBr"), studVU.orgJed.ulicaBr.getFormatted());
		    	
		    	wrapperToForm();
		    	moveFocus(getFormField("F.AAIkorisnickaOznaka"));
	    	}
    		// Set whenever the outer condition holds, even if an AAI label was already present and
    		// no lookup ran.
    		setValue(getFormField("F.virtualIDstatus"), "Z");
    	}
    }
    
    @Override
    public void cancelUpdate(boolean byUser) {
    	// Resets the per-field update flags and the identity request before the base cancel runs,
    	// so the next update starts from a clean state.
    	srediFokuseUpdate();
    	setZatraziVID(false);
    	super.cancelUpdate(byUser);
    }
    
    @Override
    public void cancelInsert(boolean byUser) {
        // Clearing the remembered values means that, in the next insert, the first entry of JMBAG
        // or sifVU counts as a change.
        wOldJMBAG.setNull();
        wOldSifVU.setNull();
        wOldDatIspis.setNull();
        
        // Obrisati AAI podatke
        clearAAIFields(true);
        
        super.cancelInsert(byUser);
    }
    
    /**
     * Decides which AAI and address fields may be updated, and always returns true. Without AAI,
     * those fields are locked and the label is editable only when isAAIAuthEnabled holds. With
     * AAI, status "N" and no request, all six fields are locked. When a request is pending,
     * whatever the status, only the UID, address and e-mail fields stay editable. Otherwise "B",
     * "G" and "H" lock all six, and any other status, such as "K", unlocks the address and e-mail
     * but keeps the label and UID locked.
     */
    public boolean beforeUpdateCheck() {
	    if (Globals.isAAIEnabled(getFormField("F.sifVU").getWrapperField().getFormatted())) {
			if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("N") && 
				!zatrazenVID) {
				getFormField("F.oznDrzava").setUpdateEnabled(false);
	        	getFormField("F.postOzn").setUpdateEnabled(false);
	        	getFormField("F.ulicaBr").setUpdateEnabled(false);
	        	getFormField("F.emailNaVU").setUpdateEnabled(false);
	        	getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
	        	getFormField("F.AAIuid").setUpdateEnabled(false); 
			} else if (zatrazenVID) {
				// Walks every field of the form by index. This also locks normal student fields
				// while the identity request is being handled.
				for (int i = 0; i < getFormFields().size(); i++) {
					if (!getFormField(i).getName().equals("F.AAIuid") && 
						!getFormField(i).getName().equals("F.oznDrzava") && 
						!getFormField(i).getName().equals("F.postOzn") && 
						!getFormField(i).getName().equals("F.ulicaBr") && 
						!getFormField(i).getName().equals("F.emailNaVU")) {
						getFormField(i).setUpdateEnabled(false);	
					} else {
						getFormField(i).setUpdateEnabled(true);
					}
				}	
			} else {
				// U slucaju B, G, H ne smiju se koristiti polja za unos AAI podataka
				if (getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("B") ||
					getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("G") ||
					getFormField("F.virtualIDstatus").getWrapperField().getFormatted().equals("H")) {
						getFormField("F.oznDrzava").setUpdateEnabled(false);
						getFormField("F.postOzn").setUpdateEnabled(false);
						getFormField("F.ulicaBr").setUpdateEnabled(false);
						getFormField("F.emailNaVU").setUpdateEnabled(false);
						getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
			        	getFormField("F.AAIuid").setUpdateEnabled(false);
				} else {
					getFormField("F.oznDrzava").setUpdateEnabled(true);
		        	getFormField("F.postOzn").setUpdateEnabled(true);
		        	getFormField("F.ulicaBr").setUpdateEnabled(true);
					getFormField("F.emailNaVU").setUpdateEnabled(true);
					getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(false);
		        	getFormField("F.AAIuid").setUpdateEnabled(false);
				}
			}
		} else {
			getFormField("F.oznDrzava").setUpdateEnabled(false);
        	getFormField("F.postOzn").setUpdateEnabled(false);
        	getFormField("F.ulicaBr").setUpdateEnabled(false);
        	getFormField("F.emailNaVU").setUpdateEnabled(false);
        	getFormField("F.AAIkorisnickaOznaka").setUpdateEnabled(Globals.isAAIAuthEnabled(getFormField("F.sifVU").getWrapperField().getFormatted()));
        	getFormField("F.AAIuid").setUpdateEnabled(false);
		}
		
        return true;
    }
    
    @Override
    public boolean beforeInsertCheck() {
    	// Sets the input flags of the AAI fields for the current institution and never blocks the
    	// insert.
    	srediFokuseInsert();
    	
    	return true;
    }
    
	@Override
	public void beforeInsert() {
		// Both nodes are disabled while the defaults are written, but only orgJed is enabled again
		// at the end. stud stays disabled until beforeUpdate enables it.
		disableCheckAreaNode("/studVU/stud");
    	disableCheckAreaNode("/studVU/orgJed");
    	
        /** Postavljanje polja sifVU, orgJedNazOrgJed, orgJedNazGenOrgJed
            na defaultne vrijednosti dobivene iz globalne varijable temUstanova. */
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
        
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
        
        // Takes the snapshot after the default code has been written. Input in sifVU that leaves
        // the default as it is then does not trigger an AAI refresh.
        wOldSifVU.setValue(studVU.sifVU.getValue());
        enableCheckAreaNode("/studVU/orgJed");
	}
	
	/* AFTER POSTCHECK */

    // Upis nije dozvoljen ako studenti jos nisu prebaceni iz ISSP-a
    @Override
    protected boolean afterInsertCheck() {
    	// Runs two procedures: one with the institution code, and one that reads the
    	// database.warningLevel property.
    	String procedura1 = "EXECUTE PROCEDURE isVUsaStudentimauISVU(" + 
    						getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ")";
    	String procedura2 = "EXECUTE PROCEDURE _getproperty('database.warningLevel')";
    	SmallintField wfp1 = new SmallintField();
    	CharField wfp2 = new CharField();
    	try {
	    	DbStatement.executeSelectIntoAndRelease(procedura1, new WrapperField[] {wfp1});
	    	DbStatement.executeSelectIntoAndRelease(procedura2, new WrapperField[] {wfp2});
    	} catch (SQLException e) {
    		setMessage(e);	
    		return false;
    	}
    	// The insert is refused only when both conditions hold. For example, a count of 0 with
    	// level "W" is allowed, and a count of 1 with level "R" is allowed. A failure in either
    	// procedure refuses the insert through setMessage.
    	if (wfp1.getIntValue() == 0 && wfp2.getString().equals("R")) {
			MessageDialog.information("Ne mo\u017eete upisati studenta jer niste \n" +
									  "obavili prebacivanje studenata iz ISSP-a");
			return false;
		}
		return true;
    }

    /**
     * Ends the update cycle by restoring the per-field update flags and clearing the identity
     * request.
     */
    @Override
    public void afterUpdatePostCommit() {
    	srediFokuseUpdate();
    	setZatraziVID(false);
    }
    
    /** Prije komita trazi se potvrda ako je datum ispisa
     *  upisan ili ponisten.
     */
    public boolean afterUpdatePreCommit() {
    	// Objects.equals also handles null on either side, so if the date was null before and is
    	// still null, the update is allowed without asking.
    	if (java.util.Objects.equals(studVU.datIspis.getValue(), wOldDatIspis.getValue()))
            return true; // datum ispisa nije promijenjen
        // A newly entered or changed leaving date asks for confirmation of the leave. Declining
        // returns false.
        if (!studVU.datIspis.isNull())
            if (!MessageDialog.askConfirm(this,
                "Upisali ste datum ispisa studenta sa visokog u\u010dili\u0161ta.\n" +
                "\u017delite li stvarno obaviti ispis studenta sa VU ? ",
                "Potvrda ispisa"))
            return false;
        // A leaving date that has been removed asks for confirmation of re-enrolment. The two ifs
        // exclude each other, because one requires a non-null date and the other a null one.
        if (studVU.datIspis.isNull())
            if (!MessageDialog.askConfirm(this,
                "Poni\u0161tili ste datum ispisa studenta sa visokog u\u010dili\u0161ta.\n" +
                "\u017delite li stvarno obnoviti upis studenta na VU ? ",
                "Potvrda poni\u0161tenja ispisa"))
            return false;
    	return true;
    }
    
    /** Provjerava je li student upisan i na drugim visokim uciliste.
     *  Ako nije, trazi potvrdu da se uz upis obrisu i maticni
     *  podaci o studentu te postavlja brisiIstud.
     */
    @Override
	protected boolean beforeDeleteCheck() {
    	// Inicijalno zadaj, za svaki slu\u010daj, brisiIstud = false
        brisiIstud = false;
        // The procedure receives this row's JMBAG and sifVU and returns a single integer in
        // wf_cnt[0]. brisiIstud was reset just before, so a true value left from an earlier delete
        // cannot carry over.
        String stmt = "EXECUTE PROCEDURE drugiStudVU(" +
                      studVU.JMBAG.getQuotedFormatted() +
                      ", " +
                      studVU.sifVU.getQuotedFormatted() +
                      ")";
        WrapperField[] wf_cnt = new WrapperField[1];
        wf_cnt[0] = new IntegerField();
        try {
            DbStatement.executeSelectIntoAndRelease(stmt,wf_cnt);
            // Only the results 0 and 2 lead to the warning about deleting the student's master
            // data. Any other value allows the delete and leaves brisiIstud false.
            if (wf_cnt[0].getIntValue() == 0 || wf_cnt[0].getIntValue() == 2) {
                if (MessageDialog.askConfirm(this,
                        "U ISVU je evidentiran upis studenta samo na ovo visoko u\u010dili\u0161te.\n" +
                        "Brisanjem podataka o studentu na ovom visokom u\u010dili\u0161tu, izbrisat \u0107e se i mati\u010dni podaci o studentu!!!\n" +
                        "\u017delite li nastaviti s brisanjem ? ",
                        "Potvrda brisanja")) {
                    brisiIstud = true;
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        } catch (SQLException e) {
            setMessage(e);
            return false;
        }
    }
    /** afterDeletePreCommit u slučaju potrebe briše i matične
     *  podatke o studentu.
     */
    @Override
	protected boolean afterDeletePreCommit() {
        // Runs only after the user has confirmed in beforeDeleteCheck. An error is reported
        // against the wrapper and stops the commit by returning false.
        if (brisiIstud) {
            try {
                String ex = "EXECUTE PROCEDURE brisiStudStudVU (" +
                            studVU.JMBAG.getQuotedFormatted() +
                            ")";
                DbStatement.executeUpdateAndRelease(ex);
            } catch (SQLException e) {
                setMessage(e, wrapper);
                return false;
            }
        }
        return true;
    }

    /**
     * Reacts according to which field has focus. JMBAG loads the student's names and possibly the
     * AAI data. sifVU refreshes or clears the AAI data when the code changes. F.AAIuid checks the
     * UID and rebuilds the user label.
     */
    public void afterFieldInput() {
        if (isFocusedField("F.JMBAG")) {
            // imeStud is set to null before the select, so if it is still null after the select,
            // the check below treats that as "student not found".
            if (!studVU.JMBAG.isNull()) {
                studVU.stud.imeStud.setNull();
                try {
                DbStatement.executeSelectIntoAndRelease("SELECT studOP.JMBG, studOP.imeStud, studOP.prezStud FROM studOP WHERE studOP.JMBAG = " +
                                                        studVU.JMBAG.getQuotedFormatted(),
                                                        new WrapperField[] {
                                                            studVU.stud.JMBG,
                                                            studVU.stud.imeStud,
                                                            studVU.stud.prezStud
                                                        });
                } catch (SQLException exc) {
                    setMessage(exc);
                }
                if (studVU.stud.imeStud.isNull()) {// tj. nije na\u0111en student
                    setMessage("Ne postoji student s navednim JMBAG-om!",Message.ALERT);
                    moveFocus("F.JMBAG");
                }
            } else {    // tj. JMBAG nije unesen
                // With an empty JMBAG, both name fields are cleared.
                studVU.stud.imeStud.setNull();
                studVU.stud.prezStud.setNull();
            }
            // The AAI data are fetched again only when the remembered JMBAG differs from the
            // current one. Otherwise the lookup is skipped and the remembered value is left as it
            // was.
            if (!wOldJMBAG.getFormatted().equals(
                getFormField("F.JMBAG").getWrapperField().getFormatted())) {
                // ako je promijenjen JMBAG, poku\u0161ati dohvatiti podatke vezane za AAI
                vrijednostiUPoljaZaAAI();
                
                // Zapamti novi JMBAG
                wOldJMBAG.setValue(getFormField("F.JMBAG").getWrapperField().getFormatted());
            }
            // Osvje\u017ei prikaz
            wrapperToForm();
        } else if (isFocusedField("F.sifVU")) {
            // Compared as formatted text. On a change, the AAI data is reloaded if AAI is enabled
            // for the new code and cleared otherwise, and then the input flags are recomputed for
            // that code.
            if (!wOldSifVU.getFormatted().equals(studVU.sifVU.getFormatted())) {
            	if (Globals.isAAIEnabled(studVU.sifVU.getFormatted())) {
					vrijednostiUPoljaZaAAI();
            	} else {
					clearAAIFields(true);
            	}
				srediFokuseInsert();
    			refresh();
            }
            // Stored every time, so entering the same code again later counts as no change.
            wOldSifVU.setValue(studVU.sifVU.getValue());
            wrapperToForm();
        }  else if (isFocusedField("F.AAIuid") && 
        			!getFormField("F.AAIuid").getWrapperField().isNull() && 
        			!getFormField("F.sifVU").getWrapperField().isNull()) {
        	// UID ne smije sadr\u017eavati dijakriti\u010dke znakove
        	if (getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("\u0160") != -1 || 
        	    getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("\u010c") != -1 || 
        	    getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("\u0106") != -1 ||
        	    getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("\u0110") != -1 ||
        	    getFormField("F.AAIuid").getWrapperField().getFormatted().toUpperCase().indexOf("\u017d") != -1) {
        		
        		// The uniqueness count and the label rebuild below wait for a valid UID.
        		setMessage("Korisni\u010dka oznaka ne smije sadr\u017eavati dijakriti\u010dke znakove.",
 	                       Message.WARNING,
 	                       false);
         	   // The check above upper-cases the UID first, so lower-case forms of the five
         	   // letters are rejected too. Focus returns to the UID field.
         	   moveFocus("F.AAIuid");
         	   return;
        	}
        	
        	// UID mora biti jedinstven na visokom u\u010dili\u0161tu
        	SmallintField cnt = new SmallintField();
            // Counts the AAIUIDList rows that have this UID at this institution. Any count above 0
            // rejects the value, and an SQL error stops the processing after the message is shown.
            try {
				DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM AAIUIDList WHERE uid = " + 
														getFormField("F.AAIuid").getWrapperField().getQuotedFormatted() + 
														" AND sifVU =" + 
														getFormField("F.sifVU").getWrapperField().getQuotedFormatted(),
														new WrapperField[] {
                                                            cnt
                                                        });
			} catch (SQLException ex) {
				setMessage(ex);
                return;
			}
			
			if (cnt.getIntValue() > 0) {
				setMessage("Na visokom u\u010dili\u0161tu ve\u0107 postoji elektroni\u010dki identitet s ovim UID-om.",
		                   Message.WARNING,
		                   false);
		        moveFocus("F.AAIuid");
		        return;
			}
			
        	// Korisni\u010dka oznaka = UID + dio stare korisni\u010dke oznake od @ nadalje
        	String staraOznaka = getFormField("F.AAIkorisnickaOznaka").getWrapperField().getFormatted();
        	// The new label is the UID followed by everything from the first "@" of the old label
        	// onward. For example, UID "abc" with old label "xyz@host" gives "abc@host". An old
        	// label without "@" is left as it is.
        	if (staraOznaka.indexOf("@") != -1) {
        		String sufiks = staraOznaka.substring(staraOznaka.indexOf("@"));
        		setValue(getFormField("F.AAIkorisnickaOznaka"), 
        				 getFormField("F.AAIuid").getWrapperField().getFormatted() + sufiks);
        	}
        	
        	// Shows the rebuilt label. It runs even when the old label had no "@" and nothing was
        	// changed.
        	wrapperToForm();
        }
    }
    
    /**
     * Called after an update is committed or cancelled. Every field not named in the list, the AAI
     * fields included, becomes updatable here, and beforeUpdateCheck narrows that again before the
     * next update.
     */
    public void srediFokuseUpdate() {
    	for (int i = 0; i < getFormFields().size(); i++) {
    		FormField ff = getFormField(i);
    		// slu\u010dajevi kada polje ne smije postati editabilno
    		if (ff.getName().equals("F.orgJedNazOrgJed") ||
    			ff.getName().equals("F.orgJedNazGenOrgJed") ||
    			ff.getName().equals("F.sifVU") ||
    			ff.getName().equals("F.JMBAG") ||
    			ff.getName().equals("F.studImeStud") ||
    			ff.getName().equals("F.studPrezStud") ||
    			ff.getName().equals("F.emailAktivan") ||
    			ff.getName().equals("F.razlprestpravaOpisRazlPrestPrava") || 
    			// Neutralno polje, ne radim edit
    			ff.getName().equals("F.virtualIDstatus") || 
    			ff.getName().equals("F.mjestoNazMjesto") ||
    			ff.getName().equals("F.sifSmjerRazred") || 
    			ff.getName().equals("F.nazSmjerRazred")) {
    			ff.setUpdateEnabled(false);
    		} else {
    			ff.setUpdateEnabled(true);
            }
    		
    	}
    }
    
    public void srediFokuseInsert() {
    	// Uses the institution code in the form when there is one and falls back to the current
    	// institution otherwise. For example, an empty F.sifVU means the check is made for
    	// Globals.temUstanova.sifOrgJed.
    	String sifVU = Globals.temUstanova.sifOrgJed.getFormatted();
    	if (!getFormField("F.sifVU").getWrapperField().isNull()) {
			sifVU = getFormField("F.sifVU").getWrapperField().getFormatted();
		}
    	
    	// Kod automatskog AAI-ja AAI polja su dostupna za unos
    	if (Globals.isAutomaticAAIForAffiliation(sifVU, 2)) {
    		// Opens input on the UID, address and e-mail fields, but not on the label.
    		// setActiveForInput is called after each flag change, in both branches.
    		for (int i = 0; i < getFormFields().size(); i++) {
				FormField ff = getFormField(i);
				if (ff.getName().equals("F.AAIuid") || 
					ff.getName().equals("F.oznDrzava") || 
					ff.getName().equals("F.postOzn") || 
					ff.getName().equals("F.ulicaBr") || 
					ff.getName().equals("F.emailNaVU")) {
					ff.setInputEnabled(true);
					ff.setActiveForInput();
				} 
			}
		} else {
			// Ina\u010de AAI polja nisu dostupna za unos
			for (int i = 0; i < getFormFields().size(); i++) {
				FormField ff = getFormField(i);
				if (ff.getName().equals("F.AAIuid") || 
					ff.getName().equals("F.oznDrzava") || 
					ff.getName().equals("F.postOzn") || 
					ff.getName().equals("F.ulicaBr") || 
					ff.getName().equals("F.emailNaVU")) 
				{
					ff.setInputEnabled(false);
					ff.setActiveForInput();
				} 
			}
    	}
    }
    
    /**
     * Loads the AAI data only when AAI is both enabled and automatic for this institution, and
     * clears it otherwise. Name, surname or code missing ends the method quietly and leaves the
     * current AAI values in place.
     */
    private void vrijednostiUPoljaZaAAI() {
    	// Ako je ukljucen elektronicki identitet, onda ucitaj AAI podatke,
    	// inace resetiraj
    	if (Globals.isAAIEnabled(getFormField("F.sifVU").getWrapperField().getFormatted()) && 
			Globals.isAutomaticAAIForAffiliation(getFormField("F.sifVU").getWrapperField().getFormatted(), 2)) 
    	{
			// Dohvat UID-a, korisni\u010dke oznake i e-maila na VU te
			// adrese visokog u\u010dili\u0161ta
			
	    	// Samo ako su unesena bitna polja, ina\u010de izlaz
	    	if (getFormField("F.studImeStud").getWrapperField().isNull() ||
	    		getFormField("F.studPrezStud").getWrapperField().isNull() ||
	    		getFormField("F.sifVU").getWrapperField().isNull()) 
	    	{
				return;
	    	}
			
			// As in beforeUpdate, the UID is fetched first, because the e-mail lookup reads it
			// back through F.AAIuid. An error shows a dialog and returns before the status is set.
			try {
    			Globals.getUIDForAffiliation(getFormField("F.studImeStud").getWrapperField().getFormatted(),
                                             getFormField("F.studPrezStud").getWrapperField().getFormatted(), 
								             getFormField("F.sifVU").getWrapperField().getFormatted(),
								             getFormField("F.JMBAG").getWrapperField().getFormatted(),
								             "",
								             "2",
								             studVU.AAIuid,
								             studVU.AAIkorisnickaOznaka);
				Globals.getEMailForAffiliation(getFormField("F.studImeStud").getWrapperField().getFormatted(),
                                               getFormField("F.studPrezStud").getWrapperField().getFormatted(), 
										       getFormField("F.sifVU").getWrapperField().getFormatted(),
										       getFormField("F.JMBAG").getWrapperField().getFormatted(),
										       "",
										       "2",
										       getFormField("F.AAIuid").getWrapperField().getFormatted(),
										       studVU.emailNaVU);
    		} catch(SQLException ex) {
    			ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
                eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
                MessageDialog.error(eiei.interpret(ex, DbManager.getDefaultConnection(), null));
                return;
    		}
			
	    	// Ako je sve u redu dopuni polja
	    	setValue(getFormField("F.virtualIDstatus"), "Z");
	    	setValue(getFormField("F.oznDrzava"), Globals.temUstanova.oznDrzava.getFormatted());
			setValue(getFormField("F.postOzn"), Globals.temUstanova.postOzn.getFormatted());
			setValue(getFormField("F.ulicaBr"), Globals.temUstanova.ulicaBr.getFormatted());
		} else {
			clearAAIFields(true);
		}
    }
    
    /**
     * Obriši polja vezana za AAI
     * @param forceClear - obriši bez obzira na sve
     */
    private void clearAAIFields(boolean forceClear) {
    	// Every call in this class passes true. With false, nothing is changed.
    	if (forceClear) {
	    	setNullValue(getFormField("F.AAIkorisnickaOznaka"));
	    	setNullValue(getFormField("F.AAIuid"));
			setNullValue(getFormField("F.oznDrzava"));
			setNullValue(getFormField("F.postOzn"));
			setNullValue(getFormField("F.ulicaBr"));
	    	setNullValue(getFormField("F.emailNaVU"));
	    	
	    	// The status goes back to "N" along with the cleared fields, so that beforeUpdateCheck
	    	// treats the row as having no identity.
	    	setValue(getFormField("F.virtualIDstatus"), "N");
    	}
    }
}
