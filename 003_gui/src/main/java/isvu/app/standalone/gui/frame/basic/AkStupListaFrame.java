/*
 * Frame holding the academic degree grid. init creates, registers and shows the list form, and
 * preview prints it under the title Akademski stupanj.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AkStupListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista akademskih stupnjeva (lista okvira AkStupFrame i lookup akademskog stupnja).
 */
public class AkStupListaFrame extends ClassicFormFrame {

	protected AkStupListaForm lista;

	protected void init() {
		lista = new AkStupListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Akademski stupanj");
	}
}
