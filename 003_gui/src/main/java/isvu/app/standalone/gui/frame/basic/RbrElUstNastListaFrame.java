/*
 * Grid frame for one RbrElUstNastListaForm, named by RjesPocElUstNastFrame for its semester grid
 * lookup. init builds, registers and shows the form; preview forwards with the title "Semestri u
 * ak. godini".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RbrElUstNastListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista rednih brojeva elemenata ustroja nastave (semestri u akademskoj godini).
 */
public class RbrElUstNastListaFrame extends ClassicFormFrame {

	protected RbrElUstNastListaForm lista;

	protected void init() {
		lista = new RbrElUstNastListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Semestri u ak. godini");
	}
}
