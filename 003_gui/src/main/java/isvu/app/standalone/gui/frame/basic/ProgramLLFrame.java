/*
 * Builds a frame around one ProgramLLForm. init creates the form, adds it as both form and frame
 * component, and binds the ProgramLL list frame. It then binds a free lookup and a grid lookup to
 * the VrProgramLL frames. Both lookups pass the same two key arrays, each naming F.sifVrProgramLL,
 * so either lookup is tied to the same field of this form.
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.ProgramLLForm;

public class ProgramLLFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    public static final String PROGRAMLL_LISTA_NAME = "programLL_lista";
    public static final String PROGRAMLL_LISTA_TITLE = "Lista-Program cjeloživotnog učenja";
    public static final String PROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLListaFrame";
    public static final String VRPROGRAMLL_NAME = "vrProgramLL";
    public static final String VRPROGRAMLL_TITLE = "Vrsta programa";
    public static final String VRPROGRAMLL_MENU = "Vrsta programa";
    public static final String VRPROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLFrame";
    public static final String VRPROGRAMLL_LISTA_NAME = "vrProgramLL_lista";
    public static final String VRPROGRAMLL_LISTA_TITLE = "Lista-Vrsta programa";
    public static final String VRPROGRAMLL_LISTA_MENU = "Lista-Vrsta programa";
    public static final String VRPROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame";    
    /**
     * This field is assigned in init and is null until then.
     */
    protected ProgramLLForm programLLForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        programLLForm = new ProgramLLForm(this);

        addForm(programLLForm);
        addFrameComponent(programLLForm);

        bindList(PROGRAMLL_LISTA_NAME, PROGRAMLL_LISTA_TITLE, PROGRAMLL_LISTA_CLASS);

        // Here the field name is the same on both sides, and each array holds a single entry.
        Object[] bfFkVrProgramLL = new Object[]{"F.sifVrProgramLL"},	//	foreign key at programLL form		
        bfPkVrProgramLL = new Object[]{"F.sifVrProgramLL"};

        // The free and the grid call differ only in the mode string and in the constant set they
        // pass; both give title, name, menu and class in that order, then the form and the two key
        // arrays.
        bindLookup("Lookup free", 
		VRPROGRAMLL_TITLE,
		VRPROGRAMLL_NAME,
		VRPROGRAMLL_MENU,
		VRPROGRAMLL_CLASS,
		programLLForm,
		bfFkVrProgramLL,
		bfPkVrProgramLL);

        bindLookup("Lookup grid", 
		VRPROGRAMLL_LISTA_TITLE,
		VRPROGRAMLL_LISTA_NAME,
		VRPROGRAMLL_LISTA_MENU,
		VRPROGRAMLL_LISTA_CLASS,
		programLLForm,
		bfFkVrProgramLL,
		bfPkVrProgramLL);
    }
}
