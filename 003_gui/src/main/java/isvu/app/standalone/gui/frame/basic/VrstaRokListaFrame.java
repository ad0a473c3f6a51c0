/*
 * Wraps a single VrstaRokListaForm. init builds it for this frame and hands it to addForm and
 * addFrameComponent. preview calls the grid report preview with the title "Vrsta roka".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrstaRokListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta ispitnih rokova (lista okvira VrstaRokFrame i lookup vrste roka).
 */
public class VrstaRokListaFrame extends ClassicFormFrame {

	protected VrstaRokListaForm lista;

	protected void init() {
		lista = new VrstaRokListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta roka");
	}
}
