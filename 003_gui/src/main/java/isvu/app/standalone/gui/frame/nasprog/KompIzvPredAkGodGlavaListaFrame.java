/*
 * Grid-only frame: init builds, registers and shows one list form, and preview reports it under a
 * fixed heading.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.KompIzvPredAkGodGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista semestara u akademskoj godini (lista okvira KompIzvPredAkGodMDFrame).
 */
public class KompIzvPredAkGodGlavaListaFrame extends ClassicFormFrame {

	/**
	 * The frame's only form, created in init.
	 */
	protected KompIzvPredAkGodGlavaListaForm lista;

	protected void init() {
		lista = new KompIzvPredAkGodGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predmeti u semestru u akademskoj godini");
	}
}
