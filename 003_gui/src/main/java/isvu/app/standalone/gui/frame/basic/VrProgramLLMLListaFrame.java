package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrProgramLLMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * This is the list frame named by VRPROGRAMLLML_LISTA_CLASS in VrProgramLLMLFrame. It binds
 * nothing itself.
 */
public class VrProgramLLMLListaFrame extends ClassicFormFrame {
  
  /**
   * Glavni formular.
   */
  protected VrProgramLLMLListaForm vrProgramLLMLListaForm;

  /**
   * Stvorimo aplikaciju, tj. stvorimo formulare itd. 
   */
  protected void init() {
    // frame za unos
      vrProgramLLMLListaForm = new VrProgramLLMLListaForm(this);
    addForm(vrProgramLLMLListaForm);
    addFrameComponent(vrProgramLLMLListaForm);
  }

  /**
   * Stvorimo izvještaj, tj. pregledajmo lookup grid.
   */
  public void preview() {
    // The preview title is the same as in VrProgramLLListaFrame.
    IsvuGridFormReportPreview.preview(this, "Vrsta programa cjeloživotnog učenja");
  }
}
