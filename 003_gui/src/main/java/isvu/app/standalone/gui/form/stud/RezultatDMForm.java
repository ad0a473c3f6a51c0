/*
 * Displays and edits one row of candidate results through a RezultatDMWrapper in a free-layout
 * form. The form holds personal and school data, and below the "Podaci za upis" header it holds
 * the enrolment data. The constructor builds the wrapper with an attach pattern for related rows,
 * then binds every form field to a wrapper field, so names of institutions, places, schools and
 * study elements come from those related rows. Hooks inherited from FreeForm preset defaults
 * before query and insert, validate JMBG and OIB, derive or cross-check birth date and sex, warn
 * about a candidate name already stored, and copy source codes into their enrolment counterparts.
 * In update mode only JMBG and OIB stay editable, and the actions labelled Obriši (F3) and Unesi
 * (F8) are refused.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.JMBGUtilities;
import hr.fer.zpm.common.OIBUtilities;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.RezultatDMWrapper;

import java.awt.Color;
import java.awt.Font;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Kodna forma za DM kandidata, a koja je istodobno forma i za podatke nakon upisa.
 * 
 */
public class RezultatDMForm extends FreeForm {  

	/**
	 * Current row. It is created in setDefaultWrapper and read by every hook, so it must exist
	 * before any form field is bound to one of its fields.
	 */
	protected RezultatDMWrapper rezultatDM;
	/**
	 * oldIme/oldPrez and newIme/newPrez hold a two-step history of the candidate name. Each update
	 * shifts new into old and stores the current name as new, and the duplicate-name query runs
	 * only when the new pair differs from the old one.
	 */
	private String oldIme ;
	private String oldPrez ;
	/**
	 * Starts as empty text, so the first comparison against a non-empty entered name always counts
	 * as a change.
	 */
	private String newIme  = new String("");
	private String newPrez = new String("");
	
	/**
	 * Base font taken from the first text field; tekstFont is its bold variant, used for the
	 * candidate's first and last name.
	 */
	protected Font defFont;
	protected Font tekstFont;
	
	SmallintField wOldSifSmjer = new SmallintField();
	
	/**
	 * True while the sex field may still be filled automatically from the JMBG. beforeInsert sets
	 * it and the first automatic fill clears it, so later JMBG edits only check the chosen sex
	 * instead of overwriting it.
	 */
	boolean is_first = true;
			
