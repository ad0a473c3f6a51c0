/*
 * Frame holding one StatusStudijaPListaForm; StatusStudijaPFrame's list binding points here
 * through a class string, which a rename would leave stale.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StatusStudijaPListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika statusa studija iz sustava prehrane (lista okvira StatusStudijaPFrame i lookup).
 */
public class StatusStudijaPListaFrame extends ClassicFormFrame {

	protected StatusStudijaPListaForm lista;

	/**
	 * The form is created first so the add calls get a non-null value.
	 */
	protected void init() {
		lista = new StatusStudijaPListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title equals STATUSSTUDIJAP_LISTA_TITLE without its "Lista-" prefix.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Status studija iz sustava prehrane");
	}
}
