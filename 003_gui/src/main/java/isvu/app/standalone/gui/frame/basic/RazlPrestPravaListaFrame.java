package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazlPrestPravaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista razloga prestanka prava studenta (lista okvira RazlPrestPravaFrame i lookup razloga ispisa sa VU).
 */
public class RazlPrestPravaListaFrame extends ClassicFormFrame {

	protected RazlPrestPravaListaForm lista;

	protected void init() {
		lista = new RazlPrestPravaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Razlog ispisa sa VU");
	}
}
