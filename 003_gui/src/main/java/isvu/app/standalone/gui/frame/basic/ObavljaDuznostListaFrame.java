/*
 * Wraps one ObavljaDuznostListaForm in a ClassicFormFrame. init creates the form and passes it to
 * addForm and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview with a
 * fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ObavljaDuznostListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista dužnosti koje osobe obavljaju (lista okvira ObavljaDuznostFrame).
 */
public class ObavljaDuznostListaFrame extends ClassicFormFrame {

	protected ObavljaDuznostListaForm lista;

	protected void init() {
		lista = new ObavljaDuznostListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Osoba obavlja dužnost");
	}
}
