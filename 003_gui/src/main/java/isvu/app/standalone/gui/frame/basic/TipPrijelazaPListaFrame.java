/*
 * Wraps one TipPrijelazaPListaForm in a frame. init creates the form for this frame and passes the
 * same object to addForm and addFrameComponent. preview calls the shared grid report preview with
 * the title "Tip prelaska iz sustava prehrane".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.TipPrijelazaPListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika tipa prelaska iz sustava prehrane (lista okvira TipPrijelazaPFrame i lookup).
 */
public class TipPrijelazaPListaFrame extends ClassicFormFrame {

	protected TipPrijelazaPListaForm lista;

	protected void init() {
		lista = new TipPrijelazaPListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Tip prelaska iz sustava prehrane");
	}
}
