/*
 * Grid frame whose class name OrgJedFrame hands to bindList. init creates one OrgJedListaForm
 * owned by this frame, registers it and places it; preview forwards this frame with the title
 * "Ustrojstvena jedinica".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OrgJedListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ustrojstvenih jedinica (lookup generičke, nadređene i matične ustrojstvene jedinice).
 */
public class OrgJedListaFrame extends ClassicFormFrame {

	protected OrgJedListaForm lista;

	protected void init() {
		lista = new OrgJedListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Ustrojstvena jedinica");
	}
}
