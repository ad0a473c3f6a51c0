package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.CentarVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista centara visokog učilišta (lista okvira CentarVUFrame i lookup centra visokog učilišta).
 */
public class CentarVUListaFrame extends ClassicFormFrame {

	protected CentarVUListaForm lista;

	protected void init() {
		lista = new CentarVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Centri visokog učilišta");
	}
}
