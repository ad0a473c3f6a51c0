/*
 * Holds one TipSmjerListaForm. init builds it for this frame and hands it to addForm and
 * addFrameComponent. preview passes this frame to the grid report preview titled "Tip smjera".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipSmjerListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista tipova elemenata strukture studija (lookup tipa smjera).
 */
public class TipSmjerListaFrame extends ClassicFormFrame {

	protected TipSmjerListaForm lista;

	protected void init() {
		lista = new TipSmjerListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Tip smjera");
	}
}
