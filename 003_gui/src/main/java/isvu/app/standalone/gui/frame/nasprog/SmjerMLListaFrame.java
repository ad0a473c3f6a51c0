/*
 * Shows the list of studies in one grid form and prints it with the heading "Studij".
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista studija (elemenata strukture studija).
 */
public class SmjerMLListaFrame extends ClassicFormFrame {

	/**
	 * Assigned only in init.
	 */
	protected SmjerListaForm lista;

	protected void init() {
		lista = new SmjerListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		// Same grid preview as the other list frames, with its own heading.
		IsvuGridFormReportPreview.preview(this, "Studij");
	}
}
