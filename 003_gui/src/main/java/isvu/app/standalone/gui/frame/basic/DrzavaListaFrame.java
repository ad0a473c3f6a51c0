/*
 * Wraps one DrzavaListaForm in a ClassicFormFrame. init creates the form and passes it to addForm
 * and addFrameComponent, and preview gives this frame to IsvuGridFormReportPreview with the title
 * Država.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DrzavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista država (lista okvira DrzavaFrame i lookup države).
 */
public class DrzavaListaFrame extends ClassicFormFrame {

	protected DrzavaListaForm lista;

	protected void init() {
		lista = new DrzavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Država");
	}
}
