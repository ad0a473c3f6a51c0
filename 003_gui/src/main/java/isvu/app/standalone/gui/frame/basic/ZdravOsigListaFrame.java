/*
 * Builds a frame that holds one ZdravOsigListaForm grid, registered both as a form and as the
 * frame component. preview sends the frame through the grid report helper with the title
 * "Zdravstveno osiguranje".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ZdravOsigListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika zdravstvenog osiguranja (lista okvira ZdravOsigFrame i lookup).
 */
public class ZdravOsigListaFrame extends ClassicFormFrame {

	protected ZdravOsigListaForm lista;

	protected void init() {
		lista = new ZdravOsigListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Zdravstveno osiguranje");
	}
}
