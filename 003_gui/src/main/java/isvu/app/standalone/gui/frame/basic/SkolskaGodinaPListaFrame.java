/*
 * Frame holding one SkolskaGodinaPListaForm, named by the list binding class string in
 * SkolskaGodinaPFrame, so the compiler will not catch a rename of this class.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SkolskaGodinaPListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika školske godine iz sustava prehrane (lista okvira SkolskaGodinaPFrame i lookup).
 */
public class SkolskaGodinaPListaFrame extends ClassicFormFrame {

	protected SkolskaGodinaPListaForm lista;

	protected void init() {
		lista = new SkolskaGodinaPListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title is SkolskaGodinaPFrame's list title with its "Lista-" prefix removed.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Školska godina iz sustava prehrane");
	}
}
