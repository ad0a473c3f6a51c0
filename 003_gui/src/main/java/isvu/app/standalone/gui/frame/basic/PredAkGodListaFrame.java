/*
 * Grid frame holding one PredAkGodListaForm. init creates it with this frame as owner, registers
 * it and places it as the only component; preview calls the grid report previewer with the title
 * "Predmet u akademskoj godini".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PredAkGodListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista predmeta u akademskim godinama (lookup).
 */
public class PredAkGodListaFrame extends ClassicFormFrame {

	protected PredAkGodListaForm lista;

	protected void init() {
		lista = new PredAkGodListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predmet u akademskoj godini");
	}
}
