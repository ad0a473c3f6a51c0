/*
 * Drives a survey-calendar screen in which one master form feeds five dependent lists:
 * study-structure elements, course components, teaching types, students and teachers. init builds
 * the forms, nests them in split, caption and tab containers, ties each list to the master by
 * shared key fields and registers lookup windows. When a lookup or child list opens,
 * customizeOpening copies master values into its query fields and installs an extra SQL condition.
 * isActionPermittedByFrame gates actions by the master's state and respondent codes. Column
 * checkboxes persist per user and switch static flags on PredKalendarAnketaWrapper, and the
 * turnout statistic refills a temporary table in a background job.
 */
package isvu.app.standalone.gui.frame.anketa;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.CaptionFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.anketa.KalendarAnketaForm;
import isvu.app.standalone.gui.form.anketa.OsobaZaAnketaListaForm;
import isvu.app.standalone.gui.form.anketa.PredKalendarAnketaListaForm;
import isvu.app.standalone.gui.form.anketa.SmjerKalendarAnketaListaForm;
import isvu.app.standalone.gui.form.anketa.StudZaAnketaListaForm;
import isvu.app.standalone.gui.form.anketa.VrNastKalendarAnketaListaForm;
import isvu.db.wrapper.anketa.PredKalendarAnketaWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Master-detail okvir kalendara provođenja ankete: forma kalendara,
 * liste ograničenja na grupu ispitanika te liste studenata i nastavnika
 * koji ispunjavaju anketu.
 */

public class KalendarAnketaMDFrame extends ClassicFormFrame {

    /**
     * Name, title and class of the calendar's list frame, passed to bindList in init. The groups
     * below follow the same pattern with an added menu label and go to bindLookup or openChild;
     * customizeOpening compares the opened child's name with these NAME values, so each must stay
     * identical to what was registered.
     */
    public static final String
            KALENDARANKETA_LISTA_NAME = "kalendarAnketa_lista",
            KALENDARANKETA_LISTA_TITLE = "Lista-Kalendar provođenja ankete",
            KALENDARANKETA_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.KalendarAnketaListaFrame";

    /**
     * Free-form and grid lookups for the organisational unit; both fill the master form's
     * F.sifOrgJed.
     */
    public static final String
            ORGJED_NAME = "orgJed",
            ORGJED_TITLE = "Ustrojstvena jedinica",
            ORGJED_MENU = "Ustrojstvena jedinica",
            ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

    public static final String
            ORGJED_LISTA_NAME = "orgJed_lista",
            ORGJED_LISTA_TITLE = "Lista-Ustrojstvena jedinica",
            ORGJED_LISTA_MENU = "Lista-Ustrojstvena jedinica",
            ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

    /**
     * Survey lookups: the master's F.sifAnketa is matched to F.sifElement on the lookup side, as
     * bfFkAnketa and bfPkAnketa set up in init.
     */
    public static final String
            ANKETA_NAME = "anketa",
            ANKETA_TITLE = "Anketa",
            ANKETA_MENU = "Anketa",
            ANKETA_CLASS = "isvu.app.standalone.gui.frame.anketa.AnketniObrazacMDFrame";

    public static final String
            ANKETA_LISTA_NAME = "anketa_lista",
            ANKETA_LISTA_TITLE = "Lista-Anketa",
            ANKETA_LISTA_MENU = "Lista-Anketa",
            ANKETA_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.AnketniObrazacGlavaListaFrame";
    
    /**
     * Lookups for what the survey assesses, bound to the master's F.sifObjektProcjena on both
     * sides.
     */
    public static final String
            OBJEKTPROCJENA_NAME = "objekt_procjena",
            OBJEKTPROCJENA_TITLE = "Anketom se procjenjuje",
            OBJEKTPROCJENA_MENU = "Anketom se procjenjuje",
            OBJEKTPROCJENA_CLASS = "isvu.app.standalone.gui.frame.basic.ObjektProcjenaFrame";

    public static final String
            OBJEKTPROCJENA_LISTA_NAME = "objekt_procjena_lista",
            OBJEKTPROCJENA_LISTA_TITLE = "Lista-Anketom se procjenjuje",
            OBJEKTPROCJENA_LISTA_MENU = "Lista-Anketom se procjenjuje",
            OBJEKTPROCJENA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ObjektProcjenaListaFrame";

    /**
     * Lookups for the teaching-structure ordinal, which pair the master's element code and ordinal
     * with the lookup's F.oznElUstNast and F.rbr.
     */
    public static final String
        RBRELUSTNASTV_NAME = "rbrElUstNastV",
            RBRELUSTNASTV_TITLE = "Redni broj elementa ustroja nastave",
            RBRELUSTNASTV_MENU = "Redni broj elementa ustroja nastave",
            RBRELUSTNASTV_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastFrame";

    public static final String
        RBRELUSTNASTV_LISTA_NAME = "rbrElUstNastV_lista",
            RBRELUSTNASTV_LISTA_TITLE = "Lista-Redni broj elementa ustroja nastave",
            RBRELUSTNASTV_LISTA_MENU = "Lista-Redni broj elementa ustroja nastave",
            RBRELUSTNASTV_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

    /**
     * Study-element lookups bound to the study-element list; opening either one runs the first
     * branch of customizeOpening, which limits rows by academic year and hides elements already
     * attached.
     */
    public static final String
        SMJER_NAME = "smjer",
            SMJER_TITLE = "Smjer",
            SMJER_MENU = "Smjer",
            SMJER_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLFrame";
    public static final String
        SMJER_LISTA_NAME = "smjer_lista",
            SMJER_LISTA_TITLE = "Lista-Smjer",
            SMJER_LISTA_MENU = "Lista-smjer",
            SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.SmjerMLListaFrame";

    /**
     * Grid-only lookup for the study-element type, bound to the study-element list through
     * F.sifTipSmjer.
     */
    public static final String
    	TIPSMJER_LISTA_NAME = "tipSmjer_lista",
            TIPSMJER_LISTA_TITLE = "Lista-Tip smjera",
            TIPSMJER_LISTA_MENU = "Lista-Tip smjera",
            TIPSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipSmjerListaFrame";

    /**
     * Study-level lookups, also bound to the study-element list through F.sifRazStudij.
     */
    public static final String
        RAZSTUDIJ_NAME = "razStudij",
            RAZSTUDIJ_TITLE = "Razina studija",
            RAZSTUDIJ_MENU = "Razina studija",
            RAZSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLFrame";
    public static final String
        RAZSTUDIJ_LISTA_NAME = "razStudij_lista",
            RAZSTUDIJ_LISTA_TITLE = "Lista-Razina studija",
            RAZSTUDIJ_LISTA_MENU = "Lista-Razina studija",
            RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";
    
    /**
     * Grid lookup of course components taught in the academic year, bound to the course-component
     * list by three key fields plus an extra array; customizeOpening pre-fills its unit, year and
     * element ordinal.
     */
    public static final String
    	KIPAKGOD_LISTA_NAME = "kompIzvPredAkGod_lista",
        KIPAKGOD_LISTA_TITLE = "Lista-Predmeti koji se predaju u akademskoj godini (el.strukture studija)",
		KIPAKGOD_LISTA_MENU = "Lista-Predmeti koji se predaju u akademskoj godini (el.strukture studija)",
		KIPAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.KompIzvPredAkGodListaFrame";

