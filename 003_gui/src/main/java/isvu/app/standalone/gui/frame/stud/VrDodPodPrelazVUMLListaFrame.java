package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.VrDodPodPrelazVUMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta dodatnih podataka uz prelaz na VU (lista okvira VrDodPodPrelazVUMLFrame i lookup).
 */
public class VrDodPodPrelazVUMLListaFrame extends ClassicFormFrame {

	protected VrDodPodPrelazVUMLListaForm lista;

	protected void init() {
		lista = new VrDodPodPrelazVUMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta dodatnih podataka uz prelaz na VU");
	}
}
