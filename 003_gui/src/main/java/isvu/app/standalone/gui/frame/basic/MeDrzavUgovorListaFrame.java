/*
 * Wraps one MeDrzavUgovorListaForm in a ClassicFormFrame. init creates the form and passes it to
 * addForm and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview with a
 * fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.MeDrzavUgovorListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika međudržavnog ugovora (lista okvira MeDrzavUgovorFrame i lookup).
 */
public class MeDrzavUgovorListaFrame extends ClassicFormFrame {

	protected MeDrzavUgovorListaForm lista;

	protected void init() {
		lista = new MeDrzavUgovorListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Međudržavni ugovor");
	}
}
