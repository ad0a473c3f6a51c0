/*
 * Presents OsobaListaForm as the frame's only grid; init creates it, registers it and places it.
 * preview uses IsvuGridFormReportPreview with the title "Osoba".
 */
package isvu.app.standalone.gui.frame.kadrovska;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.kadrovska.OsobaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista osoba (lista okvira OsobaMDFrame).
 */
public class OsobaListaFrame extends ClassicFormFrame {

	protected OsobaListaForm lista;

	protected void init() {
		lista = new OsobaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Osoba");
	}
}
