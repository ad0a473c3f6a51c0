/*
 * Manages exam registration in a master-detail window: the top form holds an exam header (subject,
 * term date, term type, institution) and the bottom grid lists the students registered for it.
 * init builds both forms, ties them together through the four shared key fields and a multi-form
 * query, restores two optional list columns from user properties, and registers lookup windows by
 * name, title and class. Before a lookup window opens, canOpenLookup may refuse it;
 * customizeOpening then copies header values into its QBE fields and sets a predefined SQL where
 * part. The choice depends on the window's name and on the current form states. Print and tool
 * items are dispatched by executeCustomAction and enabled by isActionPermittedByFrame.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.ispit.IspitGlavaForm;
import isvu.app.standalone.gui.form.ispit.PrijavaIspitListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.ispit.IspitnaListaDialog;
import isvu.app.standalone.gui.report.ispit.IspitnaListaPDFReport;
import isvu.app.standalone.gui.report.ispit.IspitnaListaPravoReport;
import isvu.app.standalone.gui.report.ispit.PrijavaIspitOglasDialog;
import isvu.app.standalone.gui.report.ispit.PrijavaIspitReport;
import isvu.db.wrapper.basic.IspitGlavaWrapper;
import isvu.db.wrapper.ispit.Ispit2Wrapper;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Prozor za prijavu ispita: glava ispita i lista prijavljenih studenata.
 */
@SuppressWarnings("serial")
public class PrijavaIspitMDFrame extends ClassicFormFrame {

  /**
   * Each NAME/TITLE/MENU/CLASS group describes one related window: a key name, the display texts
   * and the fully qualified class to instantiate. The groups are passed to bindList, bindLookup or
   * openChild, and customizeOpening and canOpenLookup branch on the NAME values.
   */
  public final static String ISPITGLAVA_LISTA_NAME  = "ispitGlava_lista";
  public final static String ISPITGLAVA_LISTA_TITLE = "Lista-Evidencija ispita";
  public final static String ISPITGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IspitGlavaListaFrame";
  
  public final static String ROK_NAME  = "rok";
  public final static String ROK_TITLE = "Ispitni rok";
  public final static String ROK_MENU  = "Ispitni rok";
  public final static String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";
  
  public final static String ROK_LISTA_NAME  = "rok_lista";
  public final static String ROK_LISTA_TITLE = "Lista-Ispitni rok";
  public final static String ROK_LISTA_MENU  = "Lista-Ispitni rok";
  public final static String ROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RokListaFrame";
  
  public final static String USERVU_LISTA_NAME  = "userVU_lista";
  public final static String USERVU_LISTA_TITLE = "Lista-Visoko učilište";
  public final static String USERVU_LISTA_MENU  = "Lista-Visoko učilište";
  public final static String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  
  public final static String PRED_NAME  = "pred";
  public final static String PRED_TITLE = "Predmet";
  public final static String PRED_MENU  = "Predmet";
  public final static String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
  
  public final static String PRED_LISTA_NAME  = "pred_lista";
  public final static String PRED_LISTA_TITLE = "Lista-Predmet";
  public final static String PRED_LISTA_MENU  = "Lista-Predmet";
  public final static String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
  
  public final static String STUDODSLPRED_LISTA_NAME  = "studOdslPred_lista";
  public final static String STUDODSLPRED_LISTA_TITLE = "Lista-Studenti koji su odslušali predmet";
  public final static String STUDODSLPRED_LISTA_MENU  = "Lista-Studenti koji su odslušali predmet";
  public final static String STUDODSLPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudOdslPredListaFrame";
  
  public final static String STUDVU_NAME   = "studVU";
  public final static String STUDVU_TITLE  = "Studenti koji imaju pravo polaganja ispita iz predmeta";
  public final static String STUDVU_MENU   = "Studenti koji imaju pravo polaganja ispita iz predmeta";
  public final static String STUDVU_CLASS  = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
  
  public final static String PRIJAVIZV_NAME  = "studPrijavIzv";
  public final static String PRIJAVIZV_TITLE = "Lista-Prijavljeni studenti (s izvođačima)";
  public final static String PRIJAVIZV_MENU  = "Lista-Prijavljeni studenti (s izvođačima)";
  public final static String PRIJAVIZV_CLASS = "isvu.app.standalone.gui.frame.ispit.StudPrijavIzvListaFrame";

  /** Tekst prvog izbornika u tool baru. */ 
  public final static String ISPIS = "Ispis";
  /** Tekst drugog izbornika u tool baru. */ 
  public final static String DODATNA_POLJA = "Dodatna polja";
  /** Tekst stavke u tool baru. */
  public final static String PRINT_PRIJAVA = "Popis prijava";
  
