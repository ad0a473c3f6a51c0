package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista studenata na visokom učilištu (lista okvira StudVUMDFrame i lookup studenta na VU).
 */
public class StudVUListaFrame extends ClassicFormFrame {

	protected StudVUListaForm lista;

	protected void init() {
		lista = new StudVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Student na visokom u\u010dili\u0161tu");
	}
}
