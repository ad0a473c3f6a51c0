/*
 * Grid frame named by the list constants of both PadezFrame and PadezJezikFrame. It holds one
 * PadezListaForm, which init creates, registers and shows; preview forwards with the title
 * "Padež".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PadezListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista padeža (lista okvira PadezFrame i lookup padeža).
 */
public class PadezListaFrame extends ClassicFormFrame {

	protected PadezListaForm lista;

	protected void init() {
		lista = new PadezListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Padež");
	}
}
