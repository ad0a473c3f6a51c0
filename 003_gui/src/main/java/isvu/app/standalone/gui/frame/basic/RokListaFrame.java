package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RokListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista ispitnih rokova (lookup rokova okvira prijava, rasporeda ispita i obavijesti uz rok).
 */
public class RokListaFrame extends ClassicFormFrame {

	protected RokListaForm lista;

	protected void init() {
		lista = new RokListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Ispitni rokovi");
	}
}
