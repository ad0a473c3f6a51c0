/*
 * Wraps a single VOsobaUstPubListaForm. init creates it for this frame and hands it to addForm and
 * addFrameComponent. preview passes this frame to the grid report preview titled "Osoba u
 * ustanovi".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VOsobaUstPubListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista osoba u ustanovi (lookup osobe u okviru ObavljaDuznostFrame).
 */
public class VOsobaUstPubListaFrame extends ClassicFormFrame {

	protected VOsobaUstPubListaForm lista;

	protected void init() {
		lista = new VOsobaUstPubListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Osoba u ustanovi");
	}
}
