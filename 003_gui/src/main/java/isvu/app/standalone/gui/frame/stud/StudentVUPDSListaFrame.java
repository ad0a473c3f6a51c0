/*
 * Shows postgraduate students at the institution in one grid form, and previews that grid as a
 * report under a fixed title.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudentVUPDSListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista studenata poslijediplomskog studija na visokom učilištu (lista okvira StudentVUPDSMDFrame).
 */
public class StudentVUPDSListaFrame extends ClassicFormFrame {

	protected StudentVUPDSListaForm lista;

	protected void init() {
		lista = new StudentVUPDSListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		// The title uses Java Unicode escapes instead of literal letters, but it is still an
		// ordinary string.
		IsvuGridFormReportPreview.preview(this, "Student poslijediplomskog studija na visokom u\u010dili\u0161tu");
	}
}
