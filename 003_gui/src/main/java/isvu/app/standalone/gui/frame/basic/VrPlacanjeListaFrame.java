/*
 * Frame with a single VrPlacanjeListaForm. init creates it for this frame and hands it to addForm
 * and addFrameComponent. preview passes this frame to the grid report preview titled "Način
 * plaćanja".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrPlacanjeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika načina plaćanja (lista okvira VrPlacanjeFrame i lookup).
 */
public class VrPlacanjeListaFrame extends ClassicFormFrame {

	protected VrPlacanjeListaForm lista;

	protected void init() {
		lista = new VrPlacanjeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Način plaćanja");
	}
}
