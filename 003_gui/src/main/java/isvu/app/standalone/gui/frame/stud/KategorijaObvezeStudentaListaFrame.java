/*
 * Shows the list of student activities in postgraduate study as one grid form and prints it with a
 * fixed heading.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.KategorijaObvezeStudentaGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista - Aktivnosti studenta na poslijediplomskom studiju (lista okvira KategorijaObvezeStudentaMDFrame).
 */
public class KategorijaObvezeStudentaListaFrame extends ClassicFormFrame {

	/**
	 * Assigned only in init.
	 */
	protected KategorijaObvezeStudentaGlavaListaForm lista;

	protected void init() {
		lista = new KategorijaObvezeStudentaGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		// The heading drops the "Lista -" prefix used in the class comment.
		IsvuGridFormReportPreview.preview(this, "Aktivnosti studenta na poslijediplomskom studiju");
	}
}
