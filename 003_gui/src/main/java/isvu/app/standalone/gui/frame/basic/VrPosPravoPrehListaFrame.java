/*
 * Wraps one VrPosPravoPrehListaForm. init builds the form with this frame as owner and passes it
 * to addForm and addFrameComponent. preview calls the grid report preview with the title "Vrsta
 * posebnog prava na prehranu".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VrPosPravoPrehListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika vrste posebnog prava na prehranu (lista okvira VrPosPravoPrehFrame i lookup).
 */
public class VrPosPravoPrehListaFrame extends ClassicFormFrame {

	protected VrPosPravoPrehListaForm lista;

	protected void init() {
		lista = new VrPosPravoPrehListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta posebnog prava na prehranu");
	}
}
