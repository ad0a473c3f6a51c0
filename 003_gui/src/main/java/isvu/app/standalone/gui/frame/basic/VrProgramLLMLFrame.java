/*
 * Edit frame for a VrProgramLLMLForm that also binds free and grid lookups for two related
 * entities: the program type, keyed on F.sifVrProgramLL, and the language, keyed on F.oznJezik.
 * init creates and registers the form, then binds its own list, then binds the four lookups. Each
 * lookup uses identical field arrays on both sides.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrProgramLLMLForm;

public class VrProgramLLMLFrame extends ClassicFormFrame {
  
    /**
     * This list constant has the same title as VRPROGRAMLL_LISTA_TITLE but a different name and
     * class, so the title alone does not tell the two apart.
     */
    public static final String VRPROGRAMLLML_LISTA_NAME  = "vrProgramLLML_lista";
  
    public static final String VRPROGRAMLLML_LISTA_TITLE = "Lista-Vrsta programa cjeloživotnog učenja";
  
    public static final String VRPROGRAMLLML_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLMLListaFrame";
  
  public static final String VRPROGRAMLL_NAME  = "vrProgramLL";
  
  public static final String VRPROGRAMLL_TITLE = "Vrsta programa cjeloživotnog učenja";
  
  public static final String VRPROGRAMLL_MENU  = "Vrsta programa cjeloživotnog učenja";
  
  public static final String VRPROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLFrame";
  
    public static final String VRPROGRAMLL_LISTA_NAME  = "vrProgramLL_lista";
  
    public static final String VRPROGRAMLL_LISTA_TITLE = "Lista-Vrsta programa cjeloživotnog učenja";
  
    public static final String VRPROGRAMLL_LISTA_MENU  = "Lista-Vrsta programa cjeloživotnog učenja";
  
    public static final String VRPROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame";
  
  public static final String JEZIK_NAME  = "jezik";
  
  public static final String JEZIK_TITLE = "Jezik";
  
  public static final String JEZIK_MENU  = "Jezik";
  
  public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";
  
  public static final String JEZIK_LISTA_NAME  = "jezik_lista";
  
  public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
  
  public static final String JEZIK_LISTA_MENU  = "Lista-Jezik";
  
  public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";
  
  /**
   * Glavni formular.
   */
  protected VrProgramLLMLForm vrProgramLLMLForm;

  /**
   * Inicirajmo aplikaciju, tj. stvorimo formulare itd. 
   */
  protected void init() {
    // frame za unos
      vrProgramLLMLForm = new VrProgramLLMLForm(this);
    addForm(vrProgramLLMLForm);
    addFrameComponent(vrProgramLLMLForm);
    bindList(VRPROGRAMLLML_LISTA_NAME,VRPROGRAMLLML_LISTA_TITLE,VRPROGRAMLLML_LISTA_CLASS); 
    // Each key array holds a single field, and the first and second arrays of each pair name the
    // same field.
    Object[] bfFkVrProgramLL = new Object[] { "F.sifVrProgramLL" };
    Object[] bfPkVrProgramLL = new Object[] { "F.sifVrProgramLL" };
    Object[] bfFkJezik = new Object[] {"F.oznJezik"};
    Object[] bfPkJezik = new Object[] {"F.oznJezik"};
    
    // The free binding targets VrProgramLLFrame, whose own init binds the same vrProgramLL_lista
    // name that the grid binding below uses.
    bindLookup("Lookup free", VRPROGRAMLL_TITLE, VRPROGRAMLL_NAME, VRPROGRAMLL_MENU,
        VRPROGRAMLL_CLASS, vrProgramLLMLForm, bfFkVrProgramLL, bfPkVrProgramLL);
    bindLookup("Lookup grid", VRPROGRAMLL_LISTA_TITLE, VRPROGRAMLL_LISTA_NAME, VRPROGRAMLL_LISTA_MENU,
        VRPROGRAMLL_LISTA_CLASS, vrProgramLLMLForm, bfFkVrProgramLL, bfPkVrProgramLL);
    
    
    // Language lookups follow the same free-then-grid pattern and reuse the form and one array
    // pair for both bindings.
    bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME, JEZIK_MENU,
        JEZIK_CLASS, vrProgramLLMLForm, bfFkJezik, bfPkJezik);
    bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME, JEZIK_LISTA_MENU,
        JEZIK_LISTA_CLASS, vrProgramLLMLForm, bfFkJezik, bfPkJezik);
  }

}
