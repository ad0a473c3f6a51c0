/*
 * Builds the edit window for AAI role records around one AAIPovezanostForm, with a list window and
 * two lookups of the higher-education institution. The constructor only sets the help ID, and all
 * wiring happens in init. init creates the form first and then hands it to the lookup bindings.
 * Both lookups get the same pair of key arrays, so the free lookup and the grid lookup are given
 * the same key fields.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AAIPovezanostForm;

public class AAIPovezanostFrame extends ClassicFormFrame {
	
	public static final String AAIPOVEZANOST_LISTA_NAME  = "aaiPovezanost_lista";
	public static final String AAIPOVEZANOST_LISTA_TITLE = "Lista-Uloga za AAI";
	/**
	 * The target frame is named by a fully qualified class name string, as with every _CLASS
	 * constant here, so the compiler does not catch a moved or renamed class.
	 */
	public static final String AAIPOVEZANOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AAIPovezanostListaFrame";
	
	public static final String ORGJED_NAME               = "orgJed";
	public static final String ORGJED_TITLE              = "Visoko učilište";
	public static final String ORGJED_MENU               = "Visoko učilište";
	public static final String ORGJED_CLASS              = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	
	public static final String ORGJED_LISTA_NAME      = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE     = "Lista-Ustanova";
	public static final String ORGJED_LISTA_MENU      = "Lista-Ustanova";
	public static final String ORGJED_LISTA_CLASS     = "isvu.app.standalone.gui.frame.basic.UstanovaListaFrame";
	
	
	public static final String AAIVRSTAPOVEZANOST_NAME           = "aaiVrstaPovezanost";
	public static final String AAIVRSTAPOVEZANOST_TITLE          = "Vrsta uloge";
	public static final String AAIVRSTAPOVEZANOST_MENU           = "Vrsta uloge";
	public static final String AAIVRSTAPOVEZANOST_CLASS          = "isvu.app.standalone.gui.frame.basic.AAIVrstaPovezanostFrame";


	public static final String AAIVRSTAPOVEZANOST_LISTA_NAME  = "aaiVrstaPovezanost_lista";
	public static final String AAIVRSTAPOVEZANOST_LISTA_TITLE = "Lista-Vrsta uloge";
	public static final String AAIVRSTAPOVEZANOST_LISTA_MENU  = "Lista-Vrsta uloge";
	public static final String AAIVRSTAPOVEZANOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AAIVrstaPovezanostListaFrame";

	
	
    
    protected AAIPovezanostForm AAIPovezanost;

  
    public AAIPovezanostFrame() {
      // AdmParamVUFrame uses this same help ID string.
      setHelpIDString("ID_admParamVU");
    }
    

    @Override
    protected void init(){
        AAIPovezanost = new AAIPovezanostForm(this);
        addForm(AAIPovezanost);
        addFrameComponent(AAIPovezanost);
        bindList(AAIPOVEZANOST_LISTA_NAME,AAIPOVEZANOST_LISTA_TITLE,AAIPOVEZANOST_LISTA_CLASS);
        
        // Each array has one entry, and the entries differ: F.sifVU in bfFkOrgJed, F.sifOrgJed in
        // bfPkOrgJed.
        Object[] bfFkOrgJed     = new Object[]{"F.sifVU"};
        Object[] bfPkOrgJed     = new Object[]{"F.sifOrgJed"};

        bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, AAIPovezanost, bfFkOrgJed, bfPkOrgJed);
        bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, AAIPovezanost, bfFkOrgJed, bfPkOrgJed);  
        
    }

}
