package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NacIzvStudijListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista načina izvođenja studija (lista okvira načina izvođenja studija i njegovih naziva u
 * padežima).
 */
public class NacIzvStudijListaFrame extends ClassicFormFrame {

	protected NacIzvStudijListaForm lista;

	protected void init() {
		lista = new NacIzvStudijListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Način izvođenja studija");
	}
}
