/*
 * Shows one StatusNaOdslusanStudGlavaListaForm grid as the whole window and previews it through
 * the grid report with a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatusNaOdslusanStudGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class StatusNaOdslusanStudGlavaListaFrame extends ClassicFormFrame {
	protected StatusNaOdslusanStudGlavaListaForm statusNaOdslusanStudGlavaListaForm;

	protected void init() {
		statusNaOdslusanStudGlavaListaForm = new StatusNaOdslusanStudGlavaListaForm(
				this);
		addForm(statusNaOdslusanStudGlavaListaForm);
		addFrameComponent(statusNaOdslusanStudGlavaListaForm);
	}

	public void preview() {
		// The second argument is the fixed report title passed to the grid preview.
		IsvuGridFormReportPreview.preview(this,
				"Lista-Studentoi koji su odslušali predmet");
	}
}
