/*
 * Builds a master-detail window with a student form on top and a list of that student's mentors or
 * advisers below. init creates both forms and registers them. It stacks them in a split container
 * and links them on the two key fields JMBAG and sifOrgJed. It then attaches the frame's list view
 * and the lookups for organisational unit, duty and person. The organisational-unit lookups hang
 * off the master form, while the duty and person lookups hang off the detail list. preview hands
 * the whole frame to the shared report preview.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudentVUPDSGlavaZaMentoreForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * MasterDetailFrame OsobaPdsStudFrame.
 *
 */

@SuppressWarnings("serial")
public class OsobaPdsStudMDFrame extends ClassicFormFrame {
  
  /**
   * Name, title and class of the list frame passed to bindList. The class is a fully qualified
   * name held as a string, so renaming or moving that class is not caught at compile time.
   */
  public static final String OSOBAPDSSTUD_LISTA_NAME = "osobaPdsStud_lista";
  public static final String OSOBAPDSSTUD_LISTA_TITLE = "Lista-Studentovi mentori/savjetnici";
  public static final String OSOBAPDSSTUD_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.OsobaPdsStudListaFrame";
  
  /**
   * Each lookup target below is described by four strings: a name, a window title, a menu label
   * and a fully qualified frame class. The free-form and list variants of one target differ by the
   * _lista suffix and the Lista prefix.
   */
  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Organizacijska jedinica";
  public static final String ORGJED_MENU = "Organizacijska jedinica";
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
  
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
  
  public static final String DUZNOST_NAME = "duznostML";
  public static final String DUZNOST_TITLE = "Dužnost";
  public static final String DUZNOST_MENU = "Dužnost";
  public static final String DUZNOST_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLFrame";
  
  public static final String DUZNOST_LISTA_NAME = "duznostML_lista";
  public static final String DUZNOST_LISTA_TITLE = "Lista-Dužnost";
  public static final String DUZNOST_LISTA_MENU = "Lista-Dužnost";
  public static final String DUZNOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame";
  
  public static final String OSOBA_NAME = "osobaPub";
  public static final String OSOBA_TITLE = "Osoba";
  public static final String OSOBA_MENU = "Osoba";
  public static final String OSOBA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
  
  public static final String OSOBA_LISTA_NAME = "osobaPub_lista";
  public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
  public static final String OSOBA_LISTA_MENU = "Lista - Osoba";
  public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";
  
  /**
   * Master form, placed in the top half of the split; its JMBAG and sifOrgJed fields are the key
   * handed to the detail list.
   */
  protected StudentVUPDSGlavaZaMentoreForm studentVUPDSGlavaZaMentoreForm;
  /**
   * Detail list, placed in the bottom half and bound to the master through bindMDForms.
   */
  protected OsobaPdsStudListaForm osobaPdsStudListaForm;
  
  @Override
  protected void init(){
    // Both forms get this frame as owner; the list form also receives its caption text.
    studentVUPDSGlavaZaMentoreForm = new StudentVUPDSGlavaZaMentoreForm(this);
    osobaPdsStudListaForm = new OsobaPdsStudListaForm(this, "Studentovi mentori/savjetnici");
    
    addForm(studentVUPDSGlavaZaMentoreForm);
    addForm(osobaPdsStudListaForm);
    
    // The split container is the only component added to the frame here, so both forms are shown
    // through it, master above detail.
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(studentVUPDSGlavaZaMentoreForm);
    spl.addBottomFrameComponent(osobaPdsStudListaForm);
    addFrameComponent(spl);
    
    // master-detail BindingForms
    Object[] bf1 = {"F.JMBAG","F.sifOrgJed"};
    // The same two-field array is passed for both sides, so the detail's key fields carry the same
    // names as the master's. Adding a key field means adding it to this single array.
    bindMDForms(studentVUPDSGlavaZaMentoreForm, osobaPdsStudListaForm, bf1, bf1);
    osobaPdsStudListaForm.setMultiFormQueryEnabled(true);
    // Multi-form query is switched on for the detail list, and the master's query-by-example is
    // connected to it under the name studentVUPDS.
    studentVUPDSGlavaZaMentoreForm.addMultiformQbeConnection(osobaPdsStudListaForm, "studentVUPDS");
    
    bindList(OSOBAPDSSTUD_LISTA_NAME, OSOBAPDSSTUD_LISTA_TITLE, OSOBAPDSSTUD_LISTA_CLASS);
    
    // Organisational-unit lookups attach to the master form and pair sifOrgJed with sifOrgJed. The
    // free and grid variants share the same arrays.
    Object[] bfFkOrgJed = {"F.sifOrgJed"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, 
        ORGJED_MENU, ORGJED_CLASS,
        studentVUPDSGlavaZaMentoreForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, 
        ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS,
        studentVUPDSGlavaZaMentoreForm, bfFkOrgJed, bfPkOrgJed);
    
    // Duty lookups attach to the detail list, not the master, keyed on sifDuznost.
    Object[] bfFkDuznost = {"F.sifDuznost"};
    Object[] bfPkDuznost = {"F.sifDuznost"};
    bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME, 
        DUZNOST_MENU, DUZNOST_CLASS,
        osobaPdsStudListaForm, bfFkDuznost, bfPkDuznost);
    bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME, 
        DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS,
        osobaPdsStudListaForm, bfFkDuznost, bfPkDuznost);
    
    Object[] bfFkOsoba = {"F.oznOsoba"};
    Object[] bfPkOsoba = {"F.oznOsoba"};
    // Only the free-form person lookup is bound, on the detail list and keyed on oznOsoba.
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, 
        OSOBA_MENU, OSOBA_CLASS,
        osobaPdsStudListaForm, bfFkOsoba, bfPkOsoba);
    
  }

  @Override
  public void preview() {
    // Preview is delegated to the shared master-detail report preview, which receives this whole
    // frame.
    IsvuMDFrameReportPreview.preview(this);
  }
}
