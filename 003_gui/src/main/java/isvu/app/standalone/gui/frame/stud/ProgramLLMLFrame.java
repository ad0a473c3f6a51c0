/*
 * Shows a single form for lifelong-learning programs, which init creates, registers and places as
 * the frame's only component. It also registers a list frame for browsing programs, plus free-form
 * and grid lookups for the program kind.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.ProgramLLMLForm;

/**
 * Program cjeloživotnog učenja 
 */
public class ProgramLLMLFrame extends ClassicFormFrame {


  /**
   * Used only by bindList in init, so this group has no menu constant.
   */
  public static final String PROGRAMLLML_LISTA_NAME = "programLL_lista";
  public static final String PROGRAMLLML_LISTA_TITLE = "Lista-Program cjeloživotnog učenja";
  public static final String PROGRAMLLML_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.ProgramLLMLListaFrame";
  public static final String VRPROGRAMLL_NAME = "vrProgramLL";
  public static final String VRPROGRAMLL_TITLE = "Vrsta programa";
  public static final String VRPROGRAMLL_MENU = "Vrsta programa";
  public static final String VRPROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLFrame";
  public static final String VRPROGRAMLL_LISTA_NAME = "vrProgramLL_lista";
  public static final String VRPROGRAMLL_LISTA_TITLE = "Lista-Vrsta Programa";
  public static final String VRPROGRAMLL_LISTA_MENU = "Lista-Vrsta Programa";
  public static final String VRPROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame";

  protected ProgramLLMLForm programLLForm;

  public ProgramLLMLFrame() {
      this.setHelpIDString("");
  }

  protected void init() {

    programLLForm = new ProgramLLMLForm(this);
    addForm(programLLForm);

    addFrameComponent(programLLForm);

    bindList(PROGRAMLLML_LISTA_NAME, PROGRAMLLML_LISTA_TITLE, PROGRAMLLML_LISTA_CLASS);

    // One array serves as both FK and PK, so sifVrProgramLL and nazVrProgramLL pair with
    // same-named fields in each program-kind lookup.
    Object[] bfFkVrProgramLL = {"F.sifVrProgramLL","F.nazVrProgramLL"};
    bindLookup("Lookup free", VRPROGRAMLL_TITLE, VRPROGRAMLL_NAME,
               VRPROGRAMLL_MENU, VRPROGRAMLL_CLASS, programLLForm, bfFkVrProgramLL, bfFkVrProgramLL);
    // The grid lookup reuses the same field mapping as the free-form one.
    bindLookup("Lookup grid", VRPROGRAMLL_LISTA_TITLE, VRPROGRAMLL_LISTA_NAME,
               VRPROGRAMLL_LISTA_MENU, VRPROGRAMLL_LISTA_CLASS, programLLForm, bfFkVrProgramLL, bfFkVrProgramLL);

  }

}
