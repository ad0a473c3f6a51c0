/*
 * Holds a single DanGeneralnoGlavaListaForm. init builds the form for this frame and hands it to
 * addForm and addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview under
 * the academic-year calendars title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DanGeneralnoGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista akademskih godina s kalendarima (lista okvira DanGeneralnoMDFrame).
 */
public class DanGeneralnoGlavaListaFrame extends ClassicFormFrame {

	protected DanGeneralnoGlavaListaForm lista;

	protected void init() {
		lista = new DanGeneralnoGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Akademske godine s kalendarima");
	}
}
