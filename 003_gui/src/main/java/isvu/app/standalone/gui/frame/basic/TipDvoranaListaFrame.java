/*
 * Frame holding one TipDvoranaListaForm, bound as the list of TipDvoranaFrame through a class
 * string; preview passes this frame and the title "Tip dvorane".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipDvoranaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika: tipovi dvorana (lista okvira TipDvoranaFrame).
 */
public class TipDvoranaListaFrame extends ClassicFormFrame {

	protected TipDvoranaListaForm lista;

	/**
	 * Form creation comes before both add calls.
	 */
	protected void init() {
		lista = new TipDvoranaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Tip dvorane");
	}
}
