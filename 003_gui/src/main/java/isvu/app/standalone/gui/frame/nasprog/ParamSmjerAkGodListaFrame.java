/*
 * Shows ParamSmjerAkGodListaForm as the frame's only form and component; preview prints that grid
 * under a fixed report title.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.ParamSmjerAkGodListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista parametara studija u akademskoj godini (lista okvira ParamSmjerAkGodFrame).
 */
public class ParamSmjerAkGodListaFrame extends ClassicFormFrame {

	protected ParamSmjerAkGodListaForm lista;

	protected void init() {
		// The form gets this frame as its owner and is then added both as a form and as the
		// visible component.
		lista = new ParamSmjerAkGodListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Parametri studija u akademskoj godini");
	}
}
