/*
 * Grid-only frame: init builds, registers and shows one list form, and preview reports it under a
 * fixed heading.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.KategorijaObvezePredGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista predmeta s kategorijama obveza (lista okvira KategorijaObvezePredMDFrame).
 */
public class KategorijaObvezePredGlavaListaFrame extends ClassicFormFrame {

	/**
	 * The frame's only form, created in init.
	 */
	protected KategorijaObvezePredGlavaListaForm lista;

	protected void init() {
		lista = new KategorijaObvezePredGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predmet za kategoriju obveze");
	}
}
