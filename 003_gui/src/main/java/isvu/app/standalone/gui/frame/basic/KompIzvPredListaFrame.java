/*
 * Wraps one KompIzvPredListaForm, which is imported from the nasprog form package rather than
 * basic. init creates and adds it, and preview passes this frame to IsvuGridFormReportPreview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.KompIzvPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista komponenti izvedbi predmeta (lookup).
 */
public class KompIzvPredListaFrame extends ClassicFormFrame {

	protected KompIzvPredListaForm lista;

	protected void init() {
		lista = new KompIzvPredListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Komponente izvedbe predmeta");
	}
}
