/*
 * Edit frame that creates a VrProgramLLForm in init, registers it as both form and frame
 * component, and binds the VrProgramLLListaFrame list under the three constants declared here.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrProgramLLForm;

public class VrProgramLLFrame extends ClassicFormFrame {
    
    
      public static final String VRPROGRAMLL_LISTA_NAME  = "vrProgramLL_lista";
    
      public static final String VRPROGRAMLL_LISTA_TITLE = "Lista-Vrsta programa cjeloživotnog učenja";
    
      public static final String VRPROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame";
    
    /**
     * Glavni formular.
     */
    protected VrProgramLLForm vrProgramLLForm;

    /**
     * Inicirajmo aplikaciju, tj. stvorimo formulare itd. 
     */
    protected void init() {
      // frame za unos
        vrProgramLLForm = new VrProgramLLForm(this);
      addForm(vrProgramLLForm);
      addFrameComponent(vrProgramLLForm);
    // This list name is the same string that VrProgramLLMLFrame uses for its
    // VRPROGRAMLL_LISTA_NAME lookup.
    bindList(VRPROGRAMLL_LISTA_NAME,VRPROGRAMLL_LISTA_TITLE,VRPROGRAMLL_LISTA_CLASS); 
    }

}
