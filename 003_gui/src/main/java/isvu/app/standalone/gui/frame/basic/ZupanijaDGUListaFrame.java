/*
 * Holds one ZupanijaDGUListaForm grid, created in init, as the whole frame content. preview sends
 * the frame through the grid report helper under the title "Županija - DGU".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZupanijaDGUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista županija DGU (lista okvira ZupanijaDGUFrame i lookup županije DGU).
 */
public class ZupanijaDGUListaFrame extends ClassicFormFrame {

	protected ZupanijaDGUListaForm lista;

	protected void init() {
		lista = new ZupanijaDGUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Županija - DGU");
	}
}
