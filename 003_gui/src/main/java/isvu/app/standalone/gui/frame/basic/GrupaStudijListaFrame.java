/*
 * Wraps one GrupaStudijListaForm in a ClassicFormFrame. init creates the form and passes it to
 * addForm and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview with a
 * fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.GrupaStudijListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista grupacija studija (lista okvira GrupaStudijFrame).
 */
public class GrupaStudijListaFrame extends ClassicFormFrame {

	protected GrupaStudijListaForm lista;

	protected void init() {
		lista = new GrupaStudijListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Grupacija studija");
	}
}
