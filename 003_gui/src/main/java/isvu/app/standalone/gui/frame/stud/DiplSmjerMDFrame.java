/*
 * Drives a master-detail screen over rules for choosing mentors, courses and topics per
 * study-structure element, VU and academic year. init wires one master form to two detail forms
 * sharing the keys F.sifVU, F.akGodina and F.sifSmjer, and binds lookup windows to them.
 * customizeOpening narrows each opened lookup with a predefined WHERE part built from the master's
 * current values. The static dbModel decides which copy and report actions addCustomToolbarButtons
 * offers, and executeCustomAction dispatches them. Rules can be copied with a stored procedure
 * between years, or for one element through a modal copy list.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.DiplSmjer2ListaForm;
import isvu.app.standalone.gui.form.stud.DiplSmjerGlavaForm;
import isvu.app.standalone.gui.form.stud.PonudaMentorSmjerListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.stud.BezOdabiraReport;
import isvu.app.standalone.gui.report.stud.PotvrdeniMentoriReport;
import isvu.app.standalone.gui.report.stud.PotvrdeniPredmetReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplSmjerGlavaWrapper;

import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class DiplSmjerMDFrame extends ClassicFormFrame {

  /**
   * Name, title and class triples passed to bindList, bindLookup or openChild to open the related
   * child frames; customizeOpening tells the children apart by the name value.
   */
  public static final String DIPLSMJERGLAVA_LISTA_NAME= "diplSmjerGlava_lista";
  public static final String DIPLSMJERGLAVA_LISTA_TITLE= "Lista-Pravila izbora mentora/predmeta/teme";
  public static final String DIPLSMJERGLAVA_LISTA_CLASS= "isvu.app.standalone.gui.frame.stud.DiplSmjerGlavaListaFrame";
  
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista-visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  
  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

  public static final String SMJER_LISTA_NAME = "smjer_lista"; 
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

  public static final String VNASTAVNIKUSTPUB_NAME = "vNastavnikUstPub";
  public static final String VNASTAVNIKUSTPUB_TITLE = "Osoba - nastavnik na visokom učilištu"; 
  public static final String VNASTAVNIKUSTPUB_MENU = "Osoba - nastavnik na visokom učilištu"; 
  public static final String VNASTAVNIKUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikUstPubFrame";
  
  public static final String VNASTAVNIKUSTPUB_LISTA_NAME = "vNastavnikUstPub_lista";
  public static final String VNASTAVNIKUSTPUB_LISTA_TITLE = "Lista osoba - nastavnika na visokom učilištu"; 
  public static final String VNASTAVNIKUSTPUB_LISTA_MENU = "Lista - nastavnika osoba na visokom učilištu"; 
  public static final String VNASTAVNIKUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VNastavnikUstPubListaFrame";
  
  /* copy diplSmjer */
  public static final String DIPLSMJERCOPY_LISTA_NAME= "nasProgPredCopy_lista";
  /**
   * The copy list opened from executeCustomAction; isOpeningModal and customizeOpening recognise
   * it by DIPLSMJERCOPY_LISTA_NAME.
   */
  public static final String DIPLSMJERCOPY_LISTA_TITLE= "Lista smjerova s opisanim pravilima za izbor mentora/predmeta/teme";
  public static final String DIPLSMJERCOPY_LISTA_MENU= "Lista smjerova s opisanim pravilima za izbor mentora/predmeta/teme";
  public static final String DIPLSMJERCOPY_LISTA_CLASS= "isvu.app.standalone.gui.frame.stud.DiplSmjerCopyListaFrame";
  
  /**
   * Group captions stay final, but the action captions below are not, because the constructor
   * swaps them for HTML versions under GUI version 2.
   */
  private static final String KOPIRANJE = "Kopiranje";  
  /**
   * Each of these strings is both a menu or link caption and the action string compared in
   * executeCustomAction and isActionPermittedByFrame, so changing one changes all three uses at
   * once.
   */
  private static String KOPIRANJE_SVE_ACTION = "Kopiranje pravila za sve el.strukt. studija zajedno s ponuđenim mentorima";
  private static String KOPIRANJE_SMJER_ACTION_STUDENTSKA = "Kopiranje pravila za odabrani el.strukt. studija zajedno s ponuđenim mentorima";
  private static String KOPIRANJE_SMJER_ACTION_ZAVODSKA = "Kopiranje ponuđenih mentora za odabrani el.strukt. studija";
  
  private static final String IZVJESTAJI = "Izvještaji"; 
  private static String IZVJESTAJI_MENTOR = "Popis studenata prema odabranim mentorima";
  private static String IZVJESTAJI_PREDMET = "Popis studenata prema odabranim predmetima";
  private static final String  IZVJESTAJI_TEMA = "Popis studenata sa odabranim temama";
  private static String IZVJESTAJI_BEZODABIRA = "Popis studenata bez potvrđenog odabira";
  
  /**
   * Possible values of dbModel; ISVUADMIN matches neither branch in addCustomToolbarButtons, so it
   * adds no custom actions.
   */
  public static final String STUDENTSKA = "studentska";
  public static final String ZAVODSKA = "zavodska";
  public static final String ISVUADMIN = "isvuadmin";
  
  /**
   * Static, so setDbModel affects every instance and any frame built afterwards; it is read when
   * buttons are built and when a copy action runs.
   */
  protected static String dbModel = STUDENTSKA; // na početku je uvijek studentska
    
  /**
   * The master form and the two detail forms, created in init and used by every later method.
   */
  protected DiplSmjerGlavaForm diplSmjerGlavaForm;
  protected DiplSmjer2ListaForm diplSmjer2ListaForm;
  protected PonudaMentorSmjerListaForm ponudaMentorSmjerListaForm;
  
  /**
   * Under GUI version 2 the static captions are replaced with line-broken HTML versions for the
   * whole class. Menu items and the action checks then both use the same replaced text.
   */
  public DiplSmjerMDFrame() {
	  if(GUIApplicationContext.getGuiVersion()==2){
		  KOPIRANJE_SMJER_ACTION_ZAVODSKA=decorateHtmlLinkCaption("Kopiranje ponuđenih<br>mentora za odabrani<br>el.strukt. studija");
		  KOPIRANJE_SVE_ACTION=decorateHtmlLinkCaption("Kopiranje pravila za sve<br>el.strukt. studija zajedno<br>s ponuđenim mentorima");
		  KOPIRANJE_SMJER_ACTION_STUDENTSKA=decorateHtmlLinkCaption("Kopiranje pravila za<br>odabrani el.strukt. studija<br>zajedno s ponuđenim<br>mentorima");			  
		  IZVJESTAJI_MENTOR=decorateHtmlLinkCaption("Popis studenata prema<br>odabranim mentorima");
		  IZVJESTAJI_PREDMET=decorateHtmlLinkCaption("Popis studenata prema<br>odabranim predmetima");
		  IZVJESTAJI_BEZODABIRA=decorateHtmlLinkCaption("Popis studenata bez<br>potvrđenog odabira");
	  }
    // Help topic key for this frame.
    setHelpIDString("ID_diplSmjer");
  }
  
  protected void init()  {
    // The master form overrides permission only for "Preview". Preview is allowed only while its
    // own Fsa is not disabled and is in the PODACI state; every other action goes to the
    // superclass.
    diplSmjerGlavaForm = new DiplSmjerGlavaForm(this) {
      protected boolean isActionPermittedRoot(String action)  {
        if (action.equals("Preview"))  {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        } else {
          return super.isActionPermittedRoot(action);
        }
      }
    };
    // The titles passed here label the two detail panes.
    diplSmjer2ListaForm = new DiplSmjer2ListaForm(this, "Pravila izbora mentora/predmeta/teme u pojedinom semestru");
    ponudaMentorSmjerListaForm = new PonudaMentorSmjerListaForm(this, "Nastavnici - potencijalni mentori za izbor pomoću studomata");

    // registriram forme u listi formi MD.
    // diplSmjerGlavaForm je MASTER form, diplSmjer2ListaForm je DETAIL form
    
    addForm(diplSmjerGlavaForm);
    // Both detail forms are registered after the master so they sit in the same form list.
    addForm(diplSmjer2ListaForm);
    addForm(ponudaMentorSmjerListaForm);
    
    // omoguciti multiform qbe
    diplSmjer2ListaForm.setMultiFormQueryEnabled(true);
    // multiform qbe konekcije
    diplSmjerGlavaForm.addMultiformQbeConnection(diplSmjer2ListaForm, "/diplSmjer2/diplSmjerGlava");

    // Multiform QBE connections let a query entered on the master also constrain the detail forms
    // through the given paths, for example /ponudaMentorSmjer/diplSmjerGlava.
    ponudaMentorSmjerListaForm.setMultiFormQueryEnabled(true);
    diplSmjerGlavaForm.addMultiformQbeConnection(ponudaMentorSmjerListaForm, "/ponudaMentorSmjer/diplSmjerGlava");
    // The inner split stacks the rule list above the mentor offer list.
    SplitFrameContainer innerSplit = new SplitFrameContainer(1);
    innerSplit.addTopFrameComponent(diplSmjer2ListaForm);
    innerSplit.addBottomFrameComponent(ponudaMentorSmjerListaForm);
			
    // The outer split puts the master on top and the inner split below it; only the outer
    // container is added to the frame.
    SplitFrameContainer outerSplit = new SplitFrameContainer();	
    outerSplit.addTopFrameComponent(diplSmjerGlavaForm); // MASTER FORM - glava
    outerSplit.addBottomFrameComponent(innerSplit); // DETAIL FORM - pozicije 1, 2
    addFrameComponent(outerSplit);
    // registriram binding između diplSmjerGlavaForm i podformi u listi - povezujem MASTER i DETAIL forme
    Object[] bfMdForms = new Object[]{"F.sifVU", "F.akGodina", "F.sifSmjer"};
    
    // Master and detail use the same three field names on both sides. Each detail row is therefore
    // tied to the master by VU, academic year and element code.
    bindMDForms(diplSmjerGlavaForm, diplSmjer2ListaForm, bfMdForms, bfMdForms); // a sada formira vezu master-detail
    bindMDForms(diplSmjerGlavaForm, ponudaMentorSmjerListaForm, bfMdForms, bfMdForms);   
    
    // lista diplSmjerGlava s LIST VIEW-OM
    bindList(DIPLSMJERGLAVA_LISTA_NAME, DIPLSMJERGLAVA_LISTA_TITLE, DIPLSMJERGLAVA_LISTA_CLASS);
    
    /******************************* LOOK UP  VEZE **********************************/
    /* 
     List 1: Lookup free
     */
// ***** VEZA1
    Object[] bfFkOrgJed = new Object[]{"F.sifVU"};
    // The lookup maps the master's F.sifVU to F.sifOrgJed in the child, so a picked organisational
    // unit fills the VU field.
    Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};    
    
    // The free-form lookup for the VU on the master form.
    bindLookup("Lookup free", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, // za formu glavu
        ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS, diplSmjerGlavaForm, bfFkOrgJed, bfPkOrgJed);

