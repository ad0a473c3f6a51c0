/*
 * Shows PocIzvPredAGGlavaListaForm as the frame's only form and component; preview prints that
 * grid under a fixed report title.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.PocIzvPredAGGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista semestara u akademskoj godini (lista okvira PocIzvPredAkGodMDFrame).
 */
public class PocIzvPredAkGodGlavaListaFrame extends ClassicFormFrame {

	protected PocIzvPredAGGlavaListaForm lista;

	protected void init() {
		// The form gets this frame as its owner and is then added both as a form and as the
		// visible component.
		lista = new PocIzvPredAGGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predavanje izbornih predmeta u akademskoj godini");
	}
}
