/*
 * Builds a master-detail editing frame: a head form on top, a list form below, a set of lookups,
 * and two extra actions, loading from XML and printing a report. init creates both forms, links
 * the list's query to the head, places them in a split container, and binds six key fields so list
 * rows follow the current head record. Action labels are shared by three methods:
 * addCustomToolbarButtons creates the controls, isActionPermittedByFrame gates them by the forms'
 * Fsa states, and executeCustomAction runs them. customizeOpening and canOpenLookup adjust or
 * refuse a lookup frame before it opens, depending on its name and the forms' states.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.ispit.ZabranaIzlPredGlavaForm;
import isvu.app.standalone.gui.form.ispit.ZabranaIzlPredListaForm;
import isvu.app.standalone.gui.report.ispit.ZabranaIzlPredDialog;
import isvu.app.standalone.gui.report.ispit.ZabranaIzlPredReport;
import isvu.app.standalone.gui.util.LoadZabranaIzlPredFromXML;
import isvu.db.wrapper.ispit.ZabranaIzlPredGlavaWrapper;
import isvu.db.wrapper.ispit.ZabranaIzlPredWrapper;

import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JComponent;

public class ZabranaIzlPredMDFrame extends ClassicFormFrame {

  /**
   * Each NAME/TITLE/MENU/CLASS group is passed to bindList or bindLookup; the NAME value is also
   * what customizeOpening compares against lastChild.getName() and what canOpenLookup compares
   * against values[0].
   */
  public static final String ZABRANAIZLPRED_LISTA_NAME = "zabranaIzlPred_lista";
  public static final String ZABRANAIZLPRED_LISTA_TITLE = "Lista-Zabrana izlaska na predmet";
  public static final String ZABRANAIZLPRED_LISTA_CLASS =
    "isvu.app.standalone.gui.frame.ispit.ZabranaIzlPredGlavaListaFrame";

  // Neposredno (direktno) povezani s glavnim prozorom
  public static final String STATUPPRED_NAME = "statUpPred";
  public static final String STATUPPRED_TITLE = "Status upisanog predmeta";
  public static final String STATUPPRED_MENU = "Status upisanog predmeta";
  public static final String STATUPPRED_CLASS = "isvu.app.standalone.gui.frame.basic.StatUpPredFrame";

  // Neposredno (direktno) povezani s glavnim prozorom
  public static final String STATUPPRED_LISTA_NAME = "statUpPred_lista";
  public static final String STATUPPRED_LISTA_TITLE = "Lista-Status upisanog predmeta";
  public static final String STATUPPRED_LISTA_MENU = "Lista-Status upisanog predmeta";
  public static final String STATUPPRED_LISTA_CLASS =
    "isvu.app.standalone.gui.frame.basic.StatUpPredListaFrame";

  // Neposredno (direktno) povezani s glavnim prozorom
  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

  // Neposredno (direktno) povezani s glavnim prozorom
  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista-Predmet";
  public static final String PRED_LISTA_MENU = "Lista-Predmet";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  public static final String STUDUPPRED_LISTA_NAME = "studUpPred";
  public static final String STUDUPPRED_LISTA_TITLE = "Studenti koji su upisali predmet";
  public static final String STUDUPPRED_LISTA_MENU = "Studenti koji su upisali predmet";
  public static final String STUDUPPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.StudUpPredListaFrame";

  public static final String USERVU_NAME = "userVU";
  public static final String USERVU_TITLE = "Visoko učilište";
  public static final String USERVU_MENU = "Visoko učilište";
  public static final String USERVU_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUFrame";

  public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
  public static final String RBRELUSTNAST_LISTA_TITLE = "Lista-semestri u ak.godini";
  public static final String RBRELUSTNAST_LISTA_MENU = "Lista-semestri u ak.godini";
  public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

  /**
   * Serves both as the visible button label and as the action key matched in executeCustomAction
   * and isActionPermittedByFrame, so renaming it changes both together.
   */
  public static final String PRINT_ZABRANA = "Ispis";

  /** Detalj forma. */
  protected ZabranaIzlPredListaForm zabranaIzlPredLista;
  /** Glavna forma. */
  protected ZabranaIzlPredGlavaForm zabranaIzlPredGlava;

  public ZabranaIzlPredMDFrame() {
    // Sets the help ID in the constructor, before init builds any form.
    setHelpIDString("ID_zabranaIzlaska");
  }

  /** Inicijalizira komponente okvira. */
  protected void init() {
    // Graditelj unutarnjih okvira.
    zabranaIzlPredGlava = new ZabranaIzlPredGlavaForm(this);
    zabranaIzlPredLista = new ZabranaIzlPredListaForm(this);
    // With commit on every row, each list row is committed on its own rather than as one batch
    // with the head.
    zabranaIzlPredLista.setCommitOnEveryRow(true);

    // Dodavanje unutarnjih okvira na okvir.
    addForm(zabranaIzlPredGlava);
    // The head is added before the list, and the later binding calls refer to these same two form
    // instances.
    addForm(zabranaIzlPredLista);

    // Povezivanje MD komponenata.
    zabranaIzlPredLista.setMultiFormQueryEnabled(true);
    // The list's multi-form query is enabled first, then tied to the head through the given path,
    // so querying the head also constrains the list.
    zabranaIzlPredGlava.addMultiformQbeConnection(zabranaIzlPredLista,
                                                  "/zabranaIzlPred/zabranaIzlPredGlava");
    // Keeps the multi-form query condition on the list wrapper instead of dropping it after one
    // fetch.
    zabranaIzlPredLista.getWrapper().setRetainMFQbeCond(true);

    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(zabranaIzlPredGlava);
    spl.addBottomFrameComponent(zabranaIzlPredLista);

    addFrameComponent(spl);

    // The same array is passed as both the head and the list field set, so each list row is bound
    // to the head by equal values of all six fields.
    Object[] bf1 = { "F.sifVU", "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred",
                     "F.akGodina", "F.rbrElUAkGod" };
    bindMDForms(zabranaIzlPredGlava, zabranaIzlPredLista, bf1, bf1);

    // Povezivanje lookupova
    bindList(ZABRANAIZLPRED_LISTA_NAME, ZABRANAIZLPRED_LISTA_TITLE,
             ZABRANAIZLPRED_LISTA_CLASS);
    // Each Fk/Pk pair maps a field in the bound form to a field in the lookup; for example, the
    // head's F.sifVU is filled from the lookup's F.sifOrgJed.
    Object[] bfFkOrgJed = { "F.sifVU" };
    Object[] bfPkOrgJed = { "F.sifOrgJed" };
    Object[] bfFkPred = { "F.sifPred" };
    Object[] bfPkPred = { "F.sifPred" };
    Object[] bfFkStudUpPred = { "F.JMBAG" };
    Object[] bfPkStudUpPred = { "F.JMBAG" };
    Object[] bfFkStatUpPred = { "F.sifStatUpPred" };
    Object[] bfPkStatUpPred = { "F.sifStatUpPred" };
    // Semestar u AkGod
    Object[] bfFKRbrElUstNast = { "F.rbrElUAkGod" };
    // The head's F.rbrElUAkGod takes its value from the lookup's F.rbr, so the two field names
    // differ.
    Object[] bfPKRbrElUstNast = { "F.rbr" };

    bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS,
               zabranaIzlPredGlava, bfFkPred, bfPkPred);
    bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
               PRED_LISTA_MENU, PRED_LISTA_CLASS, zabranaIzlPredGlava,
               bfFkPred, bfPkPred);
    // This lookup is bound to the list form, not the head, so a chosen row fills F.JMBAG in the
    // current list row.
    bindLookup("Lookup free", STUDUPPRED_LISTA_TITLE, STUDUPPRED_LISTA_NAME,
               STUDUPPRED_LISTA_MENU, STUDUPPRED_LISTA_CLASS, zabranaIzlPredLista,
               bfFkStudUpPred, bfPkStudUpPred);

    bindLookup("Lookup free", USERVU_TITLE, USERVU_NAME, USERVU_MENU,
               USERVU_CLASS, zabranaIzlPredGlava, bfFkOrgJed, bfPkOrgJed);

    bindLookup("Lookup free", STATUPPRED_TITLE, STATUPPRED_NAME, STATUPPRED_MENU,
               STATUPPRED_CLASS, zabranaIzlPredLista, bfFkStatUpPred, bfPkStatUpPred);

    bindLookup("Lookup free", STATUPPRED_LISTA_TITLE, STATUPPRED_LISTA_NAME,
               STATUPPRED_LISTA_MENU, STATUPPRED_LISTA_CLASS, zabranaIzlPredLista,
               bfFkStatUpPred, bfPkStatUpPred);

    bindLookup("Lookup grid", RBRELUSTNAST_LISTA_TITLE, RBRELUSTNAST_LISTA_NAME,
               RBRELUSTNAST_LISTA_MENU, RBRELUSTNAST_LISTA_CLASS, zabranaIzlPredGlava,
               bfFKRbrElUstNast, bfPKRbrElUstNast);

  }

  /**
   * Dodaje specifične <code>ToolbarButton</code>-e.
   */
  @Override
  public void addCustomToolbarButtons() {
    // GUI version 2 shows the actions as links in a sidebar task pane, and any other version shows
    // them as toolbar buttons; both use the same label strings, which are the action keys.
    if (GUIApplicationContext.getGuiVersion() == 2) {
      addCustomSideBarTaskPane(
        "Alati",
        new JComponent[] {
          createLinkButtonForSideBar("Učitaj iz XML-a"),
          createSideBarGap(),
          createLinkButtonForSideBar(PRINT_ZABRANA),
      });
    }
    else {
      addCustomToolbarButton(new ControlButton("Učitaj iz XML-a"));
      addCustomToolbarButton(new ControlButton(PRINT_ZABRANA));      
    }
  }

  /** Implementira akcije dodanih <code>ToolbarButton</code>-a. */
  @Override
  public void executeCustomAction(String action) {
    // Both checked exceptions are caught with no handling, so the list is refetched after every
    // load attempt, whether it succeeded or not.
    if (action.equals("Učitaj iz XML-a")) {
      try {
        LoadZabranaIzlPredFromXML.load(getMainFrame(),
                                    (ZabranaIzlPredGlavaWrapper)zabranaIzlPredGlava.getWrapper());
      }
      catch (CustomException e) {
      }
      catch (SQLException e) {
      }
      zabranaIzlPredLista.refetchSingleForm();
    }
    
    if (action.equals(PRINT_ZABRANA)) {
     printZabranaIzlPred();
   }
  }

  /** Odlučuje da li se akcija <code>action</code> smije izvršiti.  */
  @Override
  protected boolean isActionPermittedByFrame(String action) {
    if (action.equals("Učitaj iz XML-a")) {
      // The XML load is allowed only when the head is in a stable state that holds data and the
      // list is in neither UNOS nor IZMJENA; if these pass, the superclass still decides.
      if (!zabranaIzlPredGlava.getFsa().isStableState()
          || !zabranaIzlPredGlava.getFsa().isDataState()
          || zabranaIzlPredLista.getFsa().getState() == Fsa.UNOS
          || zabranaIzlPredLista.getFsa().getState() == Fsa.IZMJENA
          )
        return false;
      else return super.isActionPermittedByFrame(action);
    }
    if (action.equals(PRINT_ZABRANA)) {
      // Printing needs a head in a data state whose form Fsa is not disabled, and it returns true
      // without consulting the superclass.
      if (!zabranaIzlPredGlava.getFsa().isDataState() || zabranaIzlPredGlava.getFormFsa().isDisabled()) {
        return false;
      }
      return true;
    }
    return super.isActionPermittedByFrame(action);
  }

  /**
   * Metoda modificira prozor koji će se otvoriti, ovisno o zadnje otvorenom unutarnjem okviru.
   */
  protected void customizeOpening ()  {
    // lastChild is the lookup frame about to open, and its default form is the one whose query is
    // adjusted below.
    ClassicForm childForm = lastChild.getDefaultForm();
    // The filter applies only when this lookup opens while the list grid is in UNOS.
    if(lastChild.getName().equals(STUDUPPRED_LISTA_NAME) && 
       (zabranaIzlPredLista.getGridFsaState() == Fsa.UNOS)) {
      // The where part keeps rows with oslPolaganja = 'N' and sifStatUpPred in 1, 2 or 3, or equal
      // to 5 with polazeSe = 'N'. It also matches sifPred, rbrIzvedba, rbrKompIzvPred and akGodina
      // to the head's current values, each inserted through getQuotedFormatted.
      String upit =  " "+STUDUPPRED_LISTA_NAME+".oslPolaganja = 'N' " +
          "AND (" + STUDUPPRED_LISTA_NAME+".sifStatUpPred IN (1,2,3) "+
          "OR ("+STUDUPPRED_LISTA_NAME+".sifStatUpPred = 5 " +
          "AND "+STUDUPPRED_LISTA_NAME+".polazeSe = 'N') ) "+
          "AND "+STUDUPPRED_LISTA_NAME+".sifPred = "+
          ((ClassicForm)this.zabranaIzlPredGlava).getFormField("F.sifPred").getWrapperField().getQuotedFormatted()+ " AND "+
          STUDUPPRED_LISTA_NAME+".rbrIzvedba = "+
          ((ClassicForm)this.zabranaIzlPredGlava).getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted()+ " AND "+
          STUDUPPRED_LISTA_NAME+".rbrKompIzvPred = "+
          ((ClassicForm)this.zabranaIzlPredGlava).getFormField("F.rbrKompIzvPred").getWrapperField().getQuotedFormatted()+ " AND "+
          STUDUPPRED_LISTA_NAME+".akGodina = "+
          ((ClassicForm)this.zabranaIzlPredGlava).getFormField("F.akGodina").getWrapperField().getQuotedFormatted();
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(upit);
      // Hides seven fields in the lookup form, including oslPolaganja and sifPred, which the where
      // part above already fixes.
      childForm.setFormFieldVisibleFlag(new Object[] {
                                       "F.oslPolaganja",
                                       "F.sifVU", "F.nazVU",
                                       "F.sifStatUpPred", "F.opisStatUpPred",
                                       "F.sifPred", "F.nazPred"
                                     },false);
    }
    if(lastChild.getName().equals(PRED_LISTA_NAME)) {
      FormField ff1 = ((ClassicForm)this.zabranaIzlPredGlava).getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();
      // In UPIT the head's raw typed value is copied as the lookup's query string; in other states
      // the wrapper value is copied. In both cases nothing is copied when the head's wrapper field
      // is null.
      if (((ClassicForm)this.zabranaIzlPredGlava).getFsa().getState()==Fsa.UPIT) {
          if (! wf1.isNull()) wf2.setQbeString(ff1.getRawValue().toString());
      } else {
          if (! wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());
      }
    }
    else
      if(lastChild.getName().equals(RBRELUSTNAST_LISTA_NAME)) {
        WrapperField wf_oznElUstNast = childForm.getFormField("F.oznElUstNast").getWrapperField();
        // Presets the lookup's F.oznElUstNast query to "S", so only matching rows are offered.
        wf_oznElUstNast.setQbeString("S");
      }
  }

  /**
   * Odlučuje smije li se otvoriti lookup; lookup studenata koji su upisali predmet
   * dopušten je samo u stanjima 3 i 4 liste.
   * @param values - podaci o lookupu
   * @return - true ako se lookup smije otvoriti
   */
  @Override
  public boolean canOpenLookup(Object[] values){
   // values[0] holds the lookup name; this lookup is refused with an information message unless
   // the list is in UNOS or IZMJENA, and every other lookup goes to the superclass.
   if((values[0].equals(STUDUPPRED_LISTA_NAME)) &&
      (zabranaIzlPredLista.getFsa().getState() != Fsa.UNOS
      && zabranaIzlPredLista.getFsa().getState() != Fsa.IZMJENA)){
     MessageDialog.information(this, "U dohvatu nije moguće koristiti ovu opciju!");
     return false;
   }
   return super.canOpenLookup(values);
  }

  private void printZabranaIzlPred() {
  ZabranaIzlPredDialog zabranaIzlPredDialog = new ZabranaIzlPredDialog(getMainFrame());
  // The dialog is sized to 200 by 200 and centred on this frame; isCanceled is read once
  // setVisible returns, and a cancel ends the method before any report work.
  zabranaIzlPredDialog.setSize(new Dimension(200, 200));
  zabranaIzlPredDialog.setLocation(GUIApplicationContext.getCenteredOnParent(zabranaIzlPredDialog, this));
  zabranaIzlPredDialog.setVisible(true);
  if (zabranaIzlPredDialog.isCanceled()) {
  return;
  }
  // Prikupi potrebne podatke za ispis.
  ZabranaIzlPredWrapper zabranaIzlPredWrapper = (ZabranaIzlPredWrapper)zabranaIzlPredLista.getWrapper();
  ZabranaIzlPredGlavaWrapper zabranaIzlPredGlavaWrapper = (ZabranaIzlPredGlavaWrapper)zabranaIzlPredGlava.getWrapper();

  // The report gets both wrappers and the list's database cursor, so it reads the rows the list
  // currently has fetched.
  ZabranaIzlPredReport zabranaIzlPredReport = new ZabranaIzlPredReport(zabranaIzlPredGlavaWrapper,
                zabranaIzlPredWrapper, zabranaIzlPredLista.getDbCursor());
    // Pripremi izlaz za ispis.
  setWaitCursor();
  try {
    // preview runs whatever prirediReport returns; the true branch only restores the cursor
    // earlier.
    if (zabranaIzlPredReport.prirediReport()) {
      setDefaultCursor();
    }
    zabranaIzlPredReport.preview();

  }
  catch (SQLException e) {
    // A SQLException from preparing or previewing is shown through DbManager.interpret, and the
    // finally block restores the default cursor on every path.
    MessageDialog.error(this, DbManager.interpret(e));
  }
  finally {
    setDefaultCursor();
  }

}

}