// ***** VEZA2
    Object[] bfFkSmjer = new Object[]{"F.sifVU", "F.sifSmjer"};
    // Element lookups map VU and element code one-to-one, and F.sifSmjer alone is passed as the
    // sensitive field. Both the single-record and grid lookups reuse these arrays.
    Object[] bfPkSmjer = new Object[]{"F.sifVU", "F.sifSmjer"}; 
    Object[] bfFkSensitiveSmjer = new Object[]{"F.sifSmjer"};

    // Single-record element lookup; customizeOpening later restricts it to the current VU.
    bindLookup("Lookup free", SMJER_MENU, SMJER_NAME,
               SMJER_TITLE, SMJER_CLASS, diplSmjerGlavaForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
 
 // ***** VEZA3
    /* List 2: Lookup grid */
    bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME,
         SMJER_LISTA_TITLE, SMJER_LISTA_CLASS, diplSmjerGlavaForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);

    
// ***** VEZA4
    Object[] bfFkNastavnikUst = new Object[]{"F.oznOsoba", "F.sifVU"};
    // Teacher lookups attach to the mentor offer form. Its F.oznOsoba and F.sifVU map to the
    // child's F.oznOsoba and F.sifUstanova.
    Object[] bfPkNastavnikUst = new Object[]{"F.oznOsoba", "F.sifUstanova"};
    Object[] bfFkSensitiveNastavnikUst = new Object[]{"F.oznOsoba"};
    
    // Single-record teacher lookup; the grid variant below shares the same key arrays and is made
    // multi-select in customizeOpening.
    bindLookup("Lookup free", VNASTAVNIKUSTPUB_MENU, VNASTAVNIKUSTPUB_NAME,
               VNASTAVNIKUSTPUB_TITLE, VNASTAVNIKUSTPUB_CLASS, ponudaMentorSmjerListaForm,
                    bfFkNastavnikUst, bfPkNastavnikUst, bfFkSensitiveNastavnikUst);
    
