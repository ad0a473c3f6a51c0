/*
 * Manages a Swing frame for graduation records on a study without a thesis (DiplStudBezDipForm)
 * and lets the user print three kinds of document from them. init registers the form with its list
 * frame, lookup frames and one selection frame. When one of these child frames opens,
 * customizeOpening builds a predefined WHERE part from the form's current sifVU, JMBAG and
 * paralelniStudij values. Each print action opens a SviIliJedanDialog and hands the form's wrapper
 * and cursor to a generator that fills a two-slot Document array and returns a status code. On
 * success slot 0 goes through createFoXml and createPDF into a temporary PDF; on -1 slot 1 becomes
 * an HTML error page; both are opened with OSCall.startBrowser.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.DirFileChooser;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;
import hr.fer.zpm.xml.XML2HTMLConverter;
import hr.fer.zpm.xml.XMLServices;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.app.standalone.gui.form.stud.DiplStudBezDipForm;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.DiplStudBezDipWrapper;
import isvu.util.ResourceManager;
import isvu.util.xml.stud.DiplomiranjeBezDiplomskogPotvrda;
import isvu.util.xml.stud.DiplomiranjeBezDiplomskogSvjedodzba;
import isvu.util.xml.stud.DiplomskiSvjedodzbaBezDipl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;

/**
 * Frame for one DiplStudBezDipForm; the print menu and the lookup filters both read that form's
 * fields and its FSA state.
 */
public class DiplStudBezDipFrame extends ClassicFormFrame {
  
  /**
   * Each NAME/TITLE/MENU/CLASS group below is passed to one bind call in init; customizeOpening
   * tells which child is opening by comparing its getName() with the NAME constants.
   */
  public static final String DIPLSTUDBEZDIP_LISTA_NAME = "diplStudBezDip_lista";
  public static final String DIPLSTUDBEZDIP_LISTA_TITLE = "Lista-Diplomiranje na studiju bez diplomskog rada";
  public static final String DIPLSTUDBEZDIP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DiplStudBezDipListaFrame";
  
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  
  public static final String STUDVU_NAME = "studVU";  
  public static final String STUDVU_TITLE = "Student na visokom učilištu";
  public static final String STUDVU_MENU = "Student na visokom učilištu";
  public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";
  
  public static final String STUDVU_LISTA_NAME = "studVU_lista";
  public static final String STUDVU_LISTA_TITLE = "Lista-Student na visokom učilištu";
  public static final String STUDVU_LISTA_MENU = "Lista-Student na visokom učilištu";  
  public static final String STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";

  public static final String SMJER_NAME = "smjer";  
  public static final String SMJER_TITLE = "Element strukture studija";
  public static final String SMJER_MENU = "Element strukture studija";
  public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLFrame";
  
  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLListaFrame";

  public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";
  public static final String STUDSTUDIJVU_LISTA_TITLE = "Promjena glavnog studija - studiji studenta na visokom učilištu"; 
  public static final String STUDSTUDIJVU_LISTA_MENU = "Promjena glavnog studija - studiji studenta na visokom učilištu"; 
  public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudStudijVUListaFrame";
  
  /**
   * These labels are also the action keys: executeCustomAction and isActionPermittedByFrame
   * compare the action string against them, so changing a label changes which branch runs.
   */
  public static final String PRINT_DIPL = "Ispis";
  public static final String PRINT_POTVRDA = "Potvrda";
  public static final String PRINT_DIPLOMA = "Diploma";
  public static final String PRINT_SVJEDODZBA = "Dopunska isprava o studiju";
    
  protected DiplStudBezDipForm diplStudBezDipForm;
  
  public CharField paralelniStudijNovi = new CharField();
    
  public DiplStudBezDipFrame() {    
    // Help topic key used by the frame's help support.
    setHelpIDString("ID_zavrsetakBezDiplomskog");
  }
  
