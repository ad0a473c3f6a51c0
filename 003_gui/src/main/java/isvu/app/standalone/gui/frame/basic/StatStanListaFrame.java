/*
 * Frame holding one StatStanListaForm, named in StatStanFrame's list binding by a class string
 * that the compiler does not check.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatStanListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika statusa stanovanja (lista okvira StatStanFrame i lookup).
 */
public class StatStanListaFrame extends ClassicFormFrame {

	protected StatStanListaForm lista;

	protected void init() {
		lista = new StatStanListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title equals the StatStanFrame list title with the "Lista-" prefix removed.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Status stanovanja");
	}
}
