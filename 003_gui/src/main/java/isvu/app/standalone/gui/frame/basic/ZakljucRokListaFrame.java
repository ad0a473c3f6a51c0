/*
 * Holds one ZakljucRokGlavaListaForm rather than a form named after the frame. init builds it and
 * passes it to addForm and addFrameComponent. preview titles the grid report "Zaključani rokovi".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZakljucRokGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ispitnih rokova s oznakom zaključanosti (lista okvira ZakljucRokMDFrame).
 */
public class ZakljucRokListaFrame extends ClassicFormFrame {

	protected ZakljucRokGlavaListaForm lista;

	protected void init() {
		lista = new ZakljucRokGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Zaključani rokovi");
	}
}
