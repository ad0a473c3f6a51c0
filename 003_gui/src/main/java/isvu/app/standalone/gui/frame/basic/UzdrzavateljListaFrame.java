/*
 * Frame around one UzdrzavateljListaForm. init builds the form and passes it to addForm and
 * addFrameComponent. preview sends this frame to the grid report preview titled "Uzdržavatelj".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.UzdrzavateljListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika uzdržavatelja (lista okvira UzdrzavateljFrame i lookup).
 */
public class UzdrzavateljListaFrame extends ClassicFormFrame {

	protected UzdrzavateljListaForm lista;

	protected void init() {
		lista = new UzdrzavateljListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Uzdržavatelj");
	}
}