// ****** VEZA5
    /* List 2: Lookup grid */
    bindLookup("Lookup grid", VNASTAVNIKUSTPUB_LISTA_MENU, VNASTAVNIKUSTPUB_LISTA_NAME,
               VNASTAVNIKUSTPUB_LISTA_TITLE, VNASTAVNIKUSTPUB_LISTA_CLASS, ponudaMentorSmjerListaForm,
                    bfFkNastavnikUst, bfPkNastavnikUst, bfFkSensitiveNastavnikUst);
  
  }  

  /**
   * Counts rules in diplSmjer for the master's VU, excluding the current element and year, and
   * returns whether any exist. With no VU entered, no query runs and the result stays true. A
   * failed query or a zero count gives false.
   */
  private boolean postojiOpisanBaremJedanSmjerNaVU() {
	  // Starts true, so the null-VU case passes the check.
	  boolean retValue = true;
	  // Only filled in when a VU is present.
	  String upit = new String();
	  
	  // provjera postoji li barem jedan opisan smjer za odabrano sifVU
	  // (osim trenutno odabranog smjera i ak. godine)
	  if (!diplSmjerGlavaForm.getFormField("F.sifVU").getWrapperField().isNull()) {
		  // Values are spliced in through getQuotedFormatted. With VU 5, element 12 and year 2020
		  // shown as plain numbers, the query reads sifVU = 5 AND NOT (sifSmjer = 12 AND akGodina
		  // = 2020).
		  upit = "SELECT COUNT(*) FROM diplSmjer WHERE diplSmjer.sifVU = " +
				 diplSmjerGlavaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted(); 
		  // Without an element code, the count covers every rule of the VU.
		  if (!diplSmjerGlavaForm.getFormField("F.sifSmjer").getWrapperField().isNull()) {
			  // The opening parenthesis is closed on either branch below.
			  upit += " AND NOT (diplSmjer.sifSmjer = " +
					  diplSmjerGlavaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted();
			  // Without a year, every year of the current element is excluded, not just one pair.
			  if (!diplSmjerGlavaForm.getFormField("F.akGodina").getWrapperField().isNull()) {   
				  upit += " AND diplSmjer.akGodina = " +
						  diplSmjerGlavaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + ")" ;
			  } else {
				  // Closes the NOT group when no year is given.
				  upit += ")";
			  }
		  }
		  // Receives the single COUNT(*) value.
		  IntegerField count = new IntegerField();
		  try {
				// Runs the select and fills count from the single result column.
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
				// A zero count means nothing could serve as a source for copying or reporting.
				if (count.getIntValue() == 0) {
					retValue = false;
				}
			} catch (SQLException e) {
				// Database errors are reported as no rules, which blocks the caller's action.
				return false;
			}			
	  }
	  
	  // True either when rules were found or when no VU was entered.
	  return retValue;
  }
  
 /*************************************************************************************************************
  Custom toolbar dugmad i akcije (ovisno o dbModel-u i verziji GUI-a)
 *************************************************************************************************************/
public void addCustomToolbarButtons()  {  
  
  // The zavodska model gets only the single-element copy, shown as a toolbar menu under GUI
  // version 1 and as a sidebar task pane otherwise.
  if (dbModel.equals(ZAVODSKA)) {
	if (GUIApplicationContext.getGuiVersion()==1){
    // The menu item text is the action string later seen by executeCustomAction.
    addCustomToolbarMenuButton(new ToolbarMenuButton(KOPIRANJE), new JComponent[]{
        new JMenuItem(KOPIRANJE_SMJER_ACTION_ZAVODSKA)});  
	}else{
		// Sidebar variant; under GUI version 2 the caption is the HTML text set in the
		// constructor.
		addCustomSideBarTaskPane(KOPIRANJE, new JComponent[]{
		createLinkButtonForSideBar(KOPIRANJE_SMJER_ACTION_ZAVODSKA)
		});
	}
  }
 
  // The studentska model gets both copy actions and the three reports.
  if (dbModel.equals(STUDENTSKA)) {
	if (GUIApplicationContext.getGuiVersion()==1){
    // Copy-all and copy-one share one KOPIRANJE menu.
    addCustomToolbarMenuButton(new ToolbarMenuButton(KOPIRANJE), new JComponent[]{
    		new JMenuItem(KOPIRANJE_SVE_ACTION), 
    		new JMenuItem(KOPIRANJE_SMJER_ACTION_STUDENTSKA) });
    
    // Separates the copy menu from the report menu on the toolbar.
    addToolbarGap();
    // IZVJESTAJI_TEMA is not offered here, although isActionPermittedByFrame handles it.
    addCustomToolbarMenuButton(new ToolbarMenuButton(IZVJESTAJI), new JComponent[]{ 
    		new JMenuItem(IZVJESTAJI_MENTOR),
    		new JMenuItem(IZVJESTAJI_PREDMET), 
    		new JMenuItem(IZVJESTAJI_BEZODABIRA)});
	}else{
		// Sidebar layout; gaps go between links, not after the last one.
		addCustomSideBarTaskPane(KOPIRANJE, new JComponent[]{
			createLinkButtonForSideBar(KOPIRANJE_SVE_ACTION),
			createSideBarGap(),
			createLinkButtonForSideBar(KOPIRANJE_SMJER_ACTION_STUDENTSKA)
			});
		// Same three reports as the toolbar branch, as sidebar links.
		addCustomSideBarTaskPane(IZVJESTAJI, new JComponent[]{
			createLinkButtonForSideBar(IZVJESTAJI_MENTOR),
			createSideBarGap(),
			createLinkButtonForSideBar(IZVJESTAJI_PREDMET),
			createSideBarGap(),
			createLinkButtonForSideBar(IZVJESTAJI_BEZODABIRA)
			});
	}
  }   
}


