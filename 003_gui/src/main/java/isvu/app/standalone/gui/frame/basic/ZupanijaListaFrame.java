/*
 * Shows ZupanijaListaForm as a single grid that fills the frame. preview sends the frame through
 * IsvuGridFormReportPreview with the report title "Županija".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZupanijaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista županija (lista okvira ZupanijaFrame i lookup županije).
 */
public class ZupanijaListaFrame extends ClassicFormFrame {

	protected ZupanijaListaForm lista;

	protected void init() {
		lista = new ZupanijaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Županija");
	}
}
