/*
 * Holds a single MjestoListaForm. init creates the form for this frame and passes it to addForm
 * and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.MjestoListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista mjesta (lista okvira MjestoPadezMDFrame i lookup mjesta).
 */
public class MjestoListaFrame extends ClassicFormFrame {

	protected MjestoListaForm lista;

	protected void init() {
		lista = new MjestoListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Mjesto");
	}
}
