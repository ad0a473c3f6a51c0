/*
 * One-grid lookup frame: init builds the form, registers it with addForm and places it as the sole
 * component. preview reports that grid under a fixed heading.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.IzvPredLookupForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Odabir izvedbe predmeta (lookup predmeta izborne grupe).
 */
public class IzvPredLookupFrame extends ClassicFormFrame {

	protected IzvPredLookupForm lista;

	protected void init() {
		lista = new IzvPredLookupForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Izvedba predmeta");
	}
}
