/*
 * Shows the list of postgraduate students in one grid form and prints it through the grid report
 * preview under the heading Student.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudentPDSListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista studenata poslijediplomskih studija.
 */
public class StudentPDSListaFrame extends ClassicFormFrame {

	protected StudentPDSListaForm lista;

	protected void init() {
		lista = new StudentPDSListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Student");
	}
}
