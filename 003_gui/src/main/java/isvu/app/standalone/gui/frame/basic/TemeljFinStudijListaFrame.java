/*
 * Frame holding one TemeljFinStudijListaForm, the list class that TemeljFinStudijFrame names in
 * its binding string; preview passes this frame and a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TemeljFinStudijListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista temelja financiranja studija (lista okvira TemeljFinStudijFrame i lookup temelja financiranja).
 */
public class TemeljFinStudijListaFrame extends ClassicFormFrame {

	protected TemeljFinStudijListaForm lista;

	/**
	 * Creates the form before the add calls use it.
	 */
	protected void init() {
		lista = new TemeljFinStudijListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Temelj financiranja studija");
	}
}
