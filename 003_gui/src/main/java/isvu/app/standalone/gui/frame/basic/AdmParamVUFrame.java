/*
 * Shows institution parameters in one AdmParamVUForm, with a list window, a grid lookup of
 * institutions and an extra action that prints a periodic report. init creates the form before
 * binding, because the lookup call receives the form object. The extra action appears as a toolbar
 * button or as a side-bar link, depending on the GUI version. executeCustomAction reads the
 * institution code from the form's current wrapper and prints the report for it.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AdmParamVUForm;
import isvu.app.standalone.gui.report.PeriodicniIzvjestajReport;
import isvu.db.wrapper.basic.AdmParamVUWrapper;

import javax.swing.JButton;
import javax.swing.JComponent;

public class AdmParamVUFrame extends ClassicFormFrame {
  
  public static final String ADMPARAMVU_LISTA_NAME  = "admParamVU_lista";
  public static final String ADMPARAMVU_LISTA_TITLE = "Lista - Ustanova u ISVU";
  public static final String ADMPARAMVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AdmParamVUListaFrame";
  
  public static final String ORGJED_LISTA_NAME      = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE     = "Lista - Ustanova";
  public static final String ORGJED_LISTA_MENU      = "Lista - Ustanova";
  public static final String ORGJED_LISTA_CLASS     = "isvu.app.standalone.gui.frame.basic.UstanovaListaFrame";
  
  public static final String PERIODICKI_IZVJESTAJ  = "Periodični izvještaj";
  
  protected AdmParamVUForm admParamVUForm;
  
  public AdmParamVUFrame() {
    setHelpIDString("ID_admParamVU");
  }
  
  @Override
  protected void init(){
    this.admParamVUForm = new AdmParamVUForm(this);
    addForm(admParamVUForm);
    addFrameComponent(admParamVUForm);
    bindList(ADMPARAMVU_LISTA_NAME,ADMPARAMVU_LISTA_TITLE,ADMPARAMVU_LISTA_CLASS);

    Object[] bfFkOrgJed    = new Object[]{"F.sifVU"};
    Object[] bfPkOrgJed    = new Object[]{"F.sifOrgJed"};
    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, admParamVUForm, bfFkOrgJed, bfPkOrgJed);
  }
  
  
  /**
   * Metoda iscrtava potrebne dodatne gumbe s kojima se mogu pokrenuti dodatne akcije
   */
  @Override
  public void addCustomToolbarButtons() {
    // GUI version 1 gets a plain toolbar button. Any other version gets a task pane titled Dodatni
    // postupci with one link. In both cases the visible label is PERIODICKI_IZVJESTAJ, the same
    // constant executeCustomAction compares against.
    if (GUIApplicationContext.getGuiVersion()==1) {
      addCustomToolbarButton(new JButton(PERIODICKI_IZVJESTAJ));
    } else {
      addCustomSideBarTaskPane("Dodatni postupci", new JComponent[]{createLinkButtonForSideBar(PERIODICKI_IZVJESTAJ)});
    }
  }
  
  /**
   * Akcije koje se izvode na dodanim gumbima
   */
  @Override
  public void executeCustomAction(String ae) {
    // A null action string throws NullPointerException here, and any other unmatched string does
    // nothing.
    if (ae.equals(PERIODICKI_IZVJESTAJ)) {
      // Throws ClassCastException if the form holds a wrapper that is not an AdmParamVUWrapper.
      int sifVU = ((AdmParamVUWrapper)admParamVUForm.getWrapper()).sifVU.getIntValue();
      PeriodicniIzvjestajReport pir = new PeriodicniIzvjestajReport();
      pir.printReport(sifVU);
    }
  }
   
}
