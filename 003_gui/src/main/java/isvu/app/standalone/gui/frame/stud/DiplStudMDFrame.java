/*
 * Runs a four-level master-detail editor: each diplStud record heads a list of its defences
 * (obrana), each defence heads its committee members (pov), and each member heads that member's
 * questions (pitanje). The keys are passed down by field bindings and multiform QBE links set up
 * in init. Lookup and selection child frames are bound to the forms, and customizeOpening narrows
 * each opened child with QBE strings and predefined WHERE parts built from the current diplStud
 * values. Print actions build XML through helper classes, turn it into XSL-FO with createFoXml,
 * render a temporary PDF with createPDF and open it, while report actions fill report objects and
 * preview them. Which actions exist depends on the static dbModel and the GUI version, and
 * isActionPermittedByFrame enables each one only for fetched data in the right focused form.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.event.ChildFormListener;
import hr.fer.zpm.app.standalone.gui.event.FormEvent;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.DirFileChooser;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarbinaryField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;
import hr.fer.zpm.xml.XML2HTMLConverter;
import hr.fer.zpm.xml.XMLServices;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.app.standalone.gui.form.basic.DiplStudForm;
import isvu.app.standalone.gui.form.basic.DiplStudObranaListaForm;
import isvu.app.standalone.gui.form.stud.DiplStudObranaPovListaForm;
import isvu.app.standalone.gui.form.stud.DiplStudObranaPovPitanjeForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.stud.DiplStudReport;
import isvu.app.standalone.gui.report.stud.KontrolaZavrsetkaStudijaReport;
import isvu.app.standalone.gui.report.stud.ObavijestKomisijaReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplStudObranaPovWrapper;
import isvu.db.wrapper.stud.DiplStudObranaWrapper;
import isvu.db.wrapper.stud.DiplStudWrapper;
import isvu.util.ResourceManager;
import isvu.util.xml.stud.DiplomskiPotvrda;
import isvu.util.xml.stud.DiplomskiSvjedodzbaDipl;
import isvu.util.xml.stud.DiplomskiZadatak;
import isvu.util.xml.stud.ZapisnikODiplomskom;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameListener;

import org.w3c.dom.Document;

/**
 * Overrides the hooks of ClassicFormFrame for one screen: init builds and binds the forms,
 * customizeOpening and canOpenLookup shape the child frames, and addCustomToolbarButtons,
 * isActionPermittedByFrame and executeCustomAction supply and guard the print and tool actions.
 */
public class DiplStudMDFrame extends ClassicFormFrame implements ChildFormListener {
  
  /**
   * Each child frame is described by a NAME, TITLE, MENU and CLASS group. The bind calls in init
   * pass MENU, NAME, MENU and CLASS, and customizeOpening and canOpenLookup recognise the opened
   * child by its NAME.
   */
  public static final String DIPLSTUD_LISTA_NAME = "diplStud_lista";  
  public static final String DIPLSTUD_LISTA_TITLE = "Lista-Studentov diplomski zadatak";  
  public static final String DIPLSTUD_LISTA_MENU = "Lista-Studentov diplomski zadatak";
  /**
   * CLASS values are fully qualified class names given as plain strings, so renaming or moving one
   * of those classes needs the matching string changed here as well.
   */
  public static final String DIPLSTUD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DiplStudListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";  
  public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";  
  public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  public static final String DIPLROK_NAME = "DiplRok";  
  public static final String DIPLROK_TITLE = "Diplomski rok";  
  public static final String DIPLROK_MENU = "Diplomski rok";
  public static final String DIPLROK_CLASS = "isvu.app.standalone.gui.frame.stud.DiplRokMDFrame";
  public static final String DIPLROK_LISTA_NAME = "DiplRok_lista";  
  public static final String DIPLROK_LISTA_TITLE = "Lista-Diplomski rok";  
  public static final String DIPLROK_LISTA_MENU = "Lista-Diplomski rok";
  public static final String DIPLROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DiplRokListaFrame";
  public static final String SMJER_LISTA_NAME = "smjer_lista";  
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";  
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";
  public static final String STUDVU_NAME = "studVU";  
  public static final String STUDVU_TITLE = "Student na visokom učilištu";  
  public static final String STUDVU_MENU = "Student na visokom učilištu";
  public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudVUMDFrame";
  /**
   * STUDVUOP_NAME holds the same value as STUDVU_NAME, so every check against STUDVU_NAME in
   * customizeOpening also matches the child bound with STUDVUOP_CLASS when the application name is
   * isvuzav.
   */
  public static final String STUDVUOP_NAME = "studVU";  
  public static final String STUDVUOP_TITLE = "Student na visokom učilištu";  
  public static final String STUDVUOP_MENU = "Student na visokom učilištu";
  public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";
  public static final String STUDSTUDIJVU_LISTA_NAME = "studStudijVU_lista";  
  public static final String STUDSTUDIJVU_LISTA_TITLE = "Lista-Student na visokom učilištu";  
  public static final String STUDSTUDIJVU_LISTA_MENU = "Lista-Student na visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudZaDiplStudListaFrame";
  public static final String STUDSTUDIJVU_LISTA_NAME2 = "studStudijVU_lista2";  
  public static final String STUDSTUDIJVU_LISTA_TITLE2 = "Lista-Studentovi studiji na visokom učilištu";  
  public static final String STUDSTUDIJVU_LISTA_MENU2 = "Lista-Studentovi studiji na visokom učilištu";
  public static final String STUDSTUDIJVU_LISTA_CLASS2 = "isvu.app.standalone.gui.frame.stud.StudStudijVUListaFrame";
  public static final String OSOBAUST_NAME = "osobaUst";  
  public static final String OSOBAUST_TITLE = "Osoba u ustanovi";  
  public static final String OSOBAUST_MENU = "Osoba u ustanovi"; 
  public static final String OSOBAUST_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";
  public static final String OSOBAUST_LISTA_NAME = "osobaUst_lista";  
  public static final String OSOBAUST_LISTA_TITLE = "Lista-Osoba u ustanovi";  
  public static final String OSOBAUST_LISTA_MENU = "Lista-Osoba u ustanovi";
  public static final String OSOBAUST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";
  public static final String OSOBAUST2_NAME = "osobaUst2";  
  public static final String OSOBAUST2_TITLE = "Osoba u ustanovi";  
  public static final String OSOBAUST2_MENU = "Osoba u ustanovi"; 
  public static final String OSOBAUST2_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubFrame";
  public static final String OSOBAUST2_LISTA_NAME = "osobaUst2_lista";  
  public static final String OSOBAUST2_LISTA_TITLE = "Lista-Osoba u ustanovi";  
  public static final String OSOBAUST2_LISTA_MENU = "Lista-Osoba u ustanovi";
  public static final String OSOBAUST2_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";
  public static final String DIPLTEMAPRIJEDLOGSMJER_NAME = "diplTemaPrijedlogSmjer";  
  public static final String DIPLTEMAPRIJEDLOGSMJER_TITLE = "Predložena tema na smjeru";  
  public static final String DIPLTEMAPRIJEDLOGSMJER_MENU = "Predložena tema na smjeru";
  public static final String DIPLTEMAPRIJEDLOGSMJER_CLASS = "isvu.app.standalone.gui.frame.stud.DiplTemaPrijedlogSmjerFrame";
  public static final String DIPLTEMAPRIJEDLOGSMJER_LISTA_NAME = "diplTemaPrijedlogSmjer_lista";  
  public static final String DIPLTEMAPRIJEDLOGSMJER_LISTA_TITLE = "Lista-Predložena tema na smjeru";  
  public static final String DIPLTEMAPRIJEDLOGSMJER_LISTA_MENU = "Lista-Predložena tema na smjeru";
  public static final String DIPLTEMAPRIJEDLOGSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.DiplTemaPrijedlogSmjerListaFrame";
  public static final String PRED_NAME = "pred";  
  public static final String PRED_TITLE = "Predmet";  
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame"; 
  public static final String PRED_LISTA_NAME = "pred_lista";  
  public static final String PRED_LISTA_TITLE = "Lista-Predmet";  
  public static final String PRED_LISTA_MENU = "Lista-Predmet";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
  /**
   * OCJENADIPLRAD_LISTA_CLASS and OCJENADIPLOBRANAUK_LISTA_CLASS name the same frame class; the
   * two bindings differ only in child name, target form and key arrays.
   */
  public static final String OCJENADIPLRAD_LISTA_NAME = "OcjenaDiplRad_lista";  
  public static final String OCJENADIPLRAD_LISTA_TITLE = "Lista-Ocjena diplomskog rada";  
  public static final String OCJENADIPLRAD_LISTA_MENU = "Lista-Ocjena diplomskog rada";
  public static final String OCJENADIPLRAD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OcjenaPubListaFrame";
  public static final String OCJENADIPLOBRANAUK_LISTA_NAME = "OcjenaDiplObranaUk_lista";  
  public static final String OCJENADIPLOBRANAUK_LISTA_TITLE = "Lista-Ukupna ocjena obrane";  
  public static final String OCJENADIPLOBRANAUK_LISTA_MENU = "Lista-Ukupna ocjena obrane";
  public static final String OCJENADIPLOBRANAUK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OcjenaPubListaFrame";
  public static final String DVORANA_NAME = "dvorana";  
  public static final String DVORANA_TITLE = "Dvorana";  
  public static final String DVORANA_MENU = "Dvorana";
  public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaFrame"; 
  public static final String DVORANA_LISTA_NAME = "dvorana_lista";  
  public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";  
  public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
  public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
  
  /**
   * Opened from the tools action in executeCustomAction through openChild rather than through a
   * bind call; the ZAVRSETAKSTUDIJSTUD_NAME branch of customizeOpening prepares it.
   */
  public static final String ZAVRSETAKSTUDIJSTUD_NAME = "zavrsetakStudijStud";  
  public static final String ZAVRSETAKSTUDIJSTUD_TITLE = "Završetak studija studenta";  
  public static final String ZAVRSETAKSTUDIJSTUD_MENU = "Završetak studija studenta";
  public static final String ZAVRSETAKSTUDIJSTUD_CLASS = "isvu.app.standalone.gui.frame.stud.ZavrsetakStudijStudMDFrame";

  /**
   * Serves both as the caption of the zavStudij menu item and as the user-property key under which
   * its checked state is stored.
   */
  public static final String ZAVRSETAKSTUDIJ = "Evidentirati završetak studija studenta?";
    
  /**
   * The non-final captions are reassigned by the constructor when the GUI version is 2. Because
   * they are static, the new text applies to all later readers, and executeCustomAction compares
   * actions against these same fields, so dispatch keeps matching the decorated captions.
   */
  public static String PRINT_DIPL_ZADATAK = "Završni/diplomski zadatak";
  public static String PRINT_OBAVIJEST = "Obavijest za članove komisije";
  /**
   * PRINT_ZAPISNIK and PRINT_ZAP_PITANJA are final, so they keep the same caption in both GUI
   * versions.
   */
  public static final String PRINT_ZAPISNIK = "Zapisnik";
  public static final String PRINT_ZAP_PITANJA = "Zapisnik o pitanjima";  
  /**
   * Caption of the menu button or side bar pane that groups the PRINT_ entries;
   * executeCustomAction has no branch for it.
   */
  public static final String PRINT_DIPL = "Ispis";
  public static String PRINT_SVJEDODZBA = "Dopunska isprava o studiju";
  public static String PRINT_POTVRDA = "Potvrda o stručnoj spremi";
  public static String PRINT_POTVRDASTECENINAZIV = "Potvrda o stečenom nazivu";
  public static String PRINT_DIPLOMA = "Tekst za diplomu";
  public static String PRINT_PROVJERE = "Kontrola završetka studija - izvještaj";

  /**
   * The ALATI_DIPL group is built only when dbModel is not ZAVODSKA.
   */
  public static final String ALATI_DIPL = "Alati";
  public static final String ALATI_DIPL_SLIKA = "Slike studenata";
  /**
   * Private caption that doubles as the action string for opening the study-completion child;
   * isActionPermittedByFrame allows it only for fetched diplStud data.
   */
  private static final String ZAVRSETAKSTUDIJSTUD_BUTTON = "Završetak studija";

  /**
   * Values for dbModel. ZAVODSKA limits the print group to four entries and omits the tools group,
   * and any other value gets all nine prints plus tools.
   */
  public static final String STUDENTSKA = "studentska";
  public static final String ZAVODSKA = "zavodska";
  public static final String ISVUADMIN = "isvuadmin";

  /**
   * Static, so setDbModel changes the model for every instance. It starts as STUDENTSKA and is
   * also handed to ZavrsetakStudijStudMDFrame and to ZapisnikODiplomskom.createZapisnik.
   */
  protected static String dbModel = STUDENTSKA;

  /**
   * The four forms of the master-detail chain, top to bottom; init creates them, and the print and
   * report methods read their wrappers and cursors.
   */
  protected DiplStudForm diplStudForm;
  protected DiplStudObranaListaForm diplStudObranaListaForm;
  protected DiplStudObranaPovListaForm diplStudObranaPovListaForm;
  protected DiplStudObranaPovPitanjeForm diplStudObranaPovPitanjeForm;
  /**
   * Study to leave out when another study of the same student is chosen; set by
   * odaberiNoviGlavniStudij and read by customizeOpening for the NAME2 selection.
   */
  private CharField stariParalelniStudij;
  /**
   * Cache from sifRazStudij to izgledDokumenata text, replaced with a new map at the start of
   * every printSvjedodzba call.
   */
  private Map razStudijMap;
  
  protected InternalFrameListener listener;
 
  /**
   * Checkbox item whose state is saved in the user properties under ZAVRSETAKSTUDIJ.
   */
  private JCheckBoxMenuItem zavStudij;
  
  public DiplStudMDFrame() {
    // In GUI version 2 the captions are passed through decorateHtmlLinkCaption with <br> breaks,
    // which suits the side bar links built in addCustomToolbarButtons; version 1 keeps the plain
    // text for toolbar menu items.
    if (GUIApplicationContext.getGuiVersion() == 2) {
      PRINT_DIPL_ZADATAK = decorateHtmlLinkCaption("Završni/diplomski<br>zadatak");
      PRINT_OBAVIJEST = decorateHtmlLinkCaption("Obavijest za članove<br>komisije");
      PRINT_SVJEDODZBA = decorateHtmlLinkCaption("Dopunska isprava<br>o studiju");
      PRINT_POTVRDA = decorateHtmlLinkCaption("Potvrda o stručnoj<br>spremi");
      PRINT_POTVRDASTECENINAZIV = decorateHtmlLinkCaption("Potvrda o<br>stečenom nazivu");
      PRINT_PROVJERE = decorateHtmlLinkCaption("Kontrola završetka<br>studija - izvještaj");
      PRINT_DIPLOMA = decorateHtmlLinkCaption("Tekst za diplomu");
    }
    setHelpIDString("ID_diplStud");
  }
  
  /**
   * Creates the forms, lays them out, links them as master and detail, and then registers lookups
   * and one selection. The forms are created and added with addForm before any binding below
   * refers to them.
   */
  protected void init() {
    zavStudij = new JCheckBoxMenuItem(ZAVRSETAKSTUDIJ, false);
    // Each change of the item writes "true" or "false" to the user property. The listener is
    // attached before the stored state is restored, so restoring a changed state writes the same
    // value back.
    zavStudij.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        UserPropertyManager.setUserProperty(ZAVRSETAKSTUDIJ, new Boolean(zavStudij.isSelected()).toString());          
      }
    });
    String zavStudijString = UserPropertyManager.getUserProperty(ZAVRSETAKSTUDIJ); 
    // An empty property, as on first use, leaves the item unchecked. Otherwise Boolean.valueOf
    // checks it only for "true" in any letter case and unchecks it for anything else.
    if (!zavStudijString.equals("")) zavStudij.setSelected(Boolean.valueOf(zavStudijString).booleanValue()); 
      
    // Preview is allowed only while the form is not disabled and shows fetched data (PODACI);
    // every other action keeps the form's normal rule.
    diplStudForm = new DiplStudForm(this) {
      protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Preview"))
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI; 
        else
          return super.isActionPermittedRoot(action);
      }
    };
    diplStudObranaListaForm = new DiplStudObranaListaForm(this, "Obrana završnog/diplomskog");
    diplStudObranaPovListaForm = new DiplStudObranaPovListaForm(this, "Članovi povjerenstva na obrani");
    diplStudObranaPovPitanjeForm = new DiplStudObranaPovPitanjeForm(this, "Pitanje člana povjerenstva");
    // Only one defence row can be selected, so the committee list and the prints that read
    // F.rbrObrana, F.datumObrana and F.brZapisnik work from a single defence.
    diplStudObranaListaForm.setMultiSelectionAllowed(false);
   
    stariParalelniStudij = new CharField();
    
    addForm(diplStudForm);
    addForm(diplStudObranaListaForm);
    addForm(diplStudObranaPovListaForm);
    addForm(diplStudObranaPovPitanjeForm);
    
    // The screen splits into an upper pair (diplStud above its defences) and a lower pair
    // (committee members above the selected member's questions); sp3 stacks the two pairs.
    SplitFrameContainer sp1 = new SplitFrameContainer();
    sp1.addTopFrameComponent(diplStudForm);
    sp1.addBottomFrameComponent(diplStudObranaListaForm);
    SplitFrameContainer sp2 = new SplitFrameContainer(1);
    sp2.addTopFrameComponent(diplStudObranaPovListaForm);
    sp2.addBottomFrameComponent(diplStudObranaPovPitanjeForm);
    SplitFrameContainer sp3 = new SplitFrameContainer();
    sp3.addTopFrameComponent(sp1);
    sp3.addBottomFrameComponent(sp2);
    
    // Only the outer container is added to the frame; the two inner containers come with it.
    addFrameComponent(sp3);
    
