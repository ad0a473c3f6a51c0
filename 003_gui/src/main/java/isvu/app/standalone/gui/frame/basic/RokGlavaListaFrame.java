/*
 * Frame holding a single RokGlavaListaForm; preview hands this frame and a fixed heading string to
 * the grid report preview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RokGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista predmeta za koje su evidentirani ispitni rokovi (lista okvira RokMDFrame).
 */
public class RokGlavaListaFrame extends ClassicFormFrame {

	protected RokGlavaListaForm lista;

	/**
	 * Uses the same create-then-add order as the other list frames.
	 */
	protected void init() {
		lista = new RokGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predmeti s ispitnim rokovima");
	}
}