  /**
   * Must run before any child frame opens, because customizeOpening and the print methods all read
   * diplStudBezDipForm, which is created here.
   */
  protected void init() {
    diplStudBezDipForm = new DiplStudBezDipForm(this);
    addForm(diplStudBezDipForm);
    addFrameComponent(diplStudBezDipForm);
    
    bindList(DIPLSTUDBEZDIP_LISTA_NAME, DIPLSTUDBEZDIP_LISTA_TITLE, DIPLSTUDBEZDIP_LISTA_CLASS);
    
    // Field-name arrays handed to bindLookup; the studVU and smjer lookups each get a free variant
    // and a grid variant that share the same arrays, and only the smjer lookups also get
    // bfSensitiveSmjer.
    Object[] bfFkOrgJed = new Object[] {"F.sifVU"};
    Object[] bfPkOrgJed = new Object[] {"F.sifOrgJed"};
    Object[] bfFkStudVU = new Object[] {"F.JMBAG", "F.sifVU"};
    Object[] bfPkStudVU = new Object[] {"F.JMBAG", "F.sifVU"};
    Object[] bfFkSmjer = new Object[] {"F.sifVU", "F.sifSmjer"};
    Object[] bfPkSmjer = new Object[] {"F.sifVU", "F.sifSmjer"};
    Object[] bfSensitiveSmjer = new Object[] {"F.sifSmjer"};
    
    bindLookup("Lookup free", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, diplStudBezDipForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup free", STUDVU_TITLE, STUDVU_NAME, STUDVU_MENU, STUDVU_CLASS, diplStudBezDipForm, bfFkStudVU, bfPkStudVU);
    bindLookup("Lookup grid", STUDVU_LISTA_TITLE, STUDVU_LISTA_NAME, STUDVU_LISTA_MENU, STUDVU_LISTA_CLASS, diplStudBezDipForm, bfFkStudVU, bfPkStudVU);
    bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS, diplStudBezDipForm, bfFkSmjer, bfPkSmjer, bfSensitiveSmjer);    
    bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS, diplStudBezDipForm, bfFkSmjer, bfPkSmjer, bfSensitiveSmjer);
    