// lista zapisa
    bindList(DIPLSTUD_LISTA_NAME, DIPLSTUD_LISTA_MENU, DIPLSTUD_LISTA_CLASS);

// master-detail forme
    diplStudObranaListaForm.setMultiFormQueryEnabled(true); 
    // Each link goes one level down. The path names the detail element and its reference to the
    // master, as in /diplStudObrana/diplStud, and multiform query is enabled on each detail form
    // before its link is added.
    diplStudForm.addMultiformQbeConnection(diplStudObranaListaForm, "/diplStudObrana/diplStud");
    diplStudObranaPovListaForm.setMultiFormQueryEnabled(true); 
    diplStudObranaListaForm.addMultiformQbeConnection(diplStudObranaPovListaForm, "/diplStudObranaPov/diplStudObrana");
    diplStudObranaPovPitanjeForm.setMultiFormQueryEnabled(true);
    diplStudObranaPovListaForm.addMultiformQbeConnection(diplStudObranaPovPitanjeForm, "/diplStudObranaPovPitanje/diplStudObranaPov");

// povezivanje polja master-detail formi
    Object[] bf1 = {"F.JMBAG", "F.sifVU", "F.sifSmjer", "F.datumDiplRok"};
    bindMDForms(diplStudForm, diplStudObranaListaForm, bf1, bf1);
    Object[] bf2 = {"F.JMBAG", "F.sifVU", "F.sifSmjer", "F.datumDiplRok", "F.rbrObrana"};
    bindMDForms(diplStudObranaListaForm, diplStudObranaPovListaForm, bf2, bf2);
    Object[] bf3 = {"F.JMBAG", "F.sifVU", "F.sifSmjer", "F.datumDiplRok", "F.rbrObrana", "F.oznOsoba"};
    bindMDForms(diplStudObranaPovListaForm, diplStudObranaPovPitanjeForm, bf3, bf3);
        
//pomocna polja za lookup i selection metode        
    Object[] bfFkOrgJed = {"F.sifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    
    // A diplRok is keyed by date, sifVU and sifSmjer with the same field names on both sides; only
    // F.datumDiplRok is listed in the third array.
    Object[] bfFkDiplRok = {"F.datumDiplRok", "F.sifVU", "F.sifSmjer"};
    Object[] bfPkDiplRok = {"F.datumDiplRok", "F.sifVU", "F.sifSmjer"};    
    Object[] bfFkSensitiveDiplRok = {"F.datumDiplRok"};

    Object[] bfFkSmjer = {"F.sifVU", "F.sifSmjer"};
    Object[] bfPkSmjer = {"F.sifVU", "F.sifSmjer"};
    Object[] bfFkSensitiveSmjer = {"F.sifSmjer"};

    // The student lookups share F.JMBAG in the third array; the study-level list adds
    // F.paralelniStudij to the key.
    Object[] bfFkStudVU = {"F.JMBAG", "F.sifVU"};
    Object[] bfPkStudVU = {"F.JMBAG", "F.sifVU"};
    Object[] bfFkSensitiveStudVU = {"F.JMBAG"};

    Object[] bfFkStudStudijVU = {"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
    Object[] bfPkStudStudijVU = {"F.JMBAG", "F.sifVU", "F.paralelniStudij"};
    Object[] bfFkSensitiveStudStudijVU = {"F.JMBAG"};
    
    // OsobaUst pairs this form's F.sifVU with the person's F.sifUstanova. OsobaUst2 reuses the
    // same Pk array for the second person field F.oznOsoba2.
    Object[] bfFkOsobaUst = {"F.oznOsoba", "F.sifVU"};
    Object[] bfPkOsobaUst = {"F.oznOsoba", "F.sifUstanova"};
    Object[] bfFkSensitiveOsobaUst = {"F.oznOsoba"};

    Object[] bfFkOsobaUst2 = {"F.oznOsoba2", "F.sifVU"};
    Object[] bfFkSensitiveOsobaUst2 = {"F.oznOsoba2"};

    Object[] bfFkTemeDiplomskihRadova = {"F.oznOsoba", "F.sifVU", "F.rbrTema"};
    Object[] bfPkTemeDiplomskihRadova = {"F.oznOsoba", "F.sifVU", "F.rbrTema"};
    Object[] bfFkSensitiveTemeDiplomskihRadova = {"F.rbrTema"};

    Object[] bfFkDiplTemaPrijedlogSmjer = {"F.oznOsoba", "F.sifVU", "F.rbrTema", "F.sifSmjer"};
    Object[] bfPkDiplTemaPrijedlogSmjer = {"F.oznOsoba", "F.sifVU", "F.rbrTema", "F.sifSmjer"};
    Object[] bfFkSensitiveDiplTemaPrijedlogSmjer = {"F.rbrTema"};
    
    Object[] bfFkPred = {"F.sifPred"};
    Object[] bfPkPred = {"F.sifPred"};

    // Grade lookups fill both a code and a short label, taken from F.sifOcjena and F.kratOcjena of
    // the grade list.
    Object[] bfFkOcjenaDiplRad = {"F.sifOcjenaDiplRad", "F.kratOcjenaDiplRadZaVU"};
    Object[] bfPkOcjenaDiplRad = {"F.sifOcjena", "F.kratOcjena"};
    Object[] bfFkSensitiveOcjenaDiplRad = {"F.kratOcjenaDiplRadZaVU"};

    Object[] bfFkOcjenaDiplObranaUk = {"F.sifOcjenaDiplObranaUk", "F.kratOcjenaDiplObranaUkZaVU"};
    Object[] bfPkOcjenaDiplObranaUk = {"F.sifOcjena", "F.kratOcjena"};
    Object[] bfFkSensitiveOcjenaObranaUk = {"F.kratOcjenaDiplObranaUkZaVU"};

    // The defence room is stored in F.sifDvoranaObrana and matched to the room frame's
    // F.sifDvorana.
    Object[] bfFkDvorana = {"F.sifDvoranaObrana"};
    Object[] bfPkDvorana = {"F.sifDvorana"};

//lookup forme
    bindLookup("Lookup free", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, diplStudForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup free", DIPLROK_MENU, DIPLROK_NAME, DIPLROK_MENU, DIPLROK_CLASS, diplStudForm, bfFkDiplRok, bfPkDiplRok, bfFkSensitiveDiplRok);
    bindLookup("Lookup grid", DIPLROK_LISTA_MENU, DIPLROK_LISTA_NAME, DIPLROK_LISTA_MENU, DIPLROK_LISTA_CLASS, diplStudForm, bfFkDiplRok, bfPkDiplRok, bfFkSensitiveDiplRok);
    bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS, diplStudForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
   
    // The application name picks the single-record student frame. Both branches use the name
    // "studVU", so customizeOpening treats them alike.
    if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
      bindLookup("Lookup free", STUDVUOP_MENU, STUDVUOP_NAME, STUDVUOP_MENU, STUDVUOP_CLASS, diplStudForm, bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);       
    }
    else {
      bindLookup("Lookup free", STUDVU_MENU, STUDVU_NAME, STUDVU_MENU, STUDVU_CLASS, diplStudForm, bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);
    }
    // canOpenLookup refuses this study list in UPIT and in UNOS without a date, and
    // customizeOpening filters it only in UNOS.
    bindLookup("Lookup grid", STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_NAME, STUDSTUDIJVU_LISTA_MENU, STUDSTUDIJVU_LISTA_CLASS, diplStudForm, bfFkStudStudijVU, bfPkStudStudijVU, bfFkSensitiveStudStudijVU);
    bindLookup("Lookup free", DIPLTEMAPRIJEDLOGSMJER_MENU, DIPLTEMAPRIJEDLOGSMJER_NAME, DIPLTEMAPRIJEDLOGSMJER_MENU, DIPLTEMAPRIJEDLOGSMJER_CLASS, diplStudForm, bfFkDiplTemaPrijedlogSmjer, bfPkDiplTemaPrijedlogSmjer, bfFkSensitiveDiplTemaPrijedlogSmjer);
    bindLookup("Lookup grid", DIPLTEMAPRIJEDLOGSMJER_LISTA_MENU, DIPLTEMAPRIJEDLOGSMJER_LISTA_NAME, DIPLTEMAPRIJEDLOGSMJER_LISTA_MENU, DIPLTEMAPRIJEDLOGSMJER_LISTA_CLASS, diplStudForm, bfFkDiplTemaPrijedlogSmjer, bfPkDiplTemaPrijedlogSmjer, bfFkSensitiveDiplTemaPrijedlogSmjer);
    bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_MENU, PRED_CLASS, diplStudForm, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, diplStudForm, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", OCJENADIPLRAD_LISTA_MENU, OCJENADIPLRAD_LISTA_NAME, OCJENADIPLRAD_LISTA_MENU, OCJENADIPLRAD_LISTA_CLASS, diplStudForm, bfFkOcjenaDiplRad, bfPkOcjenaDiplRad, bfFkSensitiveOcjenaDiplRad);
    // The total defence grade is bound to the defence list form, not to diplStudForm.
    bindLookup("Lookup grid", OCJENADIPLOBRANAUK_LISTA_MENU, OCJENADIPLOBRANAUK_LISTA_NAME, OCJENADIPLOBRANAUK_LISTA_MENU, OCJENADIPLOBRANAUK_LISTA_CLASS, diplStudObranaListaForm, bfFkOcjenaDiplObranaUk, bfPkOcjenaDiplObranaUk, bfFkSensitiveOcjenaObranaUk);
    bindLookup("Lookup free", OSOBAUST_MENU, OSOBAUST_NAME, OSOBAUST_MENU, OSOBAUST_CLASS, diplStudForm, bfFkOsobaUst, bfPkOsobaUst, bfFkSensitiveOsobaUst);
    bindLookup("Lookup free", OSOBAUST2_MENU, OSOBAUST2_NAME, OSOBAUST2_MENU, OSOBAUST2_CLASS, diplStudForm, bfFkOsobaUst2, bfPkOsobaUst, bfFkSensitiveOsobaUst2);
    // Committee members pick persons with the same key arrays as diplStud's person field;
    // customizeOpening still takes sifVU from diplStudForm for these children.
    bindLookup("Lookup free", OSOBAUST_MENU, OSOBAUST_NAME, OSOBAUST_MENU, OSOBAUST_CLASS, diplStudObranaPovListaForm, bfFkOsobaUst, bfPkOsobaUst, bfFkSensitiveOsobaUst);
    bindLookup("Lookup grid", OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS, diplStudForm, bfFkOsobaUst, bfPkOsobaUst, bfFkSensitiveOsobaUst);
    bindLookup("Lookup grid", OSOBAUST2_LISTA_MENU, OSOBAUST2_LISTA_NAME, OSOBAUST2_LISTA_MENU, OSOBAUST2_LISTA_CLASS, diplStudForm, bfFkOsobaUst2, bfPkOsobaUst, bfFkSensitiveOsobaUst2);
    bindLookup("Lookup grid", OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS, diplStudObranaPovListaForm, bfFkOsobaUst, bfPkOsobaUst, bfFkSensitiveOsobaUst);
    // A selection rather than a lookup: odaberiNoviGlavniStudij opens it by its MENU2 caption, and
    // customizeOpening filters it by NAME2.
    bindSelection(STUDSTUDIJVU_LISTA_MENU2, STUDSTUDIJVU_LISTA_NAME2, STUDSTUDIJVU_LISTA_MENU2,  STUDSTUDIJVU_LISTA_CLASS2, diplStudObranaListaForm);

    // The room lookups belong to the defence list, where the defence place is kept.
    bindLookup("Lookup free", DVORANA_MENU, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, diplStudObranaListaForm, bfFkDvorana, bfPkDvorana);
    bindLookup("Lookup grid", DVORANA_LISTA_MENU, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, diplStudObranaListaForm, bfFkDvorana, bfPkDvorana);
  }
 
  /**
   * Prepares the child frame held in lastChild by writing into its default form: key values are
   * copied as QBE strings and a predefined WHERE part is set, chosen by the child's name. pwp is
   * assigned afresh in each branch that uses it, so one branch's text does not carry into another.
   */
  protected void customizeOpening() {
 
    ClassicForm childForm = lastChild.getDefaultForm();
    String pwp = "";
          
    // The STUDVU_NAME test appears twice, so this branch covers the element-structure list and the
    // student frames. For them sifVU is copied into the child's query field.
    if (lastChild.getName().equals(SMJER_LISTA_NAME) ||  
        lastChild.getName().equals(STUDVU_NAME) ||
        lastChild.getName().equals(STUDVU_NAME)
       ) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();
      // In UPIT the raw entered text of the diplStud field is copied, and in other states its
      // stored value is copied. In both cases a null sifVU copies nothing.
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        if (!wf1.isNull())
          wf2.setQbeString(ff1.getRawValue().toString());
      }
      else {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
      }      
    }
    // Only elements whose postojiDiplZavIspit is Z or D are offered. With a date set, pwp gains an
    // EXISTS that needs a diplRok row on that date, for example " smjer.postojiDiplZavIspit IN
    // ('Z','D') AND EXISTS (SELECT * FROM diplRok WHERE ... AND diplRok.datumDiplRok = <quoted
    // date>)".
    if (lastChild.getName().equals(SMJER_LISTA_NAME)) {
      pwp = " smjer.postojiDiplZavIspit IN ('Z','D')";
      if (!diplStudForm.getFormField("F.datumDiplRok").getWrapperField().isNull())
          pwp += " AND EXISTS (SELECT * FROM diplRok " 
                  + " WHERE diplRok.sifSmjer = --table--.sifSmjer " 
                  + " AND diplRok.sifVU = --table--.sifVU " 
                  + " AND diplRok.datumDiplRok = " 
                  + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() +")";
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
    }
    // The single-record student frame fetches its lookup when its key is full, and its rows must
    // exist in studZaDiplStud for the same sifVU and JMBAG. The --table-- token stands where the
    // child's own table is referenced in the correlated subquery.
    if (lastChild.getName().equals(STUDVU_NAME) ||  
        lastChild.getName().equals(STUDVU_NAME)
       ) {
      ((FreeForm)childForm).setFetchLookupIfFull(true);
  // student na smjeru, uz uvjet za rok ako je rok poznat
      pwp = " EXISTS (SELECT * FROM studZaDiplStud";
      // The optional conditions narrow the match. With both sifSmjer and datumDiplRok set, the
      // text reads "EXISTS (SELECT * FROM studZaDiplStud WHERE ... AND studZaDiplStud.sifSmjer =
      // <sifSmjer> AND studZaDiplStud.akGodina = aktAkGodina (<date>) )".
      pwp += 
        " WHERE --table--.sifVU = studZaDiplStud.sifVU" +
        " AND --table--.JMBAG = studZaDiplStud.JMBAG";
      if (!diplStudForm.getFormField("F.sifSmjer").getWrapperField().isNull())
        pwp += " AND studZaDiplStud.sifSmjer = " + 
                  diplStudForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted();
      if (!diplStudForm.getFormField("F.datumDiplRok").getWrapperField().isNull())
        pwp += " AND studZaDiplStud.akGodina = aktAkGodina (" + 
                  diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() + ")";
      // The closing parenthesis ends the EXISTS whichever optional parts were added.
      pwp += " )";
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
    }
    // Copies sifVU, sifSmjer and paralelniStudij and requires a diplstudizborMentor row with
    // mentorVazi 'D' for the same student, institution and study. All of this happens only in
    // UNOS.
    if (lastChild.getName().equals(STUDSTUDIJVU_LISTA_NAME)) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();
      FormField ff3 = diplStudForm.getFormField("F.sifSmjer");
      WrapperField wf3 = ff3.getWrapperField();
      FormField ff4 = childForm.getFormField("F.sifSmjer");
      WrapperField wf4 = ff4.getWrapperField();
      FormField ff5 = diplStudForm.getFormField("F.paralelniStudij");
      WrapperField wf5 = ff5.getWrapperField();
      FormField ff6 = childForm.getFormField("F.paralelniStudij");
      WrapperField wf6 = ff6.getWrapperField();

      // In UNOS the stored values are copied; canOpenLookup has already made sure F.datumDiplRok
      // is set before this child opens.
      if (diplStudForm.getFsa().getState() == Fsa.UNOS) {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
        if (!wf3.isNull())
          wf4.setQbeString(wf3.getValue().toString());
        if (!wf5.isNull())
          wf6.setQbeString(wf5.getValue().toString());
        
        pwp = " EXISTS (SELECT * FROM diplstudizborMentor ";         
        pwp += " WHERE diplstudizborMentor.JMBAG = --table--.JMBAG ";
        pwp += " AND diplstudizborMentor.sifVU = --table--.sifVU ";                
        pwp += " AND diplstudizborMentor.paralelniStudij = --table--.paralelniStudij";      
        pwp += " AND diplstudizborMentor.mentorVazi = 'D'";      
        pwp += ")";      
        if (!diplStudForm.getFormField("F.datumDiplRok").getWrapperField().isNull()) {
          pwp += " AND studZaDiplStud.akGodina = aktAkGodina (" + 
                    diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted() + ")";
      
        }
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
      }
    }
    
    // Lists the same student's other studies at the defence's sifVU, leaving out
    // stariParalelniStudij. It applies only when the defence list was the last focused form, for
    // example "--table--.paralelniStudij <> <old> AND --table--.sifVU = <sifVU> AND
    // --table--.JMBAG = <JMBAG>".
    if (lastChild.getName().equals(STUDSTUDIJVU_LISTA_NAME2) && getLastFocusedForm() == diplStudObranaListaForm) {
// ostali studiji istog studenta, osim stariParalelniStudij
      childForm.getWrapper().getQBEManager().setPredefinedWherePart("--table--.paralelniStudij <> " + stariParalelniStudij.getQuotedFormatted() + " AND --table--.sifVU = " + diplStudObranaListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + " AND --table--.JMBAG = " + diplStudObranaListaForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted());
    }
    
    // For the second person field the diplStud sifVU goes into the person's F.sifUstanova. The
    // teacher condition (vrZvanje.oznNastavnik = 'D') is set only when diplStudForm was the last
    // focused form, and it names allOsobaUstPub directly instead of --table--.
    if (lastChild.getName().equals(OSOBAUST2_NAME) ||  
        lastChild.getName().equals(OSOBAUST2_LISTA_NAME) 
       ) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifUstanova");
      WrapperField wf2 = ff2.getWrapperField();
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        if (!wf1.isNull())
          wf2.setQbeString(ff1.getRawValue().toString());
      }
      else {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
      }
      // When another form was focused last, this call sets no predefined WHERE part for the child.
      if (getLastFocusedForm() == diplStudForm) {
        pwp = "EXISTS (SELECT * FROM zvanje, vrZvanje";
        pwp += " WHERE allOsobaUstPub.sifZvanje = zvanje.sifZvanje ";      
        pwp += " AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje ";      
        pwp += " AND vrZvanje.oznNastavnik = 'D')";      
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
      }
    }
    

    // Mirrors the OSOBAUST2 branch for the children bound with F.oznOsoba, including those of the
    // committee form; here the correlated name is vOsobaUstPub.
    if (lastChild.getName().equals(OSOBAUST_NAME) ||  
        lastChild.getName().equals(OSOBAUST_LISTA_NAME) 
       ) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifUstanova");
      WrapperField wf2 = ff2.getWrapperField();
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        if (!wf1.isNull())
          wf2.setQbeString(ff1.getRawValue().toString());
      }
      else {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
      }
      if (getLastFocusedForm() == diplStudForm) {
        pwp = "EXISTS (SELECT * FROM zvanje, vrZvanje";
        pwp += " WHERE vOsobaUstPub.sifZvanje = zvanje.sifZvanje ";      
        pwp += " AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje ";      
        pwp += " AND vrZvanje.oznNastavnik = 'D')";      
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
      }
    }
    // Copies sifVU and, outside UPIT, builds a course filter from the diplStud values. In UPIT no
    // predefined WHERE part is set.
    if (lastChild.getName().equals(PRED_LISTA_NAME) ) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();
      pwp = "";
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        if (!wf1.isNull())
          wf2.setQbeString(ff1.getRawValue().toString());
      }
      else {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
      	// The checkDiplStudIzborPredUpisniNaUpList condition is added only when both F.JMBAG and
      	// F.sifSmjer are set, although only JMBAG goes into the call.
      	if (!diplStudForm.getFormField("F.JMBAG").getWrapperField().isNull() && !diplStudForm.getFormField("F.sifSmjer").getWrapperField().isNull())
          pwp = " checkDiplStudIzborPredUpisniNaUpList (" + 
                  diplStudForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
                  ", pred.sifPred ) >= 0";
      	// With a mentor in F.oznOsoba, the course must have an izvodjac row for that person,
      	// joined to the first condition with AND. With only oznOsoba set, pwp is just the EXISTS
      	// part.
      	if (!diplStudForm.getFormField("F.oznOsoba").getWrapperField().isNull()) {
          if (pwp.length()>0) pwp += " AND ";
          pwp += " EXISTS (SELECT * FROM izvodjac, vOsobaPub osoba " +
          			  " WHERE izvodjac.oznOsoba = osoba.oznOsoba " +
          			  " AND osoba.oznOsoba = " +
                  diplStudForm.getFormField("F.oznOsoba").getWrapperField().getQuotedFormatted() +
                  " AND izvodjac.sifPred = pred.sifPred" +
                  ")";
        }
        // When neither condition applies, the empty string is set as the predefined WHERE part.
        childForm.getWrapper().getQBEManager().setPredefinedWherePart(pwp);
      }      
    }
    // Copies sifVU and sifSmjer so the diplRok list opens on the current element, using the raw
    // text in UPIT and the values otherwise.
    if (lastChild.getName().equals(DIPLROK_LISTA_NAME)) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();
      FormField ff3 = diplStudForm.getFormField("F.sifSmjer");
      WrapperField wf3 = ff3.getWrapperField();
      FormField ff4 = childForm.getFormField("F.sifSmjer");
      WrapperField wf4 = ff4.getWrapperField();
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        if (!wf1.isNull())
          wf2.setQbeString(ff1.getRawValue().toString());
        if (!wf3.isNull())
          wf4.setQbeString(ff3.getRawValue().toString());
      }
      else {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
        if (!wf3.isNull())
          wf4.setQbeString(wf3.getValue().toString());
      }
    }
    // Copies sifVU, sifSmjer and oznOsoba for both topic frames; the single-record frame also
    // fetches its lookup when its key is full.
    if (lastChild.getName().equals(DIPLTEMAPRIJEDLOGSMJER_LISTA_NAME) 
        || lastChild.getName().equals(DIPLTEMAPRIJEDLOGSMJER_NAME)) {
      FormField ff1 = diplStudForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();
      FormField ff3 = diplStudForm.getFormField("F.sifSmjer");
      WrapperField wf3 = ff3.getWrapperField();
      FormField ff4 = childForm.getFormField("F.sifSmjer");
      WrapperField wf4 = ff4.getWrapperField();
      FormField ff5 = diplStudForm.getFormField("F.oznOsoba");
      WrapperField wf5 = ff5.getWrapperField();
      FormField ff6 = childForm.getFormField("F.oznOsoba");
      WrapperField wf6 = ff6.getWrapperField();
      
      if (lastChild.getName().equals(DIPLTEMAPRIJEDLOGSMJER_NAME)) {
        ((FreeForm)childForm).setFetchLookupIfFull(true);
      }
      
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        if (!wf1.isNull())
          wf2.setQbeString(ff1.getRawValue().toString());
        if (!wf3.isNull())
          wf4.setQbeString(ff3.getRawValue().toString());
        if (!wf5.isNull())
          wf6.setQbeString(ff5.getRawValue().toString());
      }
      else {
        if (!wf1.isNull())
          wf2.setQbeString(wf1.getValue().toString());
        if (!wf3.isNull())
          wf4.setQbeString(wf3.getValue().toString());
        if (!wf5.isNull())
          wf6.setQbeString(wf5.getValue().toString());
      }      
    }
    // Both grade lists are limited to grade kinds that paramVU lists for
    // Globals.temUstanova.sifOrgJed, the institution held in Globals, not the sifVU of the
    // diplStud row.
    if (lastChild.getName().equals(OCJENADIPLRAD_LISTA_NAME) || 
        lastChild.getName().equals(OCJENADIPLOBRANAUK_LISTA_NAME)) {
//postavi uvjet za ocjenu
      String uvjet = "EXISTS (SELECT * FROM paramVU";
      uvjet +=       "        WHERE paramVU.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted();
      uvjet +=       "          AND paramVU.oznVrstaOcjena = --table--.oznVrstaOcjena)";
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(uvjet);
    }
    
    // Prepares the study-completion child. The diplStud key goes into the child's user properties,
    // and the child is opened on the existing completion row or in insert mode.
    if (lastChild.getName().equals(ZAVRSETAKSTUDIJSTUD_NAME)) {
      WrapperField wf1 = diplStudForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = diplStudForm.getFormField("F.JMBAG").getWrapperField();
      WrapperField wf3 = diplStudForm.getFormField("F.paralelniStudij").getWrapperField();

      DiplStudWrapper diplStud = (DiplStudWrapper)diplStudForm.getWrapper();
      ClassicForm ZavrsetakStudijStudForm = lastChild.getForm(ZAVRSETAKSTUDIJSTUD_NAME);

      // The properties are written before the count query runs, so they stay set even when that
      // query fails and the branch returns.
      UserPropertyManager.setUserProperty(ZavrsetakStudijStudForm.getPropertyName("SIF_VU"), wf1.getInteger().toString()); 
      UserPropertyManager.setUserProperty(ZavrsetakStudijStudForm.getPropertyName("JMBAG"), wf2.getString()); 
      UserPropertyManager.setUserProperty(ZavrsetakStudijStudForm.getPropertyName("PARALELNI_STUDIJ"), wf3.getString());
      
      SmallintField imaZavrsetak = new SmallintField();
      try {
        // Counts zavrsetakStudijStud rows for the wrapper's JMBAG, sifVU and paralelniStudij; an
        // SQL error is shown and the child is left as opened.
        DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM zavrsetakStudijStud " +
            " WHERE JMBAG = " + diplStud.JMBAG.getQuotedFormatted() +
            " AND sifVU = " + diplStud.sifVU.getQuotedFormatted() +
            " AND paralelniStudij = " + diplStud.paralelniStudij.getQuotedFormatted(),
            new WrapperField[]{imaZavrsetak});
      } catch (SQLException e) {  
        MessageDialog.error(this, DbManager.interpret(e));
        return;
      }
      // The child is driven only when all three key fields are set; the extra condition itself
      // uses JMBAG and paralelniStudij.
      if (!wf1.isNull() && !wf2.isNull() && !wf3.isNull()) {
        String dodatniUvjet = " zavrsetakStudijStud.JMBAG = " + wf2.getQuotedFormatted() +
          " AND zavrsetakStudijStud.paralelniStudij = " + wf3.getQuotedFormatted();
        // With exactly one row the child runs a query limited to that student and study. With a
        // count of 0, or any value other than 1, it starts an insert.
        if (imaZavrsetak.getIntValue() == 1) {
          childForm.initQuery();
          childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
          childForm.confirmQuery();
        }
        else {
          childForm.initInsert();
        }
      }
    }
  }
  
