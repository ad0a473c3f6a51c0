package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrProgramLLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * This is the list frame bound by VrProgramLLFrame.bindList and by VrProgramLLMLFrame as a grid
 * lookup. It binds nothing itself.
 */
public class VrProgramLLListaFrame extends ClassicFormFrame {
    
    /**
     * Glavni formular.
     */
    protected VrProgramLLListaForm vrProgramLLListaForm;

    /**
     * Stvorimo aplikaciju, tj. stvorimo formulare itd. 
     */
    protected void init() {
      // frame za unos
        vrProgramLLListaForm = new VrProgramLLListaForm(this);
      addForm(vrProgramLLListaForm);
      addFrameComponent(vrProgramLLListaForm);
    }

    /**
     * Stvorimo izvještaj, tj. pregledajmo lookup grid.
     */
    public void preview() {
      // This title is the same text used by VrProgramLLMLListaFrame.
      IsvuGridFormReportPreview.preview(this, "Vrsta programa cjeloživotnog učenja");
    }
}
