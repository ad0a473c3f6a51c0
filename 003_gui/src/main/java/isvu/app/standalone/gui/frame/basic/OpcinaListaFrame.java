/*
 * Grid frame wrapping one OpcinaListaForm; its class name is the one OpcinaFrame passes to
 * bindList. init builds, registers and displays the form, and preview sends the title "Općina" to
 * the report previewer.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OpcinaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista općina (lista okvira OpcinaFrame i lookup općine).
 */
public class OpcinaListaFrame extends ClassicFormFrame {

	protected OpcinaListaForm lista;

	protected void init() {
		lista = new OpcinaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Općina");
	}
}
