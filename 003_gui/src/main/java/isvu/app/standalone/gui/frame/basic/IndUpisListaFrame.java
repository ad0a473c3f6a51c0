/*
 * Wraps one IndUpisListaForm in a ClassicFormFrame. init creates the form and passes it to addForm
 * and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview with a fixed
 * title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.IndUpisListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista indikatora upisa (lista okvira IndUpisFrame i lookup indikatora upisa).
 */
public class IndUpisListaFrame extends ClassicFormFrame {

	protected IndUpisListaForm lista;

	protected void init() {
		lista = new IndUpisListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Indikator upisa");
	}
}