    // Registers the list that odaberiNoviGlavniStudij opens by title, so STUDSTUDIJVU_LISTA_TITLE
    // must stay equal to the literal used there.
    bindSelection(STUDSTUDIJVU_LISTA_TITLE, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS, diplStudBezDipForm);
  }
  
  protected void customizeOpening() {
    // lastChild is the child frame that is opening; its default form's QBE manager receives the
    // filter built below, and --table-- in that SQL refers to the child's own table.
    ClassicForm childForm = lastChild.getDefaultForm();
    
    // For student lookups the filter is set only when sifVU is filled. If sifVU is empty, no
    // predefined WHERE part is set here.
    if (lastChild.getName().equals(STUDVU_LISTA_NAME) || lastChild.getName().equals(STUDVU_NAME)) {      
      FormField ff1 = diplStudBezDipForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      
      //odskoci ako nema sifVU
      if (!wf1.isNull()) {
        // Keeps only students with an enrollment year at this institution in a study element whose
        // postojiDiplZavIspit is 'N', with the same paralelniStudij as the form, and for whom
        // studentNaZadnjojNastGodini returns 1.
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(
    	    	" EXISTS" +
    	    	" (SELECT * FROM upisGodine, upGodSmjer, smjer " +
    	    	" WHERE upisGodine.sifUpGod = upGodSmjer.sifUpGod " +
    	    	" AND upGodSmjer.sifSmjer = smjer.sifSmjer " +
    	    	" AND upGodSmjer.sifVU = smjer.sifVU " +
    	    	" AND smjer.postojiDiplZavIspit = 'N' " + 
    	    	" AND upisGodine.sifVU = " + diplStudBezDipForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
    	    	" AND upisGodine.sifVU = --table--.sifVU " +
    	    	" AND upisGodine.JMBAG = --table--.JMBAG " +
    	    	" AND upisGodine.paralelniStudij = " + diplStudBezDipForm.getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted() +
    	    	" AND studentNaZadnjojNastGodini (upGodSmjer.sifVU, upGodSmjer.sifSmjer, upisGodine.nastGodina) = 1)"
    	    );
      }
    } else if (lastChild.getName().equals(SMJER_LISTA_NAME) || lastChild.getName().equals(SMJER_NAME)) {
      // Copying sifVU into the child's QBE field pre-fills the institution in the study-element
      // lookup.
      FormField ff1 = diplStudBezDipForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      if (!wf1.isNull()) {
        childForm.getFormField("F.sifVU").getWrapperField().setQbeString(wf1.getFormatted());
      }
      
      // With both sifVU and JMBAG set, pwf becomes "EXISTS (...) AND --table--.postojiDiplZavIspit
      // = 'N'". With only sifVU set it is just the postojiDiplZavIspit condition. With sifVU empty
      // it stays "" and the empty string is still passed on.
      String pwf = "";
      if (!diplStudBezDipForm.getFormField("F.sifVU").getWrapperField().isNull() &&
          !diplStudBezDipForm.getFormField("F.JMBAG").getWrapperField().isNull()) {
        pwf = "EXISTS (SELECT * FROM upGodSmjer, upisGodine WHERE upisGodine.sifUpGod = upGodSmjer.sifUpGod " +
              " AND upisGodine.sifVU = " + diplStudBezDipForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
              " AND upisGodine.JMBAG = " + diplStudBezDipForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
              " AND upGodSmjer.sifSmjer = --table--.sifSmjer" +
              " AND upGodSmjer.sifVU = --table--.sifVU)";
      }
      
      if (!diplStudBezDipForm.getFormField("F.sifVU").getWrapperField().isNull()) {
        // The AND is added only when the EXISTS part was built, which needs both fields, so the
        // two conditions are joined correctly in each case.
        if (!diplStudBezDipForm.getFormField("F.JMBAG").getWrapperField().isNull()) {
          pwf += " AND ";
        }
        pwf += " --table--.postojiDiplZavIspit = 'N' ";
      }
      
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwf);
    }
    
    else if (lastChild.getName().equals(STUDSTUDIJVU_LISTA_NAME)) {
    	// Lists the student's other studies at this institution, those whose paralelniStudij
    	// differs from the form's, as candidates for the new main study.
    	childForm.getWrapper().getQBEManager().setPredefinedWherePart("--table--.paralelniStudij <> " + 
    	    diplStudBezDipForm.getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted() + 
    	    " AND --table--.sifVU = " + diplStudBezDipForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + 
    	    " AND --table--.JMBAG = " + diplStudBezDipForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted());  
    }
  }
  
  @Override
  protected boolean isActionPermittedByFrame(String action) {
    // Outside the PODACI state, PRINT_DIPL, PRINT_SVJEDODZBA and PRINT_DIPLOMA are refused here.
    // PRINT_POTVRDA is not in this check and goes straight to the superclass.
    if (diplStudBezDipForm.getFsaState() != Fsa.PODACI) {
      if (action.equals(PRINT_DIPL) || action.equals(PRINT_SVJEDODZBA) || action.equals(PRINT_DIPLOMA)) {
        return false;
      }
    }
        
    return super.isActionPermittedByFrame(action);
  }
  
  /**
   * Otvara listu za odabir novog glavnog studija.
   */
  public void odaberiNoviGlavniStudij() {
    // The selection is found by title, so this literal has to match STUDSTUDIJVU_LISTA_TITLE
    // passed to bindSelection in init.
    openSelection("Promjena glavnog studija - studiji studenta na visokom učilištu");
  }
  
    
  @Override
  public void addCustomToolbarButtons() {   
    // One toolbar button labeled PRINT_DIPL opens a drop-down; each menu item's text arrives as
    // the action string in executeCustomAction.
    ToolbarMenuButton menuButton = new ToolbarMenuButton(PRINT_DIPL);
    addCustomToolbarMenuButton(menuButton, 
                               new JComponent[] {
                                 new JMenuItem(PRINT_POTVRDA),
                                 new JMenuItem(PRINT_DIPLOMA),
                                 new JMenuItem(PRINT_SVJEDODZBA)
                               });      
  }
 
  @Override
  public void executeCustomAction(String action) {
    // PRINT_SVJEDODZBA runs the no-argument printSvjedodzba, which uses
    // DiplomiranjeBezDiplomskogSvjedodzba. PRINT_DIPLOMA runs printSvjedodzba(false), which uses
    // DiplomskiSvjedodzbaBezDipl.
    if (action.equals(PRINT_POTVRDA)) {
       printPotvrda();
    } else if (action.equals(PRINT_SVJEDODZBA)) {
       printSvjedodzba();
    } else if (action.equals(PRINT_DIPLOMA)) {
       printSvjedodzba(false);
    } 
  }
  
  private void printPotvrda() {    
    // Filled by the dialog's ok() with the klasa and urBroj text when zaTr is chosen, or with ""
    // when zaSve is chosen; the generator then receives them as strings.
    CharField klasa = new CharField();
    CharField urBroj = new CharField();
    
    SviIliJedanDialog sviIliJedan = new SviIliJedanDialog(this, "Ispis potvrde", "", klasa, urBroj, 1);
    // The result is read as soon as setVisible returns, so this code relies on the dialog blocking
    // until the user closes it.
    sviIliJedan.setVisible(true);
    if (sviIliJedan.isCanceled()) {
      sviIliJedan.dispose();
      return;
    }
      
    // Slot 0 receives the printable XML and slot 1 the error XML. Which slot is used depends on
    // the return code: 1 renders slot 0, -1 renders slot 1, and 0 means nothing to print.
    Document[] polje = new Document[2];
    File pdfTempFile = null;
    String pdfTempFileName = null;
          
    try {
		  	int ret = DiplomiranjeBezDiplomskogPotvrda.createZapisnik((DiplStudBezDipWrapper)diplStudBezDipForm.getWrapper(),
		  		this.diplStudBezDipForm.getDbCursor(), sviIliJedan.getTrenutni(), polje, klasa.getString(), urBroj.getString());
		  				 
				if (ret == 1) {
			    //otvorimo temp files za .pdf
			    try {
			      // The temp file is created before the wait cursor is set, so a failure here
			      // shows an error and returns without rendering. deleteOnExit keeps the file
			      // until the JVM exits, so the external viewer can still open it.
			      pdfTempFile = File.createTempFile("diplomskiPotvrda", ".pdf");
			      pdfTempFileName = pdfTempFile.getAbsolutePath();
			      pdfTempFile.deleteOnExit();
			    } catch (java.io.IOException io) {
			      MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
			      // This return is inside the outer try, so the finally block still restores the
			      // cursor.
			      return;    
			    }
			    			      
			    setWaitCursor();
			      
			    if (polje[0] != null) {
			      // Type 1 selects the potvrda.xsl stylesheet in createFoXml.
			      org.w3c.dom.Document foDoc = createFoXml(polje[0], 1, null);			      
			      createPDF(foDoc, pdfTempFileName);
			      OSCall.startBrowser(pdfTempFileName);
			    }
				} else if (ret == -1) {
					setWaitCursor();
					
					// The dokument entry is passed with the transform of slot 1 through
					// greskaPotvrda.xsl.
					Hashtable tipGreske = new Hashtable();
 		      tipGreske.put("dokument", "diplomiranjeBezDiplomskog");
 		      
          if (DevApplication.isDevApp()) {
          }
          if (polje[1] != null) {
            //namjestimo imena filenamea
            String htmlFile = PropertyManager.getTempPath("greskaPotvrda.html");
            XML2HTMLConverter.transform(polje[1], 
              ResourceManager.getDefaultXSLTStream("diplomski/greskaPotvrda.xsl"), htmlFile, tipGreske);      
            OSCall.startBrowser(htmlFile);
          }
		    } else if (ret == 0) {
		    	MessageDialog.information(this, "Nema zapisa koji se mogu ispisati.");
		    } else {
		    	// Any return code other than 1, -1 or 0 ends up here.
		    	MessageDialog.information(this, "Do ove pogreske ne bi smjelo doci.");
		    }
			} catch (SQLException e) {
				MessageDialog.error(this, DbManager.interpret(e));
			    return;
			} catch (Exception e) {
				// This error dialog is parented to the application's default frame, not to this
				// frame.
				MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: \n\n" + e.getMessage());
				System.out.println(e);
			    return;
			} finally {
					// Runs on every exit from the try, including the early returns, so the wait
					// cursor set above never stays on.
					setDefaultCursor();
			}
  }
  
  /**
   * Same flow as printPotvrda, but the dialog has no klasa or urBroj fields, the generator is
   * DiplomiranjeBezDiplomskogSvjedodzba, and the FO stylesheet is type 2.
   */
  private void printSvjedodzba() {
  	CharField oznJezik = new CharField();
  	
  	// Passing null for klasa and urBroj leaves their panels out of the dialog, and ok() then
  	// writes to neither.
  	SviIliJedanDialog sviIliJedan = new SviIliJedanDialog(this, "Ispis svjedodžbe", "", null, null, 1);
  	sviIliJedan.setVisible(true);
  	if (sviIliJedan.isCanceled()) {
  		sviIliJedan.dispose();
  		return;
  	}
  	  
		Document[] polje = new Document[2];
		File pdfTempFile = null;
		String pdfTempFileName = null;
				
		try {
	  	int ret = DiplomiranjeBezDiplomskogSvjedodzba.createZapisnik((DiplStudBezDipWrapper)diplStudBezDipForm.getWrapper(),
		  	this.diplStudBezDipForm.getDbCursor(), sviIliJedan.getTrenutni(), polje);
					 
			if (ret == 1) {
		    //otvorimo temp files za .pdf
		    try {
		      pdfTempFile = File.createTempFile("diplomskiSvjedodzba", ".pdf");
		      pdfTempFileName = pdfTempFile.getAbsolutePath();
		      pdfTempFile.deleteOnExit();
		    } catch (java.io.IOException io) {
		      MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
		      return;    
		    }
		    			      
		    setWaitCursor();
		      
          if (DevApplication.isDevApp()) {
          }

		    if (polje[0] != null) {
		      // Type 2 loads svjedodzbaBezDipl.xsl.
		      Document foDoc = createFoXml(polje[0], 2, null);
		      createPDF(foDoc, pdfTempFileName);
		      OSCall.startBrowser(pdfTempFileName);
		    }
			} else if (ret == -1) {
				setWaitCursor();
				
		    if (polje[1] != null) {
		      //namjestimo imena filenamea
		      String htmlFile = PropertyManager.getTempPath("greskaSvjedodzba.html");
		      // Unlike the other error reports, this transform is called without a parameter
		      // table.
		      XML2HTMLConverter.transform(polje[1], 
		      		ResourceManager.getDefaultXSLTStream("diplomski/greskaSvjedodzba.xsl"), htmlFile);      
		      OSCall.startBrowser(htmlFile);
		    }
		  } else if (ret == 0) {
		  	MessageDialog.information(this, "Nema zapisa koji se mogu ispisati.");
		  } else {
		  	MessageDialog.information(this, "Do ove pogreske ne bi smjelo doci.");
		  }
		} catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
		  return;
		} catch (Exception e) {
			MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: \n\n" + e.getMessage());
			System.out.println(e);
		  return;
		} finally {
			setDefaultCursor();
		}		
  }
  
  /**
   * @param svjedodzba da li se ispisuje svjedodzba (ili diploma)
   */
  private void printSvjedodzba(boolean svjedodzba) {
  	// Chooses the dialog variant, then resolves a language code into oznJezik. For svjedodzba the
  	// code comes from the database default; for a diploma it comes from the combo selection. Then
  	// DiplomskiSvjedodzbaBezDipl builds the XML, which is rendered with stylesheet type 2 or type
  	// 3.
  	CharField oznJezik = new CharField();
  	SviIliJedanDialog sviIliJedan;
  	
  	if (svjedodzba) {
  		sviIliJedan = new SviIliJedanDialog(this, "Ispis svjedodžbe", "", null, null, 1);
  	} else {
  		// Dialog type 2 adds the language combo and the option to save the XML locally.
  		sviIliJedan = new SviIliJedanDialog(this, "Ispis diplome", "", null, null, 2);
  	}
  	
  	sviIliJedan.setVisible(true);
  	if (sviIliJedan.isCanceled()) {
  		sviIliJedan.dispose();
  		return;
  	}
  	  
  	DateField datIzdavanjaDokum = new DateField();
  	// Passed to the generator with no value set.
  	datIzdavanjaDokum.setNull();
  	
  	if (svjedodzba) {
  		try {  			
		    // If the procedure yields no language or throws SQLException, the method returns
		    // without showing any message.
		    DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getDefaultJezik()", new WrapperField[] {oznJezik});
		    if (oznJezik.isNull()) {
		    	return;
		    }
		  } catch (SQLException e) {
		    return;
		  }
  	} else {	  	  	
	  	// getJezik returns null when nothing is selected, for example when the language query
	  	// found no rows and the combo is empty.
	  	String nazJezik = sviIliJedan.getJezik();
	  	
	  	if (nazJezik == null) {
	  		sviIliJedan.dispose();
	  		return;
	  	} 

		  // dohvati oznaku jezika
		 	try {
		 		// Doubling single quotes keeps the name a single SQL literal: a name O'X is sent
		 		// as 'O''X'.
		 		DbStatement.executeSelectIntoAndRelease("SELECT oznJezik FROM jezik WHERE nazJezik = '" +
		 			nazJezik.replace("'", "''") + "'", new WrapperField[] {oznJezik});
			   if (oznJezik.isNull()) {
			   	return;
			   }
			} catch (SQLException e) {
			 	MessageDialog.error(this, DbManager.interpret(e));
			 	return;
			}
	 	}
			 	
		Document[] polje = new Document[2];
		File pdfTempFile = null;
		String pdfTempFileName = null;
				
		try {
			DiplomskiSvjedodzbaBezDipl diplomskiSvjedodzbaBezDipl = new DiplomskiSvjedodzbaBezDipl();
		  	// The constant "sve", the resolved oznJezik and the empty issue date are passed
		  	// alongside the zaTr choice; only DiplomskiSvjedodzbaBezDipl is called as an instance
		  	// method here.
		  	int ret = diplomskiSvjedodzbaBezDipl.createZapisnik((DiplStudBezDipWrapper)diplStudBezDipForm.getWrapper(),
			  		this.diplStudBezDipForm.getDbCursor(), sviIliJedan.getTrenutni(), polje, svjedodzba, "sve", oznJezik, datIzdavanjaDokum);
						 
				if (ret == 1) {
			    //otvorimo temp files za .pdf
			    try {
			    	if (svjedodzba) {
			      	pdfTempFile = File.createTempFile("diplomskiSvjedodzba", ".pdf");
			    	} else {
			      	pdfTempFile = File.createTempFile("diploma", ".pdf");
			    	}
			      pdfTempFileName = pdfTempFile.getAbsolutePath();
			      pdfTempFile.deleteOnExit();
			    } catch (java.io.IOException io) {
			      MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
			      return;    
			    }
			    			      
			    setWaitCursor();
			    if (!svjedodzba) {
			      // provjeri da li je odabrano da li se spremi XML lokalno
			      if (sviIliJedan.getSaveXML()) {
			        String path = sviIliJedan.getSaveXMLPath();
			        XMLServices.pomocniIspis(polje[0], path + System.getProperty("file.separator") + "Diploma.xml");
			      }
			    }
			    if (polje[0] != null) {
			    	if (svjedodzba) {
			        Document foDoc = createFoXml(polje[0], 2, null);
			        createPDF(foDoc, pdfTempFileName);
			        OSCall.startBrowser(pdfTempFileName);
			      } else {
			        // Type 3 passes the language code so createFoXml loads a stylesheet from the
			        // database instead of a resource.
			        Document foDoc = createFoXml(polje[0], 3, oznJezik.getFormatted());
			        createPDF(foDoc, pdfTempFileName);
			        OSCall.startBrowser(pdfTempFileName);
			      }
			    }
		  	} else if (ret == -1) {
		    	setWaitCursor();
				
		    	if (polje[1] != null) {
		      	Hashtable tipGreske = new Hashtable();
		      	// Both variants share greskaSvjedodzba.xsl; the dokument value is what differs
		      	// between them.
		      	if (svjedodzba) {
		        	tipGreske.put("dokument", "svjedodzba");
		      	} else {
		      		tipGreske.put("dokument", "diploma");
		      	}
		      	
		      	//namjestimo imena filenamea
		      	String htmlFile = PropertyManager.getTempPath("greskaSvjedodzba.html");
		      	XML2HTMLConverter.transform(polje[1], 
		      		ResourceManager.getDefaultXSLTStream("diplomski/greskaSvjedodzba.xsl"), htmlFile, tipGreske);
		      	OSCall.startBrowser(htmlFile);
		      	}
		  } else if (ret == 0) {
		  	MessageDialog.information(this, "Nema zapisa koji se mogu ispisati.");
		  } else {
		  	MessageDialog.information(this, "Do ove pogreske ne bi smjelo doci.");
		  }
		} catch (SQLException e) {
			MessageDialog.error(this, DbManager.interpret(e));
		  return;
		} catch (Exception e) {
			MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: \n\n" + e.getMessage());
		  return;
		} finally {
			setDefaultCursor();
		}
	}
      
  /**
  * prevede XML u FO Dokument.
  *
  * @return FO Document
  */
  public static org.w3c.dom.Document createFoXml(Document xmlDocument, int tip, String oznJezik) {
    // Picks an XSL-FO stylesheet by tip and applies it to xmlDocument. Tip 1 and tip 2 load
    // bundled resources. Tip 3 reads the stylesheet from the database for oznJezik. Any other tip
    // leaves xslFo null going into the transform. Loading and transform errors are each shown in a
    // dialog, and the method then returns null.
    org.w3c.dom.Document foDocument = null;
    org.w3c.dom.Document xslFo = null;
    
    try {
    	if (tip == 1) {
    		xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream("diplomski/potvrda.xsl"));
    	} else if (tip == 2) {
    		xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream("diplomski/svjedodzbaBezDipl.xsl"));
    	} else if (tip == 3) {
    		// Quotes are doubled for the same reason as the language lookup in
    		// printSvjedodzba(boolean).
    		String oznJezikSql = oznJezik == null ? null : oznJezik.replace("'", "''");
    		LongvarcharField xsl = new LongvarcharField();
    	  // The stylesheet stored for the current institution (Globals.temUstanova) for this
    	  // language and sifVrDokum 17 is tried first.
    	  DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezikVU WHERE sifDiplomaJezik = " + 
    	  "(SELECT sifDiplomaJezik FROM diplomaJezik WHERE oznJezik = '" + oznJezikSql + "' AND sifVrDokum = 17 ) " + 
    	  "AND sifVU = " + Globals.temUstanova.sifOrgJed.getIntValue(), new WrapperField[] {xsl});
    	  if (!xsl.isNull()) {    	  	
    	  	xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
    	  } else {
    	  	// Without an institution-specific stylesheet, the general diplomaJezik row for the
    	  	// language is used; if that is also missing, the method returns null.
    	  	DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezik WHERE sifVrDokum = 17 AND oznJezik = '" +  oznJezikSql + "'",
    	  		new WrapperField[] {xsl});
    	  	if (xsl.isNull()) {
    	  		return null;
    	  	} else {
    	  		xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
    	  	}
    	  }
    	  
    	}
  	} catch (Exception e) {
  		MessageDialog.error("Greška u createFoXml1: " + e.getMessage());
      return null;
    }
    
    try {
      // Applying the stylesheet to the data XML yields the XSL-FO document that createPDF renders.
      foDocument = XMLServices.transform(xmlDocument, xslFo);
      return foDocument;
    } catch (Exception e) {
  		MessageDialog.error("Greška u createFoXml2: " + e.getMessage());
  		System.out.println(e);
      return null;
    }
  }
    
  /**
   * Opens the target file first and returns after an error dialog if it cannot be opened.
   * Otherwise it renders foDocument with FOPServices into the file. The stream is closed in
   * finally, so the file handle is released whether or not rendering fails.
   */
  public static void createPDF(org.w3c.dom.Document foDocument, String filePath) {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(filePath);
    } catch (java.io.IOException ioe) {
      MessageDialog.error("Greška u createFoXml: " + ioe.getMessage());
      return;
    }

    try {
      FOPServices.createPDF(foDocument, fos);
    } catch (Exception e) {
      MessageDialog.error("Greška u createFoXml: " + e.getMessage());
    } finally {
      try {
        // fos is non-null here because a failed open has already returned.
        fos.close();
      } catch (IOException e) {
        MessageDialog.error("Greška u createFoXml: " + e.getMessage());
      }
    }
  }
  
  /**
   * Modal options dialog shared by the three print actions. The zaTr/zaSve pair always appears;
   * klasa and urBroj fields appear only when the caller passes their CharFields; tip 2 adds the
   * language combo and the save-XML option. Callers read the result through isCanceled,
   * getTrenutni, getJezik, getSaveXML and getSaveXMLPath after setVisible returns.
   */
  private class SviIliJedanDialog extends BasicDialog {
      
    /**
     * Instance field that the constructor extends with " " plus dodatnaLabela, so the "" passed by
     * the callers leaves a trailing space.
     */
    public String SVI_LABELA = "Ispis svih dohvaćenih zapisa";
    public String JEDAN_LABELA = "Ispis samo prikazanog zapisa";
    
    /**
     * canceled is set only by cancel(); trenutni is set only by ok(), so it stays false if the
     * dialog is closed without OK.
     */
    private boolean canceled = false;
    private boolean trenutni;
    
    private JRadioButton zaTr;
    private JRadioButton zaSve;
    
    private ButtonGroup group;
    
    private JPanel pane1klasa;
    private JPanel pane1urBroj;
    
    private JPanel panel2;
    private JPanel pane2;
    
    private JLabel klasaLabel = new JLabel("   Klasa  ");
    private JLabel urBrojLabel = new JLabel("Ur. broj  ");
    
    private JTextField klasaTxt = new JTextField(20);
    private JTextField urBrojTxt = new JTextField(20);
    
    /**
     * Owned by the caller; they may be null and are written only in ok().
     */
    private CharField klasa, urBroj;
        
    private JComboBox cboJezik;
    
    private JCheckBox chklokalno;
    private JTextField tfSaveDir;
    /**
     * User property key shared by the initial text of tfSaveDir and by izaberiDir, which reads the
     * start folder from it and stores the chosen folder back.
     */
    private static final String SAVE_DIR = "diploma.xml.savedir";
    
    public SviIliJedanDialog(final FormFrame parent, String title, String dodatnaLabela, 
                             CharField klasa, CharField urBroj, int tip) {
      super(parent.getMainFrame(), title);
      this.klasa = klasa;
      this.urBroj = urBroj;      
      addOkCancelButtons();
      
      SVI_LABELA += (" " + dodatnaLabela);
      
      group = new ButtonGroup();
      zaSve = new JRadioButton(SVI_LABELA, false);
      // With zaSve the text fields are disabled because ok() replaces both values with "". The
      // listeners touch klasaTxt and urBrojTxt even when those fields are not shown.
      zaSve.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          if (zaSve.isSelected()) {
            urBrojTxt.setEnabled(false);
            klasaTxt.setEnabled(false);
          } 
        }
      });
      // zaTr starts selected, so the text fields start enabled.
      zaTr = new JRadioButton(JEDAN_LABELA, true);
      zaTr.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          if (zaTr.isSelected()) {
            klasaTxt.setEnabled(true);
            urBrojTxt.setEnabled(true);
          } 
        }
      });
      group.add(zaTr);
      group.add(zaSve);
      
      if (klasa != null) {
        pane1klasa = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 7));
        pane1klasa.add(klasaLabel);
        pane1klasa.add(klasaTxt);
      }
      
      if (urBroj != null) {
        pane1urBroj = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 7));
        pane1urBroj.add(urBrojLabel);
        pane1urBroj.add(urBrojTxt);
      }
      
      panel2 = new JPanel();      
      panel2.setLayout(new BorderLayout());      
      panel2.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
      
      panel2.add(zaTr, BorderLayout.NORTH);
      panel2.add(zaSve, BorderLayout.SOUTH);
      
      // fieldPanel stacks vertically in order of adding: klasa, urBroj, the radio panel, then the
      // tip 2 extras.
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      
      if (klasa != null) {
        fieldPanel.add(pane1klasa);
      }
      if (urBroj != null) {
        fieldPanel.add(pane1urBroj);
      }
      fieldPanel.add(panel2);        
      
      if (tip == 2) {
      	//izaberi na kojem jeziku da se ispise diploma
      	pane2 = new JPanel();
      	pane2.setLayout(new FlowLayout(FlowLayout.LEFT, 7, 5));
      	JLabel lbl = new JLabel("Jezik za ispis");
      	cboJezik = new JComboBox();
      	
      	// On SQLException the error is shown and the combo keeps whatever rows were added,
      	// possibly none, in which case getJezik returns null and the diploma print stops.
      	DbCursor dbc = new DbCursor();
      	
      	CharField nazJezik = new CharField();
      	
		  	try {
		  		// Only languages that have a diplomaJezik row for sifVrDokum 17 are offered, the
		  		// same rows createFoXml falls back to; defJezik orders them first, then nazJezik.
		  		dbc.openAndRelease("SELECT nazJezik FROM jezik, diplomajezik WHERE jezik.oznJezik = diplomaJezik.oznJezik AND sifVrDokum = 17 ORDER BY defJezik, nazJezik", new WrapperField[] {nazJezik});
		  		while (dbc.fetchNext()) {
		  			cboJezik.addItem(nazJezik.getFormatted());
		  		}
        } catch (SQLException e) {
        	MessageDialog.error(this, DbManager.interpret(e));
        }
      	
      	pane2.add(lbl);
      	pane2.add(cboJezik);
      	
      	fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
      	fieldPanel.add(pane2);
      	
      	// opcija spremanja xml a lokalno
        chklokalno = new JCheckBox("Spremiti generirani XML lokalno");
        tfSaveDir = new JTextField("", 20);
        final JButton btnChooseDir = new JButton("...");
        // The folder field and its button stay disabled until the checkbox is ticked; the item
        // listener keeps all three in step.
        chklokalno.setSelected(false);
        tfSaveDir.setEnabled(false);
        btnChooseDir.setEnabled(false);
        chklokalno.addItemListener(new ItemListener(){
        @Override
        public void itemStateChanged(ItemEvent e) {
          tfSaveDir.setEnabled(chklokalno.isSelected());
          btnChooseDir.setEnabled(chklokalno.isSelected());
        }});
        // dohvatim iz user properties
        String savedDir = UserPropertyManager.getUserProperty(SAVE_DIR);
        if (!savedDir.equals("")) {
          tfSaveDir.setText(savedDir);
        }

          btnChooseDir.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            // izaberiDir returns null when the chooser is dismissed, which leaves the current text
            // unchanged.
            String dir = izaberiDir();
            if (dir != null) {
              tfSaveDir.setText(dir);
            }
          }});
          
          fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
          JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0 , 3));
          pnl.add(chklokalno);
          fieldPanel.add(pnl);
          // A fixed 30-pixel filler indents the folder row under the checkbox.
          int leftOffset = 30;
          JPanel pane3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
          pane3.add(new Box.Filler(new Dimension(leftOffset, 0), new Dimension (leftOffset, 0), new Dimension(leftOffset,0)));
          pane3.add(tfSaveDir);
          pane3.add(btnChooseDir);
          fieldPanel.add(pane3);

      }
      
      // finishAdd comes before pack so the overridden pack sizes the finished layout; the dialog
      // is then centered on the parent frame.
      finishAdd();
      pack();
      setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
    }
    
    public String getJezik() {
    	// cboJezik exists only in type 2 dialogs, so type 1 dialogs always return null.
    	if (cboJezik != null) {    		    			    		
    		return (String)cboJezik.getSelectedItem();
    	}
    	
    	return null;
    }
    
    private String izaberiDir() {
      // The chooser starts in the stored folder, and an approved choice is written back to
      // SAVE_DIR so the next dialog pre-fills it.
      JFileChooser fic = new DirFileChooser(new File(UserPropertyManager.getUserProperty(SAVE_DIR)));
      int returnVal = fic.showDialog(this, "Izaberi");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
          File file = fic.getSelectedFile();
          UserPropertyManager.setUserProperty(SAVE_DIR, file.getAbsolutePath());
          return file.getAbsolutePath();
      } else { // nije pritisnuo ok
          return null;
      }
    }
    
    public boolean getSaveXML() {
      // chklokalno is created only for tip 2, so this may be called only on diploma dialogs, as
      // printSvjedodzba(boolean) does.
      return chklokalno.isSelected();
    }
    
    public String getSaveXMLPath() {
      return tfSaveDir.getText();
    }
    
    @Override
    public void pack() {
      super.pack();
      Dimension size = getSize();
      if (size.width < 300) {
        size.width = 300;
      }
      if (size.height < 100) {
        size.height = 100;
      }
      setSize(size);
    }
    
  	@Override
  	public void cancel() {
  		// Callers test this flag after setVisible returns; nothing resets it, so each dialog
  		// instance serves one print request.
  		canceled = true;
  		super.cancel();
  	}
    
  	public final boolean isCanceled() {
  		return canceled;
  	}
  	
    @Override
    public void ok() {
      // Captures the radio choice and copies the text fields into the caller's CharFields: zaTr
      // with klasa "12" gives klasa "12", while zaSve gives "" whatever was typed.
      trenutni = zaTr.isSelected();
      if (urBroj != null) {
        if (trenutni) {
          urBroj.setString(urBrojTxt.getText());
        } else {
          urBroj.setString("");
        }
      }
      if (klasa != null) {
        if (trenutni) {
          klasa.setString(klasaTxt.getText());
        } else {
          klasa.setString("");
        }
      }
      super.ok();
    }
    
    public boolean getTrenutni() {
      // Returns true when zaTr was selected at OK, false after cancel or when zaSve was chosen.
      return trenutni;
    }
  }
}