// otvara izbor drugog studija studenta (osim stariStudij)
  public void odaberiNoviGlavniStudij(CharField stariStudij) {
    // The field object is kept by reference and read later by customizeOpening, only when the
    // NAME2 selection opens with the defence list focused last.
    stariParalelniStudij = stariStudij;
    openSelection(STUDSTUDIJVU_LISTA_MENU2);
  }
  
  /**
   * values[0] carries the child's name. Only the study list has extra rules here, and all other
   * children fall through to the base class.
   */
  public boolean canOpenLookup(Object[] values) {

    if (values[0].equals(STUDSTUDIJVU_LISTA_NAME)) {
      // Opening the study list is refused in UPIT with an information message.
      if (diplStudForm.getFsa().getState() == Fsa.UPIT) {
        MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!" );
        return false;
      } 
      else if (diplStudForm.getFsa().getState() == Fsa.UNOS && 
          diplStudForm.getFormField("F.datumDiplRok").getWrapperField().isNull()) {
        // In UNOS without F.datumDiplRok the list is refused, because the students are fetched for
        // the academic year the date falls in; customizeOpening relies on the date being present.
        MessageDialog.information(this, "Ovu opciju možete koristiti tek nakon što zadate datum roka. Da bi se studentu mogao zadati diplomski zadatak\n" 
                + "on mora biti upisan u akademskoj godini kojoj pripada rok pa se u tom kontekstu i dohvaćaju studenti.");
        return false; 
      }
    }
  	// Every other case, including this list in PODACI, is decided by the base class.
  	return super.canOpenLookup(values);
  }

  /**
   * Builds the print group and, outside ZAVODSKA, the tools group. GUI version 1 gets toolbar menu
   * buttons, and any other version gets side bar task panes with gaps between the links.
   */
  public void addCustomToolbarButtons() {
    // ZAVODSKA offers four prints: the task, the minutes, the committee notice and the question
    // minutes.
    if (dbModel.equals(ZAVODSKA)) {
      if (GUIApplicationContext.getGuiVersion() == 1) {
        addCustomToolbarMenuButton(new ToolbarMenuButton(PRINT_DIPL), new JComponent[]{
            new JMenuItem(PRINT_DIPL_ZADATAK),
            new JMenuItem(PRINT_ZAPISNIK),
            new JMenuItem(PRINT_OBAVIJEST),
            new JMenuItem(PRINT_ZAP_PITANJA),
          });
      }
      else {
        addCustomSideBarTaskPane(PRINT_DIPL, new JComponent[]{
          createLinkButtonForSideBar(PRINT_DIPL_ZADATAK),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_ZAPISNIK),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_OBAVIJEST),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_ZAP_PITANJA)
        });
      }
    }
    else {
      // Other models get those four plus the supplement, the two certificates, the diploma text
      // and the completion check, nine entries in all.
      if (GUIApplicationContext.getGuiVersion() == 1) {
        addCustomToolbarMenuButton(new ToolbarMenuButton(PRINT_DIPL), new JComponent[]{
            new JMenuItem(PRINT_DIPL_ZADATAK),
            new JMenuItem(PRINT_ZAPISNIK),
            new JMenuItem(PRINT_OBAVIJEST),
            new JMenuItem(PRINT_ZAP_PITANJA),
            new JMenuItem(PRINT_SVJEDODZBA),
            new JMenuItem(PRINT_POTVRDA),        
            new JMenuItem(PRINT_POTVRDASTECENINAZIV),
            new JMenuItem(PRINT_DIPLOMA),
            new JMenuItem(PRINT_PROVJERE),
          });
      }
      else {
        addCustomSideBarTaskPane(PRINT_DIPL, new JComponent[]{
          createLinkButtonForSideBar(PRINT_DIPL_ZADATAK),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_ZAPISNIK),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_OBAVIJEST),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_ZAP_PITANJA),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_SVJEDODZBA),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_POTVRDA),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_POTVRDASTECENINAZIV),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_DIPLOMA),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_PROVJERE)
        });
        // Only in this side bar branch are the "Aktivno polje" and "Pomoć" panes collapsed.
        setTaskPaneCollapsed("Aktivno polje", true);
        setTaskPaneCollapsed("Pomoć", true);
      }
    }

    if (!dbModel.equals(ZAVODSKA)) {
      if (GUIApplicationContext.getGuiVersion() == 1) {
        // In the toolbar menu a separator divides the completion action from the image export.
        addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI_DIPL), new JComponent[]{
            new JMenuItem(ZAVRSETAKSTUDIJSTUD_BUTTON),
            new JSeparator(),
            new JMenuItem(ALATI_DIPL_SLIKA)
          });
      }
      else {
        addCustomSideBarTaskPane(ALATI_DIPL, new JComponent[]{
            createLinkButtonForSideBar(ZAVRSETAKSTUDIJSTUD_BUTTON),
            createSideBarGap(),
            createLinkButtonForSideBar(ALATI_DIPL_SLIKA)
          });
      }
    }
  }

  /**
   * Dispatches by caption. The first chain handles prints and the second, separate chain handles
   * the tools, so each action string is tested against both.
   */
  public void executeCustomAction(String action) {
    if (action.equals(PRINT_DIPL_ZADATAK)) 
      printDiplomski(1);
    else if (action.equals(PRINT_ZAPISNIK)) 
      printDiplomski(2);
    else if (action.equals(PRINT_OBAVIJEST)) 
      printObavijest();
    else if (action.equals(PRINT_ZAP_PITANJA)) 
      printZapisnikPitanja();
    else if (action.equals(PRINT_SVJEDODZBA) ) 
      printSvjedodzba(true);
    else if (action.equals(PRINT_DIPLOMA) ) 
      printSvjedodzba(false);
    else if (action.equals(PRINT_PROVJERE)) {
      // A CustomException from the completion-check report only prints its stack trace, and no
      // message reaches the user.
      try {
        printProvjere();
      } catch (CustomException e) {
        e.printStackTrace();
      } 
    }
    else if (action.equals(PRINT_POTVRDA)) 
      printPotvrda(PRINT_POTVRDA);
    else if (action.equals(PRINT_POTVRDASTECENINAZIV)) 
      printPotvrda(PRINT_POTVRDASTECENINAZIV);
    if (action.equals(ALATI_DIPL_SLIKA))
        eksportSlika();
    else if (action.equals(ZAVRSETAKSTUDIJSTUD_BUTTON)) {
      // The completion frame's static model is set before the child opens, so it matches this
      // frame's dbModel.
      ZavrsetakStudijStudMDFrame.setDbModel(this.getDbModel());
      Object values[] = {ZAVRSETAKSTUDIJSTUD_NAME, ZAVRSETAKSTUDIJSTUD_TITLE, ZAVRSETAKSTUDIJSTUD_CLASS};
      openChild(values);    
    }
  }

