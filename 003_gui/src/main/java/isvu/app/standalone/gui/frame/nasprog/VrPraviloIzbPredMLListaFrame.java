/*
 * Shows the list of rule types for enrolling elective subjects in one grid form and prints it
 * under a fixed heading.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.VrPraviloIzbPredMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta pravila za upis izbornih predmeta s opisom na svim jezicima.
 */
public class VrPraviloIzbPredMLListaFrame extends ClassicFormFrame {

	/**
	 * Assigned only in init.
	 */
	protected VrPraviloIzbPredMLListaForm lista;

	protected void init() {
		lista = new VrPraviloIzbPredMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		// Grid preview with the heading given here.
		IsvuGridFormReportPreview.preview(this, "Vrsta pravila za upis izbornih predmeta");
	}
}
