/*
 * Presents ZvanjeListaForm as the frame's only grid, created and registered in init. preview sends
 * the frame through IsvuGridFormReportPreview under the title "Zvanje".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZvanjeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista zvanja (lista okvira ZvanjeFrame i lookup zvanja).
 */
public class ZvanjeListaFrame extends ClassicFormFrame {

	protected ZvanjeListaForm lista;

	protected void init() {
		lista = new ZvanjeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Zvanje");
	}
}
