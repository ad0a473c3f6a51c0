/*
 * Holds one VrOrgJedListaForm, built in init and passed to addForm and addFrameComponent. preview
 * titles the grid report "Vrsta ustrojstvene jedinice".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrOrgJedListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta ustrojstvenih jedinica.
 */
public class VrOrgJedListaFrame extends ClassicFormFrame {

	protected VrOrgJedListaForm lista;

	protected void init() {
		lista = new VrOrgJedListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta ustrojstvene jedinice");
	}
}
