/*
 * Holds one VOsobaPubListaForm, built for this frame in init and given to addForm and
 * addFrameComponent. preview uses the grid report preview with the title "Osoba".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VOsobaPubListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista osoba (javni podaci), za odabir osobe.
 */
public class VOsobaPubListaFrame extends ClassicFormFrame {

	protected VOsobaPubListaForm lista;

	protected void init() {
		lista = new VOsobaPubListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Osoba");
	}
}
