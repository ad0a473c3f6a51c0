/*
 * Builds and runs a master-detail Swing frame for thesis topics. A topic form sits on top, with
 * tabs under it for the topic's proposals per study element and its titles in other languages; the
 * students assigned to the selected proposal are shown below. init creates the forms, links them
 * for multi-form query and key binding, and registers list and lookup frames. Before a lookup
 * opens, customizeOpening narrows its query from the current field values, and canOpenLookup can
 * refuse it. Two print actions follow: the task goes through XML, an XSL-FO template read from the
 * database and a temporary PDF opened in the browser, while the language report goes through a
 * dialog and a report preview.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.app.standalone.gui.form.basic.DiplTemaNaslovForm;
import isvu.app.standalone.gui.form.basic.DiplTemaPrijedlogSmjerListaForm;
import isvu.app.standalone.gui.form.stud.DiplStudForm;
import isvu.app.standalone.gui.form.stud.DiplTemaMLForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.stud.DiplTemaJezikDialog;
import isvu.app.standalone.gui.report.stud.DiplTemaJezikReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplStudWrapper;
import isvu.db.wrapper.stud.DiplTemaMLWrapper;
import isvu.util.xml.stud.DiplomskiZadatak;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import org.w3c.dom.Document;

/**
 * Frame definition.
 */
public class DiplTemaMDFrame extends ClassicFormFrame {
  
  /**
   * Each NAME/TITLE/MENU/CLASS group is passed together to bindList or bindLookup. The NAME value
   * is what customizeOpening compares with lastChild.getName() and what canOpenLookup compares
   * with values[0], so renaming one breaks those branches.
   */
  public static final String DIPLTEMA_LISTA_NAME = "diplTema_lista";
  public static final String DIPLTEMA_LISTA_TITLE = "Lista-Teme diplomskih radova";
  public static final String DIPLTEMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DiplTemaListaFrame";
  public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
  public static final String VOSOBAUSTPUB_TITLE = "Osoba zaposlena u ustanovi";
  public static final String VOSOBAUSTPUB_MENU = "Osoba";
  public static final String VOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";
  public static final String VOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
  public static final String VOSOBAUSTPUB_LISTA_TITLE = "Lista osoba zaposlenih u ustanovi";
  public static final String VOSOBAUSTPUB_LISTA_MENU = "Lista osoba";
  public static final String VOSOBAUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";
  public static final String JEZIK_LISTA_NAME = "jezik_lista";
  public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
  public static final String JEZIK_LISTA_MENU = "Lista_Jezik";
  public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";
  public static final String SMJER_NAME = "smjer";
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
  public static final String RAZSTUDIJ_LISTA_TITLE = "Lista-Razina studija";
  public static final String RAZSTUDIJ_LISTA_MENU = "Lista-Razina studija";
  public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";
  public static final String DIPLROK_NAME = "DiplRok";
  public static final String DIPLROK_TITLE = "Diplomski rok";
  public static final String DIPLROK_MENU = "Diplomski rok";
  public static final String DIPLROK_CLASS = "isvu.app.standalone.gui.frame.stud.DiplRokMDFrame";
  public static final String DIPLROK_LISTA_NAME = "DiplRok_lista";
  public static final String DIPLROK_LISTA_TITLE = "Lista-Diplomski rok";
  public static final String DIPLROK_LISTA_MENU = "Lista-Diplomski rok";
  public static final String DIPLROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DiplRokListaFrame";
  public static final String STUDVU_NAME = "studVU";
  public static final String STUDVU_TITLE = "Student na visokom učilištu";
  public static final String STUDVU_MENU = "Student na visokom učilištu";
  public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";
  
  /**
   * STUDVUOP_NAME has the same value as STUDVU_NAME ("studVU"). init binds only one of the two
   * frames, chosen by application name, and customizeOpening's single name check matches whichever
   * one was bound.
   */
  public static final String STUDVUOP_NAME = "studVU";
  public static final String STUDVUOP_TITLE = "Student na visokom učilištu";
  public static final String STUDVUOP_MENU = "Student na visokom učilištu";
  public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
  
  public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
  public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Student na visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_MENU = "Lista-Student na visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudZaDiplStudListaFrame";
  public static final String STUDZADIPLSTUDMENTOR_LISTA_NAME = "studZaDiplStudMentor_lista";
  public static final String STUDZADIPLSTUDMENTOR_LISTA_TITLE = "Lista-Student s odabranim mentorom";
  public static final String STUDZADIPLSTUDMENTOR_LISTA_MENU = "Lista-Student s odabranim mentorom";
  public static final String STUDZADIPLSTUDMENTOR_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudZaDiplStudMentorListaFrame";
  public static final String OSOBAUST2_NAME = "osobaUst2";
  public static final String OSOBAUST2_TITLE = "Osoba u ustanovi";
  public static final String OSOBAUST2_MENU = "Osoba u ustanovi";
  public static final String OSOBAUST2_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubFrame";
  public static final String OSOBAUST2_LISTA_NAME = "osobaUst2_lista";
  public static final String OSOBAUST2_LISTA_TITLE = "Lista-Osoba u ustanovi";
  public static final String OSOBAUST2_LISTA_MENU = "Lista-Osoba u ustanovi";
  public static final String OSOBAUST2_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";
  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.stud.PredZaDiplStudFrame";
  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista-Predmet";
  public static final String PRED_LISTA_MENU = "Lista-Predmet";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.PredZaDiplStudListaFrame";

  /**
   * Caption of the toolbar menu button or side-bar pane that holds both print actions.
   */
  public static final String ISPIS = "Ispis";
  
  /**
   * These are not final because the constructor replaces them with HTML captions in GUI version 2.
   * executeCustomAction and isActionPermittedByFrame compare incoming action strings against the
   * current values, so they must equal the captions the buttons were built with. Because the
   * fields are static, a replacement made by one constructor is seen by every instance.
   */
  public static String PRINT_DIPL_ZADATAK = "Ispis završnog/diplomskog zadatka";
  public static String PRINT_DIPLTEMA_JEZIK = "Tema na odabranom jeziku";
    
  /*
   * Frame components.
   */
  protected DiplTemaMLForm diplTemaForm;
  protected DiplTemaNaslovForm diplTemaNaslovForm;
  protected DiplTemaPrijedlogSmjerListaForm diplTemaPrijedlogSmjerListaForm;
  protected DiplStudForm diplStudForm;
  
