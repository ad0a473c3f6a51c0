/*
 * Frame holding one SmjerListaForm; both SmjerFrame and SmjerKFrame name this class in their
 * bindings, so a rename must update both strings.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista elemenata strukture studija (lista i lookup elementa strukture studija).
 */
public class SmjerListaFrame extends ClassicFormFrame {

	protected SmjerListaForm lista;

	protected void init() {
		lista = new SmjerListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title matches SmjerKFrame's SMJER_TITLE.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Element strukture studija");
	}
}
