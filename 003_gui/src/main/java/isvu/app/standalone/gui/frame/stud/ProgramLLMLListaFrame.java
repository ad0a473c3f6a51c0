/*
 * Shows the list of lifelong-learning programmes with names in several languages in one grid form,
 * and prints it through the grid report preview under a fixed heading.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.ProgramLLMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista programa cjeloživotnog učenja s nazivima na više jezika (lista ProgramLLMLFrame).
 */
public class ProgramLLMLListaFrame extends ClassicFormFrame {

	protected ProgramLLMLListaForm programLLMLListaForm;

	protected void init() {
		programLLMLListaForm = new ProgramLLMLListaForm(this);
		addForm(programLLMLListaForm);
		addFrameComponent(programLLMLListaForm);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Program cjeloživotnog učenja");
	}
}
