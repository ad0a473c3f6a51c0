/*
 * Shows a grid of student and course rows from StudOdslPredListaForm. When the application name is
 * isvuzav, the list reads from studOdslPredZaZav instead, and preview prints the grid as a titled
 * report.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudOdslPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;
import isvu.db.wrapper.basic.StudOdslPredWrapper;

public class StudOdslPredListaFrame extends ClassicFormFrame {
	
	protected StudOdslPredListaForm studOdslPredListaForm;

	protected void init() {
		studOdslPredListaForm = new StudOdslPredListaForm(this);

		// The select source is switched before the form is added, so the form reads from the
		// isvuzav source from the start.
		if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")) {
			((StudOdslPredWrapper)studOdslPredListaForm.getWrapper()).getTable().setSelectName("studOdslPredZaZav");
		}
		
		addForm(studOdslPredListaForm);
		addFrameComponent(studOdslPredListaForm);
	}
	
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Studenti koji imaju pravo polaganja ispita iz predmeta");
	}
}
