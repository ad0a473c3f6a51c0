/*
 * Lists postgraduate study completions in one grid form; preview passes this frame and a fixed
 * title to the shared grid-report preview.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsZavrsetakStudijaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista završetaka poslijediplomskog studija.
 */
public class PdsZavrsetakStudijaListaFrame extends ClassicFormFrame {

	protected PdsZavrsetakStudijaListaForm lista;

	protected void init() {
		lista = new PdsZavrsetakStudijaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Završetak studija");
	}
}
