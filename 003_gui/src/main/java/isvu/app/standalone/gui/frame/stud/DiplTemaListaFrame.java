/*
 * Hosts a single DiplTemaListaForm2 grid, registered both as a form and as a frame component, and
 * gives a print preview of it titled "Tema diplomskog rada".
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.DiplTemaListaForm2;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class DiplTemaListaFrame extends ClassicFormFrame {
	
	protected DiplTemaListaForm2 diplTemaListaForm;

	protected void init() {
		diplTemaListaForm = new DiplTemaListaForm2(this);
		addForm(diplTemaListaForm);
        addFrameComponent(diplTemaListaForm);
	}
	
	public void preview() {                               
		IsvuGridFormReportPreview.preview(this,"Tema diplomskog rada");
	}

}