/**
 * Matches the action string against the caption fields. Each branch first checks that rules exist
 * for the VU, and shows an error and stops when none do.
 */
public void executeCustomAction(String action)  {
	
  // Copy-all asks for source and target years in a dialog and runs a stored procedure.
  if (action.equals(KOPIRANJE_SVE_ACTION)) {
	  // Copying needs at least one described rule to copy from.
	  if (postojiOpisanBaremJedanSmjerNaVU() == false) {
		  MessageDialog.error("Ne postoji opisano niti jedno pravilo za izbor mentora/predmeta/teme na visokom učilištu" +
                          "\n" +
	        			  "pa nije moguće provesti kopiranje (ne postoji obrazac za kopiranje)!"
	        	);
		  return;
	  }
	  // Only reached when the VU has rules, or when no VU is entered.
	  kopiranjeDiplSmjerSve();
  } else if (action.equals(KOPIRANJE_SMJER_ACTION_STUDENTSKA)|| (action.equals(KOPIRANJE_SMJER_ACTION_ZAVODSKA))) {
	  // Copy-one in either model opens the copy list instead of a dialog.
	  if (postojiOpisanBaremJedanSmjerNaVU() == false) {
		  MessageDialog.error("Ne postoji opisano niti jedno pravilo za izbor mentora/predmeta/teme na visokom učilištu" +
                  "\n" +
    			  "pa nije moguće provesti kopiranje (ne postoji obrazac za kopiranje)!"
    	  ); 
		  return;
	  }

   // The copy list frame receives the model through its own static setter before it opens. With
   // ISVUADMIN neither call runs, so it keeps whatever model it had.
   if (dbModel.equals(STUDENTSKA)) {
	   DiplSmjerCopyListaFrame.setDbModel(STUDENTSKA);
	   System.out.println("Poslala sam da sam Studentska");
   }
   if (dbModel.equals(ZAVODSKA)) {
	   DiplSmjerCopyListaFrame.setDbModel(ZAVODSKA);
	   System.out.println("Poslala sam da sam Zavodska");
   }
   
   // The name, title and class triple that openChild uses to create the frame. customizeOpening
   // then sets its selection mode and filter.
   Object[] values = new Object[] { DIPLSMJERCOPY_LISTA_NAME, DIPLSMJERCOPY_LISTA_TITLE,
                                     DIPLSMJERCOPY_LISTA_CLASS 
                                 };
   // isOpeningModal returns true for this name, so the list opens modally.
   openChild(values);
  }
  else if (action.equals(IZVJESTAJI_MENTOR)) {
	  // Each report is built from the master's current VU, element and year, so the master must
	  // hold data; isActionPermittedByFrame demands a data state for it.
	  if (postojiOpisanBaremJedanSmjerNaVU() == false) {
		  MessageDialog.error("Ne postoji opisano niti jedno pravilo za izbor mentora na visokom učilištu" +
                  "\n" +
    			  "pa nije moguće generirati izvještaj!"
  	  );
		  return;
	  }
	  
	  // The master wrapper is cast to DiplSmjerGlavaWrapper to read the key values as ints.
	  PotvrdeniMentoriReport potvrdeniMentoriReport = new PotvrdeniMentoriReport(((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).sifVU.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).sifSmjer.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).akGodina.getIntValue());
	  
	  // The wait cursor covers report preparation.
	  setWaitCursor();
	    // prirediReport() vraca true ako se podaci mogu ucitati
	  try {
		
		// Preview only happens when prirediReport returns true; on false nothing is shown.
		if (potvrdeniMentoriReport.prirediReport()) {
			setDefaultCursor();
			potvrdeniMentoriReport.preview();
		} 
		} catch (SQLException e) {
			// SQL errors from preparation are turned into a readable message by
			// DbManager.interpret.
			MessageDialog.error(this, DbManager.interpret(e));
		}
	
	  // Restores the cursor on the false and error paths; the success path already restored it
	  // before preview.
	  setDefaultCursor();
	  
  }
  else if (action.equals(IZVJESTAJI_PREDMET)) {
	  // Same structure as the mentor report, for courses.
	  if (postojiOpisanBaremJedanSmjerNaVU() == false) {
		  MessageDialog.error("Ne postoji opisano niti jedno pravilo za izbor predmeta na visokom učilištu" +
                  "\n" +
    			  "pa nije moguće generirati izvještaj!"
  	  );
		  return;
	  }
	  
	  // Takes the same three key values from the master wrapper.
	  PotvrdeniPredmetReport potvrdeniPredReport = new PotvrdeniPredmetReport(((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).sifVU.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).sifSmjer.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).akGodina.getIntValue());
	  
	  // Cursor handling matches the mentor report.
	  setWaitCursor();
	    // prirediReport() vraca true ako se podaci mogu ucitati
	  try {
		
		// Preview only follows a true result from prirediReport.
		if (potvrdeniPredReport.prirediReport()) {
			setDefaultCursor();
			potvrdeniPredReport.preview();
		} 
		} catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
		}
	
	  // Cursor reset covering the false and error paths.
	  setDefaultCursor();
  } 
  else if (action.equals(IZVJESTAJI_BEZODABIRA)) {
	  // The report on students without a confirmed choice.
	  if (postojiOpisanBaremJedanSmjerNaVU() == false) {
		  MessageDialog.error("Ne postoji opisano niti jedno pravilo za izbor mentora/predmeta/tene na visokom učilištu" +
                  "\n" +
    			  "pa nije moguće generirati izvještaj!"
  	  );
		  return;
	  }
	  // Also receives the element name, formatted from the joined smjer wrapper.
	  BezOdabiraReport bezOdabiraReport = new BezOdabiraReport(((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).sifVU.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).sifSmjer.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).akGodina.getIntValue(),
			  ((DiplSmjerGlavaWrapper)diplSmjerGlavaForm.getWrapper()).smjer.nazSmjer.getFormatted());
	  
	  // Wait cursor while the report loads.
	  setWaitCursor();
	    // prirediReport() vraca true ako se podaci mogu ucitati
	  try {
		
		// Shows the preview only if data could be prepared.
		if (bezOdabiraReport.prirediReport()) {
			setDefaultCursor();
			bezOdabiraReport.preview();
		} 
		} catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
		}
	
	  // Final cursor reset for every path.
	  setDefaultCursor();
  }
}


