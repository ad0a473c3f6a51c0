/*
 * Lists final-work topics in one grid form and prints the grid through the shared grid-report
 * preview under a fixed title.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista tema završnih radova.
 */
public class PdsTemaListaFrame extends ClassicFormFrame {

	protected PdsTemaListaForm lista;

	protected void init() {
		lista = new PdsTemaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Tema završnog rada");
	}
}
