/*
 * Holds a single DvoranaListaForm. init creates the form for this frame and passes it to addForm
 * and addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DvoranaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista dvorana.
 */
public class DvoranaListaFrame extends ClassicFormFrame {

	protected DvoranaListaForm lista;

	protected void init() {
		lista = new DvoranaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Dvorana");
	}
}