  public DiplTemaMDFrame() {
    // The two-line HTML captions are set here in the constructor so that the side-bar links and
    // the later action comparisons both use the decorated strings.
    if(GUIApplicationContext.getGuiVersion()==2) {
    	PRINT_DIPL_ZADATAK=decorateHtmlLinkCaption("Ispis završnog<br>/diplomskog zadatka");
    	PRINT_DIPLTEMA_JEZIK=decorateHtmlLinkCaption("Tema na<br>odabranom jeziku");
    }
    setHelpIDString("ID_diplTema");
  }

  /**
   * Add forms to the frame, bind them
   */
  protected void init() {
    
    // The topic form is an anonymous subclass that overrides one action: "Preview" is allowed only
    // while the form's FSA is not disabled and is in PODACI state, that is, while fetched data is
    // shown. Every other action is decided by the base form.
    diplTemaForm = new DiplTemaMLForm(this) {
    	@Override
    	protected boolean isActionPermittedRoot(String action) {
        if(action.equals("Preview"))
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        else
          return super.isActionPermittedRoot(action);
      }				
    };
    // The predefined where part limits the title rows to languages other than the one returned by
    // the SQL function getDefaultJezik().
    diplTemaNaslovForm = new DiplTemaNaslovForm(this);
    //definiraj zabranjene jezike
    diplTemaNaslovForm.getWrapper().getQBEManager().setPredefinedWherePart(
    	"diplTemaNaslov.oznJezik <> getDefaultJezik()");
    
    diplTemaPrijedlogSmjerListaForm = new DiplTemaPrijedlogSmjerListaForm(this);
    diplStudForm = new DiplStudForm(this, "Studenti s dodijeljenom temom");
    
    // All four forms are registered with the frame before any query connection or binding below
    // refers to them.
    addForm(diplTemaForm);
    addForm(diplTemaNaslovForm);
    addForm(diplTemaPrijedlogSmjerListaForm);
    addForm(diplStudForm);

    // Each detail form joins its master's query by example through the given path. The chain runs
    // topic to proposal to student, so a condition typed in the student form reaches the topic
    // query through the proposal form.
    diplTemaNaslovForm.setMultiFormQueryEnabled(true);
    diplTemaForm.addMultiformQbeConnection(diplTemaNaslovForm, "/diplTemaNaslov/diplTema");

    diplTemaPrijedlogSmjerListaForm.setMultiFormQueryEnabled(true); 
    diplTemaForm.addMultiformQbeConnection(diplTemaPrijedlogSmjerListaForm, "/diplTemaPrijedlogSmjer/diplTema"); 

    diplStudForm.setMultiFormQueryEnabled(true); 
    diplTemaPrijedlogSmjerListaForm.addMultiformQbeConnection(diplStudForm, "/diplStud/diplTemaPrijedlogSmjer"); 

    // Layout: the topic form sits above the tabbed detail forms in one split, and that split sits
    // above the student form in a second split.
    SplitFrameContainer sp1 = new SplitFrameContainer();
    sp1.addTopFrameComponent(diplTemaForm);
    TabbedFrameContainer tab = new TabbedFrameContainer();
    tab.addFrameComponent(diplTemaPrijedlogSmjerListaForm,"Prijedlog teme na elementu strukt. studija");
    tab.addFrameComponent(diplTemaNaslovForm,"Naslov teme na ostalim jezicima");
    
    sp1.addBottomFrameComponent(tab);
    
    SplitFrameContainer sp3 = new SplitFrameContainer();
    sp3.addTopFrameComponent(sp1);
    sp3.addBottomFrameComponent(diplStudForm);
    
    addFrameComponent(sp3);
    
    /*
     * Bind PKs
    */
    diplStudForm.getWrapper().setRetainMFQbeCond(true);
    // Both topic detail forms follow the master on person, VU and topic ordinal. The student form
    // is bound to the proposal form rather than to the topic, with sifSmjer added, so the student
    // list changes with the selected proposal row.
    Object[] bfOsobaSifVu = new Object[]{"F.oznOsoba", "F.sifVU", "F.rbrTema"};
    bindMDForms(diplTemaForm, diplTemaNaslovForm, bfOsobaSifVu, bfOsobaSifVu);
    bindMDForms(diplTemaForm, diplTemaPrijedlogSmjerListaForm, bfOsobaSifVu, bfOsobaSifVu);
    Object[] bfDiplStudSmjer = new Object[]{"F.oznOsoba", "F.sifVU", "F.rbrTema", "F.sifSmjer"};
    bindMDForms(diplTemaPrijedlogSmjerListaForm, diplStudForm, bfDiplStudSmjer, bfDiplStudSmjer);
    
    //bindList     
    bindList(DIPLTEMA_LISTA_NAME, DIPLTEMA_LISTA_TITLE, DIPLTEMA_LISTA_CLASS);
    //bindLookup
    Object[] bfFkOsobaUst = new Object[]{"F.oznOsoba", "F.sifVU"};
    Object[] bfPkOsobaUst = new Object[]{"F.oznOsoba", "F.sifUstanova"};
    Object[] bfFkSensitiveOsobaUst = new Object[]{"F.oznOsoba"};
    Object[] bfJezik = new Object[]{"F.oznJezik"};
    Object[] bfSmjer = new Object[]{"F.sifVU", "F.sifSmjer"};
    Object[] bfFkOrgJed = new Object[]{"F.sifVU"};
    Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};
    Object[] bfFkDiplRok = new Object[]{"F.datumDiplRok", "F.sifVU", "F.sifSmjer"};
    Object[] bfPkDiplRok = new Object[]{"F.datumDiplRok", "F.sifVU", "F.sifSmjer"};
    Object[] bfFkSensitiveDiplRok = new Object[]{"F.datumDiplRok"};
    Object[] bfFkStudVU = new Object[]{"F.JMBAG", "F.sifVU"};
    Object[] bfPkStudVU = new Object[]{"F.JMBAG", "F.sifVU"};
    Object[] bfFkSensitiveStudVU = new Object[]{"F.JMBAG"};
    Object[] bfFkStudStudijVU = new Object[]{"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
    Object[] bfPkStudStudijVU = new Object[]{"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
    Object[] bfFkSensitiveStudStudijVU = new Object[]{"F.JMBAG"};
    Object[] bfFkPred = new Object[]{"F.sifPred"};
    Object[] bfPkPred = new Object[]{"F.sifPred"};
    Object[] bfFkRazStudij = new Object[]{"F.sifRazStudij"};
    Object[] bfPkRazStudij = new Object[]{"F.sifRazStudij"};
    // The second person on the student form is stored in F.oznOsoba2 but maps to F.oznOsoba in the
    // person lookup.
    Object[] bfFkOsobaUst2 = new Object[]{"F.oznOsoba2", "F.sifVU"};
    Object[] bfPkOsobaUst2 = new Object[]{"F.oznOsoba", "F.sifUstanova"};
    Object[] bfFkSensitiveOsobaUst2 = new Object[]{"F.oznOsoba2"};
        
    //TEME    
    bindLookup("Lookup free", VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_NAME, VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_CLASS,diplTemaForm, bfFkOsobaUst, bfPkOsobaUst, bfFkSensitiveOsobaUst);        
    bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_MENU, VOSOBAUSTPUB_LISTA_NAME, VOSOBAUSTPUB_LISTA_TITLE, VOSOBAUSTPUB_LISTA_CLASS,diplTemaForm, bfFkOsobaUst, bfPkOsobaUst, bfFkSensitiveOsobaUst);        
    bindLookup("Lookup grid", JEZIK_LISTA_MENU, JEZIK_LISTA_NAME, JEZIK_LISTA_TITLE, JEZIK_LISTA_CLASS, diplTemaNaslovForm, bfJezik, bfJezik);
    bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME, SMJER_LISTA_TITLE, SMJER_LISTA_CLASS, diplTemaPrijedlogSmjerListaForm, bfSmjer, bfSmjer);
    bindLookup("Lookup grid", RAZSTUDIJ_LISTA_MENU, RAZSTUDIJ_LISTA_NAME, RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_CLASS, diplTemaPrijedlogSmjerListaForm, bfFkRazStudij, bfPkRazStudij);
    bindLookup("Lookup free", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS, diplTemaForm, bfFkOrgJed, bfPkOrgJed);        

