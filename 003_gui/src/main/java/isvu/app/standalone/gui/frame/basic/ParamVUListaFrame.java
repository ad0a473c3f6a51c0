/*
 * Grid frame wrapping one ParamVUListaForm owned by this frame. init registers it both as a form
 * and as the visible component, and preview passes the frame with the title "Parametri ustanove".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ParamVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista parametara ustanova (lista okvira nasprog.ParamVUMDFrame).
 */
public class ParamVUListaFrame extends ClassicFormFrame {

	protected ParamVUListaForm lista;

	protected void init() {
		lista = new ParamVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Parametri ustanove");
	}
}
