/*
 * Wraps one VrNastVUListaForm. init creates it and hands it to addForm and addFrameComponent.
 * preview calls the grid report preview with the title "Vrste nastave na visokom učilištu".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrNastVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta nastave visokog učilišta (lookup).
 */
public class VrNastVUListaFrame extends ClassicFormFrame {

	protected VrNastVUListaForm lista;

	protected void init() {
		lista = new VrNastVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrste nastave na visokom učilištu");
	}
}