// obavijest za clanove komisije: trenutno odabranog ili sve dohvacene
  private void printObavijest() {
    // Prints the committee notice from the member cursor; for each notice the member's spol is
    // read from vOsobaPub before the report row is written.
    DbCursor dbc = diplStudObranaPovListaForm.getDbCursor();    
    DiplStudObranaPovWrapper komisija = 
      (DiplStudObranaPovWrapper)diplStudObranaPovListaForm.getWrapper();
    DiplStudWrapper student = 
      (DiplStudWrapper)diplStudForm.getWrapper();
    DiplStudObranaWrapper rok =
      (DiplStudObranaWrapper)diplStudObranaListaForm.getWrapper();
      
    ObavijestKomisijaReport obavijestKomisijaReport = new ObavijestKomisijaReport();
    // The current member position is saved so the finally block can return the cursor to it.
    int tekuci = dbc.getCurrentPosition();
    try {
      CharField spol = new CharField();

      // With no current row (position below 1), a single notice is made from the wrapper's present
      // values. Otherwise the loop walks every fetched member row.
      if (tekuci < 1) {
        // The member's spol is fetched separately, while the student's spol comes from the
        // diplStud wrapper.
        DbStatement.executeSelectIntoAndRelease("SELECT spol FROM vOsobaPub WHERE oznOsoba = " +
            komisija.oznOsoba.getQuotedFormatted(),
            new WrapperField[]{spol});
        obavijestKomisijaReport.outputToReport(student.studStudijVU.studVU.stud.imeStud,
            student.studStudijVU.studVU.stud.prezStud, 
            student.studStudijVU.studVU.stud.spol,
            student.diplRok.smjer.nazSmjer,
            student.diplTemaPrijedlogSmjer.diplTema.naslovTema,
            rok.datumObrana,
            rok.satObranaOd,
            rok.dvorana.oznDvorana,
            rok.opisMjestoObrana,
            komisija.osobaUst.osoba.imeOsoba,
            komisija.osobaUst.osoba.prezOsoba,
            spol,
            komisija.funkcijaOsoba,
            student.diplRok.smjer.postojiDiplZavIspit);
      }
      else {
        // Rows are numbered from 1 up to getRowCount, matching fetchAbsolute.
        for (int i=1; i <= dbc.getRowCount(); i++) {
          dbc.fetchAbsolute(i);
          DbStatement.executeSelectIntoAndRelease("SELECT spol FROM vOsobaPub WHERE oznOsoba = " +
              komisija.oznOsoba.getQuotedFormatted(),
              new WrapperField[]{spol});
  
          obavijestKomisijaReport.outputToReport(student.studStudijVU.studVU.stud.imeStud,
              student.studStudijVU.studVU.stud.prezStud, 
              student.studStudijVU.studVU.stud.spol,
              student.diplRok.smjer.nazSmjer,
              student.diplTemaPrijedlogSmjer.diplTema.naslovTema,
              rok.datumObrana,
              rok.satObranaOd,
              rok.dvorana.oznDvorana,
              rok.opisMjestoObrana,
              komisija.osobaUst.osoba.imeOsoba,
              komisija.osobaUst.osoba.prezOsoba,
              spol,
              komisija.funkcijaOsoba,
              student.diplRok.smjer.postojiDiplZavIspit);
          dbc.fetchAbsolute(tekuci);
          komisija.fetchRest();
        }
      }      
      // The report is finished and previewed only when no SQL error occurred; an error shows its
      // interpreted message instead.
      obavijestKomisijaReport.finishReport();
      obavijestKomisijaReport.preview();
    } catch (SQLException e) {
      MessageDialog.error(this, DbManager.interpret(e));
    }
    finally {
      // Whatever happened, the cursor is moved back to the saved member row and fetchRest reloads
      // its data.
      setDefaultCursor();
      try {
        dbc.fetchAbsolute(tekuci);
        komisija.fetchRest();
      } catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      }
    }
  }

  // ispisi i alati dopusteni su samo nad dohvacenim zapisom odgovarajuce fokusirane forme
  protected boolean isActionPermittedByFrame(String action) {
    // Task, supplement, certificates, image export, diploma text, completion check and the
    // completion frame need diplStudForm focused in PODACI. Minutes, question minutes and the
    // notice need the defence list focused in PODACI, and anything else is left to the base class.
    if ((action.equals(PRINT_DIPL_ZADATAK) 
        || action.equals(PRINT_SVJEDODZBA) 
        || action.equals(PRINT_POTVRDA)
        || action.equals(PRINT_POTVRDASTECENINAZIV)
        || action.equals(ALATI_DIPL_SLIKA)
        || action.equals(PRINT_DIPLOMA)
        || action.equals(PRINT_PROVJERE)
        || action.equals(ZAVRSETAKSTUDIJSTUD_BUTTON)
        )
        && !(getLastFocusedForm() == diplStudForm && diplStudForm.getFsaState() == Fsa.PODACI))
      return false;
    else if ((action.equals(PRINT_ZAPISNIK) 
        || action.equals(PRINT_ZAP_PITANJA) 
        || action.equals(PRINT_OBAVIJEST)
        )
        && !(getLastFocusedForm() == diplStudObranaListaForm && diplStudObranaListaForm.getFsaState() == Fsa.PODACI))
      return false;
    else
      return super.isActionPermittedByFrame(action);
  }