/**
 * Opens the copy list modally and leaves every other child to the superclass rule.
 */
protected boolean isOpeningModal(Object[] values)  {
	// values[0] is the name element of the array built in executeCustomAction.
	if (values[0] == DIPLSMJERCOPY_LISTA_NAME) return true;
	else return super.isOpeningModal(values);
}

 

/**************************************** (kopiraj sve) *******************************************************

*********************************************************************************************************/
 
private void kopiranjeDiplSmjerSve() {
	// The dialog collects and checks the source and target years; its ok() keeps it open until
	// they are valid.
	final CopyDiplSmjerAkGodDialog cnp = new CopyDiplSmjerAkGodDialog(this, "Kopiranje pravila izbora mentora/predmeta/teme");
  	// Centres the dialog on this frame before showing it.
  	cnp.setLocation(GUIApplicationContext.getCenteredOnParent(cnp, this));
  	// isCanceled is read right after this returns. canceled starts true, so closing without a
  	// valid OK aborts the copy.
  	cnp.setVisible(true);
  	
  // Past this point both year texts passed Integer.parseInt in ok(), so the parses below cannot
  // fail.
  if (cnp.isCanceled()) return;
	    
	  // The background job runs one stored-procedure call and reports OK, STOPPED or ERROR through
	  // the LongJobDialog it is attached to.
	  LongJobThread job = new LongJobThread() {
	      public void run() {
	        try {
	          // Progress is reset, advanced once after the procedure, then finished on success.
	          dialog.resetProgress();
	          // Arguments are the institution code from Globals.temUstanova, the source year and
	          // the target year, in that order.
	          DbStatement.executeUpdateAndRelease(
	            "EXECUTE PROCEDURE copyDiplSmjerZaAkGod ("
	            + Globals.temUstanova.sifOrgJed.getIntValue() 
	            + ", "
	            + Integer.parseInt(cnp.getSrcAkGodina())
	            + ", "
	            + Integer.parseInt(cnp.getDestAkGodina())
	            + ")"
	          );
	          // The stop request is only checked after the procedure returns; the database call
	          // itself is not interrupted.
	          dialog.updateProgress();
	          if (isStopped()) {
	            dialog.setResult(LongJobDialog.RESULT_STOPPED);
	          } else {
	            // Completes the bar before marking success, so messageOK sees a finished job.
	            dialog.finishProgress();
	            dialog.setResult(LongJobDialog.RESULT_OK);
	          }
	        } catch(SQLException sqle) {
	          // The interpreted SQL message is stored as the result object for the dialog to show.
	          dialog.setResult(LongJobDialog.RESULT_ERROR);
	          dialog.setResultObject(DbManager.interpret(sqle));
	        }    
	        
	        // Called after the result is set, on every path, so base thread handling always runs.
	        super.run();
	      }
	    };
	    
	    
	  // Labels the job with the target year span, for example 2021 gives "2021/2022".
	  String messageString = "Generiranje pravila izbora mentora/predmeta/teme za godinu " + 
	    Integer.parseInt(cnp.getDestAkGodina())
	    + "/" + 
	    (Integer.parseInt(cnp.getDestAkGodina()) + 1);  
	    
	    // messageOK runs on success and moves the master to the copied year.
	    LongJobDialog d = new LongJobDialog(getMainFrame(), this,
	                                        messageString, null,
	                                        2) {
	      // Informs the user first, then re-queries the master.
	      public void messageOK() {
	        MessageDialog.information(DiplSmjerMDFrame.this.getMainFrame(), "Generiranje uspješno završeno.");
	        // pozicioniranje na kopiranu ak. godinu
	          diplSmjerGlavaForm.initQuery();
	          // Starts a fresh query, sets F.akGodina to the target year, and confirms it, so the
	          // master lists rules for that year.
	          diplSmjerGlavaForm.setValue(
	              diplSmjer2ListaForm.getFormField("F.akGodina"),
	              Integer.parseInt(cnp.getDestAkGodina())
	          );
	          // Runs the query built from the value just set.
	          diplSmjerGlavaForm.confirmQuery();        
	        
	      }
	    };
	    
	    // The job must be attached before startJob.
	    d.setJob(job);
	    // Starts the job; the dialog presents its result.
	    d.startJob();      
}
  

/*********************************************************************************************************
  Prilagodba child forme pri otvaranju (predefinirani where dio i sl.)
 *********************************************************************************************************/
