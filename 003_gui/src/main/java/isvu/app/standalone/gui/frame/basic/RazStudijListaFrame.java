/*
 * Grid frame that RazStudijPadezMDFrame names as its head list. init creates, registers and shows
 * one RazStudijListaForm; preview forwards the frame with the title "Razina studija".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RazStudijListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista razina studija (lookup razine studija).
 */
public class RazStudijListaFrame extends ClassicFormFrame {

	protected RazStudijListaForm lista;

	protected void init() {
		lista = new RazStudijListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Razina studija");
	}
}
