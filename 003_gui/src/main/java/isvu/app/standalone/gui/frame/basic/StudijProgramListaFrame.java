/*
 * Frame holding one StudijProgramListaForm, which StudijProgramFrame binds as its list; preview
 * passes this frame and a fixed title to the grid report preview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudijProgramListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika studijskih programa (lista okvira StudijProgramFrame).
 */
public class StudijProgramListaFrame extends ClassicFormFrame {

	protected StudijProgramListaForm lista;

	/**
	 * The form must exist before addForm receives it.
	 */
	protected void init() {
		lista = new StudijProgramListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Studijski program");
	}
}
