/*
 * Wraps one list form in a frame: init creates the form with this frame as its argument, then
 * passes it to addForm and addFrameComponent.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RjesPocElUstNastListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista rješenja o početnom semestru na studentovom studiju (lista okvira RjesPocElUstNastFrame).
 */
public class RjesPocElUstNastListaFrame extends ClassicFormFrame {

	protected RjesPocElUstNastListaForm lista;

	/**
	 * The form must be built before the two add calls, which receive it.
	 */
	protected void init() {
		lista = new RjesPocElUstNastListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Rješenje o početnom semestru na studentovom studiju");
	}
}
