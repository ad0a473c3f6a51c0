/*
 * Lists postgraduate completion kinds in one grid form and previews that grid as a report titled
 * with the kind name.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.katalog.VrPdsZavrsetakStudijListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika vrsta završetka poslijediplomskog studija (lista okvira VrPdsZavrsetakStudijFrame).
 */
public class VrPdsZavrsetakStudijListaFrame extends ClassicFormFrame {

	protected VrPdsZavrsetakStudijListaForm lista;

	protected void init() {
		lista = new VrPdsZavrsetakStudijListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta završetka poslijediplomskog studija");
	}
}
