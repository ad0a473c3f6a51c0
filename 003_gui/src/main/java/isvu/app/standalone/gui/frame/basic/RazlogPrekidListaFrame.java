/*
 * Grid frame named by the list constants of RazlogPrekidFrame. It holds one RazlogPrekidListaForm,
 * which init creates, registers and places; preview passes the frame with the title "Razlog
 * prekida studija".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazlogPrekidListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika razloga prekida studija (lista okvira RazlogPrekidFrame i lookup).
 */
public class RazlogPrekidListaFrame extends ClassicFormFrame {

	protected RazlogPrekidListaForm lista;

	protected void init() {
		lista = new RazlogPrekidListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Razlog prekida studija");
	}
}
