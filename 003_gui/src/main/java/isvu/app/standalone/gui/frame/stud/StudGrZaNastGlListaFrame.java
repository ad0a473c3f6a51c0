/*
 * Shows the heads of the student-group lists in one grid form and prints them through the grid
 * report preview under a fixed heading.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudGrZaNastGlListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista glava popisa studenata po grupama (lista okvira StudGrupaZaNastMDFrame).
 */
public class StudGrZaNastGlListaFrame extends ClassicFormFrame {

	protected StudGrZaNastGlListaForm lista;

	protected void init() {
		lista = new StudGrZaNastGlListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Popis studenata po grupama");
	}
}
