/*
 * Lists lifelong-learning programme kinds in one grid form and previews the grid as a report
 * titled with the singular kind name.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.VrProgramLLMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta programa cjeloživotnog učenja s nazivima na više jezika (lista VrProgramLLMLFrame).
 */
public class VrProgramLLMLListaFrame extends ClassicFormFrame {

	/**
	 * Assigned in init, so it stays null until init runs.
	 */
	protected VrProgramLLMLListaForm vrProgramLLMLListaForm;

	protected void init() {
		vrProgramLLMLListaForm = new VrProgramLLMLListaForm(this);
		addForm(vrProgramLLMLListaForm);
		addFrameComponent(vrProgramLLMLListaForm);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta programa cjeloživotnog učenja");
	}
}
