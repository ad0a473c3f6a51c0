package isvu.app.standalone.gui.frame.kadrovska;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.kadrovska.OsobaUstListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista osoba u ustanovi (lookup osobe u ustanovi).
 */
public class OsobaUstListaFrame extends ClassicFormFrame {

	protected OsobaUstListaForm lista;

	protected void init() {
		lista = new OsobaUstListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Osoba u ustanovi");
	}
}
