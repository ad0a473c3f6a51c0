/*
 * Holds a single NagradaStudVUListaForm. init creates the form and passes it to addForm and
 * addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview under the student
 * awards title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NagradaStudVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista nagrada studenata (lista NagradaStudVUFrame i NagradaStudVUMDFrame).
 */
public class NagradaStudVUListaFrame extends ClassicFormFrame {

	protected NagradaStudVUListaForm lista;

	protected void init() {
		lista = new NagradaStudVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Nagrade studenata");
	}
}
