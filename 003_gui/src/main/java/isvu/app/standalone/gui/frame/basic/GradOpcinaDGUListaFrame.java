package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.GradOpcinaDGUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista gradova i općina DGU (lista okvira GradOpcinaDGUFrame i lookup grada/općine DGU).
 */
public class GradOpcinaDGUListaFrame extends ClassicFormFrame {

	protected GradOpcinaDGUListaForm lista;

	protected void init() {
		lista = new GradOpcinaDGUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Grad/općina - DGU");
	}
}
