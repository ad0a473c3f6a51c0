/*
 * Shows IspitListaForm as the frame's only grid; init creates it, registers it and places it in
 * the frame. preview uses IsvuGridFormReportPreview with the title "Ispiti".
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.ispit.IspitListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ispita (lista okvira IspitFrame).
 */
public class IspitListaFrame extends ClassicFormFrame {

	protected IspitListaForm lista;

	protected void init() {
		lista = new IspitListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Ispiti");
	}
}
