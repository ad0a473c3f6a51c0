/*
 * Shows DuznostMLListaForm as the single grid of a classic frame, created and placed in init.
 * preview sends the frame to IsvuGridFormReportPreview under the title "Dužnost".
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.DuznostMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista dužnosti s nazivima na svim jezicima.
 */
public class DuznostMLListaFrame extends ClassicFormFrame {

	protected DuznostMLListaForm lista;

	protected void init() {
		lista = new DuznostMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Dužnost");
	}
}
