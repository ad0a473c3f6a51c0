/*
 * Frame holding one SkolaListaForm; init creates and adds it, and preview passes this frame and
 * the title string to IsvuGridFormReportPreview.preview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SkolaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista škola (lista okvira SkolaFrame i lookup škole).
 */
public class SkolaListaFrame extends ClassicFormFrame {

	protected SkolaListaForm lista;

	/**
	 * Keep creation before the add calls.
	 */
	protected void init() {
		lista = new SkolaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Škola");
	}
}