protected void customizeOpening() {

  // lastChild is the frame just opened. Its default form receives the QBE string or predefined
  // WHERE part set below.
  ClassicForm childForm = lastChild.getDefaultForm();
  
  /** konfiguriranje forme smjerova za izbor smjera **/
  if (lastChild.getName().equals(SMJER_LISTA_NAME) || lastChild.getName().equals(SMJER_NAME)) {
    // For element lookups, the child's F.sifVU is preset from the master's VU.
    FormField ff1 = diplSmjerGlavaForm.getFormField("F.sifVU");
    WrapperField wf1 = ff1.getWrapperField();
    FormField ff2 = childForm.getFormField("F.sifVU");
    WrapperField wf2 = ff2.getWrapperField();
   
    
    // In the master's Fsa.UPIT state, the typed raw value is used, because the wrapper value may
    // not be set yet.
    if (diplSmjerGlavaForm.getFsa().getState() == Fsa.UPIT)  {
      // Copies the raw text even when empty; an empty value adds no WHERE part below.
      wf2.setQbeString(ff1.getRawValue().toString());
    
    
      /** 
       * predefinirani where dio
      */
      String valSifVU=ff1.getRawValue().toString();
      // With a typed VU, only elements of that VU whose postojiDiplZavIspit is 'D' or 'Z' are
      // offered.
      if (!valSifVU.equals(""))
      if (lastChild.getName().equals(SMJER_NAME) || lastChild.getName().equals(SMJER_LISTA_NAME)) {
        // sqlLiteral turns "42" into 42 and "A'b" into 'A''b', so the typed text stays one SQL
        // literal.
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(
          " smjer.sifVU =  " + sqlLiteral(valSifVU)+
          " AND smjer.postojiDiplZavIspit IS NOT NULL "+
          " AND smjer.postojiDiplZavIspit IN ('D', 'Z') "
        );
      } 
      
    }
    
    else if (!wf1.isNull()) {
      // Outside the query state the stored value is used, and only when it is not null; a null VU
      // leaves the child unfiltered.
      wf2.setQbeString(wf1.getValue().toString());
      // Same element filter, built from the formatted wrapper value.
      if (lastChild.getName().equals(SMJER_NAME) || lastChild.getName().equals(SMJER_LISTA_NAME)) {
        // The WHERE part matches the query-state branch but quotes through getQuotedFormatted.
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(
          " smjer.sifVU =  " + wf1.getQuotedFormatted()+
          " AND smjer.postojiDiplZavIspit IS NOT NULL "+
          " AND smjer.postojiDiplZavIspit IN ('D', 'Z') "
        );
       }
      }
  }  else if (lastChild.getName().equals(DIPLSMJERCOPY_LISTA_NAME))  {
      
	  ((GridForm)childForm).getTablePanel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  
	  
      // Saves the master's year and element in user properties before the copy list queries.
      UserPropertyManager.setUserProperty("NEW_AKGODINA",
    	diplSmjerGlavaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted());
 	  // Holds the element that the copy list copies into, alongside NEW_AKGODINA.
 	  UserPropertyManager.setUserProperty("NEW_SIFSMJER",
  	    diplSmjerGlavaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted());
 	  
 	  ((DiplSmjerCopyListaFrame)lastChild).setReferenca(this);
 	  
      // These values build the filter listing rules of the same VU other than the current pair.
      WrapperField wf1 = diplSmjerGlavaForm.getFormField("F.sifSmjer").getWrapperField();
      // The year of the current rule, used in the exclusion.
      WrapperField wf2 = diplSmjerGlavaForm.getFormField("F.akGodina").getWrapperField();
      // The VU that limits the list.
      WrapperField wf3 = diplSmjerGlavaForm.getFormField("F.sifVU").getWrapperField();
      
      // A row is listed when its element or its year differs. For element 12 and year 2020,
      // 12/2021 and 13/2020 appear but 12/2020 does not.
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(
          " diplSmjerGlava.sifVU =  " + wf3.getQuotedFormatted()+
          " AND (diplSmjerGlava.sifSmjer <> " + wf1.getQuotedFormatted()+
          " OR diplSmjerGlava.akGodina <> "+ wf2.getQuotedFormatted()+
          ")"
      );
      
      // Runs the query at once, so the list opens already filled.
      childForm.confirmQuery(true);
  } else if (lastChild.getName().equals(VNASTAVNIKUSTPUB_LISTA_NAME) ||  lastChild.getName().equals(VNASTAVNIKUSTPUB_NAME)) {
	  
	  // Only the grid variant allows picking several teachers at once.
	  if (lastChild.getName().equals(VNASTAVNIKUSTPUB_LISTA_NAME)) {
		  ((GridForm)childForm).setMultiSelectionAllowed(true);
	  }
	  
	  // The master's VU, year and element feed both the query-state and edit-state filters below.
	  FormField ffSifVU = diplSmjerGlavaForm.getFormField("F.sifVU");
	  // Wrapper value of the VU, formatted into the filters.
	  WrapperField wfSifVU = ffSifVU.getWrapperField();
	
	  // Year field; its formatted value selects the start date for the activity check.
	  FormField ffAkGodina = diplSmjerGlavaForm.getFormField("F.akGodina");
      // Wrapper value of the year.
      WrapperField wfAkGodina = ffAkGodina.getWrapperField();
      
      // Element field, used to exclude teachers already offered.
      FormField ffSifSmjer = diplSmjerGlavaForm.getFormField("F.sifSmjer");
      // Wrapper value of the element.
      WrapperField wfSifSmjer = ffSifSmjer.getWrapperField();
      
      // Stays empty only if no branch below appends to it.
      String dodatniUvjet = "";
      
      // In the mentor form's Fsa.UPIT state, the lookup lists teachers who appear in the offer
      // table; the activity check does not apply.
      if (ponudaMentorSmjerListaForm.getFsa().getState() == Fsa.UPIT)  {
      	// Raw typed texts; an empty string means no value was entered.
      	String sSifVU = ffSifVU.getRawValue().toString();
      	// Typed year, optional.
      	String sAkGodina = ffAkGodina.getRawValue().toString();
      	// Typed element, optional.
      	String sSifSmjer = ffSifSmjer.getRawValue().toString();
      	      	
      	// Without a VU, the lookup shows teachers offered anywhere in ponudaMentorSmjer.
      	if (sSifVU.length() == 0) {// bez VU - svi nastavnici iz ponude mentora
      	    // DISTINCT avoids repeats from teachers offered for several elements.
      	    dodatniUvjet = " vNastavnikUstPub.oznOsoba IN (SELECT DISTINCT oznOsoba FROM ponudaMentorSmjer) "
      	    	;
      	}  else {
      	    // The subquery is opened here and closed after the optional year and element
      	    // conditions.
      	    dodatniUvjet = " vNastavnikUstPub.sifUstanova = " + wfSifVU.getQuotedFormatted() +
      	    		" AND vNastavnikUstPub.oznOsoba IN " +
      	            " (SELECT DISTINCT oznOsoba FROM ponudaMentorSmjer " +
      	    		" WHERE ponudaMentorSmjer.sifVU = " + sqlLiteral(sSifVU); 
      	    
      		// The year narrows the subquery only when typed.
      		if (sAkGodina.length() != 0) {// samo za jednu ak.god
          		// Typed year passed through sqlLiteral.
          		dodatniUvjet += " AND ponudaMentorSmjer.akGodina = " + sqlLiteral(sAkGodina); 
          	}
          	
      		// The element narrows the subquery only when typed.
      		if (sSifSmjer.length() != 0) { // samo za jedan smjer
          		// Typed element passed through sqlLiteral.
          		dodatniUvjet += " AND ponudaMentorSmjer.sifSmjer = " + sqlLiteral(sSifSmjer); 
          	}                    		
        
      		// Closes the subquery opened with the VU condition.
      		dodatniUvjet += ")";	
      	}  
    	// Applies the query-state filter.
    	childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    	// Returns so the edit-state filter below does not overwrite it.
    	return;
      }
        
      // Outside the query state, only teachers of the VU who are active at the start of the
      // master's academic year are listed.
      dodatniUvjet = " vNastavnikUstPub.sifUstanova = " + wfSifVU.getQuotedFormatted() + 
      		" AND osobaUstAktivnaNaDan (vNastavnikUstPub.oznOsoba, " + wfSifVU.getQuotedFormatted() +
      		", getDatPocAkGodina(" + wfAkGodina.getQuotedFormatted() + ")) = 'D'";
      
      // In the Fsa.IZMJENA state, teachers already offered for this VU, year and element are
      // hidden, so a duplicate cannot be picked.
      if (ponudaMentorSmjerListaForm.getFsa().getState() == Fsa.IZMJENA)  {
      	// The subquery uses the master's three key values, the same keys that bind the detail.
      	dodatniUvjet += " AND vNastavnikUstPub.oznOsoba NOT IN " + 
      	    " (SELECT ponudaMentorSmjer.oznOsoba" +
      		" FROM ponudaMentorSmjer " + 
      		" WHERE ponudaMentorSmjer.sifVU = " + wfSifVU.getQuotedFormatted() +
      		" AND ponudaMentorSmjer.akGodina = " + wfAkGodina.getQuotedFormatted() +
      		" AND ponudaMentorSmjer.sifSmjer = " + wfSifSmjer.getQuotedFormatted() + ")";
      	// za zavodsku: samo mentori dozvoljeni logiranoj osobi (djelatDozvMentor)
      	// ili sama logirana osoba
  		if (dbModel.equals(ZAVODSKA)) {
  			// For zavodska, the list is also limited to mentors allowed to the logged-in person
  			// through djelatDozvMentor, or to that person.
  			dodatniUvjet += " AND (vNastavnikUstPub.oznOsoba IN (SELECT djelatDozvMentor.oznMentor " +	 
  			 						" FROM djelatDozvMentor, vOsobaPub osoba " +  
  			 						" WHERE djelatDozvMentor.oznOsoba = osoba.oznOsoba " + 
  			 						" AND osoba.oznOsoba = getOznOsobaLogiran() ) " + 
  			 					 " OR vNastavnikUstPub.oznOsoba  IN " + 
  			 					 "(SELECT osoba.oznOsoba " +
  			 					   " FROM vOsobaPub osoba " +
  			 					   " WHERE osoba.oznOsoba = getOznOsobaLogiran() ) " +
  			 				")";
  		} 
      }

      // Applies the non-query filter, with whichever extra conditions were added.
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
  }
}
 
  /**
  * Dijalog za kopiranje diplSmjer-a iz jedne ak. godine u drugu
  * 
  **/
 
  private static class CopyDiplSmjerAkGodDialog extends BasicDialog
  {
    /**
     * Year fields, six columns wide; their text is read through the getters after the dialog
     * closes.
     */
    private JTextField tfSrcAkGodina = new JTextField(6);
    private JTextField tfDestAkGodina = new JTextField(6);
    private JTextField tfSrcSifSmjer = new JTextField(6);
    /**
     * Heading and prompt labels stacked above the input fields.
     */
    private JLabel lbl11 = new JLabel( "Kopiranje pravila izbora mentora/predmeta/teme");
    private JLabel lbl12 = new JLabel("za sve smjerove iz akademske godine:");
    private JLabel lbl2 = new JLabel("u akademsku godinu:");
    /**
     * True until ok() passes every check; the caller reads it through isCanceled.
     */
    private boolean canceled = true;
    
    /**
     * Builds a vertical column of labels, each field in its own centred panel, then OK and Cancel
     * buttons.
     */
    public CopyDiplSmjerAkGodDialog(BasicInternalFrame parent, String title) {
      super(parent.getMainFrame(), title);

      // BoxLayout along Y stacks the labels and field panels in the order they are added.
      BoxLayout bl = new BoxLayout(fieldPanel, BoxLayout.Y_AXIS);
      fieldPanel.setLayout(bl);
      
      fieldPanel.add(lbl11);
      fieldPanel.add(lbl12);
      // A FlowLayout with 7-pixel horizontal spacing centres the source year field.
      JPanel p1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 7, 0));
      p1.add(tfSrcAkGodina);
      fieldPanel.add(p1);
      fieldPanel.add(lbl2);
      JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 7, 0));
      p2.add(tfDestAkGodina);
      fieldPanel.add(p2);
      // Adds the standard buttons that call ok() and cancel().
      addOkCancelButtons();
      finishAdd();
      // Sizes the dialog to its contents before the caller centres it.
      pack();
    }

    /**
     * Checks that the current institution has rules for the given year; a zero count or an SQL
     * error gives false.
     */
    public boolean postojePravilaZaAkGodinu(String srgAkGodina) {
    	boolean retValue = true;
    	
    	// The year text is spliced in directly. ok() calls this only after the text parsed as an
    	// integer.
    	String upit = "SELECT COUNT(*) FROM diplSmjer WHERE diplSmjer.sifVU = " + 
	        Globals.temUstanova.sifOrgJed.getIntValue() +
			" AND diplSmjer.akGodina = " + srgAkGodina;
    	// Receives the COUNT(*) result.
    	IntegerField count = new IntegerField();
    	try {
			// Fills count from the one-row, one-column result.
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
			// No rules means the year cannot be a copy source.
			if (count.getIntValue() == 0) {
				retValue = false;
			}
		} catch (SQLException e) {
			// Errors block the copy the same way a zero count does.
			return false;
		}
		return retValue;
    }

    /**
     * Validates in order: both fields present, integers, between 1970 and 2050, different from
     * each other, and rules existing for the source. The first failure shows a message and keeps
     * the dialog open.
     */
    public void ok() {
      // An empty source field is rejected before parsing.
      if (tfSrcAkGodina.getText().equals("")) {
        MessageDialog.error("Početna akademska godina za kopiranje mora biti navedena!");
        return;
      }
      // Same check for the target field.
      if (tfDestAkGodina.getText().equals("")) {
        MessageDialog.error("Odredišna akademska godina za kopiranje mora biti navedena!");
        return;
      }

      // Both fields must hold integer text; anything else is reported and the dialog stays open.
      int srcAkGodina;
      // Target year, parsed together with the source.
      int destAkGodina;
      try {
        // A non-integer such as "2020a" fails here.
        srcAkGodina = Integer.parseInt(tfSrcAkGodina.getText());
        destAkGodina = Integer.parseInt(tfDestAkGodina.getText());
      } catch (NumberFormatException e) {
        // Either field failing lands here.
        MessageDialog.error("Akademska godina mora biti cijeli broj!");
        return;
      }
      
      // The bounds are inclusive: 1970 and 2050 pass, 2051 fails.
      if (srcAkGodina < 1970 || srcAkGodina > 2050) {
              MessageDialog.error("Početna akademska godina mora biti između 1970 i 2050!");
              return;
      }
      
      // Same range for the target year.
      if (destAkGodina < 1970 || destAkGodina > 2050) {
          MessageDialog.error("Odredišna akademska godina mora biti između 1970 i 2050!");
          return;
      }
      
      // Copying a year onto itself is refused, for example 2020 to 2020.
      if (srcAkGodina == destAkGodina) {
        MessageDialog.error("Početna i odredišna akademska godina ne smiju biti jednake!");
        return;
      } 
      
      // Queries the database for the source year, which is the last and only costly check.
      if (!postojePravilaZaAkGodinu(tfSrcAkGodina.getText())) {
    	MessageDialog.error("Za navedenu početnu akademsku godinu nisu opisana pravila," +
    						"\n" + 
    						"pa se ne može navoditi kao ak.godinu s koje će se kopirati pravila!");
      	return;
      }
      // sve je ok - markiramo da je stvarno pritisnuto Ok
      canceled = false;
      // canceled is cleared just before closing, so only a fully valid entry proceeds.
      super.ok();
    }
    
    
   /**
    * Closes through super.ok() with canceled set true, so the caller's isCanceled stops the copy.
    */
   public void cancel() {
      canceled = true;
      super.ok();
    }

    /**
     * Meaningful only after the dialog closes.
     */
    public boolean isCanceled() {
      return canceled;
    }
    
    /**
     * Raw source text; after a non-cancelled close it parses as an int.
     */
    public String getSrcAkGodina()  {
      return tfSrcAkGodina.getText();
    }

    /**
     * Raw target text, valid under the same condition as the source.
     */
    public String getDestAkGodina()  {
      return tfDestAkGodina.getText();
    }
  }
    
    
    /**********************************************************************************************
    * overrideda virtualne metode iz frame klasa 
    ***********************************************************************************************/
    
  protected boolean isActionPermittedByFrame(String action)  {
    
    // Copy-all needs both the master and the rule list in stable states; the master need not hold
    // data.
    if (action.equals(KOPIRANJE_SVE_ACTION)) {
      return (diplSmjerGlavaForm.getFsa().isStableState() && diplSmjer2ListaForm.getFsa().isStableState()); 
    }
    else if (action.equals(KOPIRANJE_SMJER_ACTION_STUDENTSKA) || (action.equals(KOPIRANJE_SMJER_ACTION_ZAVODSKA))) {
     // Single-element copy needs data in the master, because the copy list filter uses its key
     // values.
     return (diplSmjerGlavaForm.getFsa().isDataState() && diplSmjer2ListaForm.getFsa().isStableState());
    }
    else if (action.equals(IZVJESTAJI_MENTOR)) {
      // The reports read the master's keys, so a data state is required.
      return (diplSmjerGlavaForm.getFsa().isDataState() && diplSmjer2ListaForm.getFsa().isStableState());
    }
    else if (action.equals(IZVJESTAJI_PREDMET)) {
        // Same rule for the course report.
        return (diplSmjerGlavaForm.getFsa().isDataState() && diplSmjer2ListaForm.getFsa().isStableState());
    }
    else if (action.equals(IZVJESTAJI_TEMA)) {
        // Same rule for the topic report.
        return (diplSmjerGlavaForm.getFsa().isDataState() && diplSmjer2ListaForm.getFsa().isStableState());
    }
    else if (action.equals(IZVJESTAJI_BEZODABIRA)) {
        // Same rule for the report on students without a choice.
        return (diplSmjerGlavaForm.getFsa().isDataState() && diplSmjer2ListaForm.getFsa().isStableState());
    }
    else return (super.isActionPermittedByFrame(action));
  }
 /**********************************************************************************************/
	
	public static void setDbModel(String db) {
		// Takes effect for buttons built afterwards and for later copy actions.
		dbModel = db;
	}

	/**
	 * Turns user text into an SQL literal: text that parses as a long after trimming becomes that
	 * number, for example " 42 " gives 42. Anything else, including values outside the long range,
	 * is wrapped in single quotes with each quote doubled, so "O'B" gives 'O''B'.
	 */
	private static String sqlLiteral(String value) {
		try {
			// Re-emitting the parsed number drops spaces and leading zeros, so "007" becomes 7.
			return String.valueOf(Long.parseLong(value.trim()));
		} catch (NumberFormatException e) {
			// The quoted branch keeps the original untrimmed text.
			return "'" + value.replace("'", "''") + "'";
		}
	}
	
	/**
	 * Returns the model shared by every instance.
	 */
	public static String getDbModel() {
		return dbModel;
	}
	
    /**
     * The frame's preview defers to the report preview helper with this frame as argument.
     */
    public void preview()  {
    	
    	IsvuMDFrameReportPreview.preview(this);
    }
    
}