    /**
     * Grid lookup of teaching types at the institution, bound to the teaching-type list; only its
     * F.sifVU is pre-filled when it opens.
     */
    public static final String
		VRNASTVU_LISTA_NAME = "vrNastVU_lista",
    	VRNASTVU_LISTA_TITLE = "Lista-Vrsta nastave na visokom učilištu",
		VRNASTVU_LISTA_MENU = "Lista-Vrsta nastave na visokom učilištu",
		VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame";

    /**
     * Free-form lookup of candidate students for the student list, keyed by F.JMBAG and F.sifVU.
     */
    public static final String
    	STUDVU_NAME = "studVU",
    	STUDVU_TITLE = "Studenti kandidati za ispunjavanje ankete",
		STUDVU_MENU = "Studenti kandidati za ispunjavanje ankete",
		STUDVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";

    /**
     * This NAME value is compared in customizeOpening exactly as written, so it must not be
     * changed on one side only.
     */
    public static final String
    	STUDVU_LISTA_NAME = "studVU_lsita",
    	STUDVU_LISTA_TITLE = "Lista-Studenti kandidati za ispunjavanje ankete",
		STUDVU_LISTA_MENU = "Lista-Studenti kandidati za ispunjavanje ankete",
		STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.StudVUOPListaFrame";
    
    /**
     * Lookups of teaching staff in the survey's year and term, bound to the teacher list by
     * F.oznOsoba; customizeOpening copies the master unit into their F.sifUstanova.
     */
    public static final String
		ALLOSOBAUSTPUB_NAME = "vOsobaUstPub",
		ALLOSOBAUSTPUB_TITLE = "Izvođači u akademskoj godini i semestru ankete",
		ALLOSOBAUSTPUB_MENU = "Izvođači u akademskoj godini i semestru ankete",
		ALLOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubFrame";

    public static final String
		ALLOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista",
		ALLOSOBAUSTPUB_LISTA_TITLE = "Lista-Izvođači u akademskoj godini i semestru ankete",
		ALLOSOBAUSTPUB_LISTA_MENU = "Lista-Izvođači u akademskoj godini i semestru ankete",
		ALLOSOBAUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.AllOsobaUstPubListaFrame";
    
    /**
     * Not a lookup: this list opens through the NERASPOREDJENI action in executeCustomAction,
     * after which customizeOpening sets its filter and runs the query at once.
     */
    public static final String
		STUDSLUSAVRNAST_LISTA_NAME = "studSlusaVrNast_lista",
    	STUDSLUSAVRNAST_LISTA_TITLE = "Lista-Studenti koji nisu raspoređeni u grupe za nastavu",
		STUDSLUSAVRNAST_LISTA_MENU = "Lista-Studenti koji nisu raspoređeni u grupe za nastavu",
		STUDSLUSAVRNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.StudSlusaVrNastListaFrame";

    /**
     * Also opened from executeCustomAction; before its query runs, customizeOpening refills the
     * temporary statistics table.
     */
    public static final String
		STATIZLAZ_LISTA_NAME = "statIzlazAnketa_lista",
    	STATIZLAZ_LISTA_TITLE = "Odaziv studenata anketi",
		STATIZLAZ_LISTA_MENU = "Odaziv studenata anketi",
		STATIZLAZ_LISTA_CLASS = "isvu.app.standalone.gui.frame.anketa.StatIzlazAnketaTempListaFrame";    

	/**
	 * Master form whose key fields drive every other form; its state (data, stable, query) and its
	 * respondent-code fields decide what the lists and actions may do.
	 */
	protected KalendarAnketaForm kalendarAnketaForm;

	/**
	 * Study-element list; its grid state and row count are read when the course-component lookup
	 * opens.
	 */
	protected SmjerKalendarAnketaListaForm smjerKalendarAnketaListaForm;

	/**
	 * Course-component list whose optional count columns are switched on and off by
	 * handleListFormColumns.
	 */
	protected PredKalendarAnketaListaForm predKalendarAnketaListaForm;

	protected VrNastKalendarAnketaListaForm vrNastKalendarAnketaListaForm;

	/**
	 * Student list, built in init as an anonymous subclass that can refresh the course-component
	 * list after each commit.
	 */
	protected StudZaAnketaListaForm studZaAnketaListaForm;

	protected OsobaZaAnketaListaForm osobaZaAnketaListaForm;
    
    /**
     * Each string labels a menu item or sidebar link and is also the action name matched in
     * executeCustomAction and isActionPermittedByFrame, so label and checks change together.
     */
    private String NERASPOREDJENI = "Neraspoređeni studenti";
    private String ALATI_BUTTON = "Alati";
    private String STAT_IZLAZ = "Odaziv studenata anketi";
    private String STATISTIKA_BUTTON = "Statistika";
    
    //MenuButton za prilagodbu prikaza pojedinih stupaca
    public static final String
    VIDLJIVOST_STUPACA = "Vidljivost stupaca";
    /**
     * Column-visibility checkboxes, created at the start of init because the restore code later in
     * init and addCustomToolbarButtons both use them.
     */
    private JCheckBoxMenuItem prikaziUkupnoUpisaloKIPZaAnketa;
    private JCheckBoxMenuItem prikaziBrStudMozePristupitiAnketa;
    private JCheckBoxMenuItem prikaziBrStudPristupioAnketa;
    /**
     * Each string serves at once as checkbox label, user-property key, mode argument to
     * handleListFormColumns and action name in isActionPermittedByFrame.
     */
    private String UKUPNOUPISALOKIPZAANKETA = "Upisalo studenata";
	private String BRSTUDMOZEPRISTUPITIANKETA = "Može pristupiti";
	private String BRSTUDPRISTUPIOANKETA = "Pristupilo";
    
    /*Glavni detalj koji služi za obradu svih potrebnih lista za anketu
 	*/
	public KalendarAnketaMDFrame() {

		super();
        
		// Help topic shown for this frame.
		setHelpIDString("ID_IzvodenjeAnkete");
	}
	

