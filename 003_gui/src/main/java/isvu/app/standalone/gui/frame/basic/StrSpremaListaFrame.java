/*
 * Frame holding one StrSpremaListaForm, the list that StrSpremaFrame binds by class string;
 * preview passes this frame with a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StrSpremaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista stručnih sprema (lookup stručne spreme).
 */
public class StrSpremaListaFrame extends ClassicFormFrame {

	protected StrSpremaListaForm lista;

	protected void init() {
		lista = new StrSpremaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title matches StrSpremaFrame.LISTA_TITLE without "Lista - ".
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Stručna sprema");
	}
}
