/*
 * Builds a master-detail window for a working body at the institution, with its record above a
 * list of its members. init creates and registers both forms and stacks them in a split container.
 * It links them on the single key sifRadnoTijelo, then binds the list view and the lookups for
 * organisational unit, study and person. customizeOpening runs when a child frame is opened. For
 * the two study lookups only, it places a predefined where clause on that child's query manager.
 * This limits the choice to postgraduate studies of the current institution.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.ClanRadnoTijeloListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.RadnoTijeloForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;

/**
 * MasterDetailFrame RadnoTijeloPdsFrame.
 *
 */

@SuppressWarnings("serial")
public class RadnoTijeloPdsMDFrame extends ClassicFormFrame {
  
  /**
   * Name, title and class string of this frame's list view, used by bindList.
   */
  public static final String RADNOTIJELO_LISTA_NAME = "radnoTijelo_lista";
  public static final String RADNOTIJELO_LISTA_TITLE = "Lista-Radno tijelo na visokom učilištu";
  public static final String RADNOTIJELO_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsListaFrame";
  
  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Organizacijska jedinica";
  public static final String ORGJED_MENU = "Organizacijska jedinica";
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
  
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
  
  /**
   * Study lookup targets. SMJERML_NAME and SMJERML_LISTA_NAME are also the names that
   * customizeOpening checks to decide when to add its filter.
   */
  public static final String SMJERML_NAME = "smjerML";
  public static final String SMJERML_TITLE = "Studij";
  public static final String SMJERML_MENU = "Studij";
  public static final String SMJERML_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLFrame";
  
  public static final String SMJERML_LISTA_NAME = "smjerML_lista";
  public static final String SMJERML_LISTA_TITLE = "Lista - Studij";
  public static final String SMJERML_LISTA_MENU = "Lista - Studij";
  public static final String SMJERML_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLListaFrame";
  
  public static final String OSOBA_NAME = "osobaPub";
  public static final String OSOBA_TITLE = "Osoba";
  public static final String OSOBA_MENU = "Osoba";
  public static final String OSOBA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
  
  public static final String OSOBA_LISTA_NAME = "osobaPub_lista";
  public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
  public static final String OSOBA_LISTA_MENU = "Lista - Osoba";
  public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";

  /**
   * Master form for the working body, placed in the top half of the split.
   */
  protected RadnoTijeloForm radnoTijeloForm;
  /**
   * Member list, bound to the master on sifRadnoTijelo and placed in the bottom half.
   */
  protected ClanRadnoTijeloListaForm clanRadnoTijeloListaForm;

  @Override
  protected void init() {
    
    radnoTijeloForm = new RadnoTijeloForm(this);
    clanRadnoTijeloListaForm = new ClanRadnoTijeloListaForm(this, "Članovi radnog tijela");

    addForm(radnoTijeloForm);
    addForm(clanRadnoTijeloListaForm);
    
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(radnoTijeloForm);
    spl.addBottomFrameComponent(clanRadnoTijeloListaForm);
    addFrameComponent(spl);
    
    // master-detail BindingForms
    Object[] bf1 = {"F.sifRadnoTijelo"};
    // One key field on both sides: every member row is tied to its working body by sifRadnoTijelo
    // alone.
    bindMDForms(radnoTijeloForm, clanRadnoTijeloListaForm, bf1, bf1);
    clanRadnoTijeloListaForm.setMultiFormQueryEnabled(true);
    // Multi-form query is switched on for the member list, which the master's query-by-example
    // reaches under the name radnoTijelo.
    radnoTijeloForm.addMultiformQbeConnection(clanRadnoTijeloListaForm, "radnoTijelo");
    
    bindList(RADNOTIJELO_LISTA_NAME, RADNOTIJELO_LISTA_TITLE, RADNOTIJELO_LISTA_CLASS);
    
    Object[] bfFkOrgJed = {"F.sifOrgJed"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    // Unlike the other lookups, the study arrays differ in their first entry: sifOrgJed on the
    // first side and sifVU on the second, with sifSmjer in both. Their two positions must stay
    // aligned if entries are added.
    Object[] bfFkSmjer = {"F.sifOrgJed", "F.sifSmjer"};
    Object[] bfPkSmjer = {"F.sifVU", "F.sifSmjer"};
    Object[] bfFkOsoba = {"F.oznOsoba"};
    Object[] bfPkOsoba = {"F.oznOsoba"};

    // Organisational-unit and study lookups attach to the master form. The person lookup below
    // attaches to the member list.
    bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, 
        ORGJED_MENU, ORGJED_CLASS,
        radnoTijeloForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, 
        ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS,
        radnoTijeloForm, bfFkOrgJed, bfPkOrgJed);
    
    bindLookup("Lookup free", SMJERML_TITLE, SMJERML_NAME, 
        SMJERML_MENU, SMJERML_CLASS,
        radnoTijeloForm, bfFkSmjer, bfPkSmjer);
    bindLookup("Lookup grid", SMJERML_LISTA_TITLE, SMJERML_LISTA_NAME, 
        SMJERML_LISTA_MENU, SMJERML_LISTA_CLASS,
        radnoTijeloForm, bfFkSmjer, bfPkSmjer);
    
    // Only a free-form person lookup is bound for members, keyed on oznOsoba.
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, 
        OSOBA_MENU, OSOBA_CLASS,
        clanRadnoTijeloListaForm, bfFkOsoba, bfPkOsoba);

  }
  
  @Override
  protected void customizeOpening() {
    // The child's default form supplies the query manager that receives the predicate. Children
    // opened under other names reach this line but get no filter.
    ClassicForm childForm = lastChild.getDefaultForm();
    
    // Both the free and the grid study lookups are matched by the same name constants passed to
    // bindLookup. Renaming a constant keeps the two uses in step.
    if (lastChild.getName().equals(SMJERML_NAME) || lastChild.getName().equals(SMJERML_LISTA_NAME)) {
      // The --table-- marker stands for the child's table. The clause keeps rows with sifTipSmjer
      // 1, whose sifRazStudij has oznPds 'D' in razStudij, and whose sifVU equals the current
      // institution's sifOrgJed. If that value is 42, the text ends with AND --table--.sifVU = 42.
      // The leading space separates the clause from whatever it is joined to.
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(
          " --table--.sifTipSmjer = 1"
          + " AND --table--.sifRazStudij IN (SELECT sifRazStudij FROM razStudij WHERE oznPds = 'D')"
          + " AND --table--.sifVU = " + Globals.temUstanova.sifOrgJed.getIntValue());
    }
    
  }

  public void preview() {
    // Preview is delegated to the shared master-detail report preview, given the whole frame.
    IsvuMDFrameReportPreview.preview(this);
  }

}
