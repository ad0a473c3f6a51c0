/*
 * Builds a frame around a single TipIndeksListaForm. init creates the form with this frame as
 * owner and hands it to addForm and then addFrameComponent. preview sends this frame to the grid
 * report preview titled "Tip indeksa".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipIndeksListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista tipova indeksa (lista okvira TipIndeksFrame i lookup tipa indeksa).
 */
public class TipIndeksListaFrame extends ClassicFormFrame {

	protected TipIndeksListaForm lista;

	protected void init() {
		lista = new TipIndeksListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Tip indeksa");
	}
}
