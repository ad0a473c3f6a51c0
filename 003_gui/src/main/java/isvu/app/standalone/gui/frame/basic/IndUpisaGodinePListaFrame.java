package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.IndUpisaGodinePListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika indikatora upisa godine iz sustava prehrane (lista okvira IndUpisaGodinePFrame i lookup).
 */
public class IndUpisaGodinePListaFrame extends ClassicFormFrame {

	protected IndUpisaGodinePListaForm lista;

	protected void init() {
		lista = new IndUpisaGodinePListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Indikator upisa godine iz sustava prehrane");
	}
}