	/**
	 * Order matters: the checkboxes come first, the forms must exist before saved column settings
	 * are restored through handleListFormColumns, and lookups are bound only after the
	 * master-detail links.
	 */
	protected void init() {

        prikaziUkupnoUpisaloKIPZaAnketa = new JCheckBoxMenuItem(UKUPNOUPISALOKIPZAANKETA);
        prikaziBrStudMozePristupitiAnketa = new JCheckBoxMenuItem(BRSTUDMOZEPRISTUPITIANKETA);
        prikaziBrStudPristupioAnketa = new JCheckBoxMenuItem(BRSTUDPRISTUPIOANKETA);
                       
        // Each listener first stores the new choice as the string true or false, then applies it;
        // on the next start the same key is read back and compared with "true".
        prikaziUkupnoUpisaloKIPZaAnketa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UserPropertyManager.setUserProperty(UKUPNOUPISALOKIPZAANKETA, (new Boolean(prikaziUkupnoUpisaloKIPZaAnketa.isSelected())).toString());
                handleListFormColumns(UKUPNOUPISALOKIPZAANKETA, prikaziUkupnoUpisaloKIPZaAnketa.isSelected());
            }
        });
        
        prikaziBrStudMozePristupitiAnketa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UserPropertyManager.setUserProperty(BRSTUDMOZEPRISTUPITIANKETA, (new Boolean(prikaziBrStudMozePristupitiAnketa.isSelected())).toString());
                handleListFormColumns(BRSTUDMOZEPRISTUPITIANKETA, prikaziBrStudMozePristupitiAnketa.isSelected());
            }
        });
        
        prikaziBrStudPristupioAnketa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UserPropertyManager.setUserProperty(BRSTUDPRISTUPIOANKETA, (new Boolean(prikaziBrStudPristupioAnketa.isSelected())).toString());
                handleListFormColumns(BRSTUDPRISTUPIOANKETA, prikaziBrStudPristupioAnketa.isSelected());
            }
        });
        
		// Each detail list receives a caption as second argument; the master form takes none.
		kalendarAnketaForm = new KalendarAnketaForm(this);

		smjerKalendarAnketaListaForm = new SmjerKalendarAnketaListaForm(this, "Element strukture studija");

		predKalendarAnketaListaForm = new PredKalendarAnketaListaForm(this, "Komponenta predmeta");

		vrNastKalendarAnketaListaForm = new VrNastKalendarAnketaListaForm(this, "Vrsta nastave koju izvodi izvođač koji se procjenjuje");

		// After students are committed, the course-component list is refetched so its optional
		// count columns reload, but only when that list holds data and the can-access column is
		// on; super.afterUpdatePostCommit runs last in either case.
		studZaAnketaListaForm = new StudZaAnketaListaForm(this, "Studenti koji ispunjavaju anketu"){ 
			protected void afterUpdatePostCommit(){
				if (predKalendarAnketaListaForm.getFsa().isDataState()) {
					PredKalendarAnketaWrapper pkaw = (PredKalendarAnketaWrapper)predKalendarAnketaListaForm.getWrapper();
					// PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA is the static flag set in
					// handleListFormColumns, read here through the instance.
					if (pkaw.PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA)
						predKalendarAnketaListaForm.refetch();
				}
				
				super.afterUpdatePostCommit();
			}
		};

		osobaZaAnketaListaForm = new OsobaZaAnketaListaForm(this, "Nastavnici koji ispunjavaju anketu");

		// All six forms are registered with the frame before being placed into containers.
		addForm (kalendarAnketaForm);
		addForm (smjerKalendarAnketaListaForm);
		addForm (predKalendarAnketaListaForm);
		addForm (vrNastKalendarAnketaListaForm);
		addForm (studZaAnketaListaForm);
		addForm (osobaZaAnketaListaForm);

		// Layout: study elements above course components (sp0) inside the first caption; master
		// form above teaching types (sp1); these two stacked in sp2; student and teacher tabs
		// inside the second caption; sp4 stacks everything and becomes the frame's single
		// component.
		SplitFrameContainer sp0 = new SplitFrameContainer(1);
    	sp0.addTopFrameComponent(smjerKalendarAnketaListaForm);
		sp0.addBottomFrameComponent(predKalendarAnketaListaForm);

		SplitFrameContainer sp1 = new SplitFrameContainer(1);
    	sp1.addTopFrameComponent(kalendarAnketaForm); 		
		sp1.addBottomFrameComponent(vrNastKalendarAnketaListaForm);

        CaptionFrameContainer cp1 = new CaptionFrameContainer("Ograničenja na grupu ispitanika");
        cp1.addFrameComponent(sp0, null);        
    	// The empty border with a 20-pixel left inset indents the caption; both captions use the
    	// same border and a doubly darkened blue.
    	cp1.setCaptionBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        cp1.setCaptionColor(Color.BLUE.darker().darker()); 
    	
    	SplitFrameContainer sp2 = new SplitFrameContainer(0);        
		sp2.addTopFrameComponent(sp1);
		sp2.addBottomFrameComponent(cp1);

		// Students and teachers share one tab container, so only one of the two lists shows at a
		// time.
		TabbedFrameContainer tp3 = new TabbedFrameContainer();            
		tp3.addFrameComponent(studZaAnketaListaForm, "Studenti");
		tp3.addFrameComponent(osobaZaAnketaListaForm, "Nastavnici");
               
        CaptionFrameContainer cp2 = new CaptionFrameContainer("Popis studenata ili nastavnika koji ispunjavaju anketu (samo ako nije navedeno da ispunjavaju svi)");
        cp2.addFrameComponent(tp3, null);        
        cp2.setCaptionBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        cp2.setCaptionColor(Color.BLUE.darker().darker()); 
    	
        SplitFrameContainer sp4 = new SplitFrameContainer(0);        
		sp4.addTopFrameComponent(sp2);
		sp4.addBottomFrameComponent(cp2);
    	
		addFrameComponent(sp4);
        
        // Restores saved column choices: a property equal to "true" checks its box and turns the
        // column on; any other value leaves the box unchecked and the flag untouched. setState
        // does the same as setSelected on a JCheckBoxMenuItem.
        if (UserPropertyManager.getUserProperty(UKUPNOUPISALOKIPZAANKETA).equals("true")){//ako je postojalo ranije
        	prikaziUkupnoUpisaloKIPZaAnketa.setState(true);
        	handleListFormColumns(UKUPNOUPISALOKIPZAANKETA, true);
        }            
        
        if (UserPropertyManager.getUserProperty(BRSTUDMOZEPRISTUPITIANKETA).equals("true")) {//ako je postojalo ranije
        	prikaziBrStudMozePristupitiAnketa.setSelected(true);        	
        	handleListFormColumns(BRSTUDMOZEPRISTUPITIANKETA, true);
        }            
        
        if (UserPropertyManager.getUserProperty(BRSTUDPRISTUPIOANKETA).equals("true")) {//ako je postojalo ranije
        	prikaziBrStudPristupioAnketa.setSelected(true);
        	handleListFormColumns(BRSTUDPRISTUPIOANKETA, true);
        }            

		// Registers the calendar's list frame for this master.
		bindList(KALENDARANKETA_LISTA_NAME, KALENDARANKETA_LISTA_TITLE, KALENDARANKETA_LISTA_CLASS);


		// Elementi strukture studija
		smjerKalendarAnketaListaForm.setMultiFormQueryEnabled(true);
		// The link name kalendarAnketa is the same for all five lists, each of which has
		// multi-form query enabled just before it is connected.
		kalendarAnketaForm.addMultiformQbeConnection(smjerKalendarAnketaListaForm, "kalendarAnketa");
                
		// Komponente predmeta		
		predKalendarAnketaListaForm.setMultiFormQueryEnabled(true);
		kalendarAnketaForm.addMultiformQbeConnection(predKalendarAnketaListaForm, "kalendarAnketa");

		// Vrste nastave koje izvodi izvođač koji se procjenjuje
		vrNastKalendarAnketaListaForm.setMultiFormQueryEnabled(true);
		kalendarAnketaForm.addMultiformQbeConnection(vrNastKalendarAnketaListaForm, "kalendarAnketa");

		// Studenti koji ispunjavaju anketu
		studZaAnketaListaForm.setMultiFormQueryEnabled(true);
		kalendarAnketaForm.addMultiformQbeConnection(studZaAnketaListaForm, "kalendarAnketa");

		// Nastavnici koji ispunjavaju anketu
		osobaZaAnketaListaForm.setMultiFormQueryEnabled(true);
		kalendarAnketaForm.addMultiformQbeConnection(osobaZaAnketaListaForm, "kalendarAnketa");

		// veze glavne forme kalendara s podređenim listama
		Object[] bf1 = new Object[] { "F.sifOrgJed", "F.sifAnketa", "F.akGodina", "F.oznElUstNast", "F.rbrElUstNast"};
		// The two key arrays line up by position: the first key is F.sifOrgJed in one and F.sifVU
		// in the other, while survey, year, element code and element ordinal share names; each
		// list receives the same pair.
		Object[] bf2 = new Object[] { "F.sifVU", "F.sifAnketa", "F.akGodina", "F.oznElUstNast", "F.rbrElUstNast"};

		bindMDForms(kalendarAnketaForm,smjerKalendarAnketaListaForm, bf1, bf2);
		bindMDForms(kalendarAnketaForm,predKalendarAnketaListaForm, bf1, bf2);
		bindMDForms(kalendarAnketaForm,vrNastKalendarAnketaListaForm, bf1, bf2);
		bindMDForms(kalendarAnketaForm,studZaAnketaListaForm, bf1, bf2);
		bindMDForms(kalendarAnketaForm,osobaZaAnketaListaForm, bf1, bf2);

		// Foreign-key and primary-key field arrays for the lookups below, matched by position;
		// most use the same names on both sides.
		Object[] bfFkOrgJed = new Object[] { "F.sifOrgJed" };
		Object[] bfPkOrgJed = new Object[] { "F.sifOrgJed" };

		Object[] bfFkAnketa = new Object[] { "F.sifAnketa" };
		// The master's survey code maps to the lookup's F.sifElement.
		Object[] bfPkAnketa = new Object[] { "F.sifElement" };

		Object[] bfPkObjektProcjena = new Object[] { "F.sifObjektProcjena" };
		Object[] bfFkObjektProcjena = new Object[] { "F.sifObjektProcjena" };

		Object[] bfFkRbrElUstNastV = new Object[] { "F.oznElustNast", "F.rbrElUstNast" };
		// Element code and ordinal map to F.oznElUstNast and F.rbr on the lookup side.
		Object[] bfPkRbrElUstNastV = new Object[] { "F.oznElUstNast", "F.rbr" };
		
		Object[] bfFkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
		Object[] bfPkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };

		Object[] bfFkTipSmjer = new Object[] { "F.sifTipSmjer" };
		Object[] bfPkTipSmjer = new Object[] { "F.sifTipSmjer" };

		Object[] bfFkRazStudij = new Object[] { "F.sifRazStudij" };
		Object[] bfPkRazStudij = new Object[] { "F.sifRazStudij" };

		Object[] bfKIPAkGod = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };
		// Same three keys as bfKIPAkGod; passed as the extra argument of the course-component
		// lookup.
		Object[] bfSensitiveKIP = new Object[] { "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred" };
		
		Object[] bfFkVrNastVU = new Object[] { "F.oznVrNast" };
		Object[] bfPkVrNastVU = new Object[] { "F.oznVrNast" };
		
		Object[] bfFkStudVU= new Object[] { "F.JMBAG", "F.sifVU" };
		Object[] bfPkStudVU = new Object[] { "F.JMBAG", "F.sifVU" };
		
		Object[] bfPkAllOsobaUstPub = new Object[] { "F.oznOsoba" };
		Object[] bfFkAllOsobaUstPub = new Object[] { "F.oznOsoba" };

		// Lookups bound to the master form come first (unit, survey, assessed object, ordinal),
		// each as a free-form and a grid variant; later calls attach to the detail lists.
		bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME,
				ORGJED_MENU, ORGJED_CLASS,
		 		kalendarAnketaForm, bfFkOrgJed, bfPkOrgJed);

		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME,
				ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS,
		 		kalendarAnketaForm, bfFkOrgJed, bfPkOrgJed);

		bindLookup("Lookup free", ANKETA_TITLE, ANKETA_NAME,
				ANKETA_MENU, ANKETA_CLASS,
		 		kalendarAnketaForm, bfFkAnketa, bfPkAnketa);

		bindLookup("Lookup grid", ANKETA_LISTA_TITLE, ANKETA_LISTA_NAME,
				ANKETA_LISTA_MENU, ANKETA_LISTA_CLASS,
		 		kalendarAnketaForm, bfFkAnketa, bfPkAnketa);

		bindLookup("Lookup free", OBJEKTPROCJENA_TITLE, OBJEKTPROCJENA_NAME,
				OBJEKTPROCJENA_MENU, OBJEKTPROCJENA_CLASS,
		 		kalendarAnketaForm, bfFkObjektProcjena, bfPkObjektProcjena);

		bindLookup("Lookup grid", OBJEKTPROCJENA_LISTA_TITLE, OBJEKTPROCJENA_LISTA_NAME,
				OBJEKTPROCJENA_LISTA_MENU, OBJEKTPROCJENA_LISTA_CLASS,
		 		kalendarAnketaForm, bfFkObjektProcjena, bfPkObjektProcjena);
		
		bindLookup("Lookup free", RBRELUSTNASTV_TITLE, RBRELUSTNASTV_NAME,
				RBRELUSTNASTV_MENU, RBRELUSTNASTV_CLASS,
		 		kalendarAnketaForm, bfFkRbrElUstNastV, bfPkRbrElUstNastV);

		bindLookup("Lookup grid", RBRELUSTNASTV_LISTA_TITLE, RBRELUSTNASTV_LISTA_NAME,
				RBRELUSTNASTV_LISTA_MENU, RBRELUSTNASTV_LISTA_CLASS,
		 		kalendarAnketaForm, bfFkRbrElUstNastV, bfPkRbrElUstNastV);		
		
		// From here on, lookups belong to the study-element list.
		bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME,
				SMJER_MENU, SMJER_CLASS,
				smjerKalendarAnketaListaForm, bfFkSmjer, bfPkSmjer);

		bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME,
				SMJER_LISTA_TITLE, SMJER_LISTA_CLASS,
				smjerKalendarAnketaListaForm, bfFkSmjer, bfPkSmjer);

		bindLookup("Lookup grid", TIPSMJER_LISTA_TITLE, TIPSMJER_LISTA_NAME,
				TIPSMJER_LISTA_MENU, TIPSMJER_LISTA_CLASS,
				smjerKalendarAnketaListaForm, bfFkTipSmjer, bfPkTipSmjer);

		bindLookup("Lookup free", RAZSTUDIJ_TITLE, RAZSTUDIJ_NAME,
				RAZSTUDIJ_MENU, RAZSTUDIJ_CLASS,
				smjerKalendarAnketaListaForm, bfFkRazStudij, bfPkRazStudij);
		
		bindLookup("Lookup grid", RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_NAME,
				RAZSTUDIJ_LISTA_MENU, RAZSTUDIJ_LISTA_CLASS,
				smjerKalendarAnketaListaForm, bfFkRazStudij, bfPkRazStudij);
		
		// The only lookup using the eight-argument bindLookup with the extra key array.
		bindLookup("Lookup grid", KIPAKGOD_LISTA_TITLE, KIPAKGOD_LISTA_NAME,
				KIPAKGOD_LISTA_MENU, KIPAKGOD_LISTA_CLASS,
		 		predKalendarAnketaListaForm, bfKIPAkGod, bfKIPAkGod, bfSensitiveKIP);

		bindLookup("Lookup grid", VRNASTVU_LISTA_TITLE, VRNASTVU_LISTA_NAME,
				VRNASTVU_LISTA_MENU, VRNASTVU_LISTA_CLASS,
				vrNastKalendarAnketaListaForm, bfFkVrNastVU, bfPkVrNastVU);
		
		// Student and teacher lookups; opening them runs customizeOpening branches that exclude
		// people already on the list.
		bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME,
				STUDVU_MENU, STUDVU_CLASS,
				studZaAnketaListaForm, bfFkStudVU, bfPkStudVU);	
		
		bindLookup("Lookup grid", STUDVU_LISTA_TITLE, STUDVU_LISTA_NAME,
				STUDVU_LISTA_MENU, STUDVU_LISTA_CLASS,
				studZaAnketaListaForm, bfFkStudVU, bfPkStudVU);	
		
		bindLookup("Lookup grid", ALLOSOBAUSTPUB_LISTA_TITLE, ALLOSOBAUSTPUB_LISTA_NAME,
				ALLOSOBAUSTPUB_LISTA_MENU, ALLOSOBAUSTPUB_LISTA_CLASS,
				osobaZaAnketaListaForm, bfFkAllOsobaUstPub, bfPkAllOsobaUstPub);
		
		bindLookup("Lookup free", ALLOSOBAUSTPUB_TITLE, ALLOSOBAUSTPUB_NAME,
				ALLOSOBAUSTPUB_MENU, ALLOSOBAUSTPUB_CLASS,
				osobaZaAnketaListaForm, bfFkAllOsobaUstPub, bfPkAllOsobaUstPub);
		    
	}

    /**
     * Dodatne toolbar komande za ovu formu
     */
    public void addCustomToolbarButtons() {
        // Version 1 of the GUI shows three toolbar menu buttons; any other version shows the same
        // actions as sidebar task panes.
        if(GUIApplicationContext.getGuiVersion() == 1){
            addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI_BUTTON)
                    , new JComponent[] {new JMenuItem(NERASPOREDJENI)});
            	addCustomToolbarMenuButton(new ToolbarMenuButton(STATISTIKA_BUTTON)
            			, new JComponent[] {new JMenuItem(STAT_IZLAZ)});
                addCustomToolbarMenuButton(new ToolbarMenuButton(VIDLJIVOST_STUPACA),
                        
                				new JComponent[] { prikaziUkupnoUpisaloKIPZaAnketa, 
                								   prikaziBrStudMozePristupitiAnketa, 
                								   prikaziBrStudPristupioAnketa});
        } else {
            // The checkbox items are the same objects in both layouts, so their listeners and
            // restored state work in either.
            addCustomSideBarTaskPane("Dodatne akcije", new JComponent[] {createLinkButtonForSideBar(NERASPOREDJENI)});
            addCustomSideBarTaskPane("Statistika", new JComponent[] {createLinkButtonForSideBar(STAT_IZLAZ)});
            addCustomSideBarTaskPane(VIDLJIVOST_STUPACA, new JComponent[] {prikaziUkupnoUpisaloKIPZaAnketa, prikaziBrStudMozePristupitiAnketa, prikaziBrStudPristupioAnketa});
            // The pane titled Aktivno polje starts collapsed.
            setTaskPaneCollapsed("Aktivno polje", true);
        }
    }
    
    /**
     * Opens the list matching the chosen action through openChild with name, title and class;
     * other action names do nothing here, and the two strings differ, so at most one branch runs.
     */
    public void executeCustomAction(String action) {       
        if(action.equals(NERASPOREDJENI)) {
            Object[] values = {
                    STUDSLUSAVRNAST_LISTA_NAME,
                    STUDSLUSAVRNAST_LISTA_TITLE,
                    STUDSLUSAVRNAST_LISTA_CLASS
            };
            openChild(values);
        }
        if(action.equals(STAT_IZLAZ)) {
            Object[] values = {
            		STATIZLAZ_LISTA_NAME,
            		STATIZLAZ_LISTA_TITLE,
            		STATIZLAZ_LISTA_CLASS
            };
            openChild(values);
        }      
        
    }
    
    /**
     * Prepares the default form of the last opened child (lastChild) before use: most branches
     * copy the master's unit into a child query field when that unit is set and install a
     * predefined WHERE fragment in which --table-- refers to the child's own rows. Branches are
     * chosen by the child's registered name; an unmatched name leaves the form untouched.
     */
    protected void customizeOpening() {
        ClassicForm childForm = lastChild.getDefaultForm();           

        // Study-element lookups: restrict to elements valid in the master's academic year and not
        // yet attached to this survey calendar.
        if (lastChild.getName().equals(SMJER_LISTA_NAME) || lastChild.getName().equals(SMJER_NAME)) {            
        	FormField ff1 = kalendarAnketaForm.getFormField("F.sifOrgJed");  	
            WrapperField wf1 = ff1.getWrapperField();
            
            FormField ff2 = childForm.getFormField("F.sifVU");
            WrapperField wf2 = ff2.getWrapperField();
            
            if (!wf1.isNull())
                wf2.setQbeString(wf1.getValue().toString());
            
        	// Year test with akGodina 20: a row with akGodinaOd 18 and akGodinaDo null passes the
        	// second branch; 18 to 19 fails BETWEEN and is dropped; 18 to 22 passes the first. NOT
        	// EXISTS drops elements for which dioSmjer returns 1 against a row already stored for
        	// this survey, year, element code and ordinal.
        	String dodatniUvjet =
	          	" ((--table--.akGodinaDo IS NOT NULL AND " + 
	          		kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
	          		" BETWEEN --table--.akGodinaOd AND --table--.akGodinaDo) " +
	          	" OR (--table--.akGodinaDo IS NULL AND --table--.akGodinaOd <= " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + "))" + 
	            " AND NOT EXISTS (SELECT * FROM smjerKalendarAnketa " +
	                " WHERE dioSmjer (--table--.sifSmjer, sifSmjer, --table--.sifVU ) = 1" +
	            	" AND sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted() +
	            	" AND akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
	            	" AND oznElUstNast = " + kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted() +
	            	" AND rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted() + 
	            	")";
        	
        	//u stanju 2 forme kalendara ograničava se samo akademska godina smjera
        	if (kalendarAnketaForm.getFsa().getState() == Fsa.UPIT){
	        	// In query mode only the year test is kept; with an empty year the fragment
	        	// becomes empty and no extra filter applies.
	        	if (!kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().isNull()){
	        		dodatniUvjet =
	    	          	" ((--table--.akGodinaDo IS NOT NULL AND " + 
	    	          		kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
	    	          		" BETWEEN --table--.akGodinaOd AND --table--.akGodinaDo) " +
	    	          	" OR (--table--.akGodinaDo IS NULL AND --table--.akGodinaOd <= " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + "))";
	        	} else dodatniUvjet = "";
	        	
        	}
            
            
            
            // The fragment is installed even when empty.
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
            
        } else if (lastChild.getName().equals(KIPAKGOD_LISTA_NAME)) {
        	
        	// Pre-fills unit, year and element ordinal in the course lookup's query fields, each
        	// only when the master value is set.
        	WrapperField wf1 = kalendarAnketaForm.getFormField("F.sifOrgJed").getWrapperField();
			WrapperField wf2 = childForm.getFormField("F.sifVUPred").getWrapperField();
			
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());			
						
			wf1 = kalendarAnketaForm.getFormField("F.akGodina").getWrapperField();
			wf2 = childForm.getFormField("F.akGodina").getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
			
			wf1 = kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField();
			wf2 = childForm.getFormField("F.rbrElUstNast").getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
			
			// Hides components already in predKalendarAnketa for this survey, compared on the
			// component's own year and ordinal rather than the master's.
			String dodatniUvjet = " NOT EXISTS (SELECT * FROM predKalendarAnketa "
							+ " WHERE sifPred = --table--.sifPred "
							+ " AND sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
							+ " AND rbrIzvedba = --table--.rbrIzvedba " 
							+ " AND rbrKompIzvPred = --table--.rbrKompIzvPred "
							+ " AND akGodina = --table--.akGodina "
							+ " AND rbrELUstNast = --table--.rbrElUstNast) ";
			
			//ako su zadani elementi strukture studija, nude se samo predmeti njihovih nastavnih programa (i izbornih grupa)
			if (smjerKalendarAnketaListaForm.getGridFsa().isStableState() && smjerKalendarAnketaListaForm.getGridFsa().isDataState()
				&& smjerKalendarAnketaListaForm.getRowCount() > 0){
				
				// Keeps subjects that are either in a study program of an attached study element
				// or in an elective group offered by such a program, for the master's year and
				// unit, with the element ordinal mapped through getRbrElUstNast.
				dodatniUvjet += " AND (" +
						"--table--.sifPred IN ( " +
								"SELECT sifPred " +
								" FROM nasProgPred, nasProgSmjer, smjerKalendarAnketa, smjer " +
								" WHERE nasProgPred.sifNasProgSmjer = nasProgSmjer.sifNasProgSmjer " +
								" AND dioSmjer (nasProgSmjer.sifSmjer, smjerKalendarAnketa.sifSmjer, smjerKalendarAnketa.sifVU ) = 1" +
								" AND nasProgSmjer.sifVU = smjer.sifVU" +
								" AND nasProgSmjer.sifSmjer = smjer.sifSmjer" +
								" AND nasProgSmjer.sifVU = smjerKalendarAnketa.sifVU" +
						        " AND nasProgSmjer.akGodina = smjerKalendarAnketa.akGodina" +
						        " AND smjerKalendarAnketa.akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
							    " AND smjerKalendarAnketa.sifVU = " + kalendarAnketaForm.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted() +
	                            " AND " + "getRbrElUstNast(smjer.oznElUstNast, nasProgSmjer.rbrElUstNastUpis) = smjerKalendarAnketa.rbrElUstNast)"+
					" OR " + 
					"--table--.sifPred IN" +
					" (SELECT sifPred " +
					" FROM nasProgSmjer, ponudaIzbGrupa, izbGrupaPred, smjerKalendarAnketa, smjer " +
					" WHERE ponudaIzbGrupa.sifNasProgSmjer = nasProgSmjer.sifNasProgSmjer " +
					" AND ponudaIzbGrupa.sifIzbGrupa = izbGrupaPred.sifIzbGrupa" +
					" AND dioSmjer (nasProgSmjer.sifSmjer, smjerKalendarAnketa.sifSmjer, smjerKalendarAnketa.sifVU ) = 1" +
					" AND nasProgSmjer.sifVU = smjer.sifVU" +
					" AND nasProgSmjer.sifSmjer = smjer.sifSmjer" +
					" AND nasProgSmjer.sifVU = smjerKalendarAnketa.sifVU" +
					" AND nasProgSmjer.akGodina = smjerKalendarAnketa.akGodina" +
					" AND nasProgSmjer.akGodina = smjerKalendarAnketa.akGodina" +
					" AND smjerKalendarAnketa.akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
					" AND smjerKalendarAnketa.sifVU = " + kalendarAnketaForm.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted() +
					" AND " + "getRbrElUstNast(smjer.oznElUstNast, nasProgSmjer.rbrElUstNastUpis) = smjerKalendarAnketa.rbrElUstNast))";
					
				
				// The fragment, including the NOT EXISTS part, is installed only inside this
				// block, when the study-element list is stable with data and at least one row;
				// otherwise this branch sets only the query fields.
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
			
        
        } else if (lastChild.getName().equals(VRNASTVU_LISTA_NAME)) {
        	// Teaching-type lookup: only the unit is copied into F.sifVU; no WHERE fragment is
        	// set.
        	FormField ff1 = kalendarAnketaForm.getFormField("F.sifOrgJed");  	
            WrapperField wf1 = ff1.getWrapperField();
            
            FormField ff2 = childForm.getFormField("F.sifVU");
            WrapperField wf2 = ff2.getWrapperField();
            
            if (!wf1.isNull())
                wf2.setQbeString(wf1.getValue().toString());
        
        } else if (lastChild.getName().equals(STUDVU_LISTA_NAME) || lastChild.getName().equals(STUDVU_NAME)) {
        	// Student lookups: copy the unit, then, unless the student list is in query mode,
        	// limit candidates to students enrolled for the survey's year and element and not
        	// already listed.
        	FormField ff1 = kalendarAnketaForm.getFormField("F.sifOrgJed");  
            WrapperField wf1 = ff1.getWrapperField();
            
            FormField ff2 = childForm.getFormField("F.sifVU");
            WrapperField wf2 = ff2.getWrapperField();
            
            if (!wf1.isNull())
                wf2.setQbeString(wf1.getValue().toString());
        	
			//ne prikazujemo studente koji su već na formi studZaAnketaListaForm
			if (studZaAnketaListaForm.getFsa().getState() != Fsa.UPIT){			
				
				// The EXISTS subquery is left open so the fragment from getDodatniUvjetStudent,
				// which refers to upPred, lands inside it; the closing parenthesis comes with the
				// NOT EXISTS part, and moving it would put upPred out of scope.
				String dodatniUvjet = " EXISTS (SELECT * FROM upPred, upisGodine " +  
				" WHERE upPred.sifUpGod = upisGodine.sifUpGod " +  
				" AND upisGodine.JMBAG = --table--.JMBAG " +  
				" AND upisGodine.sifVU = --table--.sifVU " +
				" AND upisGodine.akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
				" AND getRbrElUstNast ("+kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()+", upPred.rbrElUstNastSlusa) = " +
				kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted();
	    	
	    		// Passing null for the teaching-type table omits that clause, leaving the course
	    		// and study-element conditions.
	    		dodatniUvjet = dodatniUvjet + getDodatniUvjetStudent("upPred", "upPred", null);
	    	
				dodatniUvjet = dodatniUvjet + ") AND NOT EXISTS (SELECT * FROM studZaAnketa  WHERE JMBAG = --table--.JMBAG  AND sifAnketa = "
				+ kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted() +" AND akGodina = "+
				kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +" AND oznElUstNast = "+
				kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()+" AND rbrElUstNast = "+
				kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()+")";
			
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
        
        } else if (lastChild.getName().equals(ALLOSOBAUSTPUB_LISTA_NAME) || lastChild.getName().equals(ALLOSOBAUSTPUB_NAME)) {
        	// Teacher lookups: the unit goes to F.sifUstanova; unless the teacher list is in query
        	// mode, only people recorded in izvodjac for the master's year and ordinal and not yet
        	// in osobaZaAnketa are shown.
        	FormField ff1 = kalendarAnketaForm.getFormField("F.sifOrgJed");  	
            WrapperField wf1 = ff1.getWrapperField();
            
            FormField ff2 = childForm.getFormField("F.sifUstanova");
            WrapperField wf2 = ff2.getWrapperField();
            
            if (!wf1.isNull())
                wf2.setQbeString(wf1.getValue().toString());
        	
			//ne prikazujemo izvođače koji su već na formi osobaZaAnketaListaForm
			if (osobaZaAnketaListaForm.getFsa().getState() != Fsa.UPIT){			
				
				String dodatniUvjet = " EXISTS (SELECT * FROM izvodjac "  
				+ " WHERE izvodjac.oznOsoba = --table--.oznOsoba "  
				+ " AND izvodjac.akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
				+ " AND izvodjac.rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
				+ ")";
	    	
				dodatniUvjet = dodatniUvjet
				+ " AND NOT EXISTS (SELECT * FROM osobaZaAnketa "
				+ " WHERE oznOsoba = --table--.oznOsoba "
				+ " AND sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
				+ " AND akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
				+ " AND oznElUstNast = " + kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()
				+ " AND rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
				+ ")";
			
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
			}
        
        } else if (lastChild.getName().equals(STUDSLUSAVRNAST_LISTA_NAME)) {
        	
        	// Unplaced-student list: rows must pass chkGrupaIIzvodjacVNAnketa and match the
        	// master's unit, year, element code and ordinal.
        	String dodatniUvjet = " chkGrupaIIzvodjacVNAnketa (--table--.sifVU,  "   	          		
          		+ kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted() + " , --table--.akGodina "
          		+ " , --table--.oznElUstNast "
          		+ " , --table--.rbrElUstNast "
          		+ " , --table--.sifPred "
          		+ " , --table--.rbrIzvedba "
          		+ " , --table--.rbrKompIzvPred "
          		+ " , --table--.oznVrNast"
          		+ " , --table--.JMBAG) = 1 "
          		+ " AND --table--.sifVU = " + kalendarAnketaForm.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted()
          		+ " AND --table--.akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
          		+ " AND --table--.oznElUstNast = " + kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()
          		+ " AND --table--.rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
          		;
	    	
			// Further narrowing follows the master's anketaGrupaIspitanik when it shows a stable
			// record: 1 adds course, study-element and teaching-type clauses; 2 keeps only
			// students already in studZaAnketa; any other value, or an unstable or empty master,
			// adds nothing. These parts name studSlusaVrNast directly instead of --table--.
			if (kalendarAnketaForm.getFsa().isStableState() && kalendarAnketaForm.getFsa().isDataState()
				&& kalendarAnketaForm.getFormField("F.anketaGrupaIspitanik").getWrapperField().getFormatted().trim().equals("1")){
				
				dodatniUvjet = dodatniUvjet + getDodatniUvjetStudent("studSlusaVrNast", "studSlusaVrNast", "studSlusaVrNast");
			
			} else if (kalendarAnketaForm.getFsa().isStableState() && kalendarAnketaForm.getFsa().isDataState()
					&& kalendarAnketaForm.getFormField("F.anketaGrupaIspitanik").getWrapperField().getFormatted().trim().equals("2")){
						
				dodatniUvjet = dodatniUvjet + " AND studSlusaVrNast.JMBAG IN  ("			
					+ "SELECT JMBAG FROM studZaAnketa "
					+ " WHERE sifVU = --table--.sifVU"
					+ " AND sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
					+ " AND akGodina = --table--.akGodina "
					+ " AND oznElUstNast = --table--.oznElUstNast "
					+ " AND rbrElUstNast = --table--.rbrElUstNast"
					+ ")"; 					
			
			}
			
    		// Unlike the lookups, this list is queried immediately with the fragment in place.
    		childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    		childForm.initQuery(false);
    		childForm.confirmQuery(false);
            
        } else if (lastChild.getName().equals(STATIZLAZ_LISTA_NAME)) {
        	// The temporary table is refilled through a background job, then the list query is
        	// confirmed.
        	statistikaIzlaskaNaAnketu();
			childForm.confirmQuery();
        }    
    }
    
    /**
     * Frame-level veto checked before the inherited rules: returning false blocks the action,
     * otherwise the superclass decides. Action names are compared as exact strings, including the
     * key hints in parentheses.
     */
    protected boolean isActionPermittedByFrame(String action){
    	
    	//na listama ispitanika nisu dopuštene izmjene kad anketu ispunjava cijela grupa ispitanika
    	if ((lastFocusedForm.getName().equals(osobaZaAnketaListaForm.getName())	
    			|| lastFocusedForm.getName().equals(studZaAnketaListaForm.getName()))
    		&& (action.equals("Unesi (F8)")
    			|| action.equals("Obriši (F3)") 
    			|| action.equals("Izmijeni (F9)")
    			|| action.equals("Dohvati (F7)")
    		)
    		&& kalendarAnketaForm.getFsa().isDataState()
			&&  kalendarAnketaForm.getFsa().isStableState()
    			
			&& kalendarAnketaForm.getFormField("F.anketaGrupaIspitanik").getWrapperField().getFormatted().trim().equals("1")
    			){
    		
    		// Example: with anketaGrupaIspitanik 1 on a stable master record, pressing F9 on the
    		// student list is refused.
    		return false;
    	}

    	// Unlike the rule above, these two deny every action on the list: the teacher list needs
    	// anketaVrIspitanik 2 and the student list needs 1. With code 1 the student list stays
    	// usable while the teacher list is blocked.
    	if (lastFocusedForm.getName().equals(osobaZaAnketaListaForm.getName())
    			&& kalendarAnketaForm.getFsa().isDataState()
				&&  kalendarAnketaForm.getFsa().isStableState()    			
				&& !kalendarAnketaForm.getFormField("F.anketaVrIspitanik").getWrapperField().getFormatted().trim().equals("2")
			){ 
			return false;
		}

    	if (lastFocusedForm.getName().equals(studZaAnketaListaForm.getName())
    			&& kalendarAnketaForm.getFsa().isDataState()
				&&  kalendarAnketaForm.getFsa().isStableState()    			
				&& !kalendarAnketaForm.getFormField("F.anketaVrIspitanik").getWrapperField().getFormatted().trim().equals("1")
			){ 
    		return false;
    	}

		if (action.equals(NERASPOREDJENI) && //ako nije stabilno ili nema zapisa, ne može se pozvati uopće
    			(!kalendarAnketaForm.getFsa().isDataState() || !kalendarAnketaForm.getFsa().isStableState())   		
		){
			return false;
		}
		
		// The turnout statistic is also refused when anketaVrIspitanik is 2, the code under which
		// only the teacher list is usable.
		if (action.equals(STAT_IZLAZ) && //ako nije stabilno ili nema zapisa, ne može se pozvati uopće
    			(!kalendarAnketaForm.getFsa().isDataState() || !kalendarAnketaForm.getFsa().isStableState()
    			|| kalendarAnketaForm.getFormField("F.anketaVrIspitanik").getWrapperField().getFormatted().trim().equals("2"))   		
		){
			return false;
		}                   
                            
        // Column toggles: on a stable but empty master they fall through to the inherited rules;
        // otherwise the course-component grid must be stable and hold data.
        if (action.equals(UKUPNOUPISALOKIPZAANKETA) 
        		|| action.equals(BRSTUDMOZEPRISTUPITIANKETA)
        		|| action.equals(BRSTUDPRISTUPIOANKETA)
        		) {   
            
        	if (this.kalendarAnketaForm.getFsa().isStableState() && !this.kalendarAnketaForm.getFsa().isDataState())   	
        		return super.isActionPermittedByFrame(action);   
        	
            if (!this.predKalendarAnketaListaForm.getGridFsa().isStableState() || !this.predKalendarAnketaListaForm.getGridFsa().isDataState())            
                return false;            
        } 
        
        return super.isActionPermittedByFrame(action);     

    }
    
	/**
	 * Builds optional AND clauses restricting rows to the courses, study elements and teaching
	 * types attached to the current calendar; each argument names the table whose column is
	 * tested, and null skips that clause. The result starts with AND, so it must be appended to an
	 * existing condition, and is empty when all three are null. Example: ("upPred", "upPred",
	 * null) yields an upPred.sifPred clause followed by an upPred.sifSmjer clause.
	 */
	private String getDodatniUvjetStudent(String tabNamePred, String tabNameSmjer, String tabNameOznVrNast){
		
		String dodatniUvjet = "";
		if (tabNamePred != null) dodatniUvjet = dodatniUvjet + " AND " + tabNamePred + ".sifPred IN "
		+ " (SELECT sifPred FROM predKalendarAnketa " 
		+ " WHERE sifVU = --table--.sifVU"
		+ " AND sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
		+ " AND akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
		+ " AND oznElUstNast = " + kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()
		+ " AND rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
		+ ") "
		;
		
		// A study element qualifies when dioSmjer returns 1 against an element attached to this
		// calendar for the same unit.
		if (tabNameSmjer != null) dodatniUvjet = dodatniUvjet + " AND " + tabNameSmjer + ".sifSmjer IN "
		+ " (SELECT smjer.sifSmjer FROM smjer, smjerKalendarAnketa "
		+ " WHERE smjer.sifVU = smjerKalendarAnketa.sifVU"
		+ " AND smjer.sifVU = --table--.sifVU"
		+ " AND smjerKalendarAnketa.sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
		+ " AND smjerKalendarAnketa.akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
		+ " AND smjerKalendarAnketa.oznElUstNast = " + kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()
		+ " AND smjerKalendarAnketa.rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
		+ " AND dioSmjer (smjer.sifSmjer, smjerKalendarAnketa.sifSmjer, smjerKalendarAnketa.sifVU)   = 1)";
		
		if (tabNameOznVrNast != null) dodatniUvjet = dodatniUvjet + " AND " + tabNameOznVrNast + ".oznVrNast IN "
		+ " (SELECT oznVrNast FROM vrNastKalendarAnketa "
		+ " WHERE sifVU = --table--.sifVU"
		+ " AND sifAnketa = " + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
		+ " AND akGodina = " + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
		+ " AND oznElUstNast = " + kalendarAnketaForm.getFormField("F.oznElUstNast").getWrapperField().getQuotedFormatted()
		+ " AND rbrElUstNast = " + kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
		+ ") ";
		
		return dodatniUvjet;
	}
		
	/**
	 * Sets one static column flag on PredKalendarAnketaWrapper, then has the wrapper and list
	 * rebuild their fields and refetches if the list holds data. The flags are shared at class
	 * level, not per wrapper. An unknown mode changes no flag but still rebuilds and refetches.
	 */
	public void handleListFormColumns(String mode, boolean startValue) {
        PredKalendarAnketaWrapper predKalendarAnketaWrapper = (PredKalendarAnketaWrapper) predKalendarAnketaListaForm.getWrapper();
        if(mode.equals(UKUPNOUPISALOKIPZAANKETA)) PredKalendarAnketaWrapper.PRIKAZI_UKUPNOUPISALOKIPZAANKETA = startValue;  
        else if(mode.equals(BRSTUDMOZEPRISTUPITIANKETA)) {
        	PredKalendarAnketaWrapper.PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA = startValue;               
        }
        else if(mode.equals(BRSTUDPRISTUPIOANKETA)) {
        	PredKalendarAnketaWrapper.PRIKAZI_BRSTUDPRISTUPIOANKETA = startValue;               
        }
        
        // The rebuild must follow the flag change so the new column set is picked up.
        predKalendarAnketaWrapper.handleCustomWrapperFields();
        predKalendarAnketaListaForm.addOrRemoveFields();
        
        if (predKalendarAnketaListaForm.getFsa().isDataState()) {
			predKalendarAnketaListaForm.refetch();
        }
    }
	
	/**
	 * Wraps the table refill in a LongJobThread run by a LongJobDialog; the job sets the wait
	 * cursor, refills, restores the cursor, and on an SQLException shows the interpreted error and
	 * returns.
	 */
	private void statistikaIzlaskaNaAnketu() {
		
		LongJobThread job = new LongJobThread() {
			public void run() {				
				
				KalendarAnketaMDFrame.this.setWaitCursor();
				try {
					napuniStatIzlazAnketaTemp();
					
					KalendarAnketaMDFrame.this.setDefaultCursor();
				} catch (SQLException e) {
					MessageDialog.error(dialog, DbManager.interpret(e));
					KalendarAnketaMDFrame.this.setDefaultCursor();
					return;
				}
				
				// super.run is reached only after the refill completes without an SQLException.
				super.run();				
			}
		};
		// The dialog's messageOK is overridden to do nothing; the job is attached before startJob.
		LongJobDialog d = new LongJobDialog(GUIApplicationContext.getDefaultFrame(),
				this,
				"Dohvat u tijeku",
				null,
				0,
				false) {
			public void messageOK() { 
			}
		};
		d.setJob(job);
		d.startJob();
		
	}
	
	/**
	 * Empties the statistics table, calling initStatIzlazAnketaTempTable when the DELETE fails,
	 * then runs getStatIzlazAnketa with the master's unit, survey, year, the literal 'S' and the
	 * element ordinal. Errors from the procedure go to setMessage and are not rethrown.
	 */
	private void napuniStatIzlazAnketaTemp() throws SQLException { 

		try {
			DbStatement.executeUpdateAndRelease("DELETE FROM _statIzlazAnketa");
		} catch (SQLException e) {
			initStatIzlazAnketaTempTable();
		}
			
		try {
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getStatIzlazAnketa (" 
				+ kalendarAnketaForm.getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted()
				+ " ," + kalendarAnketaForm.getFormField("F.sifAnketa").getWrapperField().getQuotedFormatted()
				+ " ," + kalendarAnketaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()				
				+ " , 'S'," 
				+ kalendarAnketaForm.getFormField("F.rbrElUstNast").getWrapperField().getQuotedFormatted()
				+ ");");
		} catch (SQLException e) {
			setMessage(e);
		}
		
	}

	/**
	 * Drops the temporary table, ignoring any error such as its absence, then creates it again
	 * with key columns and three student counts; a failed create is reported through setMessage.
	 */
	private void initStatIzlazAnketaTempTable() { 

		try {
			DbStatement.executeUpdateAndRelease("DROP TABLE _statIzlazAnketaTemp");
		} catch (SQLException e) {}
			
		try {
			DbStatement.executeUpdateAndRelease("CREATE TEMP TABLE _statIzlazAnketaTemp (   " +  
				  "sifVU                INTEGER , " +
				  "sifAnketa            INTEGER , " +
			      "akGodina             SMALLINT , " +
			      "oznElustNast         CHAR(1) , " +
			      "rbrElUstNast         SMALLINT , " +
			      "sifSmjer             SMALLINT , " +
				  "nastGodina           SMALLINT , " +
			      "sifPred              INTEGER , " +
			      "rbrIzvedba           SMALLINT , " +
			      "rbrKompIzvPred       SMALLINT , " +
			      "brStudUpisano        SMALLINT , " +
			      "brStudMozePristupiti SMALLINT , " +				  
			      "brStudPristupili     SMALLINT " +
				") WITH NO LOG");
		} catch (SQLException e) {
			setMessage(e);
		}
		
	}
}
