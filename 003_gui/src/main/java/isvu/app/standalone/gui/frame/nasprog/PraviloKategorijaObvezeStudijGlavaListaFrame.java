/*
 * Shows PraviloKategorijaObvezeStudijGlavaListaForm as the frame's only form and component;
 * preview prints that grid under a fixed report title.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.PraviloKategorijaObvezeStudijGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista studija s kategorijama obveza (lista okvira PraviloKategorijaObvezeStudijMDFrame).
 */
public class PraviloKategorijaObvezeStudijGlavaListaFrame extends ClassicFormFrame {

	protected PraviloKategorijaObvezeStudijGlavaListaForm lista;

	protected void init() {
		// The form gets this frame as its owner and is then added both as a form and as the
		// visible component.
		lista = new PraviloKategorijaObvezeStudijGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Kategorije obveza za studij");
	}
}