	/**
	 * The order matters. setDefaultFormFields dereferences rezultatDM fields, so the wrapper has
	 * to be built first, and addToForm runs only after every field is registered.
	 */
	public RezultatDMForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}	
    
	/**
	 * The attach pattern lists, separated by |, the related paths whose nested wrappers the fields
	 * below bind to. For example, /rezultatDM/smjer/orgJed/genOrgJed corresponds to
	 * rezultatDM.smjer.orgJed.genOrgJed.nazOrgJed shown in F.orgJedNazGenOrgJed.
	 */
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    	rwec.setAttachPattern("/rezultatDM/smjer/orgJed|/rezultatDM/smjer/orgJed/genOrgJed" +
    			            "|/rezultatDM/smjerUpis|/rezultatDM/smjerUpis/orgJed" +
    			            "|/rezultatDM/smjerUpis2|/rezultatDM/smjerUpis2/orgJed" +
    		            	"|/rezultatDM/mjesto|/rezultatDM/drzava|/rezultatDM/narod" +
    		            	"|/rezultatDM/skola|/rezultatDM/skola/mjesto|/rezultatDM/posStat" +
    		            	"|/rezultatDM/temeljFin|/rezultatDM/temeljFinUpis|/rezultatDM/struka" +
    		            	"|/rezultatDM/centarVU|/rezultatDM/vrLista|/rezultatDM/razDirUpis|/rezultatDM/progIzobrazbe");   		            	
		// The same object is passed to setWrapper and kept in rezultatDM for typed access to its
		// fields. setDefaultOrderBy is called only after it exists.
		setWrapper(rezultatDM = new RezultatDMWrapper(rwec));
		rezultatDM.setDefaultOrderBy();
	}
		
	/**
	 * Postavlja formu i podesava ostala svojstva komponenti forme
	 */
	public void setDefaultFormFields() {
		// The first argument, such as F.sifVU, is the name that getFormField and isFocusedField
		// use to find the field later, so renaming it breaks those lookups. The screen arrangement
		// follows the order of the addFormField and simpleLayout calls.
		FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište","",5,this);
		addFormField(sifVUFF, rezultatDM.sifVU);		
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");	
		
		// An empty label places the institution name beside its code; the value comes from the
		// study element's organisational unit, not from sifVU.
		FormField nazVUFF = new TextFormField("F.nazVU","","",26,this);	
		addFormField(nazVUFF, rezultatDM.smjer.orgJed.nazOrgJed);		
		nazVUFF.setDefaultToolTip("Naziv visokog učilišta");	
		nazVUFF.setUserDefinedReportLongName("Naziv visokog učilišta");
		
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed","","",13,this);
		addFormField(orgJedNazGenOrgJedFF, rezultatDM.smjer.orgJed.genOrgJed.nazOrgJed);		
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
		
		simpleLayoutAddNewline();
		
		// F.akGodina drives F.akGodina2. The insert presets and afterFieldInput keep the second
		// value one higher than the first.
		FormField akGodinaFF = new TextFormField("F.akGodina","Akademska godina","",4,this);
		addFormField(akGodinaFF, rezultatDM.akGodina);
		
		simpleLayoutAddSpaces(-1);
				
		FormField akGodina2FF = new TextFormField("F.akGodina2","/","",4,this);
		addFormField(akGodina2FF, rezultatDM.akGodina2);
		akGodina2FF.setUserDefinedReportLongName("/");

		simpleLayoutAddSpaces(4);
							
		FormField rbrRokFF = new TextFormField("F.rbrRok","Redni broj roka","",3,this);
		addFormField(rbrRokFF, rezultatDM.rbrRok);
	    
	    simpleLayoutAddSpaces(4);
	    
	    FormField rbrPrijavaFF = new TextFormField("F.rbrPrijava","Upisni broj","",7,this);
		addFormField(rbrPrijavaFF, rezultatDM.rbrPrijava);
		
		simpleLayoutAddNewline();
		
		FormField izvorPodatakaFF = new TextFormField("F.izvorPodataka","Izvor podataka","",2,this);
		addFormField(izvorPodatakaFF, rezultatDM.izvorPodataka,false);				
		
	    // F.sifSmjer is the source code that afterFieldInput copies into F.sifSmjerUpis when the
	    // latter is still empty.
	    FormField sifSmjerFF = new TextFormField("F.sifSmjer","Element strukt. studija","",4,this);
		addFormField(sifSmjerFF, rezultatDM.sifSmjer,false);						
		sifSmjerFF.setDefaultToolTip("Šifra elementa strukt. studija");
		
		// Parallel arrays: each stored value pairs with the display text at the same index, e.g. R
		// is shown as Redovni and Z as Razlikovni.
		String[] valNacinIzvedbe = {"R","I","Z"};
		String[] dispValNacinIzvedbe = {"Redovni", "Izvanredni", "Razlikovni"};
		// Stored value 2 is shown as Da and 1 as Ne, so the default 1 used by the
		// parallel-enrolment combo boxes below means Ne.
		String val21[] = {"2", "1"};
		String dispValDaNe[] = {"Da", "Ne"};
		
		// Only the non-version-1 GUI variant of the parallel-enrolment combo boxes uses these
		// icons.
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		String[] valModel = { "1", "2" };
		String[] dispValModel = { "Prema nastavnom programu",
				"Upis predmeta prema preduvjetima" };
		
		// This must run after sifVUFF exists, because its component supplies the base font.
		defFont = sifVUFF.getFormComponent().getFont();
		tekstFont = defFont.deriveFont(Font.BOLD);
		
		// The name fields use the bold tekstFont. afterFieldInput watches F.imeKandidat and
		// F.prezKandidat for the duplicate-name check.
		FormField imeKandidatFF = new TextFormField("F.imeKandidat","Ime i prezime kandidata","",22,this);
	    addFormField(imeKandidatFF, rezultatDM.imeKandidat);	    
		imeKandidatFF.setDefaultToolTip("Ime kandidata");
		imeKandidatFF.getFormComponent().setFont(tekstFont);
	    
	    FormField prezKandidatFF = new TextFormField("F.prezKandidat","","",23,this);
		addFormField(prezKandidatFF, rezultatDM.prezKandidat);	    
		prezKandidatFF.setDefaultToolTip("Prezime kandidata");
		prezKandidatFF.getFormComponent().setFont(tekstFont);
						
	    simpleLayoutAddNewline();
	    
	    // JMBG is validated on leaving the field, and it is cross-checked against F.datRodj and
	    // F.spol in afterFieldInput.
	    FormField JMBGFF = new TextFormField("F.JMBG","JMBG","",10,this);
	    addFormField(JMBGFF, rezultatDM.JMBG);
	    
	    simpleLayoutAddSpaces(-1);

	    // OIB is validated in both afterFieldInput and afterFieldUpdate, and it stays editable in
	    // update mode.
	    FormField OIBFF = new TextFormField("F.OIB","OIB","",8,this);
	    addFormField(OIBFF, rezultatDM.OIB);

	    simpleLayoutAddSpaces(-1);
	   
	    String displayValues[] = {"Muški","Ženski"};
		String realValues[] = {"M","Ž"}; 		
	    // The stored values M and Ž are exactly what afterFieldInput writes when it derives sex
	    // from the JMBG, so they must stay in step with that code.
	    FormField spolFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.spol", "Spol", "", 4, realValues, displayValues, "M", false, this);
	    addFormField(spolFF, rezultatDM.spol);

		simpleLayoutAddSpaces(-1);
			    
	    FormField datRodjFF = new TextFormField("F.datRodj","Dat. rođ.","",7,this);
	    addFormField(datRodjFF, rezultatDM.datRodj);
		
		simpleLayoutAddNewline();
		
		FormField imeMajkaFF = new TextFormField("F.imeMajka","Ime majke","",19,this);
	    addFormField(imeMajkaFF, rezultatDM.imeMajka);	    
	    
	    FormField prezMajkaFF = new TextFormField("F.prezMajka","Prezime majke","",30,this);
	    addFormField(prezMajkaFF, rezultatDM.prezMajka,false);
	    
	    simpleLayoutAddSpaces(2);
	    
	    FormField imeOtacFF = new TextFormField("F.imeOtac","Ime oca","",19,this);
	    addFormField(imeOtacFF, rezultatDM.imeOtac);	    
	    
	    FormField prezOtacFF = new TextFormField("F.prezOtac","Prezime oca","",30,this);
	    addFormField(prezOtacFF, rezultatDM.prezOtac,false);
	    
	    simpleLayoutAddNewline();
						
		FormField emailKandidatFF = new TextFormField("F.emailKandidat","Email","",18,this);
	    addFormField(emailKandidatFF, rezultatDM.emailKandidat);

	    simpleLayoutAddSpaces(-1);
	    
	    FormField telKandidatFF = new TextFormField("F.telKandidat","Tel.","",15,this);
	    addFormField(telKandidatFF, rezultatDM.telKandidat);
	    
	    simpleLayoutAddNewline();
	    	    	    
	    FormField oznDrzavaRodjFF = new TextFormField("F.oznDrzavaRodj","Država i mjesto rođenja","",3,this);
	    addFormField(oznDrzavaRodjFF, rezultatDM.oznDrzavaRodj);	    
	    oznDrzavaRodjFF.setDefaultToolTip("Oznaka države rođenja");
	    
	    FormField postBrMjestoFF = new TextFormField("F.postOznRodj","","",6,this);
	    addFormField(postBrMjestoFF, rezultatDM.postOznRodj);	    
	    postBrMjestoFF.setDefaultToolTip("Poštanski broj mjesta rođenja");

	    FormField nazMjestoFF = new TextFormField("F.nazMjesto","","",20,this);
	    addFormField(nazMjestoFF, rezultatDM.mjesto.nazMjesto);	  
	    nazMjestoFF.setDefaultToolTip("Naziv mjesta rođenja");
	    
	    simpleLayoutAddNewline();
	    
	    FormField oznDrzavaPrebFF = new TextFormField("F.oznDrzavaPreb","Država i mjesto prebivanja","",3,this);
	    addFormField(oznDrzavaPrebFF, rezultatDM.oznDrzavaPreb);
	   	    
	    FormField postOznPrebFF = new TextFormField("F.postOznPreb","","",9,this);
	    addFormField(postOznPrebFF, rezultatDM.postOznPreb);	    
	    postOznPrebFF.setDefaultToolTip("Poštanski broj mjesta prebivanja");
	    
	    FormField ulicaBrPrebFF = new TextFormField("F.ulicaBrPreb", "", "", 32, this);
	    addFormField(ulicaBrPrebFF, rezultatDM.ulicaBrPreb);	    
	    ulicaBrPrebFF.setDefaultToolTip("Ulica i broj");
	    
	    simpleLayoutAddNewline();
	    
	    FormField oznDrzavljFF = new TextFormField("F.oznDrzavlj","Državljanstvo","",3,this);
	    addFormField(oznDrzavljFF, rezultatDM.oznDrzavlj);	    
	    oznDrzavljFF.setDefaultToolTip("Oznaka države");
	    
	    FormField nazDrzavljFF = new TextFormField("F.nazDrzavlj","","",14,this);
	    addFormField(nazDrzavljFF, rezultatDM.drzava.nazDrzava);	    
	    nazDrzavljFF.setDefaultToolTip("Naziv države");
	    
	    FormField sifNarodFF = new TextFormField("F.sifNarod","Nacionalnost","",3,this);
	    addFormField(sifNarodFF, rezultatDM.sifNarod);	    
	    sifNarodFF.setDefaultToolTip("Šifra nacionalnosti");
	    
	    FormField narodNazNarodFF = new TextFormField("F.narodNazNarod","","",15,this);
	    addFormField(narodNazNarodFF, rezultatDM.narod.nazNarod);	    
	    narodNazNarodFF.setDefaultToolTip("Naziv nacionalnosti");
	    
	    simpleLayoutAddNewline();
	    
	    FormField sifSkolaFF = new TextFormField("F.sifSkola","Završena srednja škola","",4,this);
	    addFormField(sifSkolaFF, rezultatDM.sifSkola);		    
	    sifSkolaFF.setDefaultToolTip("Šifra škole");  
	    
	    FormField skolaNazSkolaFF = new TextFormField("F.skolaNazSkola","","",19,this);
		addFormField(skolaNazSkolaFF, rezultatDM.skola.nazSkola);		
		skolaNazSkolaFF.setDefaultToolTip("Naziv škole");  
		
		FormField oznDrzavaSkolaFF = new TextFormField("F.oznDrzavaSkola","","",3,this);
		addFormField(oznDrzavaSkolaFF, rezultatDM.skola.oznDrzava);		
		oznDrzavaSkolaFF.setDefaultToolTip("Oznaka države škole");  
	    
	    FormField postBrMjestoSkolaFF = new TextFormField("F.postOznSkola","","",4,this);
	    addFormField(postBrMjestoSkolaFF, rezultatDM.skola.postOzn);	    
	    postBrMjestoSkolaFF.setDefaultToolTip("Poštanski broj mjesta škole");
	    
	    FormField nazMjestoSkolaFF = new TextFormField("F.nazMjestoSkola","","",12,this);
	    addFormField(nazMjestoSkolaFF, rezultatDM.skola.mjesto.nazMjesto);
	    nazMjestoSkolaFF.setDefaultToolTip("Naziv mjesta škole");

	    simpleLayoutAddNewline();
	    
	    FormField prosjekZavSkolaFF = new TextFormField("F.prosjekZavSkola","Prosjek u srednjoj školi","",4,this);
	    addFormField(prosjekZavSkolaFF, rezultatDM.prosjekZavSkola);
	    
	    simpleLayoutAddSpaces(-1);
		
		FormField sifStrukaZavSkolaFF = new TextFormField("F.sifStrukaZavSkola","Strukovno područje","",3,this);
	    addFormField(sifStrukaZavSkolaFF, rezultatDM.sifStrukaZavSkola);
	    sifStrukaZavSkolaFF.setDefaultToolTip("Šifra strukovnog područja");
	    
	    FormField strukaNazStrukaFF = new TextFormField("F.strukaNazStruka","","",25,this);
	    addFormField(strukaNazStrukaFF, rezultatDM.struka.nazStruka);
	    strukaNazStrukaFF.setDefaultToolTip("Naziv strukovnog područja");
	    
		simpleLayoutAddNewline();
		
		FormField sifProgIzobrazbeFF = new TextFormField("F.sifProgIzobrazbe","Program izobrazbe","",4,this);
	    addFormField(sifProgIzobrazbeFF, rezultatDM.sifProgIzobrazbe);		     
	    
	    FormField opisProgIzobrazbeFF = new TextFormField("F.opisProgIzobrazbe","","",11,this);
	    addFormField(opisProgIzobrazbeFF, rezultatDM.progIzobrazbe.opisProgIzobrazbe);	    
	    opisProgIzobrazbeFF.setDefaultToolTip("Opis programa izobrazbe");
	    
	    simpleLayoutAddSpaces(-1);
	    
	    FormField godZavSkolaFF = new TextFormField("F.godZavSkola","Godina završetka škole","",4,this);
	    addFormField(godZavSkolaFF, rezultatDM.godZavSkola);
	    	    	    	    	    
		simpleLayoutAddNewline();
				
		// Dark red header for the enrolment section together with two graphic lines. It is placed
		// with explicit numeric arguments rather than the simple layout calls used for the fields.
		JLabel labela2 = new FormLabel("Podaci za upis");
		addFormLabel(labela2, 13, 7, 20, 1);
		addGraphicLine(13, 3, 3);		
		addGraphicLine(13, 14, 50);
		labela2.setForeground(Color.red.darker().darker());
		
		simpleLayoutAddNewline();

		FormField nazIzvodjacFF = new TextFormField("F.nazIzvodjac","Izvođač","",30,this);
	    addFormField(nazIzvodjacFF, rezultatDM.nazIzvodjac);

		simpleLayoutAddNewline();
		
		FormField sifRazDirUpisFF = new TextFormField("F.sifRazDirUpis","Razlog direktnog upisa","",2,this);
	    addFormField(sifRazDirUpisFF, rezultatDM.sifRazDirUpis);	    
	    sifRazDirUpisFF.setDefaultToolTip("Šifra razloga direktnog upisa");
	    
	    FormField opisRazDirUpisFF = new TextFormField("F.opisRazDirUpis","","",21,this);
	    addFormField(opisRazDirUpisFF, rezultatDM.razDirUpis.opisRazDirUpis);
	    opisRazDirUpisFF.setDefaultToolTip("Opis razloga direktnog upisa");
	    
	    FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin","Temelj financiranja","",2,this);
	    sifTemeljFinFF.setDefaultToolTip("Šifra temelja financiranja");
	    
	    FormField temeljFinOpisTemeljFinFF = new TextFormField("F.temeljFinOpisTemeljFin","","",21,this);
	    temeljFinOpisTemeljFinFF.setDefaultToolTip("Opis temelja financiranja");
	    
	    simpleLayoutAddNewline();
			    
	    // The enrolment block binds to smjerUpis, which is filled from sifSmjerUpis, separately
	    // from the study element in the upper part.
	    FormField sifVUSmjerUpisFF = new TextFormField("F.sifVUSmjerUpis","Visoko učilište","",4,this);
		addFormField(sifVUSmjerUpisFF, rezultatDM.sifVUSmjerUpis);		
		sifVUSmjerUpisFF.setDefaultToolTip("Visoko učilište elementa strukture studija kojeg student upisuje");	
		
		FormField nazVUSmjerUpisFF = new TextFormField("F.nazVUSmjerUpis","","",26,this);	
		addFormField(nazVUSmjerUpisFF, rezultatDM.smjerUpis.orgJed.nazOrgJed);		
		nazVUSmjerUpisFF.setDefaultToolTip("Naziv visokog učilišta");	
		nazVUSmjerUpisFF.setUserDefinedReportLongName("Naziv visokog učilišta elementa strukture studija kojeg student upisuje");
		
		simpleLayoutAddNewline();
		
	    FormField sifSmjerUpisFF = new TextFormField("F.sifSmjerUpis","Element strukt. studija","",4,this);
		addFormField(sifSmjerUpisFF, rezultatDM.sifSmjerUpis);
		sifSmjerUpisFF.setUserDefinedReportLongName("Element strukture studija kojeg student upisuje");
		
		FormField kratSmjerUpisFF = new TextFormField("F.kratSmjerUpis","","",5,this);
		addFormField(kratSmjerUpisFF, rezultatDM.smjerUpis.kratSmjer);						
		kratSmjerUpisFF.setDefaultToolTip("Kratica elementa strukt. studija");

		FormField nazSmjerUpisFF = new TextFormField("F.nazSmjerUpis","","",26,this);
		addFormField(nazSmjerUpisFF, rezultatDM.smjerUpis.nazSmjer);						
		nazSmjerUpisFF.setDefaultToolTip("Naziv elementa strukt. studija");
		
		FormField nacinIzvedbeUpisFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbeUpis", "", "", 4,
				valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(nacinIzvedbeUpisFF, rezultatDM.smjerUpis.nacinIzvedbe);
		nacinIzvedbeUpisFF.setDefaultToolTip("Način izvedbe");
		
		simpleLayoutAddNewline();
		
		simpleLayoutAddSpaces(7);
        // Version 1 of the GUI gets a plain combo box. Other versions use the overload with yes/no
        // icons, another width and an extra false argument. Both bind to
        // smjerUpis.upisParalelnogESS with default 1.
        if ( GUIApplicationContext.getGuiVersion() == 1 ) { 
			FormField upisParalelnogESSUpis = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis", 
					"Upisuje se paralelno s drugim elementom", "", 1, val21, dispValDaNe, "1", false, this);	
			addFormField(upisParalelnogESSUpis, rezultatDM.smjerUpis.upisParalelnogESS);
			upisParalelnogESSUpis.setDefaultToolTip("");				
        } else {
        	FormField upisParalelnogESSUpis = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis", 
        			"Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[]{yesIcon,noIcon}, "1", false, false, this);			
        	addFormField(upisParalelnogESSUpis, rezultatDM.smjerUpis.upisParalelnogESS);
        	upisParalelnogESSUpis.setDefaultToolTip("");				
        }
        simpleLayoutAddSpaces(-1);
        
        FormField modelStudijUpisFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudijUpisFF", 
        			"Model upisa", "", 16, valModel, dispValModel, "1", false, this);
        addFormField(modelStudijUpisFF, rezultatDM.smjerUpis.modelStudij);
        modelStudijUpisFF.setDefaultToolTip("Model upisa");	
				
		simpleLayoutAddNewline();
		
		// The second, parallel enrolment block mirrors the first one but binds to sifVUSmjerUpis2,
		// sifSmjerUpis2 and the smjerUpis2 related row.
		FormField sifVUSmjerUpis2FF = new TextFormField("F.sifVUSmjerUpis2","Paralelno visoko učilište","",4,this);
		addFormField(sifVUSmjerUpis2FF, rezultatDM.sifVUSmjerUpis2);		
		sifVUSmjerUpis2FF.setDefaultToolTip("Visoko učilište elementa strukture studija kojeg student upisuje");	
		
		FormField nazVUSmjerUpis2FF = new TextFormField("F.nazVUSmjerUpis2","","",26,this);	
		addFormField(nazVUSmjerUpis2FF, rezultatDM.smjerUpis2.orgJed.nazOrgJed);		
		nazVUSmjerUpis2FF.setDefaultToolTip("Naziv visokog učilišta");	
		nazVUSmjerUpis2FF.setUserDefinedReportLongName("Naziv visokog učilišta elementa strukture studija kojeg student upisuje");
		
		simpleLayoutAddNewline();
		
	    FormField sifSmjerUpis2FF = new TextFormField("F.sifSmjerUpis2","Paralelni element strukt. studija","",4,this);
		addFormField(sifSmjerUpis2FF, rezultatDM.sifSmjerUpis2);
		sifSmjerUpis2FF.setDefaultToolTip("Šifra elementa strukt. studija");
		
		FormField kratSmjerUpis2FF = new TextFormField("F.kratSmjerUpis2","","",5,this);
		addFormField(kratSmjerUpis2FF, rezultatDM.smjerUpis2.kratSmjer);						
		kratSmjerUpis2FF.setDefaultToolTip("Kratica elementa strukt. studija");

		FormField nazSmjerUpis2FF = new TextFormField("F.nazSmjerUpis2","","",26,this);
		addFormField(nazSmjerUpis2FF, rezultatDM.smjerUpis2.nazSmjer);						
		nazSmjerUpis2FF.setDefaultToolTip("Naziv elementa strukt. studija");
		
		FormField nacinIzvedbeUpis2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbeUpis2", "", "", 4,
				valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(nacinIzvedbeUpis2FF, rezultatDM.smjerUpis2.nacinIzvedbe);
		nacinIzvedbeUpis2FF.setDefaultToolTip("Način izvedbe");
		
		simpleLayoutAddNewline();
		
		simpleLayoutAddSpaces(7);
        // Same version switch as for the first block, bound to smjerUpis2.upisParalelnogESS.
        if ( GUIApplicationContext.getGuiVersion() == 1 ) { 
		FormField upisParalelnogESSUpis2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis2", "Upisuje se paralelno s drugim elementom", "", 1, val21, dispValDaNe, "1", false, this);	
		addFormField(upisParalelnogESSUpis2, rezultatDM.smjerUpis2.upisParalelnogESS);
		upisParalelnogESSUpis2.setDefaultToolTip("");				
		} else {
	        	FormField upisParalelnogESSUpis2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis2", 
	        			"Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[]{yesIcon,noIcon}, "1", false, false, this);			
	        	addFormField(upisParalelnogESSUpis2, rezultatDM.smjerUpis2.upisParalelnogESS);
	        	upisParalelnogESSUpis2.setDefaultToolTip("");				
	    }
        simpleLayoutAddSpaces(-1);
        
        FormField modelStudijUpis2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudijUpis2FF", 
    			"Model upisa", "", 16, valModel, dispValModel, "1", false, this);
		addFormField(modelStudijUpis2FF, rezultatDM.smjerUpis2.modelStudij);
		modelStudijUpis2FF.setDefaultToolTip("Model upisa");
								
		simpleLayoutAddNewline();

	    FormField sifPosStatFF = new TextFormField("F.sifPosStat","Poseban status","",3,this);
		addFormField(sifPosStatFF, rezultatDM.sifPosStat);
		sifPosStatFF.setDefaultToolTip("Šifra posebnog statusa");
		
		FormField posStatNazPosStatFF = new TextFormField("F.posStatNazPosStat","","",23,this);
		addFormField(posStatNazPosStatFF, rezultatDM.posStat.nazPosStat);
		posStatNazPosStatFF.setDefaultToolTip("Naziv posebnog statusa");

		String[] valuesPosStat = { "D", "N" };
		String[] displayValuesPosStat = { "koristi", "ne koristi" };

		// Unlike the other combo boxes, the default here is empty and the flag argument is true.
		// beforeInsert also nulls koristiPosStat, so a new record starts with no choice.
		FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat", "", "", 7,
				valuesPosStat, displayValuesPosStat, "", true, this);
		addFormField(koristiPosStatFF, rezultatDM.koristiPosStat,false);
		koristiPosStatFF.setDefaultToolTip("Kod upisa se koristi pos. status");		
		
		simpleLayoutAddSpaces(2);
		
		FormField iznSkolarinaFF = new TextFormField("F.iznSkolarina","Iznos školarine","",6,this);
		addFormField(iznSkolarinaFF, rezultatDM.iznSkolarina);
						
		simpleLayoutAddNewline();
		
	    // F.sifTemeljFinUpis is the target that afterFieldInput fills from F.sifTemeljFin when it
	    // is still empty.
	    FormField sifTemeljFinUpisFF = new TextFormField("F.sifTemeljFinUpis","Temelj financiranja","",3,this);
	    addFormField(sifTemeljFinUpisFF, rezultatDM.sifTemeljFinUpis);
	    sifTemeljFinUpisFF.setDefaultToolTip("Šifra temelja financiranja");
	    	    
	    FormField temeljFinOpisTemeljFinUpisFF = new TextFormField("F.temeljFinOpisTemeljFinUpis","","",23,this);
	    addFormField(temeljFinOpisTemeljFinUpisFF, rezultatDM.temeljFinUpis.opisTemeljFin);
	    temeljFinOpisTemeljFinUpisFF.setDefaultToolTip("Opis temelja financiranja");
	    	    
	    simpleLayoutAddSpaces(-1);
	    
	    FormField oznCentarVUFF = new TextFormField("F.oznCentarVU","Centar VU","",3,this);
	    addFormField(oznCentarVUFF, rezultatDM.oznCentarVU);
	    oznCentarVUFF.setDefaultToolTip("Oznaka centra visokog učilišta");

		FormField nazCentarVUFF = new TextFormField("F.nazCentarVU","","",8,this);
	    addFormField(nazCentarVUFF, rezultatDM.centarVU.nazCentarVU);	    
	    nazCentarVUFF.setDefaultToolTip("Naziv centra visokog učilišta");
	    
	    simpleLayoutAddNewline();

	    simpleLayoutAddSpaces(44);
	    
	    FormField datumUpisVUFF = new TextFormField("F.datUpisVU","Datum upisa na VU","",7,this);
	    addFormField(datumUpisVUFF, rezultatDM.datUpisVU);
	    datumUpisVUFF.setUserDefinedReportLongName("Datum upisa na VU");
	}
			
	/**
	 * Presets the institution code and both names from Globals.temUstanova. wrapperToForm then
	 * refreshes the display, and focus moves to F.rbrPrijava.
	 */
	public void beforeQuery() {		
		
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);		
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		
		wrapperToForm();
		
		moveFocus(getFormField("F.rbrPrijava"));		
	}
	
	/**
	 * Calls the stored procedure getLastRokRazred for the current institution, which returns an
	 * academic year and a term number. Each value is written only into a field that is still
	 * empty, so values already entered are kept. akGodina2 becomes the year plus one, e.g. year Y
	 * gives Y and Y+1. On SQLException the error is shown and nothing is filled.
	 */
	private void getLastRokRazred() {
		IntegerField pAkGodina = new IntegerField();
		IntegerField pRbrRok   = new IntegerField();		
		try {									
			// The institution code is concatenated into the statement text. The two result columns
			// land in pAkGodina and pRbrRok, in that order.
			DbStatement.executeSelectIntoAndRelease(	
					"EXECUTE PROCEDURE getLastRokRazred(" + Globals.temUstanova.sifOrgJed.getValue() +")",
					new WrapperField[] {pAkGodina,pRbrRok});		    	         	           
		} catch (SQLException e) {
			setMessage(e);		
			return;
		}	 
		if (rezultatDM.akGodina.isNull()) {
			setValue(getFormField("F.akGodina"), pAkGodina.getIntValue());
			setValue(getFormField("F.akGodina2"), pAkGodina.getIntValue() + 1);
		}	
		if (rezultatDM.rbrRok.isNull()) {
			setValue(getFormField("F.rbrRok"), pRbrRok.getIntValue());
		}
	}
	
	/**
	 * Offers a centre code from the stored procedure ponudiCentarVU for the current institution.
	 * It fills the field only when the form has no code yet and the procedure returned one; on
	 * SQLException it shows the error and leaves the field alone.
	 */
	private void ponudiCentarVU() {
		CharField pOznCentarVU = new CharField();		
		try {							
			DbStatement.executeSelectIntoAndRelease(	
					"EXECUTE PROCEDURE ponudiCentarVU(" + Globals.temUstanova.sifOrgJed.getValue() +")",
					new WrapperField[] {pOznCentarVU});		    	          	           			
		} catch (SQLException e) {
			setMessage(e);		
			return;
		}	 
		if ((rezultatDM.oznCentarVU.isNull()) && (!pOznCentarVU.isNull())) {
			setValue(getFormField("F.oznCentarVU"), pOznCentarVU.getValue());
		}
	}
		
	/**
	 * Prepares a new record: it clears per-record state, presets the institution, year, term,
	 * school-finish year, citizenship and centre, and then resets the name history.
	 */
	public void beforeInsert() {
		wOldSifSmjer.setNull();
		// Resetting is_first lets the first valid JMBG of the new record fill the sex field again.
		is_first = true;
		rezultatDM.koristiPosStat.setNull();
		try {
			WrapperField wf1 = Globals.temUstanova.sifOrgJed; 
			WrapperField[] wf2 = new WrapperField[] {new SmallintField()};
			setValue(getFormField("F.sifVU"), wf1);		
			// If checkRefInt or a later step throws SQLException, the empty catch below discards
			// it and the remaining presets in the block are skipped. The display refresh and focus
			// move after the block still run.
			wrapper.checkRefInt(rezultatDM.sifVU);
			
			getLastRokRazred();
			// Reads the year now held in rezultatDM.akGodina, either filled by getLastRokRazred or
			// already present, and sets akGodina2 to that year plus one. The school-finish year
			// defaults to the same academic year.
			setValue(getFormField("F.akGodina2"), rezultatDM.akGodina.getIntValue() + 1);
			setValue(getFormField("F.godZavSkola"), rezultatDM.akGodina.getIntValue());
			setValue(getFormField("F.oznDrzavlj"), "HR");
			ponudiCentarVU();
		}
		catch (SQLException e) { }

		wrapperToForm();
		moveFocus(getFormField("F.rbrPrijava"));
		// Shifting new into old and clearing new means the first non-empty name entered for this
		// record differs from newIme, so the duplicate check runs.
		oldIme = newIme;
		oldPrez = newPrez;
		newIme  = new String("");
		newPrez = new String("");
	}
	
	/**
	 * Each block is keyed to the name of the focused field, so a call acts only on the field just
	 * left.
	 */
	public void afterFieldInput() {		
		// The JMBG checks form a chain: format first, then the control digit, and only a JMBG
		// accepted by both is used for birth date and sex. A rejection moves focus back to F.JMBG,
		// while a mismatch with a date or sex already filled only warns.
		if (isFocusedField("F.JMBG") && !rezultatDM.JMBG.isNull()) {
			if ( !JMBGUtilities.isJMBGValid(rezultatDM.JMBG.getString()) ) {
				setMessage("Neprihvatljiv JMBG !", Message.ALERT);
				moveFocus(getFormField("F.JMBG"));
			}
			else if ( !JMBGUtilities.isKzJMBGValid(rezultatDM.JMBG.getString()) ) {
				setMessage("Neispravna kontrolna znamenka JMBG-a !", Message.ALERT);
				moveFocus(getFormField("F.JMBG")); 
			}	
			else {				
				// An empty birth date is filled from the JMBG. A filled one is only compared with
				// it, so a date the user entered is not overwritten.
				if ( rezultatDM.datRodj.isNull() ) {
					try {
						Date datumRodj = JMBGUtilities.getDateFromJMBG(rezultatDM.JMBG.getString());											
						setValue(getFormField("F.datRodj"), datumRodj);						
					}
					catch (CustomException e) { 
						setMessage("Neispravan JMBG: nije moguće odrediti datum rođenja !", Message.ALERT);
						moveFocus(getFormField("F.JMBG"));
					}
					catch (IllegalArgumentException e) {
						setMessage("Neispravan JMBG", Message.ALERT);
						moveFocus(getFormField("F.JMBG"));
					}
				}
				else if ( !JMBGUtilities.isJMBGDatRodjValid(rezultatDM.JMBG.getString(),rezultatDM.datRodj.getDate()) ) {
					setMessage("UPOZORENJE: Provjerite datum rođenja i JMBG!", Message.ALERT);
				}
				
				// Sex is derived once per record. When is_first is true and the field is empty, it
				// becomes M or Ž from the JMBG and is_first turns false. In every other case,
				// including a sex the user already chose, the value is only checked against the
				// JMBG.
				if (is_first && rezultatDM.spol.isNull()) {												
					if ( JMBGUtilities.isJMBGMale(rezultatDM.JMBG.getString()) ) {
							setValue(getFormField("F.spol"), "M"); 
					}
					else setValue(getFormField("F.spol"), "Ž");
					is_first = false;
				}	
				else if (!JMBGUtilities.isJMBGSpolValid(rezultatDM.JMBG.getString(), rezultatDM.spol.getString()) ) {
					setMessage("UPOZORENJE: Provjerite spol i JMBG !", Message.ALERT);
				}
			}		
		}	
		
		// Re-checks after the birth date itself is edited, only when both values exist. A mismatch
		// warns without moving focus.
		if (isFocusedField("F.datRodj")&& !rezultatDM.JMBG.isNull() && !rezultatDM.datRodj.isNull()) {							
			if (!JMBGUtilities.isJMBGDatRodjValid(rezultatDM.JMBG.getString(),rezultatDM.datRodj.getDate()) ) {
				setMessage("UPOZORENJE: Provjerite datum rođenja i JMBG!", Message.ALERT);
			}
		}			
		
		// Same non-blocking cross-check after the sex is changed by hand.
		if (isFocusedField("F.spol")&& !rezultatDM.JMBG.isNull() && !rezultatDM.spol.isNull()) {				
			if (!JMBGUtilities.isJMBGSpolValid(rezultatDM.JMBG.getString(), rezultatDM.spol.getString()) ) {
				setMessage("UPOZORENJE: Provjerite spol i JMBG!", Message.ALERT);
			}
		}
		
		// The duplicate-name check runs only when both name parts are filled and the pair differs
		// from the one last stored in newIme/newPrez, so leaving a name field unchanged does not
		// repeat the query.
		if (isFocusedField("F.imeKandidat") || isFocusedField("F.prezKandidat")) {
			WrapperField wf1 = getFormField("F.imeKandidat").getWrapperField(); 
			WrapperField wf2 = getFormField("F.prezKandidat").getWrapperField();
			if ( !wf1.isNull() && !wf2.isNull() ) {			
				oldIme = newIme;
				oldPrez = newPrez;
				newIme  = new String(wf1.getString());
				newPrez = new String(wf2.getString());
				// In the query the entered text is the left operand of MATCHES and the stored
				// column the right, so each stored name acts as the pattern matched against the
				// entered one.
				if ( !newIme.equals(oldIme) || !newPrez.equals(oldPrez) ) {										   
					// apostrofi u imenu se udvostručuju da ne prekinu SQL literal
					String qbe = "SELECT COUNT(*) FROM rezultatDM"+
					 		     " WHERE '"+newIme.replace("'", "''")+"' MATCHES imeKandidat" +
					 		     " AND '"+newPrez.replace("'", "''")+"' MATCHES prezKandidat";					
					WrapperField wf3[] = {new IntegerField()};
					try {		
						// A false return is reported as a general warning. Otherwise the single
						// COUNT(*) value is read, and any count above zero, e.g. 1, raises an
						// alert naming the candidate. An SQLException is ignored.
						if ( !DbStatement.executeSelectIntoAndRelease(qbe, wf3) ) {
							setMessage("UPOZORENJE: pogreška vezana uz ime i prezime kandidata!", Message.WARNING);		
						}
						else {
							int i = wf3[0].getIntValue();
							if (i > 0) setMessage("UPOZORENJE: U bazi već postoji " + newIme + " " + newPrez + " !", Message.ALERT);																	
						}
					}	       	          
					catch (SQLException e) {}		
				}				
			}	
		}
				
		// Keeps the second year of the pair one above the first, e.g. Y gives Y+1.
		if (isFocusedField("F.akGodina") && !rezultatDM.akGodina.isNull()) {
			setValue(getFormField("F.akGodina2"), rezultatDM.akGodina.getIntValue() + 1);
		}		
		
		// When the source study element is entered and the enrolment one is empty, the code is
		// copied over and checkRefInt is called on the enrolment field. wrapperToForm then
		// redisplays the form, and an SQLException from checkRefInt is ignored.
		if (isFocusedField("F.sifSmjer") && rezultatDM.sifSmjerUpis.isNull() && !rezultatDM.sifSmjer.isNull()) {
			rezultatDM.sifSmjerUpis.setValue(rezultatDM.sifSmjer.getValue());
			try { rezultatDM.checkRefInt(rezultatDM.sifSmjerUpis); }
			catch (SQLException e) { }
			wrapperToForm();			
		}
		
		// Same copy for the funding basis: F.sifTemeljFin into the empty F.sifTemeljFinUpis,
		// followed by checkRefInt and a redisplay.
		if (isFocusedField("F.sifTemeljFin") && rezultatDM.sifTemeljFinUpis.isNull() && !rezultatDM.sifTemeljFin.isNull()) {
			rezultatDM.sifTemeljFinUpis.setValue(rezultatDM.sifTemeljFin.getValue());
			try { rezultatDM.checkRefInt(rezultatDM.sifTemeljFinUpis); }
			catch (SQLException e) { }
			wrapperToForm();			
		}
		
		// The OIB format and control digit are checked in two separate if statements rather than a
		// chain as for JMBG, so an unacceptable OIB can trigger both messages and both focus
		// moves.
		if (isFocusedField("F.OIB") && !rezultatDM.OIB.isNull()) {
			if ( !OIBUtilities.isOIBValid(rezultatDM.OIB.getString()) ) {
				setMessage("Neprihvatljiv OIB!", Message.ALERT);
				moveFocus(getFormField("F.OIB"));
			}
			if ( !OIBUtilities.isKzOIBValid(rezultatDM.OIB.getString()) ) {
				setMessage("Neispravna kontrolna znamenka OIB-a !", Message.ALERT);
				moveFocus(getFormField("F.OIB")); 
			}	
		}	
		
	}
	
	/**
	 * Applies the same two OIB checks while updating, where beforeUpdateCheck leaves JMBG and OIB
	 * as the only editable fields.
	 */
	public void afterFieldUpdate() {		
		if (isFocusedField("F.OIB") && !rezultatDM.OIB.isNull()) {
			if ( !OIBUtilities.isOIBValid(rezultatDM.OIB.getString()) ) {
				setMessage("Neprihvatljiv OIB!", Message.ALERT);
				moveFocus(getFormField("F.OIB"));
			}
			if ( !OIBUtilities.isKzOIBValid(rezultatDM.OIB.getString()) ) {
				setMessage("Neispravna kontrolna znamenka OIB-a !", Message.ALERT);
				moveFocus(getFormField("F.OIB")); 
			}	
		}	
	}
	
	/**
	 * Records the current name pair as newIme/newPrez before an update and shifts the previous
	 * pair into oldIme/oldPrez, so a later duplicate check compares against these values.
	 */
	protected void beforeUpdate() {
		WrapperField wf1 = getFormField("F.imeKandidat").getWrapperField(); 
		WrapperField wf2 = getFormField("F.prezKandidat").getWrapperField();
		oldIme = newIme;
		oldPrez = newPrez;
		newIme  = new String(wf1.getString());
		newPrez = new String(wf2.getString());
	}
	
	/**
	 * Enables update on F.JMBG and F.OIB and disables every other field, matching by field name.
	 * It always returns true, so this check never blocks the update.
	 */
	public boolean beforeUpdateCheck() {
    	int i;
		for (i=0; i < getFormFields().size(); i++ ) {
    		if (getFormField(i).getName().equals("F.JMBG") || getFormField(i).getName().equals("F.OIB")) {
    			getFormField(i).setUpdateEnabled(true);
    		}
    		else {
    			getFormField(i).setUpdateEnabled(false);
    		}
    	}
    	return true;
    } 
	
	/**
	 * Refuses the actions with the exact labels Obriši (F3) and Unesi (F8) and leaves every other
	 * action to FreeForm. The match is on the full label text, so a changed label or shortcut
	 * would no longer be refused here.
	 */
	protected boolean isActionPermittedMD(String action) {
		if (action.equals("Obriši (F3)") || action.equals("Unesi (F8)"))
			return false;
		else
			return super.isActionPermittedMD(action);
	}	
	
	/**
	 * Same rule for isActionPermittedRoot, so both labels are refused there as well.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals("Obriši (F3)") || action.equals("Unesi (F8)"))
			return false;
		else
			return super.isActionPermittedRoot(action);
	}
}
