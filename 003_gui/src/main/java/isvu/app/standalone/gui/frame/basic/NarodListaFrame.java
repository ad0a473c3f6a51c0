/*
 * Wraps one NarodListaForm in a ClassicFormFrame. init creates the form and passes it to addForm
 * and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview with a fixed
 * title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NarodListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista nacionalnosti (lista okvira NarodFrame i lookup nacionalnosti).
 */
public class NarodListaFrame extends ClassicFormFrame {

	protected NarodListaForm lista;

	protected void init() {
		lista = new NarodListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Nacionalnost");
	}
}
