/*
 * Holds one VrZvanjeListaForm, created in init and passed to addForm and addFrameComponent.
 * preview sends this frame to the grid report preview titled "Vrsta zvanja".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrZvanjeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta zvanja (lista okvira VrZvanjeFrame i lookup vrste zvanja).
 */
public class VrZvanjeListaFrame extends ClassicFormFrame {

	protected VrZvanjeListaForm lista;

	protected void init() {
		lista = new VrZvanjeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta zvanja");
	}
}
