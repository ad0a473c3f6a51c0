/*
 * Holds a single JezikListaForm. init creates the form and passes it to addForm and
 * addFrameComponent, and preview sends this frame to IsvuGridFormReportPreview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.JezikListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista jezika (lookup).
 */
public class JezikListaFrame extends ClassicFormFrame {

	protected JezikListaForm lista;

	protected void init() {
		lista = new JezikListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Jezik");
	}
}