  /** Tekst stavke u tool baru. */
  public final static String ISPITNA_LISTA_PDF = "Ispitna lista";
  /** Tekst stavke u tool baru. */
  public final static String ISPITNA_LISTA_FIX = "Ispitna lista - fiksna";

  /** Tekst trećeg izbornika u tool baru. */
  public final static String ALATI = "Alati";
  /** Tekst stavke u tool baru. */
  public final static String OBAVIJEST = "Obavijest uz ispitni rok";
  
  /**
   * Exam term notice window. executeCustomAction opens it and isOpeningModal marks it modal;
   * customizeOpening pre-fills and queries it.
   */
  public static final String ROKOBAVIJEST_NAME  = "rokObavijest";
  public static final String ROKOBAVIJEST_TITLE = "Obavijest uz ispitni rok";
  public static final String ROKOBAVIJEST_MENU  = "Obavijest uz ispitni rok";
  public static final String ROKOBAVIJEST_CLASS = "isvu.app.standalone.gui.frame.basic.RokObavijestFrame";

  /**
   * Check box items that toggle optional list columns. Their texts also serve as user property
   * keys and as the mode argument of handleListFormColumns.
   */
  private JCheckBoxMenuItem prikaziBrojDanaOdPrijave;
  private JCheckBoxMenuItem prikaziCentarVU;
  /**
   * These are not final because init replaces CENTAR_VU_I_IZVEDBA with a two-line HTML text in GUI
   * version 2. That changes the item label, the user property key under which the choice is saved,
   * and the action name compared in isActionPermittedByFrame.
   */
  private String BROJ_DANA = "Broj dana od zadnje prijave";
  private String CENTAR_VU_I_IZVEDBA = "Centar visokog učilišta i izvedba studija";

  /**
   * Header form (top) and registrations list form (bottom), both created in init and read by every
   * other method here.
   */
  protected IspitGlavaForm ispitGlavaForm;
  protected PrijavaIspitListaForm prijavaIspitListaForm;

  
  /**
   * Only the help id is set here; forms, bindings and lookups are built in init.
   */
  public PrijavaIspitMDFrame() {
    setHelpIDString("ID_prijavaIspita");
  }
  
