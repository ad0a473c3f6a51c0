/*
 * Frame with one UpisGodineListaForm, created for this frame in init and passed to addForm and
 * addFrameComponent. preview uses the grid report preview with the title "Upisni list".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.UpisGodineListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista upisnih listova (lista okvira UpisGodineMDFrame).
 */
public class UpisGodineListaFrame extends ClassicFormFrame {

	protected UpisGodineListaForm lista;

	protected void init() {
		lista = new UpisGodineListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Upisni list");
	}
}
