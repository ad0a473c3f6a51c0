/*
 * Shows the multilingual list of organisational units in one form, which init adds both as a form
 * and as the frame's component. preview passes the frame to the grid report preview under the
 * title "Ustrojstvena jedinica".
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.OrgJedMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ustrojstvenih jedinica s nazivima na svim jezicima.
 */
public class OrgJedMLListaFrame extends ClassicFormFrame {

	protected OrgJedMLListaForm lista;

	protected void init() {
		lista = new OrgJedMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Ustrojstvena jedinica");
	}
}
