/*
 * Holds one VrRjesPromSkolarinaListaForm, created in init and handed to addForm and
 * addFrameComponent. preview sends this frame to the grid report preview titled "Razlog promjene
 * školarine".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrRjesPromSkolarinaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika razloga promjene školarine (lista okvira VrRjesPromSkolarinaFrame i lookup).
 */
public class VrRjesPromSkolarinaListaFrame extends ClassicFormFrame {

	protected VrRjesPromSkolarinaListaForm lista;

	protected void init() {
		lista = new VrRjesPromSkolarinaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Razlog promjene školarine");
	}
}
