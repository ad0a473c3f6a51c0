/*
 * Wraps a ProgramLLMLListaForm in a frame: init creates the form and adds it as both form and
 * frame component, and preview opens a grid report titled "Program cjeloživotnog učenja".
 */
package isvu.app.standalone.gui.frame.basic;

import isvu.app.standalone.gui.form.basic.ProgramLLMLListaForm;

public class ProgramLLMLListaFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
    protected ProgramLLMLListaForm programLLMLListaForm;

    @SuppressWarnings("unchecked")
    protected void init() {

        programLLMLListaForm = new ProgramLLMLListaForm(this);

        addForm(programLLMLListaForm);
        addFrameComponent(programLLMLListaForm);

    }
    
    public void preview() {
        isvu.app.standalone.gui.report.IsvuGridFormReportPreview.preview(this, "Program cjeloživotnog učenja");
    }
    
}
