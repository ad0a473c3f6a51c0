package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PocIzvPredAkGodListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista izvedbi predmeta s početnim semestrom predavanja u akademskoj godini (lookup predmeta
 * izborne kvote).
 */
public class PocIzvPredAkGodListaFrame extends ClassicFormFrame {

	protected PocIzvPredAkGodListaForm lista;

	protected void init() {
		lista = new PocIzvPredAkGodListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Početak izvođenja predmeta u akademskoj godini");
	}
}
