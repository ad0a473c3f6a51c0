/*
 * Wraps one VrStudijListaForm. init creates it with this frame as owner and gives it to addForm
 * and addFrameComponent. preview calls the grid report preview titled "Vrsta studija".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrStudijListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta studija (lista okvira vrste studija i lookup vrste studija).
 */
public class VrStudijListaFrame extends ClassicFormFrame {

	protected VrStudijListaForm lista;

	protected void init() {
		lista = new VrStudijListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta studija");
	}
}