    //DIPLSTUD
    bindLookup("Lookup free", DIPLROK_MENU, DIPLROK_NAME, DIPLROK_TITLE, DIPLROK_CLASS, diplStudForm,  bfFkDiplRok, bfPkDiplRok,  bfFkSensitiveDiplRok);
    bindLookup("Lookup grid", DIPLROK_LISTA_MENU, DIPLROK_LISTA_NAME, DIPLROK_LISTA_TITLE, DIPLROK_LISTA_CLASS, diplStudForm, bfFkDiplRok, bfPkDiplRok, bfFkSensitiveDiplRok);
    
    // When the application name is "isvuzav" (case ignored), the student free lookup uses
    // StudVUOPFrame; otherwise it uses StudVUMDFrame. Both are registered under the same name.
    if(ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
      bindLookup("Lookup free", STUDVUOP_MENU, STUDVUOP_NAME, STUDVUOP_TITLE, STUDVUOP_CLASS, diplStudForm, bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);
    }
    else {
    	bindLookup("Lookup free", STUDVU_MENU, STUDVU_NAME, STUDVU_TITLE, STUDVU_CLASS, diplStudForm, bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);
    }
    bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_CLASS, diplStudForm, bfFkStudStudijVU, bfPkStudStudijVU, bfFkSensitiveStudStudijVU);
    bindLookup("Lookup grid", STUDZADIPLSTUDMENTOR_LISTA_MENU, STUDZADIPLSTUDMENTOR_LISTA_NAME, STUDZADIPLSTUDMENTOR_LISTA_TITLE, STUDZADIPLSTUDMENTOR_LISTA_CLASS, diplStudForm, bfFkStudStudijVU, bfPkStudStudijVU, bfFkSensitiveStudStudijVU);
    bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, diplStudForm, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS, diplStudForm, bfFkPred, bfPkPred);
    bindLookup("Lookup free", OSOBAUST2_MENU, OSOBAUST2_NAME, OSOBAUST2_TITLE, OSOBAUST2_CLASS, diplStudForm, bfFkOsobaUst2, bfPkOsobaUst2, bfFkSensitiveOsobaUst2);        
    bindLookup("Lookup grid", OSOBAUST2_LISTA_MENU, OSOBAUST2_LISTA_NAME, OSOBAUST2_LISTA_TITLE, OSOBAUST2_LISTA_CLASS, diplStudForm, bfFkOsobaUst2, bfPkOsobaUst2, bfFkSensitiveOsobaUst2);        

  } //end init();

  /**
   * Sets the filters of the lookup frame being opened from the
   * current values of this frame's forms.
   */
  protected void customizeOpening() {
    // lastChild is the lookup frame about to open. Its default form receives the copied QBE
    // strings and the predefined where part built below.
    ClassicForm childForm = lastChild.getDefaultForm();
    // pwp is rebuilt inside each matching branch. At most one branch matches, because every branch
    // tests a different name.
    String pwp = "";
    String lcName = lastChild.getName();
    
    // za mentora                         
    if(lcName.equals(VOSOBAUSTPUB_LISTA_NAME) || lcName.equals(VOSOBAUSTPUB_NAME)){
    	{
    		WrapperField wf = diplTemaForm.getFormField("F.sifVU").getWrapperField();
    		pwp = " EXISTS (SELECT * FROM zvanje, vrZvanje " +
      	" WHERE vOsobaUstPub.sifZvanje = zvanje.sifZvanje " +
    		" AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje " +
      	" AND vrZvanje.oznNastavnik = 'D')";

    		// Under "isvuzav" the person must also appear in diplTemaOsobaUst.
    		if(ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
    			pwp += " AND EXISTS (SELECT * FROM diplTemaOsobaUst " +
    			" WHERE vOsobaUstPub.oznOsoba = diplTemaOsobaUst.oznOsoba)";
    		}    		    		
    		// In query mode (UPIT), the text typed in the topic's sifVU is copied to the lookup's
    		// sifUstanova, and only when it is not empty. In other states the stored value is
    		// copied, and only when it is not null. For example, a topic VU value of 5 becomes the
    		// QBE string "5".
    		if(diplTemaForm.getFsa().getState()==Fsa.UPIT) {
    			if(wf.getQbeString().length() > 0) {
    				WrapperField wf2 = childForm.getFormField("F.sifUstanova").getWrapperField();
    		  	wf2.setQbeString(wf.getQbeString());
    			}
    		}
    		else {
    			FormField ff2 = childForm.getFormField("F.sifUstanova");
    			WrapperField wf2 = ff2.getWrapperField();
    			if(!wf.isNull()) 
    				wf2.setQbeString(wf.getValue().toString());
    		}
			 childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
    	}
    }

    // za izvoditelja
    if(lcName.equals(OSOBAUST2_LISTA_NAME) || lcName.equals(OSOBAUST2_NAME)){
    	{
    		WrapperField wf = diplTemaForm.getFormField("F.sifVU").getWrapperField();
    		pwp = " EXISTS (SELECT * FROM zvanje, vrZvanje " +
      	" WHERE allOsobaUstPub.sifZvanje = zvanje.sifZvanje " +
    		" AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje " +
    		" AND vrZvanje.oznNastavnik = 'D')";
    		
    		if(diplTemaForm.getFsa().getState()==Fsa.UPIT) {
    			if(wf.getQbeString().length() > 0) {
    				WrapperField wf2 = childForm.getFormField("F.sifUstanova").getWrapperField();
    		  	wf2.setQbeString(wf.getQbeString());
    			}
    		}
    		else {
    			FormField ff2 = childForm.getFormField("F.sifUstanova");
    			WrapperField wf2 = ff2.getWrapperField();
    			if(!wf.isNull()) 
    				wf2.setQbeString(wf.getValue().toString());
    		}
			 childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
    	}
    }
    
    // za naslov         
    if(lcName.equals(JEZIK_LISTA_NAME)){
    	{
    		// The language list offers only languages whose defJezik is 'N'.
    		pwp = " jezik.defJezik = 'N'";
    		childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
    	}
    }
    //za prijedlog smjera
    if(lcName.equals(SMJER_LISTA_NAME)){
    	{
    		// The study-element list shows only elements with postojiDiplZavIspit 'Z' or 'D'. The
    		// proposal row's VU and element, when not null, are copied as QBE strings whatever the
    		// form's state.
    		FormField ff1 = diplTemaPrijedlogSmjerListaForm.getFormField("F.sifVU");      	
    		WrapperField wf1 = ff1.getWrapperField();
    		FormField ff2 = childForm.getFormField("F.sifVU");
    		WrapperField wf2 = ff2.getWrapperField();
    		FormField ff3 = diplTemaPrijedlogSmjerListaForm.getFormField("F.sifSmjer");      	
    		WrapperField wf3 = ff3.getWrapperField();
    		FormField ff4 = childForm.getFormField("F.sifSmjer");
    		WrapperField wf4 = ff4.getWrapperField();
    		pwp = " smjer.postojiDiplZavIspit IN ('Z','D')";
    		childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
   			if(!wf1.isNull()) 
   				wf2.setQbeString(wf1.getValue().toString());
   			if(!wf3.isNull()) 
   				wf4.setQbeString(wf3.getValue().toString());

    	}
    }

    // predmet
    if(lastChild.getName().equals(PRED_LISTA_NAME) || lastChild.getName().equals(PRED_NAME)) {
    	{
    		FormField ff1 = diplStudForm.getFormField("F.sifVU");      	
    		WrapperField wf1 = ff1.getWrapperField();
    		FormField ff2 = childForm.getFormField("F.sifVU");
    		WrapperField wf2 = ff2.getWrapperField();
    		pwp = "";
    		// In query mode only the typed VU text is copied, and the method returns before
    		// setPredefinedWherePart is called, so the subject where part is not set on this
    		// opening.
    		if(diplStudForm.getFsa().getState()==Fsa.UPIT) {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(ff1.getRawValue().toString());    					            				
    			return;
    		}
    		else {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(wf1.getValue().toString());    					            				
          // Extra conditions are added only for the subject list frame; the free subject frame
          // gets an empty where part. The enrolment check needs both JMBAG and sifSmjer to be set,
          // although only JMBAG goes into the call. When the mentor is set, the subject must have
          // that person among its izvodjac rows. If both apply, they are joined as "check(...) >=
          // 0 AND EXISTS (...)".
          if(lastChild.getName().equals(PRED_LISTA_NAME)) {
          	if(!diplStudForm.getFormField("F.JMBAG").getWrapperField().isNull() && 
          			!diplStudForm.getFormField("F.sifSmjer").getWrapperField().isNull()) {
          		pwp = " checkDiplStudIzborPredUpisniNaUpList ("+ 
          					diplStudForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+ 
          					", pred.sifPred ) >= 0";
          	}
          	if(!diplStudForm.getFormField("F.oznOsoba").getWrapperField().isNull()) {
          		if(pwp.length()>0) pwp += " AND ";
          		pwp += " EXISTS (SELECT * FROM izvodjac, vOsobaPub osoba " +
    	      		" WHERE izvodjac.oznOsoba = osoba.oznOsoba " +
    	      		" AND osoba.oznOsoba = " + 
    	      		diplStudForm.getFormField("F.oznOsoba").getWrapperField().getQuotedFormatted() +
    	      		" AND izvodjac.sifPred = pred.sifPred)";
          	}          	        	
          }
    		}          	      	
    		// An empty string is passed when no condition applies.
    		childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
    	}
    }    
    
    // The deadline list only receives VU and element QBE strings: the typed text in query mode and
    // the stored values otherwise. Its where part is not changed.
    if(lastChild.getName().equals(DIPLROK_LISTA_NAME)) {
    	{
    		FormField ff1 = diplStudForm.getFormField("F.sifVU");      	
    		WrapperField wf1 = ff1.getWrapperField();
    		FormField ff2 = childForm.getFormField("F.sifVU");
    		WrapperField wf2 = ff2.getWrapperField();
    		FormField ff3 = diplStudForm.getFormField("F.sifSmjer");      	
    		WrapperField wf3 = ff3.getWrapperField();
    		FormField ff4 = childForm.getFormField("F.sifSmjer");
    		WrapperField wf4 = ff4.getWrapperField();
    		if(diplStudForm.getFsa().getState()==Fsa.UPIT) {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(ff1.getRawValue().toString());    					            				
    			if(!wf3.isNull()) 
    				wf4.setQbeString(ff3.getRawValue().toString());    					            				
    		}
    		else {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(wf1.getValue().toString());    					            				
    			if(!wf3.isNull()) 
    				wf4.setQbeString(wf3.getValue().toString());    					            				
    		}
    	}
    }

    if(lcName.equals(STUDVU_NAME) || lcName.equals(STUDVUOP_NAME)){
    	{
    		FormField ff1 = diplStudForm.getFormField("F.sifVU");      	
    		WrapperField wf1 = ff1.getWrapperField();
    		FormField ff2 = childForm.getFormField("F.sifVU");
    		WrapperField wf2 = ff2.getWrapperField();
    		// The VU is copied as typed text in query mode and as the stored value otherwise.
    		if(diplStudForm.getFsa().getState()==Fsa.UPIT) {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(ff1.getRawValue().toString());    					            				
    		}
    		else {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(wf1.getValue().toString());    					            				
    		}
    		((FreeForm)childForm).setFetchLookupIfFull(true);    					            				

  			// The student must have a studZaDiplStud row with the same VU and JMBAG and the
  			// student form's element. The --table-- token stands in for the lookup's own table.
  			// When a deadline date is set, the academic year must equal aktAkGodina(date). The
  			// final " )" closes the EXISTS whether or not the year condition was added.
  			pwp = " EXISTS (SELECT * FROM studZaDiplStud WHERE " +
    		"--table--.sifVU = studZaDiplStud.sifVU" + 
      	" AND --table--.JMBAG = studZaDiplStud.JMBAG" + 
      	" AND studZaDiplStud.sifSmjer = " +
      	diplStudForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted();
  			if(!diplStudForm.getFormField("F.datumDiplRok").getWrapperField().isNull()) {
  				pwp += " AND studZaDiplStud.akGodina = aktAkGodina (" + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() +")" ;  				
  			}
  			pwp += " )";  			  	
    		childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);          	
    	}
    }
    
    // The literal equals STUDSTUDIJVU_LISTA_NAME. canOpenLookup already refuses this list outside
    // insert mode (UNOS) or without a deadline date, so the UNOS test below normally holds.
    if(lastChild.getName().equals("studStudijVU_lista")) {
    	{
    		FormField ff1 = diplStudForm.getFormField("F.sifVU");      	
    		WrapperField wf1 = ff1.getWrapperField();
    		FormField ff2 = childForm.getFormField("F.sifVU");
    		WrapperField wf2 = ff2.getWrapperField();
    		FormField ff3 = diplStudForm.getFormField("F.sifSmjer");      	
    		WrapperField wf3 = ff3.getWrapperField();
    		FormField ff4 = childForm.getFormField("F.sifSmjer");
    		WrapperField wf4 = ff4.getWrapperField();
    		if(diplStudForm.getFsa().getState()==Fsa.UNOS) {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(wf1.getValue().toString());    					            				
    			if(!wf3.isNull()) 
    				wf4.setQbeString(wf3.getValue().toString());    					            				
    			// The field is set to null before the procedure call, so if
    			// zadnjaNastGodinaZaSmjer fails, the SQLException is only printed and the null
    			// value is what goes into the condition.
    			SmallintField zadnjaNastGodina= new SmallintField();
    			zadnjaNastGodina.setNull();
    			try {
    				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE zadnjaNastGodinaZaSmjer (" +	diplStudForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " +
    						diplStudForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted() + ")",
       					new WrapperField[]{zadnjaNastGodina});
    			}
    			catch (SQLException e) {
    				e.printStackTrace();
    			}
    			// Candidates must be enrolled in the deadline's academic year and in the element's
    			// last teaching year. They must have no ungraded diplStud row on a deadline whose
    			// defence day falls after this deadline date. They must also have a valid mentor
    			// choice (mentorVazi 'D') naming the student form's F.oznOsoba.
    			pwp = " studZaDiplStud.akGodina = aktAkGodina (" + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted()+ ")" +
      		" AND studZaDiplStud.nastGodina = " + zadnjaNastGodina.getQuotedFormatted() +
      		" AND NOT EXISTS (SELECT * " +
      		" FROM diplStud, diplRok, diplRokVrDan " +
      		" WHERE diplStud.JMBAG = --table--.JMBAG " +
      		"AND diplStud.sifVU = --table--.sifVU " +
      		"AND diplStud.paralelniStudij = --table--.paralelniStudij " +
      		"AND diplStud.sifSmjer = --table--.sifSmjer " +
      		"AND diplStud.datumDiplRok = diplRok.datumDiplRok " +
      		"AND diplStud.sifVU = diplRok.sifVU " +
      		"AND diplStud.sifSmjer = diplRok.sifSmjer " +
      		"AND diplRokVrDan.datumDiplRok = diplRok.datumDiplRok " +
      		"AND diplRokVrDan.sifVU = diplRok.sifVU " +
      		"AND diplRokVrDan.sifSmjer = diplRok.sifSmjer " +		
      		"AND diplStud.sifOcjenaDiplRad is null " +
      		"AND diplRokVrDan.datumDiplVrDan >  " + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() + ")" +
    			" AND EXISTS (SELECT * FROM diplStudIzborMentor " +
    		" WHERE diplstudizborMentor.JMBAG = --table--.JMBAG " +
    		" AND diplstudizborMentor.sifVU = --table--.sifVU " +
    		" AND diplstudizborMentor.oznOsoba = " + diplStudForm.getFormField("F.oznOsoba").getWrapperField().getQuotedFormatted() +
    		" AND diplstudizborMentor.paralelniStudij = --table--.paralelniStudij" + 
    		" AND diplstudizborMentor.mentorVazi = 'D')";
          // The VU test reads the proposal form, not the student form. The appended EXISTS
          // requires a matching enrolled subject with oslPolaganja 'N'. Its subject set depends on
          // whether postojiDiplZavIspit is "Z", and the closing parenthesis is part of each IN
          // string.
          if(diplTemaPrijedlogSmjerListaForm.getFormField("F.sifVU").getWrapperField().getIntValue()==36) {
          	// dodatni uvjet za VU 36: student ima upisan predmet završnog/diplomskog ispita
          	pwp += " AND EXISTS (SELECT * FROM upisGodine, uppred WHERE" +
          			" upisGodine.sifUpGod = uppred.sifUpGod" +
							" AND upisGodine.JMBAG = studZaDiplStud.JMBAG" +
							" AND upisGodine.sifVU = studZaDiplStud.sifVU" +
							" AND upisGodine.paralelniStudij = studZaDiplStud.paralelniStudij" +
							" AND uppred.oslPolaganja = 'N'"; 
            if(diplTemaPrijedlogSmjerListaForm.getFormField("F.postojiDiplZavIspit").getWrapperField().getString().equals("Z"))
            	// predmet : Završni ispit
              pwp += " AND uppred.sifPred IN (34317,41423,41424,41426,41428,41429,41430,41431,41432,41433))";
          	else
          		// predmet : Diplomski ispit
          		pwp += " AND uppred.sifPred IN (1253,1246,1247,1248,1249,1250,1251,1252))";
          }  	            				
      	childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);          	
    		}
    	}
    }    
    
    // The mentor list works like the student list, except that an existing row on a later defence
    // day blocks the student only when its grade is null or passing (oznProlaz 'D'). For VU 36 the
    // condition also requires upisanZavrsniDiplomski(...) = 1.
    if(lastChild.getName().equals("studZaDiplStudMentor_lista")) {
    	{
    		FormField ff1 = diplStudForm.getFormField("F.sifVU");      	
    		WrapperField wf1 = ff1.getWrapperField();
    		FormField ff2 = childForm.getFormField("F.sifVU");
    		WrapperField wf2 = ff2.getWrapperField();
    		FormField ff3 = diplStudForm.getFormField("F.sifSmjer");      	
    		WrapperField wf3 = ff3.getWrapperField();
    		FormField ff4 = childForm.getFormField("F.sifSmjer");
    		WrapperField wf4 = ff4.getWrapperField();
    		if(diplStudForm.getFsa().getState()==Fsa.UNOS) {
    			if(!wf1.isNull()) 
    				wf2.setQbeString(wf1.getValue().toString());    					            				
    			if(!wf3.isNull()) 
    				wf4.setQbeString(wf3.getValue().toString());    					            				
      		pwp = " studZaDiplStudMentor.akGodina = aktAkGodina (" + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() + ")" +
      		" AND studZaDiplStudMentor.oznOsoba = " + diplStudForm.getFormField("F.oznOsoba").getWrapperField().getQuotedFormatted() +
      		" AND NOT EXISTS (SELECT * " +
      		" FROM diplStud, diplRok, diplRokVrDan " +
      		" WHERE diplStud.JMBAG = --table--.JMBAG " +
      		"AND diplStud.sifVU = --table--.sifVU " +
      		"AND diplStud.paralelniStudij = --table--.paralelniStudij " +
      		"AND diplStud.sifSmjer = --table--.sifSmjer " +
      		"AND diplStud.datumDiplRok = diplRok.datumDiplRok " +
      		"AND diplStud.sifVU = diplRok.sifVU " +
      		"AND diplStud.sifSmjer = diplRok.sifSmjer " +
      		"AND diplRokVrDan.datumDiplRok = diplRok.datumDiplRok " +
      		"AND diplRokVrDan.sifVU = diplRok.sifVU " +
      		"AND diplRokVrDan.sifSmjer = diplRok.sifSmjer " +		
      		"AND (diplStud.sifOcjenaDiplRad is null" +
          	" OR (SELECT oznProlaz FROM ocjena WHERE sifOcjena = sifOcjenaDiplRad) = 'D')" +
      		"AND diplRokVrDan.datumDiplVrDan >  " + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() + ")";
      		
      		if(diplTemaPrijedlogSmjerListaForm.getFormField("F.sifVU").getWrapperField().getIntValue()==36) {
      			pwp += " AND upisanZavrsniDiplomski (--table--.sifVU, --table--.JMBAG, --table--.paralelniStudij, --table--.sifSmjer) = 1";
      		}
      		childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);          	
    		}
    	}
    }
  }

  /**
   * The student lists can only be opened while inserting into the student
   * form and after the deadline date is set; otherwise the user is informed
   * and false is returned.
   * @return true if lookup can be opened.
   *
   * @param values String [] with values provided in bindLookup
   */
  public boolean canOpenLookup(Object[] values) {
    // values[0] is compared with the lookup names, so only the two student lists are checked here;
    // every other lookup goes straight to the base decision.
    if(values[0].equals("studStudijVU_lista") || values[0].equals("studZaDiplStudMentor_lista")) {
    	if (diplStudForm.getFsa().getState()!=Fsa.UNOS) {
      	MessageDialog.information(this, "Opciju je moguće koristiti samo kod unosa!");
      	return false;
    	}
    	// The state check runs first, so outside insert mode the user sees the insert-only message
    	// even when the date is also missing.
    	if (diplStudForm.getFormField("F.datumDiplRok").getWrapperField().isNull()) {
      	MessageDialog.information(this, "Ovu opciju možete koristiti tek nakon što zadate datum roka. Da bi se studentu mogao zadati diplomski zadatak\n" +
      			"on mora biti upisan u akademskoj godini kojoj pripada rok pa se u tom kontekstu i dohvaćaju studenti.");
      	return false;
    	}
    }
    return super.canOpenLookup(values);
  }

  /**
   * Adds the print actions to the toolbar or side bar.
   */
  public void addCustomToolbarButtons() {
    // GUI version 1 puts both actions in a toolbar drop-down separated by a line. Any other
    // version adds side-bar link buttons, which in version 2 carry the HTML captions set in the
    // constructor.
    if (GUIApplicationContext.getGuiVersion() == 1) {
      addCustomToolbarMenuButton(new ToolbarMenuButton(ISPIS)
        , new JComponent[] {
          new JMenuItem(PRINT_DIPL_ZADATAK)
          , new JSeparator()
          , new JMenuItem(PRINT_DIPLTEMA_JEZIK)
      });
    }
    else {
      addCustomSideBarTaskPane(ISPIS, new JComponent[] {
    		  createLinkButtonForSideBar(PRINT_DIPL_ZADATAK)
    		  , createSideBarGap()
    		  , createLinkButtonForSideBar(PRINT_DIPLTEMA_JEZIK)      
      });      
    }
  }

  /**
   * Runs the selected print action.
   */
  public void executeCustomAction(String action) {
    // printZadatak reports its own errors. A CustomException from the language report is shown as
    // a warning in the frame's message area.
    if (action.equals(PRINT_DIPL_ZADATAK)) {
      printZadatak();
    }
    else if (action.equals(PRINT_DIPLTEMA_JEZIK)) {      
      try {
        this.printDiplTemaJezikPDF();
      }
      catch (CustomException e) {
        setMessage(e.getMessage(), Message.WARNING);
      }          
    }
  }

	/**
	 * The task print is allowed only when the student form was focused last and shows fetched data
	 * (PODACI). The language report is allowed only under the same rule for the topic form.
	 * Otherwise the base frame decides.
	 */
	protected boolean isActionPermittedByFrame(String action) {
    if (action.equals(PRINT_DIPL_ZADATAK) && (this.getLastFocusedForm() != diplStudForm || diplStudForm.getFsaState() != Fsa.PODACI))
      return false;
    if (action.equals(PRINT_DIPLTEMA_JEZIK) && (this.getLastFocusedForm() != diplTemaForm || diplTemaForm.getFsaState() != Fsa.PODACI))
      return false;     
    return super.isActionPermittedByFrame(action);
  }
  
  private void printDiplTemaJezikPDF() throws CustomException {
    // The code reads isCanceled right after setVisible, so it relies on the dialog blocking until
    // it is closed.
    DiplTemaJezikDialog diplTemaJezikDialog = new DiplTemaJezikDialog(getMainFrame(), this);
    diplTemaJezikDialog.setLocation(GUIApplicationContext.getCenteredOnParent(diplTemaJezikDialog, this));
    diplTemaJezikDialog.setVisible(true);
    
    if (diplTemaJezikDialog.isCanceled())
      return;

    // The wait cursor covers only the report's construction from the topic wrapper and cursor;
    // preview runs after the default cursor is back.
    setWaitCursor();

    DiplTemaMLWrapper diplTema = (DiplTemaMLWrapper)diplTemaForm.getWrapper();
    DiplTemaJezikReport report = new DiplTemaJezikReport(this, diplTema, diplTemaForm.getDbCursor());
    
    setDefaultCursor();
    
    report.preview(); 
  }
  
  /**
   * Asks whether to print only the shown record or all fetched records. "Only shown" is
   * preselected, and getTrenutni reports the choice once ok has run.
   */
  private class SviIliJedanDialog extends BasicDialog {
 
    public String SVI_LABELA = "Ispis svih dohvaćenih zapisa";
    public String JEDAN_LABELA = "Ispis samo prikazanog zapisa";    
    
    private boolean canceled = false;
    private boolean trenutni;
    
    private JRadioButton zaTr;
    private JRadioButton zaSve;
    
    private ButtonGroup sviJedanGroup;
    private JPanel pane1;
  
    public SviIliJedanDialog(FormFrame parent, String title) {
      super(parent.getMainFrame(), title);
    
      addOkCancelButtons();       
      
      sviJedanGroup = new ButtonGroup();
      
      zaSve = new JRadioButton(SVI_LABELA, false);
      zaTr  = new JRadioButton(JEDAN_LABELA, true);
      
      sviJedanGroup.add(zaTr);
      sviJedanGroup.add(zaSve);
      
      pane1 = new JPanel();
      pane1.setLayout(new BorderLayout());
      pane1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      pane1.add(zaTr, BorderLayout.NORTH);
      pane1.add(zaSve, BorderLayout.SOUTH);
      
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      fieldPanel.add(pane1);
      
      finishAdd();
      
      pack();
      setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
    }
    
    
    /**
     * After packing, the size is raised to at least 300 by 100, so a compact layout cannot shrink
     * the dialog below that.
     */
    public void pack() {
      super.pack();
      Dimension size = getSize();
      if (size.width < 300) size.width = 300;
      if (size.height < 100) size.height = 100;
      setSize(size); 
    }
  
    /*** action procedures ***/
    public void cancel() {
      // The flag is set before the base cancel closes the dialog, so isCanceled reads true as soon
      // as control returns to the caller.
      canceled = true;
      super.cancel();
    }
  
    /**
     * after this method returns, TRUE indicates that Cancel button was pressed
    */
    public final boolean isCanceled() {
      return canceled;
    }
      
    /*** action procedures ***/
    public void ok() {
      // The choice is read only on OK; after a cancel, trenutni keeps its previous value.
      trenutni = zaTr.isSelected();
      super.ok();
    }
      
      
    /**
     * If trenutni is true then this dialog is used to print info for
     * currently selected student. Otherwise it is intended to print
     * info for multiple (>1) students
    */
    public boolean getTrenutni() {
      return trenutni;
    }      
  }
  
  /**
   * {@link isvu.app.standalone.gui.report.IsvuMDFrameReportPreview} does the actual 
   * preview
   */
  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
  
	/**
	 * Lets the user pick a language and returns its code, or null on a database error or when the
	 * choice is cancelled. A non-zero pSifVrDokum lists the languages configured in diplomaJezik
	 * for that document kind; zero lists only 'hr' and 'en'. Both queries sort by rbr, the third
	 * column.
	 */
	private String getLang(int pSifVrDokum) {
		Map map = new HashMap();
		List list = new ArrayList();
    CharField oznJezik = new CharField();
    CharField nazJezik = new CharField();
    SmallintField rbr = new SmallintField();
    String sel;
    // Only the code and name columns are bound to fields.
    WrapperField[] wfs = new WrapperField[]{oznJezik, nazJezik};
    DbCursor cursor = new DbCursor();
    if (pSifVrDokum != 0) {      
    	sel = (new StringBuilder()).append("SELECT jezik.oznJezik, nazJezik, rbr FROM diplomaJezik, jezik ").append(" WHERE sifVrDokum = ").append(pSifVrDokum).append(" AND diplomaJezik.oznJezik = jezik.oznJezik").append(" ORDER BY 3").toString();
    }
    else {      
    	sel = "SELECT oznJezik, nazJezik, rbr FROM jezik WHERE oznJezik IN ('hr', 'en') ORDER BY 3";
    }
		try {
			cursor.openAndRelease(sel, wfs);
			while(cursor.fetchNext()) {
				list.add(nazJezik.getFormatted());
				// Names are the shown choices and map back to codes. If two rows share a name, the
				// map keeps the code of the later row.
				map.put(nazJezik.getFormatted(), oznJezik.getFormatted());
			}
		} catch (SQLException e) {
			setMessage(e, true);
			return null;
		}
		Object[] values = list.toArray();
		// The first listed language is preselected. A null result means the user cancelled.
		Object n = JOptionPane.showInputDialog(this,"Izaberite jezik","Izbor jezika",JOptionPane.QUESTION_MESSAGE,null,values,values[0]);
		if(n != null) {
			oznJezik.setValue(map.get(n.toString()));
			return oznJezik.getString();											
		}
		return null;									
	}

  private void printZadatak() {
    
    // dijalog: ispis svih ili samo prikazanog zapisa
    SviIliJedanDialog sviIliJedan = new SviIliJedanDialog(this, "Ispis zapisa");
    // The all-or-one dialog is shown only when the student cursor holds more than one row. With
    // one row or none, trenutni is set directly and the dialog is never shown.
    if (diplStudForm.getDbCursor().getRowCount() > 1) {
      sviIliJedan.show();
      if (sviIliJedan.isCanceled()) {
        sviIliJedan.dispose(); 
        return; 
      }
    } else { 
      sviIliJedan.trenutni = true; 
    }
  	// odabir jezika
  	String odabraniJezik = this.getLang(12);
  	if (odabraniJezik==null) return;
  	// ako nema datumDiplZadatak -> update na aktualni datum
  	if(((DiplStudWrapper)diplStudForm.getWrapper()).datumDiplZadatak.isNull()) {
  		try {
  			// transakcije
  			beginWork();
  			DbStatement.executeUpdateAndRelease("UPDATE uDiplStud SET datumDiplZadatak = TODAY "+
  					" WHERE JMBAG = " + diplStudForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
  					" AND sifVU = " + diplStudForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
  					" AND sifSmjer = " + diplStudForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted() +
  					" AND datumDiplRok = " + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted());
  			commitWork();    			
  		}
  		catch (SQLException e) {
  			try {
  				rollbackWork();
  			}
  			catch (SQLException e1) {
  				setMessage(e1);
  			}
       	setMessage(e);
       	return;
  		}
  	}
  	
  	File pdfTempFile = null;
  	String pdfTempFileName = null;
  	String fileName = null;
  	try {
  		// The temporary file's name prefix depends on whether postojiDiplZavIspit is "D". The file
  		// is removed when the JVM exits.
  		if(diplTemaPrijedlogSmjerListaForm.getFormField("F.postojiDiplZavIspit").getWrapperField().getString().equals("D")) 
  			fileName = "diplomskiZadatak";
  		else
  			fileName = "zavrsniZadatak";
  		pdfTempFile = File.createTempFile(fileName, ".pdf");
  		pdfTempFileName = pdfTempFile.getAbsolutePath();
  		pdfTempFile.deleteOnExit();
  	}
  	catch(IOException io) {
  		MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
  		return;
  	}
  	setWaitCursor();
  	
    try {
    	// DiplomskiZadatak.jezik is static and createFoXml reads it when choosing the template.
    	// The chosen language is set before the XML is built, and the finally block resets it
    	// unless "hr" was chosen.
    	if(odabraniJezik.equals(DiplomskiZadatak.jezik)) ;	// posebno treba samo ako jezik nije hr
    	else DiplomskiZadatak.setLang(odabraniJezik);
    	 Document doc = 
    		 DiplomskiZadatak.createZadatak((DiplStudWrapper)diplStudForm.getWrapper(), diplStudForm.getDbCursor(), sviIliJedan.getTrenutni());
       // A null document ends the print quietly; the finally block still resets the language and
       // the cursor.
       if (doc == null) return;
       // transformacija u pdf preko FO
   	  Document foDoc = createFoXml(doc);
   	  createPDF(foDoc, pdfTempFileName);
   	  // Otvaranje pdf datoteke
   	  OSCall.startBrowser(pdfTempFileName);
    }      
    catch (SQLException e) {
      // SQL errors are shown through DbManager.interpret; any other failure is reported as an XML
      // creation error on the default frame.
      MessageDialog.error(this,DbManager.interpret(e));        
      return;
    }
    catch (Exception e) {
      MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: \n\n" + e.getMessage());
      return;
    }
    finally {
     	if(odabraniJezik.equals("hr")) ; // da nebezveze ne resetira
    	else DiplomskiZadatak.resetLang();
      setDefaultCursor();
    }   	
  }
  
  /**
   * Creates a Formatting Objects document from an XSL:FO template and an XML document
   * created by the application. The XSL template is read from the database, first the
   * one for the current institution and, if there is none, the general one for the
   * selected language.
   * @param xmlDocument  application created XML document
   * @return new in-memory XML:FO document, or null if no template exists or an error occurs
  */
  public static Document createFoXml(Document xmlDocument) {
    // Template search: first the row for the current institution (Globals.temUstanova) in the
    // chosen language; if its XSL is null, the general row for that language. Both are for
    // document kind 12. Returns null when neither exists, and shows a dialog and returns null on
    // any load or transform error.
    Document foDocument = null; //return value
    Document xslFo = null;      //the xsl:fo template
    Hashtable optns = new Hashtable();
    
    try {
      LongvarcharField xsl = new LongvarcharField();
      DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezikVU" +
      		" WHERE sifDiplomaJezik = (SELECT sifDiplomaJezik FROM diplomaJezik " + 
      		" WHERE oznJezik = '"+DiplomskiZadatak.jezik+"'" +
      		" AND sifVrDokum = 12)" +
      		" AND sifVU = " + Globals.temUstanova.sifOrgJed.getIntValue(),
      		new WrapperField[]{xsl});
      if(xsl.isNull()) {   
      	DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezik" +
      			" WHERE sifVrDokum = 12" +
      			" AND oznJezik = '"+DiplomskiZadatak.jezik+"'", 
      			new WrapperField[]{xsl});
      	if(xsl.isNull()) {   
      		return null;
      	}
      	// Whichever row supplied it, the template text is parsed as a UTF-8 XML document.
      	xslFo = XMLServices.loadXMLDocument(xsl.getString(),"UTF-8");
      }
      else {
      	// učitaj u buferu
      	xslFo = XMLServices.loadXMLDocument(xsl.getString(),"UTF-8");
      }
    }
    catch (Exception e) {
      MessageDialog.error("Greška u createFoXml1: "+e.getMessage());
      return null;
    }
    try {
      // The application XML is transformed with the loaded template into the FO document that
      // createPDF renders.
      foDocument = XMLServices.transform(xmlDocument,xslFo);
    }
    catch (Exception e) {
      MessageDialog.error("Greška u createFoXml2: "+e.getMessage());
      return null;
    }
    return foDocument;
  }
  /**
   * Creates a PDF document from an XSL:FO in-memory document and stores it in a local file
   * @param foDocument new in-memory XML:FO document to be used as input
   * @param filePath the full local path including the file name
  */
  public static void createPDF(Document foDocument, String filePath) {
    // If the file cannot be opened, the method returns before the try/finally, so close is never
    // reached with a null stream. Rendering and closing errors are each shown in a dialog.
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(filePath);
    }
    catch (IOException ioe) {
      MessageDialog.error("Greška u createFoXml: "+ioe.getMessage());
      return;
    }
    try {
    	FOPServices.createPDF(foDocument,fos);
    }
    catch (Exception e) {
      MessageDialog.error("Greška u createFoXml: "+e.getMessage());
      return;
    }
    finally {
      try {
        fos.close();
      } catch (IOException ioe) {
        MessageDialog.error("Greška u createFoXml: "+ioe.getMessage());
      }
    }
	}

}