  protected void init() {
    prikaziBrojDanaOdPrijave = new JCheckBoxMenuItem(BROJ_DANA);
    if (GUIApplicationContext.getGuiVersion() == 2)
      CENTAR_VU_I_IZVEDBA = "<html>Centar visokog učilišta i<br/>izvedba studija</html>";
    prikaziCentarVU = new JCheckBoxMenuItem(CENTAR_VU_I_IZVEDBA);
    prikaziBrojDanaOdPrijave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saves the choice as "true" or "false" under the item text, then immediately adds
				// or removes the columns through handleListFormColumns.
				UserPropertyManager.setUserProperty(BROJ_DANA, new Boolean(prikaziBrojDanaOdPrijave.isSelected()).toString());
				handleListFormColumns(BROJ_DANA, prikaziBrojDanaOdPrijave.isSelected());
			}
    });
    prikaziCentarVU.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UserPropertyManager.setUserProperty(CENTAR_VU_I_IZVEDBA, new Boolean(prikaziCentarVU.isSelected()).toString());
				handleListFormColumns(CENTAR_VU_I_IZVEDBA, prikaziCentarVU.isSelected());
			}
    });
    prijavaIspitListaForm = new PrijavaIspitListaForm(this, "Studenti prijavljeni na ispitnom roku");
    
    ispitGlavaForm = new IspitGlavaForm(this) {
    	// Holds the list's predefined where part between afterInsertPreCommit and
    	// afterInsertPostCommit of the same insert.
    	String defaultPredefined;
			// Before a new header is committed, a non-empty predefined where part on the list is
			// swapped for "0=1", which matches no row, so any list query triggered by the commit
			// returns nothing. A null or empty part is left in place but is still remembered.
			protected boolean afterInsertPreCommit() {
				QBEManager qbem = prijavaIspitListaForm.getWrapper().getQBEManager();
				defaultPredefined = qbem.getPredefinedWherePart();
				if(defaultPredefined != null && !defaultPredefined.equals(""))
					qbem.setPredefinedWherePart("0=1");
				return true;
			}
			// After the commit, the list enters entry mode via its "Unesi (F8)" action, and then
			// the remembered where part is put back, even when it was null or empty.
			protected void afterInsertPostCommit() {
				prijavaIspitListaForm.executeAction("Unesi (F8)");
				prijavaIspitListaForm.getWrapper().getQBEManager().setPredefinedWherePart(defaultPredefined);
			}
			/** Pregled ispisa dozvoljen je samo kad su podaci dohvaćeni. */
			protected boolean isActionPermittedRoot(String action) {
			  // Preview is allowed only while the header form is enabled and in the PODACI state;
			  // every other action is decided by the superclass.
			  if (action.equals("Preview")) return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        return super.isActionPermittedRoot(action);
			}
    };
    // Both forms are registered with the frame. The list joins multi-form queries, with the header
    // connected to it through the path "/ispit2/ispitGlava".
    addForm(ispitGlavaForm); addForm(prijavaIspitListaForm);
  	prijavaIspitListaForm.setMultiFormQueryEnabled(true);
    ispitGlavaForm.addMultiformQbeConnection(prijavaIspitListaForm, "/ispit2/ispitGlava");
    
    // Zadržavanje QBE uvjeta brate forme.
    prijavaIspitListaForm.getWrapper().setRetainMFQbeCond(true);
    
    // The split container shows the header above and the list below.
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(ispitGlavaForm);
    spl.addBottomFrameComponent(prijavaIspitListaForm);
    addFrameComponent(spl);
    // Reapplies saved column choices at startup in the same way the listeners do. The comparison
    // is with the exact string "true".
    if (UserPropertyManager.getUserProperty(BROJ_DANA).equals("true")) { 
      prikaziBrojDanaOdPrijave.setState(true);
      handleListFormColumns(BROJ_DANA, true);
    }
    if (UserPropertyManager.getUserProperty(CENTAR_VU_I_IZVEDBA).equals("true")) { 
      prikaziCentarVU.setSelected(true);
      handleListFormColumns(CENTAR_VU_I_IZVEDBA, true);
    }
    // The four header key fields are bound one to one to the same-named fields of the list form,
    // which makes the list the detail of the current header.
    Object bindFields[] = new Object[] {"F.sifPred", "F.datumRok", "F.oznVrstaRok", "F.sifVU"};
		bindMDForms(ispitGlavaForm, prijavaIspitListaForm, bindFields, bindFields);
	  bindList(ISPITGLAVA_LISTA_NAME, ISPITGLAVA_LISTA_TITLE, ISPITGLAVA_LISTA_CLASS);
    // Fk arrays name fields on the form passed to bindLookup, and Pk arrays name the fields of the
    // lookup window given alongside them. For example, the institution lookup pairs the header's
    // F.sifVU with F.sifOrgJed.
    Object bfFkOrgJed[] = new Object[] {"F.sifVU"};
    Object bfPkOrgJed[] = new Object[] {"F.sifOrgJed"};
    Object bfFkRok[] = new Object[] {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
    Object bfPkRok[] = new Object[] {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
    // Only the term-list lookup and the registrations-with-lecturers lookup receive a third,
    // single-field array, holding the date and the JMBAG respectively.
    Object bfFkSensitiveRok[] = new Object[] {"F.datumRok"};
    Object bfFkPred[] = new Object[] {"F.sifPred"};
    Object bfPkPred[] = new Object[] {"F.sifPred"};
    Object bfFkStudOdslPred[] = new Object[] {"F.sifVU", "F.JMBAG", "F.sifPred"};
    Object bfPkStudOdslPred[] = new Object[] {"F.sifVU", "F.JMBAG", "F.sifPred"};
    Object bfFkStudVU[] = new Object[] {"F.JMBAG", "F.sifVU"};
    Object bfPkStudVU[] = new Object[] {"F.JMBAG", "F.sifVU"};
    Object bfFkIspit[] = new Object[] {"F.JMBAG", "F.sifPred", "F.datumRok"};
    Object bfPkIspit[] = new Object[] {"F.JMBAG", "F.sifPred", "F.datumRok"};
    Object bfFkSensitiveIspit[] = new Object[] {"F.JMBAG"};
		// Subject, term and institution lookups attach to the header form, and student lookups
		// attach to the list form. Each lookup is either a "Lookup free" window or a "Lookup grid"
		// list, and the term window additionally receives "rok2Lista".
		bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_MENU, PRED_CLASS,
      ispitGlavaForm, bfFkPred, bfPkPred);
		bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
		  ispitGlavaForm, bfFkPred, bfPkPred);
		bindLookup("Lookup free", ROK_MENU, ROK_NAME, ROK_MENU, ROK_CLASS,
      ispitGlavaForm, "rok2Lista", bfFkRok, bfPkRok);
		bindLookup("Lookup grid", ROK_LISTA_MENU, ROK_LISTA_NAME, ROK_LISTA_MENU, ROK_LISTA_CLASS,
			ispitGlavaForm, bfFkRok, bfPkRok, bfFkSensitiveRok);
		bindLookup("Lookup grid", USERVU_LISTA_MENU, USERVU_LISTA_NAME, USERVU_LISTA_MENU, USERVU_LISTA_CLASS,
      ispitGlavaForm, bfFkOrgJed, bfPkOrgJed);
		bindLookup("Lookup free", STUDVU_MENU, STUDVU_NAME, STUDVU_MENU, STUDVU_CLASS,
      prijavaIspitListaForm, bfFkStudVU, bfPkStudVU);
		bindLookup("Lookup grid", STUDODSLPRED_LISTA_MENU, STUDODSLPRED_LISTA_NAME, STUDODSLPRED_LISTA_MENU, STUDODSLPRED_LISTA_CLASS,
			prijavaIspitListaForm, bfFkStudOdslPred, bfPkStudOdslPred);
		bindLookup("Lookup grid", PRIJAVIZV_MENU, PRIJAVIZV_NAME, PRIJAVIZV_MENU, PRIJAVIZV_CLASS,
      prijavaIspitListaForm, bfFkIspit, bfPkIspit, bfFkSensitiveIspit);
}
  
  /**
   * Postavlja QBE uvjete prozora koji se otvara, ovisno o tome o kojem se prozoru radi.
   */
  protected void customizeOpening(){
  	// childForm is the default form of the window being opened. Every branch below is chosen by
  	// that window's name, and a name matching no branch gets no customisation.
  	ClassicForm childForm = lastChild.getDefaultForm();
		// For the subject windows and the term window, the header's institution is copied into the
		// child's QBE field when it is set; the term window also receives the subject.
		if (lastChild.getName().equals(PRED_LISTA_NAME) || lastChild.getName().equals(PRED_NAME) 
				|| lastChild.getName().equals(ROK_NAME)){
      WrapperField wf1 = ispitGlavaForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
			if(lastChild.getName().equals(ROK_NAME)){
	      WrapperField wf3 = ispitGlavaForm.getFormField("F.sifPred").getWrapperField();
	      WrapperField wf4 = childForm.getFormField("F.sifPred").getWrapperField();
	      if (!wf3.isNull()) wf4.setQbeString(wf3.getValue().toString());
			}
			// The where part always restricts to subjects with polazeSe = 'D'. The term window
			// also gets the header date when one is present. Example: header in UNOS with a date,
			// term window: " pred.polazeSe = 'D' AND rokGlava.datumRok = <quoted date> AND
			// rokGlava.oznZakljuc = 'N' ".
			String dodatniUvjet = " pred.polazeSe = 'D'";
			if (lastChild.getName().equals(ROK_NAME)) {
				if(!ispitGlavaForm.getFormField("F.datumRok").getWrapperField().isNull()) {
					dodatniUvjet += " AND rokGlava.datumRok = " + ispitGlavaForm.getFormField("F.datumRok").getWrapperField().getQuotedFormatted();
				}
			}
			// Outside the UPIT state only open terms qualify. The term window filters on its own
			// oznZakljuc = 'N', while subject windows keep only subjects with at least one term
			// whose oznZakljuc is 'N'. In UPIT state, closed terms stay searchable.
			if (ispitGlavaForm.getFsa().getState() != Fsa.UPIT){
				if (lastChild.getName().equals(ROK_NAME)){
					dodatniUvjet += " AND rokGlava.oznZakljuc = 'N' ";					
				}else{
					dodatniUvjet += " AND pred.sifPred IN ";
					dodatniUvjet += " (SELECT DISTINCT rok.sifPred FROM rok";
					dodatniUvjet += "  WHERE rok.sifPred = pred.sifPred";
					dodatniUvjet += "    AND rok.oznZakljuc = 'N')";
				}    					  					
			}

      childForm.getWrapper().getQBEManager().setPredefinedWherePart( dodatniUvjet );

      if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
		}else if(lastChild.getName().equals(ROK_LISTA_NAME)){
      // The term list receives the header institution in F.predSifVU, not F.sifVU, plus the
      // subject. It always requires zaStudomat = 'D' and adds open terms only when the header is
      // not in UPIT state; canOpenLookup already refuses UPIT and refuses UNOS without a subject.
      WrapperField wf1 = ispitGlavaForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = childForm.getFormField("F.predSifVU").getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
      wf1 = ispitGlavaForm.getFormField("F.sifPred").getWrapperField();
      wf2 = childForm.getFormField("F.sifPred").getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
      			
			if (ispitGlavaForm.getFsa().getState() == Fsa.UPIT) {
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(
					" vrstaRok.zaStudomat = 'D'");				
			} else {
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(
					" vrstaRok.zaStudomat = 'D' AND rok.oznZakljuc = 'N'");				
			}
		}else if(lastChild.getName().equals(STUDVU_NAME)){
			String dodatniUvjet;
			// When the list is being entered or edited, this lookup finds students enrolled in the
			// header subject with sifStatUpPred 3 and oslPolaganja 'N' who have no exam on or
			// after the header date. For the "isvuzav" application, the same aliases point at the
			// *ZaZav tables.
			if (prijavaIspitListaForm.getFsa().getState() == Fsa.IZMJENA || prijavaIspitListaForm.getFsa().getState() == Fsa.UNOS) {
				dodatniUvjet = "";			
				if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav"))
			  	childForm.getWrapper().getQBEManager().setPredefinedTablePart("upPredZaZav upPred, upisGodineZaZav upisGodine");
			  else
			  	childForm.getWrapper().getQBEManager().setPredefinedTablePart("upPred, upisGodine");
				dodatniUvjet =
				  "upPred.sifUpGod = upisGodine.sifUpGod"
					+ "       AND upPred.sifStatUpPred = 3"
					+ "       AND upPred.oslPolaganja = 'N'"
					+ "       AND upPred.sifPred = " + ispitGlavaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted()
					+ "      AND upisGodine.JMBAG = studVUOP.JMBAG "
					+ "      AND upisGodine.sifVU = studVUOP.sifVU "
					+ " AND NOT EXISTS (SELECT * FROM ispit" 
					+ "            WHERE ispit.JMBAG = studVUOP.JMBAG "
					+ "              AND ispit.sifVU = studVUOP.sifVU "
					+ "              AND ispit.datumRok >= " 
					+ ispitGlavaForm.getFormField("F.datumRok").getWrapperField().getQuotedFormatted()
					+ ")";
			} else {
				// In any other list state, the lookup shows only students with some exam record.
				// That record is narrowed to the header subject (inserted as its plain value) and
				// the header date (quoted) when these are set, and the closing parenthesis is
				// added last.
				dodatniUvjet = " EXISTS (SELECT * FROM ispit "
					+ "           WHERE ispit.JMBAG = studVUOP.JMBAG "
					+ "             AND ispit.sifVU = studVUOP.sifVU ";
			  FormField ff1 = ispitGlavaForm.getFormField("F.sifPred");
				WrapperField wf1 = ff1.getWrapperField();
				if (!wf1.isNull()) {
					dodatniUvjet +=	" AND ispit.sifPred = " + wf1.getValue().toString(); 
				}
			  FormField ff2 = ispitGlavaForm.getFormField("F.datumRok");
				WrapperField wf2 = ff2.getWrapperField();
				if (!wf2.isNull()) {
					dodatniUvjet +=	" AND ispit.datumRok = " + wf2.getQuotedFormatted(); 
				}
				dodatniUvjet += ")";
			}				  
      childForm.getWrapper().getQBEManager().setPredefinedWherePart( dodatniUvjet );
			((FreeForm)childForm).setFetchLookupIfFull(true);
		}else if(lastChild.getName().equals(STUDODSLPRED_LISTA_NAME)){
      // The completed-subject list receives the header institution and subject, and its QBE status
      // is fixed to "3". canOpenLookup already refuses the UPIT state for this window.
      FormField ff1 = ispitGlavaForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
			WrapperField wf2 = ff2.getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
      ff1 = ispitGlavaForm.getFormField("F.sifPred");
      wf1 = ff1.getWrapperField();
      ff2 = childForm.getFormField("F.sifPred");
			wf2 = ff2.getWrapperField();
			if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
      ff2 = childForm.getFormField("F.sifStatUpPred");
			wf2 = ff2.getWrapperField();
			wf2.setQbeString("3");
			String dodatniUvjet = "";			
			// Only in IZMJENA state does the filter exclude students with an exam on or after the
			// list's own datumRok and require a studVUOP row with no datIspis. Otherwise the where
			// part is set to empty, which replaces any earlier condition.
			if (prijavaIspitListaForm.getFsa().getState() == Fsa.IZMJENA) {			 
			  dodatniUvjet =
					" NOT EXISTS (SELECT * FROM ispit "
					+ " WHERE ispit.sifPred = studOdslPred.sifPred "
					+ " AND ispit.JMBAG = studOdslPred.JMBAG "
					+ " AND ispit.datumRok >= " 
					+ prijavaIspitListaForm.getFormField("F.datumRok").getWrapperField().getQuotedFormatted()
					+ ")"
					+ " AND EXISTS (SELECT * FROM studVUOP"
					+ " WHERE studOdslPred.JMBAG = studVUOP.JMBAG"
					+ " AND studOdslPred.sifVU = studVUOP.sifVU"
					+ " AND studVUOP.datIspis IS NULL )";
			}				  
      childForm.getWrapper().getQBEManager().setPredefinedWherePart( dodatniUvjet );
		} else if(lastChild.getName().equals(PRIJAVIZV_NAME)){
      FormField ff1 = ispitGlavaForm.getFormField("F.sifPred");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = ispitGlavaForm.getFormField("F.datumRok");
			WrapperField wf2 = ff2.getWrapperField();
			// The lookup is limited to the header's subject and date only when the list is in
			// PODACI; in other states the predefined where part is not touched. canOpenLookup
			// refuses UPIT and IZMJENA for this window.
			if (prijavaIspitListaForm.getFsa().getState() == Fsa.PODACI) {
				String dodatniUvjet = 
					" ispit.sifPred = " + wf1.getQuotedFormatted()
					+ " AND ispit.datumRok = " + wf2.getQuotedFormatted();
			  childForm.getWrapper().getQBEManager().setPredefinedWherePart( dodatniUvjet );				
			}				  
		} else if (lastChild.getName().equals(ROKOBAVIJEST_NAME)) {
      WrapperField wfSifVU  = ispitGlavaForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wfSifPred = ispitGlavaForm.getFormField("F.sifPred").getWrapperField();
      WrapperField wfDatumRok = ispitGlavaForm.getFormField("F.datumRok").getWrapperField();
      WrapperField wfOznVrstaRok = ispitGlavaForm.getFormField("F.oznVrstaRok").getWrapperField();
      ClassicForm rokObavijestForm = lastChild.getForm(ROKOBAVIJEST_NAME);
      // The header values are stored under property names supplied by the notice form. getInteger
      // and getString are dereferenced directly, so these fields need values, and
      // isActionPermittedByFrame allows OBAVIJEST only while the header is in a data state.
      UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_VU"), wfSifVU.getInteger().toString());
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_PRED"), wfSifPred.getInteger().toString());
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("DATUM_ROK"), wfDatumRok.getFormatted());
			UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("OZN_VRSTA_ROK"), wfOznVrstaRok.getString().toString());
			// The query runs only when subject, date and term type are all set. The where part is
			// installed between initQuery and confirmQuery so that the confirmed query includes
			// it.
			if (!(wfSifPred.isNull() || wfDatumRok.isNull() || wfOznVrstaRok.isNull())) {
				String dodatniUvjet = 
					" rokObavijest.sifPred = " + wfSifPred.getQuotedFormatted()
					+ " AND rokObavijest.datumRok = " + wfDatumRok.getQuotedFormatted()
					+ " AND rokObavijest.oznVrstaRok = " + wfOznVrstaRok.getQuotedFormatted();
				childForm.initQuery(); 
		  	childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
				childForm.confirmQuery();
			}
		}
  }
  
  /**
   * values[0] is the lookup window's name. Returning false after showing the message cancels the
   * opening; any other outcome is decided by the superclass.
   */
  public boolean canOpenLookup(Object[] values) {
     if(values[0].equals(STUDODSLPRED_LISTA_NAME)){
     	if (prijavaIspitListaForm.getFsa().getState() == Fsa.UPIT) {
    			 MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
    			 return false;
    		}
      }else if(values[0].equals(ROK_LISTA_NAME)){
				if (ispitGlavaForm.getFsa().getState() == Fsa.UPIT) { 
					MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
					return false;
				} else if (ispitGlavaForm.getFsa().getState() == Fsa.UNOS) {
					if (ispitGlavaForm.getFormField("F.sifPred").getWrapperField().isNull()){
						MessageDialog.information(this, "U unosu nije moguće koristiti ovu opciju\nako nije zadan predmet!");						
						return false;						
					}
				}
      }else if(values[0].equals(PRIJAVIZV_NAME)){
        if (
        	prijavaIspitListaForm.getFsa().getState() == Fsa.UPIT ||
        	prijavaIspitListaForm.getFsa().getState() == Fsa.IZMJENA) {
     			 MessageDialog.information(this, "U dohvatu i unosu nije moguće koristiti ovu opciju!");
      			return false;
        }
        // Before the registrations-with-lecturers window opens, the header subject is stored
        // quoted under the user property "SIF_PRED".
        UserPropertyManager.setUserProperty("SIF_PRED", ispitGlavaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted());        
      }
    return super.canOpenLookup(values);
  }
  
  public void addCustomToolbarButtons() {
	  // GUI version 2 builds three side bar panes, with the column toggles in a pane of their own.
	  // Version 1 builds two toolbar menus, with the toggles placed after a separator in the print
	  // menu. The item texts are the same constants that executeCustomAction and
	  // isActionPermittedByFrame compare against.
	  if (GUIApplicationContext.getGuiVersion() == 2) {
	  	// GUI verzija 2
	  	addCustomSideBarTaskPane(ISPIS, new JComponent[] { 
	  		createLinkButtonForSideBar(PRINT_PRIJAVA), createSideBarGap(),
	  		createLinkButtonForSideBar(ISPITNA_LISTA_PDF), createSideBarGap(),
	  		createLinkButtonForSideBar(ISPITNA_LISTA_FIX) 
	  	});
	  	prikaziBrojDanaOdPrijave.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	  	prikaziCentarVU.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	  	addCustomSideBarTaskPane(DODATNA_POLJA, new JComponent[] { 
	  		prikaziBrojDanaOdPrijave, createSideBarGap(), prikaziCentarVU 			
	  	});
	  	addCustomSideBarTaskPane(ALATI, new JComponent[] { 
	  		createLinkButtonForSideBar(OBAVIJEST) 
	  	});
	  } else {
	    // GUI verzija 1 
	    addCustomToolbarMenuButton(new ToolbarMenuButton(ISPIS), new JComponent[] {
	    	new JMenuItem(PRINT_PRIJAVA), new JMenuItem(ISPITNA_LISTA_PDF), 
        new JMenuItem(ISPITNA_LISTA_FIX), new JSeparator(),
	    	prikaziBrojDanaOdPrijave, prikaziCentarVU
	    });
	    addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[] {
	    	new JMenuItem(OBAVIJEST) 
	    });
	  }
  }  

  /**
   * A CustomException from either exam list report is shown as a warning message in the frame
   * rather than propagated.
   */
  public void executeCustomAction(String action) {
    if (action.equals(PRINT_PRIJAVA)) printPrijava();
    else if (action.equals(ISPITNA_LISTA_PDF)) {
			try {
				printIspitnaListaPDF();
			} catch (CustomException e) {
				setMessage(e.getMessage(), Message.WARNING);
			}
    } else if (action.equals(ISPITNA_LISTA_FIX)) {
			try {
				printIspitnaListaPravo();
			} catch (CustomException e) {
				setMessage(e.getMessage(), Message.WARNING);
			}
    } else if (action.equals(OBAVIJEST)) {
    	// Opens the notice window with the same name, title and class triple used by
    	// customizeOpening and isOpeningModal.
    	Object[] values = new Object[] {ROKOBAVIJEST_NAME, ROKOBAVIJEST_TITLE, ROKOBAVIJEST_CLASS};
    	openChild(values);    	
    }
  }
  
  protected boolean isOpeningModal(Object[] values) {
		if (values[0] == ROKOBAVIJEST_NAME) return true;
		return super.isOpeningModal(values);
  }  
  
  protected boolean isActionPermittedByFrame(String action) {
  	// Print and tool actions require the header to be in a data state and its form to be enabled.
  	if (action.equals(PRINT_PRIJAVA) || action.equals(ISPITNA_LISTA_PDF) || action.equals(ISPITNA_LISTA_FIX) || 
  			action.equals(ALATI) || action.equals(OBAVIJEST))
      return ispitGlavaForm.getFsa().isDataState() && !ispitGlavaForm.getFormFsa().isDisabled(); 
    // The column toggles defer to the superclass while the header is stable without data.
    // Otherwise they are enabled only when the list grid is stable and in a data state; for
    // example, a header showing data with an empty list grid disables them.
    if (action.equals(CENTAR_VU_I_IZVEDBA) || action.equals(BROJ_DANA))  
    	if (ispitGlavaForm.getFsa().isStableState() && !ispitGlavaForm.getFsa().isDataState()) return super.isActionPermittedByFrame(action);   
    	else  
    		if (prijavaIspitListaForm.getGridFsa().isStableState() && prijavaIspitListaForm.getGridFsa().isDataState()) return super.isActionPermittedByFrame(action);
    	  else return false;
    return super.isActionPermittedByFrame(action);
  }
  
  /**
   * Shows the notice options dialog and stops if it was cancelled, reading isCanceled right after
   * setVisible returns. The report is then built from the header wrapper, the list wrapper and the
   * list's database cursor.
   */
  private void printPrijava() {
  	// Interakcija
  	PrijavaIspitOglasDialog prijavaIspitOglasDialog = new PrijavaIspitOglasDialog(getMainFrame());
  	prijavaIspitOglasDialog.setSize(new Dimension(200, 200));
  	prijavaIspitOglasDialog.setLocation(GUIApplicationContext.getCenteredOnParent(prijavaIspitOglasDialog, this));
		prijavaIspitOglasDialog.setVisible(true);
		if(prijavaIspitOglasDialog.isCanceled())
			return;
  	
  	// Report
  	Ispit2Wrapper prijavaIspit = (Ispit2Wrapper)prijavaIspitListaForm.getWrapper(); 
  	IspitGlavaWrapper ispitGlava = (IspitGlavaWrapper)ispitGlavaForm.getWrapper();
		PrijavaIspitReport prijavaIspitReport = new PrijavaIspitReport(ispitGlava, prijavaIspit, prijavaIspitListaForm.getDbCursor());

		// The wait cursor is dropped early when prirediReport returns true, and the finally block
		// resets it in every case. SQL errors are shown translated through DbManager.interpret.
		setWaitCursor(); 
		try {
			if(prijavaIspitReport.prirediReport())
				setDefaultCursor();
			prijavaIspitReport.preview();
		} catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
			return;
		} finally {
			setDefaultCursor();
		}	
  }
  
  /**
   * After the 310 by 550 options dialog is confirmed, the header's subject, name and date fields
   * are passed to the report cast to their concrete field types. The term type is taken from the
   * header wrapper, not from a form field.
   */
  private void printIspitnaListaPDF() throws CustomException {
  	// Interakcija
		IspitnaListaDialog ispitnaListaDialog = new IspitnaListaDialog(getMainFrame(), this);
  	ispitnaListaDialog.setSize(new Dimension(310, 550));
  	ispitnaListaDialog.setLocation(GUIApplicationContext.getCenteredOnParent(ispitnaListaDialog, this));
		ispitnaListaDialog.setVisible(true);
		if (ispitnaListaDialog.isCanceled()) return;
  	
  	// Report
		setWaitCursor();
		WrapperField sifPred = ispitGlavaForm.getFormField("F.sifPred").getWrapperField();
		WrapperField kratPred = ispitGlavaForm.getFormField("F.kratPred").getWrapperField();
		WrapperField nazPred = ispitGlavaForm.getFormField("F.nazPred").getWrapperField();
		WrapperField datumRok = ispitGlavaForm.getFormField("F.datumRok").getWrapperField();
		WrapperField oznVrstaRok = ispitGlavaForm.getWrapper().getWrapperField("oznVrstaRok");
		
		IspitnaListaPDFReport report = new IspitnaListaPDFReport(
				"ISPITNA LISTA", 
				(IntegerField)sifPred,  (CharField)kratPred,  (CharField)nazPred, 
				(DateField)datumRok, (CharField)oznVrstaRok, this); 
    setDefaultCursor();
		report.preview();
  }
  
  /**
   * Builds the fixed exam list from the same header fields and casts as the PDF list, but without
   * a dialog or cursor changes.
   */
  private void printIspitnaListaPravo() throws CustomException {
		WrapperField sifPred = ispitGlavaForm.getFormField("F.sifPred").getWrapperField();
		WrapperField kratPred = ispitGlavaForm.getFormField("F.kratPred").getWrapperField();
		WrapperField nazPred = ispitGlavaForm.getFormField("F.nazPred").getWrapperField();
		WrapperField datumRok = ispitGlavaForm.getFormField("F.datumRok").getWrapperField();
		WrapperField oznVrstaRok = ispitGlavaForm.getWrapper().getWrapperField("oznVrstaRok");
		
		IspitnaListaPravoReport report = new IspitnaListaPravoReport(
				"ISPITNA LISTA",
				(IntegerField)sifPred,  (CharField)kratPred,  (CharField)nazPred, 
				(DateField)datumRok, (CharField)oznVrstaRok, this);
		report.preview();
  }
  
	// Opcionalni ispis odredjenih polja (generička)
	public void handleListFormColumns(String mode, boolean start) {
	  Ispit2Wrapper ispit2Wrapper = (Ispit2Wrapper)prijavaIspitListaForm.getWrapper();
  	if (mode.equals(BROJ_DANA)){
  		Ispit2Wrapper.PRIKAZI_BROJ_DANA_OD_PRIJAVE = start;
  	} else if (mode.equals(CENTAR_VU_I_IZVEDBA)) {
      Ispit2Wrapper.PRIKAZI_CENTAR_VU_UP_LIST = start;
  	}
  	ispit2Wrapper.handleCustomWrapperFields();
    prijavaIspitListaForm.addOrRemoveFields();
    if (prijavaIspitListaForm.getFsa().isDataState()) prijavaIspitListaForm.refetch();
  }
  
  /**
   * Builds the print preview of this frame through IsvuMDFrameReportPreview.
   */
  public void preview(){
  	IsvuMDFrameReportPreview.preview(this);
  }
  
}
