/*
 * Holds a single GrupaZaNastPredListaForm. init builds the form for this frame and hands it to
 * addForm and addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview under
 * the course teaching-groups title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.GrupaZaNastPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista nastavnih grupa predmeta (lookup grupe u izvedbi nastave za izvođača).
 */
public class GrupaZaNastPredListaFrame extends ClassicFormFrame {

	protected GrupaZaNastPredListaForm lista;

	protected void init() {
		lista = new GrupaZaNastPredListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Nastavne grupe predmeta");
	}
}
