/*
 * Frame holding one SmjerKListaForm; SmjerKFrame's list binding names it by class string, and
 * preview uses that frame's list title without the "Lista-" prefix.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerKListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista konverzija smjera (lista okvira SmjerKFrame).
 */
public class SmjerKListaFrame extends ClassicFormFrame {

	protected SmjerKListaForm lista;

	/**
	 * Creates the form before adding it.
	 */
	protected void init() {
		lista = new SmjerKListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Konverzija smjera iz sustava prehrane");
	}
}
