/*
 * Grid frame named as a class string by PosStatFrame. It builds one PosStatListaForm in init,
 * registers it and adds it as the frame component; preview reports under the title "Poseban
 * status".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PosStatListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista posebnih statusa (lista okvira PosStatFrame i lookup posebnog statusa).
 */
public class PosStatListaFrame extends ClassicFormFrame {

	protected PosStatListaForm lista;

	protected void init() {
		lista = new PosStatListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Poseban status");
	}
}
