/*
 * Wraps a ProgramLLListaForm in a frame: init creates the form and adds it as both form and frame
 * component, and preview opens a grid report titled "Program cjeloživotnog učenja".
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.ProgramLLListaForm;

public class ProgramLLListaFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    protected ProgramLLListaForm programLLListaForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        programLLListaForm = new ProgramLLListaForm(this);

        addForm(programLLListaForm);
        addFrameComponent(programLLListaForm);

    }
    
    public void preview() {
        isvu.app.standalone.gui.report.IsvuGridFormReportPreview.preview(this, "Program cjeloživotnog učenja");
    }
    
}
