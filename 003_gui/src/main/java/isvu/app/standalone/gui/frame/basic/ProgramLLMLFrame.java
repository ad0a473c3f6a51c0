/*
 * Builds a frame around one ProgramLLMLForm and links three related tables to it: ProgramLL, Jezik
 * and Padez. init creates the form, adds it as both form and frame component, binds the
 * ProgramLLML list frame, and then makes six bindLookup calls, a free one and a grid one for each
 * table. The two calls for a table share one foreign-key array and one primary-key array, so both
 * ways of picking a row are tied to the same field of this form. The constants supply the name,
 * title, menu text and frame class for each call.
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.ProgramLLMLForm;

public class ProgramLLMLFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    /**
     * This is the list view bound by bindList. Its class is ProgramLLMLListaFrame, which is
     * separate from the ProgramLLListaFrame used by the ProgramLL grid lookup below.
     */
    public static final String PROGRAMLLML_LISTA_NAME = "programLLML_lista";
    public static final String PROGRAMLLML_LISTA_TITLE = "Lista-Program cjeloživotnog učenja";
    public static final String PROGRAMLLML_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLMLListaFrame";
    public static final String PROGRAMLL_NAME = "programLL";
    public static final String PROGRAMLL_TITLE = "Program Cjeloživotnog učenja";
    public static final String PROGRAMLL_MENU = "Program Cjeloživotnog učenja";
    public static final String PROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLFrame";
    public static final String PROGRAMLL_LISTA_NAME = "programLL_lista";
    public static final String PROGRAMLL_LISTA_TITLE = "Lista-Program Cjeloživotnog učenja";
    public static final String PROGRAMLL_LISTA_MENU = "Lista-Program Cjeloživotnog učenja";
    public static final String PROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLListaFrame";    
    public static final String JEZIK_NAME = "jezik";
    public static final String JEZIK_TITLE = "Jezik";
    public static final String JEZIK_MENU = "Jezik";
    public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";
    public static final String JEZIK_LISTA_NAME = "jezik_lista";
    public static final String JEZIK_LISTA_TITLE = "Lista-Jezik";
    public static final String JEZIK_LISTA_MENU = "Lista-Jezik";
    public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";    
    public static final String PADEZ_NAME = "padez";
    public static final String PADEZ_TITLE = "Padež";
    public static final String PADEZ_MENU = "Padež";
    public static final String PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.PadezFrame";
    public static final String PADEZ_LISTA_NAME = "padez_lista";
    public static final String PADEZ_LISTA_TITLE = "Lista-Padež";
    public static final String PADEZ_LISTA_MENU = "Lista-Padež";
    public static final String PADEZ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezListaFrame";    
    /**
     * This field is assigned in init and passed to every bindLookup call; it is null before init
     * runs.
     */
    protected ProgramLLMLForm programLLMLForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        programLLMLForm = new ProgramLLMLForm(this);

        addForm(programLLMLForm);
        addFrameComponent(programLLMLForm);
        
        bindList(PROGRAMLLML_LISTA_NAME, PROGRAMLLML_LISTA_TITLE, PROGRAMLLML_LISTA_CLASS);
       
        // There are three key pairs, one for each related table. In every pair the field name is
        // the same on both sides: F.sifProgramLL, F.oznJezik and F.oznPadez.
        Object[] bfFkProgramLL = new Object[]{"F.sifProgramLL"},	//	foreign key at programLLML form		
        bfPkProgramLL = new Object[]{"F.sifProgramLL"},
        bfFkJezik = new Object[]{"F.oznJezik"},	//	foreign key at programLLML form		
        bfPkJezik = new Object[]{"F.oznJezik"},
        bfFkPadez = new Object[]{"F.oznPadez"},	//	foreign key at programLLML form		
        bfPkPadez = new Object[]{"F.oznPadez"};
        
       
        // These are the ProgramLL lookups, keyed by F.sifProgramLL.
        bindLookup("Lookup free", 
		PROGRAMLL_TITLE,
		PROGRAMLL_NAME,
		PROGRAMLL_MENU,
		PROGRAMLL_CLASS,
		programLLMLForm,
		bfFkProgramLL,
		bfPkProgramLL);

        bindLookup("Lookup grid", 
		PROGRAMLL_LISTA_TITLE,
		PROGRAMLL_LISTA_NAME,
		PROGRAMLL_LISTA_MENU,
		PROGRAMLL_LISTA_CLASS,
		programLLMLForm,
		bfFkProgramLL,
		bfPkProgramLL);
        
        // These are the Jezik lookups, keyed by F.oznJezik; their frame classes come from the
        // JEZIK constants.
        bindLookup("Lookup free", 
		JEZIK_TITLE,
		JEZIK_NAME,
		JEZIK_MENU,
		JEZIK_CLASS,
		programLLMLForm,
		bfFkJezik,
		bfPkJezik);
        
        bindLookup("Lookup grid", 
        		JEZIK_LISTA_TITLE,
        		JEZIK_LISTA_NAME,
        		JEZIK_LISTA_MENU,
        		JEZIK_LISTA_CLASS,
        		programLLMLForm,
        		bfFkJezik,
        		bfPkJezik);
        
        // These are the Padez lookups, keyed by F.oznPadez; like the other pairs, the free and the
        // grid call pass the same arrays.
        bindLookup("Lookup free", 
        		PADEZ_TITLE,
        		PADEZ_NAME,
        		PADEZ_MENU,
        		PADEZ_CLASS,
        		programLLMLForm,
        		bfFkPadez,
        		bfPkPadez);
        
        bindLookup("Lookup grid", 
        		PADEZ_LISTA_TITLE,
        		PADEZ_LISTA_NAME,
        		PADEZ_LISTA_MENU,
        		PADEZ_LISTA_CLASS,
        		programLLMLForm,
        		bfFkPadez,
        		bfPkPadez);

    }
    

}
