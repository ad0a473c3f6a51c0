/*
 * Frame holding one grid of AAI roles per institution. init creates the list form, registers it
 * with the frame and adds it as a component, and preview prints that grid under the title Uloga za
 * AAI.
 */
package isvu.app.standalone.gui.frame.aai;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.aai.AAIPovezanostGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista uloga za AAI po visokim učilištima (lista okvira AAIPovezanostMDFrame).
 */
public class AAIPovezanostGlavaListaFrame extends ClassicFormFrame {

	protected AAIPovezanostGlavaListaForm lista;

	protected void init() {
		lista = new AAIPovezanostGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Uloga za AAI");
	}
}
