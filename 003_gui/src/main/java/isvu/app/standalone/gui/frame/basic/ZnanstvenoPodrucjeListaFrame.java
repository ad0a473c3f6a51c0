/*
 * Wraps ZnanstvenoPodrucjeListaForm as the only form of a classic frame. init creates, registers
 * and displays it, and preview passes the frame to IsvuGridFormReportPreview with the title
 * "Znanstveno područje".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZnanstvenoPodrucjeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista znanstvenih područja, polja i grana.
 */
public class ZnanstvenoPodrucjeListaFrame extends ClassicFormFrame {

	protected ZnanstvenoPodrucjeListaForm lista;

	protected void init() {
		lista = new ZnanstvenoPodrucjeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Znanstveno područje");
	}
}
