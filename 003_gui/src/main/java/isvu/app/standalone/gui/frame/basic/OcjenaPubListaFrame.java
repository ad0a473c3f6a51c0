/*
 * Grid frame for a single OcjenaPubListaForm. init creates it with this frame as owner and
 * registers it both as a form and as the frame's component; preview forwards to
 * IsvuGridFormReportPreview with the title "Ocjena".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.OcjenaPubListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ocjena (lookup).
 */
public class OcjenaPubListaFrame extends ClassicFormFrame {

	protected OcjenaPubListaForm lista;

	protected void init() {
		lista = new OcjenaPubListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Ocjena");
	}
}
