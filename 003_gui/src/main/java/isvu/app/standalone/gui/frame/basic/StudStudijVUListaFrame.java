package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudStudijVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista studija studenata na visokom učilištu (lista okvira StudStudijVUFrame i lookup studija
 * studenta).
 */
public class StudStudijVUListaFrame extends ClassicFormFrame {

	protected StudStudijVUListaForm lista;

	protected void init() {
		lista = new StudStudijVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Studentov studij u visokom učilištu");
	}
}
