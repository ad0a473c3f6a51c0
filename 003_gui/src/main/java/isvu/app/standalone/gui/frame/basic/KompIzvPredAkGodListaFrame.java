/*
 * Wraps one KompIzvPredAkGodListaForm in a ClassicFormFrame. init builds the form and hands it to
 * addForm and addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview under a
 * fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.KompIzvPredAkGodListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista komponenti izvedbi predmeta u akademskoj godini (lookup).
 */
public class KompIzvPredAkGodListaFrame extends ClassicFormFrame {

	protected KompIzvPredAkGodListaForm lista;

	protected void init() {
		lista = new KompIzvPredAkGodListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Komponente predmeta u akademskoj godini");
	}
}
