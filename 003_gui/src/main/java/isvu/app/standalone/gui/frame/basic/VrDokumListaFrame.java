/*
 * Holds one VrDokumListaForm, created in init and passed to addForm and addFrameComponent. preview
 * sends this frame to the grid report preview titled "Vrsta dokumenta".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrDokumListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta dokumenta (lista okvira VrDokumFrame i lookup vrste dokumenta).
 */
public class VrDokumListaFrame extends ClassicFormFrame {

	protected VrDokumListaForm lista;

	protected void init() {
		lista = new VrDokumListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta dokumenta");
	}
}
