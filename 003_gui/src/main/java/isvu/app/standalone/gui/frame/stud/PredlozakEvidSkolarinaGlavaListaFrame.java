/*
 * Shows the list of tuition templates in one grid form and prints it through the grid report
 * preview under a fixed heading; PredlozakEvidSkolarinaMDFrame names this class in its bindList
 * call.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.PredlozakEvidSkolarinaGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista predložaka za školarine (lista okvira PredlozakEvidSkolarinaMDFrame).
 */
public class PredlozakEvidSkolarinaGlavaListaFrame extends ClassicFormFrame {

	protected PredlozakEvidSkolarinaGlavaListaForm lista;

	protected void init() {
		lista = new PredlozakEvidSkolarinaGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predložak za školarine");
	}
}
