/*
 * Hosts the UvjetiDohvataTempListaForm and switches its lookups at run time according to the
 * selected condition type. redefineBinding drops every bound lookup and binds a new set chosen by
 * an integer type, and each binding also passes sfPk, which holds F.uvjet. When a lookup frame
 * opens, customizeOpening restricts most lookups to the VU code taken from the form.
 * openLookupFrame then re-enables focus on F.uvjet and refreshes the child form's buttons. preview
 * sends the frame to the grid report preview under a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.UvjetiDohvataTempListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class UvjetiDohvataTempListaFrame extends ClassicFormFrame {
  
  public static final String SMJERML_NAME  = "smjerML";
  
  public static final String SMJERML_TITLE = "Element strukture studija";
  
  public static final String SMJERML_MENU  = "Element strukture studija";
  
  public static final String SMJERML_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLFrame";
  
  public static final String SMJERML_LISTA_NAME  = "smjerML_lista";
  
  public static final String SMJERML_LISTA_TITLE = "Lista - Element strukture studija";

  public static final String SMJERML_LISTA_MENU  = "Lista - Element strukture studija";

  public static final String SMJERML_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLListaFrame";

  public static final String PRED_NAME  = "pred";
  
  public static final String PRED_TITLE = "Predmet";
  
  public static final String PRED_MENU  = "Predmet";
  
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

  public static final String PRED_LISTA_NAME  = "pred_lista";
  
  public static final String PRED_LISTA_TITLE = "Lista predmeta";

  public static final String PRED_LISTA_MENU  = "Lista predmeta";

  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
  
  public static final String GRUPAZANAST_NAME  = "grupaZaNast";

  public static final String GRUPAZANAST_TITLE = "Grupa za predmet";

  public static final String GRUPAZANAST_MENU  = "Grupa za predmet";

  public static final String GRUPAZANAST_CLASS = "isvu.app.standalone.gui.frame.nasprog.GrupaZaNastPredMDFrame";

  public static final String NASTGODINALISTA_NAME  = "nastGodinaTemp_Lista";

  public static final String NASTGODINALISTA_TITLE = "Lista - Nastavna godina";

  public static final String NASTGODINALISTA_MENU  = "Lista - Nastavna godina";

  public static final String NASTGODINALISTA_CLASS = "isvu.app.standalone.gui.frame.basic.NastGodinaTempListaFrame";
  
  /**
   * Glavni formular.
   */
  protected UvjetiDohvataTempListaForm uvjetiDohvataTempListaForm;

  /**
   * Stvorimo aplikaciju, tj. stvorimo formulare itd. 
   */
  protected void init() {
    // frame za unos
    uvjetiDohvataTempListaForm = new UvjetiDohvataTempListaForm(this);
    // The form is created here and not in a field initializer, so uvjetiDohvataTempListaForm is
    // null until init has run. redefineBinding and customizeOpening both use it.
    addForm(uvjetiDohvataTempListaForm);
    addFrameComponent(uvjetiDohvataTempListaForm);
  }
  
  /**
   * Instance field initializers run when the frame is constructed, so these arrays exist before
   * any call to redefineBinding. For the Predmet lookups the name differs between the two arrays
   * (F.sifUpPred against F.sifPred). The GRUPAZANAST arrays repeat that difference in their first
   * element and agree in the other six.
   */
  Object[] bfFkPred = new Object[] {"F.sifUpPred"};
  Object[] bfPkPred = new Object[] {"F.sifPred"};
  
  Object[] bfFkSmjer = new Object[] {"F.sifSmjer"};
  
  Object[] bfPkSmjer = new Object[] {"F.sifSmjer"};
  
  Object[] bfFkGrzanast = new Object[] {
      "F.sifUpPred","F.rbrIzvedba","F.rbrKompIzvPred","F.akGodina",
      "F.rbrElUstNast","F.oznVrNast","F.oznGrupa"};
  Object[] bfPkGrzanast = new Object[] {"F.sifPred","F.rbrIzvedba","F.rbrKompIzvPred","F.akGodina",
      "F.rbrElUstNast","F.oznVrNast","F.oznGrupa"};
  
  Object[] bfFkNastGodina = new Object[] {"F.nastGodina"};
  Object[] bfPkNastGodina = new Object[] {"F.nastGodina"};
  
  Object[] sfPk = new Object[] {"F.uvjet"};
  
  /**
   * Redefinirajmo vezane lookupe ovisno o selektiranom tipu parametra.
   * @param tipUvjet tip uvjeta.
   */
  public void redefineBinding(int tipUvjet) {    
    // Existing bindings are removed first so that lookups from a previously chosen type cannot
    // stay active. Any type other than 1 to 4 leaves the frame with no lookups at all.
    unbindAllLookups();
    
    switch (tipUvjet) {
      // Type 1 binds only a grid lookup, and types 2 and 3 bind a free and a grid lookup. Type 4
      // binds only a free lookup, which also passes the extra name grupaZaNastPred2Lista.
      case 1:
        bindLookup("Lookup grid", NASTGODINALISTA_TITLE, NASTGODINALISTA_NAME, NASTGODINALISTA_MENU,
            NASTGODINALISTA_CLASS, uvjetiDohvataTempListaForm, bfFkNastGodina, bfPkNastGodina, sfPk);
        break;
      case 2:
        bindLookup("Lookup free", SMJERML_TITLE, SMJERML_NAME, SMJERML_MENU, SMJERML_CLASS,
            uvjetiDohvataTempListaForm, bfFkSmjer, bfPkSmjer, sfPk);
        bindLookup("Lookup grid", SMJERML_LISTA_TITLE, SMJERML_LISTA_NAME, SMJERML_LISTA_MENU, 
            SMJERML_LISTA_CLASS, uvjetiDohvataTempListaForm, bfFkSmjer, bfPkSmjer, sfPk);
        break;
      case 3:
        bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, uvjetiDohvataTempListaForm,
            bfFkPred, bfPkPred, sfPk);
        bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
            uvjetiDohvataTempListaForm, bfFkPred, bfPkPred, sfPk);
        break;
      case 4:
        bindLookup("Lookup free", GRUPAZANAST_TITLE, GRUPAZANAST_NAME, GRUPAZANAST_MENU,
            GRUPAZANAST_CLASS, uvjetiDohvataTempListaForm, "grupaZaNastPred2Lista", bfFkGrzanast, bfPkGrzanast, sfPk);
        break;
    }
  }
  
  public void preview() {
    IsvuGridFormReportPreview.preview(this, "Uvjeti dohvata"); 
  }
  
  protected void customizeOpening() {
    // The filter is chosen by the child's name, which must equal one of the NAME constants passed
    // to bindLookup. Any other name leaves the where part unset here.
    ClassicForm childForm = lastChild.getDefaultForm();
    // The VU code is appended as text. For example, a value of 12 yields --table--.sifVU = 12, and
    // a null yields --table--.sifVU = null.
    String glavaSifVU = uvjetiDohvataTempListaForm.getRasporedSifVU();
    // lookup ograničimo na visoko učilište iz formulara
    if (lastChild.getName().equals(SMJERML_LISTA_NAME) ||
        lastChild.getName().equals(SMJERML_NAME)) {
      childForm.getWrapper().getQBEManager().setPredefinedWherePart("--table--.sifVU = "+glavaSifVU);
    } else
    if (lastChild.getName().equals(PRED_LISTA_NAME) ||
        lastChild.getName().equals(PRED_NAME)) {
      childForm.getWrapper().getQBEManager().setPredefinedWherePart("--table--.sifVU = "+glavaSifVU);
    } else
    if (lastChild.getName().equals(GRUPAZANAST_NAME)) {
      childForm.getWrapper().getQBEManager().setPredefinedWherePart("--table--.sifVU = "+glavaSifVU);
        }
    else
      if (lastChild.getName().equals(NASTGODINALISTA_TITLE))   {
        
      
     }
  }
  
  protected void openLookupFrame(Object[] values) {
    // The inherited opening runs first. Only after it has run are the F.uvjet focus and the child
    // form's buttons adjusted.
    super.openLookupFrame(values);
    ClassicForm form = getDefaultForm();
    ClassicForm childForm = lastChild.getDefaultForm();
    form.setFocusEnabled("F.uvjet", true);
    
    childForm.refreshButtons();
  }
}
