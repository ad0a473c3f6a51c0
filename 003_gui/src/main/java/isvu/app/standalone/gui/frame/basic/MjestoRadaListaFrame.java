/*
 * Wraps one MjestoRadaListaForm, which is imported from the katalog form package. init creates and
 * adds the form, and preview sends this frame to IsvuGridFormReportPreview under the student-meals
 * workplace title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.MjestoRadaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista mjesta rada (lista okvira katalog.MjestoRadaFrame i lookup mjesta rada studenta).
 */
public class MjestoRadaListaFrame extends ClassicFormFrame {

	protected MjestoRadaListaForm lista;

	protected void init() {
		lista = new MjestoRadaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Mjesto rada (u sustavu Studentske prehrane)");
	}
}
