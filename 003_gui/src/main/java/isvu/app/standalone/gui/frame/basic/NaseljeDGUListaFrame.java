/*
 * Holds a single NaseljeDGUListaForm. init builds the form for this frame and hands it to addForm
 * and addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NaseljeDGUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista naselja DGU (lista okvira NaseljeDGUFrame).
 */
public class NaseljeDGUListaFrame extends ClassicFormFrame {

	protected NaseljeDGUListaForm lista;

	protected void init() {
		lista = new NaseljeDGUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Naselje - DGU");
	}
}
