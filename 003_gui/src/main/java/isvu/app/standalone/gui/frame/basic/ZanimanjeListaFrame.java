/*
 * Presents the occupation list as one grid form that fills the frame. preview hands the frame to
 * the shared grid report preview with the fixed report title "Zanimanje".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZanimanjeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika zanimanja (lista okvira ZanimanjeFrame i lookup).
 */
public class ZanimanjeListaFrame extends ClassicFormFrame {

	protected ZanimanjeListaForm lista;

	protected void init() {
		lista = new ZanimanjeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Zanimanje");
	}
}
