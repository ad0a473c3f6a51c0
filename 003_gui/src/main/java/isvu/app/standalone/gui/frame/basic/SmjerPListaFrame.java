/*
 * Frame holding one SmjerPListaForm; SmjerPFrame and SmjerKFrame both refer to it through the
 * class string ending in SmjerPListaFrame.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.SmjerPListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika smjera iz sustava prehrane (lista okvira SmjerPFrame i lookup).
 */
public class SmjerPListaFrame extends ClassicFormFrame {

	protected SmjerPListaForm lista;

	protected void init() {
		lista = new SmjerPListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * Same text as SmjerKFrame.SMJERP_TITLE.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Smjer iz sustava prehrane");
	}
}