// zapisnik o pitanjima clanova povjerenstva

  private void printZapisnikPitanja() {
    // Prints the question minutes of the selected defence for every committee member. It warns and
    // stops when no member is recorded or the topic title is blank after trimming.
    DiplStudWrapper diplStud = 
      (DiplStudWrapper)diplStudForm.getWrapper();
    DiplStudObranaPovWrapper diplStudObranaPov = 
      (DiplStudObranaPovWrapper)diplStudObranaPovListaForm.getWrapper();
    DbCursor dbc2 = diplStudObranaPovListaForm.getDbCursor();
    if (dbc2.getRowCount() == 0)
      setMessage("Komisija nije evidentirana!\n", Message.WARNING);
    else if (diplStud.diplTemaPrijedlogSmjer.diplTema.naslovTema.getString().trim().length() == 0)
      setMessage("Naslov teme nije evidentiran!\n", Message.WARNING);
    else {
      // dbcPitanje and the two fields are reused for every member, and each open binds the
      // question columns into rbrPitanje and tekstPitanje.
      DbCursor dbcPitanje = new DbCursor();
      SmallintField rbrPitanje = new SmallintField();
      CharField tekstPitanje = new CharField();
  
      SmallintField cntPitanje = new SmallintField();
      cntPitanje.setNull();
  
      DiplStudReport diplStudReport = new DiplStudReport();
      int tekuci = dbc2.getCurrentPosition();
      try {
  // provjeriti postoji li barem jedno pitanje na obrani
        String upit = "SELECT COUNT(*) FROM diplStudObranaPovPitanje " +
            " WHERE " +
              " sifVU = " + diplStudObranaPov.sifVU.getQuotedFormatted() +
            " AND sifSmjer = " + diplStudObranaPov.sifSmjer.getQuotedFormatted() +
            " AND jmbag = " + diplStudObranaPov.JMBAG.getQuotedFormatted() +
            " AND datumDiplRok = " + diplStudObranaPov.datumDiplRok.getQuotedFormatted() +             
            " AND rbrObrana = " + diplStudObranaPov.rbrObrana.getQuotedFormatted();
        DbStatement.executeSelectIntoAndRelease(
            upit,
            new WrapperField[]{cntPitanje});
        // When any question exists, each member's own questions are printed in rbrPitanje order; a
        // member with none contributes no rows.
        if (cntPitanje.getIntValue() > 0) {
          for (int i=1; i <= dbc2.getRowCount(); i++) {
            dbc2.fetchAbsolute(i);
            String upitPitanje = "SELECT rbrPitanje, tekstPitanje FROM diplStudObranaPovPitanje " +
                " WHERE " +
                  " sifVU = " + diplStudObranaPov.sifVU.getQuotedFormatted() +
                " AND sifSmjer = " + diplStudObranaPov.sifSmjer.getQuotedFormatted() +
                " AND jmbag = " + diplStudObranaPov.JMBAG.getQuotedFormatted() +
                " AND datumDiplRok = " + diplStudObranaPov.datumDiplRok.getQuotedFormatted() +             
                " AND rbrObrana = " + diplStudObranaPov.rbrObrana.getQuotedFormatted() +
                " AND oznOsoba = " + diplStudObranaPov.oznOsoba.getQuotedFormatted() +
                " ORDER BY rbrPitanje";
  // pitanja trenutnog clana povjerenstva
            dbcPitanje.openAndRelease(
              upitPitanje,
              new WrapperField[]{rbrPitanje, tekstPitanje});
            for (int j=1; j<=dbcPitanje.getRowCount(); j++) {
              dbcPitanje.fetchAbsolute(j);

              // A null question text is replaced by a single space before the row is written.
              if (tekstPitanje.isNull())
                tekstPitanje.setValue(" ");
              // The diplStud and member fields are the same on every row of one member; only
              // rbrPitanje and tekstPitanje change.
              diplStudReport.outputToReport(diplStud.studStudijVU.studVU.stud.imeStud,
                  diplStud.studStudijVU.studVU.stud.prezStud, 
                  diplStud.JMBAG,                  
                   diplStud.studStudijVU.studVU.stud.spol,

                  diplStud.osobaUst.osoba.imeOsoba,
                  diplStud.osobaUst.osoba.prezOsoba,
                  diplStud.osobaUst2.osoba.imeOsoba,
                  diplStud.osobaUst2.osoba.prezOsoba,
                  diplStud.ulogaOsoba2,
                  diplStud.diplRok.smjer.tipSmjer.nazTipSmjer,
                  diplStud.diplRok.smjer.nazSmjer,
                  diplStud.diplTemaPrijedlogSmjer.diplTema.naslovTema,
                  diplStudObranaPov.datumDiplRok,
                  diplStudObranaPov.diplStudObrana.datumObrana, 
                  diplStudObranaPov.oznOsoba,
                  diplStudObranaPov.osobaUst.osoba.imeOsoba,
                  diplStudObranaPov.osobaUst.osoba.prezOsoba,                  
                  rbrPitanje, 
                  tekstPitanje,
                  diplStud.diplRok.smjer.postojiDiplZavIspit);
            }
          }
        }
        else {
  // bez evidentiranih pitanja ispisuju se tri prazna pitanja po clanu
          tekstPitanje.setValue(" ");
          // Example: two members and no recorded questions give six rows, numbered 1, 2, 3 for
          // each member, all with a blank text.
          for (int i=1; i <= dbc2.getRowCount(); i++) {
              dbc2.fetchAbsolute(i);
              for (int j=1; j <= 3; j++) {
                rbrPitanje.setValue(j);
                diplStudReport.outputToReport(diplStud.studStudijVU.studVU.stud.imeStud,
                    diplStud.studStudijVU.studVU.stud.prezStud, 
                    diplStud.JMBAG,
                     diplStud.studStudijVU.studVU.stud.spol,
                    diplStud.osobaUst.osoba.imeOsoba,
                    diplStud.osobaUst.osoba.prezOsoba,
                    diplStud.osobaUst2.osoba.imeOsoba,
                    diplStud.osobaUst2.osoba.prezOsoba,
                    diplStud.ulogaOsoba2,
                    diplStud.diplRok.smjer.tipSmjer.nazTipSmjer,
                    diplStud.diplRok.smjer.nazSmjer,
                    diplStud.diplTemaPrijedlogSmjer.diplTema.naslovTema,
                    diplStudObranaPov.datumDiplRok,
                    diplStudObranaPov.diplStudObrana.datumObrana, 
                    diplStudObranaPov.oznOsoba,
                    diplStudObranaPov.osobaUst.osoba.imeOsoba,
                    diplStudObranaPov.osobaUst.osoba.prezOsoba,                  
                    rbrPitanje, 
                    tekstPitanje,
                    diplStud.diplRok.smjer.postojiDiplZavIspit);
              }
          }
        }        
        // The report is finished and previewed only when no SQL error occurred.
        diplStudReport.finishReport();
        diplStudReport.preview();
      }
      catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      }
      finally {
        // The member cursor returns to the saved position and fetchRest reloads that member, also
        // after an error.
        try {
          dbc2.fetchAbsolute(tekuci);
          diplStudObranaPov.fetchRest();
        } catch (SQLException e) {
          MessageDialog.error(this, DbManager.interpret(e));
        }
      }
    }
  }

  /**
   * Prints the task when tip is 1 and the defence minutes when tip is 2. A dialog first asks
   * whether only the shown record or all fetched records go into the document.
   */
  private void printDiplomski(int tip) {
  	SviIliJedanDialog sviIliJedan;
  	// The minutes dialog appends "bez ukupne ocjene obrane" to the all-records caption; both use
  	// dialog tip 0, which has no date field.
  	if (tip == 1)
    	sviIliJedan = new SviIliJedanDialog(this, "Ispis zapisa", "", 0);
  	else
  		sviIliJedan = new SviIliJedanDialog(this, "Ispis zapisa", "bez ukupne ocjene obrane", 0);

    sviIliJedan.show();
    
    // Cancelling ends the print before any update or file is made.
    if (sviIliJedan.isCanceled()) {
      sviIliJedan.dispose();
      return;
    }
    if (tip == 1) {

      // getLang(12) offers the languages linked to sifVrDokum 12, the number createFoXml uses for
      // tip 1. A null result from cancel, an error or an empty list ends the print.
      String odabraniJezik = getLang(12);
      if (odabraniJezik == null)
        return;
        
      // datumDiplZadatak is set to TODAY for the shown record only, and only when
      // razlogPrestanakPrava is null. The update is committed before the PDF is made, so it stays
      // even if later steps fail.
      if (( (DiplStudWrapper)diplStudForm.getWrapper()).studStudijVU.razlogPrestanakPrava.isNull()) {
        try {
          beginWork();
          DbStatement.executeUpdateAndRelease("UPDATE uDiplStud "+
              "SET " +
                  "datumDiplZadatak = TODAY " +
              " WHERE JMBAG = " + diplStudForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
              " AND sifVU = " + diplStudForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
              " AND sifSmjer = " + diplStudForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted() +
              " AND datumDiplRok = " + diplStudForm.getFormField("F.datumDiplRok").getWrapperField().getQuotedFormatted());
          commitWork();
        } catch (SQLException e) {
          // On failure the transaction is rolled back, each error is shown, and the print stops.
          try {
            rollbackWork();
          } catch (SQLException e1) {
            setMessage(e1);
          }
          setMessage(e);
          return;          
        }        
      }
      
      File pdfTempFile = null;
      String pdfTempFileName = null;
     
      try {     
        // A new temp file is made per print and marked for deletion when the JVM exits.
        pdfTempFile = File.createTempFile("diplomskiZadatak", ".pdf");
        pdfTempFileName = pdfTempFile.getAbsolutePath();
        pdfTempFile.deleteOnExit();
      } catch (java.io.IOException io) {
        MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
        return;
      }
      setWaitCursor();
      try {
        // DiplomskiZadatak holds its language in static state, so the language is switched only
        // when it differs, and the finally block resets it for any choice other than "hr".
        if (!odabraniJezik.equals(DiplomskiZadatak.jezik))
          DiplomskiZadatak.setLang(odabraniJezik);
        // getTrenutni picks between the shown record and every record in the form cursor.
        Document doc = DiplomskiZadatak.createZadatak((DiplStudWrapper)diplStudForm.getWrapper(), diplStudForm.getDbCursor(), sviIliJedan.getTrenutni());      
        // A null document ends the print without a message.
        if (doc != null) {
          Document foDoc = createFoXml(doc, 1, odabraniJezik, null);
          createPDF(foDoc, pdfTempFileName);
          OSCall.startBrowser(pdfTempFileName);
        }
      }
      catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      } catch (Exception e) {
         MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: " + "\n\n" + e.getMessage());
      }
      finally {
        if (!odabraniJezik.equals("hr"))
          DiplomskiZadatak.resetLang();
        setDefaultCursor();
      }
    }
    else if (tip == 2) {
      // polje receives the generated documents: index 0 is used when ret is 1 and index 1 when ret
      // is -1.
      Document[] polje = new Document[2];
      File pdfTempFile = null;
      String pdfTempFileName = null;

      try {
        // The defence fields F.brZapisnik, F.datumObrana and F.rbrObrana come from the defence
        // list's current row, and dbModel is passed along.
        int ret = ZapisnikODiplomskom.createZapisnik((DiplStudWrapper)diplStudForm.getWrapper(), diplStudForm.getDbCursor(), sviIliJedan.getTrenutni(), polje,
            (CharField)diplStudObranaListaForm.getFormField("F.brZapisnik").getWrapperField(), (DateField)diplStudObranaListaForm.getFormField("F.datumObrana").getWrapperField(), (SmallintField)diplStudObranaListaForm.getFormField("F.rbrObrana").getWrapperField(),dbModel );      
        // ret 1 renders polje[0] through the tip 2 stylesheet into a PDF; a null polje[0] opens
        // nothing.
        if (ret == 1) {
          try {     
            pdfTempFile = File.createTempFile("diplomskiZapisnik", ".pdf");
            pdfTempFileName = pdfTempFile.getAbsolutePath();
            pdfTempFile.deleteOnExit();
          } catch (java.io.IOException io) {
            MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
            return;
          }
          setWaitCursor();
          if (polje[0] != null) {
            Document foDoc = createFoXml(polje[0], 2);  
            createPDF(foDoc, pdfTempFileName);
            OSCall.startBrowser(pdfTempFileName);
          }
        }
        else if (ret == -1) {
          setWaitCursor();
          if (polje[1] != null) {
            // An error document is turned into HTML with greska.xsl under a fixed temp name, so
            // each error view overwrites the previous one.
            String htmlFile = PropertyManager.getTempPath("greska.html");
            XML2HTMLConverter.transform(polje[1], ResourceManager.getDefaultXSLTStream("diplomski/greska.xsl"), htmlFile);
            OSCall.startBrowser(htmlFile);
          }
        }
        else {
          // Any other ret shows that nothing could be printed.
          MessageDialog.information(this, "Nema zapisa koji se mogu ispisati.");
        }
      }
      catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      } catch (Exception e) {
        MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: " + "\n\n" + e.getMessage());
      }
      finally {
      setDefaultCursor();
      }
    }
  }

  /**
   * Prints the supplement when svjedodzba is true and the diploma text when it is false. Both
   * depend on the document layout returned for the student's first study record.
   */
  private void printSvjedodzba(boolean svjedodzba) {
    DbCursor dbc = diplStudForm.getDbCursor();
    DiplStudWrapper diplStud = (DiplStudWrapper)diplStudForm.getWrapper();
    razStudijMap = new HashMap();
    SmallintField pocIzgledDokumenata = new SmallintField();
    SmallintField pocRazinaStudij = new SmallintField();

    try {
      // getPodZavStudStudijVU returns the layout (izgledDokumenata) and the study level for the
      // current record; sifVU is passed unquoted. An error stops the print.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getPodZavStudStudijVU(" +
                 diplStud.JMBAG.getQuotedFormatted() + ", " +
                 diplStud.sifVU.getFormatted() + ", " +
                 diplStud.paralelniStudij.getQuotedFormatted() + ")",
                 new WrapperField[]{pocIzgledDokumenata, pocRazinaStudij});
    } catch (SQLException e) {  
      MessageDialog.error(this, DbManager.interpret(e));
      return;
    }
    // The supplement always continues. The diploma text continues only when the first layout is
    // "1", and otherwise the final else branch names the study level in a message.
    if (pocIzgledDokumenata.getString().equals("1") || svjedodzba) {
    // tekst za diplomu moguce je dobiti samo za izgled dokumenata 1, inace se ispisuje upozorenje
      SviIliJedanDialog sviIliJedan;
      if (svjedodzba) {
  // odabrana je opcija ispis svjedodzbe  
        razStudijMap.put(diplStud.diplRok.smjer.razStudij.sifRazStudij.getFormatted(), pocIzgledDokumenata.getFormatted());
        // Example: a supplement with layout 2 gets the tip 1 dialog with prolaz fixed to "sve".
        // Layout 1 gets the tip 2 dialog, where the user picks the prolaz, starting from
        // "prviProlaz".
        if (pocIzgledDokumenata.getIntValue() != 1) {
          sviIliJedan = new SviIliJedanDialog(this, "Ispis Dopunske isprave o studiju", "", 1);
          sviIliJedan.setProlaz("sve");
        }
        else {
          sviIliJedan = new SviIliJedanDialog(this, "Ispis Dopunske isprave o studiju", "", 2);
        }
      }
      else {
          // The diploma text uses the tip 3 dialog, with a language choice, local XML saving and
          // an issue date.
          sviIliJedan = new SviIliJedanDialog(this, "Ispis diplome", "", 3);
      }        
      sviIliJedan.setVisible(true);
      if (sviIliJedan.isCanceled()) {
        sviIliJedan.dispose();
        return;
      }
      // The issue date starts null.
      DateField datIzdavanjaDokum = new DateField();
      datIzdavanjaDokum.setNull();
      try {
        // An empty text leaves the date null. Text that setString cannot convert shows an error
        // and stops before any document is made.
        if (sviIliJedan.getDatumIzdavanja().length()>0) 
            datIzdavanjaDokum.setString(sviIliJedan.getDatumIzdavanja());
      } catch(ConversionException ce){
        datIzdavanjaDokum.setNull();
        MessageDialog.error(this, "Pogrešan format datuma izdavanja.");
        return;
      }
      CharField oznJezik = new CharField();
      // The supplement uses getDefaultJezik, while the diploma uses the language picked in the
      // dialog, mapped from nazJezik to oznJezik. A null result ends the print without a message;
      // a query error is reported.
      if (svjedodzba) { 
 // ispis svjedodzbe
        try {
          DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getDefaultJezik()", 
              new WrapperField[]{oznJezik});
          if (oznJezik.isNull())
            return;
        } 
        catch (SQLException e) {  
          MessageDialog.error(this, DbManager.interpret(e));
          return;
        }
      }
      else {		// diploma
        // The diploma always prints both passes.
        sviIliJedan.setProlaz("sve");
        String nazJezik = sviIliJedan.getJezik();
        if (nazJezik == null) {
          sviIliJedan.dispose();
          return;
        }
        try {
          // A language name with no jezik row leaves oznJezik null, and the print stops without a
          // message.
          DbStatement.executeSelectIntoAndRelease("SELECT oznJezik FROM jezik WHERE nazJezik = '" + nazJezik + "'", 
              new WrapperField[]{oznJezik});
          if (oznJezik.isNull())
            return;
        } 
        catch (SQLException e) {  
          MessageDialog.error(this, DbManager.interpret(e));
          return;
        }
      }
      try {
        // For all-records printing every fetched row's level must give the same layout as the
        // first record. Mixed layouts stop the print with a message matching the document type.
        if (!sviIliJedan.getTrenutni()) {
          int tekuci = dbc.getCurrentPosition();
          SmallintField izgledDokumenata = new SmallintField();
          for (int i=1; i <= dbc.getRowCount(); i++) {
            dbc.fetchAbsolute(i);
            diplStud.fetchRest();
            // Levels already in razStudijMap are not queried again. For a new one
            // getIzgledDokumenata is called, its layout compared with the first record's, and the
            // pair stored.
            String sIzgledDokumenata = (String)razStudijMap.get(diplStud.diplRok.smjer.sifRazStudij.getFormatted());
            if (sIzgledDokumenata == null || sIzgledDokumenata.equals("")) {
              DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getIzgledDokumenata(" + diplStud.diplRok.smjer.razStudij.sifRazStudij.getFormatted() + ")", 
                  new WrapperField[]{izgledDokumenata});
              // Example: a first record with layout 1 and a later row whose level gives 2 stops
              // the print after the saved row is fetched back and reloaded.
              if (!pocIzgledDokumenata.getString().equals(izgledDokumenata.getString())) {
                dbc.fetchAbsolute(tekuci);
                diplStud.fetchRest();
                if (svjedodzba) 
                  MessageDialog.information(this, 
                      "Nije moguće odjednom ispisivati Dopunske isprave o studiju za el. strukture studija na kojima se \n" 
                      + "ispisuju dokumenti različitih tipova.\nDohvatite studente na elementima strukture studija na kojima se ispisuju dokumenti istog tipa.");
                else
                  MessageDialog.information(this, 
                      "Nije moguće odjednom ispisivati Tekstove za diplomu za elemente strukture studija na kojima se \n" 
                      + "ispisuju dokumenti različitih tipova.\nDohvatite studente na elementima strukture studija na kojima se ispisuju dokumenti istog tipa.");
                return;
              }
              razStudijMap.put(diplStud.diplRok.smjer.razStudij.sifRazStudij.getFormatted(), izgledDokumenata.getFormatted());
            }
          }
          // After a clean check the cursor returns to the row that was shown before it.
          dbc.fetchAbsolute(tekuci);
          diplStud.fetchRest();
        }
      }
      catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
        return;
      }

      Document[] polje = new Document[2];
      File pdfTempFile = null;
      String pdfTempFileName = null;

      try {
        DiplomskiSvjedodzbaDipl diplomskiSvjedodzbaDipl = new DiplomskiSvjedodzbaDipl();
        // The defence fields come from the defence list's current row and the overall grade from
        // diplStudForm. The prolaz, language code and issue date travel with the call.
        int ret = diplomskiSvjedodzbaDipl.createZapisnik((DiplStudWrapper)diplStudForm.getWrapper(), diplStudForm.getDbCursor(), sviIliJedan.getTrenutni(), polje,
            (DateField)diplStudObranaListaForm.getFormField("F.datumObrana").getWrapperField(), (SmallintField)diplStudObranaListaForm.getFormField("F.rbrObrana").getWrapperField(),
            (CharField)diplStudObranaListaForm.getFormField("F.brZapisnik").getWrapperField(), (SmallintField)diplStudObranaListaForm.getFormField("F.sifOcjenaDiplObranaUk").getWrapperField(),
            (DecimalField)diplStudForm.getFormField("F.ukOcjenaStudij").getWrapperField(), svjedodzba, sviIliJedan.getProlaz(), oznJezik, datIzdavanjaDokum);

        // ret 1 means a printable document in polje[0]; -1 an error document in polje[1]; 0 no
        // printable records; any other value gets a separate message.
        if (ret == 1) {
          try {     
            // The temp file prefix follows the document type, and each file is deleted when the
            // JVM exits.
            if (svjedodzba)
              pdfTempFile = File.createTempFile("diplomskiSvjedodzba", ".pdf");
            else
              pdfTempFile = File.createTempFile("diploma", ".pdf");
            pdfTempFileName = pdfTempFile.getAbsolutePath();
            pdfTempFile.deleteOnExit();
          } catch (java.io.IOException io) {
            MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
            return;
          }
          setWaitCursor();
          if (DevApplication.isDevApp() && svjedodzba) {
          }
          // For the diploma, with local saving ticked, polje[0] is also written as Diploma.xml in
          // the chosen directory, joined with the platform file separator.
          if (!svjedodzba && sviIliJedan.getSaveXML()) {
            String path = sviIliJedan.getSaveXMLPath();
            hr.fer.zpm.xml.XMLServices.pomocniIspis(polje[0], 
                path + System.getProperty("file.separator") + "Diploma.xml");
          }  
          if (polje[0] != null) {
            if (svjedodzba) {
              // The supplement uses stylesheet tip 3 with the chosen prolaz, and the diploma uses
              // tip 5 with the selected language code.
              Document foDoc = createFoXml(polje[0], 3, null, sviIliJedan.getProlaz());  
              createPDF(foDoc, pdfTempFileName);
              OSCall.startBrowser(pdfTempFileName);
            }
            else {
              Document foDoc = createFoXml(polje[0], 5, oznJezik.getFormatted(), null);  
              createPDF(foDoc, pdfTempFileName);
              OSCall.startBrowser(pdfTempFileName);
            }
          }
        } 
        else if (ret == -1) {
          setWaitCursor();
          if (polje[1] != null) {
            // The error stylesheet receives a "dokument" parameter of "svjedodzba" or "diploma" so
            // one HTML view serves both.
            Hashtable tipGreske = new Hashtable();
            if (svjedodzba)
              tipGreske.put("dokument", "svjedodzba");
            else
              tipGreske.put("dokument", "diploma");             
            String htmlFile = PropertyManager.getTempPath("greskaSvjedodzba.html");
            XML2HTMLConverter.transform(polje[1], ResourceManager.getDefaultXSLTStream("diplomski/greskaSvjedodzba.xsl"), htmlFile, tipGreske);
            OSCall.startBrowser(htmlFile);
          }
        }
        else if (ret == 0) {
          MessageDialog.information(this, "Nema zapisa koji se mogu ispisati.");
        }
        else {
          MessageDialog.information(this, "Do ove pogreske ne bi smjelo doci.");
        }
      }
      catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      } catch (Exception e) {
         MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Pogreška prilikom kreiranja XMLa. Tekst pogreške: " + "\n\n" + e.getMessage());
      }
      finally {
        setDefaultCursor();
      }
    }
    else {
      // Reached only for the diploma text when the first layout is not "1". The study level name
      // is looked up and shown in the message.
      try {
        CharField nazRazStudij = new CharField();
        DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getNazRazStudij(" + 
            pocRazinaStudij.getFormatted() + ")", 
            new WrapperField[]{nazRazStudij});
        MessageDialog.information(this, "Pomoću ove opcije nije moguće dobiti traženi dokument (Tekst za diplomu) za "
            + nazRazStudij.getString().trim() + " studij!\nPodatke potrebne za ispis svjedodžbe/diplome moguće je spremiti u XML datoteku izborom odgovarajuće opcije.");
      }
      catch (SQLException e) {
        MessageDialog.error(this, DbManager.interpret(e));
      }
    }
  }
  
  /**
   * Prints one of two certificates, chosen by the caption passed in. The study-level certificate
   * first requires layout "1" for the element's level.
   */
  private void printPotvrda(String tip) 
  {
    if (tip.equals(PRINT_POTVRDA))
    {
      DiplStudWrapper diplStud = (DiplStudWrapper)diplStudForm.getWrapper();
      SmallintField izgledDokumenata = new SmallintField();
      try {
        DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getIzgledDokumenata(" +
            diplStud.diplRok.smjer.razStudij.sifRazStudij.getFormatted() + ")",
            new WrapperField[] {
              izgledDokumenata
            });
      }
      catch(SQLException sqlexception) {
        MessageDialog.error(this, DbManager.interpret(sqlexception));
        return;
      }
      // Example: with nazVrStudij N and ispisRazStudij "D", the message reads "Potvrda se ne
      // izdaje za N <nazRazStudij> studij!". Without "D" the level name is left out.
      if(!izgledDokumenata.getString().equals("1"))
      {
        String poruka = "Potvrda se ne izdaje za " + diplStud.diplRok.smjer.razStudij.vrStudij.nazVrStudij.getString().trim();
        if(diplStud.diplRok.smjer.razStudij.ispisRazStudij.getString().equals("D"))
          poruka = poruka + " " + diplStud.diplRok.smjer.razStudij.nazRazStudij.getString();
        poruka = poruka + " studij!";
        MessageDialog.information(this, poruka);
        return;
      }
    }
    // These CharFields are filled by the dialog's ok() and then read as the klasa and urBroj
    // texts.
    CharField klasa = new CharField();
    CharField urBroj = new CharField();	
    
    // Dialog tip 1 has no language panel. Only klasa and urBroj are asked for, and both rows
    // appear because both fields are non-null.
    SveIliJednaPotvrdaDialog sviIliJedan = new SveIliJednaPotvrdaDialog(this, "Ispis potvrde", "", klasa, urBroj, 1);
    
    sviIliJedan.setVisible(true);
    // Cancelling ends the print before anything is generated.
    if(sviIliJedan.isCanceled())
    {
      sviIliJedan.dispose();
      return;
    }
    Document polje[] = new Document[2];
    File pdfTempFile = null;
    String pdfTempFileName = null;
    try
    {
      String sTipPotvrde; 
      // "sprema" marks the study-level certificate and "naziv" the title certificate.
      if (tip.equals(PRINT_POTVRDA))
      	sTipPotvrde = "sprema";
      else
      	sTipPotvrde = "naziv";
      
      // Unlike the other prints, no current-or-all choice is passed; the whole form cursor and the
      // overall grade field are handed over.
      int ret = DiplomskiPotvrda.createZapisnik((DiplStudWrapper)diplStudForm.getWrapper(), diplStudForm.getDbCursor(), polje, (DecimalField)diplStudForm.getFormField("F.ukOcjenaStudij").getWrapperField(), klasa.getString(), urBroj.getString(), sTipPotvrde);

      if(ret == 1)
      {
        try
        {
          pdfTempFile = File.createTempFile("diplomskiPotvrda", ".pdf");
          pdfTempFileName = pdfTempFile.getAbsolutePath();
          pdfTempFile.deleteOnExit();
        }
        catch(IOException io)
        {
          MessageDialog.error(this, "Za vrijeme otvaranja pdf dokumenta dogodila se nepredviđena pogreška: \n" + io.getMessage());
          return;
        }
        setWaitCursor();
        if(polje[0] != null)
        {
          Document foDoc;
          // Tip 4 and tip 6 both resolve in createFoXml to sifVrDokum 18 in Croatian; they differ
          // only in the tip value passed.
          if (tip.equals(PRINT_POTVRDA))
	        foDoc = createFoXml(polje[0], 4);
	      else
          	foDoc = createFoXml(polje[0], 6);
          createPDF(foDoc, pdfTempFileName);
          OSCall.startBrowser(pdfTempFileName);
        }
      } 
      else if(ret == -1)
      {
        setWaitCursor();
        // The HTML error view gets "dokument" set to "diplomiranje".
        Hashtable tipGreske = new Hashtable();
        tipGreske.put("dokument", "diplomiranje");	
        if(polje[1] != null)
        {
          String htmlFile = PropertyManager.getTempPath("greskaPotvrda.html");
          XML2HTMLConverter.transform(polje[1], ResourceManager.getDefaultXSLTStream("diplomski/greskaPotvrda.xsl"), htmlFile, tipGreske);
          OSCall.startBrowser(htmlFile);
        }
      }
      else if(ret == 0)
        MessageDialog.information(this, "Nema zapisa koji se mogu ispisati.");
      else
        MessageDialog.information(this, "Do ove pogreske ne bi smjelo doci.");	
    }
    catch(SQLException e)
    {
      MessageDialog.error(this, DbManager.interpret(e));
    }
    catch(Exception e)
    {
      MessageDialog.error(GUIApplicationContext.getDefaultFrame(), (new StringBuilder()).append("Pogreška prilikom kreiranja XMLa. Tekst pogreške: ").append("\n\n").append(e.getMessage()).toString());
    }
    finally
    {
      setDefaultCursor();
    }
  }
  /**
   * Builds the completion-check report for every fetched diplStud row inside a LongJobThread run
   * by a LongJobDialog. A stop request ends the loop after the current student.
   */
  private void printProvjere() throws CustomException
  {
  
	LongJobThread job = new LongJobThread() {
	 public void run() { 
	   try {
		   WrapperField[] wfSmjer = new WrapperField[1];
		   wfSmjer[0] = new SmallintField();
		   CharField pOpis = new CharField();
		   CharField pMsg = new CharField();
		   CharField pZabrana = new CharField();
		   DecimalField pSaldoNaDan = new DecimalField();
		   
		   IntegerField pNadGrupaZadovoljeno = new IntegerField();

		   CharField                 pAkGodina  = new CharField();
		   SmallintField     pRbrElUstNastUpis  = new SmallintField();
		   IntegerField                pSifPred = new IntegerField();
		   CharField                    pNazPred = new CharField();
		   CharField                      pStatus = new CharField();
		   DecimalField                  pECTSBod = new DecimalField();
		   DateField                   pDatumIspit = new DateField();
		   CharField                       pOcjena = new CharField();

		   IntegerField                pSifIzbGrupa = new IntegerField();
		   CharField                    pNazIzbGrupa = new CharField();
		   CharField                  pOpisVrPravilo = new CharField();
		   SmallintField			         pMinIznos = new SmallintField();
		   SmallintField                 pMaxIznos = new SmallintField();
		   DecimalField           pZadovoljenoIznos = new DecimalField();
		   CharField                 	  pZadovoljeno = new CharField();
			   
		   // The same field objects appear in several arrays, so each cursor fetch overwrites
		   // values the others share. Rows are written right after each fetch, and the fields are
		   // cleared at the end of each student.
		   WrapperField[] fields = {pAkGodina, pRbrElUstNastUpis, pSifPred, pNazPred, pECTSBod, 
				   pDatumIspit, pOcjena, pStatus };

		   WrapperField[] fieldsIzbGrupa = {pAkGodina, pRbrElUstNastUpis, pSifIzbGrupa, pNazIzbGrupa,
		            pOpisVrPravilo, pMinIznos, pMaxIznos, pZadovoljenoIznos,
		            pZadovoljeno};
	
		   WrapperField[] fieldsIzbGrupaPred = {pSifPred, pNazPred, 
				   pECTSBod, pDatumIspit, pOcjena, pStatus};

		   WrapperField[] fieldsOstaliPred = {pSifPred, pRbrElUstNastUpis, 
				   pNazPred, pStatus};
		
           // The wait cursor is set from inside the job, and every exit path below sets the
           // default cursor again.
           setWaitCursor();
		   KontrolaZavrsetkaStudijaReport report = new KontrolaZavrsetkaStudijaReport();
		   DiplStudWrapper diplStud = (DiplStudWrapper)diplStudForm.getWrapper();
// ispisi opcih podataka
           dialog.resetProgress();
		   try {
			   DbCursor provjeraCursor = new DbCursor();
			   // The new DbCursor is replaced at once by the form's own cursor, so the loop walks
			   // the form and leaves it on the last row it fetched.
			   provjeraCursor=diplStudForm.getDbCursor();
			   for(int it=1; it<=provjeraCursor.getRowCount(); it++) {
			       provjeraCursor.fetchAbsolute(it);
			       // fetchRest is called after each fetch before the nested wrapper fields are
			       // read, as elsewhere in this frame.
			       diplStud.fetchRest();
			       
			       report.outputOpciPodaciToReport(diplStud.JMBAG, 
					  		diplStud.studStudijVU.studVU.stud.imeStud,
					  		diplStud.studStudijVU.studVU.stud.prezStud, 
					  		diplStud.sifSmjer, 
					  		diplStud.diplRok.smjer.nazSmjer);

	      	   DbCursor obvPredCursor = new DbCursor(); 
	      	   DbCursor izbGrupaCursor = new DbCursor(); 
	      	   DbCursor izbGrupaPredCursor = new DbCursor();
	      	   DbCursor ostaliPredCursor = new DbCursor(); 
	      	   DbCursor zabranaCursor = new DbCursor();

	      	   String zabraneUpit = new String();	
	      	   // fillPodaciMozeZavrsetakStudij runs through executeUpdateAndRelease for this
	      	   // student before the selects that follow.
	      	   zabraneUpit = "EXECUTE PROCEDURE fillPodaciMozeZavrsetakStudij (" + diplStud.sifVU.getQuotedFormatted() + ", " + diplStud.paralelniStudij.getQuotedFormatted() + ", " + diplStud.JMBAG.getQuotedFormatted() + ")";

			   try {
					  	DbStatement.executeUpdateAndRelease(zabraneUpit);
		
						String upit=new String();
						upit ="EXECUTE PROCEDURE getPodaciZadovoljioObv ("
						+ diplStud.sifVU.getQuotedFormatted() + ", "
						+ diplStud.paralelniStudij.getQuotedFormatted() + ", " 
						+ diplStud.JMBAG.getQuotedFormatted() + ", "
						+ diplStud.sifSmjer.getQuotedFormatted() + ")";
						// Each open binds the procedure's columns into the fields array, in order.
						obvPredCursor.openAndRelease(upit, fields);
		   	
					for (int j=1; j<=obvPredCursor.getRowCount(); j++) {
						obvPredCursor.fetchAbsolute(j);
						// Rows from getPodaciZadovoljioObv are reported only when their trimmed
						// status is neither "obavljen" nor "obavljen-drugi pred.".
						if ((!pStatus.getFormatted().trim().equals("obavljen")) 
							&& (!pStatus.getFormatted().trim().equals("obavljen-drugi pred."))) {
								report.outputDataToReport(pSifPred,
						        	    	pRbrElUstNastUpis,
							    			pNazPred,
								    		pStatus);
						} 
					}
				
//provjeri zadovoljene izborne grupe
     				upit ="EXECUTE PROCEDURE getPodaciZadovoljioIzb ("
					+ diplStud.sifVU.getQuotedFormatted() + ", "
					+ diplStud.paralelniStudij.getQuotedFormatted() + ", " 
					+ diplStud.JMBAG.getQuotedFormatted() + ", "
					+ diplStud.sifSmjer.getQuotedFormatted() + ")";
     				// Rows of getPodaciZadovoljioIzb fill the group fields, including pZadovoljeno
     				// and pSifIzbGrupa.
     				izbGrupaCursor.openAndRelease(upit, fieldsIzbGrupa);

     				for (int k=1; k<=izbGrupaCursor.getRowCount(); k++) {
     					izbGrupaCursor.fetchAbsolute(k);
     					// A group not marked "Da" is reported only when no parent group joined
     					// through sifnadizbgrupa in izbPravNPSmjerTMP is marked "Da".
     					// pNadGrupaZadovoljeno is nulled before each select, and the group is
     					// reported when it is still null afterwards.
     					if (!pZadovoljeno.getFormatted().trim().equals("Da")) {
      						pNadGrupaZadovoljeno.setNull();
	
     					    upit = "SELECT DISTINCT ngrupa.sifizbgrupa"
     					           + " FROM izbPravNPSmjerTMP pgrupa, izbPravNPSmjerTMP ngrupa"
     					           + " WHERE pgrupa.sifnadizbgrupa = ngrupa.sifizbgrupa"
     					           + " AND ngrupa.zadovoljeno = 'Da'"
     					           + "\tAND pgrupa.sifIzbGrupa = " 
     					           + pSifIzbGrupa.getQuotedFormatted();
			      			    DbStatement.executeSelectIntoAndRelease(upit,
							    new WrapperField[] { pNadGrupaZadovoljeno});
			      			    if (pNadGrupaZadovoljeno.isNull()) {
			      			     report.outputDataToReport(pSifIzbGrupa,
									    pRbrElUstNastUpis,
									    pNazIzbGrupa,
									    pZadovoljeno);
  			      			    } 
						} 
     				}
     				
     				// The arguments take pSifIzbGrupa and pRbrElUstNastUpis as left by the last
     				// row fetched from the group cursor.
     				upit = "EXECUTE PROCEDURE getUpPredZaPraviloIzbGrupa ("
					+ diplStud.sifVU.getQuotedFormatted() + ", "
					+ diplStud.paralelniStudij.getQuotedFormatted() + ", " 
					+ diplStud.JMBAG.getQuotedFormatted() + ", "
					+ diplStud.sifSmjer.getQuotedFormatted() + ", "
					+ pSifIzbGrupa.getString() + ", "
					+ pRbrElUstNastUpis.getString() + ")";
     				izbGrupaPredCursor.openAndRelease(upit, fieldsIzbGrupaPred);
    				// Courses from that call are reported unless their trimmed status is exactly
    				// "obavljen".
    				for (int l=1; l<=izbGrupaPredCursor.getRowCount(); l++) {
    					izbGrupaPredCursor.fetchAbsolute(l);
    					if (!pStatus.getFormatted().trim().equals("obavljen")) {
      						report.outputDataToReport(pSifPred,
	    								pRbrElUstNastUpis,
	    								pNazPred,
	    								pStatus);
    					}
     				}
     				
// ostali predmeti
     				upit = "EXECUTE PROCEDURE getpodaciZadovoljioOstaliPred ("
					+ diplStud.sifVU.getQuotedFormatted() + ", "
					+ diplStud.paralelniStudij.getQuotedFormatted() + ", " 
					+ diplStud.JMBAG.getQuotedFormatted() + ")";
     				ostaliPredCursor.openAndRelease(upit, fieldsOstaliPred);
    				for (int l=1; l<=ostaliPredCursor.getRowCount(); l++) {
    					ostaliPredCursor.fetchAbsolute(l);
    					// Rows from getpodaciZadovoljioOstaliPred are reported only when the
    					// status is "X upisan neobavljen".
    					if (pStatus.getFormatted().trim().equals("X upisan neobavljen")) {
      						report.outputDataToReport(pSifPred,
	    								pRbrElUstNastUpis,
	    								pNazPred,
	    								pStatus);
    					}
     				}
     				
	  		   } catch (SQLException e) {
					   // An SQL error in any query of this block becomes one notice with status
					   // "greška" and the interpreted message. The zabrana and balance checks for
					   // this student still run.
					   pZabrana.setString(DbManager.interpret(e));	  
					   pStatus.setString("greška");
			  		   report.outputNoticeToReport(pZabrana, pStatus);
				
	        		}
	      	   
	      	   	       String zabrane=new String();
	      	   	       // Lists the names of zabranaVs rows for this JMBAG whose zabrana is not
	      	   	       // 'N', joined to their kinds.
	      	   	       zabrane ="SELECT nazvrzabranavs"
		      	   	           +	" FROM  zabranaVs, vrZabranaVs"
		      	   	       	   + " WHERE zabranaVs.sifvrzabranavs = vrZabranaVs.sifvrzabranavs"
		      	   	       	   + " AND zabrana<>'N'"
			      	   	       + "AND jmbag = " + diplStud.JMBAG.getFormatted();
				      zabranaCursor.openAndRelease(zabrane,
			  	        	    			    new WrapperField[] { pZabrana});

					    for (int m=1; m<=zabranaCursor.getRowCount(); m++) {
					    	pZabrana.setNull();
					    	pSifPred.setNull();
					    	pRbrElUstNastUpis.setNull();
					    	zabranaCursor.fetchAbsolute(m);
					    	// The fields are nulled before each fetch, and only names longer than
					    	// one character after trimming produce a "zabrana" notice.
					    	if (pZabrana.getFormatted().trim().length()>1) {
						    	pStatus.setString("zabrana");
						        report.outputNoticeToReport(pZabrana, pStatus);
					    	}
					    }

					    // saldoStudentaNaDan is called with two null arguments and TODAY. The
					    // returned balance drives the next check.
					    DbStatement.executeSelectIntoAndRelease(
								"EXECUTE PROCEDURE saldoStudentaNaDan("
			                    + diplStud.sifVU.getQuotedFormatted() 
								+ ", " + diplStud.JMBAG.getQuotedFormatted() 
								+ ", " 
			                    + "null "
			   			        + ", " 
								+ "null "   			   
								+ ", " + diplStud.paralelniStudij.getQuotedFormatted() 
								+ ", TODAY)",
					    	     	new WrapperField[] { pSaldoNaDan });
			
	      	   	       
						// A non-null balance other than 0.00 adds a "školarina" notice; for
						// example 150.5 gives the text with 150.5 and "kn".
						if (!(pSaldoNaDan.isNull()) && pSaldoNaDan.getDouble().doubleValue()!=0.00) {
					        pZabrana.setString("Saldo na današnji dan: " + pSaldoNaDan.getDouble() + "kn"); 
					        pStatus.setString("školarina");
							report.outputNoticeToReport(pZabrana, pStatus);
						}
		   	
				    // The shared fields are cleared before the next student's rows are written.
				    pStatus.setNull();
					pRbrElUstNastUpis.setNull(); 
				    pSifPred.setNull();
				    pSifIzbGrupa.setNull();
				    pZadovoljeno.setNull();
				    pNazIzbGrupa.setNull();
				    pNazPred.setNull();
				    pZabrana.setNull();
					
					// One progress step per student matches setMaxCount, which is set to the row
					// count.
					dialog.updateProgress();
					// A stop request sets RESULT_STOPPED, closes the dialog and leaves the loop;
					// finishReport still runs after it.
					if(isStopped()) {
						dialog.setResult(LongJobDialog.RESULT_STOPPED);
						dialog.close();
						break;
					}
			   }
			   report.finishReport();
		   }
		   catch (SQLException e) {
			  // An SQL error in a heading, zabrana or balance step ends the whole job with a
			  // message, and no preview is shown.
			  MessageDialog.error(DbManager.interpret(e), "Pogreška:");
			  setDefaultCursor();
			  dialog.close();
			  return;
		   }

           setDefaultCursor();
		   // A stop only sets the result again, since the dialog was already closed in the loop.
		   // Otherwise progress completes, the dialog closes and the report is previewed.
		   if(isStopped()) {
		   		dialog.setResult(LongJobDialog.RESULT_STOPPED);
		   }
		   else {
           	   dialog.finishProgress();
           	   dialog.setResult(LongJobDialog.RESULT_OK);
           	   dialog.close();
			   report.preview();
		   }
	       }
		   catch (Exception e) {
	           // Any other exception only sets RESULT_ERROR, and no message is shown from here.
	           dialog.setResult(LongJobDialog.RESULT_ERROR);
		   }
	       // super.run() is reached after every path except the SQL-error return above.
	       super.run();
	 	}
	};

	String messageString = "Generiranje izvještaja za kontrolu završetka studija";
	// messageOK is overridden with an empty body.
	LongJobDialog d = new LongJobDialog(getMainFrame(), this, messageString, null, 2) {
	 public void messageOK() 
	 { 
	 }
	};
	
	d.setJob(job);
	
	// The maximum equals the number of fetched rows, one updateProgress per student.
	d.setMaxCount(diplStudForm.getDbCursor().getRowCount());
	d.setDelay(200);
	d.startJob();
  }
  
  // bez jezika i prolaza
  public static Document createFoXml(Document xmlDocument, int tip) {
	  // Used for the minutes (tip 2) and the certificates (tips 4 and 6). Tip 2 does not use the
	  // language, and tips 4 and 6 set "hr" themselves.
	  return createFoXml(xmlDocument, tip, null, null);
  }

  /**
   * Picks an XSL-FO stylesheet by tip and transforms the XML with it. Any load or transform error
   * is shown and null is returned, as it is when no stylesheet is found.
   */
  public static Document createFoXml(Document xmlDocument, int tip, String oznJezik, String prolaz) {
    Document foDocument = null;
    Document xslFo = null;
    Hashtable ht = new Hashtable();
    try {
    	// Tips 2 and 3 load fixed stylesheets from resources; tips 1, 4, 5 and 6 read the
    	// stylesheet text from the database.
    	if (tip == 2) 
          xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream("diplomski/diplomskiZapisnik.xsl"));
        else if (tip == 3) 
          xslFo = XMLServices.loadXMLDocument(ResourceManager.getDefaultXSLTStream("diplomski/svjedodzba.xsl"));
        else if (tip == 1 || tip == 5 || tip == 4 || tip == 6) {
          // Tip 1 uses 12, tip 5 uses 17, and tips 4 and 6 use 18 with the language forced to
          // "hr", whatever was passed.
          int pSifVrDokum;
          if (tip == 1)
            pSifVrDokum = 12;
          else if (tip == 5)
            pSifVrDokum = 17;
          else {
            pSifVrDokum = 18;// Potvrda
            oznJezik = "hr";
          }
          LongvarcharField xsl = new LongvarcharField();
          // The institution's own stylesheet in diplomaJezikVU is tried first, keyed by
          // Globals.temUstanova.sifOrgJed.
          DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezikVU"
                   + " WHERE sifDiplomaJezik = (SELECT sifDiplomaJezik FROM diplomaJezik WHERE oznJezik = '" + oznJezik + "' "
                   + " AND sifVrDokum = " + pSifVrDokum + ") "
                   + " AND sifVU = " + Globals.temUstanova.sifOrgJed.getIntValue(),
                   new WrapperField[] { xsl });
          if (!xsl.isNull()) {
        	xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
          } else {
        	// Without an institution row the shared diplomaJezik stylesheet is used. Example: tip
        	// 5 with "en" first looks for the institution's 17/en stylesheet, then for the shared
        	// one, and returns null when neither exists.
        	DbStatement.executeSelectIntoAndRelease("SELECT XSL FROM diplomaJezik"
        	        + " WHERE sifVrDokum = " + pSifVrDokum + " AND oznJezik = '" + oznJezik + "'",
        	        new WrapperField[] { xsl });
        	if (!xsl.isNull()) {
        		xslFo = XMLServices.loadXMLDocument(xsl.getString(), "UTF-8");
        	} else
        		return null;
          }
        }
    } 
    catch (Exception e) {
      MessageDialog.error("Greška u createFoXml1: " + e.getMessage());
      return null;
    }
    // A non-null prolaz reaches the stylesheet as the parameter "ispis"; without one the parameter
    // table stays empty.
    if (prolaz != null)
      ht.put("ispis", prolaz);
    try {
      foDocument = XMLServices.transform(xmlDocument, xslFo, ht);  
    }
    catch (Exception e) {
      MessageDialog.error("Greška u createFoXml2: " + e.getMessage());
      return null;
    }
    return foDocument;
  }
  
  /**
   * Writes the rendered PDF to filePath. Errors at opening, rendering or closing are each shown as
   * a message, and the stream is closed in finally once it has been opened.
   */
  public static void createPDF(Document foDocument, String filePath) {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(filePath);
    }
    catch (IOException ioe) {
      MessageDialog.error("Greška u createFoXml: " + ioe.getMessage());
      return;
    }
    try {
      // FOPServices renders the formatting-objects document straight into the open stream.
      FOPServices.createPDF(foDocument, fos);
    }
    catch (Exception e) {
      MessageDialog.error("Greška u createFoXml: " + e.getMessage());
    }
    finally {
      try {
        fos.close();
      } catch (IOException ioe) {
        MessageDialog.error("Greška u createFoXml: " + ioe.getMessage());
      }
    }
  }
  
  /**
   * Asks the user for a document language and returns its code, or null on cancel, query error or
   * an empty list.
   */
  private String getLang(int pSifVrDokum) {
    Map map = new HashMap();
    List list = new ArrayList();
    CharField oznJezik = new CharField();
    CharField nazJezik = new CharField();
    SmallintField rbr = new SmallintField();
    WrapperField[] wfs = {oznJezik, nazJezik};
    DbCursor cursor = new DbCursor();
    String sel;
    
    // Example: getLang(12) lists the names joined through diplomaJezik rows with sifVrDokum 12;
    // getLang(0) lists only the jezik rows coded hr and en.
    if (pSifVrDokum != 0)
      sel = "SELECT jezik.oznJezik, nazJezik, rbr FROM diplomaJezik, jezik " + 
            " WHERE sifVrDokum = " + pSifVrDokum +
            " AND diplomaJezik.oznJezik = jezik.oznJezik" +
            " ORDER BY 3";
    else
      sel = "SELECT oznJezik, nazJezik, rbr FROM jezik WHERE oznJezik IN ('hr', 'en') ORDER BY 3";
      
    try {
      cursor.openAndRelease(sel, wfs);
      // Each row adds its name to the list and maps the name to its code. A name appearing twice
      // shows twice and maps to the later row's code.
      while (cursor.fetchNext()) {
        list.add(nazJezik.getFormatted());
        map.put(nazJezik.getFormatted(), oznJezik.getFormatted());
      }
    }
    catch (SQLException e) {
       setMessage(e, true);
       return null;
     }

    // An empty list is reported as no language defined for this document kind, and null is
    // returned.
    Object[] values = list.toArray();
    if (values.length == 0) {
      MessageDialog.information(this, "Za ovu vrstu dokumenta nije definiran niti jedan jezik.");
      return null;
    }
    // showInputDialog preselects the first name and returns null when the user cancels.
    Object n = JOptionPane.showInputDialog(this, "Izaberite jezik", "Izbor jezika", JOptionPane.QUESTION_MESSAGE, null, values, values[0]);
    if (n != null) {
      // The chosen name is mapped back to its code through map.
      oznJezik.setValue(map.get(n.toString()));
      return oznJezik.getString();
    }
    return null;
  }
   
  /** Standardni dijalog za odabir vrste štampe */
  private class SviIliJedanDialog extends BasicDialog implements ActionListener {
    /**
     * SVI_LABELA is extended per instance in the constructor, so each dialog can show a different
     * all-records caption.
     */
    public String SVI_LABELA = "Ispis svih dohvaćenih zapisa";
    public String JEDAN_LABELA = "Ispis samo prikazanog zapisa";
    public String PROLAZ_PRVI = "Samo prvi prolaz (sve osim ocjena i članova povjerenstva)";
    public String PROLAZ_DRUGI = "Samo drugi prolaz (ocjene i članovi povjerenstva)";
    public String PROLAZ_SVE = "Oba prolaza (ispisuju se svi podaci odjednom)";
    private boolean canceled = false;
    /**
     * Set only in ok(), so after a cancel it stays false.
     */
    private boolean trenutni;
    private JRadioButton zaTr, zaSve;
    private JRadioButton prvi, drugi, oba ;
    private ButtonGroup sviJedanGroup;
    private ButtonGroup prolazGroup;
    private JPanel pane1;
    private JPanel pane2;
    /**
     * Starts at "prviProlaz", matching the preselected first radio button; actionPerformed and
     * setProlaz change it.
     */
    private String prolaz = "prviProlaz";
    /**
     * Created only for tip 3; getJezik returns null when it is absent.
     */
    private JComboBox cboJezik;
    private JCheckBox chklokalno;
    private JTextField tfSaveDir;
    /**
     * Same user-property key as in SveIliJednaPotvrdaDialog, so both dialogs share the last XML
     * directory.
     */
    private final static String SAVE_DIR = "diploma.xml.savedir";
    private JTextField tfDatumIzdavanja;

    
    // tip: 0 - obicni ispis; 1 - uz datum izdavanja; 2 - uz izbor prolaza i datum izdavanja; 3 - diploma
    public SviIliJedanDialog(FormFrame parent, String title, String dodatnaLabela, int tip) {
      // The prolaz buttons are created for every tip, but only tip 2 adds them to the panel; tip
      // decides which panels appear.
      super(parent.getMainFrame(), title);
      addOkCancelButtons();
      
      // Example: with "bez ukupne ocjene obrane" the all-records caption gains those words; with
      // "" it just ends in a space.
      SVI_LABELA += " " + dodatnaLabela;

      sviJedanGroup = new ButtonGroup();
      // The shown-record option is preselected, so OK without a change prints only the current
      // record.
      zaSve = new JRadioButton(SVI_LABELA, false);
      zaTr = new JRadioButton(JEDAN_LABELA,true);
      sviJedanGroup.add(zaTr);
      sviJedanGroup.add(zaSve);

      prolazGroup = new ButtonGroup();
      prvi = new JRadioButton(PROLAZ_PRVI, true);
      drugi = new JRadioButton(PROLAZ_DRUGI, false);
      oba = new JRadioButton(PROLAZ_SVE, false);

      // The captions serve as action commands, which actionPerformed maps back to prolaz values.
      prvi.setActionCommand(PROLAZ_PRVI);
      drugi.setActionCommand(PROLAZ_DRUGI);
      oba.setActionCommand(PROLAZ_SVE);    
      prvi.addActionListener(this);
      drugi.addActionListener(this);
      oba.addActionListener(this);    
      prolazGroup.add(prvi);
      prolazGroup.add(drugi);
      prolazGroup.add(oba);

      pane1 = new JPanel();
      pane1.setLayout(new BorderLayout());
      pane1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      pane1.add(zaTr, BorderLayout.NORTH);
      pane1.add(zaSve, BorderLayout.SOUTH);
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      fieldPanel.add(pane1);
      // Tip 2 adds the three pass options under a separator.
      if (tip == 2) { 
        pane2 = new JPanel();
        pane2.setLayout(new BorderLayout());
        pane2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        pane2.add(prvi, BorderLayout.NORTH);
        pane2.add(drugi, BorderLayout.CENTER);
        pane2.add(oba, BorderLayout.SOUTH);
        fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        fieldPanel.add(pane2);
      }
      // Tip 3 adds the language list, filled by the query below, and the local XML save controls.
      if (tip == 3) {
        pane2 = new JPanel();
        pane2.setLayout(new FlowLayout(FlowLayout.LEFT, 7, 5));

        JLabel lbl = new JLabel("Jezik za ispis");
        cboJezik = new JComboBox();        
        DbCursor dbc = new DbCursor();
        CharField nazJezik = new CharField();
        try {
          // Language names come from document type 17, the same number createFoXml uses for tip 5,
          // with the default language first. On a query error the error is shown and the dialog
          // is built with an empty list, so getJezik returns null.
          dbc.openAndRelease("SELECT nazJezik FROM jezik, diplomajezik WHERE sifVrDokum = 17 AND jezik.oznJezik = diplomaJezik.oznJezik ORDER BY defJezik, nazJezik",  
              new WrapperField[]{nazJezik});
          while (dbc.fetchNext())
            cboJezik.addItem(nazJezik.getFormatted());
        } catch (SQLException e) {
          MessageDialog.error(DbManager.interpret(e));
        }
        
        pane2.add(lbl);
        pane2.add(cboJezik);
        fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        fieldPanel.add(pane2);
        
        chklokalno = new JCheckBox("Spremiti generirani XML lokalno");
        tfSaveDir = new JTextField("", 20);
        final JButton btnChooseDir = new JButton("...");
        chklokalno.setSelected(false);
        tfSaveDir.setEnabled(false);
        btnChooseDir.setEnabled(false);
        // The directory field and its button are usable only while the save box is ticked.
        chklokalno.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {
            tfSaveDir.setEnabled(chklokalno.isSelected());
            btnChooseDir.setEnabled(chklokalno.isSelected());
          }
        });
        // A stored directory is shown in the field, while an empty property leaves it blank.
        String savedDir = UserPropertyManager.getUserProperty(SAVE_DIR);          
        if (!savedDir.equals("")) tfSaveDir.setText(savedDir);
        btnChooseDir.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            String dir = izaberiDir();
            if (dir != null) {
              tfSaveDir.setText(dir);
            }
          }
        });
              
        fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 3));
        pnl.add(chklokalno);
        fieldPanel.add(pnl);
        int leftOffset = 30;
        JPanel pane3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pane3.add(new Box.Filler(new Dimension(leftOffset, 0), new Dimension(leftOffset, 0), new Dimension(leftOffset, 0)));
        pane3.add(tfSaveDir);
        pane3.add(btnChooseDir);
        fieldPanel.add(pane3);

      }
      // Every tip other than 0 adds the issue-date field, which getDatumIzdavanja reads.
      if (tip != 0) {
        fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        JPanel datumIzdavanjaPanel = new JPanel();
        datumIzdavanjaPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 7, 5));
        JLabel datumLabel = new JLabel("Datum izdavanja");
        datumIzdavanjaPanel.add(datumLabel);
        tfDatumIzdavanja = new JTextField("", 20);
        tfDatumIzdavanja.setEnabled(true);
        datumIzdavanjaPanel.add(tfDatumIzdavanja);
        JLabel komentarDatumLabel = new JLabel("   ( format: dd.mm.gggg )  ");
        datumIzdavanjaPanel.add(komentarDatumLabel);
        fieldPanel.add(datumIzdavanjaPanel);
      }
        
      finishAdd();
      pack();
      setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
    }

    /**
     * Maps the radio captions to "prviProlaz", "drugiProlaz" or "sve"; any other command sets
     * null.
     */
    public void actionPerformed(ActionEvent e) {
      if(e.getActionCommand().equals(PROLAZ_PRVI))
        prolaz = "prviProlaz";
      else if(e.getActionCommand().equals(PROLAZ_DRUGI))
        prolaz = "drugiProlaz"; 
      else if(e.getActionCommand().equals(PROLAZ_SVE))
        prolaz = "sve"; 
      else
        prolaz = null; 
    }
    
    /**
     * Enforces a minimum size. Example: a packed size of 250 by 80 becomes 300 by 100, while 400
     * by 150 stays as it is.
     */
    public void pack() {
      super.pack();
      Dimension size = getSize();
      if (size.width < 300)
        size.width = 300;
      if (size.height < 100)
        size.height = 100;
      setSize(size);
    }


    /**
     * The flag is set before the base cancel runs, so callers can read it once the dialog is done.
     */
    public void cancel() {
      canceled = true;
      super.cancel();
    }

    public final boolean isCanceled() {
      return canceled;
    }

    /**
     * The chosen option is captured before the base ok runs.
     */
    public void ok() {
      trenutni = zaTr.isSelected();
      super.ok();
    }

    public boolean getTrenutni() {
      return trenutni;
    }

    public String getProlaz() {
      return prolaz;
    }
    
    public String getJezik() {
      if (cboJezik != null)
        return (String)cboJezik.getSelectedItem();
      else
        return null;
    }
    
    public void setProlaz(String value) {
      prolaz = value;
    }
    
    /**
     * Opens a directory chooser at the saved path. On approval the path is stored under SAVE_DIR
     * and returned; otherwise null leaves the text field as it was.
     */
    private String izaberiDir() {
      JFileChooser fic = new DirFileChooser(new File(UserPropertyManager.getUserProperty(SAVE_DIR)));
      int returnVal = fic.showDialog(this, "Izaberi");
      if (returnVal == JFileChooser.APPROVE_OPTION) {         
        File file = fic.getSelectedFile();
        UserPropertyManager.setUserProperty(SAVE_DIR, file.getAbsolutePath());
        return file.getAbsolutePath();
      }
      return null;
    }
    
    /**
     * tfDatumIzdavanja exists only when tip is not 0; printSvjedodzba calls this with tips 1 to 3.
     */
    public String getDatumIzdavanja() {
      return tfDatumIzdavanja.getText();
    }
    
    /**
     * chklokalno exists only for tip 3; printSvjedodzba calls this only for the diploma, which
     * uses that tip.
     */
    public boolean getSaveXML() {
      return chklokalno.isSelected();
    }

    public String getSaveXMLPath() {
      return tfSaveDir.getText();
    }

  }
  
  /** Standardni dijalog za odabir vrste štampe potvrde */
  private class SveIliJednaPotvrdaDialog extends BasicDialog {
    /**
     * Collects klasa and urBroj for certificate prints; ok() writes the typed texts into the
     * CharFields passed in, which the caller then reads.
     */
    private boolean canceled = false;
    private boolean trenutni;
    private ButtonGroup group;
    private JPanel pane1klasa, pane1urBroj, panel2, pane2;
    private JLabel klasaLabel = new JLabel("   Klasa  ");
    private JLabel urBrojLabel = new JLabel("Ur. broj  ");
    private JTextField klasaTxt = new JTextField(20);
    private JTextField urBrojTxt = new JTextField(20);
    private CharField klasa; 
    private CharField urBroj;
    private JComboBox cboJezik;
    private JCheckBox chklokalno;
    private JTextField tfSaveDir;
    private final static String SAVE_DIR = "diploma.xml.savedir";

    // tip 2 - uz izbor jezika i lokalno spremanje XML-a
    public SveIliJednaPotvrdaDialog(FormFrame parent, String title, String dodatnaLabela, CharField k, CharField uB, int tip) {
      super(parent.getMainFrame(), title);
      klasa = k;
      urBroj = uB;
      addOkCancelButtons();
      // A null CharField leaves out its row entirely.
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
      
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      if (klasa != null)
        fieldPanel.add(pane1klasa);
      if (urBroj != null)
        fieldPanel.add(pane1urBroj);

      // Tip 2 adds the language and local XML panel. printPotvrda passes tip 1, which leaves it
      // out.
      if (tip == 2) {
        pane2 = new JPanel();
        pane2.setLayout(new FlowLayout(FlowLayout.LEFT, 7, 5));

        JLabel lbl = new JLabel("Jezik za ispis");
        cboJezik = new JComboBox();        
        DbCursor dbc = new DbCursor();
        CharField nazJezik = new CharField();
        try {
          dbc.openAndRelease("SELECT nazJezik FROM jezik, diplomajezik WHERE sifVrDokum = 17 AND jezik.oznJezik = diplomaJezik.oznJezik ORDER BY defJezik, nazJezik",  
              new WrapperField[]{nazJezik});
          while (dbc.fetchNext())
            cboJezik.addItem(nazJezik.getFormatted());
        } catch (SQLException e) {
          // On a query error the constructor returns at once, so finishAdd, pack and centering do
          // not run.
          return;
        }
        
        pane2.add(lbl);
        pane2.add(cboJezik);
        fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        fieldPanel.add(pane2);
        
        chklokalno = new JCheckBox("Spremiti generirani XML lokalno");
        tfSaveDir = new JTextField("", 20);
        final JButton btnChooseDir = new JButton("...");
        chklokalno.setSelected(false);
        tfSaveDir.setEnabled(false);
        btnChooseDir.setEnabled(false);
        chklokalno.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {
            tfSaveDir.setEnabled(chklokalno.isSelected());
            btnChooseDir.setEnabled(chklokalno.isSelected());
          }
        });
        String savedDir = UserPropertyManager.getUserProperty(SAVE_DIR);          
        if (!savedDir.equals("")) tfSaveDir.setText(savedDir);
        btnChooseDir.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            String dir = izaberiDir();
            if (dir != null) {
              tfSaveDir.setText(dir);
            }
          }
        });
              
        fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 3));
        pnl.add(chklokalno);
        fieldPanel.add(pnl);
        int leftOffset = 30;
        JPanel pane3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pane3.add(new Box.Filler(new Dimension(leftOffset, 0), new Dimension(leftOffset, 0), new Dimension(leftOffset, 0)));
        pane3.add(tfSaveDir);
        pane3.add(btnChooseDir);
        fieldPanel.add(pane3);
      }

      finishAdd();
      pack();
      setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
    }

    public String getJezik() {
      if (cboJezik != null)
        return (String)cboJezik.getSelectedItem();
      else
        return null;
    }

    private String izaberiDir() {
      JFileChooser fic = new DirFileChooser(new File(UserPropertyManager.getUserProperty(SAVE_DIR)));
      int returnVal = fic.showDialog(this, "Izaberi");
      if (returnVal == JFileChooser.APPROVE_OPTION) {         
        File file = fic.getSelectedFile();
        UserPropertyManager.setUserProperty(SAVE_DIR, file.getAbsolutePath());
        return file.getAbsolutePath();
      }
      return null;
    }
    
    public boolean getSaveXML() {
      return chklokalno.isSelected();
    }

    public String getSaveXMLPath() {
      return tfSaveDir.getText();
    }


    /**
     * Same minimum size rule as in SviIliJedanDialog: at least 300 wide and 100 high.
     */
    public void pack() {
      super.pack();
      Dimension size = getSize();
      if (size.width < 300)
        size.width = 300;
      if (size.height < 100)
        size.height = 100;
      setSize(size);
    }


    public void cancel() {
      canceled = true;
      super.cancel();
    }

    public final boolean isCanceled() {
      return canceled;
    }

    /**
     * trenutni is set to true just before, so the typed texts are copied into urBroj and klasa
     * whenever those are non-null.
     */
    public void ok() {
      trenutni = true;
      if (urBroj != null) {
        if (trenutni)
          urBroj.setString(urBrojTxt.getText());
        else
          urBroj.setString("");
      }
      if (klasa != null) {
        if (trenutni)
          klasa.setString(klasaTxt.getText());
        else
          klasa.setString("");
      }
      super.ok();
    }

    public boolean getTrenutni() {
      return trenutni;
    }
  }
  
  /**
   * Writes student images to the directory typed in the dialog, for the shown record or every
   * fetched record. An SQL or IOException during any write stops the export with a message.
   */
  public void eksportSlika() {
    SlikaSviIliJedanDialog slikaSviIliJedan =  new SlikaSviIliJedanDialog(this, "Slike studenata", "");
    slikaSviIliJedan.show();
    if (slikaSviIliJedan.isCanceled()) {
      slikaSviIliJedan.dispose();
      return;
    }
    DbCursor dbc = diplStudForm.getDbCursor();
    DiplStudWrapper diplStud = (DiplStudWrapper)diplStudForm.getWrapper();
    try {
      // The path is used as typed.
      String path = slikaSviIliJedan.getSavePath(); 
      if (slikaSviIliJedan.getTrenutni())
        zapisiSliku(path, diplStud.JMBAG);
      else {
        // The loop reads diplStud.JMBAG after each fetchAbsolute without fetchRest, then fetches
        // the saved row back.
        int currPos = dbc.getCurrentPosition();
      	for (int i=1; i <= dbc.getRowCount(); i++) {
      		dbc.fetchAbsolute(i);
      		zapisiSliku(path, diplStud.JMBAG);
      	}
      	dbc.fetchAbsolute(currPos);
      }
    }
    catch (SQLException e) {  
      MessageDialog.error(this, DbManager.interpret(e));
    } catch (java.io.IOException io) {
        MessageDialog.error(this, "Za vrijeme zapisivanja slika dogodila se nepredviđena pogreška: \n" + io.getMessage());
    }
  }
  
  /**
   * One select joins stud with slikaPotpisStud as an outer join, so a student without an image row
   * still returns names and a null image.
   */
  public void zapisiSliku(String path, CharField JMBAG) throws SQLException, java.io.IOException {
    CharField imeStud = new CharField();
    CharField prezStud = new CharField();
    LongvarbinaryField slikaField = new LongvarbinaryField();
    String upit = "SELECT prezStud, imeStud, slika FROM stud, OUTER slikaPotpisStud " +
         "WHERE stud.JMBAG = slikaPotpisStud.JMBAG " +
         "AND stud.JMBAG = " + JMBAG.getQuotedFormatted();
    DbStatement.executeSelectIntoAndRelease(upit,
          new WrapperField[] { prezStud, imeStud, slikaField });
    // student bez slike se preskace
    if (slikaField.isNull())
      return;
    String fname=path+"/"+prezStud.getString()+"_"+imeStud.getString()+"_"+JMBAG.getString()+".jpg";
    FileOutputStream fileOutputStream = new FileOutputStream(fname);
    // The whole image is held in memory and written in one call; an existing file of the same name
    // is replaced.
    byte buffer[] = (byte[]) slikaField.getValue();
    fileOutputStream.write(buffer, 0, buffer.length);
    fileOutputStream.close();
  }
  
  /**
   * Same current-or-all choice as SviIliJedanDialog, plus a save directory that is always enabled
   * and stored under its own key.
   */
  private class SlikaSviIliJedanDialog extends BasicDialog implements ActionListener {
    public String SVI_LABELA = "Slike svih dohvaćenih studenata";
    public String JEDAN_LABELA = "Slika samo prikazanog studenta";
    private boolean canceled = false;
    private boolean trenutni;
    private JRadioButton zaTr, zaSve;
    private ButtonGroup sviJedanGroup;
    private JPanel pane1;
    private JPanel pane2;
    private JTextField tfSaveDir;
    /**
     * A different key from the XML directory, so image and XML folders are remembered separately.
     */
    private final static String SAVE_DIR = "slike.diplom.savedir";
    
    public SlikaSviIliJedanDialog(FormFrame parent, String title, String dodatnaLabela) {
      super(parent.getMainFrame(), title);
      addOkCancelButtons();
      SVI_LABELA += " " + dodatnaLabela;
      sviJedanGroup = new ButtonGroup();
      zaSve = new JRadioButton(SVI_LABELA, false);
      zaTr = new JRadioButton(JEDAN_LABELA,true);
      sviJedanGroup.add(zaTr);
      sviJedanGroup.add(zaSve);
      pane1 = new JPanel();
      pane1.setLayout(new BorderLayout());
      pane1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      pane1.add(zaTr, BorderLayout.NORTH);
      pane1.add(zaSve, BorderLayout.SOUTH);
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
      fieldPanel.add(pane1);
      pane2 = new JPanel();
      pane2.setLayout(new FlowLayout(FlowLayout.LEFT, 7, 5));
      tfSaveDir = new JTextField("", 20);
      final JButton btnChooseDir = new JButton("...");
      tfSaveDir.setEnabled(true);
      btnChooseDir.setEnabled(true);
      String savedDir = UserPropertyManager.getUserProperty(SAVE_DIR);          
      if (!savedDir.equals("")) tfSaveDir.setText(savedDir);
      btnChooseDir.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          String dir = izaberiDir();
          if (dir != null) {
            tfSaveDir.setText(dir);
          }
        }
      });
      fieldPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
      int leftOffset = 10;
      JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 3));
      JLabel labDat = new JLabel("Slike spremiti u direktorij: ");
      pnl.add(new Box.Filler(new Dimension(leftOffset, 0), new Dimension(leftOffset, 0), new Dimension(leftOffset, 0)));
      pnl.add(labDat);
      fieldPanel.add(pnl);
      JPanel pane3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      pane3.add(new Box.Filler(new Dimension(leftOffset, 0), new Dimension(leftOffset, 0), new Dimension(leftOffset, 0)));
      pane3.add(tfSaveDir);
      pane3.add(btnChooseDir);
      fieldPanel.add(pane3);

      finishAdd();
      pack();
      setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
    }

    public void actionPerformed(ActionEvent e) {
    }
    
    public void pack() {
      super.pack();
      Dimension size = getSize();
      if (size.width < 300)
        size.width = 300;
      if (size.height < 100)
        size.height = 100;
      setSize(size);
    }


    public void cancel() {
      canceled = true;
      super.cancel();
    }

    public final boolean isCanceled() {
      return canceled;
    }

    /**
     * The selected option is captured before the base ok runs, so getTrenutni is valid after the
     * dialog closes.
     */
    public void ok() {
      trenutni = zaTr.isSelected();
      super.ok();
    }

    public boolean getTrenutni() {
      return trenutni;
    }

    private String izaberiDir() {
      JFileChooser fic = new DirFileChooser(new File(UserPropertyManager.getUserProperty(SAVE_DIR)));
      int returnVal = fic.showDialog(this, "Izaberi");
      if (returnVal == JFileChooser.APPROVE_OPTION) {         
        File file = fic.getSelectedFile();
        UserPropertyManager.setUserProperty(SAVE_DIR, file.getAbsolutePath());
        return file.getAbsolutePath();
      }
      return null;
    }
    
    /**
     * Returns the directory text as typed.
     */
    public String getSavePath() {
      return tfSaveDir.getText();
    }
  }
  
  /**
   * Static, so the model applies to every instance. addCustomToolbarButtons reads it, so it has to
   * be set before the buttons are built to change them.
   */
  public static void setDbModel(String model)  {
    dbModel = model;
  }

  public static String getDbModel()  {
    return dbModel;
  }

  /**
   * The frame-level preview is handed to IsvuMDFrameReportPreview with this frame; diplStudForm
   * allows its own Preview action only in PODACI.
   */
  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }

  public void childFormChanged(FormEvent e) {
    if (e.getType() == FormEvent.PODACI && e.getCause() == FormEvent.UNOS) {
    	ClassicForm source = (ClassicForm)e.getSource();
    }
  } 
  
}
