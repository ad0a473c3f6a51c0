/*
 * Frame around a single VrNagradaVUListaForm. init builds it for this frame and gives it to
 * addForm and addFrameComponent. preview uses the title "Vrsta nagrade na visokom učilištu".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrNagradaVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta nagrada visokog učilišta (lookup).
 */
public class VrNagradaVUListaFrame extends ClassicFormFrame {

	protected VrNagradaVUListaForm lista;

	protected void init() {
		lista = new VrNagradaVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta nagrade na visokom učilištu");
	}
}
