/*
 * Single-grid frame: init creates one list form, registers it and shows it as the only component.
 * preview reports that grid under a fixed heading.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.GrupaZaNastPredGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista predmeta u semestru s grupama za nastavu (lista okvira GrupaZaNastPredMDFrame).
 */
public class GrupaZaNastPredGlavaListaFrame extends ClassicFormFrame {

	/**
	 * The frame's only form, created in init.
	 */
	protected GrupaZaNastPredGlavaListaForm lista;

	protected void init() {
		lista = new GrupaZaNastPredGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predmeti u semestru s grupama");
	}
}
