/*
 * Grid-only frame: init builds, registers and shows one list form, and preview reports it under a
 * fixed heading.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.KategorijaObvezeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista kategorija obveza (lista okvira KategorijaObvezeFrame i lookup kategorije obveze).
 */
public class KategorijaObvezeListaFrame extends ClassicFormFrame {

	/**
	 * The frame's only form, created in init.
	 */
	protected KategorijaObvezeListaForm lista;

	protected void init() {
		lista = new KategorijaObvezeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Kategorija obveze");
	}
}
