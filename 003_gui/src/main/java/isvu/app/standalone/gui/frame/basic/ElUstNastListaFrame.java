/*
 * Wraps one ElUstNastListaForm in a ClassicFormFrame. init creates the form and passes it to
 * addForm and addFrameComponent, and preview hands this frame to IsvuGridFormReportPreview with a
 * fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ElUstNastListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista elemenata ustroja nastave (lookup elementa ustroja nastave).
 */
public class ElUstNastListaFrame extends ClassicFormFrame {

	protected ElUstNastListaForm lista;

	protected void init() {
		lista = new ElUstNastListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Element ustroja nastave");
	}
}
