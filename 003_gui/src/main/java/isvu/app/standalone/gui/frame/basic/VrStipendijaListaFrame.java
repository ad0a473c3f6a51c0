/*
 * Frame around a single VrStipendijaListaForm. init builds it for this frame and passes it to
 * addForm and addFrameComponent. preview uses the grid report preview with the title "Vrsta
 * stipendije".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrStipendijaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika vrste stipendije (lista okvira VrStipendijaFrame i lookup).
 */
public class VrStipendijaListaFrame extends ClassicFormFrame {

	protected VrStipendijaListaForm lista;

	protected void init() {
		lista = new VrStipendijaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta stipendije");
	}
}
