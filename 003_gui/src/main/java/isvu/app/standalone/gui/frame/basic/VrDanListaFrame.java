/*
 * Frame with one VrDanListaForm. init builds it and passes it to addForm and addFrameComponent.
 * preview calls the grid report preview with the title "Vrsta dana".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrDanListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta dana (lookup vrste dana u akademskom kalendaru).
 */
public class VrDanListaFrame extends ClassicFormFrame {

	protected VrDanListaForm lista;

	protected void init() {
		lista = new VrDanListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta dana");
	}
}
